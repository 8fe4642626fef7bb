/*
 * Displays the user's account statement entries from BeanAccountsViewModel as a scrollable list
 * that grows through load-more. onViewCreated wires the title, the refresh layout (load-more on,
 * pull-to-refresh off), the list and two lifecycle-bound LiveData observers. A load-more gesture
 * calls requestAccounts(true). When the accounts LiveData emits, onAccountsChanged stops the
 * load-more spinner, replaces the whole adapter list and shows or hides the empty view. Load
 * status goes to the shared RequestStatusObserver, which shows the no-more-data toast.
 */
package com.duowan.makefriends.pistachio.beanaccounts

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.protocol.nano.KxdCurrency.PAccountStatementInfo
import com.duowan.makefriends.framework.ui.widget.EmptyView
import com.duowan.makefriends.framework.ui.widget.MFTitle
import com.duowan.makefriends.framework.ui.widget.MfRefreshHeader
import com.duowan.makefriends.framework.util.TimeUtil
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.pistachio.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener
import com.scwang.smartrefresh.layout.api.RefreshLayout

class UserAccountStatementFragment : BaseSupportFragment(), OnLoadmoreListener {

    @BindView(R.id.title)
    lateinit var mMFTitle: MFTitle

    @BindView(R.id.refresh)
    lateinit var refreshlayout: SmartRefreshLayout

    @BindView(R.id.list)
    lateinit var list: RecyclerView

    /**
     * Resolved lazily on first access, which is in onViewCreated, with this fragment passed as the
     * owner to ModelProvider.
     */
    val mBeanAccountsViewMode by lazy { ModelProvider.getModel(this, BeanAccountsViewModel::class.java) }

    val adapter by lazy { AccountsInfoAdapter() }

    @BindView(R.id.blockClickArg)
    lateinit var emptyView: EmptyView

    override fun getLayoutId(): Int {
        return R.layout.happybean_activity_user_account_statement
    }

    override fun initViews(root: View?) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        this.unbinder = null
        return view
    }

    private fun initTitle() {
        mMFTitle.setTitle(R.string.happybean_accounts_title)
        mMFTitle.setLeftBtn(R.drawable.fw_common_back, View.OnClickListener {
            popSelf()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle()
        refreshlayout.setRefreshHeader(MfRefreshHeader(context))
        refreshlayout.setEnableLoadMore(true)
        // Only load-more is enabled, so the refresh header is set but the pull-to-refresh gesture
        // never triggers it.
        refreshlayout.setEnableRefresh(false)
        refreshlayout.setOnLoadmoreListener(this)

        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        list.adapter = adapter
        // Without an item animator, the full-list replacement in setData redraws without change
        // animations.
        list.itemAnimator = null
        // Registered with this fragment as lifecycle owner, so LiveData delivers updates only
        // while it is active and drops the observer when it is destroyed.
        mBeanAccountsViewMode.liveDataAccounts.observe(this, Observer {
            accounts -> onAccountsChanged(accounts)
        })
        // RequestStatusObserver is a singleton object, so every instance of this fragment
        // registers the same observer.
        mBeanAccountsViewMode.liveDataLoadStatus.observe(this, RequestStatusObserver)
        // The empty view stays visible until the first non-empty list arrives.
        emptyView.visibility = View.VISIBLE
        emptyView.setTheme(20)
    }

    /**
     * A null list is ignored entirely, so neither the spinner nor the empty view changes.
     */
    private fun onAccountsChanged(accounts: List<PAccountStatementInfo>?) {
        accounts?.let {
            // The spinner is stopped on every non-null emission, including an empty one.
            refreshlayout.finishLoadmore()
            adapter.setData(it)
            if (it.isEmpty()) {
                emptyView.visibility = View.VISIBLE
                emptyView.setTheme(20)
            } else {
                emptyView.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLoadmore(refreshlayout: RefreshLayout) {
        mBeanAccountsViewMode.requestAccounts(true)
    }

    /**
     * Keeps its own copy of the entries, so a later change to the list passed to setData does not
     * reach the adapter.
     */
    inner class AccountsInfoAdapter: RecyclerView.Adapter<AccountViewHolder>() {

        private val accounts = mutableListOf<PAccountStatementInfo>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
            return AccountViewHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.happybean_activity_user_account_statement_item, parent, false)
            )
        }

        override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
            getItem(position)?.let { info ->
                with(holder) {
                    title.text = info.remark
                    // Sign decides the format: -50 shows as "-50" in grey, 30 as "+30" in amber,
                    // and 0 as "0" in amber. The ARGB literals are Long values, so toInt() is
                    // needed for setTextColor.
                    if (info.amount < 0) {
                        dealCount.text = info.amount.toString()
                        dealCount.setTextColor(0xFF999999.toInt())
                    } else if (info.amount > 0L) {
                        dealCount.text = "+${info.amount}"
                        dealCount.setTextColor(0xFFFFB400.toInt())
                    } else {
                        dealCount.text = info.amount.toString()
                        dealCount.setTextColor(0xFFFFB400.toInt())
                    }
                    date.text = TimeUtil.formatDateMinute(info.time)
                }
            }
        }

        /**
         * Clears and reloads everything, so each emission must carry the full list, not just the
         * newest page.
         */
        fun setData(src: List<PAccountStatementInfo>) {
            accounts.clear()
            accounts.addAll(src)
            notifyDataSetChanged()
        }

        /**
         * An out-of-range index returns null, and onBindViewHolder then leaves that holder's views
         * unchanged.
         */
        fun getItem(i: Int): PAccountStatementInfo? {
            return if (i in 0 until accounts.size) accounts[i] else null
        }

        override fun getItemCount(): Int {
            return accounts.size
        }

    }

    class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.title)
        lateinit var title: TextView

        @BindView(R.id.date)
        lateinit var date: TextView

        @BindView(R.id.deal_count)
        lateinit var dealCount: TextView

        /**
         * Binding in init makes title, date and dealCount ready before onBindViewHolder first
         * runs.
         */
        init {
            ButterKnife.bind(this, itemView)
        }

    }

    companion object {
        /**
         * Pushes a new instance with an empty arguments bundle through the given fragment support.
         */
        fun launch(support: IFragmentSupport) {
            val bundle = Bundle()
            val fragment = UserAccountStatementFragment()
            fragment.arguments = bundle
            support.start(fragment)
        }
    }
}
