/*
 * Keeps in-memory caches of the privilege config, the logged-in user's level detail and level
 * info, and per-user grown info, all fetched through FtsUserPrivilegeLannoVo, and answers lookups
 * against them. On service ready, loadPrivilegeData sends four independent requests. When the
 * config arrives, the chat-effect privileges are read from the external cache or downloaded, then
 * parsed into ChatEffects keyed by subType. Grown info enters userGrownInfo from room in/out
 * broadcasts and from remote fetches, and a fetched entry for the logged-in user is also
 * dispatched as an update. Config lookups find nothing until the config callback has run.
 */
package com.duowan.makefriends.xunhuan.common.impl

import android.support.v4.util.LongSparseArray
import com.duowan.makefriends.common.protocol.nano.FtsRoom
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.privilege.callback.XhProvilegeCallbacks
import com.duowan.makefriends.common.provider.privilege.data.XhPrivilegeIdType
import com.duowan.makefriends.common.provider.privilege.data.XhPrivilegeInfo
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo
import com.duowan.makefriends.common.provider.privilege.data.XhUserLevelDetail
import com.duowan.makefriends.common.provider.privilege.data.XhUserLevelInfo
import com.duowan.makefriends.framework.dir.AppDir
import com.duowan.makefriends.framework.download.bs2.DownloadCallback
import com.duowan.makefriends.framework.download.bs2.DownloadClient
import com.duowan.makefriends.framework.download.bs2.DownloadInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.repository.FileHelper
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.MD5FileUtil
import com.duowan.makefriends.framework.util.json.JsonHelper
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.api.IXhPrivilegeApiInner
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.duowan.makefriends.xunhuan.common.util.ChatEffects
import com.duowan.makefriends.xunhuan.data.toXhUserGrownInfo
import com.duowan.makefriends.xunhuan.proto.FtsUserPrivilegeLannoVo
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler
import net.lannovo.async
import java.io.File

/**
 * Lists both interfaces this single instance is exposed under.
 */
@HubInject(
        api = [IXhPrivilegeApi::class, IXhPrivilegeApiInner::class]
)
class XhPrivilegeImpl : IXhPrivilegeApi, IXhPrivilegeApiInner, XhRoomCallbacks.UserInOutRoomNotify {

    private val logger = SLoggerFactory.getLogger("XhPrivilegeImpl")

    /**
     * Holds the whole config list; lookups scan it in order, so the first matching entry wins.
     */
    private val privilegeConfig by lazy {
        ArrayList<XhPrivilegeInfo>()
    }
    /**
     * Keyed by uid; entries are overwritten by newer data and never removed here.
     */
    private val userGrownInfo by lazy {
        LinkedHashMap<Long, XhUserGrownInfo>()
    }
    /**
     * Keyed by the old numeric privilege id rather than newId, and filled only from the logged-in
     * user's level detail.
     */
    private val privilegeGained by lazy {
        LinkedHashMap<Long, XhPrivilegeInfo>()
    }
    /**
     * Filled both by the startup request and by every getLevelDetail response.
     */
    private val userLevelDetail by lazy {
        LinkedHashMap<Long, XhUserLevelDetail>()
    }

    /**
     * Stays null until the startup getUserLevelInfo response for the logged-in user arrives.
     */
    private var userLevelInfo: XhUserLevelInfo? = null
    /**
     * Kept apart from userGrownInfo; only addGrownInfo and getGrownInfo(uid, remove) touch it.
     */
    private val grownInfoSparseArray by lazy {
        LongSparseArray<XhUserGrownInfo>()
    }

    /**
     * Keyed by privilege subType; subscribe only writes to it from the UI thread.
     */
    private val chatEffectsById = mutableMapOf<Long, ChatEffects>()
    private val privilegeDirName ="privilege"

    override fun onCreate() {
        logger.info("onCreate")
        Transfer.subscribe(this)
    }

    override fun onSvcReady() {
        loadPrivilegeData()
    }

    /**
     * The four responses can arrive in any order; only the chat-effects load is chained, because
     * it needs the type 10009 entries from the config.
     */
    private fun loadPrivilegeData() {
        FtsUserPrivilegeLannoVo.instance.getPrivilegeConfig {
            // Clearing first makes a repeated config response replace the list instead of
            // appending duplicates.
            privilegeConfig.clear()
            privilegeConfig.addAll(it)
            // load chatEffects
            loadChatEffectsConfig()
        }
        FtsUserPrivilegeLannoVo.instance.getUserLevelDetail(Transfer.getImpl(ILogin::class.java).myUid) { res ->
            userLevelDetail[res.uid] = res
            for (privilege in res.privilegeListGeted) {
                logger.info("gained %d", privilege.id)
                privilegeGained[privilege.id] = privilege
            }
        }
        FtsUserPrivilegeLannoVo.instance.getUserLevelInfo(Transfer.getImpl(ILogin::class.java).myUid) { res ->
            userLevelInfo = res
        }

        // Runs asynchronously through getGrownInfoForce, so it also fires the own-grown-info
        // update dispatch.
        refreshGrownInfo(Transfer.getImpl(ILogin::class.java).myUid)
    }

