/*
 * Runs a room-search screen. A keyword from the edit field, the search button or a history chip
 * starts a paged request through RoomSearchViewModel, and the results fill a RecyclerView that
 * pulls further pages from the refresh footer. initViews wires the click live data, the views and
 * the listeners, and then calls initObservers before the history load is requested. page and
 * keyWord are shared by search, the load-more listener and the result observer. The soft keyboard
 * is shown shortly after onStart and hidden on pause or on search.
 */
package com.duowan.makefriends.home.ui.fragment

import android.arch.lifecycle.Observer
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.framework.adapter.BaseAdapterClickData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.toast.MFToast
import com.duowan.makefriends.framework.ui.widget.layout.label.FlowLayout
import com.duowan.makefriends.framework.ui.widget.MFEditText
import com.duowan.makefriends.framework.ui.widget.MfRefreshFooter
import com.duowan.makefriends.framework.util.NetworkUtils
import com.duowan.makefriends.framework.util.ViewUtils
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.home.R
import com.duowan.makefriends.home.data.RoomSearchAdapterData
import com.duowan.makefriends.home.statis.HomeStatis
import com.duowan.makefriends.home.ui.adapter.RoomSearchHolder
import com.duowan.makefriends.home.ui.view.SearchHistoryItemView
import com.duowan.makefriends.home.ui.viewmodel.RoomSearchViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import io.reactivex.ObservableTransformer

class RoomSearchFragment : BaseSupportFragment() {
    companion object {
        private val logger = SLoggerFactory.getLogger(RoomSearchFragment::class.java.simpleName)

        /**
         * Pushes a new instance onto the given host. A null host only logs an error and navigates
         * nowhere.
         */
        fun navigateFrom(from: IFragmentSupport?) {
            if (from != null) {
                from.start(RoomSearchFragment())
            } else {
                logger.error("[navigateFrom] null from")
            }
        }
    }

    /**
     * Kept as a field so that onPause can remove exactly this Runnable from the handler.
     */
    private val showImeTask = Runnable { showIme() }

    /**
     * The handler is bound to the looper of the thread that builds the fragment. The `!!` throws
     * if that thread has no looper.
     */
    private val handler = Handler(Looper.myLooper()!!)
    private var viewModel : RoomSearchViewModel? = null
    /**
     * Advances by pageSize after each response that does not end in the empty state, giving 0, 10,
     * 20 across successive loads. It is passed as the second argument of requestSearch.
     */
    private var page = 0
    private val pageSize = 10
    /**
     * Holds the last submitted query, so load-more requests keep fetching pages for the same
     * keyword.
     */
    private var keyWord = ""
    private var resultRecyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var resultAdapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null
    private var historyContainer: View? = null
    private var historyFlowLayout : FlowLayout? = null
    private var searchEditText : MFEditText? = null
    private var emptyView  : View? = null

    override fun getLayoutId() = R.layout.home_fragment_room_search

    override fun initViews(rootView: View?) {
        super.initViews(rootView)
        viewModel = RoomSearchViewModel()
        // Tapping a row's portrait opens that user's profile by uid.
        viewModel?.createClickLiveData<RoomSearchAdapterData>(R.id.room_portrait_iv)?.safeObserve(this, Observer<BaseAdapterClickData<RoomSearchAdapterData>> {
            if (it != null) {
                logger.info("registerClickEvent room_portrait_iv position = ${it.position} data = ${it.data}")
                Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfo(this, it.data.uid)
            }
        })

        // Tapping a row enters by kxdRoomId when one is present, otherwise it joins by roomKey. If
        // neither is set, no room opens but the click is still reported.
        viewModel?.createClickLiveData<RoomSearchAdapterData>(R.id.room_search_container)?.safeObserve(this, Observer<BaseAdapterClickData<RoomSearchAdapterData>> {
            if(it != null) {
                logger.info("registerClickEvent room_search_container position = ${it.position} data = ${it.data}")
                if (it.data.hasKxdRoomId()) {
                    Transfer.getImpl(IVoiceRoomProvider::class.java).entryRoom(this, it.data.kxdRoomId, false)
                } else {
                    it.data.roomKey?.let { key ->
                        Transfer.getImpl(IXhRoomApi::class.java).joinRoom(this, false, key, null)
                    }
                }
                HomeStatis.getInstance(context).roomSearchReport.reportRoomSearchClick(it.data.uid)
            }
        })

        emptyView = rootView?.findViewById(R.id.search_empty_view)

        searchEditText = rootView?.findViewById(R.id.et_search)

        // The field gets focus so that the delayed showIme targets it.
        searchEditText?.requestFocus()

        // Only the IME search action is consumed (returns true). Any other action returns false
        // and falls through to default handling.
        searchEditText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyWord = searchEditText?.text.toString()
                logger.info("[onEditorAction] keyWord = $keyWord")
                search(keyWord)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        refreshLayout = rootView?.findViewById(R.id.search_result_refresh)
        refreshLayout?.setRefreshFooter(MfRefreshFooter(context))

        // Pull-to-refresh is off, so results only grow through the footer. Each load-more requests
        // the current keyWord at the current page value.
        refreshLayout?.setEnableRefresh(false)
        refreshLayout?.setEnableLoadMore(true)
        refreshLayout?.setOnLoadMoreListener(OnLoadMoreListener {
            logger.info("OnLoadMoreListener")
            viewModel?.requestSearch(keyWord, page, pageSize)
        })
        resultRecyclerView = rootView?.findViewById(R.id.search_result_rv)
        resultRecyclerView?.layoutManager = LinearLayoutManager(context)
        // The adapter gets the same view model whose click live data was created above, so holder
        // clicks reach those observers.
        resultAdapter = BaseRecyclerAdapter(this, viewModel ?:  RoomSearchViewModel())
        resultAdapter?.registerHolder(RoomSearchHolder::class.java, RoomSearchHolder.layoutId)
        resultRecyclerView?.adapter = resultAdapter
        historyContainer = rootView?.findViewById(R.id.search_history_container)
        historyFlowLayout = rootView?.findViewById(R.id.room_search_history_gl)

        rootView?.findViewById<View>(R.id.cancel_btn)?.setOnClickListener {
            popSelf()
        }
        val searchBtn = rootView?.findViewById<View>(R.id.search_btn)
        searchBtn?.setOnClickListener {
            // Temporarily disables the button, bound to the fragment lifecycle, to damp repeated
            // taps.
            ViewUtils.enableAfterDelay(searchBtn, bindToLifecycle<Long>())
            search(searchEditText?.text.toString())
        }

        // Observers are attached before loadHistoryKeyWord, so the history live data already has a
        // subscriber when the load is requested.
        initObservers()
        viewModel?.loadHistoryKeyWord()
    }

