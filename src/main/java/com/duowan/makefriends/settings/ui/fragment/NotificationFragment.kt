/*
 * Shows the notification settings as a vertical list, with each item drawn by
 * NotificationItemHolder. initViews binds the views, gets the view model and builds the adapter.
 * initBeforeView then observes the view model's item list and asks it to refresh. Every list the
 * LiveData emits replaces the adapter's data.
 */
package com.duowan.makefriends.settings.ui.fragment

import android.arch.lifecycle.Observer
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.BindView
import butterknife.ButterKnife

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.ui.widget.MFTitle
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.settings.R
import com.duowan.makefriends.settings.holder.NotificationItemHolder
import com.duowan.makefriends.settings.viewmodel.NotificationViewModel

class NotificationFragment: BaseSupportFragment() {

    companion object {
        fun open(support: IFragmentSupport) {
            support.start(NotificationFragment())
        }
    }

    @BindView(R.id.mf_title)
    lateinit var mfTitle: MFTitle
    @BindView(R.id.settings_notification_item_list)
    lateinit var list: RecyclerView
    private var adapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null
    private var viewModel: NotificationViewModel? = null

    override fun getLayoutId(): Int = R.layout.settings_fragment_notification

    /**
     * Returns the list adapter, which stays null until initViews builds it.
     */
    fun getTargetDelegate() = adapter
    override fun initViews(view: View?) {
        // With no root view, binding is skipped and the lateinit views stay unassigned.
        view?: return
        ButterKnife.bind(this, view)
        viewModel = ModelProvider.get(this, NotificationViewModel::class.java)
        mfTitle.setTitle(R.string.settings_page_msg_notice)
        mfTitle.setLeftBtn(R.drawable.fw_common_back, View.OnClickListener { popSelf() })
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Only one holder type is registered, so the adapter can render only
        // NotificationItemHolder rows.
        adapter = com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter<BaseAdapterViewModel>(context).apply {
            registerHolder(NotificationItemHolder::class.java, NotificationItemHolder.layoutId)
        }

        list.adapter = adapter
    }

    /**
     * The observer is attached before refreshItems is requested, so the refreshed list reaches the
     * adapter.
     */
    override fun initBeforeView() {
        setBlockClickArg()
        viewModel?.refreshItems()
    }

    /**
     * Reads viewModel, which initViews assigns, and ties the observer to this fragment's
     * lifecycle.
     */
    fun setBlockClickArg() {
        viewModel?.itemDataListLiveData!!.observe(this, Observer {
            getTargetDelegate()?.setData(it)
        })
    }
}
