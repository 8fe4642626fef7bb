/*
 * Runs the home screen. onCreate checks login, loads the root fragment once, starts observing the
 * view models and toast LiveData, asks for permissions and registers a screen-state receiver, then
 * adds a shortcut view two seconds later. Every way an intent can arrive funnels into
 * handleIntent: the launch, onNewIntent, onSvcReady, onBaseRootReady and the arrival of the game
 * list. handleIntent routes by URI host or by an integer "jumpType" extra to handlers that call
 * module providers through Transfer. Handlers usually remove the extras or URI they consumed; when
 * a precondition is not yet met, they return and leave them in place for a later call. The
 * companion functions start this activity with no transition animation.
 */
package com.duowan.makefriends.home.ui.activity

import android.arch.lifecycle.Observer
import com.duowan.makefriends.home.toast.data.PkInviteToastData
import com.duowan.makefriends.home.toast.data.NewFriendToastData
import com.duowan.makefriends.home.toast.data.PKGameMeetMessage
import com.duowan.makefriends.common.provider.game.bean.GameEntity
import me.yokeyword.fragmentation.SupportHelper
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentationHelper
import android.text.TextUtils
import android.widget.FrameLayout

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.friend.INewFriend
import com.duowan.makefriends.common.provider.game.IGame
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownloadPermission
import com.duowan.makefriends.common.provider.helper.IPermission
import com.duowan.makefriends.common.provider.home.IOrientation
import com.duowan.makefriends.common.provider.im.ChatArguments
import com.duowan.makefriends.common.provider.im.ChatFrom
import com.duowan.makefriends.common.provider.im.api.IImProvider
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.login.callback.SvcCallback
import com.duowan.makefriends.common.provider.personaldata.api.IPersonLevelInfo
import com.duowan.makefriends.common.provider.privilege.callback.XhProvilegeCallbacks
import com.duowan.makefriends.common.provider.privilege.data.XhUserLevelUpNotify
import com.duowan.makefriends.common.provider.push.IPush
import com.duowan.makefriends.common.provider.push.IPushJump
import com.duowan.makefriends.common.provider.redpackets.IRedPackets
import com.duowan.makefriends.common.provider.update.api.IUpdate
import com.duowan.makefriends.common.provider.update.callback.IUpdateCallBack
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.postTaskWithLifecycle
import com.duowan.makefriends.framework.kt.runInBackground
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.AndroidBug5497Workaround
import com.duowan.makefriends.framework.util.BootTimer
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.ScreenBroadcastReceiver
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.framework.x5.X5Initialize
import com.duowan.makefriends.home.R
import com.duowan.makefriends.home.api.IPopWindow
import com.duowan.makefriends.home.callback.HomeCallback
import com.duowan.makefriends.home.callback.IPopWindowUrlFetch
import com.duowan.makefriends.home.toast.PkGameImInviteToast
import com.duowan.makefriends.home.toast.PkLast3daysInviteToast
import com.duowan.makefriends.home.toast.friendtoast.NewFriendToastInstance
import com.duowan.makefriends.home.toast.timer.TimerOfLastNDays
import com.duowan.makefriends.home.toast.viewmodel.SuperToastViewModel
import com.duowan.makefriends.home.ui.fragment.HomeRootFragment
import com.duowan.makefriends.home.ui.view.ShortcutView
import com.duowan.makefriends.home.ui.viewmodel.HomeActivityViewModel
import com.silencedut.taskscheduler.TaskScheduler

import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl

/**
 * Receives service-ready, level-up, update and pop-window callbacks, and subscribes itself with
 * Transfer from onCreate until onDestroy.
 */
class HomeActivity : BaseSupportActivity(), SvcCallback, XhProvilegeCallbacks.UserXhLevelUpNotify, IUpdateCallBack, IPopWindowUrlFetch {

    private val logTag = "HomeActivity"

