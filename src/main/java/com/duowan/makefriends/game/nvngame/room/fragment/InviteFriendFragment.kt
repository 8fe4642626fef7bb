/*
 * Shows a horizontal row of invite entries inside the match screen and reacts when one of them is
 * tapped. For FriendsInviteBottomData, the entry's title chooses the action: two titles share a
 * web invite through an installed third-party app, and the third opens InviteFriendDialogFragment.
 * shareInvite waits for a group through runWhenHasGroup, then waits for the user's info. It then
 * builds an invite URL from gameId, the owner uid and groupId and passes it to IQuickShare. Rows
 * come from getBottomFriends. onDestroy stops the invite logic's beat and detaches the click
 * listener.
 */
package com.duowan.makefriends.game.nvngame.room.fragment

import android.arch.lifecycle.Observer
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.duowan.makefriends.common.fragmentation.BaseWidgetFragment
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.quickshare.api.IQuickShare
import com.duowan.makefriends.common.provider.share.api.IThirdPartAppInstall
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.ImeUtil
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.game.R
import com.duowan.makefriends.game.nvngame.room.api.INVNFriendsInviteLogic
import com.duowan.makefriends.game.nvngame.room.data.FriendsInviteBottomData
import com.duowan.makefriends.game.nvngame.room.holder.FriendsInviteHolder
import com.duowan.makefriends.game.nvngame.room.model.NVNMatchViewModel

import okhttp3.HttpUrl

class InviteFriendFragment : BaseWidgetFragment() {

    private var recyclerView: RecyclerView? = null
    private var adapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null
    private var viewModel: NVNMatchViewModel? = null


    /**
     * Returns the adapter, which is null until initViews runs; initBeforeView pushes list data
     * through it.
     */
    fun setBlockClickArg(): BaseRecyclerAdapter<BaseAdapterViewModel>? = adapter

    /**
     * Read inside shareInvite's Runnable for gameId and groupId.
     */
    fun getViewModel(): NVNMatchViewModel? = viewModel

    override fun getLayoutId(): Int = R.layout.game_invite_friends

    override fun initViews(root: View?) {
        // With no root, nothing is created, so every field stays null and later ?. calls do
        // nothing.
        if (root == null) {
            return
        }

        // Taken from parentFragment, the same source InviteFriendDialogFragment uses.
        viewModel = ModelProvider.getModel(parentFragment, NVNMatchViewModel::class.java)
        recyclerView = root?.findViewById(R.id.invite_friends_list)
        recyclerView?.layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false)

        adapter = BaseRecyclerAdapter(this)
        adapter?.registerHolder(FriendsInviteHolder::class.java, FriendsInviteHolder.layoutId)

        // Only FriendsInviteBottomData is handled; other data types and titles matching none of
        // the three strings are ignored.
        adapter?.setHolderClickListener(object: BaseRecyclerAdapter.HolderClickListener<BaseAdapterData> {
            override fun onHolderClicked(position: Int, data: BaseAdapterData) {
                when (data) {
                    is FriendsInviteBottomData -> {
                        when (data?.title) {
                            "QQ好友" -> {
                                // If the parent is not an NVNMatchFragment, the cast yields null
                                // and the team reset is skipped; otherwise an empty team is marked
                                // non-empty and the match views are refreshed before sharing.
                                val match = (parentFragment as? NVNMatchFragment)
                                if (match?.isTeamEmpty() == true) {
                                    match?.setTeamEmpty(false)
                                    match?.updateMatchViews()
                                }
                                val hub = Transfer.getImpl(IThirdPartAppInstall::class.java)
                                // Share type 1 goes out only when the app is installed; otherwise
                                // a toast asks the user to install it.
                                if (hub.isQQInstall) {
                                    shareInvite(1)
                                } else {
                                    ToastUtil.show6("请先安装QQ")
                                }
                            }
                            "微信好友" -> {
                                val match = (parentFragment as? NVNMatchFragment)
                                if (match?.isTeamEmpty() == true) {
                                    match?.setTeamEmpty(false)
                                    match?.updateMatchViews()
                                }
                                val hub = Transfer.getImpl(IThirdPartAppInstall::class.java)
                                if (hub.isWeChatInstall) {
                                    // Same flow as the first title, but with share type 2 and a
                                    // different install check.
                                    shareInvite(2)
                                } else {
                                    ToastUtil.show6("请先安装微信")
                                }
                            }
                            "开心斗好友" -> {
                                //调出弹窗
                                InviteFriendDialogFragment.newInstance(this@InviteFriendFragment)
                            }
                        }
                    }
                }
            }
        })

