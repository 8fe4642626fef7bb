/*
 * Shows a full-screen dialog that plays the change from last season's grade to the inherited grade
 * and lists the season rewards. show() builds the dialog and queues it in the dialog manager,
 * which later calls showDialog(). onCreate binds the views and fills the tip texts. It then takes
 * the SVGA path when the grade id changed, or the static star-bridge path when it did not, and
 * subscribes to the reward LiveData before requesting the rewards. Animators, posted runnables and
 * the forever observer are kept in fields so onDetachedFromWindow can release them, and the
 * dismissed flag stops the star-by-star recursion after detach.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.bean.GradeSeasonInheritInfo;
import com.duowan.makefriends.common.provider.home.api.IDialogManager;
import com.duowan.makefriends.common.provider.home.intf.IHomeDialog;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.shareresource.IShareResource;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.ui.dialog.SafeDialog;
import com.duowan.makefriends.framework.ui.widget.circledavatarimage.CircledAvatarDrawable;
import com.duowan.makefriends.framework.util.ViewUtils;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.werewolf.SvgaController;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.List;

public class PersonSegmentInheritDialog extends SafeDialog implements IHomeDialog {
    /**
     * Static reference to a dialog; the shown code only clears it, in onDetachedFromWindow.
     */
    public static PersonSegmentInheritDialog instance;

    /**
     * Displays nothing itself: the new dialog is handed to the dialog manager's queue, and that
     * manager decides when showDialog() runs.
     */
    public static void show(Context context, long uid, GradeSeasonInheritInfo info, PKInheritDialogCallback callback) {
        SLog.info("PersonSegmentInheritDialog", "[show] summary");
        Transfer.getImpl(IDialogManager.class).addToDialogQueue(new PersonSegmentInheritDialog(context, uid, info, callback));
    }

    @BindView(R.id.segment_inherit_tip1)
    TextView mSegTip1;
    @BindView(R.id.segment_inherit_tip2)
    TextView mSegTip2;

    @BindView(R.id.seg_inherit_star_bridge)
    GradeStarsBridgeView mStarsBridgeView;
    @BindView(R.id.seg_inherit_king_star)
    TextView mKingStarView;

    @BindView(R.id.set_inherit_image)
    ImageView mSegIconView;
    @BindView(R.id.seg_inherit_name)
    TextView mSegNameView;

    @BindView(R.id.seg_inherit_gift_container)
    LinearLayout mGiftContainer;

    @BindView(R.id.segment_light_anim)
    ImageView mLightAnimView;
    @BindView(R.id.segment_star_anim)
    ImageView mStarAnimView;
    @BindView(R.id.segment_halo_anim)
    ImageView mHaloAnimView;
    @BindView(R.id.segment_svga)
    SVGAImageView mSegSvga;

    @BindView(R.id.segment_inherit_title)
    LinearLayout mTitleContainer;
    @BindView(R.id.segment_inherit_bottom_content)
    LinearLayout mBottomContainer;

    /**
     * Built on the first halo start and reused afterwards, so later starts restart the same set
     * instead of creating new animators; it is cancelled on detach.
     */
    private AnimatorSet haloAnimatorSet;
    /**
     * Created on the first light start and reused; it is cancelled on detach.
     */
    private ObjectAnimator lightRotateAnimator;

    /**
     * Set on detach and read by the star animation's end listener, so the star-by-star recursion
     * stops once the dialog is gone.
     */
    private boolean dismissed = false;

    /**
     * Kept as fields because observeForever is not bound to a lifecycle: onDetachedFromWindow must
     * remove this exact observer from this exact LiveData.
     */
    SafeLiveData<List<XhPkInfo.PKGradeSeasonAward>> seasonAwardData;
    Observer<List<XhPkInfo.PKGradeSeasonAward>> seasonAwardObserver;
    long uid;

    GradeSeasonInheritInfo inheritInfo;

    private PKInheritDialogCallback callback;

    /**
     * Holds the icon and name views of one inflated gift row while that row is filled.
     */
    static class GiftViewHolder {

        ImageView icon;
        TextView name;
    }

    /**
     * Called from onDetachedFromWindow, so it runs on every teardown, whether it comes from the
     * receive button or from any other dismissal.
     */
    public interface PKInheritDialogCallback {
        void onGradeInheritDialogDismiss();
    }

    public PersonSegmentInheritDialog(@NonNull Context context, long uid, GradeSeasonInheritInfo inheritInfo, PKInheritDialogCallback callback) {
        // The window gets a transparent background and ignores outside touches; both steps are
        // skipped when getWindow() returns null. The uid field is stored, but the reward request
        // in onCreate uses the logged-in user's uid.
        super(context, R.style.fw_full_screen_dialog);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            setCanceledOnTouchOutside(false);
        }
        this.uid = uid;
        this.inheritInfo = inheritInfo;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_dialog_person_seg_inherit);

        // Views must be bound before the next calls, because each of them writes to bound views.
        ButterKnife.bind(this);
        bindTipTexts();
        updateSegmentView();
        // The observer is registered before the request is sent, so the update caused by the reply
        // reaches updateGifts.
        observeSeasonAward();
        Transfer.getImpl(IGame.class).sendPKGetGradeSeasonAwardReq(Transfer.getImpl(ILogin.class).getMyUid());
    }

    private void bindTipTexts(){
        if(inheritInfo != null){
            // Needs inheritedGrade to be non-null whenever inheritInfo is present. The second tip
            // joins toSeason with the inherited grade's name and level as formatted by
            // IShareResource.
            mSegTip1.setText(inheritInfo.fromSeason + "赛季已结束");
            String segmentTip = "在"+inheritInfo.toSeason+"的段位从" + Transfer.getImpl(IShareResource.class).getGradeNameWithLevel(inheritInfo.inheritedGrade.gradeText, inheritInfo.inheritedGrade.gradeLevel) + "开始";
            mSegTip2.setText(segmentTip);
        }
    }


    private void observeSeasonAward(){
        seasonAwardData = Transfer.getImpl(IGame.class).getSeasonAwardSafeLiveData();
        seasonAwardObserver = new Observer<List<XhPkInfo.PKGradeSeasonAward>>() {
            @Override
            public void onChanged(@Nullable List<XhPkInfo.PKGradeSeasonAward> awards) {
                updateGifts(awards);
            }

            void updateGifts(@Nullable List<XhPkInfo.PKGradeSeasonAward> awards){
                // Skips the update when the container is not bound.
                if(mGiftContainer == null){
                    return;
                }

                // Old rows are removed first, so a null or empty list leaves the container empty
                // instead of showing stale gifts.
                mGiftContainer.removeAllViews();
                if(awards == null || awards.size() == 0){
                    return;
                }

                for(XhPkInfo.PKGradeSeasonAward award : awards){
                    // Inflated against the container but not attached to it; the params built on
                    // the next line then replace the row's own layout params.
                    LinearLayout giftLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.game_layout_seg_gift, mGiftContainer, false);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    GiftViewHolder holder = new GiftViewHolder();
                    holder.icon = giftLayout.findViewById(R.id.seg_gift_icon);
                    holder.name = giftLayout.findViewById(R.id.seg_gift_name);
                    Images.with(holder.icon.getContext()).load(award.getIconUrl()).into(holder.icon);
                    // Only the "x" and the count are colored. Example: name "Gem" with count 3
                    // gives "Gemx3", and the span runs from index 3 to 5, covering "x3".
                    String giftName = award.getName() + "x" + award.getCount();
                    SpannableStringBuilder ssb = new SpannableStringBuilder(giftName);
                    ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.parseColor("#ffd800"));
                    ssb.setSpan(fgcspan, award.getName().length(), giftName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.name.setText(ssb);
                    // The margins are raw pixels, 43 on the left and 43 on the right, not dp.
                    params.setMargins(43, 0, 43, 0);
                    giftLayout.setLayoutParams(params);
                    mGiftContainer.addView(giftLayout);
                }
            }
        };
        seasonAwardData.observeForever(seasonAwardObserver);
    }


    @OnClick(R.id.seg_inherit_rec_gift)
    public void onRecGiftClick(){
        // cancel() dismisses the dialog, and the detach that follows runs all the cleanup and the
        // dismiss callback.
        MFToast.showText("领取成功");
        cancel();
    }

    @Override
    public void onDetachedFromWindow() {
        // The flag is set before anything else, so a star animation that ends during teardown does
        // not start another round.
        this.instance = null;
        this.dismissed = true;
        if(lightRotateAnimator != null){
            lightRotateAnimator.cancel();
        }
        if(haloAnimatorSet != null){
            haloAnimatorSet.cancel();
        }

        // Drops the SVGA callback first, so its start and finish hooks cannot reveal views or
        // start the light and halo loops after detach.
        mSegSvga.setCallback(null);
        mSegSvga.clearAnimation();
        mSegSvga.setImageDrawable(null);
        // Relies on observeSeasonAward having set both fields during onCreate.
        seasonAwardData.removeObserver(seasonAwardObserver);
        // Removes this dialog's pending runnables, showContentRunnable and delayRunnable, so they
        // do not touch views after detach.
        TaskScheduler.getMainHandler().removeCallbacks(showContentRunnable);
        TaskScheduler.getMainHandler().removeCallbacks(delayRunnable);
        if(callback != null){
            callback.onGradeInheritDialogDismiss();
        }

        // Reports the dismissal to the dialog manager that show() queued this dialog in.
        Transfer.getImpl(IDialogManager.class).dismissDialog(this);
        super.onDetachedFromWindow();
    }

    @Override
    public int getPriority() {
        // Fixed priority value that this dialog reports to the dialog queue.
        return 2;
    }

    @Override
    public void showDialog(IFragmentSupport ifs) {
        // Entry point used by the dialog manager; the fragment support argument is not used.
        show();
    }

    public void updateSegmentView(){
        if(inheritInfo != null){
            // lastLevel holds the inherited grade id, so gradeDiff is the change in id between
            // seasons. Example: last id 5 and inherited id 4 give 1, which plays the SVGA; equal
            // ids give 0 and take the static path.
            int lastGrade = inheritInfo.lastSeasonGrade.gradeId;
            int lastLevel = inheritInfo.inheritedGrade.gradeId;
            int gradeDiff = lastGrade - lastLevel;
            int lastStars = inheritInfo.lastSeasonGrade.gradeLevel;
            int inheritedStars = inheritInfo.inheritedGrade.gradeLevel;

            // 段位变化时播放段位变化的 SVGA，否则在原段位上播放星星桥的动画
            if(gradeDiff != 0){
                showUpgradeSvga();
            }else{
                showStaticSegment();
            }

            // Both paths post the same timers, so the title and bottom content appear 2000 ms
            // after this call whichever animation is playing.
            TaskScheduler.getMainHandler().postDelayed(showContentRunnable, 2000);
            TaskScheduler.getMainHandler().postDelayed(delayRunnable, 1000);
        }
    }

    /**
     * The mTitleContainer check skips the reveal when views are unbound. The bottom content shows
     * only when last season's grade id is above 2: id 3 shows it, id 2 hides it.
     */
    private Runnable showContentRunnable = new Runnable() {
        @Override
        public void run() {
            if(mTitleContainer != null) {
                mTitleContainer.setVisibility(View.VISIBLE);
                if(inheritInfo.lastSeasonGrade.gradeId > 2){
                    mBottomContainer.setVisibility(View.VISIBLE);
                }else{
                    mBottomContainer.setVisibility(View.GONE);
                }
            }
        }
    };

    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };


    /**
     * Scales the halo from 0 to 1.2x. The alpha keyframes 1, 1, 1, 0 keep it opaque for the first
     * two thirds of each 1600 ms cycle and fade it out over the last third, about 533 ms. All
     * three animators restart together without end until they are cancelled on detach.
     */
    private void startHaloAnimation(){
        mHaloAnimView.setVisibility(View.VISIBLE);
        if(haloAnimatorSet == null) {
            ObjectAnimator haloScaleXAnimator = ObjectAnimator.ofFloat(mHaloAnimView, View.SCALE_X, 0, 1.2f);
            haloScaleXAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            haloScaleXAnimator.setDuration(1600);
            haloScaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
            haloScaleXAnimator.setRepeatMode(ValueAnimator.RESTART);

            ObjectAnimator haloScaleYAnimator = ObjectAnimator.ofFloat(mHaloAnimView, View.SCALE_Y, 0, 1.2f);
            haloScaleYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            haloScaleYAnimator.setDuration(1600);
            haloScaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
            haloScaleYAnimator.setRepeatMode(ValueAnimator.RESTART);

            ObjectAnimator haloAlphaAnimator = ObjectAnimator.ofFloat(mHaloAnimView, View.ALPHA, 1.0f, 1.0f, 1.0f, 0.0f);
            haloAlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
            haloAlphaAnimator.setRepeatMode(ValueAnimator.RESTART);
            haloAlphaAnimator.setDuration(1600);

            haloAnimatorSet = new AnimatorSet();
            haloAnimatorSet.playTogether(haloScaleXAnimator, haloScaleYAnimator, haloAlphaAnimator);
        }

        haloAnimatorSet.start();
    }


    /**
     * With a single value, ofFloat animates from the view's current rotation to 720 degrees over
     * 20 s and repeats without end, which gives a slow continuous spin.
     */
    private void startLightAnimation(){
        mLightAnimView.setVisibility(View.VISIBLE);

        if(lightRotateAnimator == null) {
            lightRotateAnimator = ObjectAnimator.ofFloat(mLightAnimView, View.ROTATION, 720);
            lightRotateAnimator.setDuration(20000);
            lightRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        lightRotateAnimator.start();
    }

    //播放星星的动画
    // 星星移到下一颗待点亮星星的位置，先从大缩小并淡入，再放大并淡出，结束后点亮一颗星，逐颗重复
    private void playStarBridgeAnimation(int shineStar){
        // Lights shineStar stars one at a time by recursion; zero or a negative count does
        // nothing.
        if(shineStar <= 0){
            return;
        }
        // Scale and visibility are reset before repositioning, because the previous round leaves
        // the view invisible at 1.4x.
        mStarAnimView.setVisibility(View.INVISIBLE);
        mStarAnimView.setScaleX(1);
        mStarAnimView.setScaleY(1);

        // When the bridge has no next star, the chain ends early.
        ImageView nextStar = mStarsBridgeView.getNextStar();
        if(nextStar == null){
            return;
        }


        mStarAnimView.setRotation(nextStar.getRotation());

        int[] fromXY = ViewUtils.getCenterInWindow(mStarAnimView);
        int[] toXY = ViewUtils.getCenterInWindow(nextStar);

        // getCenterInWindow includes the current translation, so adding the center difference to
        // the existing translation puts the view's center on the next star. Example: centers at x
        // 100 and x 160 shift the view 60 px right.
        mStarAnimView.setTranslationX(mStarAnimView.getTranslationX() + (toXY[0] - fromXY[0]));
        mStarAnimView.setTranslationY(mStarAnimView.getTranslationY() + (toXY[1] - fromXY[1]));

        AnimatorSet animatorSet  = new AnimatorSet();

        // First phase, 400 ms: shrinks from 4x to 0.7x while fading in.
        ObjectAnimator starScaleXAnim = ObjectAnimator.ofFloat(mStarAnimView, View.SCALE_X, 4, 0.7f);
        starScaleXAnim.setDuration(400);
        ObjectAnimator starScaleYAnim = ObjectAnimator.ofFloat(mStarAnimView, View.SCALE_Y, 4, 0.7f);
        starScaleYAnim.setDuration(400);
        ObjectAnimator starAlphaAnim = ObjectAnimator.ofFloat(mStarAnimView, View.ALPHA, 0, 1.0f);
        starAlphaAnim.setDuration(400);
        animatorSet.playTogether(starScaleXAnim, starScaleYAnim, starAlphaAnim);

        ObjectAnimator recoverScaleX = ObjectAnimator.ofFloat(mStarAnimView, View.SCALE_X, 0.7f, 1.4f);
        recoverScaleX.setDuration(200);
        ObjectAnimator recoverScaleY = ObjectAnimator.ofFloat(mStarAnimView, View.SCALE_Y, 0.7f, 1.4f);
        recoverScaleY.setDuration(200);

        ObjectAnimator starAlpha = ObjectAnimator.ofFloat(mStarAnimView, View.ALPHA, 1, 0);
        starAlpha.setDuration(200);

        // The second phase starts after the first scale animator ends: 200 ms growing from 0.7x to
        // 1.4x while fading out, so one star takes about 600 ms.
        animatorSet.play(recoverScaleX).with(recoverScaleY).with(starAlpha).after(starScaleXAnim);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mStarAnimView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Lights one more star than are currently shining, then recurses with one fewer.
                // Example: shineStar 3 runs three rounds, about 1.8 s, unless dismissed is set
                // first.
                mStarsBridgeView.getAngle(mStarsBridgeView.getShineCount() + 1);
                mStarAnimView.setVisibility(View.INVISIBLE);
                if((shineStar - 1) > 0 &&! dismissed) {
                    playStarBridgeAnimation(shineStar - 1);
                }
            }
        });
        animatorSet.start();
    }


    /**
     * Presets the inherited grade's stars or king count and its name while those views stay
     * hidden. The SVGA callback reveals them after playback starts and launches the light and halo
     * loops when playback finishes.
     */
    private void showUpgradeSvga(){
        if(inheritInfo == null){
            return;
        }
        mSegSvga.setVisibility(View.VISIBLE);
        // Grade id 8 uses the single count text instead of the star bridge; the same check appears
        // again in the start callback and in showStaticSegment.
        if(inheritInfo.inheritedGrade.gradeId  ==  8) {
            mKingStarView.setText("x" + inheritInfo.inheritedGrade.currentStarNum);
        }else{
            mStarsBridgeView.setStarCount(inheritInfo.inheritedGrade.nexGradeStarNum);
            mStarsBridgeView.getAngle(inheritInfo.inheritedGrade.currentStarNum);
        }
        mSegNameView.setBackgroundResource(Transfer.getImpl(IShareResource.class).getGradeNameBgRes(inheritInfo.inheritedGrade.gradeId));
        mSegNameView.setText(Transfer.getImpl(IShareResource.class).getGradeNameWithLevel(inheritInfo.inheritedGrade.gradeText, inheritInfo.inheritedGrade.gradeLevel));
        mSegSvga.setCallback(new SvgaController.SimpleSvgaCallback(){
            @Override
            public void notifyStart() {
                super.notifyStart();
                TaskScheduler.a(new Runnable() {
                    @Override
                    public void run() {
                        // 王者段位显示王者星数，其他段位显示星星桥，段位名称都显示
                        if(inheritInfo.inheritedGrade.gradeId == 8) {
                            mKingStarView.setVisibility(View.VISIBLE);
                        }else {
                            mStarsBridgeView.setVisibility(View.VISIBLE);
                        }
                        mSegNameView.setVisibility(View.VISIBLE);
                    }
                }, 1500);
            }

            @Override
            public void onFinished() {
                // On this path the looping light and halo begin only after the SVGA finishes.
                startLightAnimation();
                startHaloAnimation();
            }
        });

        // Both grade icons are fetched at size 500 and converted to bitmaps, which replace the two
        // dynamic images in the SVGA.
        Drawable srcGradeIcon = Transfer.getImpl(IShareResource.class).getGradeIconDrawable(inheritInfo.lastSeasonGrade.gradeId, 500);
        Drawable finalGradeIcon = Transfer.getImpl(IShareResource.class).getGradeIconDrawable(inheritInfo.inheritedGrade.gradeId, 500);
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        dynamicEntity.setDynamicImage(CircledAvatarDrawable.toBitmap(srcGradeIcon), "xz1");  // xz1 上赛季段位的icon
        dynamicEntity.setDynamicImage(CircledAvatarDrawable.toBitmap(finalGradeIcon), "xz2"); //xz2 继承后段位的icon
        SvgaController.playSvgaWithEntity(mSegSvga, R.raw.game_grade_svga_500, null, dynamicEntity);
    }

    private void showStaticSegment(){
        if(inheritInfo == null){
            return;
        }

        // On the static path the rotating light starts at once, and the halo is not used.
        startLightAnimation();
        mSegIconView.setVisibility(View.VISIBLE);
        mSegIconView.setImageDrawable(Transfer.getImpl(IShareResource.class).getGradeIconDrawable(inheritInfo.inheritedGrade.gradeId, 500));

        int lessStars = 0;
        if(inheritInfo.inheritedGrade.gradeId == 8){
            mKingStarView.setVisibility(View.VISIBLE);
            mKingStarView.setText("x" + inheritInfo.inheritedGrade.currentStarNum);
        }else{
            mStarsBridgeView.setVisibility(View.VISIBLE);
            //设置星星数量
            mStarsBridgeView.setStarCount(inheritInfo.inheritedGrade.nexGradeStarNum);

            // Stars held back for animation, capped at the inherited star count. Example: last 5
            // and inherited 3 give 2, so 1 star is lit now and 2 are animated. Last 9 and
            // inherited 3 give 6, capped to 3, so 0 are lit now and 3 are animated.
            lessStars = inheritInfo.lastSeasonGrade.currentStarNum - inheritInfo.inheritedGrade.currentStarNum;
            if(lessStars > inheritInfo.inheritedGrade.currentStarNum) {
                lessStars = inheritInfo.inheritedGrade.currentStarNum;
            }
            // 先点亮去掉差值后的星数，剩下的星星在名称动画结束后逐颗点亮
            mStarsBridgeView.getAngle(inheritInfo.inheritedGrade.currentStarNum - lessStars);
        }

        mSegNameView.setVisibility(View.VISIBLE);
        //先显示低一级的段位名称，动画结束后再显示继承后的段位名称
        mSegNameView.setText(Transfer.getImpl(IShareResource.class).getGradeNameWithLevel(inheritInfo.inheritedGrade.gradeText, inheritInfo.inheritedGrade.gradeLevel - 1));
        mSegNameView.setBackgroundResource(Transfer.getImpl(IShareResource.class).getGradeNameBgRes(inheritInfo.inheritedGrade.gradeId));

        // Pulses the name to 1.7x and back over the animator's default duration. When the pulse
        // ends, the listener shows the real grade name and animates the stars held back above.
        ObjectAnimator segNameAnimX = ObjectAnimator.ofFloat(mSegNameView, View.SCALE_X, 1.0f, 1.7f, 1.0f);
        ObjectAnimator segNameAnimY = ObjectAnimator.ofFloat(mSegNameView, View.SCALE_Y, 1.0f, 1.7f, 1.0f);
        AnimatorSet segNameSet = new AnimatorSet();
        segNameSet.playTogether(segNameAnimX, segNameAnimY);

        // Captured as final for the listener; for grade id 8 it stays 0, so no star animation
        // follows.
        final int remainingStars = lessStars;
        segNameSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mSegNameView.setText(Transfer.getImpl(IShareResource.class).getGradeNameWithLevel(inheritInfo.inheritedGrade.gradeText, inheritInfo.inheritedGrade.gradeLevel));
                playStarBridgeAnimation(remainingStars);
            }
        });
        segNameSet.start();

    }

}
