/*
 * Runs a sign-in panel that shows seven daily check-in items, the user's bean and wallet balances,
 * and a swipeable stack of red-packet cards built from recommended users. initViews binds the
 * views, arms a one-shot layout listener and calls observeData, which subscribes to sign data,
 * sign results and balance LiveData. Each sign-data update rebinds the day items and re-runs the
 * highlight, which waits until the layout pass sets layoutReady. Day clicks are routed through
 * apiSignInner by sign status, and a sign result opens an award dialog whose confirmation may
 * navigate elsewhere. The card stack is governed by cardLocked, which the card switch listener,
 * lockTheView and vanishRedpackCard flip, and by a trailing placeholder card appended after the
 * user cards.
 */
package com.duowan.makefriends.signin

import android.arch.lifecycle.Observer
import android.os.Build
import android.support.v4.app.FragmentManager
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.friend.IFriend
import com.duowan.makefriends.common.provider.game.IGame
import com.duowan.makefriends.common.provider.home.api.IHome
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.pistachio.api.IHappyBean
import com.duowan.makefriends.common.provider.pistachio.api.ITaskPage
import com.duowan.makefriends.common.provider.redpackets.IRedPackets
import com.duowan.makefriends.common.provider.redpackets.data.EStealStatus
import com.duowan.makefriends.common.provider.redpackets.data.StealCandidate
import com.duowan.makefriends.common.provider.sign.api.ISign
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.common.ui.privilege.AvatarFrameHead
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.ColdTimer
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.util.ViewUtils
import com.duowan.makefriends.signin.api.ISignInner
import com.duowan.makefriends.signin.statics.SigninStatics
import com.duowan.makefriends.signin.ui.view.SignDialogItem2View
import com.duowan.makefriends.signin.ui.view.SignDialogItemView
import com.duowan.makefriends.signin.ui.view.cardview.CardDataItem
import com.duowan.makefriends.signin.ui.view.cardview.CardItemView
import com.duowan.makefriends.signin.ui.view.cardview.CardSlidePanel
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap

/**
 * 签到对话框，在redpackPanel里展示红包卡片
 */
class SignDialog : DialogLikeSupportFragment(), ISignInner.IRedpackCard {
    companion object {
        private const val TAG = "SignIn.SignDialog"

        /**
         * Creates a new instance on each call and shows it through the given support root; no
         * single-instance check is made here.
         */
        fun show(support: IFragmentSupport) {
            SignDialog().showInRoot(support)
        }

        /**
         * Same as show, but passes index and manager to the inherited show(index, manager).
         */
        fun showAt(index: Int, manager: FragmentManager?) {
            SignDialog().show(index, manager)
        }
    }

    private var todaySelectedParent: View? = null
    private var todaySelected: View? = null
    private var signContinuView: TextView? = null
    private var happyBeanCountView: TextView? = null
    private var moneyCountView: TextView? = null
    private var avatarHead: AvatarFrameHead? = null
    /**
     * Set only by the one-shot global layout callback; highlightToday returns early while it is
     * false, because the view bounds are not measured yet.
     */
    private var layoutReady = false
    private var redpackHoldplace: View? = null
    private var go2PlayButton: TextView? = null
    private var redpackPanel: CardSlidePanel? = null
    /**
     * Starts true. onShow sets it back to true when the front card's data is ready, and
     * onCardVanish clears it when the last user card leaves.
     */
    private var cardLocked = true
    /**
     * Lazily created id-to-view cache used by findChildView; cleared in onDestroyView.
     */
    private var viewCache22: HashMap<Int, View>? = null

    private val apiSign: ISign by lazy { Transfer.getImpl(ISign::class.java) }
    private val apiSignInner: ISignInner by lazy { Transfer.getImpl(ISignInner::class.java) }
    /**
     * A 2-second ColdTimer shared by all day items, so repeated taps inside the interval are
     * dropped before any request is sent.
     */
    val clickItemColdTimer: ColdTimer by lazy { ColdTimer(2 * 1000) }

    /**
     * Card subtitles, picked by card position; showRedpackCards caps user cards at five, which
     * matches the five entries here.
     */
    val hintList = arrayListOf("偶遇有钱人一枚", "偷一偷你也很富有", "悄咪咪偷个红包", "听说TA很有钱哦", "不认识？偷个红包就认识了")

