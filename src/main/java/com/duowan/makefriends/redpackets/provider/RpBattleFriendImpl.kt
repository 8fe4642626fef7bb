/*
 * Serves the red-packet battle features: looking up how much each user stole today, inviting a
 * friend, and showing a share sheet that sends an invite link. Each lookup fills its own new
 * SafeLiveData when the KxdMoneyThiefLannoVo callback arrives. The current user's amount is also
 * copied into one long-lived LiveData, which logout resets to 0. Tapping a share item builds the
 * invite URL, sets a clicked flag and posts a message so the invite-by-source report fires 800 ms
 * later. A missing-client share error cancels that message, and a completed share is reported only
 * while the flag is still set.
 */
package com.duowan.makefriends.redpackets.provider

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Message
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.login.callback.LoginCallback
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.quickshare.api.IQuickShare
import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.common.provider.share.data.OnShareListener
import com.duowan.makefriends.common.provider.share.exception.ClientNotExistException
import com.duowan.makefriends.common.provider.shareresource.bean.ShareItemData
import com.duowan.makefriends.common.ui.BaseActivity
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.image.utils.ImageUtils
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.toast.MFToast
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.redpackets.R
import com.duowan.makefriends.redpackets.api.IRpBattleFriendApi
import com.duowan.makefriends.redpackets.dispatcher.KxdMoneyThiefLannoVo
import com.duowan.makefriends.redpackets.statis.RedPacketsStatis
import com.silencedut.hub_annotation.HubInject
import net.lannovo.ProtoReceiver

@HubInject(api = [IRpBattleFriendApi::class])
class RpBattleFriendImpl : LoginCallback.LogoutEvent, IRpBattleFriendApi {

    private val logger = SLoggerFactory.getLogger("RpBattleFriendImpl")

    /**
     * 用来记录是否点击了我要邀请好友按钮的
     */
    private var invitedFriendClicked: Boolean = false

    /**
     * The only `what` code stealHandler acts on; removeMessages also uses it to cancel a pending
     * invite report.
     */
    private val messageWhat: Int = 1

