// Stand-in for DanmakuFlameMaster's DanmakuView (library not served): keeps the comments and the play state; it draws no
// scrolling text (no renderer here) - the callbacks fire as the library's do.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private IDanmakus danmakus = new Danmakus();
    private boolean prepared;
    private boolean paused = true;
    private boolean drawingCache = true;
    private long startedAt;
    private long playedBeforePause;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        IDanmakus parsed = parser == null ? null : parser.getDanmakus();
        danmakus = parsed != null ? parsed : new Danmakus();
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public DanmakuContext getConfig() {
        return config;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    public boolean isDanmakuDrawingCacheEnabled() {
        return drawingCache;
    }

    public void start() {
        startedAt = SystemClock.uptimeMillis();
        playedBeforePause = 0;
        paused = false;
    }

    public void pause() {
        if (!paused) {
            playedBeforePause = getCurrentTime();
            paused = true;
        }
    }

    public void resume() {
        if (prepared && paused) {
            startedAt = SystemClock.uptimeMillis() - playedBeforePause;
            paused = false;
        }
    }

    public long getCurrentTime() {
        return paused ? playedBeforePause : SystemClock.uptimeMillis() - startedAt;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        if (danmaku == null || !prepared) {
            return;
        }
        danmakus.addItem(danmaku);
        if (callback != null && !paused) {
            callback.danmakuShown(danmaku);
        }
        invalidate();
    }

    /**
     * Gives every comment that was added, whatever the play time, while the library gives only the
     * comments on screen at the current time.
     */
    public IDanmakus getCurrentVisibleDanmakus() {
        return danmakus;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        danmakus.clear();
        prepared = false;
        paused = true;
        if (callback != null) {
            callback.drawingFinished();
        }
    }
}
