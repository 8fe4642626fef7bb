/*
 * Bridges the small-room plugin service's emotion protocol to the room emotion module: it sends
 * emotion requests and turns server pushes into drawable-loading tasks. Outgoing requests are
 * built here and queued through the shared `instance`, which gives each proto a new header before
 * it leaves. Each reply is handled by a callback that is keyed by the expected response uri.
 * Pushes arrive through `onNotificationData` and are routed by uri to the two broadcast handlers.
 * Emotion configs fetched from the server are handed to `IRoomEmotion`, and later steps read them
 * back from `IRoomEmotion` by emotion id.
 */
package com.duowan.makefriends.xunhuan.proto

import com.duowan.makefriends.common.protocol.nano.FtsCommon
import com.duowan.makefriends.common.protocol.nano.FtsPlugin
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotion
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.sdkp.svc.SvcApp
import com.duowan.makefriends.xunhuan.owneremotion.IRoomEmotion
import com.duowan.makefriends.xunhuan.owneremotion.LoadEmotionDrawableTask
import com.duowan.makefriends.xunhuan.owneremotion.LoadTogetherEmotionDrawableTask
import com.silencedut.taskscheduler.TaskScheduler
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class AbstractPluginLannoVo : BaseLannoVo<FtsPlugin.FtsPluginProto, Long>() {
    private val logger = SLoggerFactory.getLogger("AbstractPluginLannoVo")
    /**
     * Resolved once, when the object is constructed, and reused for every header this object
     * appends.
     */
    private val protoHeaderAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)

    companion object {
        // Built on first access and cached; Kotlin's default `lazy` is synchronized, so concurrent
        // first calls still get a single instance that every request method below queues through.
        val instance: AbstractPluginLannoVo by lazy {
            LannoVoBuilder.newBuilder<AbstractPluginLannoVo>(AbstractPluginLannoVo::class.java,
                    BaseLannoVo.sender).build()
        }
    }

    override fun onNotificationData(data: FtsPlugin.FtsPluginProto) {
        dispatchNotification(data)
    }

    /**
     * Every proto passing through pre-processing gets its header rebuilt, so a header set earlier
     * by a caller does not survive.
     */
    override fun onProtoPreProcess(data: FtsPlugin.FtsPluginProto) {
        appendHeader(data)
    }

    override fun getOwnAppId(): Int {
        return SvcApp.SmallRoomPluginAppId.getAppid()
    }


    /**
     * A brand-new `PHeader` replaces any existing one before the appender fills in the user
     * fields; `this` is passed so the appender can read this object's context.
     */
    protected open fun appendHeader(proto: FtsPlugin.FtsPluginProto) {
        proto.header = FtsCommon.PHeader()
        protoHeaderAppender.applyFtsUserHeader(proto.header, this)
    }



    /**
     * Only uris 6101 and 6102 are handled, and any other push is dropped silently; an exception
     * from either handler is logged and swallowed, so one bad push does not break later ones.
     */
    protected open fun dispatchNotification(ftsProto: FtsPlugin.FtsPluginProto) {
        try {
            when (ftsProto.uri) {
                6101 -> onEmotionBroadcast(ftsProto)
                6102 -> onTogetherEmotionBroadcast(ftsProto)
            }
        } catch (e: Exception) {
            logger.error("onReceiveData: XHPluginProto", e)
        }
    }

    /**
     * Sends uri 6001 with an empty config request and waits for a 6002 reply. If the reply carries
     * no config result, nothing is published and `IRoomEmotion` keeps whatever it had.
     */
    fun queryXhRoomBigEmotion() {
        logger.info("queryXhRoomBigEmotion")
        var pGetEmotionConfigReq = FtsPlugin.PGetEmotionConfigReq()

        val req = FtsPlugin.FtsPluginProto()
        req.uri = 6001
        req.getEmotionConfigReq = pGetEmotionConfigReq
        instance.enqueue(req, 6002) {

            val rsp = it
            //处理回复
            val data = rsp.getEmotionConfigRes
            if (data != null) {
                // Every server field is copied one-to-one, so a config later read back by id
                // mirrors the server entry exactly.
                var emotions = mutableListOf<RoomEmotionConfig>()
                var sendTogetherEmotionIds = mutableListOf<Int>()
                data?.emotionConfigs?.forEach {
                    var roomEmotionConfig = RoomEmotionConfig()
                    roomEmotionConfig.emotionId = it.getEmotionId()
                    roomEmotionConfig.type = it.getType()
                    roomEmotionConfig.sendEnable = it.getSendEnable()
                    roomEmotionConfig.cnname = it.getCnname()
                    roomEmotionConfig.enname = it.getEnname()
                    roomEmotionConfig.resourceUrl = it.getResourceUrl()
                    roomEmotionConfig.imageCount = it.getImageCount()
                    roomEmotionConfig.iconImageIndex = it.getIconImageIndex()
                    roomEmotionConfig.animationIndexStart = it.getAnimationIndexStart()
                    roomEmotionConfig.animationIndexEnd = it.getAnimationIndexEnd()
                    roomEmotionConfig.animationDuration = it.getAnimationDuration()
                    roomEmotionConfig.repeatCount = it.getRepeatCount()
                    roomEmotionConfig.resultIndexStart = it.getResultIndexStart()
                    roomEmotionConfig.resultIndexEnd = it.getResultIndexEnd()
                    roomEmotionConfig.resultDuration = it.getResultDuration()
                    roomEmotionConfig.needClientVersion = it.getNeedClientVersion()
                    roomEmotionConfig.needPrivilegeId = it.getNeedPrivilegeId()
                    roomEmotionConfig.resultCount = it.getResultCount()

                    emotions.add(roomEmotionConfig)
                    logger.info("cnname: ${it.getCnname()},${it.getEmotionId()}，${it.getNeedPrivilegeId()} ")
                }
                // Kept apart from the config list; `IRoomEmotion` receives both lists together in
                // a single call.
                data?.sendTogetherEmotionIds?.forEach {
                    sendTogetherEmotionIds.add(it)
                    logger.info("sendTogetherEmotionId: $it ")
                }
                //获取IRoomEmotion发布查询到的结果
                val iRoomEmotion = Transfer.getImpl(IRoomEmotion::class.java)
                // Called even when both lists are empty, so an empty server result still reaches
                // `IRoomEmotion`.
                iRoomEmotion.onEmotionFetched(emotions, sendTogetherEmotionIds)
            }
        }
    }

    /**
     * Checks the privilege first and only sends uri 6003 when the check passes; any exception
     * during the check or the send is logged and swallowed.
     */
    fun useEmotion(emotionId: Int) {
        try {

            val roomEmotionConfig = Transfer.getImpl(IRoomEmotion::class.java).getRoomEmotionConfig(emotionId)
            // A missing config yields -1, which is not 0, so an emotion with no known config still
            // goes through `gainedPrivilege(-1)` instead of being sent directly. Only a
            // `needPrivilegeId` of 0 skips the check.
            val needPrivilegeId = roomEmotionConfig?.needPrivilegeId ?: -1L
            // Without the needed privilege only a toast explaining why is shown
            if (needPrivilegeId != 0L && !Transfer.getImpl(IXhPrivilegeApi::class.java).gainedPrivilege(needPrivilegeId)) {
                Transfer.getImpl(IXhPrivilegeApi::class.java).getPrivilegeById(needPrivilegeId)?.run {
                    // If no privilege entry is found, or the list is empty, nothing is shown and
                    // no request is sent; only the first entry decides the message.
                    if (this.isNotEmpty()) {
                        val xhUserLevelInfo = Transfer.getImpl(IXhPrivilegeApi::class.java).myUserLevelInfo()
                        if (xhUserLevelInfo != null) {
                            logger.info("need  %s,%s", this[0].name, this[0].needLevel)
                            // For example, a user at level 3 against a `needLevel` of 5 sees
                            // "升级至5级方可使用"; at level 5 or above, the name-based message is shown
                            // instead.
                            if (xhUserLevelInfo.level < this[0].needLevel) {
                                ToastUtil.showCenteredToast("升级至${this[0].needLevel}级方可使用")
                            } else {
                                ToastUtil.showCenteredToast("无使用资格,${this[0].name}")
                            }
                        } else {
                            ToastUtil.showCenteredToast("无使用资格")
                        }
                    }
                }

            } else {
                logger.info("useEmotionReq:id:%d", emotionId)
                var pSendEmotionReq = FtsPlugin.PSendEmotionReq()
                pSendEmotionReq.emotion = FtsPlugin.Emotion()
                pSendEmotionReq.emotion.setEmotionId(emotionId)
                // `hasPrivilege` is filled from `gainedPrivilege(3)`, whatever emotion is being
                // sent.
                pSendEmotionReq.setHasPrivilege(Transfer.getImpl(IXhPrivilegeApi::class.java).gainedPrivilege(3))
                val req = FtsPlugin.FtsPluginProto()
                req.uri = 6003
                req.sendEmotionReq = pSendEmotionReq
                instance.enqueue(req, 6004) {

                    val rsp = it
                    val result = rsp.header.result.code
                    logger.info("onSendEmotionRes result:%d", result)

                    // Only this one pair of result code and emotion id produces a toast; every
                    // other result, including failures, is only logged.
                    if (result == 32 && emotionId == 20) {
                        ToastUtil.showCenteredToast("该表情限有多个嘉宾上座才能使用")
                    }
                }
            }
        } catch (e: Exception) {
            logger.error("sendWerewolfEmotionReq error")
        }
    }

    /**
     * The push's emotion id is stored in the `roomId` field, and the config lookup below reads it
     * back from there. Without a matching config, only the log line runs.
     */
    private fun onEmotionBroadcast(ftsProto: FtsPlugin.FtsPluginProto) {
        val push = ftsProto.sendEmotionBroadcast

        val emotion = RoomEmotion().apply {
            roomId = push.emotion.getEmotionId().toLong()
            senderUid = push.emotion.getSenderUid()
            sendTime = push.getSendTime()
            isAnimated = push.getIsAnimated()
            sendTogetherEmotionIds = mutableListOf()
            // The push's `values` are copied into a new list rather than shared with the proto
            // object.
            push.emotion.values.forEach {
                sendTogetherEmotionIds.add(it)
            }

        }


        val roomEmotionConfig = Transfer.getImpl(IRoomEmotion::class.java).getRoomEmotionConfig(emotion.roomId.toInt())

        // The load task is built and scheduled only when a config for this id exists.
        if (roomEmotionConfig != null) {
            TaskScheduler.a(LoadEmotionDrawableTask(emotion, roomEmotionConfig))
        }
        logger.info("onEmotionBroadcast sendUid " + emotion.senderUid)


    }


    /**
     * Unlike `useEmotion`, this sends uri 6005 with no privilege check; the 6006 reply's result
     * code is only logged and never shown to the user.
     */
    fun useEmotionTogether(emotionId: Int) {
        try {
            logger.info("useEmotionTogetherReq:id:%d", emotionId)
            var pSendEmotionReq = FtsPlugin.PSendEmotionTogetherReq()
            pSendEmotionReq.emotion = FtsPlugin.Emotion()
            pSendEmotionReq.emotion.setEmotionId(emotionId)

            val req = FtsPlugin.FtsPluginProto()
            req.uri = 6005
            req.sendEmotionTogetherReq = pSendEmotionReq
            instance.enqueue(req, 6006) {
                val rsp = it
                val result = rsp.header.result.code
                logger.info("useEmotionTogetherReq result:%d", result)
            }

        } catch (e: Exception) {
            logger.error("sendWerewolfEmotionReq error")
        }
    }


    /**
     * Each entry in the push becomes one `RoomEmotion`.
     */
    private fun onTogetherEmotionBroadcast(ftsProto: FtsPlugin.FtsPluginProto) {
        val push = ftsProto.sendEmotionTogetherBroadcast.emotions

        val emotions = mutableListOf<RoomEmotion>()

        push.forEach {
            var emotion = RoomEmotion().apply {
                roomId = it.getEmotionId().toLong()
                senderUid = it.getSenderUid()
                sendTogetherEmotionIds = mutableListOf()
                it.values.forEach {
                    sendTogetherEmotionIds.add(it)
                }
            }
            emotions.add(emotion)

        }
        // The first emotion's id selects the config for the whole batch, and the batch is handed
        // to a single task. An empty push or an unknown id means nothing is scheduled.
        if (emotions.isNotEmpty()) {
            val roomEmotionConfig = Transfer.getImpl(IRoomEmotion::class.java).getRoomEmotionConfig(emotions[0].roomId.toInt())

            if (roomEmotionConfig != null) {
                TaskScheduler.a(LoadTogetherEmotionDrawableTask(emotions, roomEmotionConfig))

            }
        }
        logger.info("onTogetherEmotionBroadcast ")


    }

}
