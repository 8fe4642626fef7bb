/*
 * Shows the login landing screen: a looping background video, a dark overlay scaled to screen
 * brightness, and buttons for YY, phone, QQ, WeChat and Weibo login. Every login button first runs
 * the privacy check, and the click goes on only when no protocol dialog appeared. QQ, WeChat and
 * Weibo start authorization in the view model and show a loading box. The view model's live data
 * then hides that box, reports failures, or finishes the activity. A message passed in the intent
 * by navigateFromKickedOff is shown as an alert on creation.
 */
package com.duowan.makefriends.login.ui.activity;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.provider.helper.IPermission;
import com.duowan.makefriends.common.provider.home.api.IUserProtocol;
import com.duowan.makefriends.common.provider.home.callback.IUserProtocolCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.ui.dialog.LoadingTipBox;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ImeUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.login.R;
import com.duowan.makefriends.login.report.LoginClickReport;
import com.duowan.makefriends.login.report.LoginStatis;
import com.duowan.makefriends.login.ui.dialog.LoginAlertDialog;
import com.duowan.makefriends.login.viewmodel.GuideLoginActivityViewModel;
import com.duowan.makefriends.login.viewmodel.event.LoginFailEvent;
import com.duowan.makefriends.universalvideoview.UniversalVideoView;
import com.silencedut.taskscheduler.TaskScheduler;

import io.reactivex.schedulers.Schedulers;

public class GuideLoginActivity extends BaseSupportActivity {

    @BindView(R.id.init_bg)
    ImageView initBg;
    @BindView(R.id.guide_bg_color)
    ImageView bgColor;
    @BindView(R.id.video_holder)
    FrameLayout videoHolder;
    UniversalVideoView videoView;
    private GuideLoginActivityViewModel viewModel;
    private LoadingTipBox loadingBox;
    private String alertMsg;
    /**
     * Shared click reporter, fetched from the LoginStatis singleton when the activity is
     * constructed.
     */
    private LoginClickReport clickReport = LoginStatis.getInstance().getClickReport();

