/*
 * Declares the listener contracts through which the channel layer pushes session events (chat
 * text, user lists, sub-channel info, online counts, mic queue changes, kicks and join results) to
 * implementations looked up per interface with Transfer.getImpl, as ChannelInfoList does for
 * SubChannelInfoChange and OnlineCount, plus two small value types carried by them.
 */
package com.duowan.makefriends.sdkp.channel

import android.support.v4.util.LongSparseArray
import android.util.SparseArray
import com.duowan.makefriends.sdkp.channel.ChannelUserList.ChannelUserInfo

/**
 * Acts only as a namespace; each nested interface is looked up and invoked on its own, so a
 * listener implements just the events it needs.
 */
interface ChannelApiCallback {


        interface ChatText {
            fun onChatText(textMessage: ChatTextMessage)
        }

        interface ChatSendTextRes {
            fun reason(errorReason: Int)
        }

        interface ChannelUserList {
            fun onChannelUserListChange(userList: ArrayList<ChannelUserInfo>, subSid :Long, pos :Int)
        }

        interface SubChannelInfoChange {
            /**
             * ChannelInfoList passes the same mutable object it keeps in its cache, so later
             * sub-channel updates change fields of an instance a listener may still hold.
             */
            fun onSubChannelInfoChange(info: ChannelInfoList.ChannelInfo)
        }

        interface OnlineCount {
            /**
             * Receives ChannelInfoList's own map keyed by sid, not a copy; it keeps accumulating
             * entries and is emptied by clearChannelInfos, so copy it before keeping it.
             */
            fun onOnlineCount(onlineCounts: LongSparseArray<Int>)
        }

        interface ChannelOneChat {
            fun onChannelOneChatResult(result: ChannelOneChatAuth)

            fun onChannelOneChatText(from: Long, nick: String, text: String)
        }

        interface ChangeFolder {
            fun onChangeFolder(res: Int, subSid :Long, isSuccess :Boolean)
        }

        interface MicListChanged {
            fun onMicListChanged(micList: ArrayList<Long>)
        }

        interface MutiMicListChanged {
            fun onMutiMicListChanged(mutiMicList: ArrayList<Long>)
        }

        interface MicKickAll {
            fun onMicKickAll(adminUid :Long)
        }

        interface MicLeave {
            fun onMicLeave(leaveUids :List<Long>)
        }

        interface MicAddBatch {
            fun onMicAddBatch(addUids :List<Long>)
        }

        interface MultiMicAdd {
            fun onMultiMicAdd(addUids :List<Long>)
        }

        interface MultiMicRemove {
            fun onMultiMicRemove(removeUids :List<Long>)
        }

        interface MicKick {
            fun onMicKick(adminUid :Long, uid :Long)
        }

        interface JoinChannelFail {
            fun onJoinChannelFail(context :Long, asid :Long, sid :Long, subSid :Long, errId :Int)
        }

        interface JoinChannelSuccess {
            fun onJoinChannelSuccess(context :Long, asid :Long, sid :Long, subSid :Long)
        }

        interface MicTimeOut {
            fun onMicTimeOut(uid :Long)
        }

        interface MultiKickNtf {
            fun onMultiKickNtf(sid :Long, toCh :Long, uid :Long, reason :String)
        }

        /**
         * extInfo is keyed by int with nullable byte array values, and the whole map may itself be
         * null, as may the sender nickname.
         */
        data class ChatTextMessage(
                val uid: Long,
                val senderNickName: String?,
                val text: String,
                val extInfo: SparseArray<ByteArray?>?
        )

        /**
         * Carries the target uid and the int reason code of a one-to-one chat result.
         */
        data class ChannelOneChatAuth(val to: Long, val reason: Int)
}
