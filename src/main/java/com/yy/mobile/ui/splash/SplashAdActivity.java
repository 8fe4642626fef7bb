/*
 * Shows a splash advert, either a still image or a local video file, over a countdown, then leaves
 * for the main screen. onCreate reads path, label, link and video flag from the Intent, wires
 * click listeners and starts a once-a-second countdown on the activity handler. For video,
 * playback starts when the surface is created and the countdown is reset from the clip length.
 * Exits go through toHome, or through splashAdToMain plus finish for a tapped link, and finish
 * releases the player and cancels the pending tick.
 */
package com.yy.mobile.ui.splash;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.statistic.StatisticManager;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager2;
import com.garvato.core.statistic.StatisticEvent;
import com.garvato.core.statistic.StatisticCore;

/**
 * SplashAd页面，负责调视频以及广告的显示，
 * 处理逻辑：
 * 1. 倒计时结束或跳过后跳转首页，再{@link #finish()}本页面；
 * 2. 若是点击链接，则带着链接跳转首页；
 */
public class SplashAdActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {
    private static final String TAG = "SplashAdActivity";

    /** 本地路径 */
    public static final String EXTRA_IMG_PATH = "EXTRA_IMG_PATH";
    /** 是否是视频 */
    public static final String EXTRA_IS_VIDEO = "EXTRA_IS_VIDEO";
    /** 广告的标记 */
    public static final String EXTRA_AD_LABEL = "EXTRA_AD_LABEL";
    /** 广告的链接，跳转使用 **/
    public static final String EXTRA_LINK_URL = "EXTRA_LINK_URL";

    public static final int INT_DELAY_SECOND = 5;

    private RecycleImageView ivBg;
    private TextView tvCountDown;
    private View layoutCountDown;
    private SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;

    private int count = INT_DELAY_SECOND;

    private String filePath;//文件路径
    private String adLabel;//广告名称
    private String linkUrl;//跳转地址

    /**
     * One tick per second: lowers count, shows it, and either reposts itself or goes home once it
     * reaches 0. Starting from 5 the screen shows 4, 3, 2, 1, 0, and home opens about five seconds
     * after startCountDown.
     */
    private Runnable TASK_COUNTDOWN = new Runnable() {
        @Override
        public void run() {
            count -= 1;
            tvCountDown.setText(String.valueOf(count));
            if (count > 0) {
                getHandler().postDelayed(TASK_COUNTDOWN, 1000);
            } else {
                toHome();
            }
        }
    };

