/*
 * Handles the reply to a create-group request: it logs the result code from the reply header, then
 * reads the error message from the create-group body.
 */
package com.duowan.makefriends.game.nvngame.room.proto

import com.duowan.makefriends.common.protocol.nano.PkxdGroup

private class CreateGroupResultHandler(
    private val queue: PKxdGroupLannoVo
) : (PkxdGroup.PKXDPKGroupProto) -> Unit {
    override fun invoke(it: PkxdGroup.PKXDPKGroupProto) {
        val code: Int = queue.headerAppender.getResultCode(it.header)
        queue.logger.info("[sendPPKGroupCreateGroupReq] result: $code")
        val errorMsg = it.createGroupRes.getErrorMsg()
    }
}
