/*
 * Adds selection state and its label text to the common seat operations.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.api

interface IDateSeatApi : ISeatViewApi{
    fun hasChoose(choose: Boolean)
    fun chooseText(chooseText :String)
}
