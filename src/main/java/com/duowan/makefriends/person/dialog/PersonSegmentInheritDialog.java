/*
 * Shows a full-screen dialog that animates a player's grade moving from a prior record (qky) to
 * the inherited starting record (qkz), and lists season awards. The static show() closes any
 * previous instance, builds a new one, stores the uid and summary through setGradeSummary, and
 * shows it. onCreate then fills the tip texts and sends a request. onShow chooses between a
 * grade-change SVGA sequence and a level-change star sequence, and schedules delayed steps that
 * slide in the title and award panel. Award lists arrive through the fq.fs callback, and
 * onDetachedFromWindow cancels the looping animators, removes posted steps and unregisters.
 */
package com.duowan.makefriends.person.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.CommonFullScreenDialog;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.core.callback.fq;
import com.duowan.makefriends.core.protocol.nano.aok;
import com.duowan.makefriends.core.protocol.nano.aoo;
import com.duowan.makefriends.core.svcdispatcher.brj;
import com.duowan.makefriends.pkgame.PKGradeModel;
import com.duowan.makefriends.pkgame.gameresult.IPKGameResultCallback;
import com.duowan.makefriends.pkgame.widget.GradeStarsBridgeView;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkp.svc.brq;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.werewolf.SvgaController;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.NativeMapModel;

public class PersonSegmentInheritDialog extends CommonFullScreenDialog implements fq.fs {
    private static final String TAG = "PersonSegmentInheritDialog";

    /**
     * Shared by all instances; true from an instance's onCreate until its onDetachedFromWindow,
     * and read through isDialogShowing.
     */
    private static boolean isShowing = false;

    @BindView(R.id.segment_inherit_title)
    LinearLayout mTitleContainer;

    @BindView(R.id.segment_inherit_tip1)
    TextView mSegTip1;
    @BindView(R.id.segment_inherit_tip2)
    TextView mSegTip2;

    @BindView(R.id.segment_svga)
    SVGAImageView mSegSvga;
    @BindView(R.id.segment_light_anim)
    ImageView mLightAnimView;
    @BindView(R.id.segment_halo_anim)
    ImageView mHaloAnimView;
    @BindView(R.id.segment_star_anim)
    ImageView mStarAnimView;

    @BindView(R.id.set_inherit_image)
    ImageView mSegIconView;
    @BindView(R.id.seg_inherit_star_bridge)
    GradeStarsBridgeView mStarsBridgeView;
    @BindView(R.id.seg_inherit_king_star)
    TextView mKingStarView;
    @BindView(R.id.seg_inherit_name)
    TextView mSegNameView;

    @BindView(R.id.segment_inherit_bottom_content)
    LinearLayout mBottomContainer;
    @BindView(R.id.seg_inherit_gift_container)
    LinearLayout mGiftContainer;

    /**
     * Set on detach so the star-flight chain in playStarAnim stops instead of starting another
     * flight on a dialog that is gone.
     */
    private boolean isDetached = false;
    /**
     * Slides the title from 230 px above its laid-out spot to that spot over 1000 ms; onShow posts
     * it 2000 ms after the dialog shows.
     */
    private Runnable mAnim2 = new Runnable() {
        @Override
        public void run() {
            if (mTitleContainer != null) {
                mTitleContainer.setVisibility(View.VISIBLE);
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(mTitleContainer, "translationY", -230f, 0);
                anim2.setDuration(10*100L);
                anim2.setInterpolator(new LinearInterpolator());
                anim2.start();
            }
        }
    };

    /**
     * Mirror of mAnim2 for the award panel, rising from 230 px below; posted at 3000 ms and only
     * when qky.ozq() is above 2.
     */
    private Runnable mAnim3 = new Runnable() {
        @Override
        public void run() {
            if (mBottomContainer != null) {
                mBottomContainer.setVisibility(View.VISIBLE);
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(mBottomContainer, "translationY", 230f, 0);
                anim2.setDuration(10*100L);
                anim2.setInterpolator(new LinearInterpolator());
                anim2.start();
            }
        }
    };

