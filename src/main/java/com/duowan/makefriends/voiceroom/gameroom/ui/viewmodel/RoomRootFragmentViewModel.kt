/*
 * Turns room callbacks into SafeLiveData values that the root room fragment observes, and offers
 * helpers that reach other modules through Transfer. Each overridden callback publishes at most
 * one value: exit, kickout, back presses and requests to open a chat, user info or person info
 * each go to their own listener. The helper methods take the calling fragment and cast it to
 * IFragmentSupport before handing it to a provider. The only state besides the listeners is
 * exitedRoom, which is set when an exit callback arrives.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.viewmodel

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.home.api.IRoomShortcut
import com.duowan.makefriends.common.provider.im.ChatArguments
import com.duowan.makefriends.common.provider.im.api.IImProvider
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.common.provider.voiceroom.data.MinimumRoomInfo
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.common.provider.xunhuan.callback.IRoomOutFragmentCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.VoiceRoomFragment
import com.duowan.makefriends.voiceroom.common.VrCommonCallbacks
import com.duowan.makefriends.voiceroom.common.callback.VrCallbacks
import com.duowan.makefriends.voiceroom.common.data.ActiveGiftPopInfo
import com.duowan.makefriends.voiceroom.common.dispather.KxdLotteryLannoVo
import com.duowan.makefriends.voiceroom.common.impl.VoiceRoomShortcutProxy
import com.duowan.makefriends.voiceroom.gameroom.callback.RoomLifecycleCallback
import com.duowan.makefriends.voiceroom.gameroom.callback.RoomOpenOutsideCallback

public class RoomRootFragmentViewModel: BaseViewModel(), IRoomOutFragmentCallback.IRoomOpenClosePersonInfoCallback, VrCommonCallbacks.BackPressLeaveRoom, VrCommonCallbacks.TitleBackPressLeaveRoom, VrCallbacks.KickoutRoomNotify, RoomLifecycleCallback.ExitRoomCallback, RoomOpenOutsideCallback.OpenImChatFragmentCallback, RoomOpenOutsideCallback.OpenUserInfoFragmentCallback {

    /**
     * No member in this class sets this back to false, so once an exit is reported it stays true
     * for the life of the view model.
     */
    var exitedRoom = false
        private set

    val exitListener: SafeLiveData<Boolean> by lazy { SafeLiveData<Boolean>() }
    /**
     * Resolved lazily on first use and then reused by isMeInRoom, isLeaveFromHome,
     * resetLeaveFromHome and openRoomShortcut.
     */
    private val roomLogic: IRoomLogic by lazy { Transfer.getImpl(IRoomLogic::class.java) }
    val minimumRoomListener: SafeLiveData<Boolean> by lazy { SafeLiveData<Boolean>() }
    val personInfoListener: SafeLiveData<Long> by lazy { SafeLiveData<Long>() }
    val openUserInfoFragmentListener: SafeLiveData<Long> by lazy { SafeLiveData<Long>() }
    val openChatFragmentListener: SafeLiveData<Long> by lazy { SafeLiveData<Long>() }
    val kickoutRoomListener: SafeLiveData<String> by lazy { SafeLiveData<String>() }

    override fun onCreate() {
    }

    /**
     * The flag is set before publishing, so an observer of exitListener already sees exitedRoom as
     * true. The published value tells whether the UI should be destroyed.
     */
    override fun onExitRoom(destroyUi: Boolean) {
        exitedRoom = true
        exitListener.setValueIfActive(destroyUi)
    }

    override fun open(uid: Long) {
        openUserInfoFragmentListener.setValueIfActive(uid)
    }

    fun showPersonInfo(fragment: BaseSupportFragment, uid: Long){
        // The cast throws ClassCastException if the fragment does not implement IFragmentSupport,
        // so callers must pass such a fragment.
        Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfo(fragment as IFragmentSupport, uid)
    }

    override fun openChat(uid: Long) {
        openChatFragmentListener.setValueIfActive(uid)
    }

    /**
     * Leaves the current room before opening the chat, and passes selfClazz as the fragment class
     * in the chat arguments.
     */
    fun startChatFragment(fragment: BaseSupportFragment, selfClazz: Class<out BaseSupportFragment>, uid: Long) {
        Transfer.getImpl(IRoomLogic::class.java).exitRoom()
        Transfer.getImpl(IImProvider::class.java).toChat(fragment as IFragmentSupport, ChatArguments.ArgumentBuilder(uid).fragmentClass(selfClazz)
                .build() )
    }
    fun isMeInRoom(): Boolean = roomLogic.isMeInRoom()
    fun isLeaveFromHome(): Boolean = roomLogic.isLeaveFromHome()

    fun resetLeaveFromHome() = roomLogic.markLeaveFromHome(false)
    override fun onKickout(msg: String) {
        kickoutRoomListener.setValueIfActive(msg)
    }

    /**
     * The getter calls requestServerPopGift on every read and keeps nothing, so each access can
     * return a different SafeLiveData.
     */
    val activeGiftPopInfo: SafeLiveData<ActiveGiftPopInfo>
        get() = KxdLotteryLannoVo.instance.requestServerPopGift()


    /**
     * Does nothing when FP.isEmpty reports the url as empty, so no dialog opens for a blank
     * address.
     */
    fun showWebDialog(fragment: BaseSupportFragment, url: String, isPercent: Boolean){
        if(!FP.isEmpty(url)) {
            Transfer.getImpl(IWeb::class.java).toWebDialog(fragment as IFragmentSupport, url, false, false, isPercent)
        }
    }

    /**
     * The hardware back press and the title back button in onTitleBack both publish true on
     * minimumRoomListener, so they lead to the same handling.
     */
    override fun onPress() {
        minimumRoomListener.setValueIfActive(true)
    }

    override fun onTitleBack() {
        minimumRoomListener.setValueIfActive(true)
    }

    fun reset(){
    }

    override fun openPersonInfo(uid: Long) {
        personInfoListener.setValueIfActive(uid)
    }

    override fun closePersonInfo(uid: Long) {
    }


    /**
     * Returns without opening anything when there is no current room. Otherwise the room info is
     * copied into MinimumRoomInfo and wrapped in a VoiceRoomShortcutProxy.
     */
    fun openRoomShortcut(fragment: VoiceRoomFragment) {
        val roomInfo = roomLogic.currRoomInfo()
        if (roomInfo != null) {
            Transfer.getImpl(IRoomShortcut::class.java).openShortcut(VoiceRoomShortcutProxy(MinimumRoomInfo(roomInfo)))
        }

    }

    /**
     * Closes only the shortcut of type TYPE_KAIXINDOU, whatever shortcut openRoomShortcut opened.
     */
    fun closeRoomShortcut() {
        Transfer.getImpl(IRoomShortcut::class.java).closeShortcut(IRoomShortcut.TYPE.TYPE_KAIXINDOU)
    }

}
