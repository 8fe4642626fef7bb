/*
 * Holds an editable copy of the current user's profile and pushes edits back through the IPersonal
 * service. A caller first hands in user info with setMyUserInfo; uploadAvatar and updateUserInfo
 * then both change that stored copy and submit it with updateUserInfo(info, false). Avatar uploads
 * first pass a size check that reads only the image bounds, then go through IBS2FileUpload. The
 * size rejection or the update response reaches the screen through the two SafeLiveData listeners.
 */
package com.duowan.makefriends.personaldata.viewmodel

import android.arch.lifecycle.Observer
import android.graphics.BitmapFactory
import com.duowan.makefriends.common.provider.personaldata.api.IBS2FileUpload
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.ImageUploadStatus
import com.duowan.makefriends.common.provider.personaldata.data.TSex
import com.duowan.makefriends.common.provider.personaldata.data.UpdateUserInfoResp
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.ui.BaseActivity
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import io.reactivex.functions.Consumer

private const val TAG = "CompletePersonInfoActivityViewModel"

class CompletePersonInfoActivityViewModel : BaseViewModel() {
    /**
     * Null until setMyUserInfo runs; while it is null, avatar results are dropped and
     * updateUserInfo returns null.
     */
    private var _myUserInfo: UserInfo? = null


    override fun onCreate() {

    }

    val uploadAvatarListener by lazy { SafeLiveData<UpdateUserInfoResp>() }

    /**
     * Receives the message posted when a picked image is smaller than 300 by 300.
     */
    val checkAvatarSizeListener by lazy { SafeLiveData<String>() }


    val myUserInfo: UserInfo?
        get() = _myUserInfo

    fun setMyUserInfo(info: UserInfo?) {
        // keeps a copy, not the caller's instance
        _myUserInfo = info?.let { it.copy() }
        info?.let {
            SLog.info(TAG, "setMyUserInfo ${it.uid}")
        }
    }

    fun getMyUserInfoLiveData() = Transfer.getImpl(IPersonal::class.java).getMyUserInfo()


    /**
     * Rejects small images before any upload. An empty returned url or null stored user info means
     * nothing is posted to uploadAvatarListener.
     */
    fun uploadAvatar(compressPath: String, activity: BaseActivity) {
        if (!checkAvatarWidthAndHeight(compressPath)) {
            SLog.info(TAG, "uploadAvatar checkAvatarWidthAndHeight false")
            checkAvatarSizeListener.updateValue("请上传尺寸不小于300*300的照片")
            return
        }
        Transfer.getImpl(IBS2FileUpload::class.java).uploadImageToBs2(compressPath).subscribe(object : Consumer<ImageUploadStatus> {
            override fun accept(imageUploadStatus: ImageUploadStatus) {
                SLog.info(TAG, "uploadImageToBs2 url " + imageUploadStatus.url)
                if (!FP.isEmpty(imageUploadStatus.url)) {
                    myUserInfo?.let {
                        var userInfo=it
                        var url =imageUploadStatus.url
                        // Writes the new url into the stored copy itself, so later updateUserInfo
                        // calls keep the new portrait.
                        userInfo.portrait =url
                        // The observer is tied to the activity's lifecycle rather than to this
                        // view model.
                        Transfer.getImpl(IPersonal::class.java).updateUserInfo(userInfo, false).observe(activity, object :
                                Observer<UpdateUserInfoResp> {
                            override fun onChanged(updateUserInfoResp: UpdateUserInfoResp?) {
                                SLog.info(TAG, "uploadImageToBs2 onChanged")
                                uploadAvatarListener.safeSetValue(updateUserInfoResp)
                            }
                        })
                    }
                }
            }
        })

    }

    private fun checkAvatarWidthAndHeight(path: String): Boolean {
        val opts = BitmapFactory.Options()
        // Only the header is read, so no pixel memory is allocated. On a decode failure outWidth
        // and outHeight are -1, and the check fails.
        opts.inJustDecodeBounds = true
        var w = 300
        var h = 300
        BitmapFactory.decodeFile(path, opts)
        SLog.info(TAG, "checkAvatarWidthAndHeight ${opts.outWidth} ${opts.outHeight}")
        return opts.outWidth >= w && opts.outHeight >= h
    }

    /**
     * Overwrites name, birthday and sex on the stored copy and returns the service's result, or
     * null when no user info was set.
     */
    fun updateUserInfo(nickName: String, birth: String, male: Boolean): SafeLiveData<UpdateUserInfoResp>? {
        //保存个人信息
        val info = _myUserInfo ?: return null
        SLog.info(TAG, "updateUserInfo")
        info.nickname = nickName
        info.birthday = formatBirthDate(birth)
        info.sex = if (male) TSex.EMale else TSex.EFemale
        return Transfer.getImpl(IPersonal::class.java).updateUserInfo(info, false)
    }

    private fun formatBirthDate(string: String): String {
        try {
            // For example "1990-1-5" splits into 1990, 1 and 5 and becomes "19900105"; trailing
            // empty pieces from a final dash are dropped.
            val arr = string.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (arr[1].length == 1) {
                arr[1] = "0" + arr[1]
            }

            if (arr[2].length == 1) {
                arr[2] = "0" + arr[2]
            }
            return arr[0] + arr[1] + arr[2]
        } catch (e: Exception) {
            // Input with fewer than three parts, such as "1990/1/5", throws on the index and falls
            // back to this default.
            return "20000101"
        }

    }

}
