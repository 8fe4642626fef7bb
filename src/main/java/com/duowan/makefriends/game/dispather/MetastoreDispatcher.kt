/*
 * Handles the metastore protocol that serves game and module catalogs. It builds PKMetaStore
 * requests, sends them through one lazily built shared instance, and turns each response into bean
 * lists that it hands to other modules via Transfer. Incoming change notifications are routed by
 * protocolVersion, and each one schedules a refetch on a TaskScheduler thread. The game-list
 * callback also updates registerTime and firstFetch. Because of this, only the first handled
 * game-list response joins the PK groups and requests the voice-room list.
 */
package com.duowan.makefriends.game.dispather

import com.duowan.makefriends.common.protocol.nano.XhCommon.WerwolfPHeader
import com.duowan.makefriends.common.protocol.nano.XhPkMetastore.PKMetaAllGameInfo
import com.duowan.makefriends.common.protocol.nano.XhPkMetastore.PKMetaGetAllGameListReq
import com.duowan.makefriends.common.protocol.nano.XhPkMetastore.PKMetaGetAllModulerReq
import com.duowan.makefriends.common.protocol.nano.XhPkMetastore.PKMetaGetGameByModeReq
import com.duowan.makefriends.common.protocol.nano.XhPkMetastore.PKMetaGetRoomGameListReq
import com.duowan.makefriends.common.protocol.nano.XhPkMetastore.PKMetaStore
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.game.bean.GameEntity
import com.duowan.makefriends.common.provider.game.bean.ModulerBean
import com.duowan.makefriends.common.provider.im.api.IImGame
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.SysDeviceUtils
import com.duowan.makefriends.game.samescreen.ISameScreen
import com.duowan.makefriends.pkgame.PKModel
import com.duowan.makefriends.pkgame.data.IPKModulerData
import com.duowan.makefriends.sdkp.svc.SvcApi
import com.duowan.makefriends.sdkp.svc.SvcApp
import com.silencedut.taskscheduler.TaskScheduler
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

private const val TAG = "MetastoreDispatcher"

@LannoVoClass(
    protoContextLiteral = "header.getSeqid()"
)
abstract class MetastoreDispatcher: BaseLannoVo<PKMetaStore, Any>() {

    /**
     * Holds the cursor from the first game-list response. It stays 0 until that response is
     * handled, it gates the join of group index 0, and room-game refetches reuse it as their
     * cursor.
     */
    private var registerTime: Long = 0L
    /**
     * Stays true until the first game-list response is handled. Clearing it makes the voice-room
     * request and the join of group index 2 happen once per instance.
     */
    private var firstFetch: Boolean = true

    override fun onNotificationData(notification: PKMetaStore) {
        dispatchNotification(notification)
    }

    /**
     * Every store passed here gets a new header through attachHeader, which replaces any header
     * the store already had.
     */
    override fun onProtoPreProcess(src: PKMetaStore) {
        attachHeader(src)
    }

    companion object {

        /**
         * Built on the first read of instance and reused after that. The builder produces the
         * concrete implementation of this abstract class, which is cast back to
         * MetastoreDispatcher.
         */
        private val instanceLazy: Lazy<MetastoreDispatcher> = lazy{
            with(MetastoreDispatcher::class.java) {
                LannoVoBuilder.newBuilder(this, BaseLannoVo.sender).build() as MetastoreDispatcher
            }
        }

        @JvmStatic
        val instance: MetastoreDispatcher
            get() = instanceLazy.value
    }

    protected open fun attachHeader(store: PKMetaStore) {
        store.header = WerwolfPHeader()
        // The appender fills in the header object that was just attached, and it is given the
        // shared instance rather than this.
        Transfer.getImpl(IProtoHeaderAppender::class.java).applyWerewolfHeader(store.header, instance)
    }

    override fun getOwnAppId(): Int = SvcApp.PKMetaStoreAppId.getAppid()

    protected open fun dispatchNotification(store: PKMetaStore) {
        // Unknown versions are ignored. For each known notification, the number it carries is
        // passed on as the upper bound of the refetch delay in seconds.
        when (store.protocolVersion) {
            75101 -> {
                val request = store.gameChangeNotify
                onGameChangeNotify(request.changeGameId)
            }

            75401 -> {
                val request = store.modulerChangeNotify
                onModulerChangeNotify(request.changeId)
            }

            75102 -> {
                val request = store.roomGameChangeNotify
                onRoomGameChangeNotify(request.roomGameId)
            }
        }
    }