    /**
     * Posted 1000 ms after showing, so the props query fires before either panel starts to slide.
     */
    private Runnable mSengReq = new Runnable() {
        @Override
        public void run() {
            NativeMapModel.queryMyPropsInfo(19, null);
        }
    };

    /**
     * Both loop forever once started; they are built lazily on first play, reused on later plays,
     * and cancelled in onDetachedFromWindow.
     */
    private ObjectAnimator mLightAnim;
    private AnimatorSet mHaloAnim;

    /**
     * Must be set before show(), because onCreate reads mInheritInfo.qky without a null check.
     */
    long mUid;
    aoo.arq mInheritInfo;
    /**
     * Most recent instance created by show(); cleared when that dialog detaches from its window.
     */
    public static PersonSegmentInheritDialog mDialog = null;

    public PersonSegmentInheritDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Must run before show(), because onCreate and onShow read both values; the static show() does
     * this for its caller.
     */
    public void setGradeSummary(long uid, aoo.arq summary) {
        mUid = uid;
        mInheritInfo = summary;
    }

    /**
     * Observer registration comes before view binding and is undone in onDetachedFromWindow, so
     * fq.fs callbacks reach this instance only while it is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_dialog_person_seg_inherit);
        NotificationCenter.INSTANCE.addObserver(this);
        ButterKnife.bind(this);
        initView();
        isShowing = true;
        // Passes the uid and the prior grade number qky.ozq() to the brj service obtained from
        // brq.acrc.
        brq.acrc.acrg(brj.class).acpu(mUid, mInheritInfo.qky.ozq());
    }

    /**
     * The first tip says the qlb() season has ended. The second says that in qlf() the grade
     * starts from the qkz grade name and level.
     */
    private void initView() {
        if (mInheritInfo != null) {
            mSegTip1.setText(mInheritInfo.qlb() + "赛季已结束");
            String tip2 = "在" + mInheritInfo.qlf() + "的段位从" + PKGradeModel.getGradeNameWithLevel(mInheritInfo.qkz.ozy(), mInheritInfo.qkz.ozu()) + "开始";
            mSegTip2.setText(tip2);
        }
    }

    /**
     * The confirm button shows a local "claimed" toast and then cancels the dialog; no request is
     * made here.
     */
    @OnClick(R.id.segment_inherit_known)
    void onRecGiftClick() {
        MFToast.showOK("领取成功");
        cancel();
    }

    /**
     * On the way out this refreshes the grade for mUid, clears the static handle and flags,
     * cancels the looping animators, releases the SVGA image and unregisters the observer.
     */
    @Override
    public void onDetachedFromWindow() {
        PKGradeModel.getInstance().sendGetGradeReq(mUid);
        mDialog = null;
        isDetached = true;

        if (mLightAnim != null) {
            mLightAnim.cancel();
        }
        if (mHaloAnim != null) {
            mHaloAnim.cancel();
        }

        // Dropping the callback keeps onFinished from restarting the light and halo loops that
        // were just cancelled above.
        mSegSvga.setCallback(null);
        mSegSvga.clearAnimation();
        mSegSvga.setImageDrawable(null);

        isShowing = false;
        // Removes the three delayed steps posted from onShow from the application main handler.
        MakeFriendsApplication.instance().getMainHandler().removeCallbacks(mAnim2);
        MakeFriendsApplication.instance().getMainHandler().removeCallbacks(mAnim3);
        MakeFriendsApplication.instance().getMainHandler().removeCallbacks(mSengReq);
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        NotificationCenter.INSTANCE.getObserver(IPKGameResultCallback.IPKSegmentInheritDialogDismissCallback.class).onPKSegmentinheritDialogDismiss();
    }

