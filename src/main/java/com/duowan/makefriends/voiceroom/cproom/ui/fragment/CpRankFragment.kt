/*
 * Shows a room's ranking list and the current user's own rank in a single screen. After initViews
 * binds the views and the view model, initBeforeView requests the ranking and subscribes to two
 * observable streams. Full rank data goes to the recycler adapter, and the user's own entry goes
 * to a separate fixed row. Both the back key and the back icon ask the view model to close the
 * list rather than popping the fragment directly.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.fragment

import android.arch.lifecycle.Observer
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.voiceroom.common.statics.CpRoomReport
import com.duowan.makefriends.voiceroom.common.statics.VoiceRoomCommonStatics
import com.duowan.makefriends.voiceroom.common.ui.fragment.BaseComponent
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.RankItemBean
import com.duowan.makefriends.voiceroom.cproom.ui.adapter.popularityrank.CpRoomRankNormalHolder
import com.duowan.makefriends.voiceroom.cproom.ui.adapter.popularityrank.CpRoomRankTopHolder
import com.duowan.makefriends.voiceroom.cproom.ui.viewmodel.CpRankViewModel
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.yy.duowan.voiceroom.R

class CpRankFragment : BaseComponent() {

    private var rankList: RecyclerView? = null
    private var tileBackView: ImageView? = null
    private var emptyView: View? = null
    private var myRankView: View? = null
    private var rankText: TextView? = null
    private var portraitImage: PersonCircleImageView? = null
    private var nameText: TextView? = null
    private var heartText: TextView? = null

    /**
     * Holds two registered holder layouts, a normal row and a top row, and picks between them per
     * adapter data item.
     */
    private var adapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null
    private var viewModel: CpRankViewModel? = null

    companion object {
        fun newInstance(): CpRankFragment {
            return CpRankFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.vr_fragment_cp_room_rank
    }

    override fun initViews(view: View?) {
        if (view == null) {
            return
        }
        // The view model is scoped to this fragment, so every later call goes through the same
        // instance.
        viewModel = ModelProvider.getModel(this@CpRankFragment, CpRankViewModel::class.java)
        rankList = view.findViewById(R.id.vr_cp_room_rank_list)
        tileBackView = view.findViewById(R.id.vr_cp_room_rank_tile_back)
        emptyView = view.findViewById(R.id.vr_cp_room_rank_empty)
        myRankView = view.findViewById(R.id.my_rank)
        // These ids and the next three belong to the included "my rank" row, not to the recycler's
        // item layouts.
        rankText = view.findViewById(R.id.vr_cp_room_rank_normal_item_rank)
        portraitImage = view.findViewById(R.id.vr_cp_room_rank_normal_item_portrait)
        nameText = view.findViewById(R.id.vr_cp_room_rank_normal_item_name)
        heartText = view.findViewById(R.id.vr_cp_room_heart)
        rankList?.setLayoutManager(LinearLayoutManager(context))
        adapter = BaseRecyclerAdapter<BaseAdapterViewModel>(this@CpRankFragment)
        adapter?.registerHolder(CpRoomRankNormalHolder::class.java, R.layout.vr_cp_room_rank_normal_item)
        adapter?.registerHolder(CpRoomRankTopHolder::class.java, R.layout.vr_cp_room_rank_top_item)
        rankList?.setAdapter(adapter)
        tileBackView?.setOnClickListener(View.OnClickListener { viewModel?.closeRankList() })
        viewModel?.apply {
            // Runs once per view creation, with a last argument of 0L. The event name string
            // carries a trailing space.
            this@CpRankFragment.roomReport.reportShowCpContent("rank_show ", getRoomOwnerUid(), GameRoomStatics.getInstance().getStartTime(), 0L)
        }
    }

    /**
     * Resolved on first access, which happens inside initViews when the show event is reported.
     */
    private val roomReport: CpRoomReport by lazy { VoiceRoomCommonStatics.instance.getCpRoomReport() }

    /**
     * Every step here is skipped while viewModel is still null, so this only acts once initViews
     * has assigned it.
     */
    override fun initBeforeView() {
        viewModel?.let {
           // Renders whatever the view model builds from an empty list first, so the adapter and
           // empty state are set before any server data arrives.
           renderList(it.buildRankAdapterData(ArrayList()))
        }
        viewModel?.getRankList()
        // Null emissions are ignored, leaving the previous list on screen.
        viewModel?.allRankListListener?.observe(this@CpRankFragment, Observer { objects -> objects?.let { renderList(it) } })
        viewModel?.myRankListener?.observe(this@CpRankFragment, Observer { rankItemBean -> rankItemBean?.let { renderMyRank(it) } })
    }

    /**
     * Returning true consumes the back press; closing is left to the view model.
     */
    override fun onBackPressedSupport(): Boolean {
        viewModel?.closeRankList()
        return true
    }

    private fun renderList(list: List<BaseAdapterData>) {
        adapter?.setData(list)
        // One or zero entries count as empty. For example, a list holding only one entry still
        // shows emptyView while the rows stay bound.
        if (list.size <= 1) {
            emptyView?.setVisibility(View.VISIBLE)
        } else {
            emptyView?.setVisibility(View.GONE)
        }
    }

    private fun renderMyRank(item: RankItemBean) {
        // A uid of 0 marks "no own rank data", and in that case the whole row is hidden.
        if (item.uid == 0L) {
            myRankView?.setVisibility(View.GONE)
        } else {
            // Reads the current value of the user-info holder once. It is not observed, so later
            // profile updates do not refresh this row.
            val clusterData = Transfer.getImpl(IPersonal::class.java).getUserInfo(item.uid)
            clusterData?.apply {
                val userInfo = value
                if (userInfo != null) {
                    Images.with(this@CpRankFragment).load(userInfo.portrait).into(portraitImage)
                    nameText?.setText(userInfo.nickname)
                }
                // Ranking 0 means not ranked. Placeholder text is shown and the score is forced to
                // "0" instead of using item.score.
                if (item.ranking == 0) {
                    rankText?.setText("暂未上榜")
                    heartText?.setText("0")
                } else {
                    rankText?.setText(item.ranking.toString() + "")
                    heartText?.setText(item.score.toString() + "")
                }
            }
        }
    }

    override fun isRootPaddingTop(): Boolean {
        return true
    }
}
