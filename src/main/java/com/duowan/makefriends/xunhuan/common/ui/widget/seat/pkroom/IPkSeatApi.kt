/*
 * Declares a PK seat API adding no members to ISeatViewApi.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom

import com.duowan.makefriends.xunhuan.common.ui.widget.seat.api.ISeatViewApi

interface IPkSeatApi : ISeatViewApi {



}
