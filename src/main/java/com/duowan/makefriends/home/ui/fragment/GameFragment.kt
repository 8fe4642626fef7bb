/*
 * Shows the home game list, slides a quick-game button partly off screen while the list scrolls,
 * and reports which list modules and recommended items are on screen. initViews must assign the
 * lateinit views before initBeforeView attaches the scroll listener that uses them. While the list
 * scrolls, the listener folds the button and blocks its clicks. When scrolling goes idle, it posts
 * message 122 with a 1.5 second delay, and the handler unfolds the button and allows clicks again.
 * Visibility reports are built once as Runnables and then submitted to the RxJava computation
 * scheduler each time they are needed. They are gated by the started flag, which the lifecycle
 * callbacks keep, together with the user visible hint.
 */
package com.duowan.makefriends.home.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.game.IGame
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.ui.widget.customview.CustomGameLabelGroup
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.ViewUtils
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.home.R
import com.duowan.makefriends.home.api.IHomeComponentData
import com.duowan.makefriends.home.api.IPopWindow
import com.duowan.makefriends.home.happybean.HappyBeanViewModel
import com.duowan.makefriends.home.statis.HomeStatis
import com.duowan.makefriends.home.ui.view.componentlist.ComponentListView
import com.duowan.makefriends.home.ui.view.componentlist.data.ComBannerItem
import com.duowan.makefriends.home.ui.view.componentlist.data.ComGameListItem
import io.reactivex.schedulers.Schedulers

class GameFragment : BaseSupportFragment(), View.OnClickListener {

    lateinit var mComponentList: ComponentListView
    lateinit var mQuickGame: View
    lateinit var mQuickGameFold: View
    lateinit var mFlowHeadArea: View
    /**
     * Holds the state last requested from setQuickGameFolded, which may differ from what is on
     * screen while the 300 ms animation runs.
     */
    private var quickGameFolded = false
    /**
     * Set to false while a scroll is in progress and back to true by message 122, so taps on
     * either quick-game view during a scroll are ignored by onClick.
     */
    private var clickEnabled = true
    private val happyBeanViewModel by lazy { ModelProvider.getModel(this, HappyBeanViewModel::class.java) }

    // Message 122: scrolling has stopped, unfold the quick game button again
    val handler = Handler(Handler.Callback{
        when (it.what) {
            122 -> {
                    try {
                        if (ViewUtils.canScrollInDirection(mComponentList, 1) && ViewUtils.canScrollInDirection(mComponentList, -1)) {
                            if (ViewUtils.canScrollInDirection(mComponentList, 1) && ViewUtils.canScrollInDirection(mComponentList, -1)) {
                                clickEnabled = true
                                setQuickGameFolded(false)
                            }
                        } else {
                            // A list that cannot scroll both ways also unfolds and re-enables
                            // clicks.
                            clickEnabled = true
                            setQuickGameFolded(false)
                        }
                    } catch (e: Throwable) {
                        // Errors while touching the views are logged and swallowed, so a late
                        // message cannot crash the main thread.
                        SLog.error(logTag, "handler error", e)
                    }

            }
        }
        // Every message, including ones other than 122, is reported as handled.
        true
    })
    override fun getLayoutId(): Int = R.layout.home_fragment_game


    override fun initViews(rootView: View?) {
        if (rootView == null) {
            return
        }
        mComponentList = rootView.findViewById(R.id.component_list)!!
        mQuickGame = rootView.findViewById(R.id.quick_game)!!
        mQuickGameFold = rootView.findViewById(R.id.quick_game_fold)!!
        mQuickGame.setOnClickListener(this)
        mQuickGameFold.setOnClickListener(this)
        mFlowHeadArea = rootView.findViewById(R.id.flow_head_area)!!
        SLog.info(logTag, "initViews")

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =  super.onCreateView(inflater, container, savedInstanceState)
        // Clears the base class's unbinder right after the view is built.
        unbinder = null
        return view
    }