    /**
     * Rebuilds the award row from scratch on each call: old gift views are removed first, so a
     * null or empty list leaves the row empty. Nothing happens before the views are bound, because
     * the container is still null then.
     */
    @Override
    public void onPKGetGradeSeasonAward(List<aoo.aro> awards) {
        LogFacade.info(TAG, "onPKGetGradeSeasonAward");
        if (mGiftContainer != null) {
            mGiftContainer.removeAllViews();
            if (awards == null || awards.size() == 0) {
                return;
            }
            for (aoo.aro grade : awards) {
                // The row is inflated against the container but not attached, and addView below
                // attaches it with the new params.
                LinearLayout giftLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_seg_gift, mGiftContainer, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                GiftViewHolder holder = new GiftViewHolder();
                holder.mGiftIcon = (ImageView) giftLayout.findViewById(R.id.seg_gift_icon);
                holder.mName = (TextView) giftLayout.findViewById(R.id.seg_gift_name);
                Image.load(grade.qjr(), holder.mGiftIcon);
                // For example, qjz() "Gem" with qjv() 3 gives "Gemx3". The span from qjz()'s
                // length to the end colors only "x3" in #ffd800.
                String name = grade.qjz() + "x" + grade.qjv();
                SpannableStringBuilder style = new SpannableStringBuilder(name);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd800")), grade.qjz().length(), name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mName.setText(style);

                // Margins are raw pixels, 43 on each side of every gift item.
                params.setMargins(43, 0, 43, 0);
                giftLayout.setLayoutParams(params);
                mGiftContainer.addView(giftLayout);
            }
        }
    }

    /**
     * qky is the grade before inheritance and qkz the inherited one, matching their use as the old
     * and current SVGA icons and in the tip text. A different grade number (ozq) runs
     * onGradeInherit; an equal one runs onLevelInherit.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        if (mInheritInfo != null) {
            int subGrade = mInheritInfo.qky.ozq() - mInheritInfo.qkz.ozq();
            int subLevel = mInheritInfo.qky.ozu() - mInheritInfo.qkz.ozu();
            if (subGrade != 0) {
                //段位变化
                onGradeInherit();
            } else {
                onLevelInherit();
            }
            //显示赛季结束奖励
            MakeFriendsApplication.instance().getMainHandler().postDelayed(mAnim2, 20 * 100);
            if (mInheritInfo.qky.ozq() > 2) {
                MakeFriendsApplication.instance().getMainHandler().postDelayed(mAnim3, 30 * 100);
            } else {
                // When the prior grade is 2 or lower, the award panel is hidden and never slides
                // in.
                mBottomContainer.setVisibility(View.GONE);
            }
            MakeFriendsApplication.instance().getMainHandler().postDelayed(mSengReq, 10 * 100);
        }
    }

    /**
     * Pulses the halo forever. Each 1600 ms cycle scales it from 0 to 1.2, while alpha keyframes
     * 1, 1, 1, 0 keep it opaque for the first two thirds of the cycle's progress and fade it over
     * the last third. The set is created once and restarted on later calls.
     */
    private void playHaloAnim() {
        mHaloAnimView.setVisibility(View.VISIBLE);
        if (mHaloAnim == null) {
            ObjectAnimator xAnim = ObjectAnimator.ofFloat(mHaloAnimView, View.SCALE_X, 0f, 1.2f);
            xAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            xAnim.setDuration(16 * 100);
            xAnim.setRepeatCount(ValueAnimator.INFINITE);
            xAnim.setRepeatMode(ValueAnimator.RESTART);

            ObjectAnimator yAnim = ObjectAnimator.ofFloat(mHaloAnimView, View.SCALE_Y, 0f, 1.2f);
            yAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            yAnim.setDuration(16 * 100);
            yAnim.setRepeatCount(ValueAnimator.INFINITE);
            yAnim.setRepeatMode(ValueAnimator.RESTART);

            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mHaloAnimView, View.ALPHA,1f, 1f, 1f, 0f);
            alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnim.setRepeatMode(ValueAnimator.RESTART);
            alphaAnim.setDuration(16 * 100);

            mHaloAnim = new AnimatorSet();
            mHaloAnim.playTogether(xAnim, yAnim, alphaAnim);
        }

