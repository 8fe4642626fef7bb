/*
 * Image overlay for one game's download: it shows a fixed downloading image, appears when progress
 * is reported for its game id, and hides when that download ends or is cancelled. It listens to
 * download callbacks through Transfer only while attached to a window. Each callback ignores empty
 * file names and compares the name with gameId, so the name the downloader reports must equal the
 * id passed to setGameId.
 */
package com.duowan.makefriends.im.chat.ui.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.duowan.makefriends.framework.download.IPKMetaStoneCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.im.R;

public class DownloadingFilter extends AppCompatImageView implements IPKMetaStoneCallback.DownloadFileCancelCallback, IPKMetaStoneCallback.DownloadFilePostResultCallback, IPKMetaStoneCallback.DownloadFileProgressCallback {

    public DownloadingFilter(Context context) {
        this(context, null);
    }

    public DownloadingFilter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadingFilter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDefaultImage();
    }

    private void setDefaultImage() {
        setImageResource(R.drawable.im_bg_game_select_downloading);
    }

    /**
     * Must be set before any callback with a non-empty file name arrives while the view is
     * attached, since each callback calls equals on it.
     */
    private String gameId;

    public void setGameId(String id) {
        gameId = id;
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
    public void onDownloadFileProgress(String fileName, int progress) {
        if(TextUtils.isEmpty(fileName)){
            return;
        }
        // Every progress event shows the view again; the progress value is only logged.
        if(gameId.equals(fileName)){
            SLog.info("DownloadingFilter", "onDownloadFileProgress  %s", progress);
            setVisibility(VISIBLE);
        }
    }


    @Override
    public void onDownloadFilePostResult(String fileName) {
        if(TextUtils.isEmpty(fileName)){
            return;
        }
        // Completion and cancellation both hide the view, which stays hidden until the next
        // progress event for this game.
        if(gameId.equals(fileName)){
            SLog.info("DownloadingFilter", "onDownloadFilePostResult ");
            setVisibility(GONE);
        }
    }

    @Override
    public void onDownloadCnacel(String fileName) {
        if(TextUtils.isEmpty(fileName)){
            return;
        }
        if(gameId.equals(fileName)){
            SLog.info("DownloadingFilter", "onDownloadCnacel ");
            setVisibility(GONE);
        }
    }
}
