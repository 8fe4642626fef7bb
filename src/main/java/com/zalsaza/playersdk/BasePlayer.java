/*
 * Wraps a native media player core in an Android video player that handles surface callbacks,
 * deferred playback, sizing of the video view, local caching and playback statistics. Callers hand
 * it surfaces and URLs or video ids. Core events arrive on a Handler (PlayerHandler), which
 * recomputes the layout through a VideoSizeListener and passes state changes to an
 * OnMessageListener through one shared MessageInfo. The same handler feeds three helpers,
 * StartStatistics, BufferStatistics and StopStatistics. Once initPlayerStatistics has run, these
 * helpers report start, buffering, seek and stop records through a static StatisAPI. A surface is
 * needed before video playback can start, and releasePlayer tears down both the core and the
 * worker thread.
 */
package com.zalsaza.playersdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Surface;
import android.view.View;

import com.privonix.smartdns.bih;
import com.zalsaza.playersdk.log.PlayerLog;
import com.zalsaza.playersdk.manager.CacheManager;
import com.zalsaza.playersdk.manager.PlayUrlFetcher;
import com.zalsaza.playersdk.model.PlayerStatisticsInfo;
import com.zalsaza.playersdk.utils.StatisticsUtil;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiidostatis.api.StatisOption;
import com.yy.hiidostatis.defs.StatisAPI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.media.playercore.EventHandler;
import org.media.playercore.HWDecoderUtil;
import org.media.playercore.IVideoPlayer;
import org.media.playercore.LibVLC;
import org.media.playercore.LibVlcUtil;
import org.media.playercore.TrackInfo;

/**
 * Lifecycle: build it with an Activity, register listeners, then let surfaceCreated create the
 * core player. playUrl, playM3u8 or playWithProtocol start playback, and releasePlayer frees
 * everything. Player creation, URL switching and release all lock BasePlayer.class, so the lock is
 * shared by every instance in the process.
 */
public class BasePlayer implements IVideoPlayer {

    public static final String TAG = "PlayerBase";
    public static final String VERSION = "1.9.2";

    /**
     * Message types placed in MessageInfo.type before the OnMessageListener is called. The handler
     * picks one of these values for each core event it forwards.
     */
    public static final int MSG_PLAYING = 1;
    public static final int MSG_PLAY_STOPPED = 2;
    public static final int MSG_PLAY_TIME_CHANGED = 3;
    public static final int MSG_PLAY_PAUSED = 4;
    public static final int MSG_PLAY_BUFFERING = 5;
    public static final int MSG_PLAY_END = 6;
    public static final int MSG_PLAY_ERROR = 7;
    public static final int MSG_PLAY_HARDDECODERERROR = 8;
    public static final int MSG_VIDEO_SIZE_UPLOAD = 9;
    public static final int MSG_CACHE_EVENT = 10;
    public static final int MSG_VIDEO_REAL_SIZE = 11;


    /**
     * Display modes stored in mCurrentSize. SURFACE_FULL is not laid out directly: when the layout
     * is computed it becomes SURFACE_HORIZONTAL or SURFACE_VERTICAL, depending on mHorizontal and
     * the display aspect ratio.
     */
    public static final int SURFACE_BEST_FIT = 0;
    public static final int SURFACE_HORIZONTAL = 1;
    public static final int SURFACE_VERTICAL = 2;
    public static final int SURFACE_FULL_SCREEN = 3;
    /**
     * Cache modes for setCacheMode. The core itself is only given CACHE_OFF, CACHE_ON or the raw
     * mode value. With CACHE_AUTO, this class also manages a CacheManager that may replace the URL
     * with a local copy.
     */
    public static final int CACHE_OFF = 0;
    public static final int CACHE_ON = 2;
    public static final int CACHE_AUTO = 3;
    public static final int CACHE_DEFAULT = CACHE_AUTO;
    public static final int STATE_IDLE = 0;
    protected static final int SURFACE_ORIGINAL = 6;
    public static final int SURFACE_FULL = 7;
    /**
     * Indexed by message type. Only entries 0 to 8 exist, so MSG_VIDEO_SIZE_UPLOAD,
     * MSG_CACHE_EVENT and MSG_VIDEO_REAL_SIZE have no name here.
     */
    public static final String[] MSG_NAMES =
    {
            "",
            "MSG_PLAYING",
            "MSG_PLAY_STOPPED",
            "MSG_PLAY_TIME_CHANGED",
            "MSG_PLAY_PAUSED",
            "MSG_PLAY_BUFFERING",
            "MSG_PLAY_END",
            "MSG_PLAY_ERROR",
            "MSG_PLAY_HARDDECODERERROR"
    };

    /**
     * A single instance (messageInfo) is reused for every notification. Each event sets only the
     * fields it needs, so a field such as param1 or bundle keeps its value from an earlier event.
     * A listener that keeps data must copy it during handleMsg.
     */
    public class MessageInfo {
        public int type;
        public long param1;
        public long param2;
        public String text;
        public Bundle bundle;
    }
    public interface OnMessageListener {
        void handleMsg(MessageInfo info);
    }

    private OnMessageListener msgListener = null;
    MessageInfo messageInfo = new MessageInfo();
    private SharedPreferences mPreferences;
    private Activity m_context;
    private int mSurfaceWidth = 0;
    private int mSurfaceHeight = 0;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mSarDen;
    private int mSarNum;
    private int mVideoVisibleHeight;
    private int mVideoVisibleWidth;
    /**
     * A null value means no video surface is present. playUrl then stores the URL and waits for
     * surfaceCreated, unless the caller asked for audio only.
     */
    private Surface mBaseSurface = null;
    private boolean fgUseHttpDns = true;
    private LibVLC libvlc = null;
    private int format = 0;
    /**
     * mPlayingUrl holds the URL the caller asked for. mUpdateMediaUrl is the URL actually sent to
     * the core, and it may carry a traceid parameter or point to a cached local file.
     */
    private String mPlayingUrl = "";
    public int mCurrentSize = 0;
    /**
     * Set by resetSurfaceView. The next surfaceChanged sends the new size as MSG_VIDEO_REAL_SIZE,
     * surfaceDestroyed keeps mBaseSurface, and setSurfaceLayout holds back MSG_VIDEO_SIZE_UPLOAD.
     */
    private boolean resetSufaceView = false;

    /**
     * When true and the mode is SURFACE_VERTICAL or SURFACE_FULL, internalPlayUrl turns on the
     * core's filter with a 90 degree rotation. The layout code then swaps the stored surface width
     * and height for full mode.
     */
    private boolean m_needrotate = true;
    public boolean mHorizontal = false;
    private boolean viewscale = false;
    /**
     * The negative codes below are private Handler message "what" values, each checked before the
     * core event switch. SURFACE_LAYOUT is instead matched against the "event" integer in the
     * message bundle.
     */
    private static final int SURFACE_LAYOUT = 3;    // event code notifying that the surface layout changed
    private static final int SendVideoRealSize = -2;
    private static final int VideoSizeChanged = -1;
    private static final int SURFACE_16_9 = 4;
    private static final int SURFACE_4_3 = 5;
    private static final int SURFACE_FILL = 3;
    private static final int SURFACE_FIT_VERTICAL = 2;
    private static final int SURFACE_FIT_HORIZONTAL = 1;
    private VideoSizeListener m_update;
    /**
     * Set when playUrl is called before a surface exists. surfaceCreated then replays mPlayingUrl
     * and clears the flag.
     */
    private boolean mShouldPlayWhenReady = false;
    /**
     * Passed to the core only in createPlayer, so a change takes effect when the player is next
     * created.
     */
    private int mNetworkCaching = 1500;
    private String appid;
    private String traceId;

    private CacheManager mCacheManager = null;
    private int mCacheMode = CACHE_DEFAULT;

    /**
     * Set by surfaceDestroyed and cleared once internalPlayUrl has handed a URL to the core. play,
     * playId and eventHardwareAccelerationError use it to tell whether video output is still
     * possible.
     */
    private boolean m_surfacedestroyed = false;
    private long bufferingCost = 0;
    private boolean isPlayEnd = false;

    private Map<String, Object> stats = new HashMap<String, Object>();
    private boolean hasVideoSizeFound = false;
    private int statisticMode = 0;

    private boolean mNotDirectRendering = false;
    private boolean mScaleEnable = false;
    /**
     * Position waiting to be restored, with 0 meaning none. It is saved when the surface goes away
     * or a seek is requested before playback. It is then applied through setTime on the next
     * time-changed event (267) and reset to 0.
     */
    private long m_hardware_seek = 0;
    private int mVideoTrack = 0;
    private int mAudioTrack = 0;
    /**
     * Read from the default SharedPreferences in the constructor. A hardware decoder error writes
     * 0 back there, so later instances start with hardware decoding off.
     */
    private int hardwareAcceleration = -1; //-1: auto, 0: disabled
    /**
     * Marks a pause while statistics are on. On the next playing event the pause duration is added
     * to StopStatistics.pausedTime instead of starting a new smooth-play interval.
     */
    private boolean hasBeenPaused = false;
    /**
     * Last buffering percentage sent to the listener, used to skip repeated values. Setting it to
     * -1 on a new URL or on a playing event makes sure the next value is always sent.
     */
    private int last_buf_percentage = 0;
    /**
     * Worker thread created in createPlayer only when neither field is set yet. releasePlayer
     * quits it and clears both fields so a later createPlayer can build a new one.
     */
    private HandlerThread mTaskThread = null;
    private Handler mTaskHandler = null;

    private String deviceid = "";
    private long uid = 0;
    private boolean isPSInit = false;
    private PlayerStatistics mPS = null;
    private boolean useHiidoSDK = true;

    /**
     * Video id of the latest playM3u8 or playWithProtocol call. A URL lookup that finishes for an
     * older id is dropped.
     */
    private String currentPlayId = "";


    /**
     * These statics are shared by all instances: core log dumping, its level, trace-id tagging and
     * the single statistics API built by the first initPlayerStatistics.
     */
    private static boolean fgDumpPlaycoreLog = false;
    private static int playcore_log_level = 0;
    private static boolean enableTraceid = true;
    private static StatisAPI statisAPI = null;
    private float mPlayRate = 1.0f;
    private boolean mCyclePlay = false;

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException here.
     * The window manager and content view of the Activity are used later.
     */
    public BasePlayer(Context context,Bundle savedState) {
        m_context = (Activity)context;
        mSurfaceWidth = 0;
        mSurfaceHeight = 0;
        mVideoWidth = 0;
        mVideoHeight = 0;
        mSarDen = 0;
        mSarNum = 0;
        mCurrentSize = 0;
        mUpdateMediaUrl = null;
        mNoVideo = false;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String string = mPreferences.getString("chroma_format", "");
        hardwareAcceleration = mPreferences.getInt("hardwareAcceleration", -1);

        // The bytes per pixel of the default display decide the fallback surface format when the
        // "chroma_format" preference names neither YV12 nor RV16.
        int bpp =  m_context.getWindowManager().getDefaultDisplay().getPixelFormat();
        PixelFormat LPixelFormat = new PixelFormat();;
        PixelFormat.getPixelFormatInfo(bpp, LPixelFormat);
        int bytesPerPixel = LPixelFormat.bytesPerPixel;
        // Example: preference "YV12" on Gingerbread or later gives YV12, "RV16" gives RGB_565. An
        // empty preference on a 4-byte display gives RGBA_8888, and on a 2-byte display gives
        // RGB_565.
        if (LibVlcUtil.isGingerbreadOrLater()
                && string.equals("YV12")) {
            format = ImageFormat.YV12;
        } else if (string.equals("RV16")) {
            format = PixelFormat.RGB_565;
        } else if (bytesPerPixel == 4) {
            format = PixelFormat.RGBA_8888;
        } else {
            format = PixelFormat.RGB_565;
        }
    }

    /**
     * Entry point once the host's video surface exists. It creates the core (a no-op if one is
     * already initialized), attaches the surface and starts any playback that was deferred.
     */
    public void surfaceCreated(Surface surf) {
        mBaseSurface = surf;

        synchronized (BasePlayer.class) {
            BPLog.debug(this,  "surface created:create player");
            createPlayer();
        }

        // The surface is detached before attaching so the core drops any surface it held from an
        // earlier creation.
        if (libvlc != null) {
            libvlc.detachSurface();
            libvlc.attachSurface(mBaseSurface,this);
        }
        // Replays the deferred URL with its stored audio-only flag. The flag is cleared afterwards
        // so a later surface recreation does not start playback again.
        if( mShouldPlayWhenReady && mPlayingUrl != null ) {
            BPLog.debug(this,  "surface created:play url: "+mPlayingUrl);
            playUrl(mPlayingUrl,mNoVideo);
            mShouldPlayWhenReady = false;
        }
        else {
            BPLog.debug(this, "surface created");
        }

    }

