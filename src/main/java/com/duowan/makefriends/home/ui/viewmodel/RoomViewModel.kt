/*
 * Backs a home screen from which the user creates or joins voice rooms, republishing results that
 * arrive through its callback methods on SafeLiveData fields for the UI to observe. Room creation
 * is a two-step chain: createRoom asks the voice room provider whether creation is possible, and
 * roomCanCreateCallback then creates a default room, whose result comes back through
 * roomCreateCallback. roomPermissionCreateCallback stores the RoomCreateInfo that onApply later
 * reads, so an apply before that callback gets the default instance's URL. onCreate starts the
 * banner request and the create-room red dot check.
 */
package com.duowan.makefriends.home.ui.viewmodel

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.httputil.HttpHelper
import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.provider.http.bannerconfig.BannerData
import com.duowan.makefriends.common.provider.login.callback.LoginCallback
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.relation.api.IAttention
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.common.provider.voiceroom.callback.RoomCallbacks
import com.duowan.makefriends.common.provider.voiceroom.data.RoomCreateInfo
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomCallback
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.util.json.JsonHelper
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.home.http.HomeHttp
import com.duowan.makefriends.home.pref.HomePref

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class RoomViewModel : BaseViewModel(), LoginCallback.LoginSuccess, RoomCallbacks.RoomCanCreateCallback, RoomCallbacks.RoomCreateCallback, RoomCallbacks.RoomJoinCallback, RoomCallbacks.RoomPermissionCreateCallback, IXhRoomCallback.IApplyCreateRoom, IXhRoomCallback.IXhJoinAppointmentRoom, IXhRoomCallback.IXhJoinNormalRoom, IXhRoomCallback.IXhJoinPkRoom {
    val logger = SLoggerFactory.getLogger("RoomViewModel")

    val applyUrlLiveData = SafeLiveData<String>()
    val roomInfoLiveData = SafeLiveData<RoomInfo>()
    val roomKeyLiveData = SafeLiveData<RoomKey>()
    val roomTypesLiveData = SafeLiveData<ArrayList<Long>>()
    /**
     * Replaced on every roomPermissionCreateCallback and read by onApply, so the apply URL is the
     * one from the most recent permission result.
     */
    private var roomCreateInfo = RoomCreateInfo()
    val bannerLiveData: SafeLiveData<BannerData> by lazy { SafeLiveData<BannerData>() }

    val showCreateRoomRedDot: SafeLiveData<Boolean> by lazy { SafeLiveData<Boolean>() }

    private val homePref: HomePref = SharedPreferenceHelper.getPref(HomePref::class.java)

    override fun onCreate() {
        Transfer.getImpl(IAttention::class.java).getDynamicAttentionState()
        Transfer.getImpl(IAttention::class.java).getFansFeedOffLine()
        loadBanner()
        checkShowCreateRoomRedDot()
    }

    /**
     * The red dot is shown only while the persisted flag is unset; onLoginSuccess runs this again
     * so a newly logged-in user is checked too.
     */
    private fun checkShowCreateRoomRedDot() {
        if (!homePref.hasShowCreateRoomRedDot()) {
            showCreateRoomRedDot.setValueIfActive(true)
        }
    }

    /**
     * Acts only the first time: it persists the flag so later checks skip the dot, hides it here,
     * and dispatches onShowRoomRedDot(false) so other listeners hide theirs as well.
     */
    private fun markCreateRoomRedDotShown() {
        if (!homePref.hasShowCreateRoomRedDot()) {
            homePref.setHasShowCreateRoomRedDot(true)
            showCreateRoomRedDot.setValueIfActive(false)
            Transfer.getDispatcher(IXhRoomCallback.IShowCreateRoomRedDot::class.java).onShowRoomRedDot(false)
        }
    }

     /**
      * Does not create anything itself; the provider answers through roomCanCreateCallback, which
      * goes on to createDefaultRoom.
      */
     fun createRoom() {
        logger.info("createRoom")
        Transfer.getImpl(IVoiceRoomProvider::class.java).canCreateRoom()
    }

    /**
     * A null info does nothing, and an unsupported room type only shows a toast and returns before
     * entryRoom is called.
     */
    fun joinNormalRoom( info: RoomInfo?, supportFragment: IFragmentSupport) {
        logger.info("joinNormalRoom")
        info?.let {
            if (!RoomInfo.isValidRoomType(it.roomType)) {
                ToastUtil.show6("本版本不支持此房间")
                return
            }
            Transfer.getImpl(IVoiceRoomProvider::class.java).entryRoom(supportFragment, it.roomId, false)
        }
    }


    private fun createDefaultRoom() {
        val name = Transfer.getImpl(IPersonal::class.java).getMyUserInfo().value?.nickname + "的小房间"
        Transfer.getImpl(IVoiceRoomProvider::class.java).createRoom(2L, name)
    }

    override fun onLoginSuccess(uid: Long) {
        checkShowCreateRoomRedDot()
    }

    override fun onApply(type: Long) {
        setApplyUrl(roomCreateInfo.applyUrl)
    }

    private fun setApplyUrl(url: String) {
        logger.info("apply url:$url")
        applyUrlLiveData.setValueIfActive(url)
    }

    /**
     * The passed info is not inspected, so any can-create result leads straight to a default room.
     */
    override fun roomCanCreateCallback(info: RoomCreateInfo) {
        logger.info("roomCanCreateCallback")
        createDefaultRoom()
    }

    override fun roomPermissionCreateCallback(info: RoomCreateInfo) {
        logger.info("roomPermissionCreateCallback")
        roomCreateInfo = info
        // Elements added below go into this list, and the same list is the one published on
        // roomTypesLiveData.
        val roomTypes: ArrayList<Long> = roomCreateInfo.roomTypes
        logger.info("PermissionCreate roomTypes.size:${roomTypes.size}")
        // Make sure both room types are offered, the first one always in front
        if (FP.isEmpty(roomTypes)) {
            roomTypes.add(RoomInfo.firstRoomId)
            roomTypes.add(RoomInfo.secondRoomId)
        } else if (roomTypes.size == 1) {
            val singleRoom = roomTypes[0]
            when {
                RoomInfo.isIdOffsetMatch(singleRoom, RoomInfo.firstRoomId) -> roomTypes.add(RoomInfo.secondRoomId)
                RoomInfo.isIdOffsetMatch(singleRoom, RoomInfo.secondRoomId) -> roomTypes.add(0, RoomInfo.firstRoomId)
            }
        }
        roomTypesLiveData.setValueIfActive(roomTypes)
        // Receiving the permission result counts as the user having seen the create-room option,
        // so the red dot is cleared here.
        markCreateRoomRedDotShown()
    }

    override fun roomCreateCallback(info: RoomInfo) {
        logger.info("roomCreateCallback")
        roomInfoLiveData.setValueIfActive(info)
    }

    override fun roomJoinCallback(info: RoomInfo) {
        logger.info("roomJoinCallback")
        roomInfoLiveData.setValueIfActive(info) }

    /**
     * The normal, appointment and PK join callbacks all publish to the same roomKeyLiveData, so an
     * observer cannot tell from the value alone which kind of join produced it.
     */
    override fun joinNormalRoom(key: RoomKey) {
        logger.info("joinNormalRoom")
        roomKeyLiveData.setValueIfActive(key)
    }

    override fun joinAppointmentRoom(key: RoomKey) {
        logger.info("joinAppointmentRoom")
        roomKeyLiveData.setValueIfActive(key)
    }

    override fun joinPkRoom(key: RoomKey, gangUpGameIds: LongArray) {
        logger.info("joinPkRoom")

        roomKeyLiveData.setValueIfActive(key)
    }
    /**
     * The request runs on the io scheduler and its result is handled on the main thread, where the
     * LiveData is set. A response without a body posts nothing, and a failed request is only
     * logged, so bannerLiveData keeps its previous value in both cases.
     */
    private fun loadBanner() {
        val ob = JSONObject()
        ob.putOpt("market","official");
        val friendVersion = AppInfo.baseVersion
        val paramsMap = mutableMapOf<String, String>()
        paramsMap["appId"] = "YOUR_APP_ID"
        paramsMap["sign"] = "sign"
        paramsMap["data"] = ob.toString()
        HttpHelper.getAltService(HomeHttp::class.java)
                .getBanner(friendVersion, "getHomeBanner", paramsMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    logger.info("getBanner code: " + it.code())
                    if (it.body() == null) {
                        return@subscribe
                    }
                    // The body is read once here and that same text is both logged and parsed.
                    val content = it.body()?.string()
                    logger.info("getBanner $content")
                    val banner = JsonHelper.fromJson<BannerData>(content, BannerData::class.java)
                    bannerLiveData.setValueIfActive(banner)
                }, {
                    logger.error("getBanner error", it)
                })
    }
}
