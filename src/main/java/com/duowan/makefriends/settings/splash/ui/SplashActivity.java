/*
 * Runs the launch splash screen and decides where the user goes next: home when logged in, the
 * login screen otherwise, with an optional full-screen ad shown meanwhile. onCreate first takes
 * any early exit: the crash limit, being logged in and already past the splash, or a redundant
 * launcher start. Otherwise it builds the ad view and arms finishBlock, which needs both a timer
 * run and a login result before it calls finishSplash. SplashViewModel supplies login state, the
 * ad config and navigation. launchIntent carries extras, including an ad's web url, into the home
 * intent.
 */
package com.duowan.makefriends.settings.splash.ui;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.provider.home.api.IHome;
import com.duowan.makefriends.common.provider.init.ISplashAfterFirstFrameCallback;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.kt.RunnerExKtKt;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.BootTimer;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.sdkp.crashreport.CrashReportApi;
import com.duowan.makefriends.settings.R;
import com.duowan.makefriends.settings.splash.ADConfig;
import com.duowan.makefriends.settings.splash.viewmodel.SplashViewModel;
import com.duowan.makefriends.settings.statis.SettingsStatis;
import com.silencedut.taskscheduler.TaskScheduler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SplashActivity extends FragmentActivity{

    @BindView(R.id.splash_root)
    FrameLayout mRootLayout;
    private SplashViewModel viewModel;

    private boolean hasAd = false;
    private boolean adSkipped = false;
    private boolean imageLoaded = false;
    private Runnable finishBlock;
    private ImageView adImageView;
    private Intent launchIntent;

    /**
     * Reuses the given intent or, on null, builds one aimed at this activity; NEW_TASK lets a
     * non-activity context start it.
     */
    public static void startFromPush(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, SplashActivity.class);
        }
        intent.putExtra("come_from_push_to_splash", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Captured before any branch so navigateToHome and setAdJumpUrl work on the intent that
        // started this instance; onNewIntent does not replace it.
        launchIntent = getIntent();

        BootTimer.Companion.getInstance().log("SplashActivity", "start");

        // This path sets a layout and returns without creating viewModel, so viewModel stays null
        // and onStart has to check for that.
        if (CrashReportApi.INSTANCE.isCrashLimitReached()) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.settings_prelogin_splash_activity);
            CrashTooManyChecker.INSTANCE.showIfCrashTooMany(this);
            return;
        }
        super.onCreate(savedInstanceState);
        BootTimer.Companion.getInstance().log("SplashActivity", "after onCreate");
        viewModel = ModelProvider.getModel(this, SplashViewModel.class);
        // 当App已经启动后,用户选择长停在桌面后再次打开app时
        if (viewModel.isLoggedIn() && viewModel.isSplashPassed()) {
            navigateToHome(true);
            return;
        }

        // Marked before the redundant-launch check, so even a duplicate start that finishes at
        // once counts as having passed the splash.
        viewModel.markSplashPassed();
        if (isRedundantLaunch()) {
            finish();
            return;
        }
        setContentView(R.layout.settings_prelogin_splash_activity);
        BootTimer.Companion.getInstance().log("SplashActivity", "after setContentView");

        ButterKnife.bind(this);

        // Must run after ButterKnife.bind, because showAdImage adds its view to mRootLayout.
        setupSplash();

        RunnerExKtKt.runAfterWindowDrawn(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Transfer.getDispatcher(ISplashAfterFirstFrameCallback.class).onSplashAfterFirstFrame();
                return Unit.INSTANCE;
            }
        });
        // Logged in with no ad: leave at once; finishSplash also removes the timer that
        // scheduleFinish just posted.
        if (viewModel.isLoggedIn() && !hasAd) {
            finishSplash(true);
            return;
        }
        // Without an ad, the first login result ends the splash; with an ad, it is one of the two
        // runs finishBlock needs, the other being the timer.
        Transfer.getImpl(ILogin.class).getLoginResultListener().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLogin) {
                BootTimer.Companion.getInstance().log("SplashActivity", "getLoginResultListener");
                if (!hasAd) {
                    finishSplash(viewModel.isLoggedIn());
                } else {
                    if (null != finishBlock) {
                        finishBlock.run();
                    }
                }
            }
        });
        BootTimer.Companion.getInstance().log("SplashActivity", "end");
    }

    /**
     * Builds the home intent and copies the launch extras and data into it, so a push payload or
     * the ad's web_url reaches the home screen, then finishes the splash.
     */
    private void navigateToHome(boolean bringToFront) {
        Intent intent = viewModel.newHomeIntent(this);
        if (launchIntent != null) {
            Bundle extras = launchIntent.getExtras();
            if (extras != null) {
                intent.putExtras(extras);
            }
            intent.setData(launchIntent.getData());
        }
        if (bringToFront) {
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        }
        viewModel.openHome(SplashActivity.this, intent);
        finish();
    }

    private void setupSplash() {
        checkAdConfig();
        scheduleFinish();
    }

    /**
     * hasAd becomes true only for a config with a non-empty imgUrl; a null config leaves it false.
     */
    private void checkAdConfig() {
        ADConfig config = viewModel.getAdConfig2();
        if (config != null) {
            hasAd = !TextUtils.isEmpty(config.imgUrl);
            if (hasAd) {
                showAdImage(config.imgUrl);
            }
        }
    }

    private void scheduleFinish() {
        // showAdImage sets imageLoaded and adImageView synchronously, so any ad shown by
        // checkAdConfig gets this click handler.
        if (hasAd && !adSkipped && imageLoaded && adImageView != null) {
            adImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleAdClick();
                }
            });
        }

        // Runs only on its second call: after the delay and after the login result
        finishBlock = new Runnable() {
            private int runCount = 0;

            @Override
            public void run() {
                SLog.info("SplashActivity","mFinishBlock run");
                if (++runCount < 2) {
                    return;
                }
                finishSplash(viewModel.isLoggedIn());
            }
        };
        // Delay in seconds, 1 by default. An ad config with an image and timeout >= 0 replaces it:
        // timeout 3 posts the block after 3000 ms, while timeout -1 keeps 1000 ms.
        int delayTime = 1;
        ADConfig config = viewModel.getAdConfig2();
        if (config != null && !StringUtils.isEmpty(config.imgUrl)) {
            if (config.timeout >= 0) {
                delayTime = config.timeout;
            }
            SLog.info("SplashActivity", "Ad show timeout = " + delayTime);
        }
        TaskScheduler.runOnUIThread(finishBlock, 1000 * delayTime);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // viewModel is null after the crash-limit path; a back press reported by the login screen
        // finishes the splash when it becomes visible again.
        if (null != viewModel && viewModel.isBackPressed()) {
            finish();
            return;
        }
    }

    /**
     * Cancels the pending timer run first, so the block cannot navigate a second time after this
     * call.
     */
    private void finishSplash(boolean isLogined) {
        if (null != finishBlock) {
            TaskScheduler.removeUICallback(finishBlock);
        }
        if (isLogined) {
            navigateToHome(false);
        } else {
            SLog.info("SplashActivity", "finishSplash %b", isLogined);
            viewModel.showLogin(this);
        }
    }

    /**
     * The view goes in at index 0, beneath the layout's existing children. imageLoaded is set once
     * the load is requested, not when it completes.
     */
    private void showAdImage(final String url) {
        adImageView = new ImageView(this);
        adImageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mRootLayout.addView(adImageView, 0);
        Images.with(this).load(url).into(adImageView);
        imageLoaded = true;
        SettingsStatis.getInstance(AppContext.instance.getContext()).getSplashReport().report("show");
        SLog.info("SplashActivity","Load ad image success!");
    }

    /**
     * Acts on config.action. Action 1 stores actionParams as a web url jump. Action 2 needs
     * exactly three comma-separated values and then goes home at once. Any other value, or a
     * failure logged in the catch, returns false.
     */
    private boolean handleAdClick() {
        ADConfig config = viewModel.getAdConfig2();
        if (config == null) {
            return false;
        }
        try {
            switch (config.action) {
                case 1:
                    // open a web url
                    if (StringUtils.isEmpty(config.actionParams)) {
                        return false;
                    }

                    setAdJumpUrl(config.actionParams);

                    // Logged in: go home now with the url in the copied extras and drop the timer;
                    // otherwise the splash flow goes on and the extras wait on launchIntent.
                    if (viewModel.isLoggedIn()) {
                        navigateToHome(false);
                        TaskScheduler.removeUICallback(finishBlock);
                    }
                    return true;
                case 2:
                    // expects three comma separated parameters
                    if (StringUtils.isEmpty(config.actionParams)) {
                        return false;
                    }
                    String[] datas = config.actionParams.split(",");
                    // For example "a,b,c" passes, while "a,b" or "a,b,c,d" returns false.
                    if (datas.length != 3) {
                        return false;
                    }
                    TaskScheduler.removeUICallback(finishBlock);
                    // goToHome passes no intent, so launch extras are not forwarded on this path.
                    goToHome();
                    finish();
                    return true;
                default:
                    break;
            }
        } catch (Exception e) {
            SLog.error("SplashActivity", "onAdImageViewClick:  ", e);
        }
        return false;
    }

    /**
     * True only when this activity is not its task's root and was started by a launcher MAIN
     * intent not tagged "push" in intent_from; a pushed start is kept.
     */
    private boolean isRedundantLaunch() {
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            String tag = intent.getStringExtra("intent_from");
            SLog.info("SplashActivity", "isCoverInstallOpen from tag:%s", tag);
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)
                        && !"push".equals(tag)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only updates getIntent(); launchIntent keeps the intent seen in onCreate.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    public void goToHome(){
        Transfer.getImpl(IHome.class).toHomeActivity(SplashActivity.this);
    }

    /**
     * Creates launchIntent if missing. It writes jumpType 2 and web_url and reports a click only
     * when no non-zero jumpType is already present, so an existing jump target wins.
     */
    private void setAdJumpUrl(String url) {
        if (launchIntent == null) {
            launchIntent = new Intent();
        }
        if (launchIntent.getIntExtra("jumpType", 0) == 0) {
            SettingsStatis.getInstance(AppContext.instance.getContext()).getSplashReport().report("click");
            launchIntent.putExtra("jumpType", 2);
            launchIntent.putExtra("web_url", url);
        }
    }


}
