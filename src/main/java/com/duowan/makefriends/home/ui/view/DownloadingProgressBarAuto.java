/*
 * Shows download progress for one game id by listening to progress, completion and cancel events
 * while the view is attached to a window. Each event is ignored unless a game id is set and equals
 * the event's id. Progress events show the bar and a parent that carries the block tag; completion
 * and cancel hide both. Completion also tells the optional listener, and the last progress,
 * completed and cancelled states are kept in fields.
 */
package com.duowan.makefriends.home.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.makefriends.framework.R;
import com.duowan.makefriends.framework.download.IPKMetaStoneCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.progressview.DownloadingProgressBar;
import com.duowan.makefriends.framework.util.StringUtils;

public class DownloadingProgressBarAuto extends DownloadingProgressBar implements IPKMetaStoneCallback.DownloadFileCancelCallback,
        IPKMetaStoneCallback.DownloadFilePostResultCallback, IPKMetaStoneCallback.DownloadFileProgressCallback{

    public interface DownloadStatusListener {
        void notifyDownloadCompleted(String gameId);
    }

    private String gameId;
    private DownloadStatusListener listener;
    private int progress = 0;
    private boolean completed = false;
    private boolean cancelled = false;
    /**
     * Read from resources when the view is built; a parent view whose tag equals this string is
     * shown and hidden together with the bar.
     */
    private String blockTag = getResources().getString(R.string.fw_progress_block);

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
     * Hides with GONE, so neither the bar nor a tagged parent takes layout space.
     */
    public void setShowProgress(boolean showProgress) {
        setParentVisibility(showProgress ? View.VISIBLE : View.GONE);
        setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getmGameId() {
        return gameId;
    }

    public int getProgress() {
        return progress;
    }

    public void setListener(DownloadStatusListener listener) {
        this.listener = listener;
    }

    private void setParentVisibility(int visibility) {
        // Expects the bar to have a View parent; that parent is changed only when its tag matches
        // blockTag.
        View parent = (View) getParent();
        //判断一下是否有block标示
        if (blockTag.equals(parent.getTag())) {
            parent.setVisibility(visibility);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing on attach and unsubscribing on detach means download events reach the bar
        // only while it is in a window.
        Transfer.subscribe(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Transfer.unSubscribe(this);
    }

    @Override
    public void onDownloadFileProgress(String gameId, int progress) {
        // With no game id set, every progress event is dropped before logging.
        if (StringUtils.isEmpty(this.gameId))return;
        SLog.debug(getClass().getName(), "onDownloadFileProgress gameId: %s, currentGameId: %s, progress: %d", gameId, this.gameId, progress);
        if (this.gameId.equals(gameId)) {
            setParentVisibility(View.VISIBLE);
            setVisibility(View.VISIBLE);
            setProgress(progress);
            // The stored progress has a floor of 10 while the bar draws the raw value; an event
            // with 3 draws 3 but stores 10.
            this.progress = Math.max(10, progress);
        }
    }

    @Override
    public void onDownloadFilePostResult(String gameId) {
        if (StringUtils.isEmpty(this.gameId))return;
        SLog.debug(getClass().getName(), "onDownloadFilePostResult gameId: %s", gameId);
        if (this.gameId.equals(gameId)) {
            // The listener is told before the bar hides and progress is set to 100.
            if(listener != null){
                listener.notifyDownloadCompleted(gameId);
            }

            setParentVisibility(View.GONE);
            setVisibility(View.GONE);
            progress = 100;
            completed = true;
        }
    }

    @Override
    public void onDownloadCnacel(String gameId) {
        if (StringUtils.isEmpty(this.gameId))return;
        SLog.debug(getClass().getName(), "onDownloadCnacel gameId: %s", gameId);
        if (this.gameId.equals(gameId)) {
            setParentVisibility(View.GONE);
            setVisibility(View.GONE);
            cancelled = true;
        }
    }
}
