/*
 * ViewModel for the room screen: it receives room events (service ready, template change,
 * background change, leaving, seat speak status, opening a person card) and republishes them as
 * SafeLiveData values that the fragment observes. Startup work runs in onCreate and runs again on
 * every onSvcReady. Background resolution picks one of three sources: an explicit url, a template
 * drawable, or the owner's portrait. It posts the chosen image together with a cover-visibility
 * flag. Room tags pair the room info with the gang-up game list, which is filled only under the PK
 * template.
 */
package com.duowan.makefriends.xunhuan

import android.text.TextUtils
import com.duowan.makefriends.common.provider.home.api.IRoomShortcut
import com.duowan.makefriends.common.provider.login.callback.SvcCallback
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.xunhuan.api.IXhPkTemplateApi
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomProtoApi
import com.duowan.makefriends.common.provider.xunhuan.callback.IRoomOutFragmentCallback
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomCallback
import com.duowan.makefriends.common.provider.xunhuan.data.GangUpGameInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.DataObject2
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.api.IXhPrivilegeApiInner
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.duowan.makefriends.xunhuan.data.LeaveRoomMsgData
import com.duowan.makefriends.xunhuan.data.XhRoomShortcutProxy
import com.duowan.makefriends.xunhuan.proto.FtsXhWeekStarLannoVo
import com.silencedut.taskscheduler.TaskScheduler

class XhRoomFragmentViewModel : BaseViewModel(), SvcCallback, IRoomOutFragmentCallback.IRoomOpenClosePersonInfoCallback, IXhRoomCallback.IXhRoomBgChange, XhRoomCallbacks.LeaveRoomCallback, XhRoomCallbacks.MySeatForbidSpeakStatusChange, XhRoomCallbacks.RoomTemplateChangeCallback {

    private val logger = SLoggerFactory.getLogger("XhRoomFragmentViewModel")

    private val roomLogic by lazy {
        Transfer.getImpl(IXhRoomCommonLogic::class.java)
    }

    private val roomApi by lazy {
        Transfer.getImpl(IXhRoomApi::class.java)
    }

    /**
     * Typed Any because it holds either an R.drawable resource id or the object returned by the
     * image loader's drawable.
     */
    private val roomBg by lazy {
        SafeLiveData<Any>()
    }

    /**
     * False when an explicit background url was loaded, true whenever a fallback background was
     * chosen.
     */
    private val roomBgCoverVisival by lazy {
        SafeLiveData<Boolean>()
    }

    private val roomTags by lazy {
        SafeLiveData<DataObject2<RoomInfo?, MutableList<GangUpGameInfo>?>>()
    }

    /**
     * Carries the uid whose profile should open; closePersonInfo posts nothing here.
     */
    private val personInfoListener by lazy {
        SafeLiveData<Long>()
    }

    private val roomTemplateChangeListener by lazy {
        SafeLiveData<XhRoomTemplate>()
    }

    override fun onCreate() {
        logger.info("onCreate")
        TaskScheduler.a(Runnable { FtsXhWeekStarLannoVo.instance.queryWeekStarInfo() }, 1000)
        // Tags are pushed only on success; the failure lambda is empty, so after a failed request
        // tags next update on a template change.
        Transfer.getImpl(IXhRoomProtoApi::class.java).sendPGameGangUpGetConfig({
            logger.info("gangUpGameInfoReady")
            pushRoomTags()
        }, {})
        Transfer.getImpl(IXhPrivilegeApiInner::class.java).loadChatEffectsConfig()
    }

    override fun onSvcReady() {
        logger.info("onSvcReady")
        onCreate()
    }

    /**
     * The template is posted before tags are rebuilt. pushRoomTags reads getCurRoomTemplate rather
     * than the type argument, so its result depends on that logic already reflecting the change.
     */
    override fun onTemplateChange(type: XhRoomTemplate) {
        roomTemplateChangeListener.safeSetValue(type)
        Transfer.getImpl(IXhRoomCommonLogic::class.java).sendPGetRoomThemeReq({}, {})
        pushRoomTags()
        if (type == XhRoomTemplate.PK) {//如果是PK模版，需要获取PK游戏信息
            Transfer.getImpl(IXhPkTemplateApi::class.java).requestPKGameStatus()
        }
    }

    val leaveRoomMsg = SafeLiveData<LeaveRoomMsgData>()

    override fun onLeaveRoom(data: LeaveRoomMsgData) {
        leaveRoomMsg.safeSetValue(data)
    }

