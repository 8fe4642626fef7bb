/*
 * Shows a full-screen guide image over the current activity, sliding it down from above while the
 * close button fades in and a background layer darkens. Tapping the image dismisses the dialog and
 * opens a web page on its video tab; the close button only dismisses. Showing, tapping the image
 * and closing each report a rookie-time statistic.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.nineoldandroids.animation.ValueAnimator;
import com.yy.mobile.util.log.LogFacade;

public class WerewolfDeathGuideDialog extends SafeDialog implements DialogInterface.OnShowListener, View.OnClickListener{

    private static final String TAG = "WerewolfDeathGuideDialog";
    /**
     * Page opened in WebActivity when the guide image is tapped.
     */
    private static final String VIDEO_URL = "http://game.example/a/rule/index.html?tab=video&videotype=shizhan";
    /**
     * Assigned by show() before the dialog is shown, because onCreate loads it into mImg.
     */
    private String imgUrl;
    private Button mCloseBtn;
    private ImageView mBG;
    private ImageView mImg;

    /**
     * Window features are requested here, before onCreate sets the content view, since
     * requestFeature must precede setContentView.
     */
    WerewolfDeathGuideDialog(@NonNull Context context) {
        super(context, R.style.ww_full_screen_dialog);
        initDialog();
    }

    void initDialog() {
        if(getWindow() != null){
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The default dim is cleared because the background darkening comes from animating mBG
            // instead.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Only the two buttons in onClick dismiss the dialog; outside touches do not.
            setCanceledOnTouchOutside(false);
            setOnShowListener(this);
        }else{
            LogFacade.error(TAG, "[initDialog], get null window");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_dialog_death_guide);
        mImg = (ImageView) findViewById(R.id.img);
        mImg.setOnClickListener(this);
        Image.loadNoDefault(imgUrl, mImg);
        mCloseBtn = (Button) findViewById(R.id.close);
        mCloseBtn.setOnClickListener(this);
        mBG = (ImageView) findViewById(R.id.bg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
                WereWolfStatistics.reportRookieTimeEvent(0L, 11, 0);
                // Dismissed before navigating so the dialog does not stay over the web page.
                dismiss();
                WebActivity.navigateFrom(getContext(), VIDEO_URL);
                break;
            case R.id.close:
                WereWolfStatistics.reportRookieTimeEvent(0L, 2, 0);
                dismiss();
                break;
        }
    }

    public static void show(String imgUrl){
        // Skips showing when there is no current activity or it is finishing, since the dialog
        // needs a live window.
        Activity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if(activity != null && !activity.isFinishing()){
            WerewolfDeathGuideDialog dialog = new WerewolfDeathGuideDialog(activity);
            dialog.imgUrl = imgUrl;
            dialog.show();
        }else {
            LogFacade.error(TAG, "[show] wrong activity");
        }
    }


    @Override
    public void onShow(DialogInterface dialog) {
        // Starts the image one screen height above its place, then animates it to 0 with a slight
        // overshoot.
        mImg.setTranslationY(-DimensionUtil.getScreenHeight(getContext()));
        mImg.animate().translationY(0F)
                .setDuration(500)
                .setInterpolator(new OvershootInterpolator(1.5F));
        mCloseBtn.setAlpha(0F);
        mCloseBtn.animate()
                .alpha(1F).setDuration(500);
        // Alpha rises from 0 to 0.7 over 500 ms; at the end the drawable alpha is (int)(0.7 * 255)
        // = 178.
        final ValueAnimator va =  ValueAnimator.ofFloat(0F, 0.7F);
        va.setInterpolator(new LinearInterpolator());
        va.setDuration(500);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // When mBG has no drawable, a black ColorDrawable is created and set, so later
                // updates reuse it.
                Drawable image = mBG.getDrawable() != null ? mBG.getDrawable() : new ColorDrawable(Color.BLACK);
                image.setAlpha((int) ((Float) animation.getAnimatedValue() * 255));
                mBG.setImageDrawable(image);
            }
        });
        va.start();
        WereWolfStatistics.reportRookieTimeEvent(0L, 8, 0);
    }


}