    /**
     * True after the activity is recreated from saved state, so handleIntent ignores the old
     * launch intent instead of replaying its jump. onNewIntent resets it to false, because a new
     * intent is fresh.
     */
    private var isRestored = false
    /**
     * Registered in onCreate and unregistered in onDestroy; both calls must use this same
     * instance.
     */
    private var screenReceiver: ScreenBroadcastReceiver? = null

    /**
     * Stays null until the delayed task in onCreate creates the view and adds it.
     */
    private var shortcutView: ShortcutView? = null

    /**
     * Resolved on first use, which is checkLoginStatus inside onCreate, before the layout is set.
     */
    private val viewModel: HomeActivityViewModel by lazy {
        ModelProvider.getModel(this@HomeActivity, HomeActivityViewModel::class.java)
    }

    private val superToastModel: SuperToastViewModel by lazy {
        ModelProvider.getModel(this@HomeActivity, SuperToastViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BootTimer.instance.log(logTag, "onCreate")
        super.onCreate(savedInstanceState)
        // Reads the flag that onSaveInstanceState writes. A fresh launch has a null bundle, so the
        // flag is false.
        isRestored = savedInstanceState?.getBoolean("home_activity_save_instance", false) ?: false
        // Subscribes before the login check and the observers run, so callbacks such as onSvcReady
        // can already reach this activity. onDestroy reverses this subscription.
        Transfer.subscribe(this)
        // Runs before the layout is inflated and may open the login page right away.
        checkLoginStatus()
        setContentView(R.layout.home_activity_home)
        Images.with(this)
        // Must come after setContentView, because the fragment is loaded into R.id.home_container.
        ensureRootFragment()
        observeViewModel()
        requestAppPermissions()
        observeToastData()
        // Attached to the content root once it exists, after setContentView.
        AndroidBug5497Workaround.assist(findViewById(android.R.id.content))
        // The timer is started off the main thread. onResume then calls checkOnResume on the same
        // singleton.
        runInBackground {
            TimerOfLastNDays.getInstance().startTimer2(this)
        }
        checkAudioPermission()
        viewModel.loadWalletRedPointIfNeeded()
        screenReceiver = ScreenBroadcastReceiver()
        val localIntentFilter = IntentFilter()
        localIntentFilter.addAction(Intent.ACTION_SCREEN_ON)
        localIntentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        localIntentFilter.addAction(Intent.ACTION_USER_PRESENT)
        // Listens for screen on, screen off and user-present broadcasts for the whole life of the
        // activity.
        context.registerReceiver(screenReceiver, localIntentFilter)
        // Runs two seconds after onCreate, with this activity passed as the lifecycle owner. The
        // ShortcutView is added as the last child of the content frame, so it draws above the
        // existing layout, and X5 is initialised in the same task.
        postTaskWithLifecycle(this@HomeActivity, 2, TimeUnit.SECONDS) {
            val contentLayout = findViewById<FrameLayout>(android.R.id.content)
            shortcutView = ShortcutView(this@HomeActivity)
            contentLayout!!.addView(shortcutView)
            X5Initialize.initX5()
        }
        BootTimer.instance.log(logTag, "onCreate end")
    }

    override fun onResume() {
        super.onResume()
        TimerOfLastNDays.getInstance().checkOnResume()
        viewModel.setResume(this)
    }

    /**
     * Forwards configuration changes to the orientation provider; Android calls this only for
     * changes the activity handles itself.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Transfer.getImpl(IOrientation::class.java).onConfigurationChanged(newConfig)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Unsubscribes first, so no provider callback reaches the activity while it tears down.
        // After that, the activity leaves any voice room and drops the download-permission
        // reference that checkAudioPermission set up.
        Transfer.unSubscribe(this)
        context.unregisterReceiver(screenReceiver)
        Transfer.getImpl(IVoiceRoomProvider::class.java).leaveRoom(true)
        Transfer.getImpl(IDownloadPermission::class.java).clearnActivityRef()
        super.onDestroy()
    }

    /**
     * Left empty; ensureRootFragment loads the root instead.
     */
    override fun initRootFragment(containerId: Int, level: Int) {

    }

    /**
     * Returns null until the root fragment exists.
     */
    override fun getDefaultRoot(): IFragmentSupport? {
        return getRootFragment()
    }

    /**
     * Looks the fragment up by class in the fragment stack each time, so the result is null before
     * loading or after the fragment is removed.
     */
    fun getRootFragment(): HomeRootFragment? {
        return findFragment(HomeRootFragment::class.java)
    }

    /**
     * After recreation, the fragment manager restores the root fragment itself; loading only when
     * it is absent avoids stacking a second copy.
     */
    private fun ensureRootFragment() {
        val rootFragment = findFragment(HomeRootFragment::class.java)
        if (rootFragment == null) {
            loadRootFragment(R.id.home_container, HomeRootFragment.create())
        }
    }

    /**
     * Hands all four runtime permissions to the permission provider in one request.
     */
    fun requestAppPermissions() {
        Transfer.getImpl(IPermission::class.java).requestAppPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION")
    }

    /**
     * Three cases. Already logged in: only log. Auto-login already failed: show login now.
     * Otherwise: try auto-login and watch for a later failure.
     */
    private fun checkLoginStatus() {
        if (viewModel.isLoggedIn()) {
            SLog.info(logTag, "checkLoginStatue login true")
        } else if (viewModel.isAutoLoginFailed()) {
            SLog.info(logTag, "checkLoginStatue isAutoLoginFail true")
            viewModel.showLoginIfNotLoggedIn(this@HomeActivity)
        } else {
            // The auto-login result is bound to this activity's lifecycle; a false result opens
            // the login page.
            viewModel.autoLogin2()
                    .compose(this.bindToLifecycle<Boolean>())
                    .subscribe { success ->
                        SLog.info(logTag, "checkLoginStatue tryAutoLogin " + success)
                        if (!success) {
                            SLog.info(logTag, "checkLoginStatue tryAutoLogin fail true")
                            viewModel.showLoginIfNotLoggedIn(this@HomeActivity)
                        }
                    }
            SLog.info(logTag, "checkLoginStatue loginFailListener")
            // A login failure reported later through the view model also opens the login page.
            viewModel.loginFailListener.observe(this, Observer<Int> { viewModel.showLoginIfNotLoggedIn(this@HomeActivity) })
        }
    }

    /**
     * On API 23 and up, only logs whether RECORD_AUDIO is granted; it never requests the
     * permission. The download-permission dialog is set up on every version.
     */
    private fun checkAudioPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val audioPermisssion = Transfer.getImpl(IPermission::class.java).isGranted(context, Manifest.permission.RECORD_AUDIO)
            SLog.info(logTag, "logAudioPermission audioPermisssion:%s", audioPermisssion)
        } else {
            SLog.info(logTag, "logAudioPermission android system is less 6.0")
        }
        Transfer.getImpl(IDownloadPermission::class.java).initPermissionDialog(this)
    }

    private fun observeViewModel() {
        // If any registration throws, the stack trace is printed and the registrations after it
        // are skipped.
        try {
            // A back press on the login page closes the home screen as well.
            viewModel.loginBackPressListener.observe(this, Observer<Boolean> { finish() })
            // Registered with observeForever, so it fires whatever the lifecycle state. It pops
            // back to the root, selects the message tab and tells the message-center dispatcher.
            viewModel.showRootListener.observeForever(Observer<Boolean> {
                popTo(HomeRootFragment::class.java, false)
                val homeRootFragment = getRootFragment()
                homeRootFragment?.selectMsgTab()
                Transfer.getDispatcher(HomeCallback.MsgCenterFriendCallback::class.java).onShowMsgCenterFriend()
            })
            // Pops back to the root, then switches to the room tab.
            viewModel.showVoiceRoomListener.observe(this, Observer<Boolean> {
                popTo(HomeRootFragment::class.java, false)
                val homeRootFragment = getRootFragment()
                homeRootFragment?.selectRoomTab()
            })
        } catch (t: Throwable) {
            t.printStackTrace()
        }

    }

    /**
     * Each toast type builds a new toast bound to this activity whenever its LiveData emits.
     */
    private fun observeToastData() {
        val toastLiveData = superToastModel.toastLiveData
        toastLiveData.pkInviteLiveData.observe(this, Observer<PkInviteToastData> { data ->
            PkGameImInviteToast(this@HomeActivity).bindData(data).show()
        })
        // A non-null value shows a new-friend toast.
        superToastModel.newFriendToastLiveData.observe(this, Observer<NewFriendToastData> {
            if (null != it) {
                NewFriendToastInstance(this@HomeActivity).apply {
                    bindData(it)
                    show()
                }
            } else {
                superToastModel.newFriendToastLiveData.setValue(null)
            }
        })
        superToastModel?.toastLiveData?.pkGameMeetLiveData?.observe(this, Observer<PKGameMeetMessage> {
            PkLast3daysInviteToast(this@HomeActivity).bindData(it).show()
        })

        // Game jumps return early while the game list is empty, so each non-null emission of the
        // list re-runs handleIntent on the current intent to retry the pending jump.
        Transfer.getImpl(IPKGameData::class.java).takeGames().observe(this, Observer<List<GameEntity>> { data ->
            data?.let {
                handleIntent(intent)
            }
        })
    }


    /**
     * Shows the root fragment if it is hidden, then pops every fragment above it; false keeps the
     * root itself on the stack.
     */
    private fun popToRoot() {
        val rootFragment = getRootFragment()
        if (rootFragment != null) {
            if (rootFragment.isHidden) {
                rootFragment.showFragment(rootFragment)
            }
            popTo(rootFragment.javaClass, false)
        } else {
            SLog.warn(logTag, "[popToRoot] null root fragment")
        }
    }

    /**
     * Handlers that need the service return early until it is ready, so the current intent is
     * routed again here.
     */
    override fun onSvcReady() {
        SLog.info(logTag, "onSvcReady")
        handleIntent(intent)
    }

    /**
     * Routes the current intent again now that the base root is ready.
     */
    override fun onBaseRootReady() {
        handleIntent(intent)
    }

    /**
     * Order matters. The activity first returns to the root on the game tab, then replaces the
     * stored intent and clears isRestored, because handleIntent reads both. It then handles a
     * login request and finally routes the new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        popToRoot()
        val homeRootFragment = getRootFragment()
        homeRootFragment?.selectGameTab()
        super.onNewIntent(intent)
        // Later retries from onSvcReady, onBaseRootReady or the game-list observer read
        // getIntent(), so the new intent must be stored here.
        setIntent(intent)
        isRestored = false

        if (intent != null) {
            // These extras are written by navigateToLogin.
            if (intent.getBooleanExtra("navigate_to_login", false)) {
                val isShowMsg = intent.getBooleanExtra("navigate_to_login_is_show_msg", false)
                val showMsg = intent.getStringExtra("navigate_to_login_show_msg")
                SLog.info(logTag, "goLoginActivityByForceCause " + isShowMsg + " " + showMsg)
                viewModel.showLoginPage(this@HomeActivity, isShowMsg, showMsg)
            }
        }
        handleIntent(intent)
    }

    /**
     * URI hosts are checked first. When the data is null or its host is not recognised, routing
     * falls back to the jumpType extra. Both paths do nothing for a null intent or while
     * isRestored is set.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent == null || isRestored) {
            return
        }

        val uri = intent.data
        SLog.info(logTag, "onHanderIntent uri: " + uri)

        if (null != uri) {
            when (uri.host) {
                "NVNMatch" -> {
                    // Returns without clearing the URI, so the invite is retried when the
                    // game-list observer fires.
                    if (Transfer.getImpl(IPKGameData::class.java).allGameInfos.isEmpty()) {
                        return
                    }
                    val paths = uri.pathSegments
                    // Expects exactly two path segments. For example, /g1/r7 gives gameId "g1" and
                    // roomId "r7". Any other shape is ignored, but the URI is still cleared below.
                    if (null != paths && paths.size == 2) {
                        val gameId = paths[0]
                        val roomId = paths[1]
                        Transfer.getImpl(IGame::class.java).joinMultiPeopleGameFromInvite(this@HomeActivity, gameId, roomId, "")
                    }

                    // Clearing the data stops later handleIntent calls on this intent from joining
                    // again.
                    intent.data = null
                    return
                }
                "openWeb" -> {
                    val url = uri.getQueryParameter("url")
                    SLog.info(logTag, "openWeb url: " + url)
                    // A link opens only the app's own site (site.example and its subdomains).
                    val webHost = HttpUrl.parse(url ?: "")?.host()
                    // An empty URL or any other host is dropped without opening anything.
                    if (!TextUtils.isEmpty(url) && (webHost == "site.example" || webHost?.endsWith(".site.example") == true)) {
                        Transfer.getImpl(IWeb::class.java).toWebPage(this@HomeActivity, url, "")
                    }
                    // The data is cleared whether or not the page opened.
                    intent.data = null
                    return
                }
            }
        }

        // A missing extra gives 0, which matches no branch, so nothing happens.
        val jumptype = intent.getIntExtra("jumpType", 0)
        SLog.debug(logTag, "jumptype = $jumptype")

        when (jumptype) {
            1 -> handleImJump()
            2 -> handleWebJump()
            3 -> handleMatchJump()
            4 -> handleSingleGameJump()
            5 -> handleAddFriendJump()
            6 -> handlePushJump()
            7 -> {
                // While the service is not ready, this case only logs and leaves the extras in
                // place. Otherwise the room jump is posted 300 ms later on a new Handler.
                if (!Transfer.getImpl(ILogin::class.java).isSvcReady) {
                    SLog.info(logTag, "JUMPE_TYPE_ROOM svc no ready")
                } else {
                    Handler().postDelayed({
                        Transfer.getImpl(IPushJump::class.java).jumpToRoom(this@HomeActivity, intent)
                    }, 300)
                }
            }
            8 -> handleGameNewsJump()
            9 -> handleRedPacketsJump()
            10 -> handleXhCallFansJump()
            else -> {
            }
        }


    }

    /**
     * A missing uid arrives as -1 and is still passed to callFans.
     */
    private fun handleXhCallFansJump() {
        if (!Transfer.getImpl(ILogin::class.java).isSvcReady) {
            SLog.info(logTag, "handlerJumpXunhuanCallFans svc no ready")
            return
        }
        // Removing the extras marks this push as consumed for later handleIntent calls.
        intent.removeExtra("push_id")
        intent.removeExtra("jumpType")
        val uid = intent.getLongExtra("uid", -1)
        SLog.info(logTag, "handlerJumpXunhuanCallFans: uid = $uid")
        Transfer.getImpl(IXhRoomApi::class.java).callFans(this@HomeActivity, uid)
    }

    private fun handleGameNewsJump() {
        if (!Transfer.getImpl(ILogin::class.java).isSvcReady) {
            SLog.info(logTag, "handlerJumpGameNews svc no ready")
            return
        }
        intent.removeExtra("push_id")
        intent.removeExtra("jumpType")
        Transfer.getImpl(IImProvider::class.java).toGameNewsFeed(this@HomeActivity)
    }

    /**
     * Reports the push and consumes its extras; it navigates nowhere.
     */
    private fun handlePushJump() {
        Transfer.getImpl(IPush::class.java).reportJump(intent.getStringExtra("push_id"))
        intent.removeExtra("push_id")
        intent.removeExtra("jumpType")
    }

    /**
     * Runs without a service-ready check.
     */
    private fun handleRedPacketsJump() {
        intent.removeExtra("jumpType")
        Transfer.getImpl(IRedPackets::class.java).toRpBattle(this@HomeActivity, 2, 4)
    }

    private fun handleImJump() {
        // Returns before touching the extras, so a later call such as onSvcReady retries the jump.
        if (!Transfer.getImpl(ILogin::class.java).isSvcReady) {
            SLog.info(logTag, "handerJumpImActivity svc no ready")
            return
        }
        Transfer.getImpl(IPush::class.java).reportJump(intent.getStringExtra("push_id"))
        intent.removeExtra("push_id")
        intent.removeExtra("jumpType")
        val uid = intent.getLongExtra("uid", 0)
        SLog.debug(logTag, "handlerJumpIm: uid = $uid")
        // A missing uid gives 0; in that case the extras are consumed but no chat opens.
        if (uid != 0L) {
            // "chatfrom" is used as an index into ChatFrom.values(), so a missing extra selects
            // the first constant.
            val arguments = ChatArguments.ArgumentBuilder(uid).chatFrom(ChatFrom.values()[intent.getIntExtra("chatfrom", 0)]).build()
            Transfer.getImpl(IImProvider::class.java).toChat(this@HomeActivity, arguments)
        }
    }

    private fun handleWebJump() {
        if (!Transfer.getImpl(ILogin::class.java).isSvcReady) {
            SLog.info(logTag, "handerJumpWeb svc no ready")
            return
        }
        val url = intent.getStringExtra("web_url")
        val needToken = intent.getBooleanExtra("web_needToken", false)
        val isDialog = intent.getBooleanExtra("web_is_dialog", false)
        SLog.debug(logTag, "handerJumpWeb: needToken=$needToken,url=$url,isDialog=$isDialog")
        // With an empty URL, jumpType is not removed and no page opens.
        if (!FP.isEmpty(url)) {
            intent.removeExtra("jumpType")
            val provider = Transfer.getImpl(IWeb::class.java)
            if (isDialog) {
                // A dialog-style page is opened 3000 ms later through TaskScheduler; a normal page
                // opens at once.
                TaskScheduler.a(Runnable { provider.toWebDialog(this@HomeActivity, url, true, true) }, 3000)
            } else {
                provider.toWebPage(this@HomeActivity, url, "")
            }
        }
    }

    private fun handleMatchJump() {
        if (!Transfer.getImpl(ILogin::class.java).isSvcReady) {
            SLog.info(logTag, "handerJumpMatchActivity svc no ready")
            return
        }
        // An empty game list leaves the extras untouched, so the game-list observer can retry the
        // jump.
        if (Transfer.getImpl(IPKGameData::class.java).allGameList.isEmpty()) {

            SLog.info(logTag, "handerJumpMatchActivity all gamelist is empty")
            return
        }
        val gameId = intent.getStringExtra("match_gameid")
        val gameInfoItem = Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(gameId)
        // The push is reported and consumed only when the game id is known; an unknown id stays
        // pending.
        if (gameInfoItem != null) {
            Transfer.getImpl(IPush::class.java).reportJump(intent.getStringExtra("push_id"))
            intent.removeExtra("push_id")
            intent.removeExtra("jumpType")
            SLog.info(logTag, "handerJumpMatchActivity gameid $gameId")
            Transfer.getImpl(IGame::class.java).toGame(this@HomeActivity, gameId!!)
        } else {
            SLog.info(logTag, "handerJumpMatchActivity gameid $gameId is not exist")
        }
    }

    private fun handleSingleGameJump() {
        if (!Transfer.getImpl(ILogin::class.java).isSvcReady) {
            SLog.info(logTag, "handerJumpSingleGameActivity svc no ready")
            return
        }
        // Returns silently while the game list is empty, keeping the extras for a retry.
        if (Transfer.getImpl(IPKGameData::class.java).allGameList.isEmpty()) {
            return
        }
        val singleGamePackageName = intent.getStringExtra("singlegame_gameid")
        // An empty value leaves the extras in place and starts nothing.
        if (!FP.isEmpty(singleGamePackageName)) {
            Transfer.getImpl(IPush::class.java).reportJump(intent.getStringExtra("push_id"))
            intent.removeExtra("push_id")
            intent.removeExtra("jumpType")
            Transfer.getImpl(IGame::class.java).toSingleGame(this@HomeActivity, singleGamePackageName)
        }
    }

    /**
     * Consumes only jumpType before opening the new-friend page.
     */
    private fun handleAddFriendJump() {
        if (!Transfer.getImpl(ILogin::class.java).isSvcReady) {
            SLog.info(logTag, "handerJumpAddFriendPage svc no ready")
            return
        }
        intent.removeExtra("jumpType")
        Transfer.getImpl(INewFriend::class.java).toNewFriendFragment(this@HomeActivity, false)
    }

    override fun onBackPressedSupport() {
        // When the root fragment is on top, finishAffinity closes this activity and every activity
        // below it in the task that shares its affinity; otherwise the top fragment is popped as
        // usual.
        if (SupportHelper.getTopFragment(supportFragmentManager) is HomeRootFragment) {
            ActivityCompat.finishAffinity(this)
        } else {
            super.onBackPressedSupport()
        }
    }

    /**
     * The fetched URL is only logged; popWindow receives just the activity.
     */
    override fun onPopWindowUrlFetch(url: String) {
        SLog.info(logTag, "onPopWindowUrlFetch url: $url")
        Transfer.getImpl(IPopWindow::class.java).popWindow(this@HomeActivity)
    }

    override fun showUpdateDialog() {
        // The provided object is cast to Fragment, added with an empty tag, and the transaction is
        // passed to FragmentationHelper.a.
        val updatePop = Transfer.getImpl(IUpdate::class.java).provideUpdateFragment()
        supportFragmentManager.beginTransaction().apply {
            add(updatePop as Fragment, "")
            FragmentationHelper.a(supportFragmentManager, this)
        }
    }

    /**
     * Shows the level-up dialog over this activity for every notification it receives.
     */
    override fun onUserXhLevelUpNotify(levelUpNotify: XhUserLevelUpNotify) {
        SLog.info(logTag, "onUserXhLevelUpNotify")
        Transfer.getImpl(IPersonLevelInfo::class.java).showPersonLevelDialog(this@HomeActivity, levelUpNotify)
    }

    /**
     * Writing this flag makes the next onCreate after recreation set isRestored, which suppresses
     * replaying the saved intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState?.putBoolean("home_activity_save_instance", true)
    }

    companion object {
        /**
         * Used only as the log tag when navigateToLogin catches an exception.
         */
        private val startupTimeKey = "MainPage.StartupTime"
        private const val happyBeanKey = "HappyBean"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets the start work from any context. The context is still cast
         * to Activity so that overridePendingTransition(0, 0) can turn off the animation.
         */
        fun navigateFrom(context: Context) {
            BootTimer.instance.log("HomeActivity navigateFrom1", "1")
            val intent = Intent(context, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(0, 0)
            BootTimer.instance.log("HomeActivity navigateFrom1", "2")
        }

        /**
         * Starts the caller's intent unchanged, so the caller must target this activity and add
         * any jumpType or URI extras.
         */
        fun navigateWithIntent(context: Context, aIntent: Intent) {
            BootTimer.instance.log("HomeActivity navigateFrom2", "1")
            context.startActivity(aIntent)
            (context as Activity).overridePendingTransition(0, 0)
            BootTimer.instance.log("HomeActivity navigateFrom2", "2")
        }

        /**
         * Sets the three extras that onNewIntent reads to open the login page with an optional
         * message. Any exception, including a failed cast to Activity, is caught and logged.
         */
        fun navigateToLogin(context: Context, isShowMsg: Boolean, msg: String?) {
            BootTimer.instance.log("HomeActivity navigateFrom3", "1")
            try {
                val intent = Intent(context, HomeActivity::class.java)
                intent.putExtra("navigate_to_login", true)
                intent.putExtra("navigate_to_login_is_show_msg", isShowMsg)
                intent.putExtra("navigate_to_login_show_msg", msg)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(0, 0)
            } catch (e: Exception) {
                SLog.error(startupTimeKey, "catch crash", e)
            }

            BootTimer.instance.log("HomeActivity navigateFrom3", "2")
        }
    }

}
