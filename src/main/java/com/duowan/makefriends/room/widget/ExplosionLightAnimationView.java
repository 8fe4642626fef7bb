/*
 * Plays an overlay animation on top of the hosting Activity for a queue of lover pairs, one pair
 * at a time. startExplosionLight clears any earlier run, inflates the layout into the window's
 * decor view, queues the pairs and calls startNext. startNext skips unusable pairs, fills names
 * and portraits through setData, then calls startAnimators. That runs the role animator set at
 * once and, 500 ms later, the small-heart frames and the big-heart scale. When the big heart ends,
 * a post 2000 ms later resets the views with initState and calls startNext again, until the queue
 * empties and clear tears everything down.
 */
package com.duowan.makefriends.room.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.yy.mobile.util.log.LogFacade;

import java.util.LinkedList;
import java.util.List;

import nativemap.java.Types;

/**
 * Not a View subclass: it owns an inflated layout that it attaches to, and removes from, the
 * Activity's decor view, so the Context passed in must be an Activity.
 */
public class ExplosionLightAnimationView {

    /**
     * Static, so it is shared by every instance and created on the main looper of the first
     * instance's context. Each post uses the owning instance as its token, so one instance's clear
     * removes only its own callbacks.
     */
    private static Handler mHandler;

    private Context mContext;
    private ViewGroup mActivityContainer;       //Activity顶级容器View

    private View mRootView;                     //爆灯动画布局界面

    private ImageView mBigHeartIV;              //大爱心动画
    private ImageView mSmallHeartsIV;           //小爱心paopao动画(帧动画)
    private View mCenterHeartIV;                //爆灯动画靠中心的爱心标志

    private View mMaleView;                     //昵称-大头像-播报语的容器
    private View mFemaleView;

    private PersonCircleImageView mMalePV;      //男方头像
    private PersonCircleImageView mFemalePV;    //女方头像

    private TextView mMaleNameTV;               //男方昵称
    private TextView mFemaleNameTV;

    private View mBannerView;                   //Banner断了的心容器
    private View mSpatterLeftView;              //banner左边留下的泥巴
    private View mSpatterRightView;             //banner右面留下的泥巴
    private TextView mBannerCenterTV;           //Banner中间的“&”
    private TextView mBannerMaleNameTV;         //男方昵称
    private TextView mBannerFemaleNameTV;

    private ValueAnimator mBigHeartAnimator;    //大爱心的放大动画，结束后延时播放下一组
    private AnimationDrawable mSmallHeartsAnimationDrawable;    //小爱心帧动画
    private AnimatorSet mRoleAnimatorSet;       //头像，二人及中间爱心动画集合

    /**
     * pop takes from the head, so pairs play in the order the caller's list gave them.
     */
    private LinkedList<Types.SRoomLoverInfo> mRoomLoverInfos = new LinkedList<Types.SRoomLoverInfo>(); //待播放的情侣列表

    /**
     * Set true when a run starts and false only when startNext finds the queue exhausted.
     */
    private boolean isRunning = false;          //爆灯动画是否开启

    public ExplosionLightAnimationView(Context context) {
        mContext = context;
        try {
            // A non-Activity context throws here; the exception is caught and logged, leaving
            // mActivityContainer null.
            mActivityContainer =(ViewGroup)(((Activity)mContext).getWindow().getDecorView());
            if (mHandler == null)
                mHandler = new SafeDispatchHandler(mContext.getMainLooper());
        } catch (Exception e) {
            LogFacade.exception(this,"create explosion light animation view with exception:%s", e);
        }
    }

