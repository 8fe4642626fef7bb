/*
 * A panel holding a grade header, a game chooser and a close button, which slides in and out over
 * the home screen. The constructor builds the chooser for the current user: GameChooseLayout with
 * PK game data for women and for men without the male restriction flag, GameChooseMaleLayout
 * otherwise, both placed below the grade header. initAnimator must run before changeVisibleStatus,
 * and setArrowView before initAnimator if the arrow should rotate. changeVisibleStatus plays the
 * fade-and-slide animations, refreshes the children on show and posts the new visibility to
 * GameChooseCallback observers. resetLayout rebuilds the chooser when PKModel flags a mode reset.
 */
package com.duowan.makefriends.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.home.widget.GameGradeLayout;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.vl.VLModelManager;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;

public class GameChooseContainer extends RelativeLayout {

    GameChooseLayout gameChooseLayout;
    GameChooseMaleLayout gameChooseMaleLayout;
    GameGradeLayout gameGradeLayout;
    /**
     * Kept so that a chooser created later, in resetLayout, also gets the listener.
     */
    GameChooseDialog.OnGameChooseListener gameChooseListener;
    /**
     * 箭头
     */
    private View arrowView;
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;
    private Context context;


    public GameChooseContainer(@NonNull Context context) {
        super(context);
        // init reads only its parameter, so the context field is still null while init runs.
        init(context);
        this.context = context;
    }

