/*
 * Declares a class that cannot be instantiated and has an empty companion object.
 */
package com.duowan.makefriends.framework.util

class GifUtil private constructor() {
    companion object
}
