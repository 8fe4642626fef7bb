/*
 * Fills a dialog that announces a running challenge game and lets the user join it. initViews
 * binds the views, then fills the join label, cost and award text from the game API's config. It
 * sets the game icon and label from the current game entry, and the room owner's portrait and
 * nickname plus the user's bean count from LiveData observed with this dialog as owner. It then
 * reports a show event with the owner's uid. A tap on the join view sets the entrance to
 * EGameChallengeWindow before calling joinGame.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.dialog

import android.arch.lifecycle.Observer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.pistachio.api.IHappyBean
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.ViewUtils
import com.duowan.makefriends.voiceroom.gameroom.api.IChallengeTemplateRoomGameApi
import com.duowan.makefriends.voiceroom.gameroom.impl.EJoinGameEntrance
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.JoinGameBgView
import com.yy.duowan.voiceroom.R

class GameStartedNotify : StopMarqueeDialog() {

    /**
     * Resolved once when the dialog is constructed; initViews reads config and currentGameEntry
     * from it, while the click handler looks the API up again.
     */
    private val gameApi = Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java)

    @BindView(R.id.current_game_type)
    lateinit var mGameType: TextView

    @BindView(R.id.current_game)
    lateinit var mCurrentGame: ImageView

    @BindView(R.id.vr_join_game_immediately)
    lateinit var mJoinGameView: JoinGameBgView

    @BindView(R.id.notify_coast)
    lateinit var mNotifyCoast: TextView

    @BindView(R.id.award)
    lateinit var mAward: TextView

    @BindView(R.id.starter_portrait)
    lateinit var mStarterPortrait: ImageView

    @BindView(R.id.my_happy_bean)
    lateinit var mMyHappyBean: TextView

    @BindView(R.id.current_game_name)
    lateinit var mCurrentGameName: TextView

    override fun getLayoutId(): Int {
        return R.layout.vr_dialog_gamestarted_notify
    }

    override fun initViews(rootView: View) {
        // Binding must come first: every lateinit view below is unset until this call, and
        // touching one earlier throws.
        ButterKnife.bind(this, rootView)
        // With no config, the join label, cost and award texts keep whatever the layout gives
        // them.
        gameApi.config?.let { config ->
            mJoinGameView.setJoinText(config.prizeAmount, "立即挑战")
            mJoinGameView.setJoinStyle(true)
            // A playOnceLimit of 2 shows topPercent as a bare number, and any other value appends
            // a percent sign; for example, topPercent 10 gives "10" or "10%".
            val percent =
                    if (config.playOnceLimit == 2L) {
                        config.topPercent.toString()
                    } else {
                        config.topPercent.toString() + "%"
                    }
            mNotifyCoast.text = resources.getString(R.string.vr_notify_game_coast_tip, config.prizeAmount)
            mAward.text = resources.getString(R.string.vr_game_award_tip, percent)
        }
        // Checked separately from the config block, so the icon and label can still appear when
        // config is null.
        gameApi.currentGameEntry()?.let {
            Images.with(this)
                    .load(it.gameIconUrl)
                    .into(mCurrentGame)
            mGameType.text = resources.getString(R.string.vr_game_notify_tip, it.gameName)
        }
        val uid = Transfer.getImpl(IRoomLogic::class.java).roomOwnerUid()
        // Observed with this dialog as lifecycle owner; a null user info leaves the portrait and
        // name untouched.
        Transfer.getImpl(IPersonal::class.java).getUserInfo(uid).observe(this, Observer {
            if (it != null) {
                Images.with(this@GameStartedNotify)
                        .load(it.portrait)
                        .into(mStarterPortrait)

                mCurrentGameName.text = it.nickname
            }
        })
        // Observed rather than read once, so the bean count follows changes while the dialog is
        // shown.
        Transfer.getImpl(IHappyBean::class.java).getHappyBeanCount().observe(this, Observer {
            if (it != null) {
                mMyHappyBean.text = it.toString()
            }
        })
        // The show report passes 0 and the owner uid; gameId is null when there is no current game
        // entry.
        GameRoomStatics.getInstance().gameRoomReport.reportGameButton("join_game_show", 0, uid, gameApi.currentGameEntry()?.gameId)
    }

    @OnClick(R.id.join_coast, R.id.vr_join_game_immediately)
    fun onClick(clicked: View) {
        // Applied before the branch, so both bound ids go through it even though only the join
        // view has an action.
        ViewUtils.enableAfterDelay(clicked, bindToLifecycle())
        when (clicked.id) {
            R.id.vr_join_game_immediately -> {
                SLog.info("GameStartedNotify", "joinGame")
                setBlockClickArg()
                // Set ahead of joinGame, so that call sees EGameChallengeWindow as the entrance.
                Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java).setJoinGameEntrance(EJoinGameEntrance.EGameChallengeWindow)
                Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java).joinGame()
            }
            else -> {
            }
        }
    }

    companion object {
        fun newInstance(): GameStartedNotify {
            return GameStartedNotify()
        }
    }
}
