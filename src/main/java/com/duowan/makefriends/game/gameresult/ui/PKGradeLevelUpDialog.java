/*
 * Plays a full-screen celebration when a PK game grade changes. When getGradeChange() is positive,
 * it plays an SVGA level-up clip that swaps the old grade icon for the new one; otherwise the
 * grade name pops and stars fly one by one into the star bridge. show() keeps a single static
 * currentInstance and dismisses any earlier one first; isShowing tracks whether a dialog view
 * exists. onDestroyView clears both, sets dismissed2 so pending animator callbacks leave the views
 * alone, stops the looping animations and notifies the callback. mGradeShareView prepares a share
 * image, which the share buttons send to quick-share targets or save to the album.
 */
package com.duowan.makefriends.game.gameresult.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.audio.IGameAudioService;
import com.duowan.makefriends.common.provider.quickshare.api.IQuickShare;
import com.duowan.makefriends.common.provider.share.data.OnShareListener;
import com.duowan.makefriends.common.provider.shareresource.IShareResource;
import com.duowan.makefriends.common.ui.BaseActivity;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.util.ResourceUtil;
import com.duowan.makefriends.framework.util.RomeNumberUtils;
import com.duowan.makefriends.framework.util.ViewUtils;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamecore.data.GameGradeChangeInfo;
import com.duowan.makefriends.game.gamegrade.IGameRank;
import com.duowan.makefriends.game.gamegrade.view.GradeStarsBridgeView;
import com.duowan.makefriends.werewolf.SvgaController;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.silencedut.taskscheduler.TaskScheduler;

public class PKGradeLevelUpDialog extends DialogLikeSupportFragment {

    @BindView(R.id.level_up_star_bridge) GradeStarsBridgeView mStarBridgeView;
    @BindView(R.id.level_up_king_star) TextView mKingStarView;
    @BindView(R.id.level_up_svga) SVGAImageView mLevelUpSvga;
    @BindView(R.id.level_up_grade_icon) ImageView mGradeIcon;
    @BindView(R.id.level_up_name) TextView mGradeNameView;
    @BindView(R.id.level_up_light_anim) ImageView mLightAnimView;
    @BindView(R.id.level_up_star_anim) ImageView mStarAnimView;
    @BindView(R.id.level_up_halo_anim) ImageView mHaloAnimView;
    @BindView(R.id.grade_level_up_share_view) PKGradeLevelUpShareView mGradeShareView;
    /**
     * lightAnimator and haloAnimSet are built once, on first use, then reused on each start; both
     * repeat forever until onDestroyView cancels them.
     */
    ObjectAnimator lightAnimator;
    private AnimatorSet haloAnimSet;
    private GameGradeChangeInfo gradeChangeInfo;
    private PKGradeLevelUpDialogCallback callback;
    /**
     * Set only in onDestroyView; listeners of the grade-name and star animations check it and skip
     * view updates and further star steps once the view is gone.
     */
    private boolean dismissed2 = false;
    private IGameRank gameRank = Transfer.getImpl(IGameRank.class);
    private IShareResource shareResource = Transfer.getImpl(IShareResource.class);
    private IGameAudioService gameAudio = Transfer.getImpl(IGameAudioService.class);

    /**
     * Static and shared by all instances: initViews sets it true and onDestroyView sets it false,
     * so together with currentInstance it marks a dialog that may still need dismissing.
     */
    public static boolean isShowing = false;
    private static PKGradeLevelUpDialog currentInstance;

