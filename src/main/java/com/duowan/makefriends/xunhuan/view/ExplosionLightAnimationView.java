/*
 * Plays a full-screen light-explosion celebration over an activity's decor view, one queued lover
 * pair at a time. start() tears down any earlier run, inflates an overlay, queues the pairs and
 * calls showNextPair(). showNextPair() skips unusable pairs, binds the two users and runs
 * startExplosion(). The center animator set starts at once, and the small and big heart animations
 * start 500 ms later. When the big heart finishes, resetViews() and the next pair are scheduled
 * 2000 ms later. When the queue drains, the overlay is removed and onEnimationEnd fires. The
 * running flag and the Handler are static, so every instance shares them.
 */
package com.duowan.makefriends.xunhuan.view;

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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.TSex;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.xunhuan.data.LoverInfo;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.xunhuan.R;
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic;
import com.duowan.makefriends.xunhuan.statics.XhStatics;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 爆灯动画
 */
public class ExplosionLightAnimationView {

    private ViewGroup decorView;
    private Context context;

    private View rootView;
    private ImageView bigHeart;
    private ImageView smallHearts;
    private View centerHeart;

    private PersonCircleImageView malePortrait;
    private PersonCircleImageView femalePortrait;
    private TextView maleName;
    private TextView femaleName;

    private View maleLayout;
    private View femaleLayout;

    private View banner;
    private View spatterLeft;
    private View spatterRight;
    private TextView bannerCenterText;
    private TextView bannerMaleName;
    private TextView bannerFemaleName;

    private ValueAnimator bigHeartAnimator;
    private AnimationDrawable smallHeartsAnimation;
    private AnimatorSet animatorSet;

    /**
     * The Handler is created once on the main looper and shared by all instances, so
     * removeCallbacksAndMessages(null) on it drops pending posts from every instance.
     */
    private static Handler handler;
    private OnEnimationListener listener;

    /**
     * Queue of pairs still to show. showNextPair() consumes it from the head with pop().
     */
    private LinkedList<LoverInfo> pendingLovers = new LinkedList<>();

    /**
     * True from start() until the queue drains or the overlay is detached. The detach callback
     * checks it so that onEnimationEnd is delivered only once.
     */
    private static boolean running;
    
    public static boolean isRunning() {
        return running;
    }

    public ExplosionLightAnimationView(Activity activity) {

        context = activity.getApplicationContext();
        try {
            // If reading the window fails, the exception is only logged and decorView stays null.
            decorView = (ViewGroup) activity.getWindow().getDecorView();
            if (handler == null) {
                handler = new Handler(context.getMainLooper());
            }
        } catch (Exception e) {
            SLog.error("ExplosionLightAnimationView", "create explosion light animation view with exception:", e);
        }
    }

