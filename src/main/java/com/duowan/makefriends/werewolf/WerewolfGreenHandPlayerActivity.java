/*
 * Plays a rookie guide video from a fixed URL in a screen that first shows a play button, a
 * mobile-data tip or a no-network error, depending on connectivity. Clicks toggle orientation,
 * start or replay the video, open a guide web page, or close the screen and request a game room of
 * mGameType. Each of these actions reports a rookie time event, often with the seconds elapsed
 * since mStartTime. MediaPlayer callbacks switch the overlays: the first rendered frame hides
 * loading, completion shows the replay segment, and errors show the error tips. The position saved
 * in onPause is restored in onResume, and a network reconnect resumes playback or offers the play
 * button again.
 */
package com.duowan.makefriends.werewolf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.mediaplayer.MediaPlayerSurfaceView;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;

public class WerewolfGreenHandPlayerActivity extends MakeFriendsActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener, NetworkChangeCallbacks {

    protected static final String TAG = "WerewolfGreenHandPlayerActivity";

    protected static final String GAME_TYPE = "GAME_TYPE";
    protected static final String URL = "http://media.example/werewolf_green_new_v3_300.mp4";
    protected static final String HTTP_LANGRENSHA_YY_COM_A_GUIDE_INDEX_HTML = "http://guide.example/a/guide/index.html";

    protected MediaPlayerSurfaceView mPlayerSurfaceView;
    protected ImageView mFullScreenBtn;
    protected ImageView mTitle;
    protected View mGoGame;
    protected View mGoGameLand;
    protected ImageView mPlayBtn;
    protected View mVideoBg;
    protected View mTips;
    protected View mErrorTips;
    protected View mErrorTipsText;
    protected View mVideoOveral;
    protected View mQuit;
    protected View mReplaySegment;
    protected View mReplay;
    protected View mGreenHandTrain;
    protected View mLoading;

    /**
     * Mirrors the orientation last applied in onConfigurationChanged; the full screen click reads
     * it to pick which orientation to request next.
     */
    protected boolean mLanscape = false;
    /**
     * Portrait layout params captured on entering landscape and put back on return to portrait;
     * null until the first landscape change.
     */
    protected PercentRelativeLayout.LayoutParams mLayoutParams;
    /**
     * Playback position captured in onPause; recovery skips the seek when it is -1.
     */
    protected int mCurrentPos;
    /**
     * Playback start in whole seconds; it stays 0 until play or replay is clicked, which go_game
     * uses to tell that the video never started.
     */
    private long mStartTime;
    /**
     * Set only by onCompletion and never reset in this class, so a replay after completion still
     * counts as completed.
     */
    private boolean isCompleted;
    /**
     * Default game type, used when the launching intent carries no GAME_TYPE extra.
     */
    protected int mGameType = 2;

    /**
     * Any exception from startActivity is swallowed, so the caller gets no sign that the launch
     * failed.
     */
    public static void navigateFrom(Context context, int gameType) {
        Intent intent = new Intent(context, WerewolfGreenHandPlayerActivity.class);
        intent.putExtra(GAME_TYPE, gameType);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            //do nothing
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        mPlayerSurfaceView = (MediaPlayerSurfaceView) findViewById(R.id.video);
        mFullScreenBtn = (ImageView) findViewById(R.id.full_screen);
        mTitle = (ImageView) findViewById(R.id.title);
        mGoGame = findViewById(R.id.go_game);
        mGoGameLand = findViewById(R.id.go_game_land);
        mPlayBtn = (ImageView) findViewById(R.id.play_btn);
        mVideoBg = findViewById(R.id.video_bg);
        mTips = findViewById(R.id.tips);
        mErrorTips = findViewById(R.id.error_tips);
        mErrorTipsText = findViewById(R.id.error_tips_text);
        mVideoOveral = findViewById(R.id.video_overal);
        mQuit = findViewById(R.id.quit);
        mReplaySegment = findViewById(R.id.replay_segment);
        mReplay = findViewById(R.id.replay);
        mGreenHandTrain = findViewById(R.id.green_hand_train);
        mLoading = findViewById(R.id.loading);

        mFullScreenBtn.setOnClickListener(this);
        mGoGame.setOnClickListener(this);
        mGoGameLand.setOnClickListener(this);
        mPlayBtn.setOnClickListener(this);
        mQuit.setOnClickListener(this);
        mReplay.setOnClickListener(this);
        mGreenHandTrain.setOnClickListener(this);

        // Only the source is set here; playback begins when play is clicked.
        mPlayerSurfaceView.setVideoURL(URL);
        mPlayerSurfaceView.setOnCompletionListener(this);
        mPlayerSurfaceView.setOnInfoListener(this);
        mPlayerSurfaceView.setOnErrorListener(this);

        // Connectivity at creation decides whether the play button or the error tips with quit are
        // shown first.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showPlayBtn();
        } else {
            showNoNetworkTips();
        }