    //初始化View
    private void initView() {
        // Inflated without a parent and then added to the decor view, so the overlay covers the
        // whole window, status area included.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.ww_layout_room_explosion, null);

        mBigHeartIV = (ImageView) mRootView.findViewById(R.id.iv_big_heart);
        mSmallHeartsIV = (ImageView) mRootView.findViewById(R.id.iv_small_hearts);
        mCenterHeartIV = mRootView.findViewById(R.id.v_center_heart);

        mMaleView = mRootView.findViewById(R.id.ll_male);
        mFemaleView = mRootView.findViewById(R.id.ll_female);

        mMalePV = (PersonCircleImageView)mRootView.findViewById(R.id.iv_portrait_male);
        mFemalePV = (PersonCircleImageView)mRootView.findViewById(R.id.iv_portrait_female);

        mMaleNameTV = (TextView) mRootView.findViewById(R.id.tv_name_male);
        mFemaleNameTV = (TextView) mRootView.findViewById(R.id.tv_name_female);

        mBannerView = mRootView.findViewById(R.id.rl_banner);
        mSpatterLeftView = mRootView.findViewById(R.id.iv_spatter_left);
        mSpatterRightView = mRootView.findViewById(R.id.iv_spatter_right);
        mBannerCenterTV = (TextView) mRootView.findViewById(R.id.tv_banner_center);
        mBannerMaleNameTV = (TextView) mRootView.findViewById(R.id.tv_banner_male_name);
       mBannerFemaleNameTV = (TextView) mRootView.findViewById(R.id.tv_banner_female_name);

        mActivityContainer.addView(mRootView);
    }

    //初始化各个View布局界面
    private void initState() {
        //加载大爱心动画
        mBigHeartIV.setImageResource(R.drawable.ww_animation_big_heart_normal);
        // 0.7 matches the start value of the big-heart animator (0.7 to 1.2), so the heart does
        // not jump when it appears.
        mBigHeartIV.setScaleX(0.7f);
        mBigHeartIV.setScaleY(0.7f);
        mBigHeartIV.setVisibility(View.INVISIBLE);

        //加载小爱心动画
        mSmallHeartsIV.setBackgroundDrawable(null);
        // Reloads the frame animation resource so startSmallHeartsAnimator can cast getDrawable()
        // to AnimationDrawable.
        mSmallHeartsIV.setImageResource(R.drawable.ww_anim_small_hearts);
        mSmallHeartsIV.setVisibility(View.INVISIBLE);

        //加载昵称-大头像-播报语动画
        int translationOffset = DimensionUtil.dipToPx(5);

        // The role animator's translationX animators give only an end value and start from these
        // offsets. The female side starts at -5 dp, and the male side starts at +5 dp and moves to
        // -20 dp, then -5 dp.
        mFemaleView.setTranslationX(-translationOffset);
        mFemaleView.setVisibility(View.INVISIBLE);

        mMaleView.setTranslationX(translationOffset);
        mMaleView.setVisibility(View.INVISIBLE);

        mMalePV.setImageResource(R.drawable.ww_default_portrait);
        mFemalePV.setImageResource(R.drawable.ww_default_portrait);

        mMaleNameTV.setText("");
        mFemaleNameTV.setText("");

        // Zero scale keeps the center heart hidden until centerIn grows it from 0.
        mCenterHeartIV.setScaleX(0.0f);
        mCenterHeartIV.setScaleY(0.0f);

        //加载Banner动画
        mBannerView.setVisibility(View.INVISIBLE);
        mSpatterRightView.setVisibility(View.INVISIBLE);
        mSpatterLeftView.setVisibility(View.INVISIBLE);
    }

    //角色昵称大头像等出场动画
    private void startRoleAnimator() {
        mMaleView.setVisibility(View.VISIBLE);
        mFemaleView.setVisibility(View.VISIBLE);

        // Built once and reused for every pair; clear nulls it so the next run rebuilds it against
        // the newly inflated views.
        if (null != mRoleAnimatorSet) {
            mRoleAnimatorSet.start();
        } else {
            // Grows the center heart from 0 to 1.2 over 500 ms with a slight overshoot. The next
            // animator, given only the end value, settles it from 1.2 back to 1.0 in 150 ms.
            PropertyValuesHolder centerSetPvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.2f);
            PropertyValuesHolder centerSetPvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.2f);
            final ValueAnimator centerIn = ObjectAnimator.ofPropertyValuesHolder(mCenterHeartIV, centerSetPvhX, centerSetPvhY);
            centerIn.setDuration(500);
            centerIn.setInterpolator(new OvershootInterpolator(0.9f));

