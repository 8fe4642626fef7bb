/*
 * A progress ring that updates itself from download notifications for one game id while attached
 * to a window. Progress events show it and set the arc. Finish and cancel events hide it. The last
 * progress value and a finished flag are kept for callers to read. Events are ignored while no
 * game id is set or when the id differs.
 */
package com.duowan.makefriends.pkgame.pkmetastone.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.pkgame.pkmetastone.IPKMetaStoneCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

public class DownloadingProgressBarAuto extends DownloadingProgressBar implements IPKMetaStoneCallback.DownloadFileCancelCallback, IPKMetaStoneCallback.DownloadFilePostResultCallback, IPKMetaStoneCallback.DownloadFileProgressCallback {

    private String mGameId;
    /**
     * Mirrors the last accepted progress, and is set to 100 on finish.
     */
    private int mProgress = 0;
    /**
     * Set on finish and never reset in this class, so isFinish stays true even if the same id
     * later reports progress.
     */
    private boolean mIsFinish = false;
    /**
     * Set on cancel and, like mIsFinish, never reset here.
     */
    private boolean mIsCancel = false;
    public DownloadingProgressBarAuto(Context context) {
        super(context);
    }

    public DownloadingProgressBarAuto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadingProgressBarAuto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Until a non-empty id is set, every download event is ignored.
     */
    public void setGameId(String gameId){
        mGameId = gameId;
    }

    public String getmGameId() {
        return mGameId;
    }

    public int getProgress() {
        return mProgress;
    }

    public boolean isFinish() {
        return mIsFinish;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogFacade.debug(this, "onAttachedToWindow");
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onDownloadFileProgress(String gameId, int progress) {
        LogFacade.debug(this, "onDownloadFileProgress gameId: %s, currentGameId: %s, progress: %d", gameId, mGameId, progress);
        // The guard checks mGameId itself for null or empty, so events arriving before setGameId
        // do nothing.
        if(StringUtils.isNullOrEmpty(mGameId) || !mGameId.equals(gameId)){
            return;
        }
        setVisibility(VISIBLE);
        // setProgress drops values outside 0..100, but mProgress below records them anyway. For
        // example, 120 leaves the arc unchanged while getProgress returns 120.
        setProgress(progress);
        mProgress = progress;
    }

    @Override
    public void onDownloadFilePostResult(String gameId) {
        LogFacade.debug(this, "onDownloadFilePostResult gameId: %s", gameId);
        if(StringUtils.isNullOrEmpty(mGameId) || !mGameId.equals(gameId)){
            return;
        }
        setVisibility(GONE);
        // Progress reads 100 after finishing even though the bar is hidden.
        mProgress = 100;
        mIsFinish = true;
    }

    @Override
    public void onDownloadCnacel(String gameId) {
        if(StringUtils.isNullOrEmpty(mGameId) || !mGameId.equals(gameId)){
            return;
        }
        // Cancelling hides the bar but leaves mProgress at its last value.
        setVisibility(GONE);
        mIsCancel = true;
    }

}
