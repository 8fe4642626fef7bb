/*
 * Plays a tutorial video from a URL passed in the launching Intent, with a play button, replay,
 * portrait or landscape full screen, and a skip or go-game action that closes the screen and then
 * requests a game room from WerewolfModel. navigateFrom builds the Intent and onCreate reads its
 * extras, hands the URL to the player view and loads a thumbnail on a scheduler block. Clicks call
 * start, and the MediaPlayer callbacks then swap overlays: onInfo clears the loading views when
 * rendering starts and onCompletion shows replay. mStartTime, set on play or replay, is shared by
 * the click, completion and back-key handlers to report elapsed seconds. onPause stores the
 * playback position and onResume seeks back to it.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.mediaplayer.MediaPlayerSurfaceView;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.mobile.util.log.LogFacade;

public class WerewolfRookiePlayerActivity extends MakeFriendsActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, View.OnClickListener, NetworkChangeCallbacks {

    protected static final String TAG = "WerewolfRookiePlayerActivity";
    /**
     * Compared with mGameType when a room is requested; a match sends 2 as the first argument
     * instead of 1. It is public, static and not final, so other code can reassign it.
     */
    public static int ROOKIE_SPY_TYPE = 1000;
    /**
     * Set only by onConfigurationChanged and read by onClick, start and onCompletion to pick which
     * skip button and overlays to show.
     */
    protected boolean mLanscape = false;
    protected MediaPlayerSurfaceView mPlayerSurfaceView;
    protected ImageView mFullScreenBtn;
    protected View mTitle;
    protected View mGoGame;
    protected View mReplay;
    protected View mQuit;
    protected View mLoading;
    protected View mSkipBtn;
    protected View mSkipLandBtn;
    protected ImageView mPlayBtn;
    protected ImageView mVideoBg;
    protected View mReplaySegment;
    protected View mTips;

    protected View mErrorTips;
    protected View mErrorTipsText;

    protected View mVideoOveral;
    protected TextView mSubTitleTV;
    /**
     * Portrait layout params of the video view, captured when the screen turns landscape and put
     * back on return to portrait.
     */
    protected PercentRelativeLayout.LayoutParams mLayoutParams;

    /**
     * Set in onCompletion and read by onClick to choose the statistics event and whether go-game
     * shows when leaving full screen.
     */
    private boolean isCompleted;
    protected static final String GAME_TYPE = "GAME_TYPE";
    protected static final String VIDEO_URL = "VIDEO_URL";
    protected static final String SUB_TITLE = "SUB_TITLE";
    /**
     * Defaults to 2, and onCreate uses the same fallback when the extra is missing.
     */
    protected int mGameType = 2;
    private String mUrl = "";
    private String mSubTitle = "";
    /**
     * Start of playback in whole seconds since the epoch, and 0 while play has not been pressed.
     * Example: play pressed at 1000 and skip at 1045 reports 45 elapsed seconds.
     */
    private long mStartTime;

    /**
     * An empty URL is logged and nothing is launched. An exception from startActivity is logged
     * and not rethrown.
     */
    public static void navigateFrom(Context ctx, int gameType , String url , String subTitle) {
        if (FP.empty(url)) {
            LogFacade.error(TAG, "[navigateFrom] empty url, type: %d", gameType);
            return;
        }

        Intent intent = new Intent(ctx, WerewolfRookiePlayerActivity.class);
        intent.putExtra(GAME_TYPE, gameType);
        intent.putExtra(VIDEO_URL, url);
        intent.putExtra(SUB_TITLE, subTitle);
        try {
            ctx.startActivity(intent);
        }catch (Exception e){
            LogFacade.exception(TAG, "[navigateFrom]", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_media_player);

        mPlayerSurfaceView = (MediaPlayerSurfaceView) findViewById(R.id.video);
        mFullScreenBtn = (ImageView)findViewById(R.id.full_screen);
        mTitle = findViewById(R.id.title);
        mSubTitleTV = (TextView) findViewById(R.id.sub_title);
        mGoGame = findViewById(R.id.go_game);
        mSkipLandBtn = findViewById(R.id.btn_skip_land);
        mPlayBtn = (ImageView) findViewById(R.id.play_btn);
        mVideoBg = (ImageView) findViewById(R.id.video_bg);
        mTips = findViewById(R.id.tips);

        mErrorTips = findViewById(R.id.error_tips);
        mErrorTipsText = findViewById(R.id.error_tips_text);

        mVideoOveral = findViewById(R.id.video_overal);
        mQuit = findViewById(R.id.quit);
        mReplaySegment = findViewById(R.id.replay_segment);
        mReplay = findViewById(R.id.replay);
        mLoading = findViewById(R.id.loading);
        mSkipBtn = findViewById(R.id.btn_skip);

        mFullScreenBtn.setOnClickListener(this);
        mGoGame.setOnClickListener(this);
        mSkipLandBtn.setOnClickListener(this);
        mSkipBtn.setOnClickListener(this);
        mPlayBtn.setOnClickListener(this);
        mQuit.setOnClickListener(this);
        mReplay.setOnClickListener(this);
        mPlayerSurfaceView.setOnCompletionListener(this);
        mPlayerSurfaceView.setOnInfoListener(this);
        mPlayerSurfaceView.setOnErrorListener(this);

        // This choice uses only the network state; the extras are read afterwards, so the play
        // button can appear before the URL is known.
        if(NetworkUtils.isNetworkAvailable(this)) {
            showPlayBtn();
        } else {
            showNoNetworkTips();
        }

        // A launch that did not go through navigateFrom may leave mUrl or mSubTitle null.
        if (getIntent() != null) {
            mGameType = getIntent().getIntExtra(GAME_TYPE, 2);
            mUrl = getIntent().getStringExtra(VIDEO_URL);
            mSubTitle = getIntent().getStringExtra(SUB_TITLE);
        }

        mPlayerSurfaceView.setVideoURL(mUrl);
        // Build the thumbnail in the background, then show it on the UI thread
        mVideoThumbnailBlock =  VLScheduler.instance.schedule(0, 2, new VLBlock() {
            @Override
            protected void process(boolean cancel) {
                // A cancelled block skips the network fetch. onDestroy cancels this block by the
                // handle stored in mVideoThumbnailBlock.
                if (!cancel) {
                    mVideoThumbnailBitmap = mPlayerSurfaceView.createThumbnailFromNetwork();
                    VLScheduler.instance.schedule(0, 0, new VLBlock() {
                        @Override
                        protected void process(boolean cancel) {
                            // Nothing is set on the background view when no bitmap was produced.
                            if (mVideoThumbnailBitmap != null) {
                                mVideoBg.setImageBitmap(mVideoThumbnailBitmap);
                            }
                        }
                    });
                }
            }
        });

        if(!FP.empty(mSubTitle)) {
            mSubTitleTV.setVisibility(View.VISIBLE);
            mSubTitleTV.setText(mSubTitle);
        }
        LogFacade.info(TAG, "[onCreate] set url: %s", mUrl);
        // Reported once per creation with 0 elapsed seconds.
        WereWolfStatistics.reportRookieTimeEvent(0, 8, getVideoType());
    }

    /**
     * Kept in a field so onDestroy can detach and recycle it.
     */
    private Bitmap mVideoThumbnailBitmap;
    private VLBlock mVideoThumbnailBlock;
    private void showPlayBtn() {
        // The tips view is shown when the active network is not Wi-Fi.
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
        switch (view.getId()) {
            case R.id.full_screen:
                // Only the orientation is requested here. The video resize and the skip-button
                // swap happen in onConfigurationChanged when the new configuration arrives.
                if (mLanscape) {
                    mTitle.setVisibility(View.VISIBLE);
                    // On return to portrait, go-game shows only if the video has already finished.
                    mGoGame.setVisibility(isCompleted ? View.VISIBLE : View.GONE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    mTitle.setVisibility(View.GONE);
                    mGoGame.setVisibility(View.GONE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.play_btn:
                mStartTime = System.currentTimeMillis() / 1000;
                WereWolfStatistics.reportRookieTimeEvent(0, 1, getVideoType());
                start(false);
                break;
            case R.id.quit:
                finish();
                break;
            case R.id.replay:
                // start(true) leaves the loading view hidden on a replay.
                start(true);
                mStartTime = System.currentTimeMillis() / 1000;
                WereWolfStatistics.reportRookieTimeEvent(0, 5, getVideoType());
                break;
            case R.id.go_game:
            case R.id.btn_skip_land:
            case R.id.btn_skip:
                // The event code depends on state. A finished video sends one code, a video never
                // started sends another with 0 seconds, and a video left mid-play sends a third
                // with the seconds since mStartTime.
                if(isCompleted) {
                    WereWolfStatistics.reportRookieTimeEvent(0, 7, getVideoType());
                } else {
                    if(mStartTime == 0) {
                        WereWolfStatistics.reportRookieTimeEvent(0, 2, getVideoType());
                    } else {
                        WereWolfStatistics.reportRookieTimeEvent(System.currentTimeMillis() / 1000 - mStartTime, 3, getVideoType());
                    }
                }
                // The activity finishes first, and the room request runs about 100 ms later on the
                // scheduler. The block reads mGameType from the finished instance.
                finish();
                VLScheduler.instance.schedule(100, 0, new VLBlock() {
                    @Override
                    protected void process(boolean cancel) {
                        // The join-way marker is set before the request so it is in place when the
                        // request is sent.
                        WereWolfStatistics.sJoinWay = 1;
                        // Mapping: ROOKIE_SPY_TYPE sends (2, 0, 0) and type 200 sends (3, 0, 0).
                        // Any other type sends (1, mGameType, 0), so the default type 2 sends (1,
                        // 2, 0).
                        if(mGameType == ROOKIE_SPY_TYPE) {
                            WerewolfModel.instance.sendGetGameRoomFromProxy(2, 0, 0);
                        } else if(mGameType == 200){
                            WerewolfModel.instance.sendGetGameRoomFromProxy(3, 0, 0);
                        } else {
                            WerewolfModel.instance.sendGetGameRoomFromProxy(1, mGameType, 0);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Clears the play button, replay panel, overlay, thumbnail and go-game, then shows the skip
     * button that matches the current orientation.
     */
    private void start(boolean isReplay) {
        mPlayerSurfaceView.setVisibility(View.VISIBLE);
        mPlayerSurfaceView.start();
        mPlayBtn.setVisibility(View.GONE);
        mReplaySegment.setVisibility(View.GONE);
        mVideoOveral.setVisibility(View.GONE);
        mVideoBg.setVisibility(View.GONE);
        mGoGame.setVisibility(View.GONE);
        mFullScreenBtn.setVisibility(View.VISIBLE);
        mSkipBtn.setVisibility(mLanscape ? View.GONE : View.VISIBLE);
        mSkipLandBtn.setVisibility(mLanscape ? View.VISIBLE : View.GONE);
        // The loading view shows only on the first play, and onInfo hides it once the first frame
        // renders.
        if(!isReplay) {
            mLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogFacade.info(TAG,"onConfigurationChanged:%s orientation:%d",newConfig,newConfig.orientation);

        try {
            // In landscape the current params are saved before the video is stretched to match its
            // parent, so portrait can restore the original size.
            if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mLanscape = true;
                mLayoutParams = (PercentRelativeLayout.LayoutParams)mPlayerSurfaceView.getLayoutParams();
                mFullScreenBtn.setImageResource(R.drawable.ww_werewolf_play_min);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                mPlayerSurfaceView.setLayoutParams(params);
                mSkipLandBtn.setVisibility(View.VISIBLE);
                mSkipBtn.setVisibility(View.GONE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mLanscape = false;
                // The restore is skipped when no landscape switch has saved params yet.
                if(mLayoutParams != null) {
                    mPlayerSurfaceView.setLayoutParams(mLayoutParams);
                }
                mFullScreenBtn.setImageResource(R.drawable.ww_werewolf_play_max);
                mSkipLandBtn.setVisibility(View.GONE);
                mSkipBtn.setVisibility(View.VISIBLE);
                // In portrait the full-screen button shows only while playing, and go-game shows
                // whenever playback is not running.
                mFullScreenBtn.setVisibility(mPlayerSurfaceView.isPlaying() ? View.VISIBLE : View.GONE);
                mGoGame.setVisibility(mPlayerSurfaceView.isPlaying() ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            LogFacade.exception(TAG, "onConfigurationChanged error", e);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The saved game type is stored under the same key used for the Intent extra.
        super.onSaveInstanceState(outState);
        outState.putInt(GAME_TYPE, mGameType);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        isCompleted = true;
        WereWolfStatistics.reportRookieTimeEvent(System.currentTimeMillis() / 1000 - mStartTime,4, getVideoType());
        mVideoBg.setVisibility(View.GONE);
        mPlayerSurfaceView.setVisibility(View.INVISIBLE);
        mVideoOveral.setVisibility(View.VISIBLE);
        mReplaySegment.setVisibility(View.VISIBLE);
        if(!mLanscape) {
            mGoGame.setVisibility(View.VISIBLE);
            mSkipBtn.setVisibility(View.GONE);
            mFullScreenBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        LogFacade.info(TAG,"onInfo what:%d extra:%d",what,extra);
        // Returns true only for the first-rendered-frame event; every other info code is reported
        // as not handled.
        boolean ret = true;
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                mVideoBg.setVisibility(View.GONE);
                mTips.setVisibility(View.GONE);
                mVideoOveral.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                break;
            default:
                ret = false;
                break;
        }
        return ret;
    }

    @Override
    protected void onResume() {
        super.onResume();
        recovery();
    }

    /**
     * Seeks back only for a player that has already started; a saved position of -1 skips the
     * seek.
     */
    private void recovery() {
        if (mPlayerSurfaceView.isAlreadyStarted() && mCurrentPos != -1) {
            mPlayerSurfaceView.seekTo(mCurrentPos);
            mPlayerSurfaceView.start();
        }
    }

    /**
     * Playback position saved in onPause for recovery to seek back to.
     */
    protected int mCurrentPos;
    @Override
    protected void onPause() {
        super.onPause();
        mCurrentPos =mPlayerSurfaceView.getCurrentPosition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending thumbnail work so it does not run against a destroyed screen.
        VLScheduler.instance.cancel(mVideoThumbnailBlock, false);
        if (mVideoBg != null) {
            // Detaches the bitmap from the view before recycling it, so the view is not left
            // holding a recycled bitmap.
            mVideoBg.setImageBitmap(null);
        }
        if (mVideoThumbnailBitmap != null && !mVideoThumbnailBitmap.isRecycled()) {
            mVideoThumbnailBitmap.recycle();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        showNoNetworkTips();
        return true;
    }

    @Override
    public void onNetWorkStateChanged(boolean isNetworkAvailable) {
        if(isNetworkAvailable) {
            hideNoNetworkTips();
            if(mPlayerSurfaceView.isAlreadyStarted()) {
                mPlayerSurfaceView.resume();
                mPlayerSurfaceView.start();
            } else {
                showPlayBtn();
            }
        }
    }

    /**
     * Statistics video type is the game type plus one, so type 2 reports 3.
     */
    private int getVideoType() {
        return mGameType + 1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(mStartTime == 0){
                WereWolfStatistics.reportRookieTimeEvent(0, 2, getVideoType());
            } else {
                WereWolfStatistics.reportRookieTimeEvent(System.currentTimeMillis() / 1000 - mStartTime, 3, getVideoType());
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
