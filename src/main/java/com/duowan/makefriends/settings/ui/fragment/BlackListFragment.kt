/*
 * Shows the user's blacklist and lets them open a blocked user's profile or remove them from the
 * list. initViews looks up the views, gets the view model, sets up the title bar and builds the
 * adapter, whose item tap opens the profile for that uid. afterViewCreated then gives the view
 * model a long-click action that asks for confirmation before removing the uid. It also observes
 * the blacklist LiveData from IFriend, switching between the empty layout and the list. Only after
 * the observer is attached does it ask IFriend to load the blacklist from the database.
 */
package com.duowan.makefriends.settings.ui.fragment

import android.arch.lifecycle.Observer
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.db.im.bean.BlackDBBean
import com.duowan.makefriends.common.provider.friend.IFriend
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.common.provider.setting.callback.MsgBoxCallback
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.MFTitle
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.settings.R
import com.duowan.makefriends.settings.callback.BlackItemLongClickAction
import com.duowan.makefriends.settings.data.BlackItemData
import com.duowan.makefriends.settings.holder.BlackItemHolder
import com.duowan.makefriends.settings.viewmodel.BlackListViewModel

class BlackListFragment : BaseSupportFragment(){

    /**
     * Assigned in initViews only when the view is non-null; stays null otherwise, and every later
     * use goes through ?. so those calls silently do nothing.
     */
    var viewModel: BlackListViewModel? = null
        private set

    /**
     * Readable outside but only set here; it is filled from the observer in afterViewCreated, not
     * from the view model directly.
     */
    var adapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null
        private set

    private var title: MFTitle? = null
    private var emptyLayout: FrameLayout? = null
    private var recyclerView: RecyclerView? = null

    override fun getLayoutId(): Int {
        return R.layout.settings_fragment_blacklist
    }

    /**
     * The view lookups and adapter setup run only for a non-null view, but afterViewCreated runs
     * either way, so the LiveData observer and database load still happen without views.
     */
    override fun initViews(view: View?) {
        view?.let {
            title = it.findViewById<View>(R.id.mf_title) as MFTitle
            emptyLayout = it.findViewById<View>(R.id.miscBlackListTabNoList) as FrameLayout
            recyclerView = it.findViewById<View>(R.id.black_list) as RecyclerView
            viewModel = ModelProvider.getModel(this, BlackListViewModel::class.java)

            title?.setTitle(R.string.settings_blacklist_page_title)
            title?.setLeftBtn(R.drawable.fw_common_back, View.OnClickListener {
                popSelf()
            })

            // The empty layout is the starting state; the list is shown only after the observer
            // receives a non-empty blacklist.
            emptyLayout?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
            recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = BaseRecyclerAdapter<BaseAdapterViewModel>(context)
            adapter?.registerHolder(BlackItemHolder::class.java,BlackItemHolder.layoutId)
            // Only BlackItemData rows react to a tap; any other adapter data is ignored. The row's
            // uid picks which profile opens.
            adapter?.setHolderClickListener(object : BaseRecyclerAdapter.HolderClickListener<BaseAdapterData> {
                override fun onHolderClicked(position: Int, data: BaseAdapterData?) {
                    if (data is BlackItemData){
                        Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfo(this@BlackListFragment,data.uid)
                    }
                }
            })

            recyclerView?.adapter = adapter
        }
        // Must come after the block above, because the long-click action and observer rely on
        // viewModel, adapter and the view fields it assigns.
        afterViewCreated()
    }

    private fun afterViewCreated() {
        // The action is stored on the view model; when it fires, it shows a confirm box for the
        // given row's data.
        viewModel?.setLongClickAction(object : BlackItemLongClickAction {
            override fun onItemClick(context :Context?,position: Int, data: BlackItemData) {
                // getActivity()!! throws if the fragment is no longer attached when the long-click
                // fires.
                Transfer.getImpl(ISetting::class.java).showMessageBox(this@BlackListFragment,
                        getActivity()!!.getString(R.string.settings_tip_remove_from_black),
                        "",
                        getActivity()!!.getString(R.string.fw_conform),
                        getActivity()!!.getString(R.string.fw_cancel),
                        object : MsgBoxCallback {
                            // The left button removes this uid from the blacklist. The list is not
                            // edited here; any update has to come back through the observed
                            // LiveData.
                            override fun onLeftClick() {
                                Transfer.getImpl(IFriend::class.java).removeBlacklist(data.uid)
                            }

                            // Left empty, so the right button just closes the box and keeps the
                            // user blocked.
                            override fun onRightClick() {

                            }

                        })
            }

        })

        // Bound to this fragment's lifecycle, so updates stop when it is destroyed. A null or
        // empty list both count as empty.
        Transfer.getImpl(IFriend::class.java)?.getmBlacklistLiveData()?.observe( this@BlackListFragment,object :Observer<List<BlackDBBean>>{
            override fun onChanged(t: List<BlackDBBean>?) {
                showBlackList(t)
            }

            fun showBlackList(list: List<BlackDBBean>?){
                if (list == null || list.isEmpty()){
                    emptyLayout?.visibility = View.VISIBLE
                    recyclerView?.visibility = View.GONE
                }else{
                    emptyLayout?.visibility = View.GONE
                    recyclerView?.visibility = View.VISIBLE
                    // The view model turns each BlackDBBean into row data for BlackItemHolder; the
                    // result replaces the adapter's whole data set.
                    adapter?.setData(viewModel?.genBlackItemDataList(list)?.toList())
                }
            }

        })
        // Starts the load; the rows arrive through the observer registered just above.
        Transfer.getImpl(IFriend::class.java).loadBlackListFromDB()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Pushes a new instance with no arguments onto the given fragment stack.
         */
        fun launch(support: IFragmentSupport){
            support.start(BlackListFragment())
        }
    }
}
