/*
 * Handles personal-data calls that arrive over the JS bridge: opening the profile editor, showing
 * a user's profile, passing the user's own nickname to a callback, and asking for the sign-in hot
 * dot to be refreshed. The calls that open a screen act only when the bridge context still yields
 * an activity that implements IFragmentSupport; otherwise they return silently.
 */
package com.duowan.makefriends.personaldata.provider

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePersonalCallback
import com.duowan.makefriends.common.provider.js.IJsPersonalApi
import com.duowan.makefriends.common.provider.personaldata.api.IGameUser
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.personaldata.ui.activity.PersonEditActivity
import com.silencedut.hub_annotation.HubInject
import net.jbridge.runtime.JBridgeContext

@HubInject(api = [IJsPersonalApi::class])
class IJsPeronalApiImpl : IJsPersonalApi {

    private val log = Transfer.getImpl(IBridgeLog::class.java).getLog("IJsPeronalApiImpl")

    override fun onCreate() {

    }

    override fun editPersonalInfo(context: JBridgeContext) {
        log.info("[editPersonalInfo]")
        // The reference may already be empty and give null, and then nothing opens.
        val activity = context.getActivityRef().get()
        if (activity != null && activity is IFragmentSupport) {
            PersonEditActivity.start(activity)
        }
    }

    override fun toPersonInfo(context: JBridgeContext, uid: Long) {
        // Zero or negative uids are dropped before any lookup.
        if (uid <= 0) {
            return
        }
        context.getActivityRef().get()?.apply {
            if (this is IFragmentSupport) {
                Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfo(this, uid)
            }
        }
    }

    override fun getUserNickname(context: JBridgeContext, callback: IJBridgePersonalCallback) {
        log.info("[getUserNickname]")
        // Falls back to an empty string when there is no user info or no nickname, so the callback
        // is still called exactly once.
        val nickname:String = Transfer.getImpl(IPersonal::class.java).getMyUserInfo().getValue()?.nickname ?: ""
        callback.getUserNicknameCallback(nickname)
    }

    override fun refreshSignStatus() {
        log.info("[refreshSignStatus]")
        Transfer.getImpl(IGameUser::class.java).sendSignHotDotReq()
    }
}