    public GameChooseContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
        this.context = context;
    }

    public GameChooseContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        this.context = context;
    }
    public void setArrowView(View arrowView) {
        this.arrowView = arrowView;
    }

    public void setGameChooseListener(GameChooseDialog.OnGameChooseListener gameChooseListener) {
        this.gameChooseListener = gameChooseListener;
        if (gameChooseLayout != null) {
            gameChooseLayout.setGameChooseListener(gameChooseListener);
        }
        if (gameChooseMaleLayout != null) {
            gameChooseMaleLayout.setGameChooseListener(gameChooseListener);
        }
    }

    private void init(Context context) {
        // This runs before the grade header is added, which works because RelativeLayout resolves
        // the BELOW rule by id at layout time.
        setContentView();

        gameGradeLayout = new GameGradeLayout(context);
        LayoutParams llp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimensionUtil.dipToPx(100));
        gameGradeLayout.setId(R.id.WWGameLevelLayout);
        gameGradeLayout.setBackgroundColor(Color.WHITE);
        // The header is full width and 100dp tall; its id is what both choosers are anchored
        // below.
        this.addView(gameGradeLayout, llp);

        ImageView closeView = new ImageView(context);
        closeView.setImageResource(R.drawable.ww_icon_close);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.setMargins(0, DimensionUtil.dipToPx(10), DimensionUtil.dipToPx(10), 0);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeVisibleStatus(false);
            }
        });
        this.addView(closeView, params);
    }

    /**
     * No chooser is added at all when the user's own info or its baseInfo is null.
     */
    private void setContentView() {
        Types.SPersonInfo personInfo = VLModelManager.getModel(PersonModel.class).getMyPersonInfo();
        if (personInfo != null && personInfo.baseInfo != null) {
            if (personInfo.baseInfo.sex == Types.TSex.EFemale) {
                showChooseLayout(true);
            } else {
                if (PKModel.instance.getPkGameListEntrConfig() != null
                        && PKModel.instance.getPkGameListEntrConfig().isMaleRestricted) {
                    showChooseLayout(false);
                } else {
                    showChooseLayout(true);
                }
            }
        }
    }

    /**
     * true selects GameChooseLayout and false selects GameChooseMaleLayout, reusing an existing
     * instance. Both get the WWGameChooseContent id, and only the general layout receives game
     * lists.
     */
    private void showChooseLayout(boolean female) {
        LayoutParams params;
        if (female) {
            if (gameChooseLayout == null) {
                gameChooseLayout = new GameChooseLayout(getContext());
            }
            if (gameChooseListener != null) {
                gameChooseLayout.setGameChooseListener(gameChooseListener);
            }
            params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.WWGameLevelLayout);
            this.addView(gameChooseLayout,params);
            gameChooseLayout.setId(R.id.WWGameChooseContent);
            gameChooseLayout.setGameData(PKModel.instance.getPKGameInfoItemList(),
                    PKModel.instance.getTeamWorkPKGameInfoItemList());

        } else {
            if (gameChooseMaleLayout == null) {
                gameChooseMaleLayout = new GameChooseMaleLayout(getContext());
            }
            if (gameChooseListener != null) {
                gameChooseMaleLayout.setGameChooseListener(gameChooseListener);
            }
            params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.WWGameLevelLayout);
            this.addView(gameChooseMaleLayout, params);
            gameChooseMaleLayout.setId(R.id.WWGameChooseContent);
        }
    }

    /**
     * Does nothing unless PKModel's reset flag is set, and clears the flag after one rebuild;
     * padding becomes the new chooser's bottom margin.
     */
    public void resetLayout(int padding) {

        if (PKModel.instance.getResetModeFlag()) {
            // A chooser is dropped only if it is attached. The reference is nulled so that
            // setContentView creates a fresh one, choosing the variant again from the current user
            // info.
            if (gameChooseLayout != null && gameChooseLayout.getParent() != null) {
                this.removeView(gameChooseLayout);
                gameChooseLayout = null;
            }
            if (gameChooseMaleLayout != null && gameChooseMaleLayout.getParent() != null) {
                this.removeView(gameChooseMaleLayout);
                gameChooseMaleLayout = null;
            }
            setContentView();
            View contentView = gameChooseLayout != null ? gameChooseLayout :
                    gameChooseMaleLayout;
            if (contentView != null) {
                LayoutParams params = (LayoutParams) contentView.getLayoutParams();
                params.setMargins(0, 0, 0, padding);
                contentView.setLayoutParams(params);
            }
            PKModel.instance.setResetModeFlag(false);
        }
    }

    /**
     * A request is ignored while the same animation is running, and in that case no notification
     * is sent either. A request for the opposite state cancels the running animation first.
     */
    public void changeVisibleStatus(boolean show) {
        if (show) {
            // 动画播放中禁止再次改变状态
            if (showAnimator != null && showAnimator.isRunning()) {
                return;
            }

            if (hideAnimator != null && hideAnimator.isRunning()) {
                // Cancelling fires the hide listener's onAnimationEnd, which sets GONE, so VISIBLE
                // has to be set after this line.
                hideAnimator.cancel();
            }
            this.setVisibility(View.VISIBLE);
            if (gameChooseLayout != null) {
                gameChooseLayout.show();
            }
            if (gameChooseMaleLayout != null) {
                gameChooseMaleLayout.getTeamworkGameModeUnlock();
            }
            if (gameGradeLayout != null) {
                gameGradeLayout.update();
            }

            // Throws if initAnimator has not run, since showAnimator is only created there.
            showAnimator.start();
        } else {
            if (hideAnimator != null && hideAnimator.isRunning()) {
                return;
            }
            if (showAnimator != null && showAnimator.isRunning()) {
                showAnimator.cancel();
            }
            // The container stays visible until the hide animation ends or is cancelled.
            hideAnimator.start();



        }



        NotificationCenter.INSTANCE.getObserver(HomeCallback.GameChooseCallback.class)
                .onGameChooseVisibilityChanged(show);
    }

    /**
     * 初始化动画
     */
    public void initAnimator() {
        // Show fades alpha from 0 to 1 while sliding up from 50dp below; hide reverses both, each
        // over 500 ms.
        ObjectAnimator showAlphaAnimator = ObjectAnimator.ofFloat(GameChooseContainer.this,
                View.ALPHA, 0, 1);
        ObjectAnimator showTranslateYAnimator = ObjectAnimator.ofFloat(GameChooseContainer.this,
                View.TRANSLATION_Y, DimensionUtil.dipToPx(50), 0);
        ObjectAnimator hideAlphaAnimator = ObjectAnimator.ofFloat(GameChooseContainer.this,
                View.ALPHA, 1, 0);
        ObjectAnimator hideTranslateYAnimator = ObjectAnimator.ofFloat(GameChooseContainer.this,
                View.TRANSLATION_Y, 0, DimensionUtil.dipToPx(50));
        showAnimator = new AnimatorSet();
        showAnimator.playTogether(showAlphaAnimator, showTranslateYAnimator);
        showAnimator.setDuration(500);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setVisibility(View.VISIBLE);
            }
        });
        hideAnimator = new AnimatorSet();
        hideAnimator.playTogether(hideAlphaAnimator, hideTranslateYAnimator);
        hideAnimator.setDuration(500);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // This also runs on cancel, because cancelling an AnimatorSet ends it.
                setVisibility(View.GONE);
            }
        });
        // The arrow is captured at this point, so an arrow set after this call does not rotate. It
        // turns from 0 to 180 degrees on show and back on hide.
        if (arrowView != null) {
            ObjectAnimator showArrowRotateAnimator = ObjectAnimator.ofFloat(arrowView,
                    View.ROTATION, 0, 180);
            ObjectAnimator hideArrowRotateAnimator = ObjectAnimator.ofFloat(arrowView,
                    View.ROTATION, 180, 0);
            showAnimator.play(showArrowRotateAnimator);
            hideAnimator.play(hideArrowRotateAnimator);
        }
    }

    /**
     * Consumes every touch that reaches the panel so it does not fall through to views behind it.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
