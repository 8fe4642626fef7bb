/*
 * Callbacks for joining a channel: success reports context, asid, sid and subSid, and failure also
 * adds errId.
 */
package com.duowan.makefriends.common.provider.channel.callback

interface ChannelCallback {
    interface JoinChannelSuccess {
        fun onSuccess(context: Long, asid: Long, sid: Long, subSid: Long)
    }
    interface JoinChannelFail {
        fun onJoinChannelFail(context: Long, asid: Long, sid: Long, subSid: Long, errId: Int)
    }
}
