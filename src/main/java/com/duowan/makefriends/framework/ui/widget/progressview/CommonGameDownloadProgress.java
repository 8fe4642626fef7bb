/*
 * Download progress overlay tied to one game. While attached to a window it is subscribed through
 * Transfer, and each download callback is ignored unless its game id equals the one given to
 * setGameId. A progress report shows the view and passes the percentage to the ring drawn by
 * DownloadingProgressBar. A post-result hides the view and marks progress as complete, and a
 * cancel hides it.
 */
package com.duowan.makefriends.framework.ui.widget.progressview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.makefriends.framework.download.IPKMetaStoneCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;

public class CommonGameDownloadProgress extends DownloadingProgressBar implements IPKMetaStoneCallback.DownloadFileCancelCallback, IPKMetaStoneCallback.DownloadFilePostResultCallback, IPKMetaStoneCallback.DownloadFileProgressCallback {

    /**
     * Starts empty, so callbacks are ignored until setGameId is called; a null id set here would
     * make the equals checks below throw.
     */
    private String gameId = "";

    private int progress3 = 10;
    private boolean completed = false;
    private boolean cancelled = false;

    public CommonGameDownloadProgress(Context context) {
        super(context);
    }

    public CommonGameDownloadProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonGameDownloadProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getmGameId() {
        return gameId;
    }

    /**
     * Returns progress3, not the ring's value: 10 before any report, max(10, p) after a report of
     * p (4 gives 10, 60 gives 60), and 100 after the post-result. It follows the latest report, so
     * 30 arriving after 60 gives 30.
     */
    public int getProgress() {
        return progress3;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Transfer.subscribe(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Transfer.unsubscribe(this);
    }

    @Override
    public void onDownloadFileProgress(String gameId, int progress) {
        if (!this.gameId.equals(gameId)) return;
        setVisibility(View.VISIBLE);
        setProgress(progress);
        progress3 = Math.max(10, progress);
        SLog.info("CommonGameDownloadProgress", "onDownloadFileProgress progress: %d", progress);

    }

    @Override
    public void onDownloadFilePostResult(String gameId) {
        SLog.info("CommonGameDownloadProgress", "onDownloadFilePostResult gameId: %s", gameId);
        if (!this.gameId.equals(gameId)) return;
        setVisibility(View.GONE);
        progress3 = 100;
        completed = true;
    }

    @Override
    public void onDownloadCnacel(String gameId) {
        if (!this.gameId.equals(gameId)) return;
        setVisibility(View.GONE);
        cancelled = true;
    }
}
