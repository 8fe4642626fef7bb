/*
 * Adds one parameterless operation, testNormal, to the common seat operations.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.api

interface INormalSeatApi :ISeatViewApi{
    fun testNormal()
}