    /**
     * Returns the same handler that sendStealMessage posts to, so onError can drop reports that
     * are still pending.
     */
    fun getHandler(): Handler {
        return stealHandler
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates this
     * object, so handleMessage runs on that thread. msg.arg1 carries the share type.
     */
    private val stealHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == messageWhat) {
                RedPacketsStatis.getInstance().reportInviteBySource(msg.arg1)
            }
        }
    }

    /**
     * Holds only the logged-in user's amount; getTodayStealMoney writes it and onLogout resets it
     * to 0.
     */
    private val myStealNumLiveData: SafeLiveData<Int> by lazy { SafeLiveData<Int>() }

    /**
     * Built once by buildShareItems and reused afterwards.
     */
    private var shareItems: ArrayList<ShareItemData>? = null
    private var shareClickListener: ShareItemData.OnClickListener? = null
    /**
     * Updated on every showCommonShareUI call and read by the cached click listener when an item
     * is tapped.
     */
    private var sharePkCodeValue: String? = null

    /**
     * Subscribing is what lets onLogout receive LogoutEvent.
     */
    override fun onCreate() {
        Transfer.subscribe(this)
    }

    override fun onLogout(uid: Long) {
        myStealNumLiveData.safeSetValue(0)
    }

    /**
     * Returns the cached LiveData at once, and the value arrives later. The per-call map LiveData
     * from getTodayStealMoney is dropped here.
     */
    override fun getMyTodayStealMoney(): SafeLiveData<Int> {
        val uidList = ArrayList<Long>()
        uidList.add(Transfer.getImpl(ILogin::class.java).myUid)
        getTodayStealMoney(uidList)
        return myStealNumLiveData
    }

    /**
     * Each call returns a new LiveData. A null response leaves it unset and leaves the shared
     * amount unchanged.
     */
    override fun getTodayStealMoney(uidList: List<Long>): SafeLiveData<Map<Long, Int>> {
        val liveData = SafeLiveData<Map<Long, Int>>()

        KxdMoneyThiefLannoVo.instance
                .getTodayStealMoney(uidList, object: ProtoReceiver<Map<Long, Int>?> {
                    override fun onProto(map: Map<Long, Int>?) {
                        if (map != null) {
                            logger.info("getTodayStealMoney uids:${map.keys},money:${map.values}")
                            liveData.safeSetValue(map)
                            // For example, a map of {myUid: 30, 42: 10} publishes the whole map
                            // and sets myStealNumLiveData to 30.
                            if (map.containsKey(Transfer.getImpl(ILogin::class.java).myUid)) {
                                myStealNumLiveData.safeSetValue(map[Transfer.getImpl(ILogin::class.java).myUid])
                            }
                        }
                    }
                })

        return liveData
    }

    override fun inviteFriend(uid: Long, callback: ProtoReceiver<Int>) {
        KxdMoneyThiefLannoVo.instance.inviteFriend(uid, callback)
    }

    /**
     * The invite-friend stat is reported before the sheet is shown. The items are built from the
     * application context, not the activity that is passed in.
     */
    override fun showCommonShareUI(context: BaseActivity, pkCodeValue: String?) {
        RedPacketsStatis.getInstance().reportInviteFriend()
        val shareList = buildShareItems(AppContext.getContext(), pkCodeValue)
        Transfer.getImpl(IQuickShare::class.java).showCommonShareUI(context,
                AppContext.getContext().getString(R.string.rp_battle_shared_to),
                AppContext.getContext().getString(R.string.rp_battle_shared_content),
                shareList)
    }

    /**
     * arg1 is the share type of the tapped item. The report goes out after an 800 ms delay unless
     * onError removes the message first.
     */
    private fun sendStealMessage(arg1: Int) {
        invitedFriendClicked = true
        val message = Message()
        message.what = messageWhat
        message.arg1 = arg1
        stealHandler.sendMessageDelayed(message, 800)
    }

    /**
     * Items and listener are built only on the first call; later calls return the same list, so
     * the context captured by this listener stays that of the first call, while the listener
     * reads the pkCodeValue of the latest call.
     */
    private fun buildShareItems(context: Context, pkCodeValue: String?) : List<ShareItemData> {
        // This is assigned before the null check, so repeat calls still change the invite code
        // that the cached listener puts into the URL.
        sharePkCodeValue = pkCodeValue
        if (shareItems == null) {
            shareItems = ArrayList()
            shareClickListener = object : ShareItemData.OnClickListener {
                override fun onClick(type: Int) {
                    val url = buildInviteUrl(sharePkCodeValue)
                    sendStealMessage(type)
                    // This context is the one captured on the first build, which is the
                    // application context passed by showCommonShareUI.
                    val bitmap = ImageUtils.getAppIconBitmap(context)
                    Transfer.getImpl(IQuickShare::class.java).shareWebPage(type,
                            context.getString(R.string.rp_battle_share_title),
                            context.getString(R.string.rp_battle_share_txt),
                            url, bitmap,
                            "https://static.example/bm1530081690013.png",
                            object : OnShareListener {
                                override fun onComplete(type: Int, i: Int) {
                                    MFToast.showToast(context.getString(R.string.rp_battle_shared_complete))
                                    logger.info("i:$i,type:$type")
                                    // sendStealMessage sets the flag and this branch clears it
                                    // after one report. A later completion without a new tap is
                                    // therefore only logged.
                                    if (invitedFriendClicked) {
                                        RedPacketsStatis.getInstance().reportInviteFinished(type)
                                        invitedFriendClicked = false
                                    } else {
                                        logger.info("invitedFriend not click,do not report")
                                    }
                                }

                                override fun onError(type: Int, i: Int, throwable: Throwable) {
                                    logger.info("onError() called with: type = [$type], i = [$i], throwable = [$throwable]")
                                    // Only a missing-client error shows a toast and cancels the
                                    // delayed report. Any other error leaves that report pending.
                                    if (throwable is ClientNotExistException) {
                                        when(type) {
                                            // Types 1 and 5 show the rp_battle_install_qq text,
                                            // and types 2 and 4 show rp_battle_install_wx. Any
                                            // other type shows no toast but still cancels the
                                            // report.
                                            1 -> {
                                                ToastUtil.show6(context.getString(R.string.rp_battle_install_qq))
                                            }
                                            2 -> {
                                                ToastUtil.show6(context.getString(R.string.rp_battle_install_wx))
                                            }
                                            4 -> {
                                                ToastUtil.show6(context.getString(R.string.rp_battle_install_wx))
                                            }
                                            5 -> {
                                                ToastUtil.show6(context.getString(R.string.rp_battle_install_qq))
                                            }
                                        }
                                        getHandler().removeMessages(messageWhat)
                                    }
                                }

                                override fun onCancel(type: Int, i: Int) {
                                    logger.info("onCancel() called with: type = [$type], i = [$i]")
                                }

                            }, null)
                }
            }

            // All four items share one listener, and their types match the cases handled in
            // onError.
            shareItems!!.add(ShareItemData(5, true, shareClickListener))
            shareItems!!.add(ShareItemData(4, true, shareClickListener))
            shareItems!!.add(ShareItemData(1, true, shareClickListener))
            shareItems!!.add(ShareItemData(2, true, shareClickListener))
        }

        return shareItems!!
    }

    /**
     * Builds the landing URL with the invite code, the sharer's uid when it is known, and a
     * seconds timestamp.
     */
    private fun buildInviteUrl(pkCodeValue: String?): String {
        var defaultUrl = "https://landing.example/a/hongbao-landing-201808-mob/index.html"
        val dev = "https://landing-test.example/a/hongbao-landing-201808-mob/index.html"
        // The test landing page is used only when both conditions hold: a snapshot build and the
        // test server setting.
        if (AppInfo.isSnapshot && Transfer.getImpl(ISetting::class.java).isTestServer) {
            defaultUrl = dev
        }
        val builder = Uri.parse(defaultUrl).buildUpon()
        builder.appendQueryParameter("inviteCode", pkCodeValue)
        val myUserInfo = Transfer.getImpl(IPersonal::class.java).getMyUserInfo().safeGetValue()
        // If the user info is not loaded yet, the link goes out without shareUid.
        if (myUserInfo != null) {
            builder.appendQueryParameter("shareUid", myUserInfo.uid.toString() + "")
        }
        // Integer division turns milliseconds into seconds; for example, 1234567890 ms becomes
        // "1234567".
        builder.appendQueryParameter("shareid", (System.currentTimeMillis() / 1000).toString() + "")
        val url = builder.toString()
        logger.info("url:" + url)
        return url
    }
}
