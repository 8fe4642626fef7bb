package com.duowan.makefriends.home.ui.view.componentlist

import android.arch.lifecycle.Observer
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.home.api.IHomeComponentData
import com.duowan.makefriends.home.ui.view.componentlist.adapter.ComponentListAdapter
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.IComViewData
import com.duowan.makefriends.home.ui.view.componentlist.viewmodel.ComponentListViewModel

/**
 * The home game page's list of components (banners, game grids, message rows...): a vertical list
 * whose rows are the component views of IHomeComponentData's current view data. While attached it
 * follows that data, and it scrolls back to the top when the view model asks (service ready).
 */
class ComponentListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        RecyclerView(context, attrs) {

    private val listAdapter = ComponentListAdapter(context)
    private val linearLayoutManager = LinearLayoutManager(context)

    private val dataObserver = Observer<List<IComViewData>> { datas ->
        listAdapter.setDatas(datas ?: emptyList())
    }

    private val scrollTopObserver = Observer<Boolean> { scroll ->
        if (scroll == true) {
            scrollToPosition(0)
            viewModel?.onScrollToTopConsumed()
        }
    }

    private val viewModel: ComponentListViewModel? by lazy {
        try {
            ModelProvider.getModel(context, ComponentListViewModel::class.java)
        } catch (e: Throwable) {
            null
        }
    }

    init {
        layoutManager = linearLayoutManager
        adapter = listAdapter
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Transfer.getImpl(IHomeComponentData::class.java).getComponentData().observeForever(dataObserver)
        viewModel?.mScropllToTop?.observeForever(scrollTopObserver)
    }

    override fun onDetachedFromWindow() {
        Transfer.getImpl(IHomeComponentData::class.java).getComponentData().removeObserver(dataObserver)
        viewModel?.mScropllToTop?.removeObserver(scrollTopObserver)
        super.onDetachedFromWindow()
    }

    /** First and last visible row positions (-1 when nothing is laid out). */
    fun getVisibleItemRange(): IntArray =
            intArrayOf(linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition())

    /** Rows in the list, header and footer included. */
    fun countItems(): Int = listAdapter.itemCount
}
