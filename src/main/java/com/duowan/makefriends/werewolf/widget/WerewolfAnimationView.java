/*
 * Plays the werewolf game's SVGA overlays inside a host FrameLayout: per-player death "vs"
 * animations and the end-of-game sequence of a vs-result clip followed by a victory or defeat
 * clip. All clips are added to a lazily created full-size RelativeLayout inside the host, which is
 * shown while a clip plays and hidden again when playback ends or clear() runs. Two flags tie the
 * paths together: isResultPlaying stops death-clip finishes from hiding a result clip, and
 * intercept makes the host swallow touches once a result clip has started stepping. The
 * constructor registers the object with NotificationCenter, so onDestroy must be called to
 * unregister it and drop the host reference.
 */
package com.duowan.makefriends.werewolf.widget;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.GameDialogManager;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.SvgaController;
import com.duowan.makefriends.werewolf.WerewolfAudioManager;
import com.duowan.makefriends.werewolf.WerewolfResultModel;
import com.duowan.makefriends.werewolf.callbacks.WerewolfAnimationCallbacks;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 负责狼人杀的对战效果动画的显示 和 对应任务调度
 * 包括对战画面 和 死亡画面
 *
 **/
public class WerewolfAnimationView implements View.OnTouchListener, WerewolfAnimationCallbacks.VsAnimationCallback {

    private static final String TAG = "WerewolfAnimationView";

    /**
     * Host supplied by the caller; its visibility is toggled to show or hide every overlay, and it
     * is set to null in onDestroy.
     */
    FrameLayout mContainer;
    RelativeLayout mSubContainer;

    Context mContext;

    /**
     * Pixel sizes derived from screen height in initVsAnimation: the vsResult pair sizes the
     * vs-result clip and the vsView pair sizes each death clip.
     */
    int vsResultW, vsResultH, vsViewW, vsViewH;
    /**
     * Cleared only by onDestroy; once false, clear() neither removes the sub-container nor clears
     * mVsResultController.
     */
    boolean attach = true;

    /**
     * Pools of idle death views, one per clip type, so later deaths of the same type can reuse a
     * view that already holds the loaded clip.
     */
    LinkedList<SVGAImageView> mManDeathViews = new LinkedList<>();
    LinkedList<SVGAImageView> mWolfDeathViews = new LinkedList<>();

    /**
     * Returned from onTouch, so while true the host consumes every touch that reaches it.
     */
    boolean intercept = false;
    /**
     * Set when a result animation starts and reset only by clear(); while set, death-clip finishes
     * leave the container visible.
     */
    boolean isResultPlaying = false;

    SvgaController.SyncPlayController mVsResultController;

    public WerewolfAnimationView(@NotNull FrameLayout container) {
        this.mContainer = container;
        mContainer.setOnTouchListener(this);
        this.mContext = container.getContext();
        // Registration must be undone through onDestroy, which removes this observer.
        NotificationCenter.INSTANCE.addObserver(this);
        // Needs mContext, which is assigned on the line above.
        initVsAnimation();
    }

    private RelativeLayout getSvgaContainer() {
        // Created on first use and again after clear(false) has removed and nulled it, so callers
        // always get a container attached to the host.
        if (mSubContainer == null) {
            mSubContainer = new RelativeLayout(mContext);
            FrameLayout.LayoutParams flParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mContainer.addView(mSubContainer, flParams);
        }
        return mSubContainer;
    }

    public void onDestroy() {
        attach = false;
        NotificationCenter.INSTANCE.removeObserver(this);
        clear(true);
        mContainer = null;
    }

    /**
     * Resets both flags and empties the death-view pools. The pooled views are only dropped from
     * the lists: they are removed from the screen only when the whole sub-container is removed.
     */
    public void clear(boolean isDestroy) {
        isResultPlaying = false;
        intercept = false;
        mManDeathViews.clear();
        mWolfDeathViews.clear();
        // When isDestroy is true the sub-container is left in place, because onDestroy drops the
        // host reference right after this call.
        if (!isDestroy && mContainer != null && mSubContainer != null && attach) {
            mContainer.removeView(mSubContainer);
            mSubContainer = null;
        }
        if (mContainer != null) {
            mContainer.setVisibility(View.GONE);
        }
        // Releases the victory and defeat clips by resource id, whichever of them was played.
        SvgaController.clearSvgaBlock(R.raw.ww_game_victory);
        SvgaController.clearSvgaBlock(R.raw.ww_game_defeat);
        // Called from onDestroy, attach is already false, so this branch runs only for non-destroy
        // clears.
        if (mVsResultController != null && attach) {
            mVsResultController.clear();
        }
    }

