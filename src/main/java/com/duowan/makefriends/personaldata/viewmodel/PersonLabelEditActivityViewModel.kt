/*
 * Edits the signed-in user's social tags on a copy of the profile that is taken once from
 * IPersonal, then sends that copy back through IPersonal.updateUserInfo. The caller observes the
 * returned live data for the outcome.
 */
package com.duowan.makefriends.personaldata.viewmodel

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UpdateUserInfoResp
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

class PersonLabelEditActivityViewModel : BaseViewModel() {
    /**
     * The copy is taken on first access and kept, even when it is null, so later profile changes
     * in IPersonal are not seen here.
     */
    private val userInfoLazy = lazy {
        Transfer.getImpl(IPersonal::class.java).getMyUserInfo().value?.copy()
    }

    val userInfo: UserInfo? get() = userInfoLazy.value

    fun updateUserTags(tags: List<String>): SafeLiveData<UpdateUserInfoResp> {
        SLog.info("PersonLabelEditActivityViewModel", "updateUserTag ${tags}")
        // With no profile, a response with code -1 is posted instead of calling the service, so
        // the caller still gets live data to observe.
        if (userInfo == null) {
            val data = SafeLiveData<UpdateUserInfoResp>()
            data.postValue(
                UpdateUserInfoResp(
                    -1,
                    "用户信息为空",
                    UserInfo(),
                    false
                )
            )
            return data
        }

        // The tags are replaced in place. If the tags list is null, the tags stay unchanged and
        // the profile is still sent.
        userInfo?.tags?.let {
            it.clear()
            it.addAll(tags)
        }

        // 设置社交标签
        return Transfer.getImpl(IPersonal::class.java).updateUserInfo(userInfo!!, false)
    }

    override fun onCreate() {
    }
}
