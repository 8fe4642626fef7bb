/*
 * Shows the ranking screen for one game challenge together with the current user's own result.
 * show() packs the game name and challenge id into the fragment arguments and starts it. initViews
 * then binds the views and fills the header, the rank list and the own-rank row, in that order.
 * The challenge id, read back through targetDelegate, keys both the view model's rank list and the
 * IRoomGameResult lookups. The own-rank row fills its portrait and name from cached user info
 * first, then again on the next user-info update.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.voiceroom.gameroom.api.IRoomGameResult
import com.duowan.makefriends.voiceroom.gameroom.ui.adpater.RoomRankNormalHolder
import com.duowan.makefriends.voiceroom.gameroom.ui.adpater.RoomRankTopHolder
import com.duowan.makefriends.voiceroom.gameroom.ui.viewmodel.RoomGameRankViewModel
import com.yy.duowan.voiceroom.R

class RoomGameRankFragment : BaseSupportFragment() {

    private var titleText: TextView? = null
    private var rankList: RecyclerView? = null
    private var emptyView: View? = null

    private var myRankItem: View? = null
    private var myRankText: TextView? = null
    private var myPortrait: PersonCircleImageView? = null
    private var myName: TextView? = null
    private var myBeanLayout: View? = null
    private var myBeanText: TextView? = null
    private var myScoreText: TextView? = null

    private var adapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null
    private var backButton: View? = null

    /**
     * Created on first access, so the view model is only fetched once the fragment is in use;
     * viewModel delegates to this same lazy.
     */
    private val viewModelLazy = lazy { ModelProvider.getModel(this, RoomGameRankViewModel::class.java) }
    private val viewModel by viewModelLazy


    override fun getLayoutId(): Int {
        return R.layout.vr_fragment_game_rank
    }

    /**
     * Order matters: every setup step reads the view fields that bindViews assigns.
     */
    override fun initViews(view: View?) {
        bindViews(view)
        setupHeader()
        setupRankList()
        setupMyRank()
    }

    private fun bindViews(view: View?) {
        backButton = view?.findViewById(R.id.vr_game_rank_tile_back)
        titleText = view?.findViewById(R.id.vr_game_rank_tile_text)
        rankList = view?.findViewById(R.id.vr_game_rank_list)
        emptyView = view?.findViewById(R.id.vr_game_rank_empty)
        myRankItem = view?.findViewById(R.id.vr_game_my_rank_item)
        myPortrait = view?.findViewById(R.id.vr_game_my_rank_item_portrait)
        myName = view?.findViewById(R.id.vr_game_my_rank_item_name)
        myBeanLayout = view?.findViewById(R.id.vr_game_my_rank_bean_ll)
        myBeanText = view?.findViewById(R.id.vr_game_my_rank_bean)
        myScoreText = view?.findViewById(R.id.vr_game_my_rank_score)
        myRankText = view?.findViewById(R.id.vr_game_my_rank_item_rank)
    }

    private fun setupHeader() {
        backButton?.setOnClickListener {
            popSelf()
        }
        // This is a plain let, not ?.let, so a missing name still reaches formatTitle as null.
        arguments?.getString(GAME_NAME_KEY).let { gameName ->
            titleText?.text = viewModel.formatTitle(gameName)

        }
    }


    private fun setupRankList() {
        rankList?.layoutManager = LinearLayoutManager(
            context
        )
        adapter = BaseRecyclerAdapter(this)
        adapter?.registerHolder(RoomRankNormalHolder::class.java, R.layout.vr_game_rank_normal_item)
        adapter?.registerHolder(RoomRankTopHolder::class.java, R.layout.vr_game_rank_top_item)
        rankList?.setAdapter(adapter)
        val dataList = viewModel.loadRankList(targetDelegate)
        adapter?.setData(dataList)
        // Three cases: no entries hides the list and shows the empty hint; exactly one entry shows
        // both; two or more hide the hint.
        if (dataList.isEmpty()) {
            rankList?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        } else {
            if (dataList.size == 1) {
                // Only one entry: keep the empty hint visible, pushed below the list
                emptyView?.visibility = View.VISIBLE
                // Fresh RelativeLayout params replace the hint's own, centering it horizontally
                // with a 300dp top margin converted to pixels.
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                params.setMargins(0, DimensionUtil.dipToPx(300.0f), 0, 0)
                emptyView?.layoutParams = params
            } else {
                emptyView?.visibility = View.GONE
            }
            rankList?.visibility = View.VISIBLE
        }
    }

    private fun setupMyRank() {
        val resultData = Transfer.getImpl(IRoomGameResult::class.java).getMyRoomGameResultData(targetDelegate)
        // A uid of 0 means there is no result for this user, so the row is hidden and no rank or
        // user info is fetched.
        if (resultData.uid == 0L) {
            myRankItem?.visibility = View.GONE
            return
        }
        val rank = Transfer.getImpl(IRoomGameResult::class.java).getMyRank(targetDelegate)
        myRankText?.text = rank.toString()
        // If no user-info LiveData comes back, the method returns here and the prize and score
        // below are never set.
        val userInfoLiveData = Transfer.getImpl(IPersonal::class.java).getUserInfo(resultData.uid)?: return
        (userInfoLiveData.safeGetValue())?.let {
            Images.with(this)
                .load(it.portrait)
                .into(myPortrait)
            myName?.text = it.nickname
        }
        // One-shot observer: stops listening after the first update
        val observer = object : Observer<UserInfo?> {
            override fun onChanged(t: UserInfo?) {
                userInfoLiveData.removeObserver(this)
                t?.let {
                    Images.with(this@RoomGameRankFragment)
                        .load(it.portrait)
                        .into(myPortrait)
                    myName?.text = it.nickname
                }
            }
        }
        // The observer is tied to the fragment lifecycle, so it is also dropped when the fragment
        // is destroyed, even if no update arrived.
        userInfoLiveData.observe(this, observer)
        // A prize of 0 hides the bean block; any other value is shown as its plain number, e.g. 50
        // becomes "50".
        if (resultData.prize != 0L) {
            myBeanLayout?.visibility = View.VISIBLE
            myBeanText?.text = resultData.prize.toString()
        } else {
            myBeanLayout?.visibility = View.GONE
        }
        myScoreText?.text = resultData.score.toString()

    }


    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs each time the fragment becomes visible again, not only when it is first created.
        setupImmersionBar()
    }

    /**
     * The challenge id from the arguments, or an empty string when the fragment was created
     * without one.
     */
    val targetDelegate: String
        get() = arguments?.getString(CHALLENGE_ID_KEY) ?: ""

    override fun createToastTags(): List<String> {
        return listOf(
            "game_invite",
            "last_3days_invite"
        )
    }

    companion object {

        private const val GAME_NAME_KEY = "game_name"
        private const val CHALLENGE_ID_KEY = "challenge_id"
        /**
         * Both argument keys are written here and read back by setupHeader and targetDelegate; the
         * fragment is then pushed through context.start.
         */
        fun show(context: IFragmentSupport, challengeId: String, gameName: String) {
            val bundle = RoomGameRankFragment()
            val args = Bundle()
            args.putString(GAME_NAME_KEY, gameName)
            args.putString(CHALLENGE_ID_KEY, challengeId)
            bundle.arguments = args
            context.start(bundle)
        }
    }
}