    /**
     * Both parts of newId must match; returns null when the config is empty or has no such pair.
     */
    override fun getPrivilegeById(typeId: Long, subType: Long): XhPrivilegeInfo? {
        for (privilege in privilegeConfig) {
            if (privilege.newId.typeId == typeId && privilege.newId.subType == subType){
                return privilege
            }
        }
        return null
    }

    /**
     * filter never yields null; an unmatched typeId gives an empty list.
     */
    override fun getPrivilegeById(typeId: Long): List<XhPrivilegeInfo>? {
        return privilegeConfig.filter {
            it.newId.typeId == typeId
        }
    }

    /**
     * Takes the user's first entry with this typeId, then resolves its subType against the config;
     * null if either step finds nothing.
     */
    override fun getPrivilegeByGrownInfo(grownInfo: XhUserGrownInfo, typeId: Long): XhPrivilegeInfo? {
        val xhPrivilegeIdType = grownInfo.newPrivilegeIdList.firstOrNull { it.typeId == typeId }
        return xhPrivilegeIdType?.run {
            getPrivilegeById(typeId, subType)
        }
    }

    override fun gainedPrivilege(needPrivilege: Long): Boolean {
        return privilegeGained.containsKey(needPrivilege)
    }

    /**
     * A broadcast without grown info leaves any cached entry for that uid unchanged.
     */
    override fun onUserInOutRoomNotify(notify: FtsRoom.PUserInOutRoomBroadcast) {
        if (notify.userGrownInfo != null) {
            userGrownInfo[notify.uid] = notify.userGrownInfo.toXhUserGrownInfo()
        }
    }

    /**
     * Skips the cache and always asks the server; field1 == 0 is treated as success, and any other
     * value returns null without touching the cache.
     */
    override suspend fun getGrownInfoForce(uids: List<Long>): List<XhUserGrownInfo>? {
        val res = FtsUserPrivilegeLannoVo.instance.getUserGrownInfo(uids)
        return if (res.field1 == 0) {
            res.field2?.userGrownInfos?.map {
                it.toXhUserGrownInfo()
            }?.apply {
                for (grownInfo in this) {
                    // The own-user update is dispatched before that entry is written into
                    // userGrownInfo.
                    if (grownInfo.uid == Transfer.getImpl(ILogin::class.java).myUid) {
                        Transfer.getDispatcher(XhProvilegeCallbacks.MyGrownInfoUpdateNotify::class.java).onMyGrownInfoUpdate(grownInfo)
                    }
                    userGrownInfo[grownInfo.uid] = grownInfo
                }
            }
        } else {
            null
        }
    }

    /**
     * Fire-and-forget: the returned list is discarded, only the caching and dispatch side effects
     * remain.
     */
    override fun refreshGrownInfo(uid: Long) {
        async {
            getGrownInfoForce(listOf(uid))
        }
    }

    /**
     * Splits uids into cached and uncached; for [1, 2, 3] with only 1 cached, local holds 1's info
     * and remote holds 2 and 3.
     */
    override suspend fun getGrownInfo(uids: List<Long>): List<XhUserGrownInfo>? {
        val remote = mutableListOf<Long>()
        val local = mutableListOf<XhUserGrownInfo>()
        uids.forEach { uid ->
            userGrownInfo[uid]?.also {
                local.add(it)
            } ?: remote.add(uid)
        }
        val result = mutableListOf<XhUserGrownInfo>()
        result.addAll(local)
        // When every uid is cached, the result comes from memory and no request is sent.
        if (remote.isEmpty()) {
            return result
        }
        // The request carries the full uids list, and on success the value returned is the mapped
        // server list.
        val res = FtsUserPrivilegeLannoVo.instance.getUserGrownInfo(uids)
        return if (res.field1 == 0) {
            res.field2?.userGrownInfos?.map { grownInfo ->
                grownInfo.toXhUserGrownInfo()
            }?.apply {
                for (grownInfo in this) {
                    if (grownInfo.uid == Transfer.getImpl(ILogin::class.java).myUid) {
                        Transfer.getDispatcher(XhProvilegeCallbacks.MyGrownInfoUpdateNotify::class.java).onMyGrownInfoUpdate(grownInfo)
                    }
                    userGrownInfo[grownInfo.uid] = grownInfo
                }
            }
        } else {
            null
        }
    }

    override fun myUserLevelInfo(): XhUserLevelInfo? {
        return userLevelInfo
    }

    override fun getUserLevelInfo(uid: Long): SafeLiveData<XhUserLevelInfo?> {
        val levelInfo = SafeLiveData<XhUserLevelInfo?>()
        // A uid of 0 returns a LiveData that never receives a value and sends no request.
        if (uid == 0L) return levelInfo
        FtsUserPrivilegeLannoVo.instance.getUserLevelInfo(uid) {
            levelInfo.safeSetValue(it)
        }
        return levelInfo
    }

