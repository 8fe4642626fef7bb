/*
 * Plays a tutorial video from a URL passed in the launching Intent, and switches overlay views as
 * playback starts, renders, ends, fails or the network comes back. Click handling, media player
 * callbacks and configuration changes all change visibility on the same set of views, so each
 * handler assumes the state the others left behind. A thumbnail is fetched in a scheduled block
 * and shown behind the player until the first frame renders. Skip, quit, back, replay, play and
 * start-game actions each report a statistics event, with elapsed seconds measured from mStartTime
 * when playback has begun.
 */
package com.duowan.makefriends.werewolf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.mediaplayer.MediaPlayerSurfaceView;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.mobile.util.log.LogUtil;
import com.garvato.core.CoreFacade;

/**
 * 新手教学.
 */
public class WerewolfGreenHandActivity extends MakeFriendsActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, View.OnClickListener, NetworkChangeCallbacks {
    public static final String KEY_URL = "url";
    private static final String TAG = "WerewolfGreenHandActivity";
    /**
     * Tracks the orientation last applied in onConfigurationChanged; setOrientation requests the
     * opposite one.
     */
    private boolean mLandscape = false;
    private MediaPlayerSurfaceView mPlayer;
    private View mTrainView;
    private View mSkipBtn;
    private View mLandSkipBtn;
    private ProgressBar mLoading;
    private View mErrorTip;
    private View mQuitBtn;
    private ImageView mPlayerBG;
    private ImageView mFullScreenView;
    private View mReplayView;
    private View mGameBtn;
    private View mPlayBtn;
    private View mVideoContainer;
    private View mPlayerShadow;
    private View mVideoFrame;
    /**
     * Layout params of the video container saved on entering landscape, so that returning to
     * portrait can restore the original percent-based sizing.
     */
    private PercentRelativeLayout.LayoutParams mLayoutParams;
    /**
     * Playback position saved in onPause and used by recovery to seek back on resume.
     */
    private int mCurrentPos;
    private Bitmap mVideoThumbnailBitmap;
    private VLBlock mVideoThumbnailBlock;
    /**
     * Starts empty and is replaced by the Intent extra in onCreate; it may become null if the
     * extra is absent, which FP.empty also treats as empty.
     */
    private String mUrl = "";
    /**
     * Start of the latest play or replay in epoch seconds; 0 means the video was never started,
     * which selects the zero-duration report in the exit handlers.
     */
    private long mStartTime;
    private View mNonWifiTip;
    /**
     * Set once playback completes and never reset, even on replay, so start-game reports the
     * completion event from then on.
     */
    private boolean isCompleted;