    override fun getLayoutId(): Int {
        return R.layout.sign_dialog_layout
    }

    override fun initViews(view: View?) {
        super.initViews(view)

        // Pushes the content below the status bar by its height.
        view?.setPadding(0, DimensionUtil.getStatusBarHeight(), 0, 0)

        weekDayView[0] = view?.findViewById(R.id.day_sign_item1)
        weekDayView[1] = view?.findViewById(R.id.day_sign_item2)
        weekDayView[2] = view?.findViewById(R.id.day_sign_item3)
        weekDayView[3] = view?.findViewById(R.id.day_sign_item4)
        weekDayView[4] = view?.findViewById(R.id.day_sign_item5)
        weekDayView[5] = view?.findViewById(R.id.day_sign_item6)
        seventhDayItem = view?.findViewById(R.id.day_sign_item7)

        todaySelectedParent = view?.findViewById(R.id.today_selected_parent)
        todaySelected = view?.findViewById(R.id.today_selected)
        // Closing goes through setBlockClickArg, so Transfer.unregister runs before the inherited
        // logic.
        view?.findViewById<View>(R.id.close)?.setOnClickListener { setBlockClickArg() }
        signContinuView = view?.findViewById(R.id.sign_continu)
        happyBeanCountView = view?.findViewById(R.id.happybean_count)
        moneyCountView = view?.findViewById(R.id.money_count)
        avatarHead = view?.findViewById(R.id.head_img)

        // Armed before the data observers, so the first highlight can run once the day items have
        // bounds.
        waitForLayout()

        redpackHoldplace = view?.findViewById(R.id.redpack_area_holdplace)
        go2PlayButton = view?.findViewById(R.id.go2play)

        go2PlayButton?.setOnClickListener {
            val game = Transfer.getImpl(IGame::class.java)
            // Opens the game page from the activity's default root with the same "-1024" argument
            // that jumpType 3 uses below.
            game.toGame((supportDelegate.activity as BaseSupportActivity).defaultRoot, "-1024")
        }

        redpackPanel = view?.findViewById(R.id.redpack_area)
        redpackPanel?.setOnTouchListener { _, _ ->
            // 未锁定时消费触摸事件，面板不响应滑动
            !cardLocked
        }
        redpackPanel?.setCardSwitchListener(object : CardSlidePanel.CardSwitchListener {
            // Each time a card comes to the front, the first entry of viewList is taken as that
            // card. It plays its animation and re-locks the panel only when its data is ready,
            // which the trailing placeholder (ready=false) is not. It also re-enables the sliding
            // that lockTheView or vanishRedpackCard disabled.
            override fun onShow(index: Int) {
                (redpackPanel?.viewList?.get(0) as? CardItemView)?.let {
                    it.playRedpackAnimation()
                    if (it.dataItem.ready) {
                        cardLocked = true
                    }
                    redpackPanel?.slideEnabled = true
                }
                SLog.i(TAG, "showCard ========$cardLocked")
            }

            override fun onCardVanish(index: Int, type: Int) {
                // dataList ends with the placeholder card, so size - 2 is the last user card. For
                // example, three users plus the placeholder give size 4, and vanishing index 2
                // unlocks the panel.
                if (index == redpackPanel?.dataList?.size?.minus(2)) {
                    cardLocked = false
                    SLog.i(TAG, "vanishRedpackCard last ========$cardLocked")
                }
            }
        })

        // Gives every day item a reference back to this fragment; the items get their data later,
        // in observeData.
        for (item in weekDayView) {
            item?.fragment = this
        }
        seventhDayItem?.fragment = this

        observeData()
    }

