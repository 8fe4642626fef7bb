/*
 * Contract for reading the current app id and switching the service environment.
 */
package com.duowan.makefriends.framework.svc

interface ISvcApp {
    fun getCurrentAppId(): Int
    fun setCurrentEnvType(type: SvcEnvType)
}
