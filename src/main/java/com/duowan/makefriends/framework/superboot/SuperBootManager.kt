/*
 * Declares a singleton object with no fields or methods.
 */
package com.duowan.makefriends.framework.superboot

object SuperBootManager {

}
