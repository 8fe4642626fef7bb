/*
 * Shows a game's icon, which floats up and down, and a rank label for one game id. newInstance
 * puts the arguments in a bundle; onCreateView reads them and registers with Transfer so that
 * onGetWinPointInfo receives replies, and onDestroyView undoes this. refreshRank first shows
 * cached values, then requests fresh win-point data, and the reply updates the label again when it
 * belongs to the current user and this game. The label format depends on the game type: type 2
 * shows only the rank, types 3 and 8 add the win points, and any other type leaves the text
 * unchanged.
 */
package com.duowan.makefriends.game.nvngame.room.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseWidgetFragment
import com.duowan.makefriends.common.provider.game.IGame
import com.duowan.makefriends.common.provider.game.IGameDataNotify
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.game.bean.WinPointInfo
import com.duowan.makefriends.common.provider.location.api.ILocation
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.game.R
import com.duowan.makefriends.game.gamegrade.IGameRank
import de.hdodenhof.circleimageview.CircleImageView

class MatchDetailFragment : BaseWidgetFragment(), IGameDataNotify.IGetWinPointInfoNotify {
    private var gameIcon: CircleImageView? = null
    private var rankView: TextView? = null
    private var gameId: String? = null
    private var uid: Long? = null
    private var gameType: Int? = null
    private var floatAnimator: ObjectAnimator? = null
    private var gameIconSurround: View? = null

    override fun getLayoutId(): Int {
        return R.layout.game_match_game_detail
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        gameId = arguments?.getString("gameId")
        // Bundle.getInt returns 0 when newInstance was given a null gameType, so gameType becomes
        // 0 (not null) and no label is ever written.
        uid = arguments?.getLong("uid")
        gameType = arguments?.getInt("game_type")
        // Registration happens here and is paired with unregister in onDestroyView, so each view
        // lifetime receives notifications only once.
        Transfer.register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initViews(rootView: View?) {
        super.initViews(rootView)
        gameIcon = rootView?.findViewById(R.id.game_icon)
        rankView = rootView?.findViewById(R.id.rank)
        rankView?.setOnClickListener {
            // The rank page gets this game's id, or an empty string if the id is null.
            Transfer.getImpl(IGame::class.java).toShowPKGradeRankActivity(getDefaultRoot(), blockClickArg
                    ?: "", true)
        }
        gameIconSurround = rootView?.findViewById(R.id.game_icon_surround)
        // The icon is loaded only when game info exists for this id; otherwise the layout's
        // default image stays.
        var info = Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(gameId)
        if (info != null) {
            Images.with(this).load(info.gameIconUrl).into(gameIcon)
        }
        refreshRank()
        if (gameIconSurround != null) {
            // Moves the surround 0 → 20 → 0 pixels on the Y axis every 3 s and repeats forever
            // until onDestroyView cancels it.
            floatAnimator = ObjectAnimator.ofFloat(gameIconSurround!!, "translationY", 0.0f, 20f, 0f)
            floatAnimator?.setDuration(3000)
            floatAnimator?.setInterpolator(LinearInterpolator())
            floatAnimator?.setRepeatCount(ObjectAnimator.INFINITE)
            floatAnimator?.setRepeatMode(ObjectAnimator.RESTART)
            floatAnimator?.start()
        }
    }

    fun refreshRank() {
        val city = Transfer.getImpl(ILocation::class.java).getCity()
        var rankScore2 = 0
        // Only type 2 takes a rank from the live data; for types 3 and 8 the first label uses rank
        // 0, which shows the not-ranked text until the reply supplies a ranking.
        if (gameType == 2) {
            rankScore2 = Transfer.getImpl(IGameRank::class.java).rankLiveData.value ?: 0
        }
        val winPoint = Transfer.getImpl(IGameRank::class.java).getWinPointCache(gameId)
        // The reply comes back asynchronously through onGetWinPointInfo, which overwrites the
        // cached text written just below.
        Transfer.getImpl(IGameRank::class.java).sendGetWinPointInfoReq(Transfer.getImpl(ILogin::class.java).myUid, arrayOf(gameId))
        updateRankText(winPoint, rankScore2, city)
    }

    @SuppressLint("SetTextI18n")
    private fun updateRankText(winPoint: Int, rankScore: Int, city: String?) {

        // Type 2 shows only the rank string, with no win points.
        if (gameType != null && gameType == 2) {
            rankView?.setText(buildRankString(city, rankScore))
        } else if (gameType != null && gameType == 3 || gameType != null && gameType == 8) {
            rankView?.setText("战力: " + winPoint + " | " + buildRankString(city, rankScore))
        }
    }

    private fun buildRankString(city: String?, rankScore: Int): String {
        LOG.info("[getRankStr] city: $city, rank: $rankScore")
        // Only ranks 1 through 500 count as ranked, so 0 or 501 gives the not-ranked text.
        // Example: a 2-character city with rank 12 gives that city followed by 12; a 5-character
        // city falls back to the fixed prefix.
        return if (rankScore in 1..500) {
            val length = city?.length ?: 0
            when {
                length == 0 -> {
                    "全国第$rankScore"
                }
                length in 1..3 -> {
                    "${city}第$rankScore"
                }
                else -> {
                    "全市第$rankScore"
                }
            }
        } else {
            "尚未上榜"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Transfer.unregister(this)
        // The animator repeats forever, so it must be cancelled here or it keeps running after the
        // view is gone.
        floatAnimator?.cancel()
        floatAnimator = null
    }

    override fun onGetWinPointInfo(winPointInfo: WinPointInfo?) {
        LOG.info("[onGetWinPointInfo] info: $winPointInfo, uid: ${Transfer.getImpl(ILogin::class.java).myUid}, gameId: $gameId")
        // Replies for other users are ignored, and among the items each one matching this game
        // rewrites the label, so the last match wins.
        if (winPointInfo != null && winPointInfo.uid == Transfer.getImpl(ILogin::class.java).myUid) {
            winPointInfo.gameItems?.forEach { gameItem ->
                if (gameItem.gameId == gameId) {
                    if (!gameId.isNullOrEmpty()) {
                        updateRankText(gameItem.winPoint, gameItem.ranking, winPointInfo.city)
                    }
                }
            }
        }
    }

    companion object {
        private val LOG = SLoggerFactory.getLogger("MatchDetailFragment")

        /**
         * commit() is asynchronous, so the returned fragment has no views yet; refreshRank called
         * right away only builds the label into a null view.
         */
        fun newInstance(manager: FragmentManager, gameId: String, uid: Long, containerId: Int, gameType: Int?): MatchDetailFragment {
            val detailFragment = MatchDetailFragment()
            detailFragment.arguments = Bundle()
            detailFragment.arguments?.putString("gameId", gameId)
            detailFragment.arguments?.putLong("uid", uid)
            gameType?.let {
                detailFragment.arguments?.putInt("game_type", it) }
            manager.beginTransaction().add(containerId, detailFragment).commit()
            return detailFragment
        }
    }

    override fun isDecorateWindow(): Boolean {
        return false
    }

    /**
     * Exposes the game id, which is what the rank click passes on.
     */
    val blockClickArg: String?
        get() {
            return gameId
        }
}