            PropertyValuesHolder normalSetPvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f);
            PropertyValuesHolder normalSetPvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f);
            ValueAnimator normal = ObjectAnimator.ofPropertyValuesHolder(mCenterHeartIV, normalSetPvhX, normalSetPvhY);
            normal.setDuration(150);
            normal.setInterpolator(new LinearInterpolator());

            // Converted from dp, so the slide distances keep the same physical size on every
            // screen density.
            int outTransition = DimensionUtil.dipToPx(20);
            int inTransition = DimensionUtil.dipToPx(5);

            ValueAnimator leftOut = ObjectAnimator.ofFloat(mMaleView, "translationX",-outTransition);
            leftOut.setDuration(500);

            ValueAnimator leftIn = ObjectAnimator.ofFloat(mMaleView,"translationX", -inTransition);
            leftIn.setDuration(350);

            ValueAnimator rightOut = ObjectAnimator.ofFloat(mFemaleView,"translationX",outTransition);
            rightOut.setDuration(500);

            ValueAnimator rightIn = ObjectAnimator.ofFloat(mFemaleView,"translationX", inTransition);
            rightIn.setDuration(350);

            // When the 500 ms slide-out ends, the broken-heart banner and both spatters appear,
            // and the name texts are blanked.
            leftOut.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    mBannerView.setVisibility(View.VISIBLE);
                    mSpatterLeftView.setVisibility(View.VISIBLE);
                    mSpatterRightView.setVisibility(View.VISIBLE);

                    mBannerCenterTV.setText("");
                    mMaleNameTV.setText("");
                    mFemaleNameTV.setText("");
                }
            });

            // At the moment the center heart starts growing, the spatters hide again and the
            // banner center shows the "&" string.
            centerIn.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mSpatterRightView.setVisibility(View.INVISIBLE);
                    mSpatterLeftView.setVisibility(View.INVISIBLE);
                    mBannerCenterTV.setText(R.string.ww_common_and);
                }
            });

            mRoleAnimatorSet = new AnimatorSet();
            // leftOut and rightOut run together for 500 ms. leftIn, rightIn and centerIn all start
            // after leftOut, and normal follows centerIn. The whole set lasts 500 + 500 + 150 =
            // 1150 ms.
            mRoleAnimatorSet.play(leftOut).with(rightOut).before(leftIn).before(rightIn).before(centerIn);
            mRoleAnimatorSet.play(centerIn).before(normal);
            mRoleAnimatorSet.start();
        }
    }

    //大爱心动画（结束后延时播放下一组）
    private void startBigHeartAnimator() {
        mBigHeartIV.setVisibility(View.VISIBLE);

        // Reused across pairs; its end listener is what drives the queue on to the next pair.
        if (null != mBigHeartAnimator) {
            mBigHeartAnimator.start();
        } else {
            // Scales from 0.7 to 1.2 over 500 ms with the default interpolator.
            PropertyValuesHolder pvhX_big = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.7f, 1.2f);
            PropertyValuesHolder pvhY_big = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.7f, 1.2f);
            mBigHeartAnimator = ObjectAnimator.ofPropertyValuesHolder(mBigHeartIV, pvhX_big, pvhY_big);
            mBigHeartAnimator.setDuration(500);
            mBigHeartAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Swaps in the ending drawable, then waits 2000 ms before resetting and moving
                    // on. Each pair therefore lasts 500 ms delay + 500 ms scale + 2000 ms hold =
                    // 3000 ms from startAnimators.
                    mBigHeartIV.setImageResource(R.drawable.ww_animation_big_heart_ending);
                    mHandler.postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            initState();
                            startNext();
                        }
                    }, ExplosionLightAnimationView.this, SystemClock.uptimeMillis() + 2000);
                }
            });
            mBigHeartAnimator.start();
        }
    }

    //小爱心动画
    private void startSmallHeartsAnimator() {
        mSmallHeartsIV.setVisibility(View.VISIBLE);

        // Throws ClassCastException if the ImageView's drawable is not an AnimationDrawable.
        mSmallHeartsAnimationDrawable = (AnimationDrawable) mSmallHeartsIV.getDrawable();
        mSmallHeartsAnimationDrawable.start();
    }

    //开始动画
    private void startAnimators() {
        startRoleAnimator();
        // The 500 ms delay equals the slide-out duration, so the hearts start just as the banner
        // appears. The token lets clear cancel this post.
        mHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                startSmallHeartsAnimator();
                startBigHeartAnimator();
            }
        }, this, SystemClock.uptimeMillis() + 500);
    }

    //清空
    private void clear() {
        // The null checks cover a constructor that failed and a first call before any layout was
        // inflated.
        if(null != mActivityContainer && null != mRootView){
            mActivityContainer.removeView(mRootView);
        }
        // Cancelled and nulled so a later run builds fresh animators bound to the new views rather
        // than the removed ones.
        if (null != mBigHeartAnimator) {
            mBigHeartAnimator.cancel();
            mBigHeartAnimator = null;
        }
        if (null != mSmallHeartsAnimationDrawable) {
            mSmallHeartsAnimationDrawable.stop();
            mSmallHeartsAnimationDrawable = null;
        }
        if (null != mRoleAnimatorSet) {
            mRoleAnimatorSet.cancel();
            mRoleAnimatorSet = null;
        }
        // Drops any pairs still waiting, so a restart never mixes old and new queues.
        mRoomLoverInfos.clear();
        if (null != mHandler) {
            // Removes the pending delayed starts and next-pair posts tagged with this instance.
            mHandler.removeCallbacksAndMessages(this);
        }
    }

    public void startExplosionLight(List<Types.SRoomLoverInfo> loverInfos) {
        // Null or empty input is logged and ignored, and an animation already running carries on
        // untouched.
        if (FP.empty(loverInfos)) {
            LogFacade.error(this, "can not start explosion light with empty list");
            return;
        }
        LogFacade.info(this, "start explosion light with:%d", loverInfos.size());

        // clear runs before initView, so a restart mid-run removes the old overlay and pending
        // posts before a second overlay is added.
        clear();
        initView();

        mRoomLoverInfos.addAll(loverInfos);
        isRunning = true;
        startNext();
    }

    private void startNext() {
        // Skips bad entries until one pair can play. The return leaves the remaining pairs for the
        // next big-heart callback.
        while (mRoomLoverInfos.size() > 0) {
            Types.SRoomLoverInfo roomLoverInfo = mRoomLoverInfos.pop();
            if (null == roomLoverInfo) {
                continue;
            }
            // Base info comes from PersonModel. If either side is null, the pair is skipped rather
            // than shown half-filled.
            Types.SPersonBaseInfo pb1 = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(roomLoverInfo.uid1);
            Types.SPersonBaseInfo pb2 = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(roomLoverInfo.uid2);
            if (null == pb1 || null == pb2) {
                LogFacade.info(this, "skip explosion light with null base info");
                continue;
            }
            // setData places each person by sex. Two people of the same sex would both write one
            // side and leave the other blank, so such pairs are skipped.
            if (pb1.sex == pb2.sex) {
                LogFacade.error(this, "skip explosion light with the same gender");
                continue;
            }
            setData(pb1);
            setData(pb2);
            startAnimators();
            return;
        }
        // Reached only after the loop has drained the queue. Tears the overlay down and marks the
        // run finished.
        if (FP.empty(mRoomLoverInfos)) {
            clear();
            isRunning = false;
            LogFacade.info(this, "end the explosion light");
        }
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * 设置情侣昵称头像、banner昵称
     */
    private void setData(Types.SPersonBaseInfo pb) {
        // EMale fills the male slot and any other value fills the female slot. The uid order in
        // the pair therefore does not matter: with uid1 female and uid2 male, each still lands on
        // its own side.
        if (pb.sex == Types.TSex.EMale) {
            Image.loadPortrait(pb.portrait, mMalePV);
            mMaleNameTV.setText(pb.nickname);
            mBannerMaleNameTV.setText(pb.nickname);
        } else {
            Image.loadPortrait(pb.portrait, mFemalePV);
            mFemaleNameTV.setText(pb.nickname);
            mBannerFemaleNameTV.setText(pb.nickname);
        }
    }

}