    /**
     * 跳转至新手教学页面.
     */
    public static void navigateFrom(Context context, String url) {

        // Rejects a null or empty URL before building the Intent, so the activity is never opened
        // without a video source.
        if (FP.empty(url)) {
            LogUtil.warn(TAG, "[navigateFrom] empty url");
            return;
        }

        // Any exception from startActivity is logged and swallowed, so callers never see a
        // failure.
        try {
            Intent intent = new Intent(context, WerewolfGreenHandActivity.class);
            intent.putExtra(KEY_URL, url);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.error(TAG, "[navigateFrom]", e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the current URL in the saved state under the same key used for the Intent extra.
        outState.putString(KEY_URL, mUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CoreFacade.getReport() != null) {
            CoreFacade.getReport().onActivityCreate();
        }
        setContentView(R.layout.ww_activity_green_hand);
        findAllViews();
        // All three player callbacks are delivered to this activity, which drives the overlay
        // views from them.
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnErrorListener(this);
        // Without a network the error overlay with the quit button is shown instead of the play
        // button; onNetWorkStateChanged later swaps them back.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showPlayBtn();
        } else {
            showNetworkError(false);
        }
        if (getIntent() != null) {
            mUrl = getIntent().getStringExtra(KEY_URL);
        }
        mPlayer.setVideoURL(mUrl);
        // The outer block fetches a thumbnail from the network through the player and then
        // schedules a second block that sets it on the background view. The outer block checks the
        // canceled flag, because onPause cancels it and a canceled fetch must not run.
        mVideoThumbnailBlock = VLScheduler.instance.schedule(0, 2, new VLBlock() {
            @Override
            protected void process(boolean canceled) {
                if (!canceled) {
                    mVideoThumbnailBitmap = mPlayer.createThumbnailFromNetwork();
                    VLScheduler.instance.schedule(0, 0, new VLBlock() {
                        @Override
                        protected void process(boolean canceled) {
                            if (mVideoThumbnailBitmap != null) {
                                mPlayerBG.setImageBitmap(mVideoThumbnailBitmap);
                            }
                        }
                    });
                }
            }
        });
        // An empty URL keeps the background and shadow visible and hides the play and full-screen
        // controls, since there is nothing to play.
        if (FP.empty(mUrl)) {
            showEmptyUrl();
        }
        LogUtil.info(TAG, "[onCreate] url: %s", mUrl);

        WereWolfStatistics.reportRookieTimeEvent(0, 8, 3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        recovery();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            // Saves the position before the activity leaves the foreground, so recovery can resume
            // from the same point.
            mCurrentPos = mPlayer.getCurrentPosition();
        }
        VLScheduler.instance.cancel(mVideoThumbnailBlock, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the bitmap from the view first, so the view does not try to draw it after
        // recycle.
        mPlayerBG.setImageBitmap(null);
        if (mVideoThumbnailBitmap != null && !mVideoThumbnailBitmap.isRecycled()) {
            mVideoThumbnailBitmap.recycle();
        }
    }

    private void findAllViews() {
        mSkipBtn = findViewById(R.id.btn_skip);
        mLandSkipBtn = findViewById(R.id.btn_skip_land);
        mVideoFrame = findViewById(R.id.video_frame);
        mVideoContainer = findViewById(R.id.video_container);
        mPlayer = (MediaPlayerSurfaceView) findViewById(R.id.video);
        mPlayerBG = (ImageView) findViewById(R.id.video_bg);
        mPlayerShadow = findViewById(R.id.video_shadow);
        mReplayView = findViewById(R.id.video_replay);
        mTrainView = findViewById(R.id.video_train);
        mLoading = (ProgressBar) findViewById(R.id.loading);
        mErrorTip = findViewById(R.id.error_tip);
        mQuitBtn = findViewById(R.id.quit);
        mFullScreenView = (ImageView) findViewById(R.id.full_screen_switch);
        mGameBtn = findViewById(R.id.start_game);
        mPlayBtn = findViewById(R.id.video_play);
        mNonWifiTip = findViewById(R.id.non_wifi_tip);
        mSkipBtn.setOnClickListener(this);
        mReplayView.setOnClickListener(this);
        mTrainView.setOnClickListener(this);
        mQuitBtn.setOnClickListener(this);
        mFullScreenView.setOnClickListener(this);
        mGameBtn.setOnClickListener(this);
        mLandSkipBtn.setOnClickListener(this);
        mPlayBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Skip, landscape skip and quit all leave the page. Elapsed time is reported only if
        // playback started; for example a start at 1000 s and a skip at 1045 s reports 45.
        if (id == R.id.btn_skip || id == R.id.quit || id == R.id.btn_skip_land) {
            if (mStartTime == 0) {
                WereWolfStatistics.reportRookieTimeEvent(0, 2, 3);
            } else {
                WereWolfStatistics.reportRookieTimeEvent(System.currentTimeMillis() / 1000 - mStartTime, 3, 3);
            }
            finish();
        } else if (id == R.id.video_replay) {
            // A replay restarts the timer, so later exit reports measure from the replay rather
            // than from the first play.
            mStartTime = System.currentTimeMillis() / 1000;
            WereWolfStatistics.reportRookieTimeEvent(0, 5, 3);
            play(true);
        } else if (id == R.id.video_train) {
            WereWolfStatistics.reportRookieTimeEvent(0, 6, 3);
            WebActivity.navigateFrom(this, "http://game-guide.example/a/guide/index.html");
        } else if (id == R.id.full_screen_switch) {
            setOrientation();
        } else if (id == R.id.start_game) {
            // Completion takes priority: after the video has ended, the completion event is
            // reported whatever the timer holds.
            if (isCompleted) {
                WereWolfStatistics.reportRookieTimeEvent(0, 7, 3);
            } else if (mStartTime == 0) {
                WereWolfStatistics.reportRookieTimeEvent(0, 2, 3);
            } else {
                WereWolfStatistics.reportRookieTimeEvent(System.currentTimeMillis() / 1000 - mStartTime, 3, 3);
            }

            finish();
            // The room request runs as a scheduled block after finish() rather than inline in the
            // click handler.
            VLScheduler.instance.schedule(100, 0, new VLBlock() {
                @Override
                protected void process(boolean canceled) {
                    WereWolfStatistics.sJoinWay = 1;
                    WerewolfModel.instance.sendGetGameRoomFromProxy(1, 2, 0);
                }
            });
        } else if (id == R.id.video_play) {
            mStartTime = System.currentTimeMillis() / 1000;
            WereWolfStatistics.reportRookieTimeEvent(0, 1, 3);
            play(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.info(TAG, "[onConfigurationChanged] config: %s, orientation: %d", newConfig, newConfig.orientation);
        try {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mLandscape = true;
                // The cast assumes the container's parent is a PercentRelativeLayout; a failed
                // cast lands in the catch below and only logs.
                mLayoutParams = (PercentRelativeLayout.LayoutParams) mVideoContainer.getLayoutParams();
                // Replaces the saved params with match-parent on both axes, so the video fills the
                // screen in landscape.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                mVideoContainer.setLayoutParams(layoutParams);
                mVideoFrame.setVisibility(View.GONE);
                mFullScreenView.setImageResource(R.drawable.ww_werewolf_green_hand_play_min);
                mLandSkipBtn.setVisibility(View.VISIBLE);
                mSkipBtn.setVisibility(View.GONE);
                mGameBtn.setVisibility(View.GONE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mLandscape = false;
                // The null check covers a switch to portrait before any landscape switch has saved
                // params.
                if (mLayoutParams != null) {
                    mVideoContainer.setLayoutParams(mLayoutParams);
                }
                mVideoFrame.setVisibility(View.VISIBLE);
                mFullScreenView.setImageResource(R.drawable.ww_werewolf_green_hand_play_max);
                // The full-screen toggle and the start-game button are shown on opposite
                // conditions: the toggle only while playing, the game button only while not
                // playing.
                mFullScreenView.setVisibility(mPlayer.isPlaying() ? View.VISIBLE : View.GONE);
                mLandSkipBtn.setVisibility(View.GONE);
                mSkipBtn.setVisibility(View.VISIBLE);
                int visibility = mPlayer.isPlaying() ? View.GONE : View.VISIBLE;
                mGameBtn.setVisibility(visibility);
            }
        } catch (Exception e) {
            LogUtil.error(TAG, "[onConfigurationChanged]", e);
        }
    }

    private void setOrientation() {
        // Only requests the rotation; the layout changes happen when onConfigurationChanged
        // receives the new orientation.
        setRequestedOrientation(mLandscape ?
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void showNetworkError(boolean success) {
        // The flag means the network is fine: true hides the shadow, error tip and quit button,
        // false shows them.
        int visibility = success ? View.GONE : View.VISIBLE;
        mPlayerShadow.setVisibility(visibility);
        mErrorTip.setVisibility(visibility);
        mQuitBtn.setVisibility(visibility);
    }

    private void showPlayBtn() {
        // The non-Wi-Fi tip is shown here but never hidden by this class.
        if (!NetworkUtils.isWifiActive(this)) {
            mNonWifiTip.setVisibility(View.VISIBLE);
        }
        mPlayBtn.setVisibility(View.VISIBLE);
    }

    private void showEmptyUrl() {
        mPlayerBG.setVisibility(View.VISIBLE);
        mPlayerShadow.setVisibility(View.VISIBLE);
        mPlayBtn.setVisibility(View.GONE);
        mFullScreenView.setVisibility(View.GONE);
    }

    private void play(boolean isReplay) {
        mPlayer.setVisibility(View.VISIBLE);
        mPlayer.start();
        mPlayBtn.setVisibility(View.GONE);
        mReplayView.setVisibility(View.GONE);
        mTrainView.setVisibility(View.GONE);
        mPlayerBG.setVisibility(View.GONE);
        mPlayerShadow.setVisibility(View.GONE);
        mGameBtn.setVisibility(View.GONE);
        // The loading spinner appears only on first play; onInfo hides it once video rendering
        // starts.
        if (!isReplay) {
            mLoading.setVisibility(View.VISIBLE);
        }
    }

    private void recovery() {
        // Resumes only when playback was started before; a saved position of -1 skips the seek and
        // restart.
        if (mPlayer.isAlreadyStarted() && mCurrentPos != -1) {
            mPlayer.seekTo(mCurrentPos);
            mPlayer.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        isCompleted = true;
        // Reports the seconds since the last play or replay. For example, a start at 2000 s and
        // completion at 2090 s reports 90.
        WereWolfStatistics.reportRookieTimeEvent(System.currentTimeMillis() / 1000 - mStartTime, 4, 3);
        mPlayerBG.setVisibility(View.VISIBLE);
        mPlayer.setVisibility(View.INVISIBLE);
        mPlayerShadow.setVisibility(View.VISIBLE);
        mReplayView.setVisibility(View.VISIBLE);
        mTrainView.setVisibility(View.VISIBLE);
        // In landscape the start-game button stays hidden and the full-screen toggle stays as it
        // was, so the user can still leave full screen.
        if (!mLandscape) {
            mGameBtn.setVisibility(View.VISIBLE);
            mFullScreenView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Any playback error shows the network-error overlay. Returning true marks the error
        // handled, so the media player does not also call onCompletion.
        showNetworkError(false);
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        LogUtil.info(TAG, "[onInfo] what: %d, extra: %d", what, extra);
        boolean handle;
        switch (what) {
            // The first rendered frame removes the thumbnail, shadow and spinner, and exposes the
            // full-screen toggle.
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                mPlayerBG.setVisibility(View.GONE);
                mPlayerShadow.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                mFullScreenView.setVisibility(View.VISIBLE);
                handle = true;
                break;
            default:
                handle = false;
                break;
        }
        return handle;
    }

    @Override
    public void onNetWorkStateChanged(boolean isConnected) {
        // Only a reconnect is handled. A started player is resumed and restarted; otherwise the
        // play button is shown again. A disconnect changes nothing here.
        if (isConnected) {
            showNetworkError(true);
            if (mPlayer.isAlreadyStarted()) {
                mPlayer.resume();
                mPlayer.start();
            } else {
                showPlayBtn();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports the same exit events as the skip buttons, then falls through to super so
        // the default back handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mStartTime == 0) {
                WereWolfStatistics.reportRookieTimeEvent(0, 2, 3);
            } else {
                WereWolfStatistics.reportRookieTimeEvent(System.currentTimeMillis() / 1000 - mStartTime, 3, 3);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