    public static void navigateFrom(Context context) {
        SLog.info("GuideLoginActivity", "navigateFrom %s", context.getClass().getName());
        Intent intent = new Intent(context, GuideLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as navigateFrom, but stores the message under "alert_msg", where readAlertMsg picks it
     * up in onCreate.
     */
    public static void navigateFromKickedOff(Context context, String alertMsg) {
        SLog.info("GuideLoginActivity", "navigateFromKickedOff %s", context.getClass().getName());
        Intent intent = new Intent(context, GuideLoginActivity.class);
        intent.putExtra("alert_msg", alertMsg);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        containerId = 3;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lg_guide_login_activity_layout);
        // Posted to the main handler, so the privacy check runs only after onCreate returns, once
        // the layout is set and the views are bound.
        TaskScheduler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                checkPrivacyProtocol();
            }
        });
        ButterKnife.bind(this);
        viewModel = ModelProvider.getModel(this, GuideLoginActivityViewModel.class);
        adjustBrightness();
        // Waits until the decor view has been posted through, then hands work to TaskScheduler.b.
        // That work starts the video only if canPlayVideo allows, and hides each third-party
        // button whose app the view model reports as missing.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                TaskScheduler.b(new Runnable() {
                    @Override
                    public void run() {
                        if (canPlayVideo()) {
                            initVideo();
                        }
                        if (!viewModel.isQQOrTimInstalled()) {
                            findViewById(R.id.login_qq).setVisibility(View.GONE);
                        }
                        if (!viewModel.isWeChatInstalled()) {
                            findViewById(R.id.login_wechat).setVisibility(View.GONE);
                        }
                        if (!viewModel.isSinaInstalled()) {
                            findViewById(R.id.login_wb).setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
        readAlertMsg();
        observeViewModel();
        // Turned on here; the YY and phone buttons turn it off before opening their own screens.
        viewModel.setShouldNotifyFail(true);
        // Shows the alert only when the intent carried a non-empty message.
        if (!FP.isEmpty(alertMsg)) {
            LoginAlertDialog.showAlert(this, alertMsg);
        }
        clickReport.report("show");
    }

    private void readAlertMsg() {
        Intent intent = getIntent();
        if (intent != null) {
            alertMsg = intent.getStringExtra("alert_msg");
        }
    }

    /**
     * Adds a full-size video view to the holder and plays the bundled raw resource with no
     * controller. When the video is prepared, playback and the loop task start. The cover image is
     * hidden 500 ms after setup, whether or not the video is prepared by then.
     */
    private void initVideo() {
        videoView = new UniversalVideoView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        videoHolder.addView(videoView, params);
        videoView.setFitXY(true);
        videoView.setAutoRotation(true);
        // Builds an android.resource URI from the package name and the numeric raw resource id.
        Uri uri = Uri.parse("android.resource://com.duowan.makefriends/" + R.raw.login_guide_video);
        videoView.setVideoURI(uri);
        videoView.setMediaController(null);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                SLog.info("GuideLoginActivity", "onPrepared");
                videoView.start();
                videoView.post(progressTask);
            }
        });
        videoView.postDelayed(hideBgTask, 500);
    }

    /**
     * 使其能够循环播放
     */
    private Runnable seekTask = new Runnable() {
        @Override
        public void run() {
            // Jumps back to 1500 ms rather than 0, so each loop skips the first 1.5 seconds.
            videoView.seekTo(1500);
        }
    };

    /**
     * Reschedules itself every 6 seconds. It removes any pending copy of itself, queues seekTask
     * on the RxJava computation scheduler, then posts itself again. Playback therefore returns to
     * 1.5 s about every 6 s while the view exists.
     */
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (videoView != null) {
                videoView.removeCallbacks(this);
                Schedulers.computation().scheduleDirect(seekTask);
                videoView.postDelayed(progressTask, 6 * 1000);
            }
        }
    };

    private Runnable hideBgTask = new Runnable() {
        @Override
        public void run() {
            // Removes any other queued copy first, because both initVideo and onResume post this
            // task.
            videoView.removeCallbacks(hideBgTask);
            initBg.setVisibility(View.GONE);
        }
    };

    /**
     * Refuses video below API 23 when one dip maps to fewer than 3 px, and on API 22 devices whose
     * brand starts with "HUAWEI"; an empty brand is allowed. Example: API 21 with density 2 gives
     * 2 px, so the result is false.
     */
    private boolean canPlayVideo() {
        if (Build.VERSION.SDK_INT < 23) {
            if (DimensionUtil.dipToPx(1.0F) < 3) {
                return false;
            }
        }
        SLog.info("GuideLoginActivity", "deviceCanPlayVideo mobel %s", Build.BRAND);
        return Build.VERSION.SDK_INT != 22 || FP.isEmpty(Build.BRAND) || !Build.BRAND.startsWith("HUAWEI");
    }

    private void adjustBrightness() {
        try {
            int screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            // Maps brightness to overlay alpha as 140 + brightness × 0.3226, truncated, then
            // capped at 230. Brightness 255 gives 140 + 82 = 222; the cap only takes effect from
            // brightness 283 upward.
            int alpha = 140 + (int) (screenBrightness * 0.3226f);
            alpha = alpha > 230 ? 230 : alpha;
            bgColor.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
            SLog.info("GuideLoginActivity", "screenBrightness %d", screenBrightness);
        } catch (Settings.SettingNotFoundException e) {
            // If the setting is missing, the overlay keeps the colour it has from the layout.
            SLog.info("GuideLoginActivity", "error %s", e.getMessage());
        }
    }

    private void observeViewModel() {
        viewModel.getAuthStateLive().observe(this, getThirdPartyAuthorizeFailListener);
        viewModel.getUidLive().observe(this, getLoginSuccessListener);
        viewModel.getLoginFailLive().observe(this, getLoginFailListener);
    }

    /**
     * Stage 0 shows the loading box and any other value hides it; the value is unboxed, so it must
     * not be null.
     */
    Observer<Integer> getThirdPartyAuthorizeFailListener = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer loginStage) {
            SLog.info("GuideLoginActivity", "getThirdPartyAuthorizeFailListener %d", loginStage);
            if (loginStage == 0) {
                showLoading();
            } else {
                hideLoading();
            }
        }
    };

    /**
     * Finishes on any uid emission; the value itself is not checked.
     */
    Observer<Long> getLoginSuccessListener = new Observer<Long>() {
        @Override
        public void onChanged(@Nullable Long aLong) {
            SLog.info("GuideLoginActivity", "getLoginSuccessListener");
            finish();
        }
    };

    Observer<LoginFailEvent> getLoginFailListener = new Observer<LoginFailEvent>() {
        @Override
        public void onChanged(@Nullable LoginFailEvent loginFailEvent) {
            SLog.info("GuideLoginActivity", "getLoginFailListener");
            hideLoading();
            // The event is dereferenced, so it must not be null. Error code 1000057 gets an alert
            // dialog with the description, and every other failure gets an error toast.
            if (loginFailEvent.getErrCode() == 1000057) {
                LoginAlertDialog.showAlert(GuideLoginActivity.this, loginFailEvent.getDescription());
            } else {
                MFToast.showError(loginFailEvent.getDescription());
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            // Re-posts the cover-hiding task, because onPause made the cover visible again.
            videoView.postDelayed(hideBgTask, 500);
        }
        // A loading box still open when the activity resumes is cancelled and dropped.
        if (loadingBox != null) {
            loadingBox.cancel();
            loadingBox = null;
        }
        // Closes this screen when the view model already reports a login.
        if (viewModel.isLogin2()) {
            finish();
        }
        // Posts twice, so the keyboard is hidden two message-queue turns later, after work already
        // queued on the holder has run.
        videoHolder.post(new Runnable() {
            @Override
            public void run() {
                videoHolder.post(new Runnable() {
                    @Override
                    public void run() {
                        ImeUtil.hideIme(videoHolder);
                    }
                });
            }
        });
    }

    @Override
    public void finish() {
        SLog.info("GuideLoginActivity", "finish");
        // Dismisses the loading box before finishing, which covers both the success listener and
        // the onResume path.
        hideLoading();
        super.finish();
    }

    @Override
    protected void onPause() {
        // Stops both scheduled tasks, shows the cover image again and pauses playback; onResume
        // re-posts only the cover-hiding task.
        if (videoView != null) {
            videoView.removeCallbacks(hideBgTask);
            videoView.removeCallbacks(progressTask);
            initBg.setVisibility(View.VISIBLE);
            videoView.pause();
        }
        super.onPause();
    }

    @OnClick(R.id.login_yy)
    public void doLoginYY(View view) {
        SLog.info("GuideLoginActivity", "yy click");
        clickReport.report("yy_click");
        // A true result means the privacy dialog is showing, so the click stops here and the user
        // must tap again after accepting.
        if (checkPrivacyProtocol()) {
            return;
        }
        // Turns the fail-notification flag off before leaving for the YY login screen; onCreate
        // had turned it on.
        viewModel.setShouldNotifyFail(false);
        YYLoginActivity.start(this);
    }

    @OnClick(R.id.login_by_phone)
    public void onClick(View view) {
        SLog.info("GuideLoginActivity", "phone click");
        clickReport.report("phone_click");
        if (checkPrivacyProtocol()) {
            return;
        }
        viewModel.setShouldNotifyFail(false);
        PhoneRegisterAndLoginActivity.start(this);
    }

    @OnClick(R.id.login_qq)
    public void doLoginQQ(View view) {
        SLog.info("GuideLoginActivity", "doLoginQQ");
        clickReport.report("qq_click");
        if (checkPrivacyProtocol()) {
            return;
        }
        // QQ and WeChat check for the installed app again at click time, while Weibo calls the
        // view model without that check.
        if (!viewModel.isQQOrTimInstalled()) {
            MFToast.show("请先安装QQ");
            return;
        }
        // Platform codes passed to the view model here are 1 for QQ, 2 for WeChat and 3 for Weibo.
        viewModel.thirdPartyAuthorize(1);
        showLoading();
    }

    @OnClick(R.id.login_wb)
    public void doLoginWeibo(View view) {
        SLog.info("GuideLoginActivity", "doLoginWeibo");
        clickReport.report("weibo_click");
        if (checkPrivacyProtocol()) {
            return;
        }
        viewModel.thirdPartyAuthorize(3);
        showLoading();
    }

    @OnClick(R.id.login_wechat)
    public void doLoginWechat(View view) {
        SLog.info("GuideLoginActivity", "doLoginWechat");
        clickReport.report("wechat_click");
        if (checkPrivacyProtocol()) {
            return;
        }
        if (!viewModel.isWeChatInstalled()) {
            MFToast.show("请先安装微信");
            return;
        }
        viewModel.thirdPartyAuthorize(2);
        showLoading();
    }

    @OnClick(R.id.btn_user_protocol)
    public void toUserProtocol(View view) {
        viewModel.openUserAgreement(this);
    }

    @OnClick(R.id.btn_private_protocol)
    public void toPrivateProtocol(View view) {
        viewModel.openPrivacyPolicy(this);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    /**
     * Dismisses any existing box first, so at most one is open. The new box's timeout listener
     * hides it again.
     */
    private void showLoading() {
        SLog.info("GuideLoginActivity", "showLoading");
        if (loadingBox != null) {
            loadingBox.dismissNow();
            loadingBox = null;
        }
        loadingBox = new LoadingTipBox(this);
        loadingBox.setTipText("登录中");
        loadingBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                hideLoading();
            }
        });
        loadingBox.showWithTimeout(0L);
    }

    /**
     * Does nothing when no box is open, so finish, onDestroy, the timeout and the observers can
     * all call it.
     */
    private void hideLoading() {
        SLog.info("GuideLoginActivity", "hideLoading");
        if (loadingBox != null) {
            loadingBox.dismissNow();
            loadingBox = null;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // The view model is told of the back press before the default handling runs.
        viewModel.dispatchBackPress();
        super.onBackPressedSupport();
    }

    /**
     * Asks the permission service for storage, audio and phone-state permissions in one request.
     */
    void requestAppPermissions() {
        Transfer.getImpl(IPermission.class).requestAppPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Returns true when the privacy dialog was shown in the protocol holder. If it was not shown,
     * permissions are requested at once; otherwise they are requested from onSure after the user
     * accepts.
     */
    private boolean checkPrivacyProtocol() {
        boolean isShow = Transfer.getImpl(IUserProtocol.class).checkAndShowPrivacyDialog(R.id.user_protocol_holder, this, new IUserProtocolCallback() {
            @Override
            public void onSure() {
                requestAppPermissions();
            }
        }, false);
        if(!isShow) requestAppPermissions();
        return isShow;
    }

}
