/*
 * Shows a countdown until the next white crystal can be claimed and lets the user claim it once
 * the countdown ends. Each state change goes through init, which reads the sign of the chest delta
 * from PersonModel, starts or stops the model's timer, and sets the button and chest images to
 * match. Timer ticks come in through onTime, and a tick at zero or below runs init again. A button
 * click sends the claim request. A successful claim plays an animation that flies a copy of the
 * crystal image toward the top left and runs init when it ends. The activity observes
 * NotificationCenter only between onResume and onPause.
 */
package com.duowan.makefriends.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.person.callback.ChestCallback;
import com.duowan.makefriends.person.layout.PersonCrystalCountLayout;
import com.duowan.makefriends.person.layout.PersonWhiteCrystalTimerLayout;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;

/**
 *  领取白水晶界面
 */
public class PersonGetWhiteCrystalTimingActivity extends MakeFriendsActivity implements ChestCallback{
    private PersonModel mPersonModel;
    private PersonCrystalCountLayout mPersonCrystalCountLayout;
    private PersonWhiteCrystalTimerLayout mPersonWhiteCrystalTimerLayout;
    private Button mGetWhiteCrystalButton;
    private ImageView mWhiteCrystalImageView;
    private ImageView mCrystalShineImageView;
    private ImageView mCrystalStateImageView;
    /**
     * Extra image view added over the content in onCreate with zero size. Each successful claim
     * gives it new layout params so it sits exactly over the real crystal, and it is the view that
     * plays the fly-out animation.
     */
    private ImageView mCrystalCopyImageView;

    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, PersonGetWhiteCrystalTimingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is fetched before any view is bound because the button listener and init both
        // read this field.
        mPersonModel = getModel(PersonModel.class);
        setContentView(R.layout.person_activity_get_white_crystal);
        MFTitle titleLayout = (MFTitle)findViewById(R.id.personActivityGetWhiteCrystalTitleLayout);
        titleLayout.setTitle(R.string.person_get_white_crystal_timely);
        titleLayout.setLeftBtn(R.drawable.common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPersonCrystalCountLayout = (PersonCrystalCountLayout)findViewById(R.id.personActivityGetWhiteCrystalCrystalLayout);
        mPersonCrystalCountLayout.hideCrystalCountIndicatorImageView();
        mPersonWhiteCrystalTimerLayout = (PersonWhiteCrystalTimerLayout)findViewById(R.id.personActivityGetWhiteCrystalTimerLayout);

        mGetWhiteCrystalButton = (Button)findViewById(R.id.personActivityGetWhiteCrystalButton);
        mGetWhiteCrystalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network no request is sent, and the button and images stay as they are.
                if (NetworkUtils.isNetworkAvailable(PersonGetWhiteCrystalTimingActivity.this))
                    mPersonModel.sendGetWhiteCrystal();
            }
        });

        mWhiteCrystalImageView = (ImageView)findViewById(R.id.personActivityGetWhiteCrystalImageView);
        mCrystalShineImageView = (ImageView)findViewById(R.id.personActivityGetWhiteCrystalShineImageView);
        mCrystalStateImageView = (ImageView)findViewById(R.id.personActivityGetWhiteCrystalStateImageView);
        // The copy is created in code rather than in the layout. addContentView places it in the
        // window's content FrameLayout, which is why onGetWhiteCrystal later gives it FrameLayout
        // params. Until then its 0x0 size keeps it from showing.
        mCrystalCopyImageView = new ImageView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);
        addContentView(mCrystalCopyImageView, params);

        // The timer's child views are sized from the full screen width.
        setCrystalTimerLayoutSize();
    }

    private void setCrystalTimerLayoutSize() {
        mPersonWhiteCrystalTimerLayout.setChildViewSize(MakeFriendsApplication.instance().screenWidth());
    }

    private void setCrystalCountTextView() {
        // Both the white and the purple balance are shown, so the purple count also refreshes
        // every time init runs.
        mPersonCrystalCountLayout.setCrystalCountTextView(mPersonModel.getCrystalCount(Types.TCurrencyType.ECurrencyWhiteCrystal), mPersonModel.getCrystalCount(Types.TCurrencyType.ECurrencyPurpleCrystal));
    }

    /**
     * Only the enabled state shows the real crystal image and the shine. The disabled state
     * hides the image and removes the shine from layout with GONE.
     */
    private void setGetCrystalButtonState(boolean enabled) {
        if (enabled) {
            mGetWhiteCrystalButton.setTextColor(0xff2480e7);
            mGetWhiteCrystalButton.setBackgroundResource(R.drawable.person_bg_round_get_crysta_enabled);
            mCrystalStateImageView.setImageResource(R.drawable.person_chest_state_opened);
            mWhiteCrystalImageView.setVisibility(View.VISIBLE);
            mCrystalShineImageView.setVisibility(View.VISIBLE);
        } else {
            mGetWhiteCrystalButton.setTextColor(0xffffffff);
            mGetWhiteCrystalButton.setBackgroundResource(R.drawable.person_bg_round_get_crysta_disabled);
            mCrystalStateImageView.setImageResource(R.drawable.person_chest_state_closed);
            mWhiteCrystalImageView.setVisibility(View.INVISIBLE);
            mCrystalShineImageView.setVisibility(View.GONE);
        }
        // The enabled flag is applied after either branch, so in the disabled look the button also
        // stops taking clicks.
        mGetWhiteCrystalButton.setEnabled(enabled);
    }

    /**
     * Brings the screen in line with the model, and is safe to call repeatedly. It runs from
     * onResume, on a zero or negative tick, at the end of the claim animation, and from
     * onBoxLogin. For example, a delta of 30 starts the timer and disables the button. A delta of
     * 0 stops the timer and enables the button. A delta of -1 stops the timer and also disables
     * the button.
     */
    private void init() {
        setCrystalCountTextView();
        int delta = mPersonModel.getChestDelta();
        if (delta > 0) {
            mPersonModel.startGetWhiteCrystalTimer();
            setGetCrystalButtonState(false);
        } else if (delta == 0) {
            mPersonModel.stopGetWhiteCrystalTimer();
            setGetCrystalButtonState(true);
        }else{
            mPersonModel.stopGetWhiteCrystalTimer();
            setGetCrystalButtonState(false);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registering before init means any callbacks raised by the timer that init starts find
        // this activity already observing.
        NotificationCenter.INSTANCE.addObserver(this);
        init();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Ticks are not received while paused. onResume runs init again, so the state is rebuilt
        // rather than depending on ticks that were missed.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onTime(int h, int m, int s) {
        // A tick at exactly zero, or with any negative part, re-reads the model's state. Negative
        // parts are then shown as 00:00:00. For example, (0,0,0) runs init and shows zeros,
        // (0,-1,5) runs init and shows zeros, and (1,2,3) only updates the text.
        if ((h == 0 && m == 0 && s == 0) || h < 0 ||  m < 0 || s < 0)
            init();
        if (h >= 0 && m >= 0 && s >= 0)
            mPersonWhiteCrystalTimerLayout.updateTimerText(h, m, s);
        else
            mPersonWhiteCrystalTimerLayout.updateTimerText(0, 0, 0);
    }

    @Override
    public void onGetWhiteCrystal(boolean success, int count) {
        if (success) {
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // getLocationInWindow counts from the top of the window, including the status bar, but
            // the copy's margins are measured inside the content area below it. For example, a
            // crystal at window y 400 with a 50px bar gets a topMargin of 350.
            int statusBarHeight = frame.top;

            int[] location=new int[2];
            mWhiteCrystalImageView.getLocationInWindow(location);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mWhiteCrystalImageView.getLayoutParams();
            mCrystalCopyImageView.setImageResource(R.drawable.person_white_crystal);
            FrameLayout.LayoutParams copyParams = new FrameLayout.LayoutParams(params.width, params.height);
            copyParams.leftMargin = location[0];
            copyParams.topMargin = location[1] - statusBarHeight;
            mCrystalCopyImageView.setLayoutParams(copyParams);

            // These values are translation deltas from the copy's start to a point 10dp from the
            // left edge and 55dp below the top of the content area. For example, with density 2,
            // location (300,400) and a 50px bar, x = 20-300 = -280 and y = 50+110-400 = -240.
            float x = (float)10 * MakeFriendsApplication.instance().screenDensity() - (float)location[0];
            float y = (float)statusBarHeight + (float)55 * MakeFriendsApplication.instance().screenDensity() - (float)location[1];

            // Passing false lets each child keep its own interpolator. The accelerating horizontal
            // move and the linear vertical move combine into a curved path. Both finish in 400ms,
            // while the fade runs the full 800ms.
            AnimationSet as = new AnimationSet(false);
            TranslateAnimation ta1 = new TranslateAnimation(0, x, 0, 0);
            ta1.setInterpolator(new AccelerateInterpolator());
            ta1.setDuration(400);
            TranslateAnimation ta2 = new TranslateAnimation(0, 0, 0, y);
            ta2.setInterpolator(new LinearInterpolator());
            ta2.setDuration(400);
            AlphaAnimation aa = new AlphaAnimation(1, 0);
            aa.setInterpolator(new AccelerateInterpolator());
            aa.setDuration(800);
            as.addAnimation(ta1);
            as.addAnimation(ta2);
            as.addAnimation(aa);
            as.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The copy is hidden again, and init refreshes the balances and the button for
                    // the new delta.
                    mCrystalCopyImageView.setVisibility(View.INVISIBLE);
                    init();
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // The real crystal is hidden first, so only the moving copy is visible during the
            // animation.
            mWhiteCrystalImageView.setVisibility(View.INVISIBLE);
            mCrystalCopyImageView.setVisibility(View.VISIBLE);
            mCrystalCopyImageView.startAnimation(as);
        } else
            MFToast.makeText(PersonGetWhiteCrystalTimingActivity.this, 2, getString(R.string.person_get_white_crystal_fail), 2000).show();
    }

    @Override
    public void onBoxLogin() {
        // A box login may change the chest state, so the whole screen is rebuilt from the model.
        init();
    }
}