    private fun search(keyword: String) {
        // When offline the method returns silently, with no toast and with page, keyword and list
        // unchanged.
        if (!NetworkUtils.isNetworkAvailable()) return
        if (keyword.isNullOrEmpty()) {
            MFToast.showToast(R.string.home_room_search_empty_keyword)
            return
        }
        // Resets paging and empties the list before the request, so the first response is not
        // appended to results from an earlier query.
        page = 0
        keyWord = keyword
        resultAdapter?.clearData()
        resultAdapter?.notifyDataSetChanged()
        viewModel?.requestSearch(keyWord, page, pageSize)
        historyContainer?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        refreshLayout?.visibility = View.VISIBLE
        hideIme()
        // Every accepted search is saved, history-chip taps included.
        viewModel?.saveHistoryKeyWord(keyWord)
        HomeStatis.getInstance(context).roomSearchReport.reportRoomSearch()
    }

    private fun initObservers() {
        // Adds one chip per keyword without removing existing children, so a later emission
        // appends more chips. A null or empty list leaves every visibility unchanged.
        viewModel?.getHistoryKeyWordLiveData()?.safeObserve(this, Observer {
            logger.info("History keyWord = $it")
            if (it != null && it.isNotEmpty()) {
                for (keyWord in it) {
                    val historyView = SearchHistoryItemView(context, keyWord)
                    historyView.setOnClickListener {
                        search(historyView.keyWord)
                    }
                    historyFlowLayout?.addView(historyView)
                }
                historyContainer?.visibility = View.VISIBLE
                emptyView?.visibility = View.GONE
                refreshLayout?.visibility = View.GONE
            }
        })
        viewModel?.getSearchResultLiveData()?.safeObserve(this, Observer { list ->
            logger.info("Search result = $list")
            // Stops the footer spinner for both first and later pages.
            refreshLayout?.finishLoadMore()
            // The empty state appears only when the response is empty and the adapter holds
            // nothing, which means the query found nothing at all. A null list, or an empty page
            // after earlier results, takes the else branch. A null adapter also counts as
            // non-empty through `?: false`.
            if (list != null && list.isEmpty() && resultAdapter?.getData()?.isEmpty() ?: false) {
                emptyView?.visibility = View.VISIBLE
                refreshLayout?.visibility = View.GONE
            } else {
                page += pageSize
                emptyView?.visibility = View.GONE
                refreshLayout?.visibility = View.VISIBLE
            }
            // The data is appended after the visibility switch, whichever branch ran.
            resultAdapter?.addData(list)
        })
    }

    override fun onStart() {
        super.onStart()
        logger.info("onStart")
        // Delayed by 100 ms. The pending task is cancelled in onPause, so it cannot open the
        // keyboard after the fragment pauses.
        handler.postDelayed(showImeTask, 100)
    }

    override fun onPause() {
        super.onPause()
        logger.info("onPause")
        hideIme()
        handler.removeCallbacks(showImeTask)
    }

    private fun showIme() {
        logger.info("showIme")
        // If searchEditText is null the value being cast is null and the cast throws, so this
        // needs initViews to have run.
        val imm = searchEditText?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED requests the keyboard explicitly, not as an implicit show.
        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED)
    }

    private fun hideIme() {
        logger.info("hideIme")
        val imm = searchEditText?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides using the edit field's window token with no flags.
        imm.hideSoftInputFromWindow(searchEditText?.windowToken, 0)
    }
}
