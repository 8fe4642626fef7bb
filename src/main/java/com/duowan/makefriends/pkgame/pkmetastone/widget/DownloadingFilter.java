/*
 * An image overlay that appears while the file for one game is downloading and disappears when
 * that download finishes or is cancelled. It observes NotificationCenter only while attached to a
 * window, so events sent while detached are missed. Each callback ignores an empty incoming id and
 * compares the id with mGameId. setmGameId must run before a matching event arrives, since the
 * callbacks call equals on mGameId.
 */
package com.duowan.makefriends.pkgame.pkmetastone.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.pkgame.pkmetastone.IPKMetaStoneCallback;
import com.yy.androidlib.util.notification.NotificationCenter;

public class DownloadingFilter extends ImageView implements IPKMetaStoneCallback.DownloadFileCancelCallback, IPKMetaStoneCallback.DownloadFilePostResultCallback, IPKMetaStoneCallback.DownloadFileProgressCallback {


    private String mGameId;

    public DownloadingFilter(Context context) {
        this(context, null);
    }

    public DownloadingFilter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadingFilter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Every constructor reaches init through chaining, so the drawable is always set.
        // Visibility is left as the layout gives it.
        setImageResource(R.drawable.ww_bg_game_select_downloading);
    }


    public void setmGameId(String mGameId) {
        this.mGameId = mGameId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here is paired with removal in onDetachedFromWindow, so the view receives
        // events only while it is on screen.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onDownloadFileProgress(String gameId, int progress) {
        // Events with a null or empty id are ignored for every game.
        if (StringUtils.isNullOrEmpty(gameId)) {
            return;
        }
        // The progress value is not used. Any progress event for this game makes the overlay
        // visible.
        if (mGameId.equals(gameId)) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onDownloadFilePostResult(String gameId) {
        if (StringUtils.isNullOrEmpty(gameId)) {
            return;
        }
        // A finished download hides the overlay. The cancel callback below does the same.
        if (mGameId.equals(gameId)) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onDownloadCnacel(String gameId) {
        if (StringUtils.isNullOrEmpty(gameId)) {
            return;
        }
        if (mGameId.equals(gameId)) {
            setVisibility(GONE);
        }
    }
}