    private RelativeLayout bgLayout;//视频后透明activity背景处理
    private boolean isPlayerVideo = false;
    /**
     * True only until the first onResume, which lets onResume tell the first showing apart from a
     * return from the background.
     */
    private boolean isCreate = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad);
        findView();
        init();
        startCountDown();
    }

    private void findView() {
        tvCountDown = (TextView) findViewById(R.id.tv_splash_ad_count_down);
        layoutCountDown = findViewById(R.id.layout_splash_ad_count);
        ivBg = findViewById(R.id.iv_splash_ad_bg);
        surfaceView = findViewById(R.id.fl_splash_video);
        bgLayout = findViewById(R.id.bg_white);
    }

    private void init() {
        filePath = getIntent().getStringExtra(EXTRA_IMG_PATH);
        adLabel = getIntent().getStringExtra(EXTRA_AD_LABEL);
        linkUrl = getIntent().getStringExtra(EXTRA_LINK_URL);
        isPlayerVideo = getIntent().getBooleanExtra(EXTRA_IS_VIDEO, false);
        Logger.info(TAG, "[splashAd] videoType: %s", isPlayerVideo);
        // An empty path leaves nothing to show, so the activity goes home at once.
        if (CollectionUtils.isEmpty(filePath)) {
            toHome();
        }
        if (layoutCountDown != null) layoutCountDown.setOnClickListener(this);
        // The advert image and video view react to taps only when a link is supplied; the skip
        // area always does.
        if (!CollectionUtils.isEmpty(linkUrl)) {
            if (ivBg != null)
                ivBg.setOnClickListener(this);

            if (surfaceView != null)
                surfaceView.setOnClickListener(this);
        }
        if (!isPlayerVideo) {
            ImageLoader.loadImage(ivBg, filePath, R.drawable.transparent);
            surfaceView.setVisibility(View.GONE);
        } else {
            ivBg.setVisibility(View.GONE);
            bgLayout.setVisibility(View.VISIBLE);
            // For video the image is hidden and playback waits for surfaceCreated, since
            // MediaPlayer needs a ready surface to display on.
            surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // 保持屏幕的常亮状态
            surfaceView.getHolder().setKeepScreenOn(true);
            surfaceView.getHolder().addCallback(this);
        }
    }

    private void playVideo() {
        mediaPlayer = new MediaPlayer(); // 创建MediaPlayer
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Logger.info(TAG, "[splashAd]play video end");
            }
        });
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare(); // 准备播放
            mediaPlayer.setDisplay(surfaceView.getHolder());
            mediaPlayer.start(); // 开始播放
            bgLayout.setVisibility(View.GONE);

            // The countdown follows the clip length in whole seconds plus one: a 7300 ms clip
            // gives 7 + 1 = 8, so the running tick shows 7 next and reaches 0 about eight seconds
            // later. Any failure in setup or playback goes home instead.
            count = mediaPlayer.getDuration()/1000 + 1;
            tvCountDown.setText(String.valueOf(count));
            Logger.info(TAG, "[splashAd]play success, setText count:%s",count);
        } catch (Throwable e) {
            Logger.error(TAG, e);
            toHome();
        }
    }

    private void startCountDown() {
        count = INT_DELAY_SECOND;
        getHandler().postDelayed(TASK_COUNTDOWN, 1000);
    }

    private void toHome() {
        //跳转首页
        try {
            Logger.info(TAG, "[splashAd]navigation to mainActivity");
            // When getNotSplash() gives a value it is handed to toLoginAndMain; otherwise plain
            // toMain is used.
            if (getNotSplash() != null) {
                NavigationUtils.toLoginAndMain(this, getNotSplash(), false);
            } else {
                NavigationUtils.toMain(this);
            }
        } catch (Exception e) {
            Logger.showToast(this, "startMainTask error:" + e);
        } finally {
            // finish runs even when navigation throws, so the splash is closed after every toHome
            // call.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate and is ignored; any later resume means the user left
        // and came back, so it goes home and reports the statistic event.
        if (isCreate) {
            isCreate = false;
        } else {
            toHome();
            StatisticManager.getInstance().getStatistic(StatisticEvent.class).report();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping playback and the tick here keeps the countdown from running in the background;
        // the return is handled in onResume.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        getHandler().removeCallbacks(TASK_COUNTDOWN);
    }

    @Override
    public void finish() {
        // Releasing the player and dropping the pending tick stops TASK_COUNTDOWN from calling
        // toHome again once the activity is finishing.
        super.finish();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        getHandler().removeCallbacks(TASK_COUNTDOWN);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_splash_ad_count) {
            Logger.info(TAG, "[splashAd]click skip count:%s",count);
            // Each tap cancels the countdown before navigating, so the tick cannot open home a
            // second time; skip and advert taps record different event ids together with the
            // advert label.
            getHandler().removeCallbacks(TASK_COUNTDOWN);
            CoreManager2.getCore(StatisticCore.class).statisticEvent(LoginUtil.getUid(), "1303", adLabel);
            toHome();
        } else if (id == R.id.fl_splash_video || id == R.id.iv_splash_ad_bg) {
            getHandler().removeCallbacks(TASK_COUNTDOWN);
            CoreManager2.getCore(StatisticCore.class).statisticEvent(LoginUtil.getUid(), "1302", adLabel);
            if (CollectionUtils.isEmpty(linkUrl)) {
                toHome();
            } else {
                Logger.info(TAG, "[splashAd]click bg linkUrl=" + linkUrl);
                // With a link the main screen is opened through splashAdToMain carrying the link,
                // and this activity finishes directly rather than through toHome.
                NavigationUtils.splashAdToMain(this, linkUrl);
                finish();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.info(TAG, "[splashAd]surfaceCreated");
        // A player is created only if none exists yet, so a further surfaceCreated does not start
        // a second one.
        if (mediaPlayer == null) {
            playVideo();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.info(TAG, "[splashAd]surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.info(TAG, "[splashAd]surfaceDestroyed");
    }
}
