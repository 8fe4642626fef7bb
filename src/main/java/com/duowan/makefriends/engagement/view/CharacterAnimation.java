/*
 * Drops a heart image from just above the activity's content view to its bottom, at a random x and
 * after a random delay. A tap on the heart either opens the login screen, when PreLoginModel's
 * login type is 1, or shows the character image rising and fading at the heart's spot, then
 * cancels the fall. This object listens to the fall: the heart is removed when the fall ends or is
 * cancelled, and AnimationOverCallback is told only when the heart was never tapped.
 * RenpinButtonClickedCallback fires at most once and is then cleared.
 */
package com.duowan.makefriends.engagement.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLUtils;

import java.util.Random;

/**
 * 人品动画
 */
public class CharacterAnimation implements Animator.AnimatorListener {

    /**
     * Set on a tap; cancel() also leads to onAnimationEnd, and this flag is what stops the
     * over-callback there.
     */
    private boolean mBeingClicked = false;
    private AnimationOverCallback mAnimationOverCallback;
    private RenpinButtonClickedCallback mRenpinButtonClickedCallback;
    private Activity mActivity;
    private ViewGroup mContentView;

    private ImageView mCharacter;
    private ImageView mHeart;
    /**
     * Read at tap time, so a change made after startAnimation still applies.
     */
    private int mImageReId = R.drawable.engagement_character2;

    public CharacterAnimation(Activity activity) {
        mActivity = activity;
        mContentView = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
    }

    public void setRenpinButtonClickedCallback(RenpinButtonClickedCallback renpinButtonClickedCallback) {
        this.mRenpinButtonClickedCallback = renpinButtonClickedCallback;
    }

    public void setAnimationOverCallback(AnimationOverCallback animationOverCallback) {
        this.mAnimationOverCallback = animationOverCallback;
    }

    public void setCharacterImageReId(int mImageReId) {
        this.mImageReId = mImageReId;
    }

    /**
     * Each call makes a new heart and character view, and the fields keep only the latest ones.
     */
    public void startAnimation() {

        mHeart = new ImageView(mActivity);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the heart at half width and height to save memory.
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(),R.drawable.engagement_character_heart, options);
        mHeart.setImageBitmap(bitmap);
        Random rand = new Random(System.currentTimeMillis());
        // The content view must already be laid out and wider than 100dp, because nextInt needs a
        // positive bound.
        int margin = rand.nextInt(mContentView.getWidth() - VLUtils.dip2px(100));
        // A top margin of minus the bitmap height places the heart just above the top edge.
        mHeart.setLayoutParams(VLUtils.paramsFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, margin, -bitmap.getHeight()));
        mContentView.addView(mHeart);
        PropertyValuesHolder pvhtY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mContentView.getHeight());
        final ObjectAnimator moveAnimation = ObjectAnimator.ofPropertyValuesHolder(mHeart, pvhtY);
        moveAnimation.setDuration(5000);
        moveAnimation.setInterpolator(new LinearInterpolator());
        moveAnimation.addListener(CharacterAnimation.this);
        // Gives a delay of 0 to 19 whole seconds; for example a draw of 12345 gives 12345 % 20 =
        // 5, so 5000 ms.
        moveAnimation.setStartDelay(rand.nextInt(Integer.MAX_VALUE) % 20 * 1000);
        moveAnimation.start();

        mCharacter = new ImageView(mActivity);
        mHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsLogic.getInstance().reportEvent("v2_RenPin_Show");
                // The heart's context must be a VLActivity for this cast.
                if (((VLActivity) view.getContext()).getModel(PreLoginModel.class).getLoginType() == 1) {
                    LoginActivity.navigateForm(view.getContext());
                } else {
                    if (mRenpinButtonClickedCallback != null) {
                        mRenpinButtonClickedCallback.onRenpinButtonClicked();
                        mRenpinButtonClickedCallback = null;
                    }
                    mBeingClicked = true;
                    mCharacter.setImageResource(mImageReId);
                    mCharacter.setAlpha(1f);
                    // The character starts one heart height above the heart's current position,
                    // then rises 150 px and fades out over 2 s.
                    mCharacter.setLayoutParams(VLUtils.paramsFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, (int) mHeart.getX(), (int) (mHeart.getY() - mHeart.getHeight())));
                    mContentView.addView(mCharacter);
                    PropertyValuesHolder pvhtY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -150);
                    PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat(View.ALPHA, 0f);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mCharacter, pvhtY, pvhA);
                    objectAnimator.setDuration(2000);
                    objectAnimator.start();
                    // Cancelling the fall removes the heart through the listener methods below.
                    moveAnimation.cancel();
                }
            }
        });
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Runs after both a natural finish and a cancel.
        mContentView.removeView(mHeart);
        if (mAnimationOverCallback != null && !mBeingClicked) {
            mAnimationOverCallback.onAnimationOver();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        mContentView.removeView(mHeart);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    public interface AnimationOverCallback {
        void onAnimationOver();
    }

    public interface RenpinButtonClickedCallback {
        void onRenpinButtonClicked();
    }
}