        // Attached only after the holder type and click listener are registered.
        recyclerView?.adapter = adapter
    }

    /**
     * type passes unchanged to shareWebPage: 1 comes from the first title and 2 from the second.
     * If viewModel is null, nothing is shared.
     */
    private fun shareInvite(type: Int) {
        SLog.info(TAG, "share type: $type")
        viewModel?.runWhenHasGroup(Runnable {

            // 1. 获取配置
            val gameId = getViewModel()?.gameId
            // gameId may be null here; the lookup result supplies gameName for the share text.
            val gameItem = Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(gameId)

            // 2. 获取当前用户
            val uid = Transfer.getImpl(ILogin::class.java).getMyUid()
            // The URL is built later, in the observer, because the sender's nickname is needed
            // from this LiveData.
            val live = Transfer.getImpl(IPersonal::class.java).getMyUserInfo()
            SLog.info(TAG, "gameId: $gameId, uid: $uid, liveData: $live")
            // The share runs inside the observer, once for the first value myUserInfo delivers
            // to this fragment, after which this fragment's observers on it are removed.
            live.observe(this@InviteFriendFragment, Observer { info ->
                live.removeObservers(this@InviteFriendFragment)
                // 3. 拼接URL
                val build = HttpUrl.parse("https://invite-test.example/a/three-invite-201806-mob/index.html")!!
                        .newBuilder()
                        .addQueryParameter("gameId", gameId?.toString())
                        .addQueryParameter("ownerId", uid.toString())
                        .addQueryParameter("groupId", getViewModel()?.groupId?.toString())
                        .toString()
                // For example, gameId 5, uid 100 and groupId 7 give the fixed page with the query
                // gameId=5&ownerId=100&groupId=7; HttpUrl encodes each value.
                SLog.info(TAG, "share url: $build")
                // An exception thrown while evaluating the share arguments or during shareWebPage
                // is logged and not rethrown.
                try {
                    // 4. 分享网页
                    Transfer.getImpl(IQuickShare::class.java)
                        .shareWebPage(type, info?.nickname + "发来一个游戏组队邀请",
                            "快来玩${gameItem.gameName}nvn组队游戏啦！", build, null, null)
                } catch (e: Exception) {
                    SLog.error(TAG, "shareWebPage", e)
                }
            })
        })
    }

    /**
     * Subscribes only if viewModel is already set when this runs; null emissions leave the adapter
     * unchanged, and each list is copied with toList.
     */
    override fun initBeforeView() {
        viewModel?.getBottomFriends(this)?.observe(this, Observer {it?.let {list ->
            setBlockClickArg()?.setData(list.toList())
        }})
    }

    /**
     * The nested post runs showIme only after two turns of the view's message queue, not directly
     * during onResume.
     */
    override fun onResume() {
        super.onResume()
        val view = getRootView2()
        view?.post {
            view.post {
                ImeUtil.showIme(view)
            }
        }

    }

    /**
     * Clearing the holder listener drops the adapter's reference to the anonymous listener, which
     * captures this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        SLog.info(TAG, "onDestroy")
        Transfer.getImpl(INVNFriendsInviteLogic::class.java).stopBeat()
        adapter?.setHolderClickListener(null)
    }

    override fun isDecorateWindow(): Boolean = false

    companion object {
        /**
         * Tag for every SLog call in this class.
         */
        const val TAG = "InviteFriendFragment"
    }
}
