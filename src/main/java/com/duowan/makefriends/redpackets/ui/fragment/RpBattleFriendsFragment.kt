/*
 * Shows the battle friends list together with a header for the current user: avatar, nickname,
 * wallet balance and today's steal count. initViews creates the view model and the RecyclerView
 * adapter. onViewCreated then observes the view model's LiveData, which pushes friend data, the
 * remaining packet count and the thief-able flag into adapter fields. The adapter reports each
 * item it loads; when the list nears its end, the fragment asks the view model to load more steal
 * status. The header values come from other modules' LiveData, so each can update after the first
 * draw.
 */
package com.duowan.makefriends.redpackets.ui.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.redpackets.IRedPackets
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.redpackets.R
import com.duowan.makefriends.redpackets.api.IRpBattleFriendApi
import com.duowan.makefriends.redpackets.ui.adapter.RpBattleFriendsRecyclerAdapter
import com.duowan.makefriends.redpackets.ui.viewmodel.RpBattleFriendsViewModel
import java.text.DecimalFormat
import kotlin.TypeCastException
import kotlinx.android.synthetic.main.rp_fragment_battle_friends.*

class RpBattleFriendsFragment : BaseSupportFragment() {

    private var recyclerView: RecyclerView? = null
    private var adapter: RpBattleFriendsRecyclerAdapter? = null

    private var viewModel: RpBattleFriendsViewModel? = null

    // Returns the adapter that the view model observers write into; it is null until initViews has
    // run.
    fun getTargetDelegate(): RpBattleFriendsRecyclerAdapter? {
        return adapter
    }

    override fun getLayoutId() = R.layout.rp_fragment_battle_friends

    override fun initViews(view: View?) {
        viewModel = ModelProvider.getModel(this, RpBattleFriendsViewModel::class.java)
        // Throws if the view is null or the layout has no view with this id.
        recyclerView = view?.findViewById<RecyclerView>(R.id.rp_battle_friends_list) ?: throw TypeCastException("null cannot be cast to non-null type android.support.v7.widget.RecyclerView")
        adapter = RpBattleFriendsRecyclerAdapter(this).apply {
            onItemLoadListener = (object : RpBattleFriendsRecyclerAdapter.OnItemLoad {
                override fun onItemLoad(totalCount: Int, currentPos: Int) {
                    // Checked on every item load, so it can fire for several positions in a row.
                    // For example, with 30 items, position 21 leaves 9 remaining, which is below
                    // 10 and triggers a load.
                    if (totalCount - currentPos < 10)
                        viewModel?.loadStealStatus(this@RpBattleFriendsFragment)
                }
            })
        }
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel()
        // The wallet balance arrives as LiveData; updateWallet observes it for this fragment's
        // lifecycle.
        updateWallet(Transfer.getImpl(IRedPackets::class.java).getMyWallet())
        val myInfo = Transfer.getImpl(IPersonal::class.java).getMyUserInfo().value
        // With no cached value, an observer binds the first non-null emission and any later ones.
        // With a cached value, the header is bound once and no observer is registered, so later
        // changes to the user's info are not shown.
        if(myInfo==null){
            Transfer.getImpl(IPersonal::class.java).getMyUserInfo().observe(this, Observer {
                if(it!=null){
                    Images.with(this)
                            .loadPortrait(it.portrait)
                            .into(rp_my_avatar)
                    rp_my_name.text = it.nickname
                }
            })
        }else {
            Images.with(this)
                    .loadPortrait(myInfo.portrait)
                    .into(rp_my_avatar)
            rp_my_name.text = myInfo.nickname
        }
        // Placeholder text until the LiveData delivers a count.
        rp_my_steal_money.text = "今日偷红包：0个"
        Transfer.getImpl(IRpBattleFriendApi::class.java).getMyTodayStealMoney().observe(this, Observer {
            if(it!=null){
                // %d needs an integer value; a non-integer value would make String.format throw.
                rp_my_steal_money.text = String.format("今日偷红包：%d个",it)
            }
        })
        resetItemAnimator()
        rp_my_avatar.setOnClickListener {
            showMyPersonInfo()
        }
        rp_my_name.setOnClickListener {
            showMyPersonInfo()
        }
    }

    private fun observeViewModel() {
        viewModel?.observeFriends(this)

        viewModel?.friendsUidLiveData?.observe(this, Observer {
            it?.let {
                // Both branches leave remainingPackets equal to the number of friend uids, for
                // example 0 for an empty list and 3 for three uids.
                if (it.isEmpty()) {
                    getTargetDelegate()?.remainingPackets = 0
                } else {
                    getTargetDelegate()?.remainingPackets = it.size
                }
            }
        })

        viewModel?.listliveData?.observe(this, Observer {
            it?.let {
                getTargetDelegate()?.updateData(it)
            }
        })

        viewModel?.thiefStrangerAbleLiveData?.observe(this, Observer {
            it?.let {
                // The adapter uses this flag, which comes from the view model, when it draws its
                // rows.
                getTargetDelegate()?.thiefable = it
            }
        })
    }

    // With all durations at 0 and change animations off, rows updated through the adapter are
    // redrawn in place instead of cross-fading.
    private fun resetItemAnimator() {
        recyclerView?.itemAnimator?.changeDuration = 0
        recyclerView?.itemAnimator?.moveDuration = 0
        recyclerView?.itemAnimator?.removeDuration = 0
        recyclerView?.itemAnimator?.addDuration = 0
        ((recyclerView?.itemAnimator ?: throw TypeCastException("null cannot be cast to non-null type android.support.v7.widget.SimpleItemAnimator")) as SimpleItemAnimator).run {
            setSupportsChangeAnimations(false)
        }
    }

    private fun updateWallet(walletBalance: SafeLiveData<Long>) {
        walletBalance.observe(this, Observer {
            it?.let {
                // The balance is divided by 100 and shown with two decimals, so 12345 shows as
                // "123.45元" and 5 shows as "0.05元".
                rp_my_wallet.text = DecimalFormat("0.00").let { format ->
                    format.format(it / 100.0) + "元"
                }
            }
        })
    }


    private fun showMyPersonInfo() {
        // Opens the profile of the logged-in user, taking the uid from ILogin rather than from the
        // displayed info.
        Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfo(this, Transfer.getImpl(ILogin::class.java).getMyUid())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
