/*
 * A download progress bar that follows a single game's download by listening for progress,
 * completion and cancel events delivered through Transfer. It subscribes when attached to a window
 * and unsubscribes when detached, so it only reacts while it is on screen. Each callback does
 * nothing until a gameId is set and ignores events for other game ids. A matching progress event
 * shows the bar and its tagged parent block. Completion hides both and notifies the listener, and
 * cancellation only hides them.
 */
package com.duowan.makefriends.common.provider.home.view;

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
        IPKMetaStoneCallback.DownloadFilePostResultCallback, IPKMetaStoneCallback.DownloadFileProgressCallback {

    private String gameId;
    private DownloadStatusListener listener;
    /**
     * The value getProgress reports, kept apart from the drawn progress; it stays at 0 until the
     * first matching progress event arrives.
     */
    private int progress2 = 0;

    private boolean completed = false;
    private boolean cancelled = false;
    private String blockTag;

    public DownloadingProgressBarAuto(Context context) {
        super(context);
        // Each constructor loads the tag string that marks a parent view as this bar's progress
        // block; setParentVisibility compares the parent's tag against it.
        blockTag = getResources().getString(R.string.fw_progress_block);
    }

    public DownloadingProgressBarAuto(Context context, AttributeSet attrs) {
        super(context, attrs);
        blockTag = getResources().getString(R.string.fw_progress_block);
    }

    public DownloadingProgressBarAuto(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        blockTag = getResources().getString(R.string.fw_progress_block);
    }

    /**
     * Shows or hides the bar and, when the parent carries the block tag, the parent as well, so
     * the two toggle together.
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

    /**
     * Returns progress2 rather than the value last passed to setProgress, so callers see the
     * floored or completed figure described at the progress callback.
     */
    public int getProgress() {
        return progress2;
    }

    public interface DownloadStatusListener{
        void notifyDownloadCompleted(String gameId);
    }

    public void setListener(DownloadStatusListener linster) {
        this.listener = linster;
    }

    // Only a parent tagged as the progress block follows this bar's visibility
    private void setParentVisibility(int state) {
        // Assumes the direct parent is a View; the visibility change applies only when that
        // parent's tag matches blockTag.
        View view = (View)getParent();
        if(blockTag.equals(view.getTag())) {
            view.setVisibility(state);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach tie the download callbacks to the
        // view's window lifetime.
        Transfer.subscribe(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Transfer.unSubscribe(this);
    }

    @Override
    public void onDownloadFileProgress(String gameId, int progress) {
        // With no gameId set, every event is dropped before logging or comparison.
        if(StringUtils.isEmpty(this.gameId)) {
            return;
        }
        SLog.info(getClass().getName(),"onDownloadFileProgress gameId: %s, currentGameId: %s, progress: %d", gameId, this.gameId, progress);
        if (this.gameId.equals(gameId)) {
            setParentVisibility(View.VISIBLE);
            setVisibility(View.VISIBLE);
            setProgress(progress);
            // The reported progress is never below 10, for example an event of 3 gives progress2 =
            // 10, while 40 gives 40; the bar itself still draws the raw value.
            progress2 = Math.max(10, progress);
        }

    }

    @Override
    public void onDownloadFilePostResult(String gameId) {
        if(StringUtils.isEmpty(this.gameId)) {
            return;
        }
        SLog.info(getClass().getName(),"onDownloadFilePostResult gameId: %s", gameId);
        if (this.gameId.equals(gameId)) {
            if(listener != null) {
                // The listener is told before the bar hides; progress2 then becomes 100 whatever
                // the last event said.
                listener.notifyDownloadCompleted(gameId);
            }
            setParentVisibility(View.GONE);
            setVisibility(View.GONE);
            progress2 = 100;
            completed = true;
        }
    }

    @Override
    public void onDownloadCnacel(String gameId) {
        if(StringUtils.isEmpty(this.gameId)) {
            return;
        }
        SLog.info(getClass().getName(),"onDownloadCnacel gameId: %s", gameId);
        // Cancellation hides the bar but leaves progress2 at its last value.
        if (this.gameId.equals(gameId)) {
            setParentVisibility(View.GONE);
            setVisibility(View.GONE);
            cancelled = true;
        }
    }
}
