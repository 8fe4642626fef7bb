/*
 * Fetches a pop-window URL from the server once the service is ready and the user's own info is
 * known, then shows it as a web dialog on request. onCreate subscribes this object and calls
 * onSvcReady, which returns early until login reports the service ready. Once ready, it sends the
 * request straight away if the cached user info matches the logged-in uid. Otherwise it observes
 * user info until a matching value arrives, then removes that observer. The reply is stored in url
 * and broadcast through IPopWindowUrlFetch, and popWindow uses that url and then clears it.
 */
package com.duowan.makefriends.home.popwindow

import android.arch.lifecycle.Observer

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.login.callback.SvcCallback
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.StringUtils
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.home.api.IPopWindow
import com.duowan.makefriends.home.callback.IPopWindowUrlFetch
import com.duowan.makefriends.home.dispatcher.KxdPopWindowsDispatcher
import com.silencedut.hub_annotation.HubInject

import net.lannovo.ProtoReceiver

@HubInject(api = [IPopWindow::class])
class PopWindowImpl: SvcCallback, IPopWindow {
    /**
     * Fetched again on each ready call in onSvcReady, so adding and removing the observer both go
     * through the current instance.
     */
    var myUserInfo: SafeLiveData<UserInfo> = Transfer.getImpl<IPersonal>(IPersonal::class.java).getMyUserInfo()
        private set
    /**
     * Last URL from the server. Null or empty means there is nothing to show, and popWindow clears
     * it after showing it once.
     */
    var url: String? = null

    val logger: SLogger = SLoggerFactory.getLogger("PopWindowImpl")

    /**
     * Lazy, so the same instance is both added and removed. It ignores info for other uids, sends
     * the request with the sex value (0 when sex is null), then unregisters itself, so each
     * registration sends at most one request.
     */
    val mMyUserInfoObeserver: Observer<UserInfo> by lazy{
        object: Observer<UserInfo> {
            override fun onChanged(userInfo: UserInfo?) {
                logger.info("get user info, is null: %b", null == userInfo)
                if (null == userInfo) return

                logger.info("get user info, uid: %d", userInfo.uid)
                if (userInfo.uid != Transfer.getImpl<ILogin>(ILogin::class.java).myUid) {
                    return
                }
                sendPopWindowsReq(userInfo.sex?.value ?: 0)
                myUserInfo.removeObserver(this)
            }
        }
    }

    override fun onCreate() {
        logger.info("onCreate")
        Transfer.subscribe(this)
        // Called directly as well, which covers the case where the service was already ready
        // before subscribing.
        onSvcReady()
    }

    override fun onSvcReady() {
        if (!Transfer.getImpl<ILogin>(ILogin::class.java).isSvcReady) {
            return
        }
        logger.info("onSvcReady")
        myUserInfo = Transfer.getImpl<IPersonal>(IPersonal::class.java).getMyUserInfo()
        if (myUserInfo.value != null && myUserInfo.value!!.uid == Transfer.getImpl<ILogin>(ILogin::class.java).myUid) {
            // Sex defaults to 0 when null, the same rule the observer uses.
            sendPopWindowsReq(if (myUserInfo.value!!.sex == null) 0 else myUserInfo.value!!.sex!!.value)
        } else {
            // wait until the own user info has been loaded
            myUserInfo.observeForever(mMyUserInfoObeserver)
        }
    }

    fun sendPopWindowsReq(sex: Int) {
        logger.info("sendPKXDGetPopWindowsReq sex: %d", sex)
        // Stores every reply, even a null or empty one, replacing any earlier URL, but dispatches
        // onPopWindowUrlFetch only for a non-empty URL.
        KxdPopWindowsDispatcher.instance.sendPKXDGetPopWindowsReq(sex, object: ProtoReceiver<String> {
            override fun onProto(data: String?) {
                url = data
                logger.info("sendPKXDGetPopWindowsReq url: %s", url)
                if (!FP.isEmpty(url)) {
                    Transfer.getDispatcher<IPopWindowUrlFetch>(IPopWindowUrlFetch::class.java).onPopWindowUrlFetch(url!!)
                }
            }
        })
    }

    override fun popWindow(iFragmentSupport: IFragmentSupport) {
        logger.info("popWindow, url: %s", url)
        if (!StringUtils.isEmpty(url)) {
            // Opens the URL in a preloaded web dialog, then clears url, so further calls do
            // nothing until a new reply arrives.
            Transfer.getImpl<IWeb>(IWeb::class.java).toWebDialogPreload(iFragmentSupport, url, true, true)
            url = null
        }
    }
}