        if (getIntent() != null) {
            // The fallback 2 matches the field default, so a missing extra leaves the game type
            // unchanged.
            mGameType = getIntent().getIntExtra(GAME_TYPE, 2);
        }

        // Reports event code 8 with zero duration on opening, then tells the model the guide video
        // was watched.
        WereWolfStatistics.reportRookieTimeEvent(0, 8);
        WerewolfModel.instance.watchGreenHandVideo();
    }

    private void showPlayBtn() {
        // The data-usage tip appears only when Wi-Fi is not active, for example on mobile data.
        if (!NetworkUtils.isWifiActive(this)) {
            mTips.setVisibility(View.VISIBLE);
        }
        mPlayBtn.setVisibility(View.VISIBLE);
    }

    private void showNoNetworkTips() {
        mErrorTips.setVisibility(View.VISIBLE);
        mErrorTipsText.setVisibility(View.VISIBLE);
        mQuit.setVisibility(View.VISIBLE);
    }

    private void hideNoNetworkTips() {
        mErrorTips.setVisibility(View.GONE);
        mErrorTipsText.setVisibility(View.GONE);
        mQuit.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        if (resId == R.id.full_screen) {
            // Only the orientation is requested here; resizing the player and swapping the icon
            // happen in onConfigurationChanged once the system applies it.
            if (mLanscape) {
                mTitle.setVisibility(View.VISIBLE);
                mGoGame.setVisibility(View.VISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                mTitle.setVisibility(View.GONE);
                mGoGame.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (resId == R.id.play_btn) {
            // Integer division turns milliseconds into whole seconds, the same unit as the elapsed
            // values reported later.
            mStartTime = System.currentTimeMillis()/1000;
            WereWolfStatistics.reportRookieTimeEvent(0, 1);
            start(false);
        } else if (resId == R.id.quit) {
            finish();
        } else if (resId == R.id.replay) {
            // start(true) skips the loading spinner on replay.
            start(true);
            mStartTime = System.currentTimeMillis()/1000;
            WereWolfStatistics.reportRookieTimeEvent(0, 5);
        } else if (resId == R.id.green_hand_train) {
            WereWolfStatistics.reportRookieTimeEvent(0, 6);
            WebActivity.navigateFrom(this, HTTP_LANGRENSHA_YY_COM_A_GUIDE_INDEX_HTML);
        } else if (resId == R.id.go_game) {
            // Leaving after completion reports code 7, leaving before any play reports 2, and
            // otherwise code 3 carries the seconds watched, e.g. clicked 95 s after play gives 95.
            if (isCompleted) {
                WereWolfStatistics.reportRookieTimeEvent(0, 7);
            } else if (mStartTime == 0) {
                WereWolfStatistics.reportRookieTimeEvent(0, 2);
            } else {
                WereWolfStatistics.reportRookieTimeEvent(System.currentTimeMillis()/1000 - mStartTime, 3);
            }
            // The activity finishes first, and the room request then goes through the model
            // singleton rather than through this screen.
            finish();
            WerewolfModel.instance.sendGetGameRoom(mGameType);
        } else if (resId == R.id.go_game_land) {
            if (isCompleted) {
                WereWolfStatistics.reportRookieTimeEvent(System.currentTimeMillis()/1000 - mStartTime, 3);
            } else {
                WereWolfStatistics.reportRookieTimeEvent(0, 7);
            }
            finish();
            WerewolfModel.instance.sendGetGameRoom(mGameType);
        }
    }

    /**
     * Makes the player visible and starts it while hiding play, replay and background overlays;
     * the spinner shown on first play stays until onInfo sees rendering start.
     */
    private void start(boolean replay) {
        mPlayerSurfaceView.setVisibility(View.VISIBLE);
        mPlayerSurfaceView.start();
        mPlayBtn.setVisibility(View.GONE);
        mReplaySegment.setVisibility(View.GONE);
        mVideoOveral.setVisibility(View.GONE);
        mVideoBg.setVisibility(View.GONE);
        if (!replay) {
            mLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MLog.info(TAG, "onConfigurationChanged:%s orientation:%d", newConfig, newConfig.orientation);
        try {
            // Landscape replaces the player params with match-parent centred ones and shows the
            // landscape go-game button; portrait restores the saved params and hides it.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mLanscape = true;
                // The cast expects the player inside a PercentRelativeLayout; a failure here is
                // caught and logged by the handler below.
                mLayoutParams = (PercentRelativeLayout.LayoutParams) mPlayerSurfaceView
                        .getLayoutParams();
                mFullScreenBtn.setImageResource(R.drawable.werewolf_play_min);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                mPlayerSurfaceView.setLayoutParams(params);
                mGoGameLand.setVisibility(View.VISIBLE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mLanscape = false;
                // Null when the screen has not yet been in landscape, so the player keeps its
                // current params.
                if (mLayoutParams != null) {
                    mPlayerSurfaceView.setLayoutParams(mLayoutParams);
                }
                mFullScreenBtn.setImageResource(R.drawable.werewolf_play_max);
                mGoGameLand.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            MLog.error(TAG, "onConfigurationChanged error", e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the game type under the same key used for the intent extra.
        outState.putInt(GAME_TYPE, mGameType);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        isCompleted = true;
        // Reports code 4 with the seconds since mStartTime, then hides the player and shows the
        // overlay with the replay controls.
        WereWolfStatistics.reportRookieTimeEvent(System.currentTimeMillis()/1000 - mStartTime, 4);
        mVideoBg.setVisibility(View.GONE);
        mPlayerSurfaceView.setVisibility(View.INVISIBLE);
        mVideoOveral.setVisibility(View.VISIBLE);
        mReplaySegment.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        MLog.info(TAG, "onInfo what:%d extra:%d", what, extra);
        // The first rendered frame clears background, data tip, overlay and spinner; returning
        // true marks the info as handled, and other info codes return false.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            mVideoBg.setVisibility(View.GONE);
            mTips.setVisibility(View.GONE);
            mVideoOveral.setVisibility(View.GONE);
            mLoading.setVisibility(View.GONE);
            return true;
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        recovery();
    }

    private void recovery() {
        // Acts only once the player has been started, so resuming before the first play does not
        // begin playback.
        if (mPlayerSurfaceView.isAlreadyStarted() && mCurrentPos != -1) {
            mPlayerSurfaceView.seekTo(mCurrentPos);
            mPlayerSurfaceView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Captured so the next onResume can seek back to where playback stopped.
        mCurrentPos = mPlayerSurfaceView.getCurrentPosition();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Any player error is shown as the no-network tips with a quit button; returning true
        // tells MediaPlayer the error was handled, so the completion listener is not called.
        showNoNetworkTips();
        return true;
    }

    @Override
    public void onNetWorkStateChanged(boolean connected) {
        // Disconnects are ignored here; on reconnect the error tips are hidden and a started
        // player resumes, otherwise the play button is offered again.
        if (connected) {
            hideNoNetworkTips();
            if (mPlayerSurfaceView.isAlreadyStarted()) {
                mPlayerSurfaceView.resume();
                mPlayerSurfaceView.start();
            } else {
                showPlayBtn();
            }
        }
    }
}
