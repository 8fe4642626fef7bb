/*
 * Full-screen player for one video URL passed in the intent. onCreate finishes at once when the
 * URL is empty; otherwise it reports an open event, starts the loading animation, creates and
 * configures the player, wires the controls and disables the config core until onDestroy.
 * Lifecycle callbacks drive playback: onResume starts, onPause pauses, onStop reports the length
 * watched since onStart, and onDestroy stops and releases the player. Player events, button clicks
 * and seek-bar drags all read and write mPlayStatus, which picks the action a click or a drop
 * takes.
 */
package com.yy.mobile.ui.moment.momentList;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginManager;
import com.yy.mobile.config.AppStorage;
import com.yy.mobile.sdkwrapper.player.PlayerEvent;
import com.yy.mobile.sdkwrapper.player.PlayerEventListener;
import com.yy.mobile.sdkwrapper.player.VideoPlayer;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.TimeFormatter;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.valid.StringValidator;
import com.garvato.core.CoreManager;
import com.garvato.core.shenqu.ShenquHelper;
import com.garvato.core.statistic.StatisticCore;

import java.io.File;

/**
 * 视频播放Activity
 * 接收 moment_video_url 与 moment_video_resid
 */
public class MomentVideoPlayActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, PlayerEventListener {

    public static final String TAG = "MomentVideoPlayActivity";
    /**
     * Values held by mPlayStatus.
     */
    public static final int PLAYING = 1;
    public static final int PAUSED = 2;
    public static final int STOPPED = 3;
    public static final int BUFFERING = 4;
    private String playUrl;

    private View mBtnLeave;
    /**
     * Duration in ms, read on each playing event and used as the seek bar maximum; it is 0 until
     * the first such event.
     */
    private int mVideoDuration;
    private TextView mRestTime;
    private TextView mPlayTime;
    private ImageView mPlayPauseBtn;
    private VideoPlayer videoPlayer;
    private SurfaceView playView;
    private View mLoadingView;
    private SeekBar mSeekBar;
    /**
     * Last position in ms reported by a progress event.
     */
    private int mCurrentTime;
    private int mPlayStatus = STOPPED;
    /**
     * True while the user drags the seek bar; progress events then leave the thumb and labels to
     * onProgressChanged.
     */
    private boolean isTracking = false;
    private int onStartTime;   //秒
    /**
     * Defaults to 0 when the extra is absent; it is reported in statisticsPlayLength and chooses
     * the reported type.
     */
    private long resid; //埋点传递参数

    /**
     * Wall-clock ms when buffering began at a param1 of 0; it is 0 while no buffering is being
     * timed.
     */
    private long mStartTime;

