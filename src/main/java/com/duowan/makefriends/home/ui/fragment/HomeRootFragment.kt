/*
 * Hosts the four-tab home screen (game, room, messages, personal) inside a ViewPager that cannot
 * be swiped, plus a right-side drawer and several overlay layers for dialogs and transparent web
 * fragments. The radio tabs and the pager keep each other in sync, and a suppression flag stops
 * their listeners from re-entering one another. Two seconds after the view is created, it starts
 * observing LiveData from other modules and its own view models, driving the unread badge, red
 * dots, dialogs and fragment transactions. initViews registers it with Transfer, and onDestroyView
 * unregisters it. This lets it receive dispatched callbacks such as closeDrawer and the install
 * listener events.
 */
package com.duowan.makefriends.home.ui.fragment

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.app.FragmentationHelper
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.game.IGame
import com.duowan.makefriends.common.provider.game.IRemoteDebug
import com.duowan.makefriends.common.provider.home.api.IDialogManager
import com.duowan.makefriends.common.provider.home.api.IUserProtocol
import com.duowan.makefriends.common.provider.home.callback.IHomeCallback
import com.duowan.makefriends.common.provider.home.callback.IUserProtocolCallback
import com.duowan.makefriends.common.provider.im.api.ISessionProvider
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.pistachio.api.IHappyBean
import com.duowan.makefriends.common.provider.relation.api.IAttention
import com.duowan.makefriends.common.provider.relation.api.IAttentionCacheData
import com.duowan.makefriends.common.provider.relation.callback.IAttentionCallback
import com.duowan.makefriends.common.provider.setting.api.INewUserConfig
import com.duowan.makefriends.common.provider.sign.api.ISign
import com.duowan.makefriends.common.provider.update.api.IUpdate
import com.duowan.makefriends.common.provider.update.callback.IUpdateCallBack
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.debuglog.DebugLogApi
import com.duowan.makefriends.framework.kt.postTaskWithLifecycle
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.widget.RedDotView
import com.duowan.makefriends.framework.ui.widget.SwipeControllableViewPager
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.home.R
import com.duowan.makefriends.home.api.IPopWindow
import com.duowan.makefriends.home.callback.HomeCallback
import com.duowan.makefriends.home.statis.HomeStatis
import com.duowan.makefriends.home.statis.PopWindowStatics
import com.duowan.makefriends.home.ui.viewmodel.FollowViewModel
import com.duowan.makefriends.home.ui.viewmodel.HomeActivityViewModel
import com.duowan.makefriends.home.ui.viewmodel.HomeRootViewModel
import com.silencedut.taskscheduler.TaskScheduler
import java.util.concurrent.TimeUnit

class HomeRootFragment : BaseSupportFragment(), IUpdateCallBack.InstallListener, FollowViewModel.RefreashFollowMeMessageList {

    companion object {
        /**
         * The flag starts as false for each new instance, and initBeforeView sets it to true two
         * seconds later.
         */
        fun create() = HomeRootFragment().apply {
            liveDataAfterCreateView.value = false
        }
    }

    /**
     * Set while a tab's check change is being handled. Nested calls caused by that change return
     * at once: onPageSelected checking other buttons after setCurrentItem is one such case, and
     * the other radio buttons being unchecked is another.
     */
    private var tabCheckSuppressed = false

    private var rootViewModel: HomeRootViewModel? = null

    private var activityViewModel: HomeActivityViewModel? = null

    private var drawerLayout: DrawerLayout? = null

    private var rightContent: FrameLayout? = null

    private var signRedDotToken: RedDotView.Token? = null
    private var roomRedDotToken: RedDotView.Token? = null

    val logger: SLogger = SLoggerFactory.getLogger("HomeRootFragment")

    val liveDataAfterCreateView: SafeLiveData<Boolean> by lazy {
        SafeLiveData<Boolean>()
    }

    override fun getLayoutId(): Int {
        return R.layout.home_fragment_root
    }

