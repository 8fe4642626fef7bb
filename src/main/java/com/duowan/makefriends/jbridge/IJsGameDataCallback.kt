/*
 * Supplies the uid list that pkGameTransmitData sends game data to.
 */
package com.duowan.makefriends.jbridge

interface IJsGameDataCallback {

    fun getUidList(): List<Long>

}
