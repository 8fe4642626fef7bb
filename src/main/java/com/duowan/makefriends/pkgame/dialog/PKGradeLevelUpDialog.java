/*
 * Shows a full-screen celebration for a PK grade or level change and lets the user share or save
 * an image of the result. The static show() keeps one dialog at a time and dismisses any previous
 * one. onShow then takes one of two paths. The grade-up path plays an SVGA that swaps the old and
 * new grade icons, then loops light and halo effects; the level-up path pulses the grade name and
 * flies stars one by one into the star bridge. Three seconds after showing, the share view renders
 * the image the share buttons need, and detaching stops every loop and clears the static state.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.ui.widget.CommonFullScreenDialog;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.msg.bean.PKGameMessage;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKGradeModel;
import com.duowan.makefriends.pkgame.widget.GradeStarsBridgeView;
import com.duowan.makefriends.pkgame.widget.PKGradeLevelUpShareView;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.werewolf.SvgaController;
import com.duowan.makefriends.werewolf.statiscs.ShareStatisticHelper;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;

import nativemap.java.Types;

import org.jetbrains.annotations.NotNull;

public class PKGradeLevelUpDialog extends CommonFullScreenDialog implements IPKCallback.IPKGameReplayCallback,
        IPKCallback.IPKTransitionDialogCallback {
    private static final String TAG = "PKGradeLevelUpDialog";

    @BindView(R.id.level_up_star_bridge)
    GradeStarsBridgeView mStarBridgeView;
    @BindView(R.id.level_up_king_star)
    TextView mKingStarView;
    @BindView(R.id.level_up_svga)
    SVGAImageView mLevelUpSvga;
    @BindView(R.id.level_up_grade_icon)
    ImageView mGradeIcon;
    @BindView(R.id.level_up_name)
    TextView mGradeNameView;
    @BindView(R.id.level_up_light_anim)
    ImageView mLightAnimView;
    @BindView(R.id.level_up_star_anim)
    ImageView mStarAnimView;
    @BindView(R.id.level_up_halo_anim)
    ImageView mHaloAnimView;
    @BindView(R.id.grade_level_up_share_view)
    PKGradeLevelUpShareView mGradeShareView;

    /**
     * Set through setGradeSummary before show(); onCreate reads its gradeInfo without a null
     * check, while the animation paths do check it.
     */
    Types.SPKUserGradeSummary mGradeSummary;
    /**
     * Created on the first playLightAnim call and reused after that; cancelled on detach.
     */
    ObjectAnimator mLightAnim;
    private AnimatorSet mHaloAnim;

    /**
     * Becomes true on detach so the chained star animation schedules no further rounds.
     */
    private boolean isDetached = false;

    /**
     * The dialog last shown through show(); the next call dismisses it first, and detach resets it
     * to null.
     */
    private static PKGradeLevelUpDialog mDialog;

    public PKGradeLevelUpDialog(@NonNull Context context) {
        super(context);
    }

    private static boolean isShowing = false;
    /**
     * The layout must be set before ButterKnife.bind, since the binding looks up each view by id
     * and throws if one is missing. The share view gets its data only after binding, and a
     * statistic with function id 1 and tab id 16 is recorded on each creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_dialog_pk_grade_level_up);
        NotificationCenter.INSTANCE.addObserver(this);
        ButterKnife.bind(this);

        mGradeShareView.setData(mGradeSummary.gradeInfo);

        isShowing = true;

        ShareStatisticHelper.start()
                .addFunctionId(1)
                .addTabId(16)
                .end();
    }

    /**
     * A grade change wins over a level change: gradeChange 1 with levelChange 2 plays only the
     * grade-up path, and both at zero plays nothing. The share image is generated 3000 ms later on
     * the UI thread whichever path ran, so an earlier share click may find no image path.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        if (mGradeSummary != null) {
            if (mGradeSummary.gradeChange > 0) {
                onGradeUp();
            } else if (mGradeSummary.levelChange > 0) {
                onLevelUp();
            }
        }

        TaskScheduler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                mGradeShareView.generateImage();
            }
        }, 3000);
    }


    /**
     * Fills in the new grade's stars and name up front, makes them visible 1500 ms after the SVGA
     * starts, and starts the light and halo loops when the SVGA finishes. Grade id 6 shows its
     * stars as an "x" count text instead of the star bridge.
     */
    private void onGradeUp() {
        if (mGradeSummary == null || mGradeSummary.gradeInfo == null) {
            return;
        }

        mLevelUpSvga.setVisibility(View.VISIBLE);

        if (mGradeSummary.gradeInfo.gradeId == 6) {
            mKingStarView.setText("x" + mGradeSummary.gradeInfo.currentStarNum);
        } else {
            // The bridge gets nexGradeStarNum slots, and currentStarNum of them are lit at once,
            // with no per-star flight on this path.
            mStarBridgeView.setStarCount(mGradeSummary.gradeInfo.nexGradeStarNum);
            mStarBridgeView.shineStar(mGradeSummary.gradeInfo.currentStarNum);
        }

        mGradeNameView.setBackgroundResource(PKGradeModel.getGradeNameBgRes(mGradeSummary.gradeInfo.gradeId));
        mGradeNameView.setText(PKGradeModel.getGradeNameWithLevel(mGradeSummary.gradeInfo.gradeText, mGradeSummary.gradeInfo.gradeLevel));

        mLevelUpSvga.setCallback(new SvgaController.SimpleSvgaCallback() {
            @Override
            public void onStart() {
                super.onStart();
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mGradeSummary.gradeInfo.gradeId == 6) {
                            mKingStarView.setVisibility(View.VISIBLE);
                        } else {
                            mStarBridgeView.setVisibility(View.VISIBLE);
                        }
                        mGradeNameView.setVisibility(View.VISIBLE);
                    }
                }, 1500);
            }

            @Override
            public void onFinished() {
                playLightAnim();
                playHaloAnim();
            }
        });

        // The previous grade's icon (gradeId - 1) goes under key "xz1" and the new grade's icon
        // under "xz2", so the SVGA can show the change from one to the other.
        int oldGradeResId = PKGradeModel.getGradeIconRes(mGradeSummary.gradeInfo.gradeId - 1, 500);
        int newGradeResId = PKGradeModel.getGradeIconRes(mGradeSummary.gradeInfo.gradeId, 500);
        SVGADynamicEntity svgaEntity = new SVGADynamicEntity();
        svgaEntity.setDynamicImage(CommonUtils.getResBitmap(oldGradeResId), "xz1");
        svgaEntity.setDynamicImage(CommonUtils.getResBitmap(newGradeResId), "xz2");
        SvgaController.playSvga(mLevelUpSvga, R.raw.ww_grade_level_up_svga_500, null, svgaEntity);
    }

    /**
     * Lights the stars held before this change at once and animates the rest. For example,
     * currentStarNum 4 and starChange 1 lights 3 stars and flies 1, while currentStarNum 2 and
     * starChange 5 clamps the count to 2, so 0 are lit and 2 fly. The name first shows the numeral
     * for gradeLevel - 1 and pulses. When the pulse ends, it switches to gradeLevel and the star
     * flights start. Grade id 6 shows a count text and flies no stars.
     */
    private void onLevelUp() {
        if (mGradeSummary == null || mGradeSummary.gradeInfo == null) {
            return;
        }

        playLightAnim();

        mGradeIcon.setVisibility(View.VISIBLE);
        mGradeIcon.setImageResource(PKGradeModel.getGradeIconRes(mGradeSummary.gradeInfo.gradeId, 500));

        final int animStarCount;
        if (mGradeSummary.gradeInfo.gradeId == 6) {
            mKingStarView.setVisibility(View.VISIBLE);
            mKingStarView.setText("x" + mGradeSummary.gradeInfo.currentStarNum);
            animStarCount = 0;
        } else {
            mStarBridgeView.setVisibility(View.VISIBLE);
            mStarBridgeView.setStarCount(mGradeSummary.gradeInfo.nexGradeStarNum);

            int animateCount;
            if (mGradeSummary.starChange > mGradeSummary.gradeInfo.currentStarNum) {
                animateCount = mGradeSummary.gradeInfo.currentStarNum;
            } else {
                animateCount = mGradeSummary.starChange;
            }
            mStarBridgeView.shineStar(mGradeSummary.gradeInfo.currentStarNum - animateCount);

            animStarCount = animateCount;
        }


        mGradeNameView.setVisibility(View.VISIBLE);
        mGradeNameView.setText(mGradeSummary.gradeInfo.gradeText + CommonUtils.getRomeNumber(mGradeSummary.gradeInfo.gradeLevel-1));
        mGradeNameView.setBackgroundResource(PKGradeModel.getGradeNameBgRes(mGradeSummary.gradeInfo.gradeId));

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mGradeNameView, View.SCALE_X, 1f, 1.7f, 1f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mGradeNameView, View.SCALE_Y, 1f, 1.7f, 1f);

        // No duration is set, so the pulse uses the animator default.
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(anim1, anim2);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mGradeNameView.setText(mGradeSummary.gradeInfo.gradeText + CommonUtils.getRomeNumber(mGradeSummary.gradeInfo.gradeLevel));
                playStarAnim(animStarCount);
            }
        });

        animSet.start();
    }

    /**
     * Built once and restarted on later calls. Each 1600 ms cycle scales the halo from 0 to 1.2,
     * while its alpha stays at 1 for the first two thirds and fades to 0 in the last third. The
     * loop repeats until detach cancels it.
     */
    private void playHaloAnim() {
        mHaloAnimView.setVisibility(View.VISIBLE);
        if (mHaloAnim == null) {
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(mHaloAnimView, View.SCALE_X, 0f, 1.2f);
            anim1.setInterpolator(new AccelerateDecelerateInterpolator());
            anim1.setDuration(1600);
            anim1.setRepeatCount(ValueAnimator.INFINITE);
            anim1.setRepeatMode(ValueAnimator.RESTART);

            ObjectAnimator anim2 = ObjectAnimator.ofFloat(mHaloAnimView, View.SCALE_Y, 0f, 1.2f);
            anim2.setInterpolator(new AccelerateDecelerateInterpolator());
            anim2.setDuration(1600);
            anim2.setRepeatCount(ValueAnimator.INFINITE);
            anim2.setRepeatMode(ValueAnimator.RESTART);

            ObjectAnimator anim3 = ObjectAnimator.ofFloat(mHaloAnimView, View.ALPHA, 1f, 1f, 1f, 0f);
            anim3.setRepeatCount(ValueAnimator.INFINITE);
            anim3.setRepeatMode(ValueAnimator.RESTART);
            anim3.setDuration(1600);

            mHaloAnim = new AnimatorSet();
            mHaloAnim.playTogether(anim1, anim2, anim3);
        }

        mHaloAnim.start();
    }

    /**
     * A single target value makes the animator turn the view from its current rotation to 720
     * degrees over 20 s, repeating until detach cancels it.
     */
    private void playLightAnim() {
        mLightAnimView.setVisibility(View.VISIBLE);
        if (mLightAnim == null) {
            mLightAnim = ObjectAnimator.ofFloat(mLightAnimView, View.ROTATION, 720f);
            mLightAnim.setDuration(20000);
            mLightAnim.setRepeatCount(ValueAnimator.INFINITE);
        }
        mLightAnim.start();
    }

    /**
     * Flies one star into the bridge's next slot, then calls itself with repeat - 1, so repeat 3
     * gives three 600 ms rounds in sequence. While hidden, the overlay star copies the target's
     * rotation and adds the window-center difference of the two views to its translation. It then
     * shrinks from 4x to 0.7x while fading in over 400 ms, and grows to 1.4x while fading out over
     * 200 ms. A repeat of zero or less, or a detached dialog, starts no round.
     */
    private void playStarAnim(final int repeat) {
        if (repeat <= 0) return;

        mStarAnimView.setVisibility(View.INVISIBLE);
        mStarAnimView.setScaleX(1f);
        mStarAnimView.setScaleY(1f);
        ImageView targetStar = mStarBridgeView.getNextStar();
        mStarAnimView.setRotation(targetStar.getRotation());

        int[] location1 = ViewUtils.getCenterOfViewLocationInWindow(mStarAnimView);
        int[] location2 = ViewUtils.getCenterOfViewLocationInWindow(targetStar);

        mStarAnimView.setTranslationX(mStarAnimView.getTranslationX() + (location2[0] - location1[0]));
        mStarAnimView.setTranslationY(mStarAnimView.getTranslationY() + (location2[1] - location1[1]));

        AnimatorSet animSet = new AnimatorSet();

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mStarAnimView, View.SCALE_X, 4f, 0.7f);
        anim1.setDuration(400);

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mStarAnimView, View.SCALE_Y, 4f, 0.7f);
        anim2.setDuration(400);

        ObjectAnimator anim3 = ObjectAnimator.ofFloat(mStarAnimView, View.ALPHA, 0f, 1f);
        anim3.setDuration(400);

        animSet.playTogether(anim1, anim2, anim3);

        ObjectAnimator anim4 = ObjectAnimator.ofFloat(mStarAnimView, View.SCALE_X, 0.7f, 1.4f);
        anim4.setDuration(200);

        ObjectAnimator anim5 = ObjectAnimator.ofFloat(mStarAnimView, View.SCALE_Y, 0.7f, 1.4f);
        anim5.setDuration(200);

        ObjectAnimator anim6 = ObjectAnimator.ofFloat(mStarAnimView, View.ALPHA, 1f, 0f);
        anim6.setDuration(200);

        // The second phase is chained after anim1; anim2 and anim3 share its 400 ms, so all three
        // end together.
        animSet.play(anim4).with(anim5).with(anim6).after(anim1);

        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The next count comes from the bridge's own shine count, so each round adds
                // exactly one lit star to those onLevelUp set.
                mStarBridgeView.shineStar(mStarBridgeView.getShineCount() + 1);
                mStarAnimView.setVisibility(View.INVISIBLE);

                int nextRepeat = repeat - 1;
                if (nextRepeat > 0 && !isDetached) {
                    playStarAnim(nextRepeat);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                mStarAnimView.setVisibility(View.VISIBLE);
            }
        });

        animSet.start();
    }


    /**
     * Maps the clicked button to a share type and a statistics channel id. The statistic is
     * recorded before the image check, so a click made before the image is ready still counts.
     * With no image path yet, a warning toast is shown, generation is started again and nothing is
     * shared.
     */
    @OnClick({R.id.level_up_share_qq_zone, R.id.level_up_share_wechat_zone, R.id.level_up_share_qq_friend,
            R.id.level_up_share_wechat_friend, R.id.level_up_share_weibo})
    void onShareClick(View view) {
        ShareModel.ShareType type = null;
        int shareChannelId = -1;
        switch (view.getId()) {
            case R.id.level_up_share_qq_zone:
                type = ShareModel.ShareType.QQZone;
                shareChannelId = 2;
                break;
            case R.id.level_up_share_wechat_zone:
                type = ShareModel.ShareType.WXZone;
                shareChannelId = 4;
                break;
            case R.id.level_up_share_qq_friend:
                type = ShareModel.ShareType.QQFriends;
                shareChannelId = 1;
                break;
            case R.id.level_up_share_wechat_friend:
                type = ShareModel.ShareType.WXFriends;
                shareChannelId = 3;
                break;
            case R.id.level_up_share_weibo:
                type = ShareModel.ShareType.SinaWB;
                shareChannelId = 5;
                break;
            default:
                break;
        }

        if (shareChannelId > 0) {
            ShareStatisticHelper.start()
                    .addFunctionId(2)
                    .addTabId(16)
                    .addShareChannel(shareChannelId)
                    .end();
        }

        String imagePath = mGradeShareView.getImagePath();
        if (TextUtils.isEmpty(imagePath)) {
            MFToast.showWarning("分享内容生成中，请稍后重试");
            mGradeShareView.generateImage();
            return;
        }

        if (type != null) {
            MakeFriendsApplication.instance().getModel(ShareModel.class)
                    .shareOnlyImage(imagePath, type, 16);
        }
    }

    /**
     * Records function id 2 before saving and function id 3 after, both with channel 7 and tab id
     * 16.
     */
    @OnClick(R.id.level_up_share_local)
    void onSaveLocalClick() {

        ShareStatisticHelper.start()
                .addFunctionId(2)
                .addTabId(16)
                .addShareChannel(7)
                .end();

        mGradeShareView.saveToAlbum();

        ShareStatisticHelper.start()
                .addFunctionId(3)
                .addTabId(16)
                .addShareChannel(7)
                .end();
    }

    @OnClick(R.id.btn_close)
    void onCloseClick() {
        dismiss();
    }

    /**
     * Closes this dialog as soon as the PK transition dialog is reported as showing.
     */
    @Override
    public void onPKTransitionDialogShow() {
        dismiss();
    }

    /**
     * Must be called before show(), because onCreate reads the summary's gradeInfo directly.
     */
    public void setGradeSummary(@NotNull Types.SPKUserGradeSummary gradeSummary) {
        mGradeSummary = gradeSummary;
    }

    /**
     * Cancelling the loops and setting isDetached stops running and chained animations. Clearing
     * the SVGA callback keeps a late onFinished from restarting the light and halo loops. The
     * static state is reset so show() and isDialogShowing() see no dialog, and the observer added
     * in onCreate is removed.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mDialog = null;
        isDetached = true;
        if (mLightAnim != null) {
            mLightAnim.cancel();
        }
        if (mHaloAnim != null) {
            mHaloAnim.cancel();
        }

        mGradeNameView.clearComposingText();
        mLevelUpSvga.setCallback(null);
        mLevelUpSvga.clearAnimation();
        mLevelUpSvga.setImageDrawable(null);

        isShowing = false;

        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public static boolean isDialogShowing() {
        return isShowing;
    }

    /**
     * Any dialog from an earlier call is dismissed first, even when the new summary is null.
     * Nothing is shown without a summary or without an activity from the application to host it,
     * and the summary is logged as JSON before any check.
     */
    public static void show(Types.SPKUserGradeSummary notify) {
        LogFacade.info(TAG, "[show] summary: %s", JsonHelper.toJson(notify));
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        if (notify == null) {
            LogFacade.error(TAG, "[show] null notify");
            return;
        }

        Activity activity = MakeFriendsApplication.instance().getActivityForDialog();
        if (activity == null) {
            LogFacade.error(TAG, "[show] null activity");
            return;
        }

        mDialog = new PKGradeLevelUpDialog(activity);
        mDialog.setGradeSummary(notify);
        mDialog.show();
    }

    @Override
    public void onReplayMessage(PKGameMessage gameMessage) {}

    /**
     * Shows a sample summary with zero grade, level and star changes, so onShow plays no animation
     * and only the delayed share image generation runs.
     */
    public static void test() {
        Types.SPKUserGradeSummary stuff = new Types.SPKUserGradeSummary();
        stuff.gradeInfo = new Types.SPKGradeInfo();
        stuff.gradeInfo.gradeImageUrl = "";
        stuff.gradeInfo.gradeId = 5;
        stuff.gradeInfo.gradeLevel = 3;
        stuff.gradeInfo.gradeText = "最强王者";
        stuff.gradeInfo.currentStarNum = 4;
        stuff.gradeInfo.nexGradeStarNum = 5;
        stuff.gradeInfo.currentStarNum = 300;
        stuff.gradeInfo.nexStarScore = 400;
        stuff.gradeScoreList = new ArrayList<>();
        stuff.gradeChange = 0;
        stuff.starChange = 0;
        stuff.levelChange = 0;

        show(stuff);
    }

}
