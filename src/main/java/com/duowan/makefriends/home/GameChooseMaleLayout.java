/*
 * Shows two mode cards, PK and teamwork, and lets the user choose between them without choosing a
 * specific game. Each choice is written to PKModel as a Triple whose third value is 0 for PK or 1
 * for teamwork; init reads that value back to restore the last choice. getTeamworkGameModeUnlock
 * starts a presenter whose callback either locks both cards and shows win-count progress, or
 * restores the promotion texts from PKModel's config.
 */
package com.duowan.makefriends.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.animplayer.common.Triple;
import com.duowan.makefriends.home.presenter.GameModeUnLockPresenter;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.data.PKGameListEntrConfig;

import nativemap.java.Types;

public class GameChooseMaleLayout extends LinearLayout implements ICallBackTemplate.IP1<Types.SGameModeUnlockInfo> {

    @BindView(R.id.pk_layout)
    protected View pkLayout;

    @BindView(R.id.teamwork_layout)
    protected View teamworkLayout;

    @BindView(R.id.pk_bg)
    protected ImageView pkBg;

    @BindView(R.id.teamwork_bg)
    protected ImageView teamworkBg;

    @BindView(R.id.pk_content)
    protected TextView pkContent;

    @BindView(R.id.teamwork_content)
    protected TextView twContent;

    @BindView(R.id.pk_selected)
    protected ImageView pkSelectedIv;

    @BindView(R.id.teamwork_selected)
    protected ImageView teamworkSelectedIv;

    /**
     * True while the PK card is selected. It mirrors the third Triple value that doSelectedAction
     * writes: true for 0, false for 1.
     */
    private boolean pkSelected = true;

    private GameModeUnLockPresenter mGameModeUnLockPresenter;

    private GameChooseDialog.OnGameChooseListener chooseListener;

    public GameChooseMaleLayout(Context context) {
        super(context);
        init(context);
    }

    public GameChooseMaleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GameChooseMaleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ww_layout_game_choose_other, this);
        // Fills the @BindView fields and wires onClick. This must happen before doSelectedAction,
        // which uses those views.
        ButterKnife.bind(this);
        // A null selection or any third value other than 1 restores PK, and 1 restores teamwork.
        // chooseListener cannot be set yet at this point, so only PKModel and the views are
        // updated.
        if (PKModel.instance.getSelectGame() == null) {
            doSelectedAction(true);
        }else if(PKModel.instance.getSelectGame().third == 1){
            doSelectedAction(false);
        }else {
            doSelectedAction(true);
        }
        initData();

    }


    @OnClick({R.id.pk_layout, R.id.teamwork_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pk_layout:
                // Clicking the card that is already selected does nothing. Otherwise the selection
                // flips, and pkSelected ? false : true is simply !pkSelected.
                if (!pkSelected) {
                    doSelectedAction(pkSelected ? false : true);
                }
                break;
            case R.id.teamwork_layout:
                if (pkSelected) {
                    doSelectedAction(pkSelected ? false : true);
                }
                break;
        }
    }

    @Override
    public void onCallBack(Types.SGameModeUnlockInfo sGameModeUnlockInfo) {
        // A null info is ignored. If currentPkWinTimes is below minPkWinTimes, for example 2 < 5,
        // the teamwork card shows progress text and the lock background, and both cards stop
        // taking clicks. Otherwise the promotion texts are restored and both cards become
        // clickable again.
        if (sGameModeUnlockInfo != null) {
            if (sGameModeUnlockInfo.currentPkWinTimes < sGameModeUnlockInfo.minPkWinTimes) {
                setUnlockNumber(sGameModeUnlockInfo);
                setUnlockBackground(false);
                pkLayout.setClickable(false);
                teamworkLayout.setClickable(false);
            } else {
                initData();
                pkLayout.setClickable(true);
                teamworkLayout.setClickable(true);
            }
        }
    }

    public void setGameChooseListener(GameChooseDialog.OnGameChooseListener listener) {
        this.chooseListener = listener;
    }

    private void setUnlockBackground(boolean unlocked) {
        if (unlocked) {
            teamworkBg.setImageResource(R.drawable.ww_pk_mode_tw_unselected_bg);
        } else {
            teamworkBg.setImageResource(R.drawable.ww_pk_mode_tw_lock_bg);
        }
    }


    private void setUnlockNumber(Types.SGameModeUnlockInfo sGameModeUnlockInfo) {
        String twNumber = getContext().getResources().getString(R.string.ww_pk_unlock_number);
        // The format string receives min, current and min in that order; with min 5 and current 2
        // the arguments are (5, 2, 5).
        twContent.setText(String.format(twNumber, sGameModeUnlockInfo.minPkWinTimes, sGameModeUnlockInfo.currentPkWinTimes, sGameModeUnlockInfo.minPkWinTimes));
    }

    private void doSelectedAction(boolean pkSelected) {
        this.pkSelected = pkSelected;
        // The selected card gets the selected background and a visible check mark, and the other
        // card gets its unselected background with the check mark GONE.
        if (pkSelected) {
            pkBg.setImageResource(R.drawable.ww_pk_mode_selected_bg);
            pkSelectedIv.setVisibility(VISIBLE);
            teamworkBg.setImageResource(R.drawable.ww_pk_mode_tw_unselected_bg);
            teamworkSelectedIv.setVisibility(GONE);
        } else {
            pkBg.setImageResource(R.drawable.ww_pk_mode_unselected_bg);
            pkSelectedIv.setVisibility(GONE);
            teamworkBg.setImageResource(R.drawable.ww_pk_mode_tw_selected_bg);
            teamworkSelectedIv.setVisibility(VISIBLE);
        }

        if(pkSelected){
            // The first two Triple values are the same for both modes. Only the third value, 0 or
            // 1, carries the choice that init reads back.
            PKModel.instance.setSelectGame(new Triple<>("-1024", "\u968f\u673a\u6e38\u620f", 0));
        }else{
            PKModel.instance.setSelectGame(new Triple<>("-1024", "\u968f\u673a\u6e38\u620f", 1));
        }

        // Null when the choice comes from init or from a click before setGameChooseListener; in
        // that case only PKModel records the choice.
        if (chooseListener != null) {
            chooseListener.onGameTypeChoose(pkSelected ? 0 : 1);
        }
    }

    private void initData() {
        PKGameListEntrConfig pkGameListEntrConfig = PKModel.instance.getPkGameListEntrConfig();
        // If PKModel has no config, both texts are left as they are, including any unlock progress
        // text.
        if (pkGameListEntrConfig != null) {
            pkContent.setText(pkGameListEntrConfig.pkPromotionTips);
            twContent.setText(pkGameListEntrConfig.coopPromotionTips);
        }
    }

    public void getTeamworkGameModeUnlock() {
        // The presenter is created once, with this view as its callback. Each later call only
        // restarts it, and its result arrives in onCallBack.
        if (mGameModeUnLockPresenter == null) {
            mGameModeUnLockPresenter = GameModeUnLockPresenter.createInstance(this);
        }
        mGameModeUnLockPresenter.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears both card images on detach so this view no longer holds their drawables.
        pkBg.setImageDrawable(null);
        teamworkBg.setImageDrawable(null);
    }
}
