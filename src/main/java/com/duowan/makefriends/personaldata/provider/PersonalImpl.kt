/*
 * Exposes user-profile lookups, portrait defaults and profile dialogs behind the IPersonal
 * interface, registered through HubInject. Most lookups are thin pass-throughs: each call fetches
 * the IUserInfoPool or IBS2FileUpload implementation from Transfer and returns its LiveData or
 * Observable unchanged. The two suspend methods turn that LiveData into one awaited value by
 * observing on the main thread until the first emission or a three-second limit. The dialog
 * methods build a select list whose chosen text decides between a blacklist confirmation and a
 * report dialog.
 */
package com.duowan.makefriends.personaldata.provider

import android.arch.lifecycle.Observer
import android.os.Bundle

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.friend.IFriend
import com.duowan.makefriends.common.provider.personaldata.api.IBS2FileUpload
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.ImageUploadStatus
import com.duowan.makefriends.common.provider.personaldata.data.TSex
import com.duowan.makefriends.common.provider.personaldata.data.UpdateUserInfoResp
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.framework.context.AppResources
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.dialog.MessageBox
import com.duowan.makefriends.framework.ui.dialog.SelectDialog
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.NetworkUtils
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.personaldata.R
import com.duowan.makefriends.personaldata.api.IUserInfoPool
import com.duowan.makefriends.personaldata.dispather.FriendsTemplateServiceLannoVo
import com.duowan.makefriends.personaldata.statics.PersonInfoStatics
import com.duowan.makefriends.personaldata.ui.dialog.MsgReportWithTextDialog
import com.duowan.makefriends.personaldata.ui.fragment.PersonalContributeFragment
import com.silencedut.hub_annotation.HubInject

import io.reactivex.Observable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.experimental.CompletableDeferred
import kotlinx.coroutines.experimental.Dispatchers
import kotlinx.coroutines.experimental.GlobalScope
import kotlinx.coroutines.experimental.android.Main
import kotlinx.coroutines.experimental.async

import net.raldelio.coroutines.lib.awaitOrNull
import net.lannovo.ProtoReceiver

@HubInject(api = [IPersonal::class])
class PersonalImpl : IPersonal {

    override fun getMyUserInfo(): SafeLiveData<UserInfo> =
        Transfer.getImpl(IUserInfoPool::class.java).myUserInfo

    override fun setMyUserInfo(liveData: SafeLiveData<UserInfo>) {
    }

    /**
     * Delegates straight to the pool; any difference from forceUserInfo below is decided inside
     * the pool, not here.
     */
    override fun getUserInfo(uid: Long): SafeLiveData<UserInfo> {
        return Transfer.getImpl(IUserInfoPool::class.java).getUserInfo(uid)
    }

    override fun forceUserInfo(uid: Long): SafeLiveData<UserInfo> {
        return Transfer.getImpl(IUserInfoPool::class.java).forceUserInfo(uid)
    }

    override fun updateUserInfo(userInfo: UserInfo,clearPhoto:Boolean): SafeLiveData<UpdateUserInfoResp> {
        return Transfer.getImpl(IUserInfoPool::class.java).updateUserInfo(userInfo,clearPhoto)
    }

    /**
     * Exact string comparison against the two default constants, so a URL differing only by case
     * or a query string counts as not default.
     */
    override fun isDefaultPortrait(portraitUrl: String): Boolean {
        return portraitUrl == DEFAULT_FEMALE_PORTRAIT || portraitUrl == DEFAULT_MALE_PORTRAIT
    }

    /**
     * The upload stream is returned with no operators added, so subscribing and scheduling are
     * left to the caller.
     */
    override fun uploadPicture(path: String): Observable<ImageUploadStatus> {
        return Transfer.getImpl(IBS2FileUpload::class.java).uploadImageToBs2(path)
    }

    /**
     * The cache flag is forwarded as is; this class applies no caching of its own.
     */
    override fun getListUserInfo(uids: List<Long>, cache: Boolean): SafeLiveData<List<UserInfo>> {
        return Transfer.getImpl(IUserInfoPool::class.java).getListUserInfo(uids,cache)
    }

