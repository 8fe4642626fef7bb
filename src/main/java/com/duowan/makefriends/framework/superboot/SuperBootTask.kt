/*
 * Defines runIfNecessary, the one method any implementing boot task must provide.
 */
package com.duowan.makefriends.framework.superboot

interface SuperBootTask {


    fun runIfNecessary()

}