    /**
     * The response is cached in userLevelDetail, but privilegeGained is not updated from it.
     */
    override fun getLevelDetail(uid: Long): SafeLiveData<XhUserLevelDetail?> {
        val levelDetail = SafeLiveData<XhUserLevelDetail?>()
        FtsUserPrivilegeLannoVo.instance.getUserLevelDetail(uid) { res ->
            userLevelDetail[uid] = res
            levelDetail.safeSetValue(res)
        }
        return levelDetail
    }

    override fun getGrownInfo(uid: Long, remove: Boolean): XhUserGrownInfo? {
        val grownInfo = grownInfoSparseArray.get(uid)
        // The entry is removed only when it exists and remove is true, so a plain read leaves it
        // in place.
        if (grownInfo != null && remove) {
            grownInfoSparseArray.remove(uid)
        }
        return grownInfo
    }

    override fun addGrownInfo(uid: Long, info: XhUserGrownInfo) {
        grownInfoSparseArray.put(uid, info)
    }

    /**
     * privilegeType is widened to Long before comparing; a null grownInfo or empty list gives
     * false.
     */
    override fun hasPrivilege(grownInfo: XhUserGrownInfo?, privilegeType: Int): Boolean {
        grownInfo?.apply {
            for (privilege in newPrivilegeIdList) {
                if (privilege.typeId == privilegeType.toLong()) {
                    return true
                }
            }
        }
        return false
    }

    override fun loadChatEffectsConfig() {
        // privilege type of the chat effects
        val chatEffectsPrivileges = getPrivilegeById(10009)
        chatEffectsPrivileges?.forEach {
            val md5String = MD5FileUtil.md5String(it.iconUrl)
            // This return leaves the whole function, so a missing external cache directory skips
            // every remaining entry.
            val cacheDirFile = AppDir.getExternalCacheDirectory() ?: return
            val cacheDir = cacheDirFile.toString() + File.separator + privilegeDirName
            val chatEffectFilePath = cacheDir + File.separator + md5String
            val chatEffectFile = File(chatEffectFilePath)
            // A missing or empty file falls through to a fresh download into the same path.
            if (chatEffectFile.exists()) {
                val fileBytes = FileHelper.readFileBytes(chatEffectFile.path)
                if (fileBytes != null && fileBytes.isNotEmpty()) {
                    logger.info("${chatEffectFile.name} exists, not need to download!")
                    subscribe(it.newId.subType, chatEffectFile.path)
                    return@forEach
                }
            }

            val info = DownloadInfo().apply {
                url = it.iconUrl
                fileName = md5String
                this.cacheDir = cacheDir
                callback = object : DownloadCallback() {
                    override fun onError(e: Throwable) {
                        logger.error("[loadChatEffectsConfig] onError", e)
                    }

                    // The path reported by the download client is parsed, keyed by the subType
                    // captured from the loop entry.
                    override fun onSuccess(path: String, name: String, size: Long) {
                        logger.info("[loadChatEffectsConfig] onSuccess")
                        subscribe(it.newId.subType, path)
                    }
                }
            }
            DownloadClient.download(info)
        }
    }

    private fun subscribe(subType: Long, effectsFilePath: String) {
        // Reading and JSON parsing run on a background task; only the map write is posted to the
        // UI thread.
        TaskScheduler.execute {
            try {
                val fileBytes = FileHelper.readFileBytes(effectsFilePath)
                val chatEffects = JsonHelper.fromJson(String(fileBytes), ChatEffects::class.java)
                // A parse that yields null stores nothing, so getChatEffects keeps returning null
                // for that subType.
                chatEffects?.apply {
                    TaskScheduler.runOnUIThread {
                        chatEffectsById[subType] = chatEffects
                    }
                }
            } catch (exception: Exception) {
                // Any read or parse exception is logged and swallowed, leaving earlier entries in
                // the map intact.
                logger.error("[loadChatEffectsConfig] Parser chatEffects error", exception)
            }
        }
    }

    /**
     * Returns null until that subType's file has been found or downloaded and then parsed.
     */
    override fun getChatEffects(subType: Long): ChatEffects? {
        logger.info("subType = $subType ChatEffects = ${chatEffectsById[subType]}")
        return chatEffectsById[subType]
    }

    /**
     * Same check as hasPrivilegeByGrownInfo, fixed to the level-mark type code.
     */
    override fun hasLevelMarkPrivilege(grownInfo: XhUserGrownInfo): Boolean {
        grownInfo.apply {
            for (xhPrivilegeIdType in newPrivilegeIdList) {
                if (xhPrivilegeIdType.typeId == XhPrivilegeIdType.getTypeCode(XhPrivilegeIdType.EPriTypeLevelMark).toLong()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Matches on typeId alone; any subType of the requested type counts as having the privilege.
     */
    override fun hasPrivilegeByGrownInfo(grownInfo: XhUserGrownInfo, typeId: XhPrivilegeIdType): Boolean {
        grownInfo.apply {
            for (xhPrivilegeIdType in newPrivilegeIdList) {
                if (xhPrivilegeIdType.typeId == XhPrivilegeIdType.getTypeCode(typeId).toLong()) {
                    return true
                }
            }
        }
        return false
    }
}