    private View loadLayout;
    private ImageView loadingImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_video_play);

        Intent intent = getIntent();
        playUrl = intent.getStringExtra("moment_video_url");
        resid = intent.getLongExtra("moment_video_resid",0);

        LogUtil.debug(this, "MomentVideoPlayActivity onCreate() called ,the playUrl is : " + playUrl);
        // Returning early skips all player setup, which is why onDestroy checks videoPlayer for
        // null.
        if(StringValidator.isEmpty(playUrl)){
            this.finish();
            return;
        }

        //视频播放的打开埋点
        CoreManager.getCore(StatisticCore.class).reportEvent(LoginManager.getUid(), "50501", "0010");

        playView = (SurfaceView) findViewById(R.id.moment_video_play_view);

        // 加载图片动画
        loadLayout = findViewById(R.id.moment_video_play_load_layout);
        loadingImg = (ImageView) findViewById(R.id.moment_video_play_load_img);
        loadingImg.setImageResource(R.drawable.mediavideobase_progress_drawable_new);
        // The animation starts only when the drawable is an AnimationDrawable that is not already
        // running; setVisible(true, true) restarts it from the first frame.
        if (loadingImg != null
                && loadingImg.getDrawable() != null) {
            if (loadingImg.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable img = (AnimationDrawable) loadingImg.getDrawable();
                if (!img.isRunning()) {
                    loadingImg.getDrawable().setVisible(true, true);
                    ((AnimationDrawable) loadingImg.getDrawable()).start();
                }
            }
        }


        // The SurfaceView is the render target.
        videoPlayer = VideoPlayer.FACTORY.create(this, null, playView);

        videoPlayer.init(1, LoginManager.getUid(), "10001", 0, DeviceUtils.getDeviceId(this));
        videoPlayer.setPlayerEventListener(this);
        // Only the source is set here; playback begins when onResume calls start.
        videoPlayer.setDataSource(playUrl);
        videoPlayer.enableLog(AppStorage.getInstance().getSdkDir().getAbsolutePath() + File.separator + "/sdklog", "playercore.txt");

        mBtnLeave = findViewById(R.id.btn_leave);
        mRestTime = (TextView) findViewById(R.id.rest_time);
        mPlayTime = (TextView) findViewById(R.id.play_time);
        mPlayPauseBtn = (ImageView) findViewById(R.id.iv_play);
        mSeekBar = (SeekBar) findViewById(R.id.mediacontroller_progress);
        mLoadingView = findViewById(R.id.loading_progress);

        mSeekBar.setOnSeekBarChangeListener(this);
        mBtnLeave.setOnClickListener(this);
        mPlayPauseBtn.setOnClickListener(this);

        try {
            // Disabled for the screen's lifetime and re-enabled in onDestroy; a failure is only
            // logged.
            CoreManager.getConfigCore().setEnabled(false);
        } catch (Exception e) {
            LogUtil.error(this, e);
        }

    }


    @Override
    protected void onDestroy() {
        if (videoPlayer != null) {
            // Stops and releases the player before super.onDestroy.
            videoPlayer.stop();
            videoPlayer.release();
        }
        super.onDestroy();
        try {
            CoreManager.getConfigCore().setEnabled(true);
        } catch (Exception e) {
            LogUtil.error(this, e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //播放开始统计用
        onStartTime = (int) (System.currentTimeMillis() / 1000);//获取的ms需要转换为s如下使用 stopTime-onstartTime
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.start();
        // Set to PLAYING as soon as start is called, before the player reports anything.
        mPlayStatus = PLAYING;
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.pause();
        mPlayStatus = PAUSED;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports once per onStop, so leaving and returning produces several reports.
        statisticsPlayLength();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_leave) {
            this.finish();
        } else if (id == R.id.iv_play) {
            // Uses the player's own isPlaying; every other case goes through onClickPlay, which
            // branches on mPlayStatus.
            if (videoPlayer.isPlaying()) {
                videoPlayer.pause();
                mPlayStatus = PAUSED;
            } else {
                onClickPlay();
            }
        }

    }

    @Override
    public void onPlayerEvent(PlayerEvent event) {
        if (event != null) {
            // The meanings of the codes come from the comments on each case.
            switch ((int) event.type) {
                case 1: { //播放中
                    LogUtil.debug(this, "onPlayerEvent MSG_PLAYING ");
                    // The seek bar max is in the same ms units as the progress values, which are
                    // divided by 1000 for display.
                    mVideoDuration = (int) videoPlayer.getDuration();
                    mSeekBar.setMax(mVideoDuration);
                    mPlayPauseBtn.setImageResource(R.drawable.btn_replay_pause_selector);
                    break;
                }
                case 6: //播放结束
                    LogUtil.debug(this, "onPlayerEvent MSG_PLAY_END ");
                    if (videoPlayer != null) {
                        final long lastPostion = event.param1;
                        final long totalDuration = event.param2;
                        // With a total of 30000 ms the tolerance is 5000: an end at 24000 leaves
                        // 6000, so the toast shows, while an end at 26000 leaves 4000 and no toast
                        // appears.
                        int mayBeError = endTime(totalDuration);
                        if (totalDuration - lastPostion >= mayBeError) {
                            Toast.makeText(this,"网络不给力，请重试",Toast.LENGTH_SHORT).show();
                        }
                    }
                    mPlayStatus = STOPPED;
                    mPlayPauseBtn.setImageResource(R.drawable.btn_replay_play_selector);
                    break;
                case 3: //播放进度
                    mCurrentTime = (int) videoPlayer.getCurrentPosition();
                    // param2 drives the secondary progress.
                    mSeekBar.setSecondaryProgress((int) event.param2);
                    // While dragging, the thumb is left alone so it does not jump under the user's
                    // finger.
                    if (!isTracking) {
                        mSeekBar.setProgress(mCurrentTime);
                        // With a duration of 65000 and a position of 5000, the rest label formats
                        // 60 seconds and the play label formats 5.
                        mRestTime.setText("-" + TimeFormatter.format((mVideoDuration - mCurrentTime) / 1000));
                        mPlayTime.setText(TimeFormatter.format(mCurrentTime / 1000));
                    }
                    break;
                case 7: //播放出错
                    LogUtil.debug(TAG, "play error:param1=" + event.param1 + " param2=" + event.param2);
                    mPlayPauseBtn.setImageResource(R.drawable.btn_replay_play_selector);
                    mPlayStatus = STOPPED;
                    break;
                case 4: //已暂停
                    LogUtil.debug(this, "onPlayerEvent MSG_PLAY_PAUSED ");
                    mPlayStatus = PAUSED;
                    mPlayPauseBtn.setImageResource(R.drawable.btn_replay_play_selector);
                    mLoadingView.setVisibility(View.GONE);
                    break;
                case 2: { //已停止
                    LogUtil.debug(TAG, "play stopped" + event.param1 + " param2=" + event.param2);
                    mPlayPauseBtn.setImageResource(R.drawable.btn_replay_play_selector);
                    mPlayStatus = STOPPED;
                }
                break;
                case 5: { //缓冲中
                    LogUtil.debug(this, "onPlayerEvent MSG_PLAY_BUFFERING ");
                    // A param1 of 0 starts timing only if no timing is already in progress; a
                    // param1 above 99 ends buffering and hides both loading views.
                    if (event.param1 == 0 && mStartTime == 0) {
                        mStartTime = System.currentTimeMillis();
                    } else if (event.param1 > 99) {
                        mStartTime = 0;
                        mLoadingView.setVisibility(View.GONE);
                        loadLayout.setVisibility(View.GONE);

                        if (loadingImg != null
                                && loadingImg.getDrawable() != null) {
                            if (loadingImg.getDrawable() instanceof AnimationDrawable) {
                                ((AnimationDrawable) loadingImg.getDrawable()).stop();
                            }
                        }


                    } else if (mStartTime != 0 && System.currentTimeMillis() - mStartTime >= 2000) {
                        mLoadingView.setVisibility(View.VISIBLE);

                    }
                }
                break;
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs both for user drags and for setProgress calls from progress events, so the labels
        // stay current either way.
        mRestTime.setText("-" + TimeFormatter.format((mVideoDuration - progress) / 1000));
        mPlayTime.setText(TimeFormatter.format(progress / 1000));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek happens only on release, not during the drag.
        int progress = seekBar.getProgress();

        // When offline there is no seek, but isTracking is still cleared below.
        if (checkNetToast()) {
            // After playback has ended, the source is reloaded and seeked, and the state is marked
            // PLAYING before the player confirms it.
            if (mPlayStatus == STOPPED) {
                LogUtil.debug(this, "devuser setTime time=%d ", progress);
                videoPlayer.stop();
                videoPlayer.release();
                mPlayStatus = PLAYING;
                videoPlayer.setDataSource(playUrl);
                videoPlayer.seekTo(progress);
            } else {
                // With a max of 30000, a drop at 29500 seeks to 28500; the progress > 1000 test
                // keeps the result from going negative.
                if (progress > 1000 && progress >= (seekBar.getMax() - 1000)) {//处理1s内拖动无效
                    progress = progress - 1000;
                }
                videoPlayer.seekTo(progress);
                videoPlayer.start();
                LogUtil.debug(this, "YYPlayer setTime  time=%d ", progress);
            }
        }
        isTracking = false;
    }

    /**
     * Tolerance for the early-end check: above 60000 ms it is 10000, above 10000 it is 5000,
     * otherwise 500; for example 45000 gives 5000 and 8000 gives 500.
     */
    public int endTime(long totalDuration) {
        if (totalDuration > 60000) {
            return 10000;
        } else if (totalDuration > 10000) {
            return 5000;
        } else {
            return 500;
        }
    }

    @Override
    public boolean checkNetToast() {
        // Returns network availability; the toast shows only when the activity is valid and has a
        // context.
        boolean ret = isNetworkAvailable();
        if (checkActivityValid() && (!ret) && getContext() != null) {
            Toast.makeText(getContext(), com.ixnofen.R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
        }
        return ret;
    }

    public void onClickPlay() {
        LogUtil.debug(TAG, "play mPlayStatus=" + mPlayStatus);
        if (videoPlayer != null) {
            try {
                // PLAYING pauses, STOPPED reloads the source, and PAUSED resumes; any other state,
                // such as BUFFERING, leaves the player untouched.
                if (mPlayStatus == PLAYING) {
                    videoPlayer.pause();
                    mPlayStatus = PAUSED;
                } else if (mPlayStatus == STOPPED) {
                    videoPlayer.stop();
                    videoPlayer.release();
                    videoPlayer.setDataSource(playUrl);
                    mPlayStatus = PLAYING;
                } else if (mPlayStatus == PAUSED) {
                    if (videoPlayer != null) {
                        videoPlayer.start();
                        mPlayStatus = PLAYING;
                    }
                }
            } catch (Throwable e) {
                // Any Throwable from the player is only logged, so a failed click leaves
                // mPlayStatus as it was before the call that failed.
                LogUtil.error(TAG, e);
            }
        }
    }

    private void statisticsPlayLength() {
        // Seconds, matching onStartTime.
        final int stopTime = (int) (System.currentTimeMillis() / 1000);

        String type;
        // The type is "01" when the helper returns 1 and "02" for every other value.
        if (ShenquHelper.getShenquType(resid) == 1) {
            type = "01";
        } else {
            type = "02";
        }

        LogUtil.debug(this, "statisticsPlayLength resid=" + resid + "starttime=" + onStartTime + "stopTime=" + stopTime + "type=" + type);

        final Property property = new Property();
        // The resid, the start and stop seconds and the type are all sent as strings; the length
        // itself is not computed here.
        property.putString("key1", resid + "");
        property.putString("key2", onStartTime + "");
        property.putString("key3", stopTime + "");
        property.putString("key4", type);

        CoreManager.getCore(StatisticCore.class).reportEventProperty(LoginManager.getUid(), "50404", "0001", property);
    }
}