    private void initVsAnimation() {
        int screenHeight = DimensionUtil.getScreenHeight(mContext);
        // With a 1920 px tall screen, vsViewH = (int)(148.38) = 148 and vsViewW = (int)(296.75) =
        // 296, so a death clip is about twice as wide as it is tall.
        vsViewH = (int) (screenHeight * 0.077279754f);
        vsViewW = (int) (screenHeight * 0.15455951f);

        vsResultW = (int) (screenHeight * 0.33230293f + 0.5d);
        // The size is computed in two rounded steps. For a 1920 px screen: (int)(638.02 + 0.5) =
        // 638, then (int)(638 / 297 * 500 + 0.5) = (int)(1074.07 + 0.5) = 1074, and vsResultH =
        // (int)(859.2) = 859.
        vsResultW = (int) (vsResultW / 297f * 500f + 0.5d);
        vsResultH = (int) (vsResultW * 0.8d);
    }

    // 结果动画未在播放时隐藏容器
    private void hideContainerForDeathAnimation() {
        // Without this check, a death clip that finishes during the result sequence would hide the
        // result animation.
        if (!isResultPlaying && mContainer != null) {
            mContainer.setVisibility(View.GONE);
        }
    }

    // =============================== vs death ===============================
    private SVGAImageView createVsDeathView() {
        // Plays once and keeps its last frame after stopping. The layout params are added here
        // because locateVsView later casts them to margin params.
        SVGAImageView deathView = new SVGAImageView(mContext);
        deathView.setLoops(1);
        deathView.setClearsAfterStop(false);
        deathView.setCallback(new SvgaController.SimpleSvgaCallback() {

            @Override
            public void onFinished() {
                LogFacade.info(TAG, "[createVsDeathView] finish");
                mContainer.setVisibility(View.GONE);
            }
        });
        RelativeLayout.LayoutParams rlParams =
                new RelativeLayout.LayoutParams(vsViewW, vsViewH);
        getSvgaContainer().addView(deathView, rlParams);
        return deathView;
    }

    /**
     * Centers a vsViewW by vsViewH view on a point by writing its margins. The view must already
     * have margin layout params, which views from createVsDeathView do.
     */
    private void locateVsView(View view, int[] location) {
        if (view == null || location == null || location.length != 2) {
            LogFacade.error(TAG, "[locateVsView] wrong params");
            return;
        }
        ViewGroup.MarginLayoutParams rlParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // For location {500, 800} and vsViewW 296, leftMargin = (int)(500 - 148 + 3) = 355.
        rlParams.leftMargin = (int) (location[0] - vsViewW / 2f + 3);
        // The y coordinate is shifted up by the status bar height, half the view height, before it
        // is used as a margin inside the container.
        rlParams.topMargin = (int) (location[1] - DimensionUtil.getStatusBarHeight() - vsViewH / 2f);
        view.setLayoutParams(rlParams);
    }