    override suspend fun getUserInfoInCoroutine(uid: Long): UserInfo? {
        // Runs on Dispatchers.Main because LiveData.observeForever and removeObserver must be
        // called on the main thread.
        return GlobalScope.async(Dispatchers.Main) {
            val data = getUserInfo(uid)
            if (data.getValue() != null) {
                data.getValue()
            }
            val result = CompletableDeferred<UserInfo?>()
            // One-shot observer: it removes itself on the first onChanged, so later updates to the
            // pool's LiveData never reach result, and a null emission completes the deferred with
            // null.
            val observer = object :Observer<UserInfo>{
                override fun onChanged(t: UserInfo?) {
                    GlobalScope.async { result.complete(t) }
                    data.removeObserver(this)
                }
            }
            // observeForever has no lifecycle owner, so the observer stays attached until it
            // removes itself or the timeout lambda below removes it. If the LiveData already holds
            // a value, LiveData delivers it at once and result completes right away.
            data.observeForever(observer)
            // Wait at most 3 seconds, then stop observing
            result.awaitOrNull(3, TimeUnit.SECONDS) { data.removeObserver(observer) }
        }.awaitOrNull { }
    }

    override suspend fun getListUserInfoInCoroutine(uids: List<Long>, cache: Boolean): List<UserInfo>? {
        // Same single-value pattern as getUserInfoInCoroutine, applied to a batch of uids whose
        // list arrives as one emission.
        return GlobalScope.async(Dispatchers.Main) {
            val data = getListUserInfo(uids, cache)
            if (data.getValue() != null) {
                data.getValue()
            }
            val result = CompletableDeferred<List<UserInfo>?>()
            val observer = object :Observer<List<UserInfo>>{
                override fun onChanged(t: List<UserInfo>?) {
                    GlobalScope.async { result.complete(t) }
                    data.removeObserver(this)
                }
            }
            data.observeForever(observer)
            // Wait at most 3 seconds, then stop observing
            result.awaitOrNull(3, TimeUnit.SECONDS) { data.removeObserver(observer) }
        }.awaitOrNull { }
    }


    override fun getRoomActionInfo(uid: Long): SafeLiveData<UserInfo> {
        val result = SafeLiveData<UserInfo>()
        // Returns an empty SafeLiveData at once. Its value is set only when the request's
        // ProtoReceiver fires, so observers see nothing until the response arrives.
        FriendsTemplateServiceLannoVo.instance.requestUserInfo(uid, ProtoReceiver<UserInfo> { result.setValue(it) })
        return result
    }

    override fun showReportAndBlackDialog(fragment: BaseSupportFragment, uid: Long) {
        val selectDialog = SelectDialog(fragment.context)
        val list = ArrayList<Any>()
        // The first entry depends on the current blacklist state: the unblock text if uid is
        // already blacklisted, otherwise the block text, so only one of the two blacklist branches
        // below can match in a given dialog.
        list.add(if (Transfer.getImpl(IFriend::class.java).isInBlack(uid))
            AppResources.getString3(R.string.pd_person_unblack) else AppResources.getString3(R.string.pd_person_black))
        list.add(AppResources.getString3(R.string.pd_topic_report))
        list.add(AppResources.getString3(R.string.pd_audio_report))
        selectDialog.showItems(null, list, object : SelectDialog.OnListener {
            override fun onItemClick(dialog: SelectDialog, index: Int, item: String) {
                selectDialog.dismiss()
                // The clicked item is matched by its displayed text, not by index, so these
                // comparisons must use the same resource strings that were added to list above.
                if (item == AppResources.getString3(R.string.pd_person_black)) {
                    // Without a network the click ends silently after the dialog is dismissed. No
                    // confirmation is shown and nothing is reported.
                    if (!NetworkUtils.isNetworkAvailable()) return
                    MessageBox.show5(fragment.context, R.string.pd_person_add_black, object : MessageBox.MsgBoxCallback {
                        override fun onSure() {
                            // Blacklisting and the "ban" statistics report happen only after the
                            // user confirms; cancel does nothing.
                            Transfer.getImpl(IFriend::class.java).addBlacklist(uid, false)
                            PersonInfoStatics.instance.getFollowAndFansReport()
                                .reportReport(uid, "ban")
                        }

                        override fun onCancle() {
                        }
                    })
                } else if (item == AppResources.getString3(R.string.pd_person_unblack)) {
                    if (!NetworkUtils.isNetworkAvailable()) return
                    MessageBox.show5(fragment.context, R.string.pd_tip_remove_from_black, object : MessageBox.MsgBoxCallback {
                        override fun onSure() {
                            Transfer.getImpl(IFriend::class.java).removeBlacklist(uid)
                            PersonInfoStatics.instance.getFollowAndFansReport()
                                .reportReport(uid, "unban")
                        }

                        override fun onCancle() {
                        }
                    })
                } else if (item == AppResources.getString3(R.string.pd_topic_report)) {
                    // The second argument selects audio reporting: false for the topic-report
                    // item, true for the audio-report item.
                    showReportDialog(fragment, false, uid)
                } else if (item == AppResources.getString3(R.string.pd_audio_report)) {
                    showReportDialog(fragment, true, uid)
                }
            }
        })
    }

