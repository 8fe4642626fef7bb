/*
 * Sets up the top part of the N-vs-N result screen: the player's portrait, the game's background
 * image, and either a win, fail or draw ribbon or a cooperative score. The constructor reads
 * NVNGameResultViewMode and, only when the fragment has a view, binds the views and runs the three
 * setup steps once; nothing refreshes them afterwards. The result style decides the portrait
 * border colour, the ribbon image and whether the crown and the win-ribbon background show.
 */
package com.duowan.makefriends.game.nvngame.result.widget

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.shareresource.IShareResource
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.framework.util.ResourceUtil
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.game.R
import com.duowan.makefriends.game.nvngame.result.NVNGameResultFragment
import com.duowan.makefriends.game.nvngame.result.NVNGameResultViewMode

/**
 * 对局结果ui封装
 */
class NVNGameResultWidget(private val fragment: NVNGameResultFragment) {
    private val logger = SLoggerFactory.getLogger("NVNGameResultWidget")

    private val viewMode: NVNGameResultViewMode

    private var crown: ImageView? = null
    private var portrait: PersonCircleImageView? = null
    private var ribbon: ImageView? = null
    private var winRibbonBg: ImageView? = null
    private var background: ImageView? = null
    private var coopScoreContainer: View? = null
    private var coopScore: TextView? = null

    init {
        viewMode = ModelProvider.getModel(fragment, NVNGameResultViewMode::class.java)

        // Without a fragment view no view is bound and nothing is loaded.
        fragment.view?.let {
            crown = it.findViewById(R.id.nvn_result_crown)
            portrait = it.findViewById(R.id.nvn_result_portrait)
            ribbon = it.findViewById(R.id.nvn_result_ribbon)
            winRibbonBg = it.findViewById(R.id.nvn_result_win_ribbon_bg)
            background = it.findViewById(R.id.nvn_result_bg)
            coopScoreContainer = it.findViewById(R.id.nvn_result_coop_score_container)
            coopScore = it.findViewById(R.id.nvn_result_coop_score)

            loadPortrait2()
            setGameBg(viewMode.gameId2)
            updateResultState()
        }
    }

    private fun updateResultState() {
        val mode = viewMode.getGameMode()

        // Mode 2, or mode 8 when scores exist, shows the player's own score instead of a result.
        // The win style supplies the colours, and the ribbon is made INVISIBLE so it still keeps
        // its space. A negative score is shown as 0.
        if (mode == 2 || (mode == 8 && viewMode.hasScores())) {
            setResultStyle(1)//默认胜利样式
            ribbon?.visibility = View.INVISIBLE
            coopScoreContainer?.visibility = View.VISIBLE
            // The DINCond-Black font is fetched through IShareResource and applied only when the
            // score view exists.
            coopScore?.let { it.typeface = Transfer.getImpl(IShareResource::class.java).getTypeFace("fonts/DINCond-Black.otf") }
            coopScore?.text = Math.max(0, viewMode.getMyScore()).toString()
        } else {
            ribbon?.visibility = View.VISIBLE
            coopScoreContainer?.visibility = View.INVISIBLE
            // Every other case takes its style from getResultState(), which setResultStyle reads
            // as 1 for win, 2 for fail and 3 for draw.
            setResultStyle(viewMode.getResultState())
        }
    }

    private fun loadPortrait2() {
        // The portrait loads only when the current user's info has a value. The default portrait
        // serves as both the placeholder and the error image.
        Transfer.getImpl(IPersonal::class.java).getMyUserInfo()?.value?.let {
            Images.with(fragment)
                    .loadPortrait(it.portrait)
                    .placeholder(R.drawable.default_portrait)
                    .error(R.drawable.default_portrait)
                    .into(portrait)
        }
    }

    /**
     * 利用背景图作为游戏背景
     */
    private fun setGameBg(gameId: String) {
        logger.info("[setGameBg] gameId: $gameId")
        // A game id with no game info leaves the background untouched.
        Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(gameId)?.let {
            logger.info("[setGameBg] url: ${it.backgroundImgUrl}")
            Images.with(fragment)
                    .load(it.backgroundImgUrl)
                    .into(background)
        }
    }

    /**
     * 胜负结果等样式设置
     */
    @SuppressLint("SwitchIntDef")
    private fun setResultStyle(style: Int) {
        var portraitBorderColorId = 0
        var ribbonRes = 0
        when (style) {
            1 -> {
                portraitBorderColorId = R.color.game_nvn_result_portrait_border_win
                ribbonRes = R.drawable.game_result_ribbon_win
            }
            2 -> {
                portraitBorderColorId = R.color.game_nvn_result_portrait_border_fail
                ribbonRes = R.drawable.game_result_ribbon_fail
            }
            3 -> {
                portraitBorderColorId = R.color.game_nvn_result_portrait_border_deuce
                ribbonRes = R.drawable.game_result_ribbon_deuce
            }
        }

        portrait?.setBorderColor(ResourceUtil.getColor2(portraitBorderColorId))
        ribbon?.setImageResource(ribbonRes)

        // Only the win style shows the crown and the win-ribbon background. Every other style
        // removes them with GONE.
        if (style == 1) {
            crown?.visibility = View.VISIBLE
            winRibbonBg?.visibility = View.VISIBLE
        } else {
            crown?.visibility = View.GONE
            winRibbonBg?.visibility = View.GONE
        }
    }
}