    /**
     * Surface width and height are only taken from the first non-zero callback after a reset.
     * Later calls with other sizes leave mSurfaceWidth and mSurfaceHeight unchanged unless
     * updateView or resetSurfaceView changes them.
     */
    public void surfaceChanged(Surface surf, int format, int width, int height) {
        if (mSurfaceWidth == 0)
        mSurfaceWidth = width;
        if (mSurfaceHeight == 0)
            mSurfaceHeight = height;

        notifyVideoSizeChanged();

        BPLog.debug(this, "surface changed:mSurfaceHeight=" + mSurfaceHeight + " mSurfaceWidth=" + mSurfaceWidth + " width=" + width + " height=" + height + " resetSufaceView=" + resetSufaceView);

        // After resetSurfaceView, the new surface size is sent once to the message listener as
        // MSG_VIDEO_REAL_SIZE (param1 = width, param2 = height) through the main handler.
        if (resetSufaceView) {
            //send message to change surface view size
            Message msg = mHandler.obtainMessage(SendVideoRealSize);
            msg.arg1 = width;
            msg.arg2 = height;
            mHandler.sendMessage(msg);
            resetSufaceView = false;
        }
    }


    /**
     * Saves the playback position so the next start can seek back to it. It also marks the surface
     * as gone, which makes play and the hardware-error path release and recreate the core.
     */
    public void surfaceDestroyed(Surface surf) {
        BPLog.debug(this, "surfaceDestroyed");
        m_hardware_seek = getCurrentTime();
        m_surfacedestroyed = true;
        // During a surface reset the surface reference is kept. Before Ice Cream Sandwich the core
        // is restarted through the hardware-error path. In the normal case the reference is
        // dropped, so playUrl will defer.
        if (resetSufaceView) {
            if (!isIcsOrLater()) {
                eventHardwareAccelerationError();
            }
        } else {
            mBaseSurface = null;
        }
    }

    /**
     * Clears the stored surface size so the next surfaceChanged records new values. It also starts
     * the reset mode described at resetSufaceView.
     */
    public void resetSurfaceView() {
        BPLog.debug(this, "resetSurfaceView called");
        mSurfaceWidth = 0;
        mSurfaceHeight = 0;
        resetSufaceView = true;
    }

    public void updateView(int width, int height, int visible_width, int visible_height) {
        BPLog.debug(this, "updateView called");
        mSurfaceWidth = width;
        mSurfaceHeight=height;
    }

    public View getVideoView() {
        return null;
    }