    @Override
    public void playDeathAnimation(int resId, int[] location) {
        LogFacade.info(TAG, "[playDeathAnimation] location: %s", Arrays.toString(location));
        mContainer.setVisibility(View.VISIBLE);
        // Touches are let through again, so a death clip never blocks input.
        intercept = false;
        // Only the man-death resource uses the man pool; every other resId is served from the wolf
        // pool.
        LinkedList<SVGAImageView> list = resId == R.raw.ww_vs_man_die ? mManDeathViews : mWolfDeathViews;
        SVGAImageView view = list.size() > 0 ? list.pop() : null;
        if (view == null) {
            final SVGAImageView finalView = createVsDeathView();
            final LinkedList<SVGAImageView> finalList = list;
            // Replaces the callback set in createVsDeathView. When the clip finishes, this view is
            // pushed into the pool for the next death of the same type.
            finalView.setCallback(new SvgaController.SimpleSvgaCallback() {
                @Override
                public void onFinished() {
                    LogFacade.debug(TAG, "[playDeathAnimation] new finish");
                    finalList.add(finalView);
                    hideContainerForDeathAnimation();
                }

                @Override
                public void onStart() {
                    LogFacade.debug(TAG, "[playDeathAnimation] new start");
                    // Audio starts with the clip here. The reuse branch has no onStart hook, so it
                    // plays the same sound right after startAnimation.
                    WerewolfAudioManager.play("werwolf_crystal_flash", 1300);
                }
            });
            locateVsView(finalView, location);
            // A fresh view has no clip yet, so it is loaded by resource key before it plays.
            SvgaController.playSvgaWithKey(finalView, resId, SvgaController.getResourceKey(resId));
            LogFacade.info(TAG, "[playDeathAnimation] new");
        } else {
            locateVsView(view, location);
            // Gives the reused view a finish callback that only hides the container, without the
            // pool-return step of the new-view callback.
            view.setCallback(new SvgaController.SimpleSvgaCallback() {
                @Override
                public void onFinished() {
                    LogFacade.info(TAG, "[playDeathAnimation] old finish");
                    hideContainerForDeathAnimation();
                }
            });
            // Restarts the clip already held by the pooled view instead of loading it again.
            view.startAnimation();
            WerewolfAudioManager.play("werwolf_crystal_flash", 1300);
            LogFacade.info(TAG, "[playDeathAnimation] old");
        }
    }

    @Override
    public void onVsVisible(int visibility) {
        // Only GONE matters; the container is still kept visible while a result animation is
        // playing.
        if (visibility == View.GONE) {
            hideContainerForDeathAnimation();
        }
    }