    /**
     * Does nothing when there is no current room info.
     */
    fun openRoomShortcut() {
        val roomInfo = roomLogic.getRoomInfo()
        roomInfo?.let {
            Transfer.getImpl(IRoomShortcut::class.java).openShortcut(XhRoomShortcutProxy(it))
        }
    }

    val mySeatForbidSpeakStatus: SafeLiveData<Boolean> = SafeLiveData()

    /**
     * Only newStatus is forwarded; oldStatus is dropped.
     */
    override fun onMySeatForbidSpeakStatusChange(newStatus: Boolean, oldStatus: Boolean) {
        mySeatForbidSpeakStatus.safeSetValue(newStatus)
    }

    fun isRoomOwner() = roomLogic.isMeRoomOwner()

    override fun onChangeRoomBg(bgUrl: String) {
        applyRoomBackground(bgUrl)
    }

    /**
     * When the theme or its bgUrl is null nothing is posted, so the current background stays.
     * onChangeRoomBg, by contrast, always triggers a resolution.
     */
    fun applyRoomTheme() {
        val bgUrl = roomLogic.getRoomTheme()?.bgUrl
        bgUrl?.let {
            applyRoomBackground(it)
        }
    }

    // Without a background url: template default, or the owner's blurred portrait
    private fun applyRoomBackground(bgUrl: String?) {
        // All resolution, including image loads, happens inside the Runnable given to
        // TaskScheduler.a, and results reach observers only through safeSetValue.
        TaskScheduler.a(Runnable {
            val templeate = roomLogic.getRoomTemplate()
            // A null url and an empty url both take the fallback branch.
            val iconDrawable = if (bgUrl != null && !TextUtils.isEmpty(bgUrl)) {
                roomBgCoverVisival.safeSetValue(false)
                Images.with(AppContext.applicationContext).asDrawable().load(bgUrl).drawable
            } else {
                roomBgCoverVisival.safeSetValue(true)
                when {
                    // DATE and PK each map to a fixed drawable; every other template uses the
                    // owner portrait.
                    templeate == XhRoomTemplate.DATE -> {
                        R.drawable.room_engagement_bg
                    }
                    templeate == XhRoomTemplate.PK -> {
                        R.drawable.bg_pk_template_romm
                    }
                    else -> {
                        var url = ""
                        // Reads the owner's info as currently cached in safeValue without
                        // requesting it; a missing user or empty portrait leaves url as an empty
                        // string.
                        val userInfo = Transfer.getImpl(IPersonal::class.java).getUserInfo(roomLogic.getRoomOwnerUid()).safeValue
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.portrait)) {
                            url = userInfo.portrait!!
                        }
                        // A url that isDefaultPortrait accepts gives the generic room background;
                        // any other is loaded and blurred with transformBlur(60).
                        if (Transfer.getImpl(IPersonal::class.java).isDefaultPortrait(url)) {
                            R.drawable.xh_bg_room
                        }else {
                            Images.with(AppContext.applicationContext).asDrawable().load(url).transformBlur(60).drawable
                        }
                    }
                }
            }
            roomBg.safeSetValue(iconDrawable)
        })
    }

    override fun openPersonInfo(uid: Long) {
        personInfoListener.safeSetValue(uid)
    }

    override fun closePersonInfo(uid: Long) {
    }

    /**
     * These suffixed getters return the same private LiveData instances, so every caller observes
     * one shared value.
     */
    fun getRoomBg2(): SafeLiveData<Any> {
        return roomBg
    }

    fun getRoomBgCoverVisival2(): SafeLiveData<Boolean> {
        return roomBgCoverVisival
    }

    fun getRoomTags2() = roomTags

    fun getPersonInfoListener3() = personInfoListener

    private fun pushRoomTags() {
        val roomInfo = roomLogic.getRoomInfo()
        // Under PK this is a copy of all gang-up infos, or null if the api returns null; any other
        // template gets a fresh empty list. Example: DATE gives (roomInfo, []).
        val gangIds: MutableList<GangUpGameInfo>? = if ((Transfer.getImpl(IXhRoomCommonLogic::class.java).getCurRoomTemplate() == XhRoomTemplate.PK)) roomApi.getAllGangUpGameInfos()?.toMutableList() else ArrayList()
        // Nothing is posted when room info is null or the PK list is null, so observers keep the
        // previous tags.
        if (roomInfo != null && gangIds != null) {
            roomTags.safeSetValue(com.duowan.makefriends.framework.kt.DataObject2(roomInfo, gangIds))
        }
    }

    fun getRoomTemplateChangeListener2(): SafeLiveData<XhRoomTemplate> {
        return roomTemplateChangeListener
    }

    fun getRoomTemplate2() = roomLogic.getRoomTemplate()
}
