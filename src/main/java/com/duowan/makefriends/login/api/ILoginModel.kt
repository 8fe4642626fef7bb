/*
 * Declares the login model as an ICoreApi: reading the last logged-in account as a Single, logging
 * in by SMS code, password, stored account or third-party token, phone registration and SMS
 * requests, plus queries for uid, web token and login state. LoginLogic combines getMyUid,
 * isThirdPartyLogin and getThirdPartyLoginInfo, and treats a null info as nothing to upload.
 */
package com.duowan.makefriends.login.api

import android.app.Activity
import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.db.accountinfo.AccountInfo
import com.duowan.makefriends.login.data.ThirdPartyUserInfo
import io.reactivex.Single

interface ILoginModel : ICoreApi {

    fun getLastLoginUser():Single<AccountInfo>

    fun loginByPhoneAndSmsCode(phone: String, sms: String)

    fun loginByPwd(userName: String, pwd: String, phoneLogin: Boolean)

    fun loginExistAccount(accountInfo: AccountInfo)

    fun startNextVerify(context: Activity)

    fun checkMobileRegistered(phone: String)

    fun getMyUid(): Long

    fun getWebToken(): String

    fun reqSendSms(phone: String)

    fun thirdPartyLogin(type: Int, userId: String, token: String)

    fun isThirdPartyLogin(): Boolean

    fun getThirdPartyLoginInfo(): ThirdPartyUserInfo?

    fun registerByPhone(phone: String,sms: String,pwd: String)

    fun isLogin(): Boolean
}
