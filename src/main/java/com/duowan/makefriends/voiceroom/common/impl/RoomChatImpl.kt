/*
 * Keeps a voice room's chat board as one observable list. Text posted locally, welcome tips and
 * messages received from the channel are styled into spans and appended to it. onCreate must run
 * first, because it subscribes this object through Transfer and seeds the empty list; until then
 * `newChatData.value` is null and every append is skipped. Styling uses `uiConfig`, so messages
 * are sent or shown only after setConfig. Each chat entry first looks up the sender's level, then
 * adds its row through postTaskWithLifecycle.
 */
package com.duowan.makefriends.voiceroom.common.impl

import net.lannovo.launchCoroutine

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import com.duowan.makefriends.common.provider.channel.api.IChannel
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.TSex
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.kt.postTaskWithLifecycle
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.sdkp.channel.ChannelApiCallback
import com.duowan.makefriends.voiceroom.common.api.IRoomChat
import com.duowan.makefriends.voiceroom.common.data.ChatBoardUIConfig
import com.duowan.makefriends.voiceroom.common.data.IChatBoardData
import com.duowan.makefriends.voiceroom.common.data.NormalChatData
import com.duowan.makefriends.voiceroom.gameroom.callback.GameRoomCallbacks
import com.silencedut.hub_annotation.HubInject
import java.util.Arrays

@HubInject(api = [IRoomChat::class])
class RoomChatImpl : IRoomChat, ChannelApiCallback.ChatText, GameRoomCallbacks.JoinRoomResultCallback {
    /**
     * Stays null until setConfig runs; while it is null, sendRoomText and onChatText do nothing
     * and spans stay uncoloured.
     */
    private var uiConfig: ChatBoardUIConfig? = null
    /**
     * The one list that every add mutates in place; it is then re-set so observers are notified.
     */
    private val newChatData = SafeLiveData<MutableList<BaseAdapterData>>()
    private val channel: IChannel = Transfer.getImpl(IChannel::class.java)

    override fun onCreate() {
        Transfer.subscribe(this)
        // Seeds the list; the appends elsewhere use `?.`, so without this they would silently do
        // nothing.
        newChatData.value = ArrayList()
    }

    override fun setConfig(chatBoardUIConfig: ChatBoardUIConfig) {
        uiConfig = chatBoardUIConfig
        uiConfig?.let {
            // Each setConfig call appends the welcome tip again, coloured with the new config's
            // content colour.
            addTextToBoard(buildTextSpan(it.welcomeTip))
        }
    }

    override fun onResult(errorCode: Int, roomType: Int, errorMsg: String) {
        // Empties the board for any join result, whatever the error code.
        newChatData.value?.clear()
    }

    override fun getNewChatData(): SafeLiveData<MutableList<BaseAdapterData>> {
        return newChatData
    }

    override fun addTextToBoard(textContent: CharSequence, userDefaultTheme: Boolean) {
        // When true, the text goes through buildTextSpan as a plain String, so any spans the
        // caller set are dropped and it takes the content colour.
        if (userDefaultTheme) {
            newChatData.value?.add(NormalChatData(
                    buildTextSpan(textContent.toString())
            ))
            newChatData.safeSetValue(newChatData.value)
        } else {
            var text = textContent
            // Collapse consecutive blank lines
            while (Regex("\n\n").split(text, 0).size > 1) {
                text = Regex("\n\n").replace(text, "\n")
            }
            newChatData.value?.add(NormalChatData(text))
            newChatData.safeSetValue(newChatData.value)
        }
    }

    override fun addDataToBoard(chatData: IChatBoardData) {
        newChatData.value?.add(chatData)
        newChatData.safeSetValue(newChatData.value)
    }