    override fun initBeforeView() {
        SLog.info(startupLogTag, "HomeActivity show done")
        mComponentList.addOnScrollListener(object :RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A negative dy moves the content toward its top, but the head area appears only
                // for steps larger than 10 px. A step of dy = -4 changes nothing, while dy = -12
                // shows it. Any dy of zero or more hides it.
                if (dy < 0) {
                    if (Math.abs(dy) > 10) {
                        mFlowHeadArea.visibility = View.VISIBLE
                    }
                } else {
                    mFlowHeadArea.visibility = View.GONE
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Scroll state changes arriving while the fragment is hidden or detached neither
                // fold, unfold nor report.
                if (isHidden || isDetached) {
                    return
                }
                // State 0 is the RecyclerView idle state. The unfold is queued for 1.5 s later,
                // and the next scroll start removes it, so the button only returns after the list
                // has stayed idle that long.
                if (newState == 0) {
                    handler.sendEmptyMessageDelayed(122,1500L)
                    if (isStartedAndVisible) {
                        checkModuleVisible()
                    }
                } else {
                    // Folding only happens when the list can move both up and down. A list already
                    // at its top or bottom keeps the button unfolded.
                    if (ViewUtils.canScrollInDirection(mComponentList, 1) && ViewUtils.canScrollInDirection(mComponentList, -1)) {
                        clickEnabled = false
                        setQuickGameFolded(true)
                        handler.removeMessages(122)
                    }
                }
            }
        })
    }

    /**
     * Gates the visibility reports triggered by idle scrolling and by onSupportVisible.
     * reportRecommendShow itself does not check it.
     */
    val isStartedAndVisible: Boolean
        get() {
            // started is set in onStart and onResume and cleared in onPause, so a paused fragment never counts
            // as visible.
            return userVisibleHint && started
        }

    private fun checkModuleVisible() {
        // The Runnable is built once and reused. Each call submits it again, so every idle scroll
        // starts another report pass on a computation thread.
        if (moduleReportTask == null) {
            moduleReportTask = Runnable {
                try {
                    val visibleRang = mComponentList.getVisibleItemRange()
                    // No report is made when nothing is visible (start below 0) or the end
                    // position is below 1.
                    if (visibleRang[0] < 0 || visibleRang[1] < 1) {
                        return@Runnable
                    }
                    // This converts list positions to component data positions. With 10 items:
                    // [0,4] becomes [0,3], [3,9] (last item visible) becomes [2,7], and [3,6]
                    // becomes [2,5].
                    if (visibleRang[0] == 0) {
                        visibleRang[1] -= 1
                    } else if (visibleRang[1] + 1 == mComponentList.countItems()) {
                        visibleRang[0] -= 1
                        visibleRang[1] -= 2
                    } else {
                        visibleRang[0] -= 1
                        visibleRang[1] -= 1
                    }
                    for (i in visibleRang[0].rangeTo( visibleRang[1])) {
                        val tempId = Transfer.getImpl(IHomeComponentData::class.java).getViewDataByPos(i)?.comInfo?.templateMarkId
                        val resId = Transfer.getImpl(IHomeComponentData::class.java).getViewDataByPos(i)?.comInfo?.resId

                        val tid = Transfer.getImpl(IHomeComponentData::class.java).getBusinessIdByPos(i)?.let{
                            Transfer.getImpl(IHomeComponentData::class.java).parseBusinessIdToModuleId(it)
                        } ?: 0
                        HomeStatis.getInstance(AppContext.applicationContext).homeReport.reportModuleShow(tid.toString(),resId,tempId)
                    }
                } catch (e: Throwable) {
                    SLog.error(logTag, "checkModuleVisible", e)
                }
            }
        }
        moduleReportTask?.let {
            Schedulers.computation().scheduleDirect(it)
        }
    }
    fun reportRecommendShow(){
        // Same lazily built, reused Runnable pattern and the same position shift as
        // checkModuleVisible.
        if (recommendReportTask == null) {
            recommendReportTask = Runnable {
                try {
                    val visibleRang = mComponentList.getVisibleItemRange()
                    if (visibleRang[0] < 0 || visibleRang[1] < 1) {
                        return@Runnable
                    }
                    if (visibleRang[0] == 0) {
                        visibleRang[1] -= 1
                    } else if (visibleRang[1] + 1 == mComponentList.countItems()) {
                        visibleRang[0] -= 1
                        visibleRang[1] -= 2
                    } else {
                        visibleRang[0] -= 1
                        visibleRang[1] -= 1
                    }
                    for (i in visibleRang[0].rangeTo(visibleRang[1])) {
                        val businessId = Transfer.getImpl(IHomeComponentData::class.java).getBusinessIdByPos(i)
                        if (businessId != null) {
                            var tid: Int? = Transfer.getImpl(IHomeComponentData::class.java).parseBusinessIdToModuleId(businessId)
                            // A parsed module id of -1 falls back to the module id the component
                            // data stores for that position.
                            if (tid != null && tid == -1) {
                                tid = Transfer.getImpl(IHomeComponentData::class.java).getModuleIdByPos(i)
                            }
                            SLog.info("mainpage", "get module id insign ==" + tid + ";index=" + i)

                            val tempId = Transfer.getImpl(IHomeComponentData::class.java)?.getViewDataByPos(i)?.comInfo?.templateMarkId
                            val resId = Transfer.getImpl(IHomeComponentData::class.java)?.getViewDataByPos(i)?.comInfo?.resId

                            val viewData = Transfer.getImpl(IHomeComponentData::class.java)?.getViewDataByPos(i)
                            var obj = viewData?.datas
                            if (obj is MutableList<*>) {
                                var actual = 0
                                var fromIndex = viewData?.positionInComponent!!
                                // The item index is offset by the block's place inside its
                                // component. With positionInComponent 2 and 3 items per block, the
                                // items report as indices 6, 7 and 8. With positionInComponent 0
                                // they report as 0, 1 and 2.
                                if (fromIndex > 0) {
                                    actual = fromIndex * obj.size
                                }
                                if(obj.size > 0){
                                    var index = 0
                                    val group = viewData?.getBoundView() as? CustomGameLabelGroup
                                    // In list mode only the items inside the label group's own
                                    // visible range are reported, and they use their raw list
                                    // index rather than the offset.
                                    if(group?.listMode ?: false){
                                        var range =  group?.getVisibleRange()
                                        range?.let{
                                            for(i in range[0]..range[1]){
                                                var item = obj.get(i)
                                                if(item is ComGameListItem){
                                                    var token = item.gameId + "_" + tempId + "_" + i + "_" + item.token
                                                    SLog.info("ComViewDataGameList", "recommend token ===" + token)
                                                    HomeStatis.getInstance(AppContext.applicationContext).homeReport.reportGameShow(item.gameId,i.toString(),item.token,resId?.toString(),tempId?.toString(),token)
                                                }
                                            }
                                        }

                                    }else{
                                        for (item in obj){
                                            if(item is ComGameListItem){
                                                // Each item's token is built from the game id, the
                                                // template id, the offset index and the item token,
                                                // joined with underscores.
                                                var token = item.gameId + "_" + tempId + "_" + (actual + index) + "_" + item.token

                                                SLog.info("mainpage", "recommend token ===" + token)
                                                HomeStatis.getInstance(AppContext.applicationContext).homeReport.reportGameShow(item.gameId,(actual + index).toString(),item.token,resId?.toString(),tempId?.toString(),token)
                                            }else if(item is ComBannerItem){
                                                // Banner items report their jump URL in place of a
                                                // game id, with an empty item token.
                                                var  token = item.jumpUrl + "_" + tempId + "_" + (actual + index) + "_"
                                                SLog.info("mainpage", "recommend token ===" + token)
                                                HomeStatis.getInstance(AppContext.applicationContext).homeReport.reportGameShow(item.jumpUrl,(actual + index).toString(),"",resId?.toString(),tempId?.toString(),token)

                                            }

                                            index++
                                        }
                                    }

                                }
                            }

                            // Activity URLs at the same position are reported one by one under the
                            // module id found above.
                            val url = Transfer.getImpl(IHomeComponentData::class.java).getActivityUrlByPos(i)
                            if(url.size > 0){
                                url.forEach {
                                    SLog.info("mainpage", "get banner url===" + it)
                                    HomeStatis.getInstance(AppContext.applicationContext).homeReport.reporActivityShow(tid.toString(), it,resId?.toString(),tempId?.toString())
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    SLog.error(logTag, "checkModuleVisible", e)
                }
            }
        }
        recommendReportTask?.let {
            Schedulers.computation().scheduleDirect(it)
        }
    }

    override fun onDestroyView() {
        // Listeners and queued 122 messages are removed before the base class tears down the view,
        // so no unfold runs against a destroyed layout.
        mComponentList.clearOnScrollListeners()
        handler.removeCallbacksAndMessages(null)
        mQuickGame.clearAnimation()
        super.onDestroyView()
        clearViewCache()

    }

    private fun setQuickGameFolded(fold: Boolean) {
        // A repeated request for the current state returns early, so it never restarts the
        // animation.
        if (quickGameFolded == fold) {
            return
        }
        quickGameFolded = fold
        mQuickGame.clearAnimation()
        val animation: TranslateAnimation
        if (fold) {
            // Folding slides the full button 68 dp to the right. Unfolding slides it back from
            // that offset to 0, taking 300 ms in both cases.
            animation = TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, DimensionUtil.dpToPx(68f).toFloat(), Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f)
        } else {
            animation = TranslateAnimation(Animation.ABSOLUTE, DimensionUtil.dpToPx(68f).toFloat(), Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f)
        }
        animation.duration = 300L
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // The full button is shown during the slide in both directions. The folded stub is
                // only swapped in at the end of a fold.
                mQuickGame.visibility = View.VISIBLE
                mQuickGameFold.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animation?) {
                if (fold) {
                    mQuickGameFold.visibility = View.VISIBLE
                    mQuickGame.visibility = View.GONE
                } else {
                    mQuickGameFold.visibility = View.GONE
                    mQuickGame.visibility = View.VISIBLE
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        mQuickGame.startAnimation(animation)

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.quick_game, R.id.quick_game_fold -> {
                // Both quick-game views open the game page with the same fixed argument, but only
                // when no scroll is in progress.
                if (clickEnabled) {
                    HomeStatis.getInstance(activity).homeReport.reportFunctionClick("match_click","")
                    Transfer.getImpl(IGame::class.java).toGame(this, "-1024")
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        SLog.info("GameFragment", "onStart")
        started = true
    }
    private fun reportPageShow(){

        reportRecommendShow()
        checkModuleVisible()
        // The page-show event carries the resource id of component data position 1.
        val resId = Transfer.getImpl(IHomeComponentData::class.java).getViewDataByPos(1)?.comInfo?.resId
        HomeStatis.getInstance(activity).homeReport.reportFunctionClick("show",resId)
    }
    override fun onPause() {
        super.onPause()
        started = false

    }

    override fun onResume() {
        SLog.info(startupLogTag, "onResume")
        super.onResume()
        started = true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        SLog.info(startupLogTag, "onSupportVisible")
        Transfer.getImpl(IHomeComponentData::class.java).tryRefreshTemplateFrame()
        Transfer.getImpl(IPopWindow::class.java).popWindow(this)
        val data = Transfer.getImpl(IHomeComponentData::class.java).getComponentData().value
        // When no component data has loaded yet, the report waits 3 s and runs only if the
        // fragment is still started and visible by then.
        if (data == null || data.isEmpty()) {
            rootView?.postDelayed({
                if (isStartedAndVisible) {
                    reportPageShow()
                }
            }, 3000L)
        } else if(isStartedAndVisible) {
            reportPageShow()
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Leaving the page clears the last clicked download game kept by the home component data.
        Transfer.getImpl(IHomeComponentData::class.java).clearLastClickDownloadGame()
    }
    private var recommendReportTask: Runnable? = null
    private var moduleReportTask: Runnable? = null
    /**
     * Set to true in onStart and onResume and to false in onPause. It feeds isStartedAndVisible.
     */
    private var started: Boolean = false

    private var viewCache: HashMap<*, *>? = null

    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    companion object {
        private val startupLogTag = "MainPage.StartupTime"
        private val logTag = "GameFragment"
    }

}
