/*
 * Fills in a new third-party user's profile after login. tryAutoUploadUserInfoByThirdPartyLogin
 * passes a block and 2000 to TaskScheduler.a. Once per uid, the block checks the login model for a
 * third-party login by a newer account and takes the own UserInfo from IPersonal, observing its
 * LiveData if no value is there yet. It then hands that UserInfo to uploadUserInfo, which sets sex
 * and portrait and submits it with updateUserInfo. navigateToCompletePerson only forwards to the
 * profile-completion screen.
 */
package com.duowan.makefriends.login.provider

import android.arch.lifecycle.Observer
import android.content.Context
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.TSex
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.login.api.ILoginLogic
import com.duowan.makefriends.login.api.ILoginModel
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler

@HubInject(api = [ILoginLogic::class])
class LoginLogic : ILoginLogic {

    /**
     * Uid the block last handled, starting at 0. It is updated before the third-party checks, so
     * repeat calls for the same uid return early even when the first call uploaded nothing.
     */
    private var lastUid = 0L

    private val loginModel by lazy {
        Transfer.getImpl(ILoginModel::class.java)
    }


    override fun navigateToCompletePerson(context: Context) {
        Transfer.getImpl(IPersonInfoActivitys::class.java).showCompletePersonInfo(context)
    }

    override fun onCreate() {

    }

    override fun tryAutoUploadUserInfoByThirdPartyLogin() {
        TaskScheduler.a({
            SLog.i(TAG, "tryAutoUploadUserInfoByThirdPartyLogin $lastUid ${loginModel.getMyUid()}")
            if (lastUid == loginModel.getMyUid()) {
                return@a
            }
            lastUid = loginModel.getMyUid()
            val info = loginModel.getThirdPartyLoginInfo()
            SLog.i(TAG, "tryAutoUploadUserInfoByThirdPartyLogin info is null ? ${info == null}")
            // All three must hold; for example, an existing third-party account whose isNewer is
            // false keeps its profile untouched.
            if (loginModel.isThirdPartyLogin() && info != null && info.isNewer()) {
                val liveData = Transfer.getImpl(IPersonal::class.java).getMyUserInfo()
                val currentInfo = liveData.safeGetValue()?.copy()
                if (currentInfo == null) {
                    // wait until the own user info has arrived, then upload once
                    liveData.observeForever(object : Observer<UserInfo?> {
                        override fun onChanged(info1: UserInfo?) {
                            val copyInfo = info1?.copy()
                            if (copyInfo != null) {
                                uploadUserInfo(copyInfo, info.getGender(), info.getImageUrl())
                                // Removal happens only after a non-null value was uploaded, so
                                // null emissions keep the observer registered and waiting.
                                liveData.removeObserver(this)
                            }
                        }
                    })
                } else {
                    uploadUserInfo(currentInfo, info.getGender(), info.getImageUrl())
                }
            }
        }, 2000)
    }


    private fun uploadUserInfo(
        userInfo: UserInfo,
        gender: String?,
        imageUrl: String?
    ) {
        SLog.i(TAG, "uploadUserInfo uid = ${userInfo.uid} old sex ${userInfo.sex} new sex = $gender")
        // Only "男", "m" or "1" give EMale. Every other value, null included, becomes EFemale, so
        // "f" and an unrecognised string both map to female.
        userInfo.sex = when (gender) {
            "男", "m", "1" -> {
                TSex.EMale
            }
            else -> {
                TSex.EFemale
            }
        }
        if (!FP.empty(imageUrl)) {
            userInfo.portrait = imageUrl
        }
        SLog.i(TAG, "uploadUserInfo")
        Transfer.getImpl(IPersonal::class.java).updateUserInfo(userInfo, false)
    }

    companion object {
        private const val TAG = "LoginLogic"
    }
}