    /**
     * A previous dialog is dismissed only when its activity is still alive; either way
     * currentInstance is cleared before the new one is created. context is cast to both
     * BaseActivity and IFragmentSupport, so it must be an activity of both kinds. A null
     * gradeChangeInfo or context only logs an error, and currentInstance is set only after
     * showInRoot succeeds.
     */
    public static void show(Context context, GameGradeChangeInfo gradeChangeInfo, PKGradeLevelUpDialogCallback dialogCallback) {
        if(isShowing && currentInstance != null) {
            Activity activity = currentInstance.getActivity();
            if (activity == null || activity.isFinishing()) {
                SLog.d("PKGradeLevelUpDialog", "do not need dismiss mDialog! " + activity);
            } else {
                currentInstance.dismissDialog();
            }
            currentInstance = null;
        }
        if (gradeChangeInfo != null && context != null) {
            PKGradeLevelUpDialog dialog = new PKGradeLevelUpDialog();
            if (!((BaseActivity) context).isDestroyed()) {
                dialog.setGradeChangeInfo(gradeChangeInfo);
                dialog.setCallback(dialogCallback);
                dialog.showInRoot((IFragmentSupport) context);
                currentInstance = dialog;
            } else {
                SLog.i("PKGradeLevelUpDialog", "activity is null or finished");
            }
        } else {
            SLog.e("PKGradeLevelUpDialog", "[show] fail");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_dialog_pk_grade_level_up;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        setCancelable(false);
        isShowing = true;
        // Without grade data there is nothing to play, so it makes the same setBlockClickArg call
        // that dismissDialog makes.
        if (gradeChangeInfo == null){
            setBlockClickArg();
        }
    }

    /**
     * Runs on every start, so returning to the screen replays the chosen animation and passes the
     * share-image generation to TaskScheduler.a again with 3000L.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (gradeChangeInfo == null){
            return;
        }
        if (gradeChangeInfo.getGradeChange() > 0) {
            showLevelUpAnim();
        } else {
            showLevelChangeAnim();
        }
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                mGradeShareView.generateImage();
            }
        }, 3000L);
    }

    /**
     * The king grade shows its star count as text, for example "x12" for 12 stars; other grades
     * fill the bridge with getNextStarNnm slots and light curStarNum of them. The star views and
     * name get their content here, but notifyStart's delayed runnable is what sets them VISIBLE.
     */
    private void showLevelUpAnim() {
        if (gradeChangeInfo.getGradeInfo() != null) {
            mLevelUpSvga.setVisibility(View.VISIBLE);
            if (gradeChangeInfo.getGradeInfo().getGradeId() == gameRank.getKingGradeId()) {
                mKingStarView.setText("x" + gradeChangeInfo.getGradeInfo().getCurStarNum());
            } else {
                mStarBridgeView.setStarCount(gradeChangeInfo.getGradeInfo().getNextStarNnm());
                mStarBridgeView.getAngle(gradeChangeInfo.getGradeInfo().getCurStarNum());
            }
            mGradeNameView.setBackgroundResource(shareResource.getGradeNameBgRes(gradeChangeInfo.getGradeInfo().getGradeId()));
            mGradeNameView.setText(shareResource.getGradeNameWithLevel(gradeChangeInfo.getGradeInfo().getGradeText(), gradeChangeInfo.getGradeInfo().getGradeLevel()));
            // The callback order is: notifyStart plays the promotion sound and schedules the
            // reveal with 1500L, then onFinished starts the endless light rotation and halo pulse.
            mLevelUpSvga.setCallback(new SvgaController.SimpleSvgaCallback() {
                @Override
                public void notifyStart() {
                    super.notifyStart();
                    TaskScheduler.a(new Runnable() {
                        @Override
                        public void run() {
                            if (gradeChangeInfo.getGradeInfo().getGradeId() == gameRank.getKingGradeId()) {
                                mKingStarView.setVisibility(View.VISIBLE);
                            } else {
                                mStarBridgeView.setVisibility(View.VISIBLE);
                            }
                            mGradeNameView.setVisibility(View.VISIBLE);
                        }
                    }, 1500L);
                    // 晋级音效
                    gameAudio.play("pkGameGradeChange");
                }

                @Override
                public void onFinished() {
                    startLightAnim();
                    startHaloAnim();
                }
            });
            if(gradeChangeInfo.getGradeInfo() != null) {
                // The previous grade's icon (gradeId - 1) and the new grade's icon are put into
                // the clip's "xz1" and "xz2" images; for example gradeId 4 loads the icons for
                // grades 3 and 4.
                int currentGradeIcon = shareResource.getGradeIconRes(gradeChangeInfo.getGradeInfo().getGradeId() - 1, 500);
                int nextGradeIcon = shareResource.getGradeIconRes(gradeChangeInfo.getGradeInfo().getGradeId() , 500);
                SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                dynamicItem.setDynamicImage(ResourceUtil.getBitmap(currentGradeIcon), "xz1");
                dynamicItem.setDynamicImage(ResourceUtil.getBitmap(nextGradeIcon), "xz2");
                SvgaController.playSvga(mLevelUpSvga, R.raw.game_grade_level_up_svga_500, null, dynamicItem);
            }
        }
    }

    /**
     * The name first shows the previous level, getGradeLevel() - 1 in Roman numerals, then scales
     * 1 to 1.7 to 1; at the end it switches to the current level and the stars play. For example,
     * level 3 shows "II" then "III" after the grade text.
     */
    private void showLevelChangeAnim() {
        if (gradeChangeInfo.getGradeInfo() != null) {
            // 升段音效
            gameAudio.play("pkGameLevelChange");
            // 升段动画和展示
            startLightAnim();
            mGradeIcon.setVisibility(View.VISIBLE);
            mGradeIcon.setImageResource(shareResource.getGradeIconRes(gradeChangeInfo.getGradeInfo().getGradeId(), 500));

            // starsToPlay is the star change, capped at curStarNum and floored at 0, and the
            // bridge starts with curStarNum - starsToPlay lit. Examples: cur 2 and change 3 give 2
            // to play from 0 lit; cur 3 and change 1 give 1 from 2 lit; a change of -1 gives 0 to
            // play with all 3 lit.
            int starsToPlay = 0;
            if (gradeChangeInfo.getGradeInfo().getGradeId() == gameRank.getKingGradeId()) {
                mKingStarView.setVisibility(View.VISIBLE);
                mKingStarView.setText("x" + gradeChangeInfo.getGradeInfo().getCurStarNum());
            } else {
                mStarBridgeView.setVisibility(View.VISIBLE);
                mStarBridgeView.setStarCount(gradeChangeInfo.getGradeInfo().getNextStarNnm());
                if (gradeChangeInfo.getGradeStarChange() > gradeChangeInfo.getGradeInfo().getCurStarNum()) {
                    starsToPlay = gradeChangeInfo.getGradeInfo().getCurStarNum();
                } else {
                    starsToPlay = Math.max(0, gradeChangeInfo.getGradeStarChange());
                }
                mStarBridgeView.getAngle(gradeChangeInfo.getGradeInfo().getCurStarNum() - starsToPlay);
            }
            mGradeNameView.setVisibility(View.VISIBLE);
            mGradeNameView.setText(gradeChangeInfo.getGradeInfo().getGradeText() + RomeNumberUtils.toRomanNumeral(gradeChangeInfo.getGradeInfo().getGradeLevel() - 1));
            mGradeNameView.setBackgroundResource(shareResource.getGradeNameBgRes(gradeChangeInfo.getGradeInfo().getGradeId()));

            ObjectAnimator gradeNameAnimat = ObjectAnimator.ofFloat(mGradeNameView, View.SCALE_X, 1, 1.7f, 1);
            ObjectAnimator gradeNameAnimatX = ObjectAnimator.ofFloat(mGradeNameView, View.SCALE_Y, 1, 1.7f, 1);
            AnimatorSet gradeNameAnimatSet = new AnimatorSet();
            gradeNameAnimatSet.playTogether(gradeNameAnimat, gradeNameAnimatX);

            // A final copy is needed so the anonymous listener can read the count computed above.
            final int playStarCount = starsToPlay;
            gradeNameAnimatSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!dismissed2) {
                        mGradeNameView.setText(gradeChangeInfo.getGradeInfo().getGradeText() + RomeNumberUtils.toRomanNumeral(gradeChangeInfo.getGradeInfo().getGradeLevel()));
                        playStarAnim(playStarCount);
                    }
                }
            });
            gradeNameAnimatSet.start();
        }
    }

    /**
     * Each 1600 ms cycle scales the halo from 0 to 1.2. Alpha keyframes 1,1,1,0 are evenly spaced,
     * so the halo stays opaque for two thirds of the cycle and fades out over the last third,
     * about 533 ms, then restarts.
     */
    private void startHaloAnim() {
        mHaloAnimView.setVisibility(View.VISIBLE);
        if (haloAnimSet == null) {
            ObjectAnimator haloAnimatX = ObjectAnimator.ofFloat(mHaloAnimView, View.SCALE_X, 0, 1.2f);
            haloAnimatX.setInterpolator(new AccelerateDecelerateInterpolator());
            haloAnimatX.setDuration(1600);
            haloAnimatX.setRepeatCount(ValueAnimator.INFINITE);
            haloAnimatX.setRepeatMode(ValueAnimator.RESTART);

            ObjectAnimator haloAnimatY = ObjectAnimator.ofFloat(mHaloAnimView, View.SCALE_Y, 0, 1.2f);
            haloAnimatY.setInterpolator(new AccelerateDecelerateInterpolator());
            haloAnimatY.setDuration(1600);
            haloAnimatY.setRepeatCount(ValueAnimator.INFINITE);
            haloAnimatY.setRepeatMode(ValueAnimator.RESTART);

            ObjectAnimator haloAlphaAnim = ObjectAnimator.ofFloat(mHaloAnimView, View.ALPHA, 1, 1, 1, 0);
            haloAlphaAnim.setRepeatCount(ValueAnimator.INFINITE);
            haloAlphaAnim.setRepeatMode(ValueAnimator.RESTART);
            haloAlphaAnim.setDuration(1600);

            haloAnimSet = new AnimatorSet();
            haloAnimSet.playTogether(haloAnimatX, haloAnimatY, haloAlphaAnim);
        }
        haloAnimSet.start();
    }

    /**
     * With a single target value the rotation runs from the current angle to 720 degrees over 20
     * s. Because 720 is a whole number of turns, each restart from 0 looks continuous.
     */
    private void startLightAnim() {
        mLightAnimView.setVisibility(View.VISIBLE);
        if (lightAnimator == null) {
            lightAnimator = ObjectAnimator.ofFloat(mLightAnimView,
                                                   View.ROTATION, 720f);
            lightAnimator.setDuration(20000);
            lightAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        lightAnimator.start();
    }

    /**
     * Each step takes 600 ms: the star grows in from 4x to 0.7x while fading in over 400 ms, then
     * reaches 1.4x while fading out over 200 ms. At the end one more bridge star lights via
     * getShineCount() + 1, and the method recurses with stars - 1; stars = 2 gives two steps. It
     * stops early if getNextStar returns null.
     */
    private void playStarAnim(final int stars) {
        if (stars <= 0) {
            return;
        }

        ImageView nextStar = mStarBridgeView.getNextStar();
        if (nextStar == null) {
            SLog.i("PKGradeLevelUpDialog", "[playStarAnim] null next star");
            return;
        }

        // INVISIBLE keeps the view laid out, so getCenterInWindow can still measure it;
        // onAnimationStart makes it visible.
        mStarAnimView.setVisibility(View.INVISIBLE);
        mStarAnimView.setScaleX(1);
        mStarAnimView.setScaleY(1);
        mStarAnimView.setRotation(nextStar.getRotation());
        int[] centerOfAnim = ViewUtils.getCenterInWindow(mStarAnimView);
        int[] centerOfStar = ViewUtils.getCenterInWindow(nextStar);
        // The window-centre difference is added to the current translation, so any earlier offset
        // is kept. For example, an anim centre at (500,800) and a star at (420,600) shift the
        // translation by (-80,-200).
        mStarAnimView.setTranslationX(mStarAnimView.getTranslationX() + (centerOfStar[0] - centerOfAnim[0]));
        mStarAnimView.setTranslationY(mStarAnimView.getTranslationY() + (centerOfStar[1] - centerOfAnim[1]));

        int animDuration = 400;
        AnimatorSet starAnimSet = new AnimatorSet();
        ObjectAnimator starAnimatX = ObjectAnimator.ofFloat(mStarAnimView, View.SCALE_X, 4, 0.7f);
        starAnimatX.setDuration(animDuration);
        ObjectAnimator starAnimatY = ObjectAnimator.ofFloat(mStarAnimView, View.SCALE_Y, 4, 0.7f);
        starAnimatY.setDuration(animDuration);
        ObjectAnimator starAlphaAnim = ObjectAnimator.ofFloat(mStarAnimView, View.ALPHA, 0, 1);
        starAlphaAnim.setDuration(animDuration);
        starAnimSet.playTogether(starAnimatX, starAnimatY, starAlphaAnim);

        animDuration = 200;
        ObjectAnimator starAnimatX2 = ObjectAnimator.ofFloat(mStarAnimView, View.SCALE_X, 0.7f, 1.4f);
        starAnimatX2.setDuration(animDuration);
        ObjectAnimator starAnimatY2 = ObjectAnimator.ofFloat(mStarAnimView, View.SCALE_Y, 0.7f, 1.4f);
        starAnimatY2.setDuration(animDuration);
        ObjectAnimator starAlphaAnim2 = ObjectAnimator.ofFloat(mStarAnimView, View.ALPHA, 1f, 0f);
        starAlphaAnim2.setDuration(animDuration);

        // The second phase begins when the 400 ms X scale ends, which is also when its two 400 ms
        // partners end.
        starAnimSet.play(starAnimatX2).with(starAnimatY2).with(starAlphaAnim2).after(starAnimatX);
        starAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!dismissed2) {
                    mStarBridgeView.getAngle(mStarBridgeView.getShineCount() + 1);
                    mStarAnimView.setVisibility(View.INVISIBLE);
                    int playStars = stars - 1;
                    if (playStars > 0) {
                        playStarAnim(playStars);
                    }
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (!dismissed2) {
                    mStarAnimView.setVisibility(View.VISIBLE);
                }
            }
        });

        starAnimSet.start();
    }

    /**
     * The tapped view's id picks the target code from the inline table. While getImagePath is
     * still empty, the user gets a toast, generation is started again, and nothing is shared, so
     * the user must tap again.
     */
    @OnClick({R.id.level_up_share_qq_zone, R.id.level_up_share_wechat_zone, R.id.level_up_share_qq_friend, R.id.level_up_share_wechat_friend, R.id.level_up_share_weibo})
    void onShareClick(View view) {
        int shareTarget = 0;// 1: QQ好友 2: 微信好友 3: 微博 4: 微信朋友圈 5: QQ空间
        int id = view.getId();
        if (id == R.id.level_up_share_qq_zone) {
            shareTarget = 5;
        } else if (id == R.id.level_up_share_wechat_zone) {
            shareTarget = 4;
        } else if (id == R.id.level_up_share_qq_friend) {
            shareTarget = 1;
        } else if (id == R.id.level_up_share_wechat_friend) {
            shareTarget = 2;
        } else if (id == R.id.level_up_share_weibo) {
            shareTarget = 3;
        }

        String imagePath = mGradeShareView.getImagePath();
        if(TextUtils.isEmpty(imagePath)) {
            MFToast.showInfo("分享内容生成中，请稍后重试");
            mGradeShareView.generateImage();
            return;
        }

        IQuickShare quickShare = Transfer.getImpl(IQuickShare.class);
        // The listener only logs and toasts for each outcome; the dialog stays open after success,
        // error or cancel.
        quickShare.shareImageOnly(shareTarget, imagePath, new OnShareListener() {
            @Override
            public void onComplete(int shareType, int direction) {
                SLog.i("PKGradeLevelUpDialog", "shareOnlyImage onComplete type:%d", shareType);
                MFToast.showSuccess("分享成功");
            }

            @Override
            public void onError(int shareType, int direction, Throwable t) {
                SLog.e("PKGradeLevelUpDialog", "shareOnlyImage onError type:%d", shareType);
                MFToast.showError("分享失败");
            }

            @Override
            public void onCancel(int shareType, int direction) {
                SLog.i("PKGradeLevelUpDialog", "shareOnlyImage onCancel type:%d", shareType);
                MFToast.showInfo("分享取消");
            }
        }, true);
    }

    @OnClick(R.id.level_up_share_local)
    void onSaveLocalClick() {
        mGradeShareView.shareToAlbum();
    }

    @OnClick(R.id.btn_close)
    void onCloseClick() {
        dismissDialog();
    }

    private void setGradeChangeInfo(GameGradeChangeInfo gradeChangeInfo) {
        this.gradeChangeInfo = gradeChangeInfo;
    }

    private void setCallback(PKGradeLevelUpDialogCallback mCallback) {
        this.callback = mCallback;
    }

    /**
     * Clearing currentInstance here stops show() from dismissing a destroyed dialog. The looping
     * animators must be cancelled, since with infinite repeat they would otherwise never end. The
     * callback runs before super.onDestroyView.
     */
    @Override
    public void onDestroyView() {
        currentInstance = null;
        dismissed2 = true;
        if (lightAnimator != null) {
            lightAnimator.cancel();
        }
        if (haloAnimSet != null) {
            haloAnimSet.cancel();
        }
        mGradeNameView.clearComposingText();
        mLevelUpSvga.setCallback(null);
        mLevelUpSvga.clearAnimation();
        mLevelUpSvga.setImageDrawable(null);
        isShowing = false;
        Transfer.unregister(this);
        if (callback != null) {
            callback.onGradeLevelUpDialogDismiss();
        }
        super.onDestroyView();
    }

    /**
     * Only makes the inherited setBlockClickArg call; the teardown happens in onDestroyView.
     */
    public void dismissDialog() {
        setBlockClickArg();
    }

    @Override
    public int getStatusBarMode() {
        return 3;
    }

    /**
     * onDestroyView calls this each time the dialog's view is destroyed, whether the close button
     * or a later show() caused it.
     */
    public interface PKGradeLevelUpDialogCallback {
        void onGradeLevelUpDialogDismiss();
    }
}