    override fun initViews(view: View?) {
        view?.run { initViewPager(this) }

        rootViewModel = ModelProvider.getModel(this, HomeRootViewModel::class.java)
        activityViewModel = ModelProvider.getModel(this, HomeActivityViewModel::class.java)

        rightContent = view?.findViewById(R.id.right_cotent)
        // The drawer works only when the root view is a DrawerLayout. Otherwise drawerLayout stays
        // null, and every drawer call here does nothing.
        drawerLayout = (view as? DrawerLayout)
        // Locked closed, so the user cannot swipe the drawer open. Only openDrawer opens it.
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        drawerLayout?.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerClosed(drawerView: View) {
                // Closing the drawer clears the cached new-fan attentions, dispatches
                // onRedPointShow(1, false) and tells the follow-list listeners that the drawer
                // closed.
                Transfer.getImpl(IAttentionCacheData::class.java).clearNewFansAttentions()
                Transfer.getDispatcher(IAttentionCallback.IRedPointCallback::class.java).onRedPointShow(1, false)
                Transfer.getDispatcher(FollowViewModel.RefreashFollowMeMessageList::class.java).onDrawerClosed()
            }

            override fun onDrawerOpened(drawerView: View) {
                // Opening the drawer requests the dynamic attention state and notifies the
                // follow-list listeners.
                Transfer.getImpl(IAttention::class.java).getDynamicAttentionState()
                Transfer.getDispatcher(FollowViewModel.RefreashFollowMeMessageList::class.java).onDrawerOpened()
            }
        })
        Transfer.subscribe(this)
        Transfer.getImpl(IUserProtocol::class.java).checkAndShowPrivacyDialog(R.id.user_proto_window_layer, this, object : IUserProtocolCallback {
            override fun onSure() {
                //隐私结果协议处理完成通知
            }
        }, true)

    }

    override fun onBackPressedSupport(): Boolean {
        // Back first closes an open drawer and consumes the press. Only a closed drawer lets the
        // base class handle it.
        if (rightContent?.let { drawerLayout?.isDrawerOpen(it) } == true) {
            rightContent?.let { drawerLayout?.closeDrawer(it) }
            return true
        } else {
            return super.onBackPressedSupport()
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)

        // After a 2 second delay, the debug log float layout is added over the activity content,
        // but only when debug logging is enabled.
        postTaskWithLifecycle(this@HomeRootFragment, 2, TimeUnit.SECONDS) {
            if (DebugLogApi.isLogEnabled()) {
                val activity = getActivity()
                DebugLogApi.showFloatLayout(activity!!, activity!!.findViewById<ViewGroup>(android.R.id.content)!!)
            }
        }

    }

    override fun initBeforeView() {
        // After a 2 second delay, liveDataAfterCreateView flips to true, between the IPopWindow
        // and IRemoteDebug lookups.
        postTaskWithLifecycle(this@HomeRootFragment, 2, TimeUnit.SECONDS) {
            Transfer.getImpl(IPopWindow::class.java)
            liveDataAfterCreateView.value = true
            Transfer.getImpl(IRemoteDebug::class.java)
        }

    }

    override fun onSupportVisible() {
        super.onSupportVisible()

        logger.info("onSupportVisible")

        rootViewModel?.logPendingFragmentCount()

        // Each time the root becomes visible, it asks the update module to show its dialog if one
        // is needed.
        Transfer.getImpl(IUpdate::class.java).showUpdateDialogIfNecessary()
    }

    override fun onSupportInvisible() {
        logger.info("[onSupportInvisible]")

        super.onSupportInvisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Observers are registered 2 s after the view is created, so badges and red dots keep
        // their layout state until then.
        postTaskWithLifecycle(this, 2, TimeUnit.SECONDS) {
            observeLiveData()
        }

        // The dialog manager is given this root fragment before the base class handles view
        // creation.
        Transfer.getImpl(IDialogManager::class.java).initRootFragment(this)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // observeNewUser is called on every resume, not only the first.
        rootViewModel?.observeNewUser(this)
    }

    @SuppressLint("SetTextI18n")
    private fun observeLiveData() {
        Transfer.getImpl(ISessionProvider::class.java).getUnReadMsgCount().observe(this, Observer { count ->
            if (count != null) {
                // The badge is hidden for 0 and shows the count up to 99. For example, 42 shows
                // "42" and 150 shows "99+".
                view!!.findViewById<TextView>(R.id.tab_msg_unreadTv)!!.visibility = if (count > 0) View.VISIBLE else View.GONE
                if (count > 99) {
                    view!!.findViewById<TextView>(R.id.tab_msg_unreadTv)!!.text = "99+"
                } else {
                    view!!.findViewById<TextView>(R.id.tab_msg_unreadTv)!!.text = count.toString()
                }
            }
        })

        Transfer.getImpl(ISign::class.java).signData.observe(this, Observer { res ->
            if (res != null) {
                // Sign-in counts as unfinished when any entry has state 1. A token is added to the
                // shared red dot only when sign-in is unfinished and no token is held. Every other
                // emission removes the held token and clears it.
                var finish = true
                for (info in res.infos) {
                    if (info.state == 1) {
                        finish = false
                        break
                    }
                }
                if (!finish && signRedDotToken == null) {
                    signRedDotToken = view?.findViewById<RedDotView>(R.id.home_red_dot)?.addToken()
                } else {
                    view?.findViewById<RedDotView>(R.id.home_red_dot)?.removeToken(signRedDotToken)
                    signRedDotToken = null
                }
            }
        })
        Transfer.getImpl(INewUserConfig::class.java).getIsAiAudioNewUserLiveData().observe(this, Observer {
            SLog.i("HomeRootFragment", "getIsAiAudioNewUserLiveData $it")
            // The room token follows the same add-or-remove rule, driven by the AI audio new-user
            // flag, where null counts as false.
            val showRoomRRedDot = it == true
            if (showRoomRRedDot && roomRedDotToken == null) {
                roomRedDotToken = view?.findViewById<RedDotView>(R.id.home_red_dot)?.addToken()
            } else {
                view?.findViewById<RedDotView>(R.id.home_red_dot)?.removeToken(roomRedDotToken)
                roomRedDotToken = null
            }
        })

        rootViewModel?.showRoomRedDot?.observe(this, Observer { show ->
            show?.let {
                if (show) {
                    view?.findViewById<ImageView>(R.id.iv_red_dot_room)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<ImageView>(R.id.iv_red_dot_room)?.visibility = View.GONE
                }
            }
        })
        Transfer.getImpl(IGame::class.java).getmMyGradeInheritInfo().observe(this, Observer { gradeSeasonInheritInfo ->
            if (gradeSeasonInheritInfo != null) {
                // Any non-null grade inheritance info opens the inheritance dialog for the
                // logged-in user's uid.
                Transfer.getImpl(IGame::class.java).toShowPersonSegmentInheritDialog(context, Transfer.getImpl(ILogin::class.java).getMyUid(), gradeSeasonInheritInfo)
            }
        })
        rootViewModel?.toAddAndHideFragment?.observe(this, Observer {
            // These three observers add a web fragment hidden, show it or remove it, following
            // whatever the root view model emits.
            it?.run { addAndHideWebTransparentFragment(this) }
        })
        rootViewModel?.toShowFragment?.observe(this, Observer {
            it?.run { showWebTransparentFragment(this) }
        })
        rootViewModel?.toRemoveFragment?.observe(this, Observer {
            it?.run { removeWebTransparentFragment(this) }
        })
        activityViewModel?.loginAwardDialogShow?.observe(this, Observer {
            if (it == null) {
                return@Observer
            }
            // The login award dialog is shown only for task status 3 when the task has not hit its
            // maximum times. Both amounts are converted to Int.
            if (it.taskStatus == 3 && !it.isTaskMaxTimes()) {
                SLog.i("HappyBean.HomeRootFragment", "showLoginAwardDialog")
                Transfer.getImpl(IHappyBean::class.java).showLoginAwardDialog(childFragmentManager, R.id.activity_window_layer, it.nextAmount.toInt(), it.amount.toInt())
            }
        })
        rootViewModel?.startFragment?.observe(this, Observer {
            it?.run { startFragment(this) }
        })
        rootViewModel?.toHomeRootFragment?.observe(this, Observer {
            if (it == true) {
                // A true value pops the stack back to this root fragment, which itself stays.
                popTo(HomeRootFragment::class.java, false)
            }
        })
        Transfer.getImpl(ISign::class.java).popupSignDialog.observe(this, Observer {
            // The popup flag is cleared and the sign-in show is reported before the dialog call is
            // handed to TaskScheduler with 1000.
            if (it != null && it) {
                Transfer.getImpl(ISign::class.java).clearPopupSignDialog()
                var homeStatis = HomeStatis.getInstance(AppContext.applicationContext)
                homeStatis.getHomeReport().showSignin(1)
                TaskScheduler.a({ Transfer.getImpl(ISign::class.java).showDialogInContainer(R.id.signin_window_layer, supportFragment.childFragmentManager) }, 1000)
            }
        })

    }

    private fun startFragment(fragment: BaseSupportFragment) {
        logger.info("startFragment " + fragment)
        // A fragment that is already added is only logged, never started twice.
        if (fragment.isAdded) {
            logger.info("startFragment is added")
        } else {
            val transaction = childFragmentManager.beginTransaction()
            start(fragment)
            FragmentationHelper.a(childFragmentManager, transaction)
        }
    }

    private fun initViewPager(view: View) {
        // Four empty slots, one per tab, are created only once. The adapter fills them on demand,
        // so a recreated view reuses existing page instances.
        if (fragments.isEmpty()) {
            fragments.add(null)
            fragments.add(null)
            fragments.add(null)
            fragments.add(null)
        }
        val pager: SwipeControllableViewPager = view.findViewById(R.id.home_pager)!!
        val tabGame: RadioButton = view.findViewById(R.id.tab_game)!!
        val tabRoom: RadioButton = view.findViewById(R.id.tab_room)!!
        val tabMsg: RadioButton = view.findViewById(R.id.tab_msg)!!
        val tabMe: RadioButton = view.findViewById(R.id.tab_me)!!

        // Swiping is off, so pages change only through the tabs or code.
        pager.setSwipeEnabled(false)
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps the radio buttons matching the page, including pages set from code.
            override fun onPageSelected(position: Int) {
                logger.info("[onPageSelected] position: " + position)
                tabGame.isChecked = position == 0
                tabRoom.isChecked = position == 1
                tabMsg.isChecked = position == 2
                tabMe.isChecked = position == 3
            }
        })
        pager.setAdapter(HomePagerAdapter(childFragmentManager))
        val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->
            if (tabCheckSuppressed) return@OnCheckedChangeListener
            tabCheckSuppressed = true

            if (isAdded) {
                // Only a button becoming checked moves the pager. Unchecking just resets the flag.
                // Each tab also sends its own report or dispatch.
                if (isChecked) {
                    when (compoundButton.id) {
                        R.id.tab_game -> {
                            pager.setCurrentItem(0, false)
                        }
                        R.id.tab_room -> {
                            pager.setCurrentItem(1, false)
                            HomeStatis.getInstance(activity)
                                    .voiceRoomAndCardReport
                                    .reportEnter("voice_room_ent",
                                            1)
                        }
                        R.id.tab_msg -> {
                            pager.setCurrentItem(2, false)
                            Transfer.getDispatcher(HomeCallback.MsgCenterTabClick::class.java).onMsgCenterTabClick()
                            HomeStatis.getInstance(activity)
                                    .homeReport
                                    .reportFunctionClick("message_click", "")
                        }
                        R.id.tab_me -> {
                            pager.setCurrentItem(3, false)
                            HomeStatis.getInstance(activity)
                                    .homeReport
                                    .reportFunctionClick("personal_click", "")
                        }
                    }
                }
                // The flag is cleared only within the isAdded branch.
                tabCheckSuppressed = false
            }
        }

        tabGame.setOnCheckedChangeListener(onCheckedChangeListener)
        tabMsg.setOnCheckedChangeListener(onCheckedChangeListener)
        tabMe.setOnCheckedChangeListener(onCheckedChangeListener)
        tabRoom.setOnCheckedChangeListener(onCheckedChangeListener)

        val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                Transfer.getDispatcher(IHomeCallback.RoomTabDoubleClick::class.java).onRoomTabDoubleClick()
                return super.onDoubleTap(e)
            }
        })
        // The room tab's touches go through the gesture detector, so a double tap dispatches
        // onRoomTabDoubleClick.
        tabRoom.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }

        pager.setCurrentItem(0, false)
        // A limit of 3 keeps all four pages alive once they are created.
        pager.setOffscreenPageLimit(3)
        tabRoom.setOnClickListener {
        }
    }

    val fragments = ArrayList<Fragment?>()

    inner class HomePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(i: Int): Fragment? {
            // Caches each page in fragments, so createFragment runs once per slot. Indexes above 3
            // give null.
            fragments[i] = fragments[i] ?: createFragment(i)
            return fragments[i]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    private fun createFragment(i: Int): Fragment? {
        return when (i) {
            0 -> GameFragment()
            1 -> RoomFragment()
            2 -> MsgCenterFragment()
            3 -> PersonalCenterFragment()
            else -> null
        }
    }

    fun selectGameTab() {
        // Checking the button fires the tab listener, which moves the pager. Nothing happens
        // before the view exists or once the fragment is detached.
        if (isAdded && view?.findViewById<RadioButton>(R.id.tab_game) != null) {
            view!!.findViewById<RadioButton>(R.id.tab_game)!!.isChecked = true
        }
    }

    fun selectMsgTab() {
        if (isAdded && view?.findViewById<RadioButton>(R.id.tab_msg) != null) {
            view!!.findViewById<RadioButton>(R.id.tab_msg)!!.isChecked = true
        }
    }

    fun selectRoomTab() {
        if (isAdded && view?.findViewById<RadioButton>(R.id.tab_room) != null) {
            view!!.findViewById<RadioButton>(R.id.tab_room)!!.isChecked = true
        }
    }

    fun addAndHideWebTransparentFragment(fragment: BaseSupportFragment) {
        logger.info("addAndHideWebTransparentFragment fragment: " + fragment)
        if (fragment.isAdded) {
            logger.info("addAndHideWebTransparentFragment is added")
        } else {
            val transaction = childFragmentManager.beginTransaction()
            // Added hidden to the activity window layer, with its hash code string as the tag, so
            // a later toShowFragment emission can reveal it.
            transaction.add(R.id.activity_window_layer, fragment, fragment.hashCode().toString())
            transaction.hide(fragment)
            FragmentationHelper.a(childFragmentManager, transaction)
        }
    }

    private fun showWebTransparentFragment(fragment: BaseSupportFragment) {
        logger.info("showWebTransparentFragment")
        // Each show reports both the popup_show click and a "show" pop-window event.
        HomeStatis.getInstance(activity).homeReport.reportFunctionClick("popup_show", "")
        PopWindowStatics.instance.getPopWindowReport().report("show")
        val transaction = childFragmentManager.beginTransaction()
        transaction.show(fragment)
        FragmentationHelper.a(childFragmentManager, transaction)
    }

    private fun removeWebTransparentFragment(fragment: BaseSupportFragment) {
        logger.info("removeWebTransparentFragment: " + fragment)
        PopWindowStatics.instance.getPopWindowReport().report("close_click")
        val transaction = childFragmentManager.beginTransaction()
        transaction.remove(fragment)
        FragmentationHelper.a(childFragmentManager, transaction)
    }

    override fun onDestroyView() {
        // Unsubscribes before the base teardown, so dispatched callbacks stop once the view is
        // going away.
        Transfer.unSubscribe(this)
        super.onDestroyView()
        logger.info("[onDestroyView]")
    }

    fun isGameTabChecked(): Boolean {
        return view?.findViewById<RadioButton>(R.id.tab_game)?.isChecked ?: false
    }

    fun openDrawer() {
        // This equals false only when both views exist and the drawer is closed. A null drawer or
        // content makes it false, so nothing opens.
        val needOpen = rightContent?.let { drawerLayout?.isDrawerOpen(it) } == false
        if (needOpen) {
            rightContent?.let { drawerLayout?.openDrawer(it) }
        }
    }

    override fun closeDrawer() {
        val needClose = rightContent?.let { drawerLayout?.isDrawerOpen(it) } == true
        if (needClose) {
            rightContent?.let { drawerLayout?.closeDrawer(it) }
        }
    }

    override fun onDownloadApkFinish() {
        // The update dialog appears at once only when this root is visible. Otherwise
        // onSupportVisible shows it later.
        if (isSupportVisible()) {
            Transfer.getImpl(IUpdate::class.java).showUpdateDialogIfNecessary()
        }
    }

    override fun onInstallFail() {

    }

    override fun isRootPaddingTop(): Boolean {
        // Tells the base class not to add top padding to this root.
        return false
    }

    override fun onDrawerClosed() {

    }

    override fun onDrawerOpened() {

    }
}
