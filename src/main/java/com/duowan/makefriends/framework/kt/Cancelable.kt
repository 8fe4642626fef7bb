/*
 * One-method contract for stopping pending work; CancelableTask implements it, CancelableLifecycle
 * calls it.
 */
package com.duowan.makefriends.framework.kt

interface Cancelable{
    fun cancel()
}