    /**
     * 拉取modulerInfo
     */
    fun sendPKMetaGetAllModulerReq(osVr: String) {
        SLog.i(TAG, "sendPKMetaGetAllModulerReq $osVr")
        val store = PKMetaStore()
        val request = PKMetaGetAllModulerReq()
        request.setClientVersion(osVr)
        // The request goes out as 75301, and the callback runs on the 75302 reply.
        store.protocolVersion = 75301
        store.allModulerReq = request
        instance.enqueue(store, 75302) {
            val response = it.allModulerRes
            val result = mutableListOf<ModulerBean>()
            // Pending modules are tagged "GEngine" and listed before shared ones, which are tagged
            // "h5". If both lists are null or empty, the module listener is not called.
            if (response.pendingModulers != null) {
                for (modulerInfo in response.pendingModulers) {
                    val moduler = ModulerBean.convertModulerBean(modulerInfo)
                    moduler.type = "GEngine"
                    result.add(moduler)
                }
            }
            if (response.sharedModulers != null) {
                for (modulerInfo in response.sharedModulers) {
                    val moduler = ModulerBean.convertModulerBean(modulerInfo)
                    moduler.type = "h5"
                    result.add(moduler)
                }
            }
            if (result.size != 0) {
                Transfer.getImpl(IPKModulerData::class.java).onSendPKMetaGetAllModulerRes(result)
            }
        }
    }

    private fun isExcludedGame(info: PKMetaAllGameInfo): Boolean {
        // A game is dropped when FP.eq matches its gameId against any of these three names.
        val excludeGameNames = arrayOf("chongdingdahui_cdrk", "hongbaoxiaoxiaole", "biaoqingxiaoxiaole")
        for (name in excludeGameNames) {
            if (FP.eq(info.gameId, name)) {
                return true
            }
        }
        return false
    }

    /**
     * 获取游戏列表
     */
    fun sendPKMetaGetAllGameListReq(registerTime: Long) {
        val osVer = SysDeviceUtils.getOsVersionName()
        SLog.i(TAG, "sendPKMetaGetAllGameListReq, osVer: $osVer, register: $registerTime")
        val store = PKMetaStore()
        val request = PKMetaGetAllGameListReq()
        // The OS version string goes into the room-id field and the caller's time into the cursor.
        // The voice-room request pairs its fields the same way.
        request.setRoomId(osVer)
        request.setCursor(registerTime)
        store.protocolVersion = 75005
        store.allGameListReq = request
        instance.enqueue(store, 75006) {
            val response = it.allGameListRes
            SLog.i(TAG, "sendPKMetaGetAllGameListReq")
            var needSendSameSreenReq = false
            // When allGames is null, neither listener is notified. The registerTime and firstFetch
            // steps below still run.
            if (response.allGames != null) {
                val result = mutableListOf<GameEntity>()
                for (info in response.allGames) {
                    if (isExcludedGame(info)) {
                        continue
                    }
                    val gameInfo = GameEntity.convertGameEntity(info)
                    result.add(gameInfo)
                    // The flag only records that some kept game has showType 2. However many do,
                    // at most one same-screen request follows the loop.
                    if (gameInfo.showType == 2) {
                        needSendSameSreenReq = true
                    }
                }
                Transfer.getImpl(IImGame::class.java).onAllGameFetched(result)
                Transfer.getImpl(IPKGameData::class.java).onMorePkGameFetched(result)
            }

            // this.registerTime is the field, while registerTime is the parameter. The field is
            // set only while it is still 0. If the caller passes 0, the field stays 0 and the next
            // response joins group index 0 again.
            if (this.registerTime == 0L) {
                this.registerTime = registerTime
                SvcApi.joinGroup(PKModel.maxPkCount, PKModel.PK_INFO_GROUP_IDS[0])
            }


            if (needSendSameSreenReq) {
                sendGetSameScreenGameList()
            }

            // The voice-room list reuses the same OS version and cursor as this game-list request.
            if (firstFetch) {
                firstFetch = false
                sendGetVoiceRoomGameList(osVer, registerTime)
                SvcApi.joinGroup(PKModel.maxPkCount, PKModel.PK_INFO_GROUP_IDS[2])
            }
        }
    }