    /**
     * Posts a layout recompute only when a video size is known (width × height is not 0). The
     * handler then runs changeSurfaceLayout unless playback is audio only.
     */
    public void notifyVideoSizeChanged() {
        if(mVideoWidth * mVideoHeight != 0) {
            Message msg = mHandler.obtainMessage(VideoSizeChanged);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * These overloads only set fields. The new mode is used the next time a layout is computed,
     * and the rotation flag is applied when the next URL starts.
     */
    public void setFullViewMode(boolean flag) {
        BPLog.debug(this, "setFullViewMode:flag="+flag);
        if (flag == true) {
            mCurrentSize = SURFACE_FULL;
        } else {
            mCurrentSize = SURFACE_BEST_FIT;
        }
    }

    public void setFullViewMode(boolean flag,boolean rotate) {
        BPLog.debug(this, "setFullViewMode:flag="+flag+",rotate="+rotate);
        if (flag == true) {
            mCurrentSize = SURFACE_FULL;
        } else {
            mCurrentSize = SURFACE_BEST_FIT;
        }
        m_needrotate = rotate;
    }


    /**
     * direction true forces SURFACE_FULL to lay out as SURFACE_HORIZONTAL whatever the display
     * aspect ratio.
     */
    public void setFullViewMode(boolean flag,boolean rotate,boolean direction) {
        BPLog.debug(this, "setFullViewMode:flag="+flag+",rotate="+rotate+",horizontal="+direction);
        if (flag == true) {
            mCurrentSize = SURFACE_FULL;
        } else {
            mCurrentSize = SURFACE_BEST_FIT;
        }
        m_needrotate = rotate;
        mHorizontal = direction;
    }

    public void setVideoSizeListener(VideoSizeListener update) {
        m_update = update;
    }

    protected int getPixelFormat() {
        return format;
    }

    /**
     * Computes a target view size for the current mode and passes it to m_update. Unlike
     * changeSurfaceLayout, it always swaps the dimensions when they disagree with the device
     * orientation, and it also runs in SURFACE_ORIGINAL mode. m_update must be set before calling.
     */
    public void setFullScreenSize(boolean isScale) {
        View view = m_context.getWindow().findViewById(android.R.id.content);

        // Here w holds the content view height and sw its width. They are replaced by the recorded
        // surface size when that size is non-zero.
        int w = view.getHeight();
        int sw = view.getWidth();

        viewscale = isScale;

        if (!viewscale) {
            // In full mode with rotation on, the surface is landscape (width > height) while the
            // video will be turned 90 degrees, so the surface dimensions are swapped.
            if (mCurrentSize == SURFACE_FULL && mSurfaceWidth > mSurfaceHeight && m_needrotate) {
                sw = (mSurfaceWidth == 0) ? (sw) : (int) mSurfaceHeight;
                w = (mSurfaceHeight == 0) ? (w) : (int) mSurfaceWidth;
            } else {
                sw = (mSurfaceWidth == 0) ? (sw) : (int) mSurfaceWidth;
                w = (mSurfaceHeight == 0) ? (w) : (int) mSurfaceHeight;
            }
        }

        // sanity check
        double dw = sw;
        double dh = w;
        boolean isPortrait = false;

        if (m_context != null) {
            isPortrait = m_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        }
        // Example: a 1920 wide, 1080 high area while the device is in portrait is treated as 1080
        // × 1920, so dw and dh follow the screen orientation.
        if (sw > w && isPortrait || sw < w && !isPortrait) {
            dw = w;
            dh = sw;
        }
        // Stops when the display area or the video size is unknown. This also keeps the divisions
        // by the visible size below from running on a size that has not been reported.
        if(dw * dh == 0 || mVideoWidth * mVideoHeight == 0) {
            BPLog.error(this, "Invalid surface size");
            return;
        }
        BPLog.debug(this, "setFullScreenSize sw="+sw+" sh="+w+" dw="+dw+" dh="+dh+" mVideoWidth="+mVideoWidth+" mVideoHeight"+mVideoHeight+" mCurrentSize="+mCurrentSize+" mSurfaceWidth="+mSurfaceWidth+" mSurfaceHeight"+mSurfaceHeight+" isPortrait="+isPortrait+" m_horizontal="+mHorizontal+" viewscale=" + viewscale);
        // compute the aspect ratio
        double ar, vw;
        // Equal numerator and denominator (including 0/0) mean square pixels. Example with a
        // non-square sample aspect ratio: visible 720 × 576 with 16:15 gives vw = 768 and ar ≈
        // 1.333.
        if (mSarDen == mSarNum) {
            /* No indication about the density, assuming 1:1 */
            vw = mVideoVisibleWidth;
            ar = (double)mVideoVisibleWidth / (double)mVideoVisibleHeight;
        } else {
            /* Use the specified aspect ratio */
            vw = mVideoVisibleWidth * (double)mSarNum / mSarDen;
            ar = vw / mVideoVisibleHeight;
        }

        // compute the display aspect ratio
        double dar = dw / dh;

        // Example: in full mode with mHorizontal false, a 1080 × 1920 display gives dar = 0.5625,
        // so the vertical fit is used, and a 1920 × 1080 display uses the horizontal fit.
        int currentsize = mCurrentSize;
        if (mCurrentSize == SURFACE_FULL) {
            currentsize = (mHorizontal == true) ? SURFACE_HORIZONTAL : ((dar < 1.0) ? SURFACE_VERTICAL : SURFACE_HORIZONTAL);
        }
        switch (currentsize) {
            case SURFACE_BEST_FIT:

                // Fits the video inside the display. Example: 1280 × 720 video (ar ≈ 1.778) on
                // 1080 × 1920: dar < 1 and 1080 / 1.778 ≈ 607.5 is not above 1920, so dh becomes
                // 607.5 and dw stays 1080.
                if (dar < 1.0) {
                    if (dw / ar > dh) {
                        dw = dh * ar;
                    } else {
                        dh = dw / ar;
                    }
                } else {
                    if (dh * ar > dw) {
                        dh = dw / ar;
                    } else {
                        dw = dh * ar;
                    }
                }
                break;
            case SURFACE_FULL:
                break;
            case SURFACE_HORIZONTAL:
                dh = dw / ar;
                break;
            case SURFACE_VERTICAL:
                dw = dh * ar;
                break;
            case SURFACE_ORIGINAL:
                dh = mVideoVisibleHeight;
                dw = vw;
                break;
            case SURFACE_16_9:
                if (dar < 16.0 / 9.0) {
                    dh = dw / (16.0 / 9.0);
                } else {
                    dw = dh * (16.0 / 9.0);
                }
                break;
            case SURFACE_4_3:
                if (dar < 4.0 / 3.0) {
                    dh = dw / (4.0 / 3.0);
                } else {
                    dw = dh * (4.0 / 3.0);
                }
                break;
        }
        // Scales the visible-area size up to the full decoded buffer, since the video may have
        // padding outside its visible part. Example: dw 1080, buffer 1280, visible 1280 gives
        // 1080, and dh 607.5 gives ceil 608.
        m_update.onVideoSizeChanged((int) Math.ceil(dw * mVideoWidth / mVideoVisibleWidth), (int) Math.ceil(dh * mVideoHeight / mVideoVisibleHeight), mVideoVisibleWidth, mVideoVisibleHeight);
    }

    /**
     * Receives both core events (after createPlayer registers it with EventHandler) and internal
     * layout and size messages. It runs on the thread whose Looper was current when the instance
     * was built.
     */
    private Handler mHandler = new PlayerHandler(this);

    /**
     * Runs when the object is garbage collected and releases the core if it is still initialized.
     * releasePlayer should still be called explicitly, since collection time is not fixed.
     */
    @Override
    protected void finalize() throws Throwable {
        releasePlayer();
        mBaseSurface = null;
        super.finalize();
    }

    /**
     * Handler-driven layout recompute after core size or layout events. It differs from
     * setFullScreenSize in three ways: it swaps for orientation only when view scaling is on, it
     * returns early in SURFACE_ORIGINAL mode, and its vertical case picks the tighter fit.
     */
    private void changeSurfaceLayout() {
        View view = m_context.getWindow().findViewById(android.R.id.content);

        int w = view.getHeight();
        int sw = view.getWidth();

        if (!viewscale) {
            if (mCurrentSize == SURFACE_FULL && mSurfaceWidth > mSurfaceHeight && m_needrotate) {
                sw = (mSurfaceWidth == 0) ? (sw) : (int) mSurfaceHeight;
                w = (mSurfaceHeight == 0) ? (w) : (int) mSurfaceWidth;
            } else {
                sw = (mSurfaceWidth == 0) ? (sw) : (int) mSurfaceWidth;
                w = (mSurfaceHeight == 0) ? (w) : (int) mSurfaceHeight;
            }
        }
        // sanity check
        double dw = sw;
        double dh = w;
        boolean isPortrait = false;

        if (m_context != null) {
            isPortrait = m_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        }
        // Without view scaling the recorded surface size is already in display orientation, so no
        // swap is done.
        if (viewscale) {
            if (sw > w && isPortrait || sw < w && !isPortrait) {
                dw = w;
                dh = sw;
            }
        }
        BPLog.debug(this, "changeSurfaceLayout sw="+sw+" sh="+w+" dw="+dw+" dh="+dh+" mVideoWidth="+mVideoWidth+" mVideoHeight"+mVideoHeight+" mCurrentSize="+mCurrentSize+" mSurfaceWidth="+mSurfaceWidth+" mSurfaceHeight"+mSurfaceHeight+" isPortrait="+isPortrait+" m_horizontal="+mHorizontal+" viewscale=" + viewscale);

        // setViewScale sets SURFACE_ORIGINAL and reports its own size. Returning here keeps later
        // core size events from overwriting that size.
        if (mCurrentSize == SURFACE_ORIGINAL) {
            return;
        }
        if(dw * dh == 0 || mVideoWidth * mVideoHeight == 0) {
            BPLog.error(this, "Invalid surface size");
            return;
        }
        // compute the aspect ratio
        double ar, vw;
        if (mSarDen == mSarNum) {
            /* No indication about the density, assuming 1:1 */
            vw = mVideoVisibleWidth;
            ar = (double)mVideoVisibleWidth / (double)mVideoVisibleHeight;
        } else {
            /* Use the specified aspect ratio */
            vw = mVideoVisibleWidth * (double)mSarNum / mSarDen;
            ar = vw / mVideoVisibleHeight;
        }
        // compute the display aspect ratio
        double dar = dw / dh;

        int currentsize = mCurrentSize;
        if (mCurrentSize == SURFACE_FULL) {
            currentsize = (mHorizontal == true) ? SURFACE_HORIZONTAL : ((dar < 1.0) ? SURFACE_VERTICAL : SURFACE_HORIZONTAL);
        }

        switch (currentsize) {
            case SURFACE_BEST_FIT:
                if (dar < 1.0) {
                    if (dw / ar > dh) {
                        dw = dh * ar;
                    } else {
                        dh = dw / ar;
                    }
                } else {
                    if (dh * ar > dw) {
                        dh = dw / ar;
                    } else {
                        dw = dh * ar;
                    }
                }
                break;
            case SURFACE_HORIZONTAL:
                dh = dw / ar;
                break;
            case SURFACE_VERTICAL:
                // Fits whichever side limits the video. Example: ar 1.778 on 1080 × 1920 (dar
                // 0.5625): dar is not above ar, so dw = 1920 × 1.778 ≈ 3413, filling the height
                // and cropping the width.
                if (dar > ar) {
                    dh = dw / ar;
                } else {
                    dw = dh * ar;
                }
                break;
            case SURFACE_FULL:
                break;
            case SURFACE_ORIGINAL:
                dh = mVideoVisibleHeight;
                dw = vw;
                break;
            case SURFACE_16_9:
                if (dar < 16.0 / 9.0) {
                    dh = dw / (16.0 / 9.0);
                } else {
                    dw = dh * (16.0 / 9.0);
                }
                break;
            case SURFACE_4_3:
                if (dar < 4.0 / 3.0) {
                    dh = dw / (4.0 / 3.0);
                } else {
                    dw = dh * (4.0 / 3.0);
                }
                break;
        }
        m_update.onVideoSizeChanged((int) Math.ceil(dw * mVideoWidth / mVideoVisibleWidth), (int) Math.ceil(dh * mVideoHeight / mVideoVisibleHeight), mVideoVisibleWidth, mVideoVisibleHeight);
    }

    /**
     * Resolves a video id to a playable URL in the background, then plays it on the main handler.
     * The id must still match currentPlayId when the result arrives, otherwise it is ignored.
     */
    private void playId(final String cvodId,final String protocol,final int tvideoStreamType,final int tfileID,final String uuid,final String cs) {

        PlayUrlFetcher.fetchPlayUrl(cvodId, protocol, tvideoStreamType, tfileID, uuid, cs, new PlayUrlFetcher.Callback() {
            @Override
            public void onPlayUrl(String cdn) {
                // The result is ignored if the core has been released, a newer id was requested,
                // or the surface went away during the lookup.
                if (libvlc != null && currentPlayId.equals(cvodId) && !m_surfacedestroyed) {
                    if (cdn != null && !"".equals(cdn)) {
                        synchronized (BasePlayer.this) {
                            // Pending handler messages, including core events and layout requests
                            // for the previous media, are removed before the VideoIdPlayUrl
                            // message that stops the current playback and plays the new URL.
                            mHandler.removeCallbacksAndMessages(null);

                            PlayerLog.info(this, "current play url:" + cdn + "\r\n");
                            Bundle bundle = new Bundle();
                            bundle.putString("url", cdn);

                            Message msg = Message.obtain();
                            msg.what = VideoIdPlayUrl;
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        }
                    } else {
                        PlayerLog.error(this, "playId error,get url failed");
                        if (msgListener != null) {
                            // An empty or null URL reaches the listener as MSG_PLAY_ERROR, using
                            // the shared MessageInfo with whatever params it held before.
                            messageInfo.type = MSG_PLAY_ERROR;
                            msgListener.handleMsg(messageInfo);
                        }
                    }
                } else {
                    PlayerLog.info(this, "current play id:" + currentPlayId + ",cvodid:" + cvodId + ", surfaceDestroyed:" + m_surfacedestroyed);
                }
            }
        });
    }

    /**
     * Uses protocol "m3u8" with stream type 1. currentPlayId is set first so any earlier lookup
     * still pending is dropped.
     */
    public void playM3u8(String cvodId,int tfileID,String uuid,String cs) {
        currentPlayId = cvodId;
        playId(cvodId,"m3u8",1,tfileID,uuid,cs);
    }

    /**
     * Passes file id -1 and an empty uuid, and gives its own uuid argument as the last (cs)
     * parameter of the lookup.
     */
    public void playWithProtocol(String cvodId,String protocol,int tvideoStreamType,String uuid) {
        currentPlayId = cvodId;
        playId(cvodId,protocol,tvideoStreamType,-1,"",uuid);
    }

    /**
     * playRawResource
     * @param id raw resource id, copied to the cache directory before playing
     */
    public void playRawResource(int id) {
        // The copy is stored at "<cache dir>/<resource id>". If getCacheDir returns null, string
        // concatenation turns the path into "null/<id>".
        File cacheDir = m_context.getCacheDir();
        String basePath = null;
        if(cacheDir != null)
            basePath = cacheDir.getAbsolutePath();
        String videofile = basePath + "/" + id ;

        try {

            File f = new File(videofile);
            // The resource is copied only if no file with that name exists yet, so later plays
            // reuse the earlier copy.
            if (!f.exists()) {
                AssetFileDescriptor AFDescripter = m_context.getResources().openRawResourceFd(id);
                FileInputStream inputStream = AFDescripter.createInputStream();
                FileOutputStream out1;
                out1 = new FileOutputStream(f);
                byte[] buf = new byte[1024];
                int len;
                while ((len = inputStream.read(buf)) != -1) {
                    out1.write(buf, 0, len);
                }
                out1.flush();
                inputStream.close();
                out1.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Playback is attempted even when the copy threw an IOException. The URL goes through
        // playUrl, so normal deferral and the cache rules apply.
        playUrl(videofile, false);
    }

    private String mUpdateMediaUrl = null;
    private boolean mNoVideo = false;

    /**
     * playUrl with parameters
     * @param mediaPath
     */


    public void playUrl(String mediaPath) {
        playUrl(mediaPath, false);
    }

    /**
     * Null or empty paths are ignored. When there is no surface and video is wanted, the call is
     * stored for surfaceCreated. Otherwise any active playback is stopped, or a core is created,
     * before internalPlayUrl starts the new media.
     */
    public void playUrl(String mediaPath,boolean no_video) {

        BPLog.debug(this, "playUrl cmd call:media"+mediaPath);
        if (mediaPath == null || mediaPath.equals("")) {
            BPLog.error(this, "media null");
            return;
        }
        if (mBaseSurface == null && !no_video) {
            BPLog.debug(this, "playUrl will call after surface create");
            mPlayingUrl = mediaPath;
            mNoVideo = no_video;
            mShouldPlayWhenReady = true;
            return;
        }

        synchronized (BasePlayer.class) {

            try{
                // Player state 4 is treated like isPlaying for the stop-before-replay check, the
                // same test used by play and setTime.
                if (libvlc != null && libvlc.isInitialize()) {
                    if (isPlaying() || libvlc.getPlayerState() == 4) {
                        stopPlay();
                    }
                }
                else {
                    // If creating the core or attaching the surface throws, the call returns and
                    // the URL fields are left as they were.
                    createPlayer();
                    if (mBaseSurface != null) {
                        libvlc.attachSurface(mBaseSurface, this);
                    }
                }
            }catch(Exception e) {
                BPLog.error(this, "create player error");
                return;
            }

            // mUpdateMediaUrl starts as the caller's URL. internalPlayUrl may then add a trace id
            // or swap in a cached file.
            mPlayingUrl = mediaPath;
            mNoVideo = no_video;
            mUpdateMediaUrl  = mediaPath;
        }
        internalPlayUrl();
    }

    /**
     * Prepares and starts one media: adds a trace id, resets the per-play statistics, picks a
     * cached copy or starts caching, sets the core cache mode, then calls playMRL and applies
     * rotation, filtering and rate. The core must already exist.
     */
    private void internalPlayUrl() {
        BPLog.debug(this, "internal playUrl: "+mPlayingUrl);
        if (libvlc == null) {
            return;
        }

        if(mUpdateMediaUrl == null ) {
            BPLog.error(this, "mUpdateMediaUrl null");
            return;
        }

        if (enableTraceid && mUpdateMediaUrl.contains("http://")) {
            traceId = deviceid + "_" + uid + "_" + System.currentTimeMillis();
            if (mUpdateMediaUrl.indexOf("?") >= 0) {
                mUpdateMediaUrl = mUpdateMediaUrl + "&traceid=" + traceId;
            } else {
                mUpdateMediaUrl = mUpdateMediaUrl + "?traceid=" + traceId;
            }
        }

        // New statistics objects for each play keep start, seek, buffer and stop records from
        // carrying over between URLs.
        if (mPlayerStatisticsInfo == null) {
            mPlayerStatisticsInfo = new PlayerStatisticsInfo();
        }
        mPlayerStatisticsInfo.reset();

        mStartStatistics = new StartStatistics();
        mSeekStatistics = new BufferStatistics(true);
        mBufferingStatistics = new BufferStatistics();
        mStopStatistics = new StopStatistics();

        mStartStatistics.setStartTime(System.currentTimeMillis());
        mStartStatistics.setUrl(mPlayingUrl);
        mStartStatistics.setTraceId(traceId);

        hasBeenPaused = false;

        libvlc.getSmartDnsInfo().reset();

        // A new play id is made only after initPlayerStatistics, so records from one URL share an
        // id that differs from other URLs.
        if (isPSInit) {
            mPS.newPlayId();
            BPLog.debug(this, "playid: " + mPS.getPlayId());
        }

        // Only in CACHE_AUTO mode with a cacheable source URL. A valid cache replaces the URL with
        // the local copy and marks a cache hit. Otherwise a cache thread starts, and later core
        // cache-progress events (1554) are sent to it.
        if(CacheManager.isCacheable(mPlayingUrl) && mCacheMode == CACHE_AUTO) {
            mCacheManager = new CacheManager(m_context, mPlayingUrl);
            if(mCacheManager.isCacheValid()) {
                mUpdateMediaUrl = mCacheManager.getCacheUrl();
                BPLog.debug(this, "cache is valid,update url:" + mUpdateMediaUrl);
                mPlayerStatisticsInfo.setCacheHit(1);
            } else{
                //init a new thread to save data
                mCacheManager.startCacheThread();
                BPLog.debug(this, "cache is invalid, init a new thread for cache");
            }
        }
        BPLog.debug(this, "updateUrl: " + mUpdateMediaUrl);

        // -1 forces the first buffering value to reach the listener. Clearing hasVideoSizeFound
        // lets event 1551 read the track size again for this media.
        last_buf_percentage = -1;
        hasVideoSizeFound = false;

        // Decided from the URL actually played. A valid local cache copy that is not cacheable
        // turns caching off, while a remote URL in ON or AUTO mode turns the core cache on.
        if(CacheManager.isCacheable(mUpdateMediaUrl)) {
            if(mCacheMode == CACHE_ON || mCacheMode == CACHE_AUTO) {
                libvlc.setCacheMode(CACHE_ON);
            }
            else {
                libvlc.setCacheMode(mCacheMode);
            }
        }
        else{
            libvlc.setCacheMode(CACHE_OFF);
            }
        BPLog.debug(this, "player cache mode: " + mCacheMode);

        // If the core still reports playing, the new media is not started and m_surfacedestroyed
        // stays as it was.
        if (libvlc.isPlaying()) {
            BPLog.error(this, "play url fail, media=" + mUpdateMediaUrl + ",libvlc is Playing! Stop it first");
        } else {
            if (libvlc != null) {
                libvlc.playMRL(LibVLC.PathToURI(mUpdateMediaUrl), mNoVideo);
            }
            // Rotation needs the filter path. Scaling and setNotDirectRendering also turn it on,
            // and with none of these it is off.
            if ((mCurrentSize == SURFACE_VERTICAL || mCurrentSize == SURFACE_FULL) && m_needrotate) {
                libvlc.setFilterFlag(true);
                libvlc.setRotate(90);
            } else if ((mScaleEnable) || mNotDirectRendering) {
                libvlc.setFilterFlag(true);
            } else {
                libvlc.setFilterFlag(false);
            }
            // A custom rate is applied again after each new media, since it was set with
            // setPlayRate before this play.
            if (mPlayRate != 1.0f) {
                libvlc.setRate(mPlayRate);
            }
            // Marks that a surface is in use again, so play and the error paths act normally.
            m_surfacedestroyed = false;
        }
    }

    /**
     * Logging helper that first writes and clears any text the core has buffered (when core log
     * dumping is on), then logs the message, so core and player lines stay in time order.
     */
    private class PlayerLogger {

        public void debug(Object o, String str, Object... args) {
            if(fgDumpPlaycoreLog) {

                if (libvlc != null) {
                    String str_playcore_log = libvlc.getBufferContent();
                    libvlc.clearBuffer();
                    if (str_playcore_log != null && !str_playcore_log.equals("")) {
                        try {
                            PlayerLog.info(this, "\r\n" + str_playcore_log);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            PlayerLog.info(o, str, args);
        }

        public void error(Object o, String str, Object... args) {
            if(fgDumpPlaycoreLog) {

                if (libvlc != null) {
                    String str_playcore_log = libvlc.getBufferContent();
                    libvlc.clearBuffer();
                    if (str_playcore_log != null && !str_playcore_log.equals("")) {
                        try {
                            PlayerLog.error(this, "\r\n" + str_playcore_log);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            PlayerLog.error(o, str, args);
        }
    }
    private BasePlayer.PlayerLogger BPLog = new BasePlayer.PlayerLogger();

    /**
     * Only turns the flag on. Passing false leaves an earlier true in place. The flag affects the
     * filter choice in internalPlayUrl.
     */
    public void setNotDirectRendering(boolean enable) {
        if(enable)
            mNotDirectRendering = true;
    }

    /*
      * Take SnapShot
	  * @param path	path to save
	  */
    public int takeSnapshot(String path) {
        // Returns -1 when no core exists, otherwise the core's result for the given path.
        return (libvlc != null) ? libvlc.takeSnapshot(path) : -1;
    }

    /*
      * Set play rate
	  * @param rate play rate, default is 1.0
	  */
    public void setPlayRate(float rate) {
        if(libvlc != null) libvlc.setRate(rate);
        mPlayRate = rate;
        BPLog.debug(this, "set play rate:"+mPlayRate);
    }

    /*
  * Set cycle play flag, default is false
   */
    public void setCyclePlay( boolean cycle ){
        mCyclePlay = cycle;
    }

    /**
     * Takes effect only through createPlayer, so it must be called before the core is created to
     * affect the current player.
     */
    public void setNetworkCaching(int networkCaching) {
        mNetworkCaching = networkCaching;
    }

    /**
     * Initial placeholders. internalPlayUrl replaces all four with new objects for each URL.
     */
    private StartStatistics mStartStatistics = new StartStatistics();
    private BufferStatistics mSeekStatistics = new BufferStatistics(true);
    private BufferStatistics mBufferingStatistics = new BufferStatistics();
    private StopStatistics mStopStatistics = new StopStatistics();

    private PlayerStatisticsInfo mPlayerStatisticsInfo;

    public PlayerStatisticsInfo getPlayerStatisticsInfo(){
        return mPlayerStatisticsInfo;
    }

    public String getPlayingUrl() {
        return mPlayingUrl;
    }

    /**
     * STATE_IDLE (0) without a core, otherwise the core's own numeric state.
     */
    public int getPlayerState() {
        return (libvlc != null) ? libvlc.getPlayerState() : STATE_IDLE;
    }

    public boolean isPlaying() {
        return (libvlc != null) ? libvlc.isPlaying() : false;
    }

    public boolean isSmoothPlaying() {
        return (libvlc != null) ? libvlc.isSmoothPlaying() : false;
    }


    public boolean isSeekable() {
        return (libvlc != null) ? libvlc.isSeekable() : false;
    }


    /**
     * Resumes directly when a usable output exists (audio only, or surface not destroyed) and the
     * core is playing or in state 4. Otherwise it saves the position and rebuilds the core through
     * eventHardwareAccelerationError, which replays mPlayingUrl.
     */
    public void play() {
        if (libvlc != null) {
            if ((mNoVideo||!m_surfacedestroyed) && (isPlaying() || libvlc.getPlayerState() == 4)) {
                BPLog.debug(this, "play cmd call, vlc status: " + libvlc.getStats()+",play at once.");
                libvlc.play();

            } else {

                // Keeps an earlier saved position. Only a zero value is replaced with the current
                // time before the rebuild.
                synchronized (BasePlayer.class) {
                    if (m_hardware_seek == 0) {
                        m_hardware_seek = getCurrentTime();
                    }
                }
                eventHardwareAccelerationError();
                BPLog.debug(this, "play cmd call, vlc status: " + libvlc.getStats()+",play call eventHardwareAccelerationError");
            }
        }
    }

    public void pause() {
        if (libvlc != null) {
            BPLog.debug(this, "pause cmd call, vlc status: " + libvlc.getStats());
            libvlc.pause();
        }
    }

    /**
     * Finishes this play's statistics (start report if not yet sent, pending buffering report,
     * stop report) before stopping the core. The cache thread is released first.
     */
    public void stopPlay() {

        releaseCacheThread();
        if (libvlc != null) {
            BPLog.debug(this, "stopPlay cmd call, vlc status: " + libvlc.getStats());

            mStartStatistics.finish();
            mBufferingStatistics.endBuffering();
            mStopStatistics.stop();

            libvlc.stop();
        }
    }

    /**
     * Stops the core without closing the statistics. Used after end-of-media and error events,
     * where the later stopped event (262) decides whether to close them.
     */
    private void internalStopPlay() {
        releaseCacheThread();
        if(libvlc != null) {
            BPLog.debug(this, "internalStopPlay, vlc status: " + libvlc.getStats());
            libvlc.stop();
          }
    }

    /**
     * Only acts when a CacheManager exists and still has a handler, so calling it repeatedly or
     * with no cache is harmless.
     */
    public void releaseCacheThread() {
        if (mCacheManager != null && mCacheManager.getHandler() != null) {
            BPLog.debug(this, "releaseCacheThread called");
            mCacheManager.releaseCacheThread();
        }
    }
    /**
     * get meta information with id
     * @param id
     * @return meta information
     */
    public String getMeta(int id) {
        String info = null;
        if(libvlc != null) {
            info = libvlc.getMeta(id);
            BPLog.debug(this, "video meta info is:" + info);
        }
        return info;
    }

    public long getCurrentTime() {
        return (libvlc != null) ? libvlc.getTime() : 0;
    }

    public long getLength() {
        return (libvlc != null) ? libvlc.getLength() : 0;
    }

    /**
     * Seeks at once when playing or in state 4, resetting the DNS timing info so the seek record
     * has fresh values. Otherwise the time is kept in m_hardware_seek and applied on the next
     * time-changed event.
     */
    public void setTime(long time) {
        if(libvlc != null) {
            if(isPlaying() || libvlc.getPlayerState() == 4) {
                BPLog.debug(this, "setTime cmd call,time:"+time);
                libvlc.getSmartDnsInfo().reset();
                libvlc.setTime(time);
            } else {
                BPLog.debug(this, "setTime cmd call,time:" + time + ",setTime will be delay for player state:" + libvlc.getPlayerState());
                m_hardware_seek = time;
            }
        }
    }

    /**
     * Reads "inputBitrate" from the core stats and multiplies it by 1000. Example: 1.5 becomes
     * 1500.0. Returns 0 without a core or stats.
     */
    public float getBitrate(){
        float bitrate = 0;
        if(libvlc != null) {
            Map<String, Object> stats = libvlc.getStats();
            if(stats !=null) {
                Object tmp = stats.get("inputBitrate");
                bitrate = Float.parseFloat(tmp.toString()) * 1000;
            }
        }
        return bitrate;
    }

    public Map<String, Object> getStats() {
        if(libvlc != null) {
            return libvlc.getStats();
        }
        return null;
    }

    /**
     * Updated both from decoder-delay events and from StartStatistics.report, which may store the
     * elapsed time since start instead.
     */
    public long getBufferingCost() {
        return bufferingCost;
    }
    public void setBufferingCost(long cost) {
        bufferingCost = cost;
    }

    public int getVolume() {
        return (libvlc != null) ? (int) libvlc.getVolume() : 0;
    }

    public int setVolume(int volume) {
        return (libvlc != null) ? libvlc.setVolume(volume) : 0;
    }


    /**
     * Acts only while playing. true saves the current track and selects -1. false restores the
     * saved track, using 0 if the saved value was negative.
     */
    public void setVideoTrackEnabled(boolean enabled) {
        if(libvlc != null && libvlc.isPlaying()) {
            if (enabled) {
                mVideoTrack = libvlc.getVideoTrack();
                libvlc.setVideoTrack(-1);
            } else {
                if(mVideoTrack < 0)
                    mVideoTrack = 0;
                libvlc.setVideoTrack(mVideoTrack);
            }
        }
    }

    /**
     * Same save-and-restore scheme as setVideoTrackEnabled, applied to the audio track.
     */
    public void setAudioTrackEnabled(boolean enabled) {
        if(libvlc != null && libvlc.isPlaying()) {
            if (enabled) {
                mAudioTrack = libvlc.getAudioTrack();
                libvlc.setAudioTrack(-1);
            } else {
                if(mAudioTrack < 0)
                    mAudioTrack = 0;
                libvlc.setAudioTrack(mAudioTrack);
            }
        }
    }

    public void attachSubtitlesSurface(Surface surf) {
        if(libvlc != null) {
            libvlc.attachSubtitlesSurface(surf);
        }
    }

    public void detachSurface() {
        if(libvlc != null) {
            libvlc.detachSurface();
        }
    }


    public boolean isIcsOrLater(){
        return LibVlcUtil.isICSOrLater();
    }

    public boolean checkHWValid(){
        return HWDecoderUtil.checkHWValid();
    }

    /**
     * Affects only the next createPlayer. The setting is not written to preferences here.
     */
    public void setHardwareDisable() {
        BPLog.debug(this, "setHWDisable cmd call.");
        hardwareAcceleration = 0;
    }

    /**
     * Builds and configures the shared core if none is initialized, registers mHandler for its
     * events, restarts it with the Activity and starts the worker thread once. Any exception is
     * logged and swallowed, so callers must check libvlc afterwards.
     */
    public void createPlayer() {
        try {
            // Returns early if a core already exists and is initialized, which lets surfaceCreated
            // and playUrl both call this safely.
            if(libvlc != null) {
                if(libvlc.isInitialize()) {
                    return;
                }
            }
            libvlc = LibVLC.getInstance();
            libvlc.setHardwareAcceleration(hardwareAcceleration);
            libvlc.setSubtitlesEncoding("");

            // Audio output 0 is chosen on devices where HWDecoderUtil.checkIsLePhone is true, -1
            // elsewhere.
            libvlc.setAout(HWDecoderUtil.checkIsLePhone() ? 0 : -1);
            libvlc.setVout(0);
            libvlc.setTimeStretching(true);
            // On devices flagged by checkInValidDevice, hardware decoding is forced off. In both
            // branches the chroma is RV32 for an RGBA_8888 surface and RV16 otherwise.
            if(HWDecoderUtil.checkInValidDevice()) {
                hardwareAcceleration = 0; // disable hardware
                libvlc.setHardwareAcceleration(hardwareAcceleration);
                if (format == PixelFormat.RGBA_8888) {
                    libvlc.setChroma("RV32");
                } else {
                    libvlc.setChroma("RV16");
                }
            } else {

                if (format == PixelFormat.RGBA_8888) {
                    libvlc.setChroma("RV32");
                } else {
                    libvlc.setChroma("RV16");
                }
            }
            libvlc.setHttpReconnect(true);
            libvlc.setNetworkCaching(mNetworkCaching);
            libvlc.setVerboseMode(false);
            libvlc.eventVideoPlayerActivityCreated(true);

            // Without this registration core events would never reach mHandler.
            // internalReleasePlayer removes the handler again.
            EventHandler em = EventHandler.getInstance();
            em.addHandler(mHandler);
            LibVLC.restart(m_context);

            if (fgDumpPlaycoreLog) {
                libvlc.startDebugBuffer(playcore_log_level);
            }

            // The HTTP DNS flag is passed to the core. The two bih calls after it run only when
            // the flag is on.
            libvlc.useHttpDns(fgUseHttpDns);
            if (fgUseHttpDns) {
                bih.mrt(true);
                bih.mrw(300 * 1000L);
            }
            if (mTaskThread == null && mTaskHandler == null) {
                mTaskThread = new HandlerThread("BasePlayer");
                mTaskThread.start();
                mTaskHandler = new Handler(mTaskThread.getLooper());
            }
            BPLog.debug(this, "createPlayer success.");
        } catch (Exception e) {
            BPLog.error(this, "createPlayer fail: " + e.getMessage());
        }
    }

    /**
     * Posts the recovery to mHandler with no delay so it runs outside the caller. It releases the
     * core, and if a video surface is still in use it also saves the position and turns hardware
     * decoding off persistently. It then replays mPlayingUrl.
     */
    @Override
    public void eventHardwareAccelerationError() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // With no surface or audio only, the core is released but hardware decoding is
                // left as the release set it (-1).
                if(m_surfacedestroyed || mNoVideo) {
                    BPLog.debug(this, "eventHardwareAccelerationError: release player");
                    internalReleasePlayer();

                }
                else {
                    if (m_hardware_seek == 0) {
                        synchronized (BasePlayer.class) {
                            m_hardware_seek = getCurrentTime();
                        }
                    }
                    BPLog.debug(this, "eventHardwareAccelerationError: release player");
                    internalReleasePlayer();
                    // Must come after internalReleasePlayer, which resets hardwareAcceleration to
                    // -1. Setting 0 afterwards makes the next createPlayer use software decoding,
                    // and commit stores it for later instances.
                    hardwareAcceleration = 0; // disable hardware
                    SharedPreferences.Editor editor = mPreferences.edit();
                    editor.putInt("hardwareAcceleration", hardwareAcceleration);
                    editor.commit();
                }
                BPLog.debug(this, "eventHardwareAccelerationError: playUrl:" + mPlayingUrl);
                // Rebuilds the core through playUrl. If the surface is gone and video is wanted,
                // this only defers until surfaceCreated.
                playUrl(mPlayingUrl, mNoVideo);
            }
        }, 0);
    }

    /**
     * Tears down the core in a fixed order: statistics and stop, remove pending messages and event
     * registration, detach surface, close audio output, destroy. Skipped if no initialized core
     * exists.
     */
    private void internalReleasePlayer() {
        if (libvlc == null || !libvlc.isInitialize())
            return;
        synchronized (BasePlayer.class) {

            // Resets to automatic so a new core tries hardware decoding again, unless the caller
            // sets it afterwards.
            hardwareAcceleration = -1;

            // stopPlay runs while libvlc is still set, so the final statistics reports can still
            // read the core stats.
            stopPlay();

            mHandler.removeCallbacksAndMessages(null);
            EventHandler em = EventHandler.getInstance();
            em.removeHandler(mHandler);
            libvlc.eventVideoPlayerActivityCreated(false);

            BPLog.debug(this, "------detachSurface-----");
            libvlc.detachSurface();
            BPLog.debug(this, "------closeAout-----");
            libvlc.closeAout();

            BPLog.debug(this, "------destroy---begin--");
            libvlc.destroy();
            BPLog.debug(this, "------destroy---end--");
            if (fgDumpPlaycoreLog) {
                libvlc.stopDebugBufferSafe();
            }
            // Clearing the field is what lets createPlayer build a new core the next time it is
            // called.
            libvlc = null;
        }
    }

    /**
     * Full shutdown: the core, pending main-thread messages, the worker thread and the player log.
     * A new createPlayer after this builds the worker thread again.
     */
    public void releasePlayer() {
        BPLog.debug(this, "releasePlayer cmd call, player has been released");
        internalReleasePlayer();
        mHandler.removeCallbacksAndMessages(null);
        if( mTaskThread != null ) {
            mTaskHandler.removeCallbacksAndMessages(null);
            mTaskThread.quit();
            mTaskThread = null;
            mTaskHandler = null;
        }
        PlayerLog.close();
    }


    /**
     * Called by the core with buffer size, visible size and sample aspect ratio. Any zero-area
     * size is ignored. Each valid call stores the values and asks for a layout recompute.
     */
    @Override
    public void setSurfaceLayout(int width, int height, int visible_width, int visible_height, int sar_num, int sar_den) {
        if (width * height == 0 || visible_width * visible_height == 0)
            return;
        BPLog.debug(this, "setSurfaceLayout: " + width + "x" + height + " .preview layout = " + mVideoWidth + "x" + mVideoHeight);

        // Compared before the fields are overwritten, so MSG_VIDEO_SIZE_UPLOAD is only sent when
        // the buffer size really changes.
        boolean isSizeChanged = (width != mVideoWidth || height != mVideoHeight);

        mVideoHeight = height;
        mVideoWidth = width;
        mVideoVisibleHeight = visible_height;
        mVideoVisibleWidth = visible_width;
        mSarNum = sar_num;
        mSarDen = sar_den;
        Message msg = mHandler.obtainMessage(VideoSizeChanged);
        mHandler.sendMessage(msg);

        //Send message to upload video size to the application
        // !! check videosize only when isSizeChanged == true
        if (isSizeChanged && !resetSufaceView) {

            Message notify = mHandler.obtainMessage(VideoSizeUpload);
            // Width corrected for the sample aspect ratio. Example: 720 × 576 with 16:15 gives 768
            // × 576 in param1 and param2.
            int videoRealWidth = (int) ((double) width * sar_num / sar_den);
            notify.arg1 = videoRealWidth;
            notify.arg2 = height;
            mHandler.sendMessage(notify);
        }
    }

    /**
     * Returns -1 on Ice Cream Sandwich or later, or for a null surface. Returns 0 for a zero area
     * and 1 otherwise.
     */
    @Override
    public int configureSurface(Surface surf, int width, int height, int hal) {
        if (LibVlcUtil.isICSOrLater() || surf == null)
            return -1;
        if (width * height == 0)
            return 0;
        BPLog.debug(this, "configureSurface: " + width + "x" + height);
        return 1;
    }


    private static final int VideoSizeUpload = -3;
    private static final int VideoIdPlayUrl = -4;

    /**
     * Static, and holds the player through a WeakReference, so queued messages do not keep a
     * released BasePlayer alive. Messages that arrive after collection are ignored.
     */
    private static class PlayerHandler extends Handler {
        private WeakReference<BasePlayer> playerref;

        public PlayerHandler(BasePlayer activity) {
            playerref = new WeakReference<BasePlayer>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            BasePlayer base = playerref.get();
            if (base == null) {
                return;
            }
            try
            {
                // Sent by playId once a URL is resolved. The current playback is stopped before
                // the resolved URL goes through playUrl.
                if (msg.what == VideoIdPlayUrl) {
                    base.stopPlay();
                    Bundle bundle = msg.getData();
                    base.playUrl(bundle.getString("url"));
                }
                // Internal layout request. It is skipped for audio-only playback, where no surface
                // exists to size.
                if (msg.what == VideoSizeChanged) {
                    if (!base.mNoVideo) {
                        base.BPLog.debug(this, "VideoSizeChanged");
                        base.changeSurfaceLayout();
                    }
                } else if (msg.what == SendVideoRealSize) {
                    //format int            msg.arg1=width   msg.arg2=height
                    if (base.msgListener != null) {
                        // Sent after resetSurfaceView. param1 and param2 carry the new surface
                        // width and height.
                        base.messageInfo.type = MSG_VIDEO_REAL_SIZE;
                        base.messageInfo.param1 = msg.arg1;
                        base.messageInfo.param2 = msg.arg2;
                        base.BPLog.debug(this, "SendVideoRealSize: " + msg.arg1 + "x" + msg.arg2);
                        base.msgListener.handleMsg(base.messageInfo);
                    }
                } else if (msg.what == VideoSizeUpload) {
                    //notify the application
                    if (base.msgListener != null) {
                        // Sent from setSurfaceLayout. param1 is the width corrected for sample
                        // aspect ratio, param2 the buffer height.
                        base.messageInfo.type = MSG_VIDEO_SIZE_UPLOAD;
                        base.messageInfo.param1 = msg.arg1;
                        base.messageInfo.param2 = msg.arg2;
                        base.BPLog.debug(this, "VideoSizeUpload:" + msg.arg1 + "x" + msg.arg2);
                        base.msgListener.handleMsg(base.messageInfo);
                    }
                } else {
                    // Core events carry their code in the bundle's "event" integer and their
                    // payload in other keys. They are dropped once the core has been released.
                    if (base.libvlc == null)
                        return;
                    Bundle bundle = msg.getData();
                    switch (bundle.getInt("event")) {
                        case SURFACE_LAYOUT:
                            // only relayout when there is a video surface
                            if (!base.mNoVideo) {
                                base.BPLog.debug(this, "SURFACE_LAYOUT");
                                base.changeSurfaceLayout();
                            }
                            break;
                        // A value at or below 0 while not seeking records a buffer sample with the
                        // stats, length and current time.
                        case 259: // buffering
                            float buf = bundle.getFloat("data");
                            if (!base.mSeekStatistics.isSeeking()&&buf<=0) {
                                base.mBufferingStatistics.addSample(base.libvlc.getStats(), base.getLength(), base.getCurrentTime());
                            }
                            // Logs only at multiples of 20, for example 0, 20 and 40. 25.5
                            // truncates to 25 and is not logged.
                            if ((int) buf % 20 == 0) {
                                base.BPLog.debug(this, "player buffering :" + bundle.getFloat("data") + "% state=" + base.libvlc.getPlayerState());
                            }
                            // Only changes in the integer percentage reach the listener. For
                            // example 30.2 followed by 30.9 sends one MSG_PLAY_BUFFERING with
                            // param1 30.
                            if(base.msgListener != null && base.last_buf_percentage != (int)buf) {
                                base.last_buf_percentage = (int)buf ;
                                base.messageInfo.type = MSG_PLAY_BUFFERING;
                                base.messageInfo.param1 = (long) bundle.getFloat("data");
                                base.msgListener.handleMsg(base.messageInfo);
                            }
                            break;
                        // The first playing event starts the smooth-play clock. After a pause, the
                        // pause length (now − pauseTime) is added to pausedTime instead, and the
                        // clock keeps running.
                        case 260: // playing
                            base.BPLog.debug(this, "MediaPlayerPlaying, audio tracks:" + base.libvlc.getAudioTracksCount() + " state=" + base.libvlc.getPlayerState());
                            if (base.hasBeenPaused) {
                                //when the player has been paused, we should not include that part of time to play smooth time;
                                //so we calculate the time of b/w play and pause ,and exclude it from play smooth time.
                                base.mStopStatistics.pausedTime += System.currentTimeMillis() - base.mStopStatistics.pauseTime;
                                base.hasBeenPaused = false;
                            } else {
                                base.mStopStatistics.start();
                            }

                            base.last_buf_percentage = -1;
                            if (base.msgListener != null) {
                                base.messageInfo.type = MSG_PLAYING;
                                base.msgListener.handleMsg(base.messageInfo);
                            }
                            break;
                        // pauseTime is always recorded, but hasBeenPaused is only set with
                        // statistics on. Without statistics, a later playing event restarts the
                        // smooth-play clock.
                        case 261: // paused
                            base.BPLog.debug(this, "MediaPlayerPaused");
                            base.mStopStatistics.pauseTime = System.currentTimeMillis();
                            //only consider the isPSInit as turn-on flag
                            if (base.isPSInit) {
                                base.hasBeenPaused = true;
                            }
                            if (base.msgListener != null) {
                                base.messageInfo.type = MSG_PLAY_PAUSED;
                                base.msgListener.handleMsg(base.messageInfo);
                            }
                            break;
                        // Picks the stop type: MSG_PLAY_ERROR if an error was counted,
                        // MSG_PLAY_END if end of media was reached, otherwise MSG_PLAY_STOPPED.
                        // isPlayEnd is cleared once used.
                        case 262: // stopped
                            base.BPLog.debug(this, "MediaPlayerStopped");
                            if ((base.libvlc != null) && BasePlayer.fgDumpPlaycoreLog) {
                                base.BPLog.debug(this, base.libvlc.getBufferContent());
                                base.libvlc.clearBuffer();
                            }
                            base.messageInfo.type = BasePlayer.MSG_PLAY_STOPPED;
                            if (base.mStopStatistics.getErrorCount() != 0) {
                                base.messageInfo.type = MSG_PLAY_ERROR;
                            } else if (base.isPlayEnd) {
                                base.messageInfo.type = MSG_PLAY_END;
                                base.isPlayEnd = false;
                            }
                            // Statistics are closed here only for non-error stops whose
                            // smooth-play clock was running. The core log is flushed after the
                            // listener has been called.
                            if (base.messageInfo.type != MSG_PLAY_ERROR && base.mStopStatistics.getStartTime() != 0) {
                                //stop statistics only when player play fine
                                base.mStartStatistics.finish();
                                base.mBufferingStatistics.endBuffering();
                                base.mStopStatistics.stop();
                            }
                            if (base.msgListener != null) {
                                base.msgListener.handleMsg(base.messageInfo);
                            }
                            PlayerLog.flush();
                            break;
                        // End of media: if less than 2000 ms was left (for example length 60000,
                        // time 58500), the end is counted and a final MSG_PLAY_TIME_CHANGED
                        // reports param1 = length. hardwareAcceleration was just set to -1, so the
                        // inner check passes.
                        case 265: // end reached
                            base.BPLog.debug(this, "MediaPlayerEndReached");
                            base.hardwareAcceleration = -1;
                            base.messageInfo.param1 = base.getCurrentTime();
                            base.messageInfo.param2 = base.getLength();
                            if (base.messageInfo.param2 - base.messageInfo.param1 < 2000) {
                                base.mStopStatistics.setEndCount(1);
                                if (base.msgListener != null) {
                                    base.messageInfo.type = MSG_PLAY_TIME_CHANGED;
                                    if (base.hardwareAcceleration == -1) {
                                        base.messageInfo.param1 = base.messageInfo.param2;
                                        base.msgListener.handleMsg(base.messageInfo);
                                    }
                                }
                            }

                            // isPlayEnd makes the stopped event that follows report MSG_PLAY_END.
                            // internalStopPlay leaves statistics closing to that event.
                            base.isPlayEnd = true;
                            base.internalStopPlay();
                            break;
                        // Marks the error so the later stopped event reports MSG_PLAY_ERROR and
                        // skips normal statistics closing. With statistics on, a failure record is
                        // built from the core stats and DNS info and sent at once.
                        case 266: // encountered error
                            base.BPLog.debug(this, "MediaPlayerEncounteredError");
                            base.hardwareAcceleration = -1;

                            base.mStopStatistics.setErrorCount(1);

                            if(base.isPSInit && base.useHiidoSDK){
                                Map<String, Object> _stats = base.libvlc.getStats();
                                if(_stats != null){
                                    StatisContent params = base.mPS.createFailContent(base.getPlayingUrl(), System.currentTimeMillis(), _stats, base.libvlc.getSmartDnsInfo());
                                    BasePlayer.statisAPI.reportStatisticContent("webplayersdk", params, true, true);
                                    base.BPLog.debug(this, "play_fail: video_url" + base.getPlayingUrl() + ",err_code=" + params.get("http_err") + ",err_reason=" + params.get("err_reason") + ",m3u8_ip=" + params.get("m3u8_ip") + ",m3u8_host=" + params.get("m3u8_host") + ",video_ip=" + params.get("video_ip") + ",host=" + params.get("host") + ",redirect_ip=" + params.get("redirect_ip") + ",redirect_host=" + params.get("redirect_host") + ",device=" + params.get("device") + ",dns_client_ip=" + params.get("dns_client_ip") + ",dns_server=" + params.get("dns_server") + "m3u8_dns_server=" + params.get("m3u8_dns_server"));

                                }
                            }
                            base.internalStopPlay();
                            //when playing the cached file failed, retry with the http url
                            if (base.mCacheManager != null && !base.mUpdateMediaUrl.contains("http")) {
                                // When the failed URL was not an http URL while a CacheManager
                                // exists (a cached local file), the cache status is set to 1 and
                                // the caller's original URL is played again.
                                base.BPLog.debug(this, "video cache:play error,retry with http url:" + base.mPlayingUrl);
                                base.mCacheManager.setCacheStatus(1);
                                base.playUrl(base.mPlayingUrl);
                            }

                            break;
                        // Forwarded only while playback is smooth. param2 is the core's
                        // "canplaytime", or 0 in CACHE_AUTO mode for a cacheable URL while no
                        // cache thread is active.
                        case 267: // time changed
                            if (base.msgListener != null && base.isSmoothPlaying()) {
                                base.messageInfo.type = MSG_PLAY_TIME_CHANGED;
                                base.messageInfo.param1 = bundle.getLong("data");

                                if(CacheManager.isCacheable(base.mPlayingUrl) && base.mCacheMode == CACHE_AUTO && (base.mCacheManager == null || base.mCacheManager.getHandler() == null)) {
                                    base.messageInfo.param2 = 0;
                                }
                                else {
                                    base.messageInfo.param2 = bundle.getLong("canplaytime");
                                }
                                base.msgListener.handleMsg(base.messageInfo);
                            }

                            // Applies a seek saved by surfaceDestroyed, play, setTime or the
                            // hardware-error path, now that the core is producing time updates.
                            if (base.m_hardware_seek > 0) {
                                base.setTime(base.m_hardware_seek);
                                base.m_hardware_seek = 0;
                            }
                            break;
                        // The first delay report (before the start record is sent) is the start
                        // buffering time. Later ones are either mid-play buffering, which counts
                        // toward buffering and stop statistics, or the end of a seek started by
                        // event 1550.
                        case 1548: // decoder delay
                            base.BPLog.debug(this, "MediaPlayerDecorderDelay:" + bundle.getLong("decorder") + " buffering time:" + bundle.getLong("buffering") + " state=" + base.libvlc.getPlayerState());
                            long bufferingcost = bundle.getLong("buffering");
                            base.setBufferingCost(bufferingcost);

                            base.mStopStatistics.addAllBufferTime(bufferingcost);
                            if(!base.mStartStatistics.isReported()) {
                                base.mStartStatistics.setStats(base.libvlc.getStats());
                                base.mStartStatistics.setBufferingTime((int) bufferingcost);
                                base.mPlayerStatisticsInfo.setStartBufferingCost(bufferingcost);

                            }
                            else{
                                // A seek in progress takes this sample as the seek record and
                                // clears the flag, so the next delay is counted as normal
                                // buffering.
                                if(!base.mSeekStatistics.isSeeking()) {
                                    base.mBufferingStatistics.addBufferPoint(base.getCurrentTime());

                                    base.mBufferingStatistics.onBuffering(bufferingcost);

                                    base.mStopStatistics.addMidBufferTime(bufferingcost);
                                    base.mPlayerStatisticsInfo.addBufferingCount();
                                }
                                else{
                                    base.mSeekStatistics.setStats(base.libvlc.getStats());
                                    base.mSeekStatistics.onBuffering(bufferingcost);
                                    base.mSeekStatistics.setSeeking(false);
                                }
                            }
                            break;
                        // The payload is Kib/s. Example: 800 logs 100 KB/s and stores 800 × 1024 =
                        // 819200 as the start bitrate.
                        case 1549: // prebuffer bitrate
                            int bitrate = bundle.getInt("data");
                            base.BPLog.debug(this, "MediaPlayerPrebufferBitRate:" + bitrate + "Kib/s, " + bitrate / 8 + "KB/s");
                            base.mStartStatistics.setBitrate(bitrate * 1024);
                            break;

                        // Marks a seek so the next decoder-delay event goes to the seek statistics
                        // and buffering samples are skipped.
                        case 1550: // seek point
                            base.BPLog.debug(this, "MediaPlayerSeekPoint:" + bundle.getLong("data"));
                            base.mSeekStatistics.setSeeking(true);
                            break;

                        case 12288: // hardware acceleration error
                            base.BPLog.debug(this, "HardwareAccelerationError");
                            if (base.msgListener != null) {
                                base.messageInfo.type = MSG_PLAY_HARDDECODERERROR;
                                base.msgListener.handleMsg(base.messageInfo);
                            }
                            break;
                        // Periodic stats update. It feeds the buffer samples and, until a video
                        // track is found, scans the track list for the first type-1 track to give
                        // its size to the start statistics.
                        case 1551: // reading data info
                            base.stats = base.libvlc.getStats();
                            base.mBufferingStatistics.addSample(base.stats, base.getLength(), base.getCurrentTime());

                            if (!base.hasVideoSizeFound) {
                                TrackInfo[] videotrackinfo = base.libvlc.readTracksInfoInternal();
                                if (videotrackinfo != null) {
                                    for (int i = 0; i < videotrackinfo.length; i++) {
                                        TrackInfo track = videotrackinfo[i];
                                        // type 1 is a video track
                                        if (track.Type == 1) {
                                            base.mStartStatistics.setVideoWidth(track.Width);
                                            base.mStartStatistics.setVideoHeight(track.Height);
                                            base.hasVideoSizeFound = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            break;
                        // Only for a cacheable playing URL. In CACHE_ON the bundle goes to the
                        // listener as MSG_CACHE_EVENT. In CACHE_AUTO it is sent as message 2 to
                        // the cache thread, if one is active.
                        case 1554: // cache progress
                            if(CacheManager.isCacheable(base.mPlayingUrl)) {
                                if (base.mCacheMode == BasePlayer.CACHE_ON) {
                                    if (base.msgListener != null) {
                                        base.messageInfo.type = MSG_CACHE_EVENT;
                                        base.messageInfo.bundle = bundle;
                                        base.msgListener.handleMsg(base.messageInfo);
                                    }
                                } else if (base.mCacheMode == BasePlayer.CACHE_AUTO) {
                                    Message cacheMsg = Message.obtain();
                                    cacheMsg.what = 2;
                                    cacheMsg.setData(bundle);
                                    Handler handler = base.mCacheManager == null ? null : base.mCacheManager.getHandler();
                                    if (handler != null) {
                                        handler.sendMessage(cacheMsg);
                                    }
                                }
                            }
                            break;
                        // The reported content length is stored in the cache manager, which needs
                        // the full size of the media being cached.
                        case 1556: // content length
                            long len = bundle.getLong("content_length");
                            base.BPLog.debug(this, "MediaPlayerContentLength :" + len);

                            if(base.mCacheManager != null){
                                base.mCacheManager.setContentLength(len);
                            }
                            break;
                        default:
                            break;
                    }
                }

            }catch(Exception ex){
                // Any exception from a handler branch is logged and dropped, so one bad event does
                // not stop later messages.
                ex.printStackTrace();
                base.BPLog.error(this, "baseplayer error: " + ex.toString());
            }
        }
    }

    /**
     * Called on the handler thread for each notification, with the shared MessageInfo described
     * above.
     */
    public void setOnMessageListener(OnMessageListener msgListener) {
        this.msgListener = msgListener;
    }

    public void updateAppid(String appid){
        if(isPSInit && mPS != null){
            mPS.updateAppid(appid);
        }
        this.appid = appid;
        PlayerLog.info(this, "updateAppid: " + this.appid);
    }

    /**
     * Turns on statistics reporting. It fails silently (returns early) if the package info cannot
     * be read. The static API is built only once per process, and the device id comes from imei
     * when given or from DeviceUtil otherwise.
     */
    public void initPlayerStatistics(int mode, long uid, String appid, int ag, String imei) {
        PackageInfo pi;
        String pv = "";
        try {
            pi = m_context.getPackageManager().getPackageInfo(m_context.getPackageName(), 0);
            if(pi != null)
                pv = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }

        statisticMode = mode;
        String akey = "";
        // statisAPI is static, so later instances reuse the first one. In that case akey stays
        // empty for the new PlayerStatistics.
        if(useHiidoSDK && statisAPI == null) {
            akey = "YOUR_HIIDO_APPKEY";
            StatisOption c = new StatisOption();
            c.setAppkey(akey);
            c.setFrom("webplayersdk");

            statisAPI = HiidoSDK.instance().createNewStatisApi();
            statisAPI.init(m_context.getApplicationContext(), c);
        }
        String devid = (imei == null) ? DeviceUtil.getDeviceId(m_context.getApplicationContext()) : imei;
        mPS = new PlayerStatistics(m_context.getApplicationContext());
        mPS.init(mode,uid, Build.VERSION.RELEASE, Build.MODEL, devid, appid, pv, VERSION, akey);
        deviceid = devid;
        this.uid = uid;
        this.appid = appid;
        isPSInit = true;
        PlayerLog.info(this, "initPlayerStatistics OK, appid:" + appid);
    }


    public void updateUid(long uid){
        if(isPSInit && mPS != null){
            mPS.updateUid(uid);
        }
        this.uid = uid;
        PlayerLog.info(this, "updateUID: " + this.uid);
    }

    /**
     * Both shorter overloads turn on core log dumping with core log level 2.
     */
    public boolean initPlayerLog(String level, String log_file) {
        return initPlayerLog(level, log_file,true,2);
    }

    public boolean initPlayerLog(String level, String log_file, boolean playcore_log) {
        return initPlayerLog(level, log_file,playcore_log,2);
    }

    public boolean initPlayerLog(String level, String log_file, boolean playcore_log, int log_level) {

        boolean result = false;
        PlayerLog.LogConfig log_config = new PlayerLog.LogConfig();
        log_config.maxFileSize = 1024 * 1024 * 2; //2M
        log_config.logPath = log_file;
        // The player log level is fixed at 2. The log_level argument only sets the core debug
        // buffer level used by createPlayer.
        log_config.logLevel = 2;

        result = PlayerLog.init(level, log_config);
        if (result) {
            PlayerLog.info(this, "initPlayerLog OK, log_file:" + log_file + " playcore_log:" + playcore_log);
            // The static core-log settings change only if PlayerLog.init succeeds, and they apply
            // to every instance and to cores created after this.
            fgDumpPlaycoreLog = playcore_log;
            playcore_log_level = log_level;
        }
        return result;
    }


    /**
     * Read only in createPlayer, so it must be set before the core is created.
     */
    public void setFgUseHttpDns(boolean fgUseHttpDns) {
        this.fgUseHttpDns = fgUseHttpDns;
        PlayerLog.info(this, "fgUseHttpDns: " + this.fgUseHttpDns);
    }


    /**
     * Read when each URL starts and when cache-progress and time events arrive. It is not sent to
     * the running core here.
     */
    public void setCacheMode(int cacheMode) {
        mCacheMode = cacheMode;
    }

    /**
     * Returns the mode the core is using (set per URL by internalPlayUrl), not the value given to
     * setCacheMode, and 0 without a core.
     */
    public int getCacheMode() {
        return (libvlc != null) ? libvlc.getCacheMode() : 0;
    }


    public void setScaleEnable(boolean enable) {
        mScaleEnable = enable;
    }

    public boolean isScaleEnable() {
        return mScaleEnable;
    }

    /**
     * Sets an explicit view size. Example: without screen sizes, scale 1.5 on a 1280 × 720 video
     * gives 1920 × 1080, and the visible size is scaled the same way. The call is ignored only
     * when both the scale and the given sizes are unusable.
     */
    public void setViewScale(float scale, int screenWidth, int screenHeight,int filterWidth,int filterHeight) {
        if((Float.isInfinite(scale) || scale<=0) && (screenWidth<=0 || screenHeight<=0)) {
            return;
        }

        // SURFACE_ORIGINAL makes changeSurfaceLayout return early, so core size events do not undo
        // this size.
        mCurrentSize = SURFACE_ORIGINAL;
        if(screenWidth<=0 || screenHeight<=0) {
            screenWidth = (int) (mVideoWidth * scale);
            screenHeight = (int) (mVideoHeight * scale);
            filterWidth  = (int) (mVideoVisibleWidth * scale);
            filterHeight = (int) (mVideoVisibleHeight * scale);
        }

        if (m_update != null) {
            PlayerLog.info(this, "set view scale mSurfaceWidth= " + mSurfaceWidth + " mSurfaceHeight=" + mSurfaceHeight + " width=" + screenWidth + " height=" + screenHeight + " mVideoWidth=" + mVideoWidth + " mVideoHeight=" + mVideoHeight + " scale" + scale);
            m_update.onVideoSizeChanged( screenWidth, screenHeight, filterWidth, filterHeight );
        }

        if (libvlc != null) {
            // Pending size messages are removed so a queued layout does not override the size set
            // here before the core scale changes.
            mHandler.removeMessages(SendVideoRealSize);
            mHandler.removeMessages(VideoSizeChanged);
            libvlc.setScale(0, screenWidth, screenHeight);
        }
    }

    /**
     * Receives the computed view size. setFullScreenSize and changeSurfaceLayout call it without a
     * null check, so it must be set before video sizes arrive.
     */
    interface VideoSizeListener {
        void onVideoSizeChanged(int width, int height, int visibleWidth, int visibleHeight);
    }

    /**
     * Smooth-play accounting for one play: start time, total and mid-play buffering, pause time,
     * error and end counts. stop() computes smooth time, reports it once and resets everything.
     */
    private class StopStatistics {
        private long startTime = 0;
        private long smoothTime = 0;
        private long allBufferTime = 0;
        private long midBufferTime = 0;
        private int errorCount = 0;
        private int endCount = 0;
        private boolean stopped = false;
        /**
         * Only type 3 builds a stop record in report(). Other values would log nothing and send
         * nothing.
         */
        private int reportType = 3; //3: stop, 4: pause
        private long pauseTime = 0;
        private long pausedTime = 0;

        public StopStatistics() {
            startTime = 0;
            smoothTime = 0;
            allBufferTime = 0;
            midBufferTime = 0;
            stopped = false;
        }
        public void start(){
            startTime = System.currentTimeMillis();
            stopped = false;
        }
        public long getStartTime(){
            return startTime;
        }

        public void addAllBufferTime(long time){
            allBufferTime += time;
        }

        public void addMidBufferTime(long time){
            midBufferTime += time;
        }

        public void setErrorCount(int count){
            errorCount = count;
        }
        public int getErrorCount(){
            return errorCount;
        }
        public void setEndCount(int count){
            endCount = count;
        }

        /**
         * smoothTime = now − start − all buffering − paused, floored at 0. Example: 60000 ms
         * elapsed, 5000 buffering, 10000 paused gives 45000. It is computed only without errors
         * and after start().
         */
        public void stop() {
            if (errorCount == 0 && startTime > 0) {
                if (System.currentTimeMillis() - startTime - allBufferTime - pausedTime > 0)
                    smoothTime = System.currentTimeMillis() - startTime - allBufferTime - pausedTime;
                else
                    smoothTime = 0;
            }
            // stopped stays true until start() runs again, so repeated stops (stopPlay and then
            // the stopped event) report only once.
            if(!stopped)
                report();
            startTime = 0;
            smoothTime = 0;
            allBufferTime = 0;
            midBufferTime = 0;
            errorCount = 0;
            endCount = 0;
            stopped = true;
            pauseTime = 0;
            pausedTime = 0;
        }

        /**
         * Sends only with statistics on. The record uses smoothTime, errorCount and endCount, with
         * the other counters passed as 0.
         */
        private void report(){
            if(isPSInit && useHiidoSDK) {


                StatisContent params = null;

                if (reportType == 3)
                    params = mPS.createStopContent(getPlayingUrl(), 0, 0, 0, 0, (int) smoothTime, errorCount, endCount);

                if (params != null) {
                    String type = (reportType == 3) ? "play_stop:" : ((reportType == 4) ? "play_pause:" : "type=" + reportType);
                    PlayerLog.info(this, type + " playStartTime=" + startTime + " playSmoothTime=" + smoothTime + " midBufferTime=" + midBufferTime + " allBufferTime=" + allBufferTime + " playid=" + params.get("playid"));

                    statisAPI.reportStatisticContent("webplayersdk", params, true, true);
                }
            }
        }
    }

    /**
     * Collects buffering (or, with isSeek, seek) delays and rate samples for one play. Records are
     * sent at most about once per minute for mid-play buffering, and pending counts are sent at
     * the end.
     */
    private class BufferStatistics{

        /**
         * Snapshot of core stats with wall-clock time, play position and playback timestamp, used
         * to compute rates between two moments.
         */
        private class BufferSample{
            private Map<String,Object> stats = new HashMap<String, Object>();
            private long time = 0;
            private long position = 0;
            private long timestamp = 0;
            public BufferSample(){

            }

            /**
             * Copies the entries into its own map, so later changes to the core's map do not
             * affect the snapshot.
             */
            public void set(Map<String,Object> statsinfo,long pos,long timestamp) {
                if(!stats.isEmpty())
                    stats.clear();
                stats.putAll(statsinfo);
                time = System.currentTimeMillis();
                position = pos;
                this.timestamp = timestamp;
            }
        }


        private boolean isSeek = false;
        private Map<String,Object> stats;
        private long bufferCount = 0;
        private long bufferingTime = 0;
        private long lastReportTime = 0;
        private boolean buffering = false;
        private boolean seeking = false;
        private int sampleIndex = 0;
        private long lastSampleTime = 0;
        private String bufferPoints = "";
        private Map<String,BufferSample> samples;

        public BufferStatistics() {
            buffering = false;
            bufferCount = 0;
            lastReportTime = 0;
            samples = new HashMap<String, BufferSample>();
        }

        /**
         * The seek variant does not create the samples map. addSample returns before using it and
         * report takes the seek branch, so samples are never read.
         */
        public BufferStatistics(boolean isSeek) {
            this.isSeek = isSeek;
            buffering = false;
            bufferCount = 0;
            lastReportTime = 0;
        }

        /**
         * Keeps two alternating slots, "0" and "1", of recent stats. Each new sample overwrites
         * the older slot, so report can compute rates over the latest pair.
         */
        public void addSample(Map<String,Object> statsinfo,long position,long timestamp){
            if(isSeek) return;
            // Samples are taken only once the core reports a positive connection time.
            int connTime = (statsinfo.get("connTime") != null) ? ((Long)statsinfo.get("connTime")).intValue() : 0;
            if(connTime > 0){
                long nowtime = timestamp;
                // The gap is measured on the timestamp argument (the playback time passed by
                // callers). Example: samples at 1000 and 1030 keep only the first, and 1060 is
                // taken.
                if(nowtime - lastSampleTime >= 50) {
                    if (sampleIndex == 0) {
                        if (samples.get(String.valueOf(sampleIndex)) == null)
                            samples.put(String.valueOf(sampleIndex), new BufferSample());
                        BufferSample sample = samples.get(String.valueOf(sampleIndex));
                        sample.set(statsinfo,position,timestamp);
                        sampleIndex += 1;
                    } else if (sampleIndex == 1) {
                        if (samples.get(String.valueOf(sampleIndex)) == null)
                            samples.put(String.valueOf(sampleIndex), new BufferSample());
                        BufferSample sample = samples.get(String.valueOf(sampleIndex));
                        sample.set(statsinfo,position,timestamp);
                        sampleIndex = 0;
                    }
                    lastSampleTime = nowtime;
                }
            }
        }


        /**
         * An empty stats map is ignored, so the last non-empty snapshot stays in use.
         */
        public void setStats(Map<String,Object> statsinfo){
            if(!statsinfo.isEmpty()){
                stats = statsinfo;
            }
        }

        public boolean isSeeking(){
            return seeking;
        }


        public void setSeeking(boolean seek){
            this.seeking = seek;
        }

        /**
         * Sends counts that onBuffering held back within the one-minute window. Nothing is sent
         * when no buffering was counted or the last event was already reported.
         */
        public void endBuffering(){
            if(bufferCount > 0 && !buffering) {
                report();
                buffering = true;
                lastReportTime = System.currentTimeMillis();
                bufferingTime = 0;
                bufferCount = 0;
            }
        }

        /**
         * Builds a comma-separated list of positions. Example: 12000 then 45000 gives
         * "12000,45000". The list is cleared after a buffering record is sent.
         */
        public void addBufferPoint(long time){
            if(bufferPoints.equals("")){
                bufferPoints = "" + time;
            }
            else{
                bufferPoints = bufferPoints + "," + time;
            }
        }

        /**
         * Adds the delay and reports right away if this is the first report, more than 60 s have
         * passed since the last one, or a seek is active. Example: a second stall 20 s after a
         * report is only added to the totals.
         */
        public void onBuffering(long time) {
            bufferingTime += time;
            bufferCount += 1;

            if(lastReportTime != 0 && System.currentTimeMillis() - lastReportTime < 60*1000 && !seeking) {
                buffering = false;
            }
            else{
                report();
                buffering = true;
                lastReportTime = System.currentTimeMillis();
                bufferingTime = 0;
                bufferCount = 0;
            }
        }

        /**
         * Does nothing unless statistics are on. Seek records use the totals and the last stats.
         * Buffering records also need at least one sample.
         */
        private void report(){

            if(!isPSInit || !useHiidoSDK)
                return;

            if(isSeek){
                StatisContent params = mPS.createSeekContent((int)bufferingTime, (int)bufferCount,stats,libvlc.getSmartDnsInfo());
                if (params != null) {
                    statisAPI.reportStatisticContent("webplayersdk", params, true, true);

                    PlayerLog.info(this, "play_seek: " +
                            "videoip=" + params.get("video_ip") +
                            " bufferingtime=" + bufferingTime +
                            " dns_client_ip=" + params.get("dns_client_ip") +
                            " dnsTime=" + params.get("dns_time") +
                            " redirectDnsTime=" + params.get("redirect_dns_time") +
                            " conn_time=" + params.get("conn_time") +
                            " redirect_conn_time=" + params.get("redirect_conn_time") +
                            " rtt_time=" + params.get("rtt_time") +
                            " redirect_rtt_time=" + params.get("redirect_rtt_time") +
                            " video_get_time=" + params.get("video_get_time") +
                            " video_dl_size=" + params.get("video_dl_size"));
                    // Statistics mode 3 also sends the seek record through StatisticsUtil with the
                    // playing URL.
                    if (statisticMode == 3) {
                        StatisticsUtil.report(params, getPlayingUrl());
                    }
                }
            }
            else {
                int readBytes = 0;
                int playedABuffers = 0;
                int displayedPctures = 0;
                int demuxReadBytes = 0;
                int decodeAudio = 0;
                int decodeVideo = 0;
                long position = 0;
                long listenCost = 0;
                long timestamp = 0;
                Map<String,Object> _stats = null;
                BufferSample sample1 = samples.get(String.valueOf(0));
                BufferSample sample2 = samples.get(String.valueOf(1));

                // With both slots filled, each rate uses the difference between the newer and the
                // older sample. Position, timestamp and stats come from the newer one.
                if(sample1 != null || sample2 != null) {
                    if(sample1 != null && sample2 != null){
                        listenCost = (sample1.time > sample2.time) ?
                                sample1.time - sample2.time :
                                sample2.time - sample1.time;
                        readBytes = (sample1.time > sample2.time) ?
                                ((Integer) sample1.stats.get("readBytes")).intValue() - ((Integer) sample2.stats.get("readBytes")).intValue() :
                                ((Integer) sample2.stats.get("readBytes")).intValue() - ((Integer) sample1.stats.get("readBytes")).intValue();
                        playedABuffers = (sample1.time > sample2.time) ?
                                ((Integer) sample1.stats.get("playedAbuffers")).intValue() - ((Integer) sample2.stats.get("playedAbuffers")).intValue() :
                                ((Integer) sample2.stats.get("playedAbuffers")).intValue() - ((Integer) sample1.stats.get("playedAbuffers")).intValue();
                        displayedPctures = (sample1.time > sample2.time) ?
                                ((Integer) sample1.stats.get("displayedPictures")).intValue() - ((Integer) sample2.stats.get("displayedPictures")).intValue() :
                                ((Integer) sample2.stats.get("displayedPictures")).intValue() - ((Integer) sample1.stats.get("displayedPictures")).intValue();
                        demuxReadBytes = (sample1.time > sample2.time) ?
                                ((Integer) sample1.stats.get("demuxReadBytes")).intValue() - ((Integer) sample2.stats.get("demuxReadBytes")).intValue() :
                                ((Integer) sample2.stats.get("demuxReadBytes")).intValue() - ((Integer) sample1.stats.get("demuxReadBytes")).intValue();
                        decodeAudio = (sample1.time > sample2.time) ?
                                ((Integer) sample1.stats.get("decodedAudio")).intValue() - ((Integer) sample2.stats.get("decodedAudio")).intValue() :
                                ((Integer) sample2.stats.get("decodedAudio")).intValue() - ((Integer) sample1.stats.get("decodedAudio")).intValue();
                        decodeVideo = (sample1.time > sample2.time) ?
                                ((Integer) sample1.stats.get("decodedVideo")).intValue() - ((Integer) sample2.stats.get("decodedVideo")).intValue() :
                                ((Integer) sample2.stats.get("decodedVideo")).intValue() - ((Integer) sample1.stats.get("decodedVideo")).intValue();
                        timestamp = (sample1.time > sample2.time) ? sample1.timestamp : sample2.timestamp;
                        position = (sample1.time > sample2.time) ? sample1.position : sample2.position;
                        _stats = (sample1.time > sample2.time) ? sample1.stats : sample2.stats;
                    }
                    else{
                        // With one sample, the interval runs from the smooth-play start time to
                        // that sample, and the counters are used as absolute values.
                        BufferSample sample = (sample1 != null) ? sample1 : sample2;
                        listenCost = sample.time - mStopStatistics.startTime;
                        readBytes = ((Integer) sample.stats.get("readBytes")).intValue();
                        playedABuffers = ((Integer) sample.stats.get("playedAbuffers")).intValue();
                        displayedPctures = ((Integer) sample.stats.get("displayedPictures")).intValue();
                        demuxReadBytes = ((Integer) sample.stats.get("demuxReadBytes")).intValue();
                        decodeAudio = ((Integer) sample.stats.get("decodedAudio")).intValue();
                        decodeVideo = ((Integer) sample.stats.get("decodedVideo")).intValue();
                        timestamp = sample.timestamp;
                        position = sample.position;
                        _stats = (sample1 != null) ? sample1.stats : sample2.stats;
                    }

                    // Counter differences are turned into per-second rates by × 1000 / interval in
                    // ms. Example: 500000 read bytes over 2000 ms gives 250000.
                    StatisContent params = mPS.createBufferingContent((int)bufferingTime, (int)bufferCount,
                                         (int) (readBytes*1000L/listenCost), (int) (playedABuffers*1000L/listenCost), (int) (displayedPctures*1000L/listenCost),
                                         (int) (demuxReadBytes*1000L/listenCost), (int) (decodeAudio*1000L/listenCost),
                                         (int) (decodeVideo*1000L/listenCost), position, bufferPoints, _stats, libvlc.getSmartDnsInfo());
                    if (params != null) {
                        statisAPI.reportStatisticContent("webplayersdk", params, true, true);
                        bufferPoints = "";
                        PlayerLog.info(this, "play_buffering: " +
                                "videoip=" + params.get("video_ip") +
                                " bufferingtime=" + params.get("buf_time") +
                                " buffering count=" + params.get("buf_count") +
                                " dns_client_ip=" + params.get("dns_client_ip") +
                                " dnsTime=" + params.get("dns_time") +
                                " redirectDnsTime=" + params.get("redirect_dns_time") +
                                " conn_time=" + params.get("conn_time") +
                                " redirect_conn_time=" + params.get("redirect_conn_time") +
                                " rtt_time=" + params.get("rtt_time") +
                                " redirect_rtt_time=" + params.get("redirect_rtt_time") +
                                " video_get_time=" + params.get("video_get_time") +
                                " video_dl_size=" + params.get("video_dl_size") +
                                " buffer_positon=" + params.get("buffer_positon") +
                                " video_length=" + params.get("video_length") +
                                " read_bytes=" + params.get("read_bytes") +
                                " played_audio=" + params.get("played_audio") +
                                " displayed_video=" + params.get("displayed_video") +
                                " demux_read_bytes=" + params.get("demux_read_bytes") +
                                " decode_audio=" + params.get("decode_audio") +
                                " decode_video=" + params.get("decode_video"));
                    }
                }
            }
        }
    }


    /**
     * Collects the start record for one play. It is sent automatically once width, height, stats
     * and start buffering time are all known, or by finish() if the play ends first. It is sent at
     * most once.
     */
    private class StartStatistics{
        private Map<String,Object> stats;
        private String url = "";
        private long startTime = 0;
        private int videoWidth = 0;
        private int videoHeight = 0;
        private int bitrate = 0;
        private long bufferingTime = 0;
        private String traceId = "";
        private int reportType = -1; //0: start report, 7: pre-start report
        private boolean reported = false;
        private boolean hasWidth = false;
        private boolean hasHeight = false;
        private boolean hasStats = false;
        private boolean hasBufferingTime = false;


        public StartStatistics() {
            hasWidth = false;
            hasHeight = false;
            hasStats = false;
            hasBufferingTime = false;
        }

        public void setUrl(String playUrl){
            url = playUrl;
        }

        public void setTraceId(String trace){
            traceId = trace;
        }

        public void setStartTime(long start){
            startTime = start;
        }

        /**
         * Empty maps are ignored. Each setter that completes the required set triggers the single
         * report.
         */
        public void setStats(Map<String,Object> statsinfo){
            if(!statsinfo.isEmpty()){
                stats = statsinfo;
                hasStats = true;
                if(isReady() && !reported){
                    report();
                    reported = true;
                }
            }
        }

        public void setVideoWidth(int width){
            if(width > 0) {
                videoWidth = width;
                hasWidth = true;
                if(isReady() && !reported){
                    report();
                    reported = true;
                }
            }
        }

        public void setVideoHeight(int height){
            if(height > 0){
                videoHeight = height;
                hasHeight = true;
                if(isReady() && !reported){
                    report();
                    reported = true;
                }
            }
        }

        public void setBitrate(int bitrate){
            if(bitrate > 0){
                this.bitrate = bitrate;
                if(isReady() && !reported){
                    report();
                    reported = true;
                }
            }
        }

        public boolean isReported(){
            return reported;
        }

        /**
         * Sends the record if it has not been sent yet, even with incomplete data. Sizes that are
         * still missing stay at 0.
         */
        public void finish(){
            if(!reported){
                report();
                reported = true;
            }
        }

        public void setBufferingTime(int time){
            bufferingTime = time;
            hasBufferingTime = true;
            if(isReady() && !reported){
                report();
                reported = true;
            }
        }

        /**
         * Bitrate is not needed for readiness. It is included only if setBitrate ran before the
         * report.
         */
        private boolean isReady(){
            return hasWidth && hasHeight && hasStats && hasBufferingTime;
        }

        /**
         * Sends only with statistics on and a URL longer than 5 characters. The has-flags are
         * cleared afterwards in either case.
         */
        private void report(){

            if(isPSInit && useHiidoSDK && url.length() > 5){
                // No start buffering time means the report is premature (type 7). The elapsed time
                // since start is used instead and added to the stop statistics' buffering total.
                if(bufferingTime == 0) {
                    bufferingTime = System.currentTimeMillis() - startTime;
                    mStopStatistics.addAllBufferTime(bufferingTime);
                    reportType = 7;
                    stats = libvlc.getStats();
                }
                else{
                    reportType = 0;
                }

                // The outer bufferingCost is set to whichever buffering time the record carries.
                setBufferingCost(bufferingTime);
                StatisContent params = mPS.createStartContent(reportType,url,traceId,startTime, videoWidth, videoHeight, (int)bufferingTime, 0, stats, libvlc.getSmartDnsInfo());

                if(params != null) {

                    statisAPI.reportStatisticContent("webplayersdk", params, true, true);
                    if(reportType == 0) {
                        PlayerLog.info(this, "play_start: videourl=" + url +
                                " videoip=" + params.get("video_ip") +
                                " dns_client_ip=" + params.get("dns_client_ip") +
                                " sdk_ver=" + params.get("sdk_ver") +
                                " trace_id=" + params.get("trace_id") +
                                " bufferingtime=" + bufferingTime +
                                " downloadsize=" + params.get("dl_size") +
                                " downloadtime=" + params.get("dl_time") +
                                " dnsTime=" + params.get("dns_time") +
                                " m3u8dnsTime=" + params.get("m3u8_dns_time") +
                                " redirectDnsTime=" + params.get("redirect_dns_time") +
                                " m3u8Size=" + params.get("m3u8_size") +
                                " m3u8ConnTime=" + params.get("m3u8_conn_time") +
                                " m3u8RttTime=" + params.get("m3u8_rtt_time") +
                                " m3u8GetTime=" + params.get("m3u8_get_time") +
                                " conn_time=" + params.get("conn_time") +
                                " rtt_time=" + params.get("rtt_time") +
                                " redirect_conn_time=" + params.get("redirect_conn_time") +
                                " redirect_rtt_time=" + params.get("redirect_rtt_time") +
                                " bitrate=" + params.get("bitrate") +
                                " video_get_time=" + params.get("video_get_time") +
                                " demux_cost=" + params.get("demux_cost") +
                                " probe_cost=" + params.get("probe_cost") +
                                " total_process_cost=" + params.get("total_process_cost") +
                                " video_dl_size=" + params.get("video_dl_size") +
                                " m3u8_ip=" + params.get("m3u8_ip") +
                                " m3u8_dns_server=" + params.get("m3u8_dns_server") +
                                " redirect_dns_server=" + params.get("redirect_dns_server") +
                                " dns_server=" + params.get("dns_server") +
                                " dns_cache_hit=" + params.get("dns_cache_hit") +
                                " cdn_cache_hit=" + params.get("cdn_cache_hit") +
                                " http_service_time=" + params.get("http_service_time") +
                                " conn_timeout=" + params.get("conn_timeout") +
                                " m3u8_conn_timeout=" + params.get("m3u8_conn_timeout") +
                                " device=" + params.get("device") +
                                " appid=" + params.get("appid"));
                    }
                    else{
                        PlayerLog.info(this, "play_pre_start: videourl=" + url +
                                " videoip=" + params.get("video_ip") +
                                " m3u8_ip=" + params.get("m3u8_ip") +
                                " redirect_ip=" + params.get("redirect_ip") +
                                " bufferingtime=" + bufferingTime);

                    }

                    // Statistics modes 2 and 3 also send the start record through StatisticsUtil.
                    if (statisticMode == 2 || statisticMode == 3) {
                        StatisticsUtil.report(params, getPlayingUrl());
                    }
                }
            }
            // Clearing the flags means a later setter will not see isReady() as true. reported
            // already blocks a repeat report.
            hasHeight = false;
            hasWidth = false;
            hasBufferingTime = false;
            hasStats = false;
        }
    }
}