    /**
     * Resets layoutReady and registers a listener that removes itself on the first global layout,
     * then marks the layout ready and re-runs highlightToday. Also called from showRedpackCards,
     * because showing the card panel changes the layout and the highlight must be recomputed
     * afterwards.
     */
    private fun waitForLayout() {
        layoutReady = false
        todaySelectedParent?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // removeOnGlobalLayoutListener exists from API 16; older devices use the
                    // deprecated name.
                    todaySelectedParent?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                } else {
                    //noinspection deprecation
                    todaySelectedParent?.viewTreeObserver?.removeGlobalOnLayoutListener(this)
                }
                layoutReady = true
                highlightToday()
            }
        })
    }

    /**
     * 把高亮视图移到指定日期的签到项上，并设置该项的选中背景。
     */
    private fun highlightDay(day: Int) {

        // Highlight coordinates are relative to this parent; without it there is nothing to
        // position against.
        val layoutTransition: View? = todaySelectedParent
        if (layoutTransition == null) {
            return
        }
        // bkSelect goes on the floating highlight view and bkSelectRes on the day item itself; a
        // day outside 1..7 leaves both at 0.
        var bkSelect = 0
        var bkSelectRes = 0
        when (day) {
            1 -> {
                bkSelect = R.drawable.sign_selector_sign_item_selected_leftright_bottom
                bkSelectRes = R.drawable.sign_selector_sign_item_bk_select
            }
            2 -> {
                bkSelect = R.drawable.sign_selector_sign_item_selected_lefttop
                bkSelectRes = R.drawable.sign_selector_sign_item_bk_lefttop_select
            }
            3 -> {
                bkSelect = R.drawable.sign_selector_sign_item_selected
                bkSelectRes = R.color.signin_item_select_bk
            }
            4 -> {
                bkSelect = R.drawable.sign_selector_sign_item_selected_righttop
                bkSelectRes = R.drawable.sign_selector_sign_item_bk_righttop_select
            }
            5 -> {
                bkSelect = R.drawable.sign_selector_sign_item_selected
                bkSelectRes = R.color.signin_item_select_bk
            }
            6 -> {
                bkSelect = R.drawable.sign_selector_sign_item_selected
                bkSelectRes = R.color.signin_item_select_bk
            }
            7 -> {
                bkSelect = R.drawable.sign_selector_sign_item_selected
                bkSelectRes = R.color.signin_item_select_bk
            }

        }

        // Days 2..7 map to weekDayView[day - 2], so day 4 picks weekDayView[2] and day 7 picks
        // weekDayView[5]; day 1, or any other value, picks seventhDayItem.
        val currentHighlightView: RelativeLayout? = if (day in 2..7) weekDayView[day - 2] else seventhDayItem
        currentHighlightView?.let {
            // Grows the item's bounds by 3dp on every side. For example, an item at left 100 with
            // width 200 px, where 3dp = 9 px, ends up at left 91 with width 218.
            val rect = ViewUtils.getBoundsRelativeTo(currentHighlightView, layoutTransition)
            val expand = DimensionUtil.dipToPx(3f)
            rect.left -= expand
            rect.right += expand
            rect.top -= expand
            rect.bottom += expand
            // Position is set through x/y and size through the current LayoutParams, both taken
            // from the expanded rect.
            val params: ViewGroup.LayoutParams? = todaySelected?.layoutParams
            todaySelected?.x = rect.left.toFloat()
            todaySelected?.y = rect.top.toFloat()
            params?.width = rect.right - rect.left
            params?.height = rect.bottom - rect.top
            todaySelected?.visibility = View.VISIBLE
            todaySelected?.setBackgroundResource(bkSelect)
            currentHighlightView.setBackgroundResource(bkSelectRes)
        }
    }

    /**
     * Counts of 10000 or more are shown in units of 万 with one decimal: 12345 becomes 1.2345 and
     * formats as "1.2万", while 10000 gives "1.0万". Smaller counts print as plain integers.
     */
    private fun formatCount(count: Long): String {
        val text: String
        if (count >= 10000) {
            text = DecimalFormat("#.0万").format(count / 10000.0)
        } else {
            text = count.toString()
        }
        return text
    }

    private fun highlightToday() {
        if (!layoutReady) {
            // 布局尚未完成，无法计算高亮位置
            return
        }

        // checkinDays % 7 + 1 gives the day to highlight: 3 check-ins give day 4, and 0 or 7 give
        // day 1.
        val data = apiSignInner.signData.value
        if (data != null) {
            highlightDay((data.checkinDays % 7) + 1)
        }
    }

    private fun observeData() {

        // Registers this fragment with Transfer; paired with Transfer.unregister in
        // setBlockClickArg and getTargetDelegate.
        Transfer.register(this)
        // These lifecycle-bound observers update the balance and avatar views; null values are
        // ignored.
        Transfer.getImpl(IHappyBean::class.java).getHappyBeanCount().observe(this, Observer {
            if (it == null) return@Observer
            happyBeanCountView?.text = formatCount(it)
        })
        // The avatar observer is attached only if the head view was found.
        avatarHead?.let { head ->
            Transfer.getImpl(IPersonal::class.java).getMyUserInfo().observe(this, Observer {
                it?.let { userInfo ->
                    head.loadAvatarFrame(this@SignDialog, userInfo.uid, userInfo.portrait)
                }
            })
        }

        apiSignInner.signData.observe(this, Observer { data ->
            if (data == null) return@Observer

            // Continuous days are substituted into an HTML string resource and rendered with
            // Html.fromHtml.
            signContinuView?.text = Html.fromHtml(getString(R.string.sign_sign_continus_days, data.continuousDays))

            // Re-run on every update because the highlighted day comes from signData; it does
            // nothing until the layout is ready.
            highlightToday()

            // Day items are bound only when exactly seven day infos arrive; any other size leaves
            // the items as they were.
            if (data.infos.size == 7) {

                // Shared click handler. It maps the clicked view to a day (weekDayView[i] is day
                // i+1, seventhDayItem is day 7) and acts on apiSignInner.getSignStatus(day);
                // statuses other than 1, 2 and 3 do nothing.
                val itemClick = fun(v: View) {
                    if (!clickItemColdTimer.checkInterval()) {
                        var day = -1
                        for (i in 0 .. weekDayView.size - 1) {
                            if (v == weekDayView[i]) {
                                day = i + 1
                                break;
                            }
                        }
                        if (day == -1 && v == seventhDayItem) {
                            day = 7
                        }
                        if (day != -1) {
                            val signStatus = apiSignInner.getSignStatus(day)
                            val cost = apiSignInner.getCost(day)
                            when (signStatus) {
                                // 可签到
                                1 -> {
                                    SigninStatics.getInstance(AppContext.applicationContext).report.signIn(1)
                                    apiSignInner.sendCheckinOpReq(day)
                                }
                                // 明天才能签到
                                2 -> {
                                    ToastUtil.showStringResToast(R.string.sign_signin_tomorrow)
                                }
                                // 可补签
                                3 -> {
                                    SigninStatics.getInstance(AppContext.applicationContext).report.signIn(2)
                                    // A non-zero cost goes through a dialog that receives the cost
                                    // and the day; a zero cost sends the check-in request
                                    // directly.
                                    if (cost != 0) {
                                        apiSignInner.showSignFillDialog(this, cost, day)
                                    } else {
                                        apiSignInner.sendCheckinOpReq(day)
                                    }
                                }
                            }

                        }
                    }
                }

                // Infos 0..5 go to the six weekDayView items, and only the first gift of each is
                // shown. An entry with no gifts is skipped, so its item gets no data and no click
                // handler.
                for (i in 0 .. data.infos.size - 2) {
                    if (data.infos.get(i).gifts.isNotEmpty()) {
                        val dayItem = weekDayView[i]
                        if (dayItem != null) {
                            dayItem.setGiftIcon(data.infos.get(i).gifts.get(0).giftIcon)
                            dayItem.setGiftName(data.infos.get(i).gifts.get(0).title)
                            dayItem.setDayTag(data.infos.get(i).tag)
                            dayItem.setSignStatus(data.infos.get(i).state)
                            dayItem.setOnClickSign(itemClick)
                        }
                    }
                }
                seventhDayItem?.let {
                    // The seventh item takes the whole gift list of info 6, not just the first
                    // gift, and is bound even when that list is empty.
                    it.setGifts(data.infos.get(6).gifts)
                    it.setDayTag(data.infos.get(6).tag)
                    it.setSignStatus(data.infos.get(6).state)
                    it.setOnClickSign(itemClick)
                }
            }
        })

        // 签到结果
        apiSign.signRes.observe(this, Observer { data ->
            if (data == null) return@Observer

            val lists = data.gifts

            val giftIcons = ArrayList<String>()
            val giftNames = ArrayList<String>()
            for (item in lists) {
                giftIcons.add(item.giftIcon)
                giftNames.add(item.title)
            }

            // jumpType 5 hides the gift list in the award dialog; every other type shows it.
            val showGifts = if (data.jumpType != 5) 1 else 0
            // The title depends on the last signed day, and the callback receives whether the user
            // confirmed.
            apiSignInner.showSignAwardDialog(this@SignDialog, buildDayTitle(apiSignInner.getLastSignDay()), giftIcons, giftNames, data.tips, showGifts) {
                if (it) {
                    SLog.i(TAG, "click sure , jump type=" + data.jumpType)
                    val root = defaultRoot
                    if (root != null) {
                        // Jump targets by type: 1 opens a web page at jumpUrl, 2 a random room, 3
                        // the game page and 4 the mall page. Other types, or a null defaultRoot,
                        // lead to no navigation.
                        when (data.jumpType) {
                            1 -> {
                                Transfer.getImpl(IWeb::class.java).toWebPage(root, data.jumpUrl, "")
                            }
                            2 -> {
                                // 进入随机房间
                                Transfer.getImpl(IHome::class.java).randJumpRoom(root)
                            }
                            3 -> {
                                Transfer.getImpl(IGame::class.java).toGame(root, "-1024")
                            }
                            4 -> {
                                Transfer.getImpl(ITaskPage::class.java).startMallPage(root, 2)
                            }
                        }
                    }
                }
            }
        })

        apiSignInner.signResResult.observe(this, Observer {
            if (it == null) return@Observer
            // 9601 is the only result code handled here; it opens the not-enough-beans dialog.
            if (it == 9601) {
                Transfer.getImpl(IHappyBean::class.java).showHappyBeanNotEnoughDialog(this, "开心豆不足，快去玩游戏赢点吧！")
            }
        })

        val recommendedUsers = Transfer.getImpl(IRedPackets::class.java).getDailyRecommendedUser()
        // One-shot observer: it removes itself on the first delivery, null or not, and is not tied
        // to this fragment's lifecycle. A null list leaves the red-packet area unchanged, and an
        // empty list hides the placeholder area.
        recommendedUsers.observeForever(object : Observer<List<StealCandidate>?> {
            override fun onChanged(data: List<StealCandidate>?) {
                recommendedUsers.removeObserver(this)

                if (data != null) {
                    if (data.isNotEmpty()) {
                        showRedpackCards(data)
                        SigninStatics.getInstance(AppContext.applicationContext).report.showRedpacket()
                    } else {
                        redpackHoldplace?.visibility = View.GONE
                    }
                }
            }
        })

        Transfer.getImpl(IRedPackets::class.java).getMyWallet().observe(this, Observer {
            // The wallet value is divided by 100 before display, so 1234 is shown as 12.34.
            moneyCountView?.text = it?.let { it -> it.toDouble() / 100 }.toString()
        })


    }

    /**
     * Locks the card stack and disables sliding; onShow turns sliding back on when the next card
     * shows.
     */
    override fun lockTheView() {
        cardLocked = true
        redpackPanel?.slideEnabled = false
        SLog.i(TAG, "lockTheView ========$cardLocked")
    }

    /**
     * Unlocks the stack, disables manual sliding and dismisses the front card through
     * vanishOnBtnClick(1). onCardVanish and onShow then update the lock for the next card.
     */
    override fun vanishRedpackCard() {
        cardLocked = false
        redpackPanel?.slideEnabled = false
        SLog.i(TAG, "vanishRedpackCard before========")
        redpackPanel?.vanishOnBtnClick(1)
    }

    /**
     * Builds the card stack from recommended users. Candidates whose status code is 2 count as
     * already vanished, and with five or more of them the panel stays hidden while the placeholder
     * area shows. Otherwise only status-1 candidates who are not friends are kept, capped at 5
     * minus the vanished count; for example, two vanished leave room for three cards.
     */
    fun showRedpackCards(list: List<StealCandidate>) {
        var vanishCount = 0
        val lists = ArrayList<CardDataItem>()
        val stolenUidFiltered = ArrayList<Long>()
        val inputList = list.toList()
        inputList.forEach {
            if (EStealStatus.toCode(it.status) == 2) {
                vanishCount++
            }
        }

        if (vanishCount < 5) {
            // Showing the panel changes the layout, so the day highlight is re-armed to be
            // recomputed after the next layout pass.
            waitForLayout()
            redpackHoldplace?.visibility = View.INVISIBLE
            redpackPanel?.visibility = View.VISIBLE

            val fitlerList = ArrayList<StealCandidate>()
            inputList.forEach {
                if (EStealStatus.toCode(it.status) == 1) {
                    fitlerList.add(it)
                }
            }
            for (i in 0 .. fitlerList.size-1) {
                if (!Transfer.getImpl(IFriend::class.java).isFriend(fitlerList.get(i).uid)){
                    stolenUidFiltered.add(fitlerList.get(i).uid)
                }
            }

            val maxCount = 5 - vanishCount
            val players = if (stolenUidFiltered.size >= maxCount) stolenUidFiltered.subList(0, maxCount) else stolenUidFiltered
            // User infos are fetched for the chosen uids, and the cards are filled once, in a
            // self-removing observer like the one in observeData.
            val userInfos = Transfer.getImpl(IPersonal::class.java).getListUserInfo(players, true)
            userInfos.observeForever(object : Observer<List<UserInfo>?> {
                override fun onChanged(data: List<UserInfo>?) {
                    userInfos.removeObserver(this)
                    if (data != null && data.isNotEmpty()) {
                        // index follows the order of the returned infos and selects the subtitle
                        // from hintList; uid becomes the card's redpackId.
                        var index = 0
                        for (item in data) {
                            val item = CardDataItem().apply {
                                avatarUrl = item.portrait
                                name = item.nickname
                                subTitle = hintList.get(index)
                                redpackId = item.uid
                            }
                            lists.add(item)
                            index++
                        }
                    }

                    // A trailing placeholder card with ready=false and stolen=true is always
                    // appended, even when no user info arrived, so the panel gets at least one
                    // card; onCardVanish relies on it being last.
                    val item = CardDataItem()
                    item.ready = false
                    item.stolen = true
                    lists.add(item)
                    redpackPanel?.fillData(lists.toList())
                }
            })
        } else {
            redpackHoldplace?.visibility = View.VISIBLE
        }
    }

    /**
     * Unregisters from Transfer before running the inherited behaviour; the close button calls
     * this.
     */
    override fun setBlockClickArg() {
        Transfer.unregister(this)
        super.setBlockClickArg()
    }

    /**
     * Also unregisters from Transfer before the inherited call, so either exit path ends the
     * registration made in observeData.
     */
    override fun getTargetDelegate() {
        Transfer.unregister(this)
        super.getTargetDelegate()
    }

    override fun onBackPressedSupport(): Boolean {
        return false
    }

    /**
     * Only day 7 gets the completion title; any other value, including 0 or an out-of-range day,
     * gets the generic one.
     */
    private fun buildDayTitle(day: Int): String {
        var title = when (day) {
            7 -> "恭喜完成7天签到"
            else -> "恭喜获得"
        }
        return title
    }

    override fun clearViewCache() {
        viewCache22?.clear()
    }

    /**
     * Looks the id up in the cache first; on a miss it searches the fragment's root view and
     * caches only non-null results. Returns null when the fragment has no view.
     */
    override fun findChildView(id: Int): View? {
        if (viewCache22 == null) {
            viewCache22 = HashMap()
        }
        var view = viewCache22?.get(id)
        if (view == null) {
            view = this.view
            if (view == null) return null
            view = view.findViewById(id)
            view?.let { viewCache22?.put(id, it) }
        }
        return view
    }

    /* 前六天的签到项，第七天单独使用 seventhDayItem */
    private val weekDayView: Array<SignDialogItemView?> by lazy { Array<SignDialogItemView?>(6, { null }) }

    /**
     * Seventh-day item, a different view type from the first six; it is bound from info 6, and
     * highlightDay also picks it for day 1.
     */
    private var seventhDayItem: SignDialogItem2View? = null

    /**
     * Clears the view cache so that findChildView cannot return views from the destroyed
     * hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