    override fun sendRoomText(text: String?) {
        text?.let {
            // Extra info sent with the message: key 3 = sex, key 9 = nickname
            val map = SparseArray<ByteArray>()
            val userInfoLiveData = Transfer.getImpl(IPersonal::class.java).getMyUserInfo()
            val myUserInfo = userInfoLiveData.value
            if (myUserInfo != null) {
                // A missing sex is sent as "0"; a missing nickname stores null under key 9.
                map.put(3, (myUserInfo.sex?.value ?: 0).toString().toByteArray())
                map.put(9, myUserInfo.nickname?.toString()?.toByteArray())
            }
            // With no config, the text is neither sent nor shown.
            uiConfig?.let {
                // A muted user's message is never passed to sendChatMessage and is added to this
                // board alone, marked true as the user's own.
                if (Transfer.getImpl(IRoomLogic::class.java).isMeMute()) {
                    // When muted, the message is only shown locally instead of being sent
                    val nameSpan = buildNameSpan(
                            userInfoLiveData.value?.nickname,
                            userInfoLiveData.value?.sex?.value == TSex.EMale.value
                    )
                    val textSpan = buildTextSpan(text)
                    launchCoroutine {
                        // -1 means no level mark is shown
                        var level = -1L
                        val levelInfos = Transfer.getImpl(IXhPrivilegeApi::class.java).getGrownInfo(listOf(Transfer.getImpl(ILogin::class.java).myUid))
                        // Only the first entry counts, and only when it holds the level-mark
                        // privilege; otherwise the level stays -1.
                        if (levelInfos != null && levelInfos.isNotEmpty() && Transfer.getImpl(IXhPrivilegeApi::class.java).hasLevelMarkPrivilege(levelInfos[0])) {
                            level = levelInfos[0].level
                        }
                        // The row is added only once the level lookup has finished, so it can
                        // appear after rows from later calls.
                        postTaskWithLifecycle {
                            addDataToBoard(NormalChatData(textSpan, nameSpan, Transfer.getImpl(ILogin::class.java).myUid, true, level))
                        }
                    }
                } else {
                    channel.sendChatMessage(text, map)
                }
            }
        }
    }

    override fun onChatText(textMessage: ChannelApiCallback.ChatTextMessage) {
        uiConfig?.let {
            // The sex bytes become text and are compared with the male value's decimal string; a
            // missing key yields an empty array, so the check is false and the female colour is
            // used.
            val userSex = Arrays.equals(String(textMessage.extInfo?.get(3) ?: ByteArray(0)).toByteArray(), TSex.EMale.value.toString().toByteArray())
            // A missing nickname becomes an empty string, not null, so the name span still reads
            // ":".
            val userNameSpan = buildNameSpan(String(textMessage.extInfo?.get(9) ?: ByteArray(0)), userSex)
            val userTextSpan = buildTextSpan(textMessage.text)
            launchCoroutine {
                // -1 means no level mark is shown
                var level = -1L
                val levelInfos = Transfer.getImpl(IXhPrivilegeApi::class.java).getGrownInfo(listOf(textMessage.uid))
                if (levelInfos != null && levelInfos.isNotEmpty() && Transfer.getImpl(IXhPrivilegeApi::class.java).hasLevelMarkPrivilege(levelInfos[0])) {
                    level = levelInfos[0].level
                }
                postTaskWithLifecycle {
                    // false marks the row as someone else's message, in contrast to the muted
                    // local echo.
                    addDataToBoard(NormalChatData(userTextSpan, userNameSpan, textMessage.uid, false, level))
                }
            }
        }
    }

    /**
     * Blank-line runs are collapsed as in addTextToBoard; a null text gives an empty span, still
     * coloured when a config is set.
     */
    private fun buildTextSpan(text: String?): CharSequence {
        var content = text
        // Collapse consecutive blank lines
        while (content != null && Regex("\n\n").split(content, 0).size > 1) {
            content = Regex("\n\n").replace(content, "\n")
        }
        val textSpan = if (content != null) {
            SpannableString(content)
        } else {
            SpannableString("")
        }
        uiConfig?.let { config ->
            textSpan.setSpan(ForegroundColorSpan(config.contentColor), 0, textSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return textSpan
    }

    /**
     * Appends ":" to the name; a null name yields an empty, uncoloured span. male null or false
     * both pick the female colour.
     */
    private fun buildNameSpan(name: String?, male: Boolean?): CharSequence {
        val nameSpan = if (name != null) {
            SpannableString("$name:")
        } else {
            SpannableString("")
        }
        if (name != null) {
            uiConfig?.let { config ->
                val nameColor = if (male == true) {
                    config.maleNameColor
                } else {
                    config.femaleNameColor
                }
                nameSpan.setSpan(ForegroundColorSpan(nameColor), 0, nameSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return nameSpan
    }
}