        mHaloAnim.start();
    }

    /**
     * Only an end value is given, so each 20000 ms cycle turns the view from its rotation at start
     * to 720 degrees. From 0 that is two full turns per cycle, repeated forever.
     */
    private void playLightAnim() {
        mLightAnimView.setVisibility(View.VISIBLE);
        if (mLightAnim == null) {
            mLightAnim = ObjectAnimator.ofFloat(mLightAnimView, View.ROTATION, 720f);
            mLightAnim.setDuration(200 * 100);
            mLightAnim.setRepeatCount(ValueAnimator.INFINITE);
        }

        mLightAnim.start();
    }

    /**
     * Flies one star onto the bridge view's next star and lights it, then recurses with repeat
     * minus one. The chain stops when repeat reaches zero, the dialog detaches, or getNextStar()
     * returns null. For repeat 2 this gives two back-to-back flights that raise getShineCount() by
     * two.
     */
    private void playStarAnim(final int repeat) {
        if (repeat <= 0) {
            return;
        }

        // Clears the scale left by the previous flight, which ends at 1.4, before the view is
        // measured and moved.
        mStarAnimView.setVisibility(View.INVISIBLE);
        mStarAnimView.setScaleX(1.0f);
        mStarAnimView.setScaleY(1.0f);

        ImageView nextView = mStarsBridgeView.getNextStar();
        if (nextView != null) {
            mStarAnimView.setRotation(nextView.getRotation());
            final int[] selfLocation = ViewUtils.getCenterOfViewLocationInWindow(mStarAnimView);
            final int[] nextLocation = ViewUtils.getCenterOfViewLocationInWindow(nextView);
            // Adds the center-to-center distance to the existing translation, so each flight
            // starts from wherever the earlier one left the view.
            mStarAnimView.setTranslationX(mStarAnimView.getTranslationX() + (nextLocation[0] - selfLocation[0]));
            mStarAnimView.setTranslationY(mStarAnimView.getTranslationY() + (nextLocation[1] - selfLocation[1]));

            // Two phases: 400 ms shrinking from 4x to 0.7x while fading in, then 200 ms growing to
            // 1.4x while fading out. The second group is ordered by playing it after xAnim1.
            AnimatorSet allAnim = new AnimatorSet();
            ObjectAnimator xAnim1 = ObjectAnimator.ofFloat(mStarAnimView, View.SCALE_X, 4.0f, 0.7f);
            xAnim1.setDuration(4*100);
            ObjectAnimator yAnim1 = ObjectAnimator.ofFloat(mStarAnimView, View.SCALE_Y, 4.0f, 0.7f);
            yAnim1.setDuration(4*100);
            ObjectAnimator alphaAnim1 = ObjectAnimator.ofFloat(mStarAnimView, View.ALPHA, 0.0f, 1.0f);
            alphaAnim1.setDuration(4*100);
            allAnim.playTogether(xAnim1, yAnim1, alphaAnim1);

            ObjectAnimator xAnim2 = ObjectAnimator.ofFloat(mStarAnimView, View.SCALE_X, 0.7f, 1.4f);
            xAnim2.setDuration(2*100);
            ObjectAnimator yAnim2 = ObjectAnimator.ofFloat(mStarAnimView, View.SCALE_Y, 0.7f, 1.4f);
            yAnim2.setDuration(2*100);
            ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(mStarAnimView, View.ALPHA, 1f, 0f);
            alphaAnim2.setDuration(2*100);

            allAnim.play(xAnim2).with(yAnim2).with(alphaAnim2).after(xAnim1);
            allAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mStarAnimView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // A star is lit only when a flight lands, so the bar's count follows the
                    // animation instead of jumping ahead.
                    mStarsBridgeView.shineStar(mStarsBridgeView.getShineCount() + 1);
                    mStarAnimView.setVisibility(View.INVISIBLE);
                    int decrement = repeat - 1;
                    if (decrement > 0 && !isDetached) {
                        playStarAnim(decrement);
                    }
                }
            });

            allAnim.start();
        }
    }

    /**
     * Grade changed: plays the level-up SVGA with the prior grade icon bound to key xz1 and the
     * inherited icon to xz2. The star or king-star display for qkz is filled in here but stays
     * hidden until the clip is underway.
     */
    private void onGradeInherit() {
        if (mInheritInfo != null) {
            mSegSvga.setVisibility(View.VISIBLE);
            //王牌
            final int kingRankLevel = VersionUtils.isNewRankVersion(mInheritInfo.qkz) ? 8 : 6;
            if (mInheritInfo.qkz.ozq() == kingRankLevel) {
                mKingStarView.setText("x" + mInheritInfo.qkz.pag());
            } else {
                // The bridge gets pak() slots with pag() of them lit at once, since this path runs
                // no star flights.
                mStarsBridgeView.setStarCount(mInheritInfo.qkz.pak());
                mStarsBridgeView.shineStar(mInheritInfo.qkz.pag());
            }

            mSegNameView.setBackgroundResource(PKGradeModel.getGradeNameBgRes(mInheritInfo.qkz));
            mSegNameView.setText(PKGradeModel.getGradeNameWithLevel(mInheritInfo.qkz.ozy(), mInheritInfo.qkz.ozu()));
            mSegSvga.setCallback(new SvgaController.SimpleSvgaCallback() {
                @Override
                public void onStart() {
                    super.onStart();
                    // Reveals the prepared stars and the name 1500 ms after the SVGA starts
                    // playing.
                    TaskScheduler.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mInheritInfo.qkz.ozq() == kingRankLevel) {
                                mKingStarView.setVisibility(View.VISIBLE);
                            } else {
                                mStarsBridgeView.setVisibility(View.VISIBLE);
                            }
                            mSegNameView.setVisibility(View.VISIBLE);
                        }
                    }, 1500L);
                }

                // Once the level-up clip ends, the rotating light and the pulsing halo keep
                // looping behind the icon.
                @Override
                public void onFinished() {
                    playLightAnim();
                    playHaloAnim();
                }
            });
            // The prior icon is looked up from qky's grade number and paw(), the new one from the
            // whole qkz record, both at size 500.
            int oldSvgaId = PKGradeModel.getGradeIconRes(mInheritInfo.qky.ozq(), mInheritInfo.qky.paw(), 500);
            int curSvgaId = PKGradeModel.getGradeIconRes(mInheritInfo.qkz, 500);
            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
            dynamicEntity.setDynamicImage(CommonUtils.getResBitmap(oldSvgaId), "xz1");
            dynamicEntity.setDynamicImage(CommonUtils.getResBitmap(curSvgaId), "xz2");
            SvgaController.playSvga(mSegSvga, R.raw.ww_grade_level_up_svga_500, null, dynamicEntity);
        }
    }

    /**
     * Same grade, different level: shows the static qkz icon under the spinning light and pulses
     * the name from 1x to 1.7x and back. When the pulse ends, the real level text is swapped in
     * and the missing stars fly in. At king grade the count text appears directly and no flight
     * runs, because animDurTimes stays 0.
     */
    private void onLevelInherit() {
        if (mInheritInfo != null) {
            playLightAnim();
            mSegIconView.setVisibility(View.VISIBLE);
            mSegIconView.setImageResource(PKGradeModel.getGradeIconRes(mInheritInfo.qkz, 500));
            final int kings = VersionUtils.isNewRankVersion(mInheritInfo.qkz) ? 8 : 6;
            int animDurTimes = 0;
            if (mInheritInfo.qkz.ozq() == kings) {
                mKingStarView.setVisibility(View.VISIBLE);
                mKingStarView.setText("x" + mInheritInfo.qkz.pag());
            } else {
                mStarsBridgeView.setVisibility(View.VISIBLE);
                mStarsBridgeView.setStarCount(mInheritInfo.qkz.pak());
                // Stars to animate are qky.pag() minus qkz.pag(), capped at qkz.pag(). With 4 and
                // 2, two stars are animated and the bar starts with 0 lit, ending with 2.
                animDurTimes = mInheritInfo.qky.pag() - mInheritInfo.qkz.pag();
                animDurTimes = animDurTimes > mInheritInfo.qkz.pag() ? mInheritInfo.qkz.pag(): animDurTimes;
                mStarsBridgeView.shineStar(mInheritInfo.qkz.pag() - animDurTimes);
            }

            mSegNameView.setVisibility(View.VISIBLE);
            // The name first shows getRomeNumber of ozu() minus one, and the end listener replaces
            // it with getRomeNumber(ozu()). For example, ozu() 2 shows getRomeNumber(1) during the
            // pulse and getRomeNumber(2) after it.
            mSegNameView.setText(mInheritInfo.qkz.ozy() + CommonUtils.getRomeNumber(mInheritInfo.qkz.ozu() - 1));
            mSegNameView.setBackgroundResource(PKGradeModel.getGradeNameBgRes(mInheritInfo.qkz));
            // No duration is set, so the pulse uses the animator default of 300 ms.
            ObjectAnimator animX = ObjectAnimator.ofFloat(mSegNameView, View.SCALE_X, 1.0f, 1.7f, 1.0f);
            ObjectAnimator animY = ObjectAnimator.ofFloat(mSegNameView, View.SCALE_Y, 1.0f, 1.7f, 1.0f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animX, animY);
            // When qky.pag() does not exceed qkz.pag(), this value is zero or below, and
            // playStarAnim returns without any flight.
            final int finalAnimDurTimes = animDurTimes;
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mSegNameView.setText(mInheritInfo.qkz.ozy() + CommonUtils.getRomeNumber(mInheritInfo.qkz.ozu()));
                    playStarAnim(finalAnimDurTimes);
                }
            });
            animatorSet.start();
        }
    }

    /**
     * True only between an instance's onCreate and its detach; calling show() alone does not set
     * it.
     */
    public static boolean isDialogShowing() {
        return isShowing;
    }

    public static PersonSegmentInheritDialog getDialog() {
        return mDialog;
    }

    /**
     * Replaces any current dialog: the old one is dismissed and its handle dropped before the
     * input is checked, so even an invalid call closes it. A zero uid, a null summary or no host
     * activity only logs an error.
     */
    public static void show(long uid, aoo.arq summary) {
        LogFacade.info(TAG, "[show] summary: %s", JsonHelper.toJson(summary));
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        if (uid != 0 && summary != null) {
            // The host activity is taken at call time, so a dialog opens only if
            // getActivityForDialog returns one.
            Activity activity = MakeFriendsApplication.instance().getActivityForDialog();
            if (activity != null) {
                mDialog = new PersonSegmentInheritDialog(activity);
                mDialog.setGradeSummary(uid, summary);
                mDialog.show();
            } else {
                LogFacade.error(TAG, "[show] null activity");
            }
        } else {
            LogFacade.error(TAG, "[show] null notify");
        }
    }

    /**
     * Shows the dialog for the current user with a hand-built summary whose tips are S1 and S2.
     * Its qky and qkz records differ only in the values passed to ozv, pah and pap.
     */
    public static void test() {
        aoo.arq notify = new aoo.arq();
        notify.qlc("S1");
        notify.qlg("S2");

        aok.aom begin = new aok.aom();
        aok.aom end = new aok.aom();

        begin.pad("");
        begin.ozr(5);
        begin.ozv(4);
        begin.ozz("超凡钻石");
        begin.pah(4);
        begin.pal(4);
        begin.pap(400);
        begin.pat(300);
        begin.pax(1);
        notify.qky = begin;

        end.pad("");
        end.ozr(5);
        end.ozv(2);
        end.ozz("超凡钻石");
        end.pah(2);
        end.pal(4);
        end.pap(200);
        end.pat(300);
        end.pax(1);
        notify.qkz = end;
        PersonSegmentInheritDialog.show(SdkWrapper.instance().getMyUid(), notify);
    }

    /**
     * Short-lived holder for one award row's icon and label, used only while that row is built.
     */
    static class GiftViewHolder {
        ImageView mGiftIcon;
        TextView mName;
    }
}