    private fun showReportDialog(fragment: BaseSupportFragment, isAudio: Boolean, uid: Long) {
        val dialog = MsgReportWithTextDialog()
        // Arguments carry the target uid, the audio flag and the current room context for the
        // report dialog.
        dialog.arguments = Bundle().apply {
            putLong("MSG_CLIENT_UID", uid)
            putBoolean("IS_AUDIO", isAudio)
            putInt("BIZ_TYPE", 5)
            val roomInfo = Transfer.getImpl(IXhRoomApi::class.java).getRoomInfo()
            // With no current room, roomInfo is null and both OWNER_UID and ROOM_ID become 0; a
            // missing owner or key also yields 0.
            putLong("OWNER_UID", roomInfo?.ownerInfo?.uid?: 0)
            putLong("ROOM_ID", roomInfo?.key?.vid?: 0)
        }
        // Shown on the fragment's own fragmentManager with an empty tag.
        dialog.show(fragment.fragmentManager, "")
    }

    /**
     * Both contribute screens open PersonalContributeFragment for targetUid and differ only in the
     * start method, charm versus money.
     */
    override fun showPersonalCharmFragment(fragment: BaseSupportFragment, targetUid: Long) {
        PersonalContributeFragment.startCharm(fragment, targetUid)
    }

    override fun showPersonalMoneyFragment(fragment: BaseSupportFragment, targetUid: Long) {
        PersonalContributeFragment.startMoney(fragment, targetUid)
    }

    /**
     * Check portrait image url if correct.Decorate this url with sex.
     */
    override fun decoratePortraitWithSex(portraitUrl: String?, sex : TSex) : String{
        // A null or empty URL, or one of three fixed URLs that include both defaults, is replaced
        // by the default for sex. For example, the female default passed with TSex.EMale returns
        // the male default, while any other non-empty URL is returned unchanged.
        return if (portraitUrl == null
                        || FP.isEmpty(portraitUrl)
                        || FP.equal(portraitUrl, "http://static.example/guild/header/10001.jpg")
                        || FP.equal(portraitUrl, "http://portrait.example/avatar1.png")
                        || FP.equal(portraitUrl, "http://portrait.example/avatar0.png")) {
            // Every sex other than EMale, including unknown values, gets the female default.
            if (sex == TSex.EMale) PersonalImpl.DEFAULT_MALE_PORTRAIT
            else PersonalImpl.DEFAULT_FEMALE_PORTRAIT
        } else portraitUrl
    }

    override fun onCreate() {
    }

    companion object {
        /**
         * Used by isDefaultPortrait and decoratePortraitWithSex; the same URLs also appear as
         * literals in the check in decoratePortraitWithSex, so changing them here alone leaves
         * that check comparing the old strings.
         */
        private const val DEFAULT_MALE_PORTRAIT = "http://portrait.example/avatar1.png"
        private const val DEFAULT_FEMALE_PORTRAIT = "http://portrait.example/avatar0.png"
    }
}
