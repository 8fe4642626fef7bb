/*
 * Core API that fills three kinds of protocol header (Fts, werewolf and KXD) and reads result
 * codes and messages back; every reader accepts a null header, and each fill method takes a
 * BaseLannoVo except one werewolf overload.
 */
package com.duowan.makefriends.common.provider.svc.api

import com.duowan.makefriends.common.protocol.nano.FtsCommon
import com.duowan.makefriends.common.protocol.nano.KxdCommon
import com.duowan.makefriends.common.protocol.nano.XhCommon
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.ICoreApi

interface IProtoHeaderAppender :ICoreApi {
    /**
     * Only the Fts variant accepts a null lannoVo; the werewolf and KXD variants require one.
     */
    fun applyFtsUserHeader(head: FtsCommon.PHeader, lannoVo: BaseLannoVo<*,*>?)
    fun applyWerewolfHeader(head: XhCommon.WerwolfPHeader, lannoVo: BaseLannoVo<*,*>)
    /**
     * Werewolf overload that takes no lannoVo, for callers without one.
     */
    fun applyWerewolfHeader( head: XhCommon.WerwolfPHeader)
    fun getResMsg( header: FtsCommon.PHeader?): String
    fun getResMsg(header: XhCommon.WerwolfPHeader?): String
    /**
     * Result-code readers exist for all three header types, but message readers exist only for Fts
     * and werewolf.
     */
    fun getResultCode(header: XhCommon.WerwolfPHeader?): Int
    fun getResultCode(header: FtsCommon.PHeader?): Int
    fun applyKXDPHeader(head: KxdCommon.KXDPHeader, lannoVo: BaseLannoVo<*, *>)
    fun getResultCode(header: KxdCommon.KXDPHeader?): Int
    /**
     * Read-only Int exposed alongside the header helpers.
     */
    val protocolVersion : Int
}
