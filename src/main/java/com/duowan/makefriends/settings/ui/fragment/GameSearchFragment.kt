/*
 * Searches the full game list for a string passed in through the fragment arguments and lists the
 * matches. launch stores the string under searchKey. onViewCreated sets up the title and adapter,
 * lowercases the string and starts the search. A background task keeps every game whose id or name
 * contains the string, ignoring case. On success it either fills the adapter and shows the list or
 * sets a "no game found" tip; on failure it logs and sets an error tip.
 */
package com.duowan.makefriends.settings.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.game.bean.GameEntity
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.widget.MFTitle
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.settings.R
import com.duowan.makefriends.settings.ui.adapter.GameSearchItemData
import com.duowan.makefriends.settings.ui.adapter.GameSearchItemHolder
import com.silencedut.taskscheduler.Task
import com.silencedut.taskscheduler.TaskScheduler

/**
 * description:游戏搜索结果
 */
class GameSearchFragment : BaseSupportFragment() {

    /**
     * Built in onViewCreated and filled later from the task callback in showResults.
     */
    private var adapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null
    private val mLog: SLogger by lazy {
        SLoggerFactory.getLogger("GameSearchFragment")
    }

    override fun getLayoutId(): Int {
        return R.layout.settings_game_search
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //初始化title
        val title: MFTitle? = this.view?.findViewById<MFTitle>(R.id.mf_title)
        title?.setTitle("游戏搜索结果")
        title?.setLeftBtn(R.drawable.fw_common_back, View.OnClickListener { popSelf() })

        //初始化游戏搜索的列表
        adapter = BaseRecyclerAdapter<BaseAdapterViewModel>(this).apply {
            registerHolder(GameSearchItemHolder::class.java, R.layout.settings_search_game_item)
        }
        val gameList: RecyclerView? = this.view?.findViewById<RecyclerView>(R.id.search_game_list)
        gameList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        gameList?.adapter = adapter

        //开始搜索
        val searStr: String? = arguments?.getString(searchKey)?.toLowerCase()
        if (searStr != null) {
            startSearch(searStr)
        } else {
            mLog.error("can not find search string")
        }

    }

    private fun startSearch(searStr: String) {
        mLog.info("[startSearch] searStr: $searStr")
        // The filtering runs in doInBackground; the result or error is then passed to onSuccess or
        // onFail.
        TaskScheduler.execute(object : Task<List<GameSearchItemData>>() {
            override fun doInBackground(): List<GameSearchItemData> {
                return queryGames()
            }

            override fun onSuccess(out: List<GameSearchItemData>?) {
                showResults(out)
            }

            override fun onFail(t: Throwable?) {
                mLog.error("[startSearch-onFail]", t)
                // view is null once the fragment's view is gone, so the tip update is then
                // skipped.
                val emptyView: TextView? = view?.findViewById<TextView>(R.id.search_game_empty_tip)
                emptyView?.text = "搜索发生错误"
            }

            private fun queryGames(): List<GameSearchItemData> {
                val dataList = arrayListOf<GameSearchItemData>()
                val games: List<GameEntity> = Transfer.getImpl(IPKGameData::class.java).allGameList
                for (game in games) {
                    // Example: searStr "pk" matches a game named "PK Duel" because "pk duel"
                    // contains "pk". An empty searStr matches every game, since any string
                    // contains "".
                    if (game.gameId.toLowerCase().contains(searStr) || game.gameName.toLowerCase().contains(searStr)) {
                        dataList.add(GameSearchItemData(game))
                    }
                }
                return dataList
            }

            private fun showResults(gameList: List<GameSearchItemData>?) {
                // A null result counts as size 0 and takes the empty branch.
                if ((gameList?.size ?: 0) > 0) {
                    adapter?.setData(gameList)
                    // The list is made visible only here, when there is at least one match.
                    view?.findViewById<RecyclerView>(R.id.search_game_list)
                            ?.visibility = View.VISIBLE
                } else {
                    val emptyView: TextView? = view?.findViewById<TextView>(R.id.search_game_empty_tip)
                    emptyView?.text = "没有找到对应的游戏"
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Bundle key written by launch and read in onViewCreated; both must use the same value.
         */
        val searchKey = "KEY_SEARCH_STR"

        @JvmStatic
        fun launch(support: BaseSupportFragment, searchStr: String) {
            support.start(GameSearchFragment().also {
                it.arguments = Bundle().apply {
                    putString(searchKey, searchStr)
                }
            })
        }
    }
}