    private void inflateView() {

        rootView = LayoutInflater.from(context).inflate(R.layout.xh_room_explosion_anim_view, null);

        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Fires each time a freshly inflated overlay is attached, which is once per
                // start() call.
                XhStatics.getInstance().getExplosionLightReport().reportExplosionLight(
                        1, Transfer.getImpl(IXhRoomCommonLogic.class).getRoomOwnerUid(),
                        XhStatics.getInstance().getLastTime()
                );
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Handles the overlay being removed while a run is still active. Callers of
                // cleanup() set running to false before the view is removed, so this branch does
                // not send a second onEnimationEnd.
                handler.removeCallbacksAndMessages(null);
                if (running) {
                    running = false;
                    if (bigHeartAnimator != null) {
                        // Listeners are removed before cancel() because cancel delivers
                        // onAnimationEnd. That listener would swap the image and post the next
                        // pair onto an overlay that is gone.
                        bigHeartAnimator.removeAllListeners();
                        bigHeartAnimator.cancel();
                        bigHeartAnimator = null;
                    }
                    pendingLovers.clear();
                    if (listener != null) {
                        listener.onEnimationEnd();
                    }
                }
            }
        });

        // Returning true consumes every touch, so nothing beneath the overlay reacts while it is
        // shown.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SLog.info("ExplosionLightAnimationView", "ExplosionLightAnimationView onTouch");
                return true;
            }
        });

        //大心和小心
        bigHeart = rootView.findViewById(R.id.iv_big_heart);
        smallHearts = rootView.findViewById(R.id.iv_small_hearts);
        centerHeart = rootView.findViewById(R.id.v_center_heart);

        maleLayout = rootView.findViewById(R.id.ll_male);
        femaleLayout = rootView.findViewById(R.id.ll_female);

        malePortrait = rootView.findViewById(R.id.iv_portrait_male);
        femalePortrait = rootView.findViewById(R.id.iv_portrait_female);
        maleName = rootView.findViewById(R.id.tv_name_male);
        femaleName = rootView.findViewById(R.id.tv_name_female);

        banner = rootView.findViewById(R.id.rl_banner);
        spatterLeft = rootView.findViewById(R.id.iv_spatter_left);
        spatterRight = rootView.findViewById(R.id.iv_spatter_right);
        bannerCenterText = rootView.findViewById(R.id.tv_banner_center);
        bannerMaleName = rootView.findViewById(R.id.tv_banner_male_name);
        bannerFemaleName = rootView.findViewById(R.id.tv_banner_female_name);

        // The overlay is added as the decor view's last child, so it draws above the existing
        // content.
        decorView.addView(rootView);
    }

    /**
     * Returns every view to its pre-pair state: the big heart at 0.7 scale and hidden, the small
     * hearts hidden, default portraits, empty names, the center heart at scale 0, and the banner
     * and spatters hidden.
     */
    private void resetViews() {

        bigHeart.setImageResource(R.drawable.animation_big_heart_normal);
        bigHeart.setScaleX(0.7f);
        bigHeart.setScaleY(0.7f);
        bigHeart.setVisibility(View.INVISIBLE);

        smallHearts.setBackgroundDrawable(null);
        smallHearts.setImageResource(R.drawable.xh_anim_small_hearts);
        smallHearts.setVisibility(View.INVISIBLE);

        // For example, 5 dp at 3x density is 15 px, so the female block starts at -15 px and the
        // male block at +15 px.
        int offset = DimensionUtil.dipToPx(context, 5);
        femaleLayout.setTranslationX(-offset);
        femaleLayout.setVisibility(View.INVISIBLE);

        maleLayout.setTranslationX(offset);
        maleLayout.setVisibility(View.INVISIBLE);

        malePortrait.setImageResource(R.drawable.default_portrait);
        femalePortrait.setImageResource(R.drawable.default_portrait);

        maleName.setText("");
        femaleName.setText("");

        centerHeart.setScaleX(0f);
        centerHeart.setScaleY(0f);

        banner.setVisibility(View.INVISIBLE);
        spatterRight.setVisibility(View.INVISIBLE);
        spatterLeft.setVisibility(View.INVISIBLE);
    }

    private void playCenterAnimation() {

        maleLayout.setVisibility(View.VISIBLE);
        femaleLayout.setVisibility(View.VISIBLE);

        // The set is built once and restarted for later pairs. cleanup() sets it to null, so the
        // next start() builds it again.
        if (animatorSet != null) {

            animatorSet.start();
            return;
        }

        // The center heart grows from nothing to 1.2 over 500 ms with a mild overshoot, then
        // shrinkAnimator settles it to 1.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.2f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.2f);
        ValueAnimator animator = ObjectAnimator.ofPropertyValuesHolder(centerHeart, pvhX, pvhY);
        animator.setDuration(500);
        animator.setInterpolator(new OvershootInterpolator(0.9f));

        pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f);
        pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f);
        ValueAnimator shrinkAnimator = ObjectAnimator.ofPropertyValuesHolder(centerHeart, pvhX, pvhY);
        shrinkAnimator.setDuration(150);
        shrinkAnimator.setInterpolator(new LinearInterpolator());

        int bigOffset = DimensionUtil.dipToPx(context, 20);
        int smallOffset = DimensionUtil.dipToPx(context, 5);

        // Timeline per pair: during 0–500 ms the male block moves to -20 dp and the female block
        // to +20 dp. During 500–850 ms they move back to -5 dp and +5 dp, while the heart pops
        // during 500–1000 ms. During 1000–1150 ms the heart shrinks to 1.
        ValueAnimator maleFadeOutAnimator = ObjectAnimator.ofFloat(maleLayout, "translationX", -bigOffset);
        maleFadeOutAnimator.setDuration(500);

        ValueAnimator maleShrinkAniamtor = ObjectAnimator.ofFloat(maleLayout, "translationX", -smallOffset);
        maleShrinkAniamtor.setDuration(350);

        ValueAnimator femaleFadeOutAnimator = ObjectAnimator.ofFloat(femaleLayout, "translationX", bigOffset);
        femaleFadeOutAnimator.setDuration(500);

        ValueAnimator femaleShrinkAniamtor = ObjectAnimator.ofFloat(femaleLayout, "translationX", smallOffset);
        femaleShrinkAniamtor.setDuration(350);

        // When the blocks reach their far positions, the banner and both spatters appear and the
        // center text and names are cleared.
        maleFadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                banner.setVisibility(View.VISIBLE);
                spatterLeft.setVisibility(View.VISIBLE);
                spatterRight.setVisibility(View.VISIBLE);
                bannerCenterText.setText("");
                maleName.setText("");
                femaleName.setText("");
            }
        });

        // As the heart starts to pop, the spatters are hidden again and the center text is set to
        // the connecting word.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                spatterRight.setVisibility(View.INVISIBLE);
                spatterLeft.setVisibility(View.INVISIBLE);
                bannerCenterText.setText(R.string.xh_explosion_common_and);
            }
        });

        animatorSet = new AnimatorSet();
        // Every animator passed to before() is scheduled after the male and female fade-outs. As a
        // result, the male shrink, the female shrink and the heart pop all start together at 500
        // ms.
        animatorSet.play(maleFadeOutAnimator).with(femaleFadeOutAnimator)
                .before(maleShrinkAniamtor).before(femaleShrinkAniamtor)
                .before(animator);

        animatorSet.play(animator).before(shrinkAnimator);

        animatorSet.start();
    }

    private void startBigHeart() {

        bigHeart.setVisibility(View.VISIBLE);
        // Reusing the animator also reuses its end listener, so each run schedules the next pair.
        if (bigHeartAnimator != null) {

            bigHeartAnimator.start();
            return;
        }

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.7f, 1.2f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.7f, 1.2f);
        bigHeartAnimator = ObjectAnimator.ofPropertyValuesHolder(bigHeart, pvhX, pvhY);
        bigHeartAnimator.setDuration(500);
        bigHeartAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The ending image is shown for 2000 ms before the views reset and the queue
                // advances.
                bigHeart.setImageResource(R.drawable.animation_big_heart_ending);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        resetViews();
                        showNextPair();
                    }
                }, 2000);

            }
        });

        bigHeartAnimator.start();
    }

    private void startSmallHearts() {

        smallHearts.setVisibility(View.VISIBLE);
        // The cast requires xh_anim_small_hearts to inflate to an AnimationDrawable.
        smallHeartsAnimation = (AnimationDrawable) smallHearts.getDrawable();
        smallHeartsAnimation.start();
    }

    private void startExplosion() {
        
        playCenterAnimation();
        // The 500 ms delay matches the fade-out duration, so the hearts start as the center heart
        // begins to pop.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                startSmallHearts();
                startBigHeart();
            }
        }, 500);
    }

    private void cleanup() {

        // Removing the view triggers the detach callback, and callers clear running first so that
        // callback does nothing.
        if (decorView != null) {
            decorView.removeView(rootView);
        }

        if (bigHeartAnimator != null) {

            // cancel() can run the end listener, which posts a delayed runnable. The
            // removeCallbacksAndMessages call at the end drops it, so it must stay after the
            // cancels.
            bigHeartAnimator.cancel();
            bigHeartAnimator = null;
        }

        if (smallHeartsAnimation != null) {
            smallHeartsAnimation.stop();
            smallHeartsAnimation = null;
        }

        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }

        pendingLovers.clear();
        handler.removeCallbacksAndMessages(null);
    }

    public void start(ArrayList<LoverInfo> loverList) {

        // An empty list only logs a warning and leaves any current run untouched.
        if (FP.isEmpty(loverList)) {
            SLog.warn("ExplosionLightAnimationView", "can not start explosion light with empty list");
            return;
        }

        SLog.info("ExplosionLightAnimationView", "start explosion light with:%d", loverList.size());

        // running is cleared before cleanup() so that detaching the old overlay does not report an
        // end. A restart therefore drops the old queue without calling onEnimationEnd.
        running = false;
        cleanup();

        inflateView();

        pendingLovers.addAll(loverList);
        running = true;

        if (pendingLovers.size() > 0 && listener != null) {
            listener.onEnimationStart();
        }
        showNextPair();
    }

    private void showNextPair() {

        // Pops entries until one is usable. Null entries, pairs whose user info is not available
        // yet, and same-sex pairs are dropped, not retried.
        while (pendingLovers.size() > 0) {

            LoverInfo loverInfo = pendingLovers.pop();
            if (loverInfo == null) {
                continue;
            }
            // getValue() may be null when the user info has not been loaded, and that pair is then
            // skipped.
            UserInfo leftInfo = Transfer.getImpl(IPersonal.class).getUserInfo(loverInfo.getUid()).getValue();
            UserInfo rightInfo = Transfer.getImpl(IPersonal.class).getUserInfo(loverInfo.getLoverUid()).getValue();

            if (leftInfo != null && rightInfo != null) {

                // bindUser routes each user to a side by sex, so two users of the same sex would
                // fill one side twice and leave the other side empty.
                if (leftInfo.sex == rightInfo.sex) {

                    SLog.warn("ExplosionLightAnimationView", "skip explosion light with the same gender");
                    continue;
                }
            } else {
                SLog.info("ExplosionLightAnimationView", "skip explosion light with null base info");
                continue;
            }

            bindUser(leftInfo);
            bindUser(rightInfo);

            startExplosion();
            return;
        }

        // Reached once every remaining entry was skipped, which ends the run: the overlay is
        // removed and the listener is told.
        if (FP.isEmpty(pendingLovers)) {
            running = false;
            cleanup();

            SLog.info("ExplosionLightAnimationView", "end the explosion light");
            if (listener != null) {
                listener.onEnimationEnd();
            }
        }

    }

    private void bindUser(UserInfo baseUserInfo) {

        // Only EMale goes to the male side. Any other sex value is shown on the female side.
        if (baseUserInfo.sex == TSex.EMale) {

            Images.with(context).load(baseUserInfo.portrait).into(malePortrait);
            maleName.setText(baseUserInfo.nickname);
            bannerMaleName.setText(baseUserInfo.nickname);
        } else {

            Images.with(context).load(baseUserInfo.portrait).into(femalePortrait);
            femaleName.setText(baseUserInfo.nickname);
            bannerFemaleName.setText(baseUserInfo.nickname);
        }
    }
    
    public void setOnEnimationListener(OnEnimationListener listener) {
        this.listener = listener;
    }
    
    public interface OnEnimationListener {
        
        void onEnimationStart();
        
        void onEnimationEnd();
    }
}
