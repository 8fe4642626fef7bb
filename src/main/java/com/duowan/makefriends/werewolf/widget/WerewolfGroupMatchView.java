/*
 * Full-screen matching overlay: a matched-players panel over a looping parallax scene of three
 * background strips, three mountain layers and three clouds. The constructor finds the views and
 * then builds every animator. showMatch or showCompetition adds a panel and fades the backdrop in.
 * When that fade ends, startAnim runs every loop plus the panel's pop-in. hide fades the backdrop
 * out, and its end listener stops everything, hides the view and tells observers to remove it.
 * Only showMatch also schedules a join timeout, which clear cancels.
 */
package com.duowan.makefriends.werewolf.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.data.MatchData;
import com.yy.androidlib.util.logging.Logger;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class WerewolfGroupMatchView extends FrameLayout {
    /**
     * Only value of the WerewolfCompetitionType annotation, which is source-retained and so guides
     * lint checks only.
     */
    public static final int WerewolfCompetitionMatch = 3;
    @IntDef({WerewolfCompetitionMatch})
    @Retention(RetentionPolicy.SOURCE)
    public @interface WerewolfCompetitionType {
    }

    ImageView firstBGView;
    ImageView secondBGView;
    ImageView thirdBGView;
    ImageView firstMountView;
    ImageView firstMountCopyView;
    ImageView secondMountView;
    ImageView secondMountCopyView;
    ImageView thirdMountView;
    ImageView thirdMountCopyView;
    View firstCloud;
    View secondCloud;
    View thirdCloud;
    RelativeLayout contentView;
    View matchBGView;
    ObjectAnimator fistBGAnim;
    ObjectAnimator secondBGAnim;
    ObjectAnimator thirdBGAnim;
    ObjectAnimator firstCloudAnim;
    ObjectAnimator firstMountAnim;
    ObjectAnimator firstMountCopyAnim;
    ObjectAnimator secondMountAnim;
    ObjectAnimator secondMountCopyAnim;
    ObjectAnimator thirdMountAnim;
    ObjectAnimator thirdMountCopyAnim;
    ObjectAnimator secondCloudAnim;
    ObjectAnimator thirdCloudAnim;
    ObjectAnimator hideBGAnim;
    ObjectAnimator matchBGAnim;
    AnimatorSet contentAnim;
    Context mContext;
    int screenWidth;
    View mRootView;
    /**
     * Join timeout in milliseconds (10 000); only showMatch hands it to the scheduler.
     */
    static final int JOIN_TIME_LIMIT = 10 * 1000;
    /**
     * Acts only when process receives false: it then notifies TimeOutQuitChannel observers and
     * shows the join-failure toast.
     */
    VLBlock timeOutBlock = new VLBlock() {
        @Override
        protected void process(boolean b) {
            if (!b) {
                NotificationCenter.INSTANCE.getObserver(IWWCallback.TimeOutQuitChannel.class).onTimeOutQuit();
                MFToast.showError(R.string.ww_join_game_fail);
            }
        }
    };

    public WerewolfGroupMatchView(@NonNull Context context) {
        this(context, null);
    }

    public WerewolfGroupMatchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: views must be found before animators are built on them, and screenWidth must
     * be read before the animators that use it as a start or end value.
     */
    public WerewolfGroupMatchView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRootView = LayoutInflater.from(context).inflate(R.layout.ww_werewolf_group_match_layou, this, true);
        mContext = context;
        findView(mRootView);
        screenWidth = DimensionUtil.getScreenWidth(mContext);
        initFlyAnim();
        initBGAnim();
        initMountAnim();
        initContentAnim();
        setImg();
    }

    private void findView(View root) {
        firstCloud = root.findViewById(R.id.ww_first_cloud);
        firstBGView = (ImageView) root.findViewById(R.id.ww_first_bg_view);
        secondBGView = (ImageView) root.findViewById(R.id.ww_second_bg_view);
        thirdBGView = (ImageView) root.findViewById(R.id.ww_third_bg_view);
        firstMountCopyView = (ImageView) root.findViewById(R.id.ww_first_mount_copy);
        firstMountView = (ImageView) root.findViewById(R.id.ww_first_mount);
        secondMountView = (ImageView) root.findViewById(R.id.ww_second_mount);
        secondMountCopyView = (ImageView) root.findViewById(R.id.ww_second_mount_copy);
        thirdMountView = (ImageView) root.findViewById(R.id.ww_third_mount);
        thirdMountCopyView = (ImageView) root.findViewById(R.id.ww_third_mount_copy);
        secondCloud = root.findViewById(R.id.ww_second_cloud);
        thirdCloud = root.findViewById(R.id.ww_third_cloud);
        contentView = (RelativeLayout) root.findViewById(R.id.ww_rl_match_content);
        matchBGView = root.findViewById(R.id.ww_rl_match_bg);
    }

    /**
     * Each mountain copy gets the same image as its original, and the third background strip
     * reuses the first strip's image.
     */
    private void setImg(){
        /**
         * 加载背景图时，可能会有异常
         */
        try {
            firstBGView.setImageResource(R.drawable.ww_match_first_bg);
            secondBGView.setImageResource(R.drawable.ww_match_second_bg);
            thirdBGView.setImageResource(R.drawable.ww_match_first_bg);
            firstMountView.setImageResource(R.drawable.ww_match_mount_first);
            firstMountCopyView.setImageResource(R.drawable.ww_match_mount_first);
            secondMountView.setImageResource(R.drawable.ww_match_mount_second);
            secondMountCopyView.setImageResource(R.drawable.ww_match_mount_second);
            thirdMountView.setImageResource(R.drawable.ww_match_mount_third);
            thirdMountCopyView.setImageResource(R.drawable.ww_match_mount_third);
        }catch (Error error){
            Logger.error(this,"setBG error:%s",error);
        }
    }

    /**
     * Each cloud starts at screenWidth, just off the right edge, and ends at minus its own width,
     * fully past the left edge; e.g. a 200 px cloud on a 1080 px screen travels 1080 → −200. The
     * passes take 10 s, 15 s and 20 s. Widths are read here, during construction.
     */
    private void initFlyAnim() {

        int firstWidth = ViewUtils.getViewWidth(firstCloud);
        firstCloudAnim = ObjectAnimator.ofFloat(firstCloud, "translationX", screenWidth, -firstWidth);
        firstCloudAnim.setRepeatMode(ValueAnimator.RESTART);
        firstCloudAnim.setRepeatCount(ValueAnimator.INFINITE);
        firstCloudAnim.setDuration(10000);
        int secondWidth = ViewUtils.getViewWidth(secondCloud);
        secondCloudAnim = ObjectAnimator.ofFloat(secondCloud, "translationX", screenWidth, -secondWidth);
        secondCloudAnim.setRepeatMode(ValueAnimator.RESTART);
        secondCloudAnim.setRepeatCount(ValueAnimator.INFINITE);
        int thirdWidth = ViewUtils.getViewWidth(thirdCloud);
        // This sets the second cloud's duration; it only sits after the third cloud's width
        // lookup.
        secondCloudAnim.setDuration(15000);
        thirdCloudAnim = ObjectAnimator.ofFloat(thirdCloud, "translationX", screenWidth, -thirdWidth);
        thirdCloudAnim.setRepeatMode(ValueAnimator.RESTART);
        thirdCloudAnim.setRepeatCount(ValueAnimator.INFINITE);
        thirdCloudAnim.setDuration(20000);
    }

    /**
     * All three strips move linearly in 3000 ms passes. With W = 1080, the first goes 0 → −2160,
     * the second 1078 → −1080 and the third 2156 → 0. The strips start 1078 px apart and end 1080
     * px apart.
     */
    private void initBGAnim() {
        fistBGAnim = ObjectAnimator.ofFloat(firstBGView, "translationX", 0, -screenWidth * 2);
        fistBGAnim.setInterpolator(new LinearInterpolator());
        fistBGAnim.setRepeatMode(ValueAnimator.RESTART);
        fistBGAnim.setDuration(3000);
        fistBGAnim.setRepeatCount(ValueAnimator.INFINITE);
        secondBGAnim = ObjectAnimator.ofFloat(secondBGView, "translationX", screenWidth - 2, -screenWidth);
        secondBGAnim.setInterpolator(new LinearInterpolator());
        secondBGAnim.setRepeatMode(ValueAnimator.RESTART);
        secondBGAnim.setDuration(3000);
        secondBGAnim.setRepeatCount(ValueAnimator.INFINITE);

        thirdBGAnim = ObjectAnimator.ofFloat(thirdBGView, "translationX", (screenWidth - 2) * 2, 0);
        thirdBGAnim.setInterpolator(new LinearInterpolator());
        thirdBGAnim.setRepeatMode(ValueAnimator.RESTART);
        thirdBGAnim.setDuration(3000);
        thirdBGAnim.setRepeatCount(ValueAnimator.INFINITE);

        matchBGAnim = ObjectAnimator.ofFloat(matchBGView, "alpha", 0, 1);
        matchBGAnim.setDuration(500);
        // This listener is the only caller of startAnim inside this class, so the loops and the
        // pop-in begin when the 500 ms fade-in ends.
        matchBGAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startAnim();
            }
        });

        hideBGAnim = ObjectAnimator.ofFloat(matchBGView, "alpha", 1, 0);
        hideBGAnim.setDuration(500);
        // After the 500 ms fade-out, the view is stopped and set to GONE before
        // IGroupMatchCallback observers are told to remove it.
        hideBGAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                clear();
                setVisibility(GONE);
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IGroupMatchCallback.class).onRemoveView();
            }
        });
    }

    /**
     * The panel scales from 0 to 1 on both axes in 500 ms; it stays GONE until the set starts, so
     * it never shows at full size before the pop-in.
     */
    private void initContentAnim() {
        contentAnim = new AnimatorSet();
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(contentView, "scaleY", 0, 1);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(contentView, "scaleX", 0, 1);
        contentAnim.playTogether(scaleY, scaleX);
        contentView.setVisibility(GONE);
        contentAnim.setDuration(500);
        contentAnim.setInterpolator(new LinearInterpolator());
        contentAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                contentView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Each layer pairs an original with a copy of the same duration: 1 s, 2 s and 3 s per pass for
     * the first, second and third layers.
     */
    private void initMountAnim() {
        firstMountAnim = getMountAnim(firstMountView, 1000);
        firstMountCopyAnim = getCopyMountAnim(firstMountCopyView, 1000);
        secondMountAnim = getMountAnim(secondMountView, 2000);
        secondMountCopyAnim = getCopyMountAnim(secondMountCopyView, 2000);
        thirdMountAnim = getMountAnim(thirdMountView, 3000);
        thirdMountCopyAnim = getCopyMountAnim(thirdMountCopyView, 3000);
    }

    private ObjectAnimator getMountAnim(View view, int duration) {
        ObjectAnimator mountAnim = ObjectAnimator.ofFloat(view, "translationX", 0, -screenWidth);
        mountAnim.setDuration(duration);
        mountAnim.setRepeatCount(ValueAnimator.INFINITE);
        mountAnim.setRepeatMode(ValueAnimator.RESTART);
        mountAnim.setInterpolator(new LinearInterpolator());
        return mountAnim;
    }

    /**
     * Runs from screenWidth to 0 in the same time as its original's 0 to −screenWidth, so the copy
     * stays exactly one screen to its right; with W = 1080, halfway through a pass the original is
     * at −540 and the copy at 540.
     */
    private ObjectAnimator getCopyMountAnim(View view, int duration) {
        ObjectAnimator copyMountAnim = ObjectAnimator.ofFloat(view, "translationX", screenWidth, 0);
        copyMountAnim.setDuration(duration);
        copyMountAnim.setRepeatCount(ValueAnimator.INFINITE);
        copyMountAnim.setRepeatMode(ValueAnimator.RESTART);
        copyMountAnim.setInterpolator(new LinearInterpolator());
        return copyMountAnim;
    }

    /**
     * The panel is added before the fade starts, so it exists when the fade's end listener starts
     * its pop-in.
     */
    public void showMatch(List<MatchData> datas) {
        WerewolfMatchContentView matchContentView = new WerewolfMatchContentView(mContext);
        matchContentView.setDatas(datas);
        contentView.addView(matchContentView);
        matchBGAnim.start();
        VLScheduler.instance.schedule(JOIN_TIME_LIMIT,0,timeOutBlock);
    }

    /**
     * A competition's waiting panel: its members shown as in a match, but without the match's 10 s join timeout
     * (the competition wait ends by its own notifications or the quit button).
     */
    public void showCompetition(com.duowan.makefriends.werewolf.data.CompetitionData data) {
        List<MatchData> datas = new java.util.ArrayList<>();
        // A null data object or member list gives an empty panel rather than an error.
        if (data != null && data.members != null) {
            for (Long uid : data.members) {
                MatchData matchData = new MatchData();
                // A null member id becomes 0 instead of failing when it is unboxed.
                matchData.uid = uid == null ? 0 : uid;
                datas.add(matchData);
            }
        }
        WerewolfMatchContentView matchContentView = new WerewolfMatchContentView(mContext);
        matchContentView.setDatas(datas);
        contentView.addView(matchContentView);
        matchBGAnim.start();
    }

    /**
     * Starts all 12 scene loops and the panel's pop-in at once.
     */
    public void startAnim() {
        firstCloudAnim.start();
        fistBGAnim.start();
        secondBGAnim.start();
        thirdBGAnim.start();
        firstMountAnim.start();
        firstMountCopyAnim.start();
        secondMountAnim.start();
        secondMountCopyAnim.start();
        thirdMountAnim.start();
        thirdMountCopyAnim.start();
        secondCloudAnim.start();
        thirdCloudAnim.start();
        contentAnim.start();
    }

    /**
     * Ends the same 13 animations that startAnim starts; the two backdrop fades are not touched
     * here.
     */
    public void stopAnim() {
        firstCloudAnim.end();
        fistBGAnim.end();
        secondBGAnim.end();
        thirdBGAnim.end();
        firstMountAnim.end();
        firstMountCopyAnim.end();
        secondMountAnim.end();
        secondMountCopyAnim.end();
        thirdMountAnim.end();
        thirdMountCopyAnim.end();
        secondCloudAnim.end();
        thirdCloudAnim.end();
        contentAnim.end();
    }

    /**
     * Seats are refreshed when the fade-out starts, not after it ends.
     */
    public void hide() {
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeat.class).onRefreshAllSeat();
        hideBGAnim.start();
    }

    private void clear() {
        // Ending the fade-in runs its end listener, which starts the loops, so the loops end after it.
        matchBGAnim.end();
        stopAnim();
        // Returns the panel to GONE so the next pop-in again starts hidden.
        contentView.setVisibility(GONE);
        VLScheduler.instance.cancel(timeOutBlock,false);
    }

    boolean isTipHiding = false;

    /**
     * clear runs first so its end-listener side effects happen; then the listeners are removed, so
     * a later start or end of these three animators no longer restarts the scene, changes
     * visibility or notifies observers.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clear();
        contentAnim.removeAllListeners();
        matchBGAnim.removeAllListeners();
        hideBGAnim.removeAllListeners();
    }

}