    // =============================== result ===============================
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return intercept;
    }

    // 判断是否是胜利
    public boolean isVictory(int mRole, int result) {
        boolean isVictory = false;
        boolean isWolf = mRole == 1;
        // Role 1 is the wolf side. Result 1 means the non-wolf side wins and result 2 means the
        // wolf side wins, so mRole 1 with result 2 gives true. Any other result value gives false.
        switch (result) {
            case 1:
                isVictory = !isWolf;
                break;

            case 2:
                isVictory = isWolf;
                break;
        }
        return isVictory;
    }

    // 获取vs svga的播放信息
    private SvgaController.SvgaPlayInfo getVsResultPlayInfo(int resId) {
        RelativeLayout.LayoutParams rlParams =
                new RelativeLayout.LayoutParams(vsResultW, vsResultH);
        // Horizontally centered and placed a fixed fraction of the screen height below the top;
        // for a 1920 px screen the top margin is (int)(350.17 + 0.5) = 350.
        rlParams.topMargin = (int) (DimensionUtil.getScreenHeight(mContext) * 0.18238021f + 0.5d);
        rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        SvgaController.SvgaPlayInfo info = new SvgaController.SvgaPlayInfo();
        info.resId = resId;
        info.params = rlParams;
        info.key = SvgaController.getResourceKey(resId);
        info.callback = new SvgaController.SimpleSvgaCallback() {
            @Override
            public void onStep(int frame, double percentage) {
                super.onStep(frame, percentage);
                // The first step of the clip turns on touch interception, and the flag stays on
                // until clear().
                if (!intercept) {
                    LogFacade.info(TAG, "[getVsResultPlayInfo] intercept");
                    intercept = true;
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                WerewolfAudioManager.play("werwolf_blood_full");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Notifies the vs observers that this clip ended; the following result clip is run
                // by the sequence player.
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IVsCallback.class).onVsClear();
            }
        };
        return info;
    }

    // 获取胜利&失败 svga的播放信息
    private SvgaController.SvgaPlayInfo getGameResultPlayInfo(final Activity activity, int resId, final int result, final int timeout) {
        RelativeLayout.LayoutParams rlParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The result clip fills the whole sub-container.
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        SvgaController.SimpleSvgaCallback callback = new SvgaController.SimpleSvgaCallback() {
            @Override
            public void onStep(int frame, double percentage) {
                super.onStep(frame, percentage);
                if (!intercept) {
                    LogFacade.info(TAG, "[getGameResultPlayInfo] intercept");
                    intercept = true;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Does nothing if the activity is gone or finishing, so no dialog is added and no
                // clean-up is scheduled in that case.
                if (activity == null || activity.isFinishing()) {
                    LogFacade.error(TAG, "[getGameResultPlayInfo] onFinish wrong activity status");
                    return;
                }
                LogFacade.info(TAG, "[getGameResultPlayInfo] onFinish");
                // An activity that implements the view-shot callback is told true before the
                // result dialog is queued and false after, bracketing the capture of the content
                // view passed to the dialog.
                if (activity instanceof IWWCallback.IGetViewShotCallback) {
                    ((IWWCallback.IGetViewShotCallback) activity).onGetViewShot(true);
                }
                GameDialogManager.instance().add(new GameDialogManager.GameResultData(result, timeout,
                        activity.findViewById(android.R.id.content)), true);
                if (activity instanceof IWWCallback.IGetViewShotCallback) {
                    ((IWWCallback.IGetViewShotCallback) activity).onGetViewShot(false);
                }
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IGetViewShotCallback.class).onGetViewShot(false);
                // The overlay is cleared one second after the clip ends, which removes the
                // sub-container, hides the host and stops touch interception.
                VLScheduler.instance.schedule(1000, 0, new VLBlock() {
                    @Override
                    protected void process(boolean b) {
                        WerewolfAnimationView.this.clear(false);
                    }
                });
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IVsCallback.class).onVsClear();
            }

            @Override
            public void onStart() {
                // Replaces the default start handling and plays the result audio chosen by the
                // result model.
                MakeFriendsApplication.instance().getModel(WerewolfResultModel.class).playResultSvgaAudio();
            }
        };
        SvgaController.SvgaPlayInfo info = new SvgaController.SvgaPlayInfo();
        info.resId = resId;
        info.key = SvgaController.getResourceKey(resId);
        info.callback = callback;
        info.params = rlParams;
        return info;
    }

    // play vs结果，对战效果的结果会自动调度后续对战结果的svga动画，并自动完成资源清理工作
    public void playVsResultAnimation(Activity activity, int mRole, int result, int timeout) {
        LogFacade.info(TAG, "[playVsResultAnimation] activity: %s, mRole: %d, result: %d, timeout: %d", activity, mRole, result, timeout);
        // A null activity returns before any flag or visibility changes, so nothing is played.
        if (activity == null) {
            return;
        }

        int vsResId;
        int resultResId;
        boolean isVictory = isVictory(mRole, result);
        // Set before the clips start so that death-clip finishes cannot hide the container during
        // the sequence.
        isResultPlaying = true;
        mContainer.setVisibility(View.VISIBLE);
        if (isVictory) {
            // The vs clip depends on the player's side and the outcome, while the follow-up clip
            // depends only on the outcome.
            vsResId = mRole == 1 ? R.raw.ww_vs_wolf_win : R.raw.ww_vs_man_win;
            resultResId = R.raw.ww_game_victory;
        } else {
            vsResId = mRole == 1 ? R.raw.ww_vs_wolf_fail : R.raw.ww_vs_man_fail;
            resultResId = R.raw.ww_game_defeat;
        }

        List<SvgaController.SvgaPlayInfo> infos = new ArrayList<>();
        infos.add(getVsResultPlayInfo(vsResId));
        // Order matters: the vs-result clip plays first, then the victory or defeat clip, whose
        // finish callback schedules the clean-up.
        infos.add(getGameResultPlayInfo(activity, resultResId, result, timeout));
        SvgaController.playSvgaSequence(getSvgaContainer(), infos);
    }

    // 简易版本，没有vs的svga
    public void playGameResultAnimation(Activity activity, int mRole, int result, int timeout) {
        // Same flow as playVsResultAnimation, but only the victory or defeat clip is played, with
        // its callbacks and layout taken from getGameResultPlayInfo.
        LogFacade.info(TAG, "[playGameResultAnimation] activity: %s, mRole: %d, result: %d, timeout: %d", activity, mRole, result, timeout);
        if (activity == null) {
            return;
        }
        isResultPlaying = true;
        mContainer.setVisibility(View.VISIBLE);
        int resId;
        if (isVictory(mRole, result)) {
            resId = R.raw.ww_game_victory;
        } else {
            resId = R.raw.ww_game_defeat;
        }
        SvgaController.SvgaPlayInfo info = getGameResultPlayInfo(activity, resId, result, timeout);
        SvgaController.playSvga(getSvgaContainer(), info.params, info.resId, info.key, info.callback);
    }

}
