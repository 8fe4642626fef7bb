/*
 * Shows the PK matching-success screen. initData stores the match (type, tips, opponent, optional
 * team competitors, and where and how large the matching portrait was) and then drives three
 * flows. startAction flies a copy of my portrait into its final slot and then reveals the portrait
 * row and tips. updateTopTwoAllInfo animates the type icon, fills names and portraits, and
 * requests grades, and for type 3 a delayed step grows the background and reveals the competitors.
 * Grades and late user info arrive through the NotificationCenter observer, and all delayed posts
 * share one main-thread handler, which destroy clears.
 */
package com.duowan.makefriends.pkgame.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentLayoutHelper;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKGradeModel;
import com.duowan.makefriends.pkgame.PKUtils;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKMatchingSuccessView extends RelativeLayout implements IPKCallback.IPKGradeFetchCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private static final String TAG = "PKMatchingSuccessView";
    @BindView(R.id.stub_pk_game_matching_success_icon)
    ImageView mSwordView;
    @BindView(R.id.pk_matching_success_top_two)
    View mPortraitRootView;
    @BindView(R.id.pk_matching_result_person_1)
    PKDecorateHead mMyPortrait;
    @BindView(R.id.pk_matching_result_name_1)
    TextView mMyName;
    @BindView(R.id.pk_matching_result_person_2)
    PKDecorateHead mOtherPortrait;
    @BindView(R.id.pk_matching_result_name_2)
    TextView mOhterName;
    @BindView(R.id.pk_matching_success_tip)
    TextView mSuccessTips;
    @BindView(R.id.pk_matching_success_bg)
    ImageView mMatchingSuccessBg;
    @BindView(R.id.pk_matching_result_honor_1)
    TextView mMyGrade;
    @BindView(R.id.pk_matching_result_honor_2)
    TextView mOtherGrade;
    @BindView(R.id.pk_matching_result_my_anim_protrait)
    PKDecorateHead mMyAnimPortrait;
    @BindView(R.id.pk_matching_success_2v2_icon)
    View mPkMatchingSuccess2V2Icon;
    @BindView(R.id.pk_matching_success_competitor)
    View mPkMatchingSuccess2V2Competitors;
    @BindView(R.id.pk_matching_result_person_3)
    PKDecorateHead mCompetitor1Portrait;
    @BindView(R.id.pk_matching_result_person_4)
    PKDecorateHead mCompetitor2Portrait;

    /**
     * Matching type: 2 selects the cooperation icon and background, 3 the team layout with
     * competitors, and any other value the normal icon with no background.
     */
    private int mMatchingType = 1;
    private String mGameId;
    private PersonModel mPersonModel;
    private long mTargetUid;
    private String mTips;
    /**
     * Competitor uids stay 0 outside team matches; 0 never matches a fetched user, because
     * onUserBaseInfoFetchedNotification drops uids <= 0.
     */
    private long mCompetitor1Uid = 0;
    private long mCompetitor2Uid = 0;

    private static final int ALL_ANIMATION_TIME = 1800;
    private static final int MY_PORTRAIT_ANIMATION_WAIT_TIME = 300;
    private static final int ANIMATION_DONE_WAIT_TIME = 1000;
    private static final int DEFAULT_INVALID_UID = 0;


    /**
     * Screen positions filled by getLocationOnScreen in getMyMatchingPortraitParam; the fly-in
     * animation reads them to compute its offsets.
     */
    int[] mMyPortraitPosition = new int[2];
    /**
     * Replaced by the caller's array in initData, so it holds the matching portrait's screen
     * position at the time of that call.
     */
    int[] mMatchingPortraitPosition = new int[2];
    int[] mMatchingSuccessViewPosition = new int[2];
    /**
     * Size of the portrait on the matching screen, given by the caller; divided by
     * mMatchingSuccessPortraitPx to get the fly-in start scale.
     */
    float mMatchingPortraitPx = 0;
    float mMatchingSuccessPortraitPx = 0;
    /**
     * Main-looper handler shared by every delayed step here, so a single
     * removeCallbacksAndMessages in destroy cancels them all.
     */
    private Handler mHandler = new SafeDispatchHandler(Looper.getMainLooper());

    /**
     * Runs 500 ms after a team (type 3) success to start the background growth and competitor
     * reveal.
     */
    private Runnable mShowCompetitorRunnable = new Runnable() {
        @Override
        public void run() {
            updateCompetitors();
        }
    };

    /**
     * Tells every IPKMatchingAnimationDoneCallback observer that the success animation has
     * finished.
     */
    private Runnable mAnimationDoneRunnabe = new Runnable() {
        @Override
        public void run() {
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKMatchingAnimationDoneCallback.class).onPKMatchingAnimationDone();
        }
    };

    public PKMatchingSuccessView(Context context) {
        this(context, null);
    }

    public PKMatchingSuccessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so every instance inflates its layout, binds views and
     * registers as an observer through init().
     */
    public PKMatchingSuccessView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Non-team variant: both competitor uids are DEFAULT_INVALID_UID (0), so no competitor
     * portrait is ever filled.
     */
    public void initData(int matchingType, String tips, long targetUid, int[] matchingPortraitPosition, float matchingPortraiPx) {
        initData(matchingType, tips, targetUid, DEFAULT_INVALID_UID, DEFAULT_INVALID_UID, matchingPortraitPosition, matchingPortraiPx);
    }

    /**
     * Entry point for showing a success: fields must be set before the three calls below, because
     * each reads them. startAction only schedules the fly-in 100 ms later, so hidePortraitView
     * still runs before the real portraits are shown.
     */
    public void initData(int matchingType, String tips, long targetUid, long competitor1, long competitor2, int[] matchingPortraitPosition, float matchingPortraiPx) {
        LogFacade.debug(TAG, "initData matchingType: %d, tips: %s, targetUid: %d, competitor1: %d, competitor2: %d:", matchingType, tips, targetUid, competitor1, competitor2);
        mMatchingType = matchingType;
        mTips = tips;
        mTargetUid = targetUid;
        mCompetitor1Uid = competitor1;
        mCompetitor2Uid = competitor2;
        mMatchingPortraitPosition = matchingPortraitPosition;
        mMatchingPortraitPx = matchingPortraiPx;
        startAction();
        hidePortraitView();
        updateTopTwoAllInfo();
        // Fallback for the done notification. If the icon animation ends first, it cancels this
        // post and reposts 1000 ms after its own end.
        mHandler.postDelayed(mAnimationDoneRunnabe, 2000L);
    }

    private void init() {
        // Inflates the layout into this view with attachToRoot true; ButterKnife.bind must come
        // after, or the @BindView ids would not be found.
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_pk_game_matching_success, this, true);
        ButterKnife.bind(this);
        // Registers for the grade and user-info callbacks this class implements;
        // onDetachedFromWindow removes the registration.
        NotificationCenter.INSTANCE.addObserver(this);
        mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
    }

    /**
     * Called by PKMatchingView when its views are set up: remembers the game being matched. The
     * layout itself is already inflated by the constructor.
     */
    public void init(String gameId) {
        mGameId = gameId;
    }

    public String getGameId() {
        return mGameId;
    }

    /**
     * Sets the matching type (1 normal, 2 cooperation, 3 team) used by the next success display;
     * PKMatchingView.reset puts it back to 1 before matching starts again.
     */
    public void updateMatchingStatus(int matchingType) {
        mMatchingType = matchingType;
    }

    /**
     * The success background image (PKMatchBeforeView measures it and clears its drawable).
     */
    public ImageView getMatchingSuccessBg() {
        return mMatchingSuccessBg;
    }

    /**
     * Screen position (x, y) of my portrait, as measured when the success action started.
     */
    public int[] getMyPortraitPosition() {
        return mMyPortraitPosition;
    }

    public void setSuccessTipsVisival(int visibility) {
        mSuccessTips.setVisibility(visibility);
    }

    /**
     * Builds the top area. For type 3 it swaps the icon and edits its percent layout info: width
     * 50 and top margin 70 draft units, converted by WerewolfUtils.getPercentWidthDimen. Other
     * types keep their layout and only change the image.
     */
    private void updateTopTwoAllInfo() {
        if (mMatchingType == 3) {
            mSwordView.setImageResource(R.drawable.ww_pk_matching_team_icon);
            PercentLayoutHelper.PercentLayoutInfo info = ((PercentLayoutHelper.PercentLayoutParams) mSwordView.getLayoutParams()).getPercentLayoutInfo();
            info.widthPercent.percent = WerewolfUtils.getPercentWidthDimen(50);
            info.topMarginPercent.percent = WerewolfUtils.getPercentWidthDimen(70);
        } else {
            mSwordView.setImageResource(mMatchingType == 2 ? R.drawable.ww_pk_matching_success_coopration_icon : R.drawable.ww_pk_matching_success_normal_icon);
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ww_anim_scale_big_to_small_to_origin);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogFacade.info(TAG, "animation end");
                // Removing the pending post first leaves only one done notification queued: the
                // one 1000 ms after the icon animation ends.
                mHandler.removeCallbacks(mAnimationDoneRunnabe);
                mHandler.postDelayed(mAnimationDoneRunnabe, ANIMATION_DONE_WAIT_TIME);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mSwordView.startAnimation(animation);
        updateTopTwoPersonInfo();
        mMatchingSuccessBg.setBackgroundResource(getMatchingSuccessBgRes());
        // Both grade replies come back asynchronously through onPKGradeFetch, which matches them
        // to my row or the opponent's row by uid.
        PKGradeModel.getInstance().sendGetMyGrade();
        PKGradeModel.getInstance().sendGetGradeReq(mTargetUid);

        if (mMatchingType == 3) {
            mHandler.postDelayed(mShowCompetitorRunnable, 500);
        }
    }

    private void updateTopTwoPersonInfo() {
        // Only cached info is used here; if a lookup returns null, that row stays empty until
        // onUserBaseInfoFetchedNotification refreshes it.
        Types.SPersonBaseInfo myPersonInfo = mPersonModel.getMyPersonBaseInfo();
        if (null != myPersonInfo) {
            fillMatchinSuccessPersonInfo(myPersonInfo, mMyPortrait, mMyName);
        }
        Types.SPersonBaseInfo targetPersonInfo = mPersonModel.getPersonBaseInfo(mTargetUid);
        if (null != targetPersonInfo) {
            fillMatchinSuccessPersonInfo(targetPersonInfo, mOtherPortrait, mOhterName);
        }
    }

    /**
     * Returns 0 for type 1 or unknown types; setBackgroundResource(0) then removes any background
     * instead of setting one.
     */
    private int getMatchingSuccessBgRes() {
        int id = 0;
        switch (mMatchingType) {
            case 2:
                id = R.drawable.ww_pk_matching_success_coopration_bg;
                break;
            case 3:
                id = R.drawable.ww_pk_matching_success_bg;
                break;
            default:
                break;
        }
        return id;
    }

    /**
     * Starts the background growth, whose end triggers the competitor and divider animations in
     * turn. It also fills the competitor portraits, without names, from cached info.
     */
    private void updateCompetitors() {
        LogFacade.debug(TAG, "updateCompetitors");
        startSuccessBgAnim();
        Types.SPersonBaseInfo competitor1 = mPersonModel.getPersonBaseInfo(mCompetitor1Uid);
        if (null != competitor1) {
            fillMatchinSuccessPersonInfo(competitor1, mCompetitor1Portrait, null);
        }
        Types.SPersonBaseInfo competitor2 = mPersonModel.getPersonBaseInfo(mCompetitor2Uid);
        if (null != competitor2) {
            fillMatchinSuccessPersonInfo(competitor2, mCompetitor2Portrait, null);
        }
    }

    private void startSuccessBgAnim() {
        PercentLayoutHelper.PercentLayoutInfo info = ((PercentLayoutHelper.PercentLayoutParams) mMatchingSuccessBg.getLayoutParams()).getPercentLayoutInfo();
        // The start value is the current height fraction turned back into draft units, and the end
        // is 130 more (40 becomes 170). Each frame's value is passed through
        // WerewolfUtils.getPercentWidthDimen over 1000 ms.
        final int from = Math.round(info.heightPercent.percent * PercentLayoutHelper.REF_DRAFT_WIDTH);
        final int to = from + 130 ;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        LogFacade.debug(TAG, "startSuccessBgAnim from: %d, to: %d", from, to);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PercentLayoutHelper.PercentLayoutInfo info = ((PercentLayoutHelper.PercentLayoutParams) mMatchingSuccessBg.getLayoutParams()).getPercentLayoutInfo();
                info.heightPercent.percent = WerewolfUtils.getPercentWidthDimen((Integer) (animation.getAnimatedValue()));
                mMatchingSuccessBg.requestLayout();
            }
        });

        // Chains the competitor reveal to the end of the background growth, so the competitors
        // appear only once the background has reached full height.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startCompetitorAnim();
            }
        });

        valueAnimator.start();
    }

    private void startCompetitorAnim() {
        // Starts the animation before making the view visible, so its first frame is drawn from
        // the animation's start state.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ww_anim_scale_alpha);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // The 2v2 divider icon is revealed only after the competitor group's animation
                // ends.
                startComPetitorDividerAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        mPkMatchingSuccess2V2Competitors.startAnimation(animation);
        mPkMatchingSuccess2V2Competitors.setVisibility(VISIBLE);
    }

    private void startComPetitorDividerAnim() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ww_anim_scale_alpha);
        mPkMatchingSuccess2V2Icon.startAnimation(animation);
        mPkMatchingSuccess2V2Icon.setVisibility(VISIBLE);
    }

    /**
     * Shared filler for every portrait. A null TextView sets the portrait only, as for
     * competitors; otherwise it also writes the nickname with a sex icon on its right.
     */
    private void fillMatchinSuccessPersonInfo(Types.SPersonBaseInfo info, PKDecorateHead portraitView, TextView nickNameTv) {
        if (info == null || portraitView == null) {
            return;
        }
        portraitView.setHeadData(info.portrait, info.uid);
        if (nickNameTv != null) {
            nickNameTv.setText(info.nickname);
            Drawable sexDrawable = getResources().getDrawable(PKUtils.getSexRecource(info.sex));
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable's minimum
            // size is used as its bounds.
            sexDrawable.setBounds(0, 0, sexDrawable.getMinimumWidth(), sexDrawable.getMinimumHeight());
            nickNameTv.setCompoundDrawables(null, null, sexDrawable, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the NotificationCenter registration is undone here; pending handler posts are
        // removed by destroy.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onPKGradeFetch(Types.SGetGradeInfo org) {
        setMatchingSuccessGrade(org);
    }

    private void setMatchingSuccessGrade(Types.SGetGradeInfo orgInfo) {
        if (orgInfo == null) {
            return;
        }
        TextView gradeTextView = null;
        // The target check comes second, so if the target uid equals my uid the grade goes to the
        // opponent row; replies for any other uid are ignored.
        if (orgInfo.uid == NativeMapModel.myUid()) {
            gradeTextView = mMyGrade;
        }
        if (orgInfo.uid == mTargetUid) {
            gradeTextView = mOtherGrade;
        }
        if (gradeTextView != null) {
            gradeTextView.setVisibility(VISIBLE);
            // Label is the grade text followed by CommonUtils.getRomeNumber of the level, with the
            // grade icon placed to the left.
            gradeTextView.setText(orgInfo.gradeInfo.gradeText + CommonUtils.getRomeNumber(orgInfo.gradeInfo.gradeLevel));
            Drawable drawable = PKGradeModel.getGradeIconDrawable(orgInfo.gradeInfo.gradeId, 32);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            gradeTextView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        if (null == info || info.uid <= 0) {
            return;
        }
        // A fetch for me or the opponent refreshes both top rows from PersonModel, so the row
        // whose info was missing is filled once it is cached.
        if (info.uid == NativeMapModel.myUid() || info.uid == mTargetUid) {
            updateTopTwoPersonInfo();
        }

        if (info.uid == mCompetitor1Uid) {
            fillMatchinSuccessPersonInfo(info, mCompetitor1Portrait, null);
        }

        if (info.uid == mCompetitor2Uid) {
            fillMatchinSuccessPersonInfo(info, mCompetitor2Portrait, null);
        }
    }


    /**
     * Sets the flying portrait to my avatar, then after 100 ms reads the screen positions and
     * starts the fly-in on the UI thread. Positions read before layout would all be zero.
     */
    public void startAction() {
        Types.SPersonBaseInfo myInfo = mPersonModel.getMyPersonBaseInfo();
        if (null != myInfo) {
            //设置头像
            mMyAnimPortrait.setHeadData(myInfo.portrait, myInfo.uid);
        }

        TaskScheduler.executeDelayed(new Runnable() {
            @Override
            public void run() {

                getMyMatchingPortraitParam();


                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        starMyPortraitAnim();
                    }
                });

            }
        }, 100);
    }

    /**
     * Records my final portrait's and this view's screen positions, and uses the final portrait's
     * height as its size for the scale.
     */
    private void getMyMatchingPortraitParam() {
        mMyPortrait.getLocationOnScreen(mMyPortraitPosition);
        getLocationOnScreen(mMatchingSuccessViewPosition);

        LogFacade.debug(TAG, "startAction my portrait position, x: %d, y: %d", mMyPortraitPosition[0], mMyPortraitPosition[1]);
        LogFacade.debug(TAG, "startAction Matching Success View x: %d, y: %d", mMatchingSuccessViewPosition[0], mMatchingSuccessViewPosition[1]);

        mMatchingSuccessPortraitPx = mMyPortrait.getHeight();
    }

    public void starMyPortraitAnim() {


        LogFacade.debug(TAG, "starMyPortraitAnim fromX: %d, toX: %d, fromY: %d, toY: %d",
                mMatchingPortraitPosition[0] - mMatchingSuccessViewPosition[0],
                mMyPortraitPosition[0] - mMatchingSuccessViewPosition[0],
                mMatchingPortraitPosition[1] - mMatchingSuccessViewPosition[1],
                mMyPortraitPosition[1] - mMatchingSuccessViewPosition[1]);

        LogFacade.debug(TAG, "starMyPortraitAnim matchingPortraitPx: %f, matchingSuccessPortraitPx: %f",
                mMatchingPortraitPx,mMatchingSuccessPortraitPx);



        // Offsets are relative to this view's screen origin. Example: matching portrait at (200,
        // 800), my portrait at (100, 300), this view at (0, 50) gives x 200→100 and y 750→250. A
        // 120 px matching portrait and an 80 px final one give a start scale of 1.5, shrinking to
        // 1 around the top-left pivot.
        AnimationSet anim = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                mMatchingPortraitPosition[0] - mMatchingSuccessViewPosition[0],
                mMyPortraitPosition[0] - mMatchingSuccessViewPosition[0],
                mMatchingPortraitPosition[1] - mMatchingSuccessViewPosition[1],
                mMyPortraitPosition[1] - mMatchingSuccessViewPosition[1]);
        // Float division, so a zero final height gives an infinite or NaN scale instead of
        // throwing.
        float scale = mMatchingPortraitPx/mMatchingSuccessPortraitPx;

        LogFacade.debug(TAG, "starMyPortraitAnim scale: %f",scale);

        ScaleAnimation scaleAnimation = new ScaleAnimation(scale, 1, scale, 1);
        anim.addAnimation(translateAnimation);
        anim.addAnimation(scaleAnimation);
        anim.setDuration(500);
        anim.setInterpolator(new DecelerateInterpolator());
        // Fill-after holds the portrait at its end position until the delayed swap below hides it
        // and shows the real portrait row.
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogFacade.info(TAG, "portrait animation ends");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMyAnimPortrait.setVisibility(GONE);
                        showPortraitView();
                    }
                }, MY_PORTRAIT_ANIMATION_WAIT_TIME);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mMyAnimPortrait.startAnimation(anim);
        mMyAnimPortrait.setVisibility(VISIBLE);
    }

    private void hidePortraitView() {
        if (mPortraitRootView != null) {
            mPortraitRootView.setVisibility(INVISIBLE);
        }

        if (mSuccessTips != null) {
            mSuccessTips.setVisibility(INVISIBLE);
        }
    }

    private void showPortraitView() {
        if (mPortraitRootView != null) {
            mPortraitRootView.setVisibility(VISIBLE);
        }

        // Tips are rendered as HTML; null or empty tips keep the tip line invisible.
        if (StringUtils.isNullOrEmpty(mTips)) {
            mSuccessTips.setVisibility(INVISIBLE);
        } else {
            mSuccessTips.setVisibility(VISIBLE);
            mSuccessTips.setText(Html.fromHtml(mTips));
        }
    }

    /**
     * Cancels every pending post on the shared handler: the 300 ms portrait swap, the competitor
     * reveal and the done notification.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
