/*
 * Shows the guide screen before login: a splash animation fills a container while the bottom
 * button bar slides up and fades in. Start-game closes this screen and opens phone register and
 * login; the protocol button opens a web page only when the network is up. The splash animation
 * stops on pause and destroy and restarts on resume. A user who is already logged in, or a login
 * success notification, sends the app to the home screen and closes this one.
 */
package com.duowan.makefriends.prelogin;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.home.HomeActivity;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.svgaPlayer.SvgaHelper;
import com.duowan.makefriends.vl.VLApplication;
import com.opensource.svgaplayer.SVGAImageView;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class GuideLoginActivity extends MakeFriendsActivity implements NativeMapModelCallback.LoginNotificationCallback {

    @BindView(R.id.ll_guide_bottom)
    LinearLayout llGuideBottom;
    @BindView(R.id.svga_container)
    FrameLayout svgaContainer;
    private SVGAImageView svgaImageView;

    public static void navigateFrom(Context context) {
        context.startActivity(new Intent(context, GuideLoginActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_guide_login_activity);
        // Views must be bound before the two animation starters run, since both use the bound
        // containers.
        ButterKnife.bind(this);
        starSplashSvga();
        startBottomAnim();

        // An existing login skips the guide by taking the same path as a success notification.
        if (SdkWrapper.instance().isUserLogin()) {
            onLoginSucceccedNotification();
        }
    }

    private void startBottomAnim() {
        int screenHeight = DimensionUtil.getScreenHeight(this);
        // The start offset is a tenth of the screen height: on a 1920-pixel screen the bar starts
        // 192 pixels lower and rises to 0 while its alpha goes from 0 to 1 over 1000 ms.
        int padding = (int) (0.1 * screenHeight);

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(llGuideBottom, "translationY", padding, 0);
        ObjectAnimator anim = ObjectAnimator.ofFloat(llGuideBottom, "alpha", 0f, 1f);
        set.playTogether(alpha, anim);
        set.setDuration(1000);
        set.start();
    }

    @OnClick({R.id.btn_start_game, R.id.btn_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start_game:
                finish();
                PhoneRegisterAndLoginActivity.navigateFrom(this);
                break;
            case R.id.btn_protocol:
                // Without a network the tap does nothing.
                if (NetworkUtils.isNetworkAvailable()) {
                    WebActivity.navigateFrom(this, "https://license.example/license.html");
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (svgaImageView != null) {
            svgaImageView.stopAnimation(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (svgaImageView != null) {
            svgaImageView.startAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (svgaImageView != null) {
            svgaImageView.stopAnimation(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Pressing back on this screen closes every activity through the application before the
        // default handling runs.
        VLApplication.instance().finishAllActivities();
        super.onBackPressed();
    }

    private void starSplashSvga() {
        // The image view is made in code and added full-size to the container; onPause, onResume
        // and onDestroy check it for null.
        svgaImageView = new SVGAImageView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        svgaContainer.addView(svgaImageView, lp);
        SvgaHelper.playSimpleSvga(svgaImageView, R.raw.ww_splash_anim, -1, "splash_svga_anim1");
    }


    @Override
    public void onLoginSucceccedNotification() {
        HomeActivity.navigateFrom(this);
        finish();
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginResultData) {

    }
}
