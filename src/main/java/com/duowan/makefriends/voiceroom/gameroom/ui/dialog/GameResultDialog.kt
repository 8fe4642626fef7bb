/*
 * Result dialog shown after a room game challenge. It reads the last challenge id and game name
 * from IRoomGameResult. From that id it fills a win or lose header with the user's rank and prize,
 * plus a list of the full ranking. The bottom bar opens the rank page for the same challenge and
 * reports the click. A prize above 0 counts as a win everywhere in this class.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.dialog

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.voiceroom.common.ui.dialog.BaseRoomDialogLike
import com.duowan.makefriends.voiceroom.gameroom.api.IChallengeTemplateRoomGameApi
import com.duowan.makefriends.voiceroom.gameroom.api.IRoomGameResult
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.duowan.makefriends.voiceroom.gameroom.ui.adpater.RoomGameResultAdapter
import com.duowan.makefriends.voiceroom.gameroom.ui.fragment.RoomGameRankFragment
import com.yy.duowan.voiceroom.R
import java.util.Locale

class GameResultDialog : BaseRoomDialogLike() {
    private val logger = SLoggerFactory.getLogger("GameResultDialog")
    private var adapter: RoomGameResultAdapter? = null
    /**
     * Both fields are snapshotted once in onViewCreated. Later changes to the last-values do not
     * reach the rank page opened from this dialog.
     */
    private var challengeId = ""
    private var gameName = ""

    override fun initViews(view: View?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        challengeId = Transfer.getImpl(IRoomGameResult::class.java).lastChallengeId
        gameName = Transfer.getImpl(IRoomGameResult::class.java).lastGameName
        view.findViewById<ImageView>(R.id.vr_game_result_close)!!.setOnClickListener {
            setBlockClickArg()
        }
        // parentFragment must be a BaseSupportFragment. A null or different parent makes this cast
        // throw when the bar is clicked.
        view.findViewById<LinearLayout>(R.id.vr_game_result_bottom)!!.setOnClickListener {
            RoomGameRankFragment.show(parentFragment as BaseSupportFragment, challengeId, gameName)
            val roomGameResult = Transfer.getImpl(IRoomGameResult::class.java).getMyRoomGameResultData(Transfer.getImpl(IRoomGameResult::class.java).lastChallengeId)
            // The last argument is 1 when the user won a prize and 2 otherwise. showResultInfo
            // uses the same coding.
            GameRoomStatics.getInstance().gameRoomAndCardReport.reportShowGameResult("rank_click", if (roomGameResult.prize > 0) 1 else 2)
        }
        //显示游戏结果信息
        showResultInfo()
        //排名列表
        setupRankList()
    }

    /**
     * 显示游戏结果信息
     */
    private fun showResultInfo() {
        // This must run from onViewCreated or later, because every view!! throws while the
        // fragment has no view. The rank comes from getMyRank, so it is 1-based and 0 for an empty
        // ranking.
        val roomGameResult = Transfer.getImpl(IRoomGameResult::class.java).getMyRoomGameResultData(Transfer.getImpl(IRoomGameResult::class.java).lastChallengeId)
        val rank = Transfer.getImpl(IRoomGameResult::class.java).getMyRank(Transfer.getImpl(IRoomGameResult::class.java).lastChallengeId)
        // Example win: rank 3 and prize 50 give "恭喜排名第3并获得奖励" in the message and "50" as the bean
        // count. A prize of 0 or less takes the lose branch.
        if (roomGameResult.prize > 0) {
            view!!.findViewById<LinearLayout>(R.id.vr_game_result_title)!!.setBackgroundResource(R.drawable.vr_bg_game_result_title)
            view!!.findViewById<LinearLayout>(R.id.vr_game_result_rank_lose)!!.visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.vr_game_result_rank_win)!!.visibility = View.VISIBLE
            // %s formats the Int rank through its string form.
            view!!.findViewById<TextView>(R.id.vr_game_result_msg)!!.text = String.format(Locale.CHINESE,"恭喜排名第%s并获得奖励", rank)
            view!!.findViewById<TextView>(R.id.vr_game_result_win_bean_count)!!.text = roomGameResult.prize.toString()
            view!!.findViewById<TextView>(R.id.vr_game_result_title_msg)!!.setTextColor(AppContext.getContext().resources.getColor(R.color.fw_werewolf_deep_black))
            view!!.findViewById<TextView>(R.id.vr_game_result_msg)!!.setTextColor(AppContext.getContext().resources.getColor(R.color.fw_werewolf_deep_black))
        } else {
            view!!.findViewById<LinearLayout>(R.id.vr_game_result_title)!!.setBackgroundResource(R.drawable.vr_bg_game_result_lose_title)
            view!!.findViewById<LinearLayout>(R.id.vr_game_result_rank_lose)!!.visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.vr_game_result_rank_win)!!.visibility = View.GONE
            view!!.findViewById<TextView>(R.id.vr_game_result_msg)!!.text = "很遗憾未能获得奖励"
            // On a loss, the rank number is shown alone in its own text view.
            view!!.findViewById<TextView>(R.id.vr_game_result_lose_rank)!!.text = rank.toString()
            view!!.findViewById<TextView>(R.id.vr_game_result_title_msg)!!.setTextColor(AppContext.getContext().resources.getColor(R.color.fw_white))
            view!!.findViewById<TextView>(R.id.vr_game_result_msg)!!.setTextColor(AppContext.getContext().resources.getColor(R.color.fw_white))
        }
        // The end page report is sent only when a current game entry with a gameId exists. It uses
        // the statics start time and the room owner's uid.
        val currentGame = Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java).currentGameEntry()
        currentGame?.gameId?.let {
            GameRoomStatics.getInstance().gameRoomAndCardReport.reportResult("end_page_show",
                    it,
                    GameRoomStatics.getInstance().startTime,
                    Transfer.getImpl(IRoomLogic::class.java).roomOwnerUid(),
                    if (roomGameResult.prize > 0) 1 else 2)
        }

    }

    /**
     * 设置排名列表
     */
    private fun setupRankList() {
        // The ranking is a plain vertical list, one row per cached result in ranking order.
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        view!!.findViewById<RecyclerView>(R.id.vr_game_result_list)!!.layoutManager = linearLayoutManager
        adapter = RoomGameResultAdapter(this)
        view!!.findViewById<RecyclerView>(R.id.vr_game_result_list)!!.adapter = adapter
        // This gets an empty list when nothing is cached for the last challenge id, for example
        // after leaving the room clears the cache.
        adapter?.setResults(Transfer.getImpl(IRoomGameResult::class.java).getRoomGameResultData(Transfer.getImpl(IRoomGameResult::class.java).lastChallengeId))
    }

    override fun getLayoutId(): Int {
        return R.layout.vr_dialog_game_result
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): GameResultDialog {
            return GameResultDialog()
        }
    }
}
