/*
 * Handles a JBridge recharge call, returning at once when there is no network. Otherwise it takes
 * the Activity from the bridge context and opens the recharge screen for a logged-in user or the
 * login screen for anyone else.
 */
package com.duowan.makefriends.gift.provider

import android.app.Activity
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider
import com.duowan.makefriends.common.provider.js.IJsMoneyApi
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.NetworkUtils
import com.silencedut.hub_annotation.HubInject
import net.jbridge.runtime.JBridgeContext

@HubInject(api = IJsMoneyApi::class)
class JsMoneyApiImpl : IJsMoneyApi {

    override fun toRecharge(context: JBridgeContext) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return
        }

        // Returns silently when the context reference yields null.
        val activity = context.getContextReference().get() as Activity? ?: return
        //已登录跳充值界面，未登录跳登录
        if (Transfer.getImpl(ILogin::class.java).isLogin) {
            Transfer.getImpl(IGiftProvider::class.java).showRechargeActivity(activity)
        } else {
            Transfer.getImplOrEmpty(ILogin::class.java).showLoginActivity(activity)
        }
    }

    override fun toRecharge(type: Int) {

    }


    override fun onCreate() {
    }

    override fun toSendFriendCoin() {

    }
}
