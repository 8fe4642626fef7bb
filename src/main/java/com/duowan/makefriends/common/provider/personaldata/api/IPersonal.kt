/*
 * Personal-data service for reading and editing user info. Most reads return SafeLiveData, and the
 * suspend variants give nullable results. It also covers photo upload, portrait helpers, and
 * dialogs or fragments opened over a BaseSupportFragment.
 */
package com.duowan.makefriends.common.provider.personaldata.api

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.personaldata.data.ImageUploadStatus
import com.duowan.makefriends.common.provider.personaldata.data.TSex
import com.duowan.makefriends.common.provider.personaldata.data.UpdateUserInfoResp
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import io.reactivex.Observable

/**
 * 个人信息修改
 */
interface IPersonal:ICoreApi {

    /**
     * Sends the edited UserInfo with a separate clearPhoto flag, and the response arrives through
     * the returned SafeLiveData rather than as a direct value.
     */
    fun updateUserInfo(userInfo: UserInfo,clearPhoto:Boolean): SafeLiveData<UpdateUserInfoResp>
    /**
     * 获取用户信息，有缓存的话返回本地缓存，异步回调获取最新的信息
     */
    fun getUserInfo(uid: Long): SafeLiveData<UserInfo>

    /**
     * 获取用户信息，有缓存的话返回本地缓存
     */
    suspend fun getUserInfoInCoroutine(uid: Long):UserInfo?

    /**
     * 进房间使用这个方法获取用户数据
     */
    fun getRoomActionInfo(uid: Long): SafeLiveData<UserInfo>

    /**
     * 忽略缓存信息，获取最新信息
     */
    fun forceUserInfo(uid: Long): SafeLiveData<UserInfo>

    /**
     * 获取多个用户信息，优先从本地获取
     */
    @Deprecated("")
    fun getListUserInfo(uids:List<Long>,cache:Boolean): SafeLiveData<List<UserInfo>>


    /**
     * Takes the same uid list and cache flag as getListUserInfo, but its list result is nullable,
     * so callers must handle null as well as an empty list.
     */
    suspend fun getListUserInfoInCoroutine(uids: List<Long>, cache: Boolean): List<UserInfo>?

    /**
     * 获取自己的个人信息
     */
    fun getMyUserInfo():SafeLiveData<UserInfo>

    /**
     * 设置自己的用户信息
     * @param liveData myUserInfo
     */
    fun setMyUserInfo(liveData:SafeLiveData<UserInfo>)

    /**
     * Uploads the file at path and emits ImageUploadStatus values through an RxJava Observable, so
     * the caller must subscribe to receive them.
     */
    fun uploadPicture(path: String): Observable<ImageUploadStatus>

    fun showReportAndBlackDialog(fragment: BaseSupportFragment, targetUid: Long)

    fun isDefaultPortrait(portraitUrl: String): Boolean

    /**
     * 根据用户性别配置头像
     */
    fun decoratePortraitWithSex(portraitUrl: String?, sex: TSex): String

    fun showPersonalMoneyFragment(fragment: BaseSupportFragment, targetUid: Long)
    fun showPersonalCharmFragment(fragment: BaseSupportFragment, targetUid: Long)

}
