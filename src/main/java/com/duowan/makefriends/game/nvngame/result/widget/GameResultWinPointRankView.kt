/*
 * Shows the player's win-point ranking as a small, centred white text badge. The constructor fixes
 * its look once. setRank then builds a place label from the location service's city, picks one of
 * three backgrounds by rank band and sets the formatted text.
 */
package com.duowan.makefriends.game.nvngame.result.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

import com.duowan.makefriends.common.provider.location.api.ILocation
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.ResourceUtil
import com.duowan.makefriends.game.R

/**
 * 胜点排行item
 */
class GameResultWinPointRankView(context: Context?, attrs: AttributeSet?) : TextView(context, attrs) {

    private val logger = SLoggerFactory.getLogger("GameResultWinPointRankView")

    init {
        setTextColor(Color.WHITE)
        // The 9dp size is already converted to pixels, so it is applied with COMPLEX_UNIT_PX and
        // is not scaled again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtil.dipToPx(9f).toFloat())
        gravity = Gravity.CENTER
        val hp = DimensionUtil.dipToPx(10f)
        setPadding(hp, 0, hp, 0)
    }

    fun setRank(rank: Int) {
        logger.info("[setRank] rank: $rank")
        // A zero or negative rank leaves the badge exactly as it was.
        if (rank <= 0) {
            return
        }

        var city = Transfer.getImpl(ILocation::class.java).getCity()
        logger.info("[setRank] original city: $city")

        // An empty city gives the nationwide label 全国. Otherwise one trailing 市 is dropped, and a
        // name still three or more trimmed characters long becomes the citywide label 全市. For
        // example, a three-character name ending in 市 shrinks to two characters and is kept, while
        // a five-character one shrinks to four and is replaced.
        if (TextUtils.isEmpty(city)){
            city = "全国"
        } else {
            if (city.endsWith("市")) {
                city = city.substring(0, city.length-1)
            }
            if (TextUtils.getTrimmedLength(city) >= 3) {
                city = "全市"
            }
        }

        logger.info("[setRank] result city: $city")

        if (!TextUtils.isEmpty(city)) {
            // Ranks 1 to 3 get bg_0, ranks 4 to 50 get bg_1, and any rank above 50 gets bg_2.
            when (rank) {
                in 1..3 -> setBackgroundResource(R.drawable.game_result_rank_bg_0)
                in 4..50 -> setBackgroundResource(R.drawable.game_result_rank_bg_1)
                else -> setBackgroundResource(R.drawable.game_result_rank_bg_2)
            }
            text = ResourceUtil.getFormattedString(R.string.game_result_win_point_rank, city, rank)
        }
    }
}
