/*
 * Handles the reply to a group heartbeat: it reads the result code from the reply header through
 * the queue's header appender, then logs it.
 */
package com.duowan.makefriends.game.nvngame.room.proto

import com.duowan.makefriends.common.protocol.nano.PkxdGroup

private class HeartbeatResultHandler(
    private val queue: PKxdGroupLannoVo
) : (PkxdGroup.PKXDPKGroupProto) -> Unit {
    override fun invoke(it: PkxdGroup.PKXDPKGroupProto) {
        val result: Int = queue.headerAppender.getResultCode(it.header)
        queue.logger.info("[sendPPKGroupHeartbeatReq] result: $result")
    }
}