    //同屏聊天界面获取游戏列表
    /**
     * 获取同屏界面数据
     */
    fun sendGetSameScreenGameList() {
        SLog.i(TAG, "sendGetSameScreenGameList")
        val store = PKMetaStore()
        val request = PKMetaGetGameByModeReq()
        // Requests mode 5 as 75307 and waits for 75308. The games are converted with
        // convertGameEntityOld, not convertGameEntity.
        request.setGameMode(5)
        store.protocolVersion = 75307
        store.gameByModeReq = request
        instance.enqueue(store, 75308) {
            val response = it.gameByModeRes
            // When games is null or empty, the same-screen listener is not called.
            if (null == response.games || response.games.isEmpty()) {
                return@enqueue
            }
            SLog.i(TAG, "parseSameScreenGameList %s", response.games.size)
            val result = mutableListOf<GameEntity>()
            for (game in response.games) {
                result.add(GameEntity.convertGameEntityOld(game))
            }
            Transfer.getImpl(ISameScreen::class.java).onGetSameScreenGame(result)
        }
    }

    private fun sendGetVoiceRoomGameList(osVersion: String, registerTime: Long) {
        SLog.i(TAG, "sendGetVoiceRoomGameList osVersion %s ,registerTime %s", osVersion, registerTime)
        val store = PKMetaStore()
        val request = PKMetaGetRoomGameListReq()
        request.setRoomId(osVersion)
        request.setCursor(registerTime)
        store.protocolVersion = 75031
        store.roomGameListReq = request
        // This request uses the newQueueParameter builder so that an error callback can be
        // attached. Nothing is sent until the trailing enqueue() call.
        instance.newQueueParameter(store, 75032) {
            SLog.i(TAG, "sendGetVoiceRoomGameList size %s", it.roomGameListRes?.roomGames?.size)
            val response = it.roomGameListRes
            // The safe calls cover a null response as well as a null roomGames list, and either
            // one skips both listeners.
            if (response?.roomGames == null) {
                return@newQueueParameter
            }

            val result = ArrayList<GameEntity>()
            for (game in response.roomGames) {
                result.add(GameEntity.convertGameEntityFromRoomGame(game))
            }
            // Both listeners receive the same list instance.
            Transfer.getImpl(IVoiceRoomProvider::class.java).onVoiceRoomGameFetched(result)
            Transfer.getImpl(IPKGameData::class.java).onGetVoiceRoomGames(result)
        }
                .setErrorCallback({
                    // Errors are only logged, with no retry.
                    SLog.i(TAG, "errorCallback $it")

                })
                .enqueue()

    }

    // 在 0 到 maxDelay 秒之间随机延迟后重新拉取，避免请求集中
    private fun onGameChangeNotify(maxDelay: Int) {
        SLog.i(TAG, "onPKMetaGameChangeNotify maxDelay $maxDelay")
        TaskScheduler.execute(object : Runnable {
            override fun run() {
                try {
                    // With maxDelay 10 and Math.random() returning 0.35, the sleep is 3500 ms. The
                    // sleep happens on the TaskScheduler thread, not the caller's. If it is
                    // interrupted, the stack trace is printed and the refetch still goes ahead.
                    Thread.sleep((maxDelay * Math.random() * 1000).toLong())
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                // The cursor comes from IPKGameData.firstLoginTime, not from the registerTime
                // field. Since the field is already set after the first response, this refetch
                // will not join group index 0 again.
                val time = Transfer.getImpl(IPKGameData::class.java).firstLoginTime
                sendPKMetaGetAllGameListReq(time)
            }
        })

    }

    /**
     * Uses the same random-delay pattern as game changes, then refetches the module list with the
     * current OS version.
     */
    private fun onModulerChangeNotify(maxDelay: Int) {
        SLog.i(TAG, "onPKMetaModulerChangeNotify maxDelay $maxDelay")
        TaskScheduler.execute(object : Runnable {
            override fun run() {
                try {
                    Thread.sleep((maxDelay * Math.random() * 1000).toLong())
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                val osVr = SysDeviceUtils.getOsVersionName()
                sendPKMetaGetAllModulerReq(osVr)
            }
        })
    }

    /**
     * Uses the same delay pattern, then refetches only the voice-room games, without the full game
     * list.
     */
    private fun onRoomGameChangeNotify(maxDelay: Int) {
        SLog.i(TAG, "onPKMetaRoomGameChangeNotify maxDelay $maxDelay")
        TaskScheduler.execute(object : Runnable {
            override fun run() {
                try {
                    Thread.sleep((maxDelay * Math.random() * 1000).toLong())
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                val osVr = SysDeviceUtils.getOsVersionName()
                // Reuses the stored registerTime. If no game-list response has stored a cursor
                // yet, 0 is sent.
                sendGetVoiceRoomGameList(osVr, registerTime)
            }
        })
    }
}
