/*
 * Declares creation and destruction callbacks for lifecycle-bound models.
 */
package com.duowan.makefriends.framework.moduletransfer.lifemodel

interface ILifeModel {
    fun onCreate()

    fun onDestroy()
}
