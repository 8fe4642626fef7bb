/*
 * Collects start-up timing and decode statistics for each viewed stream and uploads them as one
 * statistics event, first after 20 s and then every 20 s, or on demand. Each manager is its own
 * thread running a Looper: public methods only post Runnables to its Handler, so every stat field
 * is read and written on that one thread. A static map keeps one manager per owner id, and the
 * shared statistics API is created with the first manager and dropped when the map empties. A view
 * begins with EVENT_START_STAT; header, first-frame and frame-out events then stamp times measured
 * against that start.
 */
package com.duowan.mobile.statistics;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;

import com.duowan.mobile.utils.CameraLog;
import com.norletix.video.HwCodecConfig;
import com.norletix.video.MediaVideo;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiidostatis.api.StatisOption;
import com.yy.hiidostatis.defs.StatisAPI;
import com.bratevik.db.LoginUidReader;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ViewLiveStatManager extends Thread{

    /**
     * Event codes accepted by notifyEvent; the usual order is start, header, first received frame,
     * first frame out, with EVENT_REPORT forcing one upload.
     */
    public static final int EVENT_START_STAT = 0;
    public static final int EVENT_RECV_HEADER = 1;
    public static final int EVENT_RECV_FIRST_FRAME = 2;
    public static final int EVENT_FIRST_FRAME_OUT = 3;
    public static final int EVENT_REPORT = 4; // for statisc report.

    public final static int STATE_IDLE              =  0;
    public final static int STATE_PLAYING           =  1;
    public final static int STATE_PAUSED            =  2;
    public final static int STATE_BUFFERING         =  3;
    public final static int STATE_STOPPED           =  4;

    public static final int VIEW_TYPE_LIVE          = 0;
    public static final int VIEW_TYPE_PLAYBACK      = 1;

    private static final String CONTENT_ACT_VIEWER_STAT = "viewerlivestat";
    private static final String TAG = "ViewLiveStatManager";
    /**
     * Delay before the first timed upload and period between later ones, in milliseconds (20 000
     * ms each).
     */
    private static final int REPORT_DELAY = 20 * 1000;
    private static final int REPORT_REPEAT = 20 * 1000;
    private static final String SDK_VERSION = "6.6.15";
    private static StatisAPI mStatisApi = null;
    private static Object mApiLocker = new Object();
    /**
     * One manager per owner id, guarded by synchronizing on the map itself; entries are added by
     * getOrCreateManager and removed by release2.
     */
    private static HashMap<Long, ViewLiveStatManager> mViewLiveStats = new HashMap<Long, ViewLiveStatManager>();
    /**
     * Lock and condition for the start-up handshake: the constructor waits on it until run() has
     * built mHandler and set mReady.
     */
    private Object mReadyFence = new Object();
    private boolean mReady = false;
    /**
     * Volatile so callers on other threads see the Handler as soon as run() creates it and see
     * null after the loop ends.
     */
    private volatile Handler mHandler = null;
    private Timer mTimer = null;
    private StatisContent mLiveStatContent = null;
    private boolean mReported = false;
    /**
     * -1 means the size is unknown; buildStat then leaves width or height out of the report.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    /**
     * Wall-clock times in milliseconds; 0 means the event has not happened since the last clear().
     */
    private long mVideoStartTime;
    private long mRecvHeaderTime;
    private long mRecvFistFrameTime;
    private long mFirstFrameOutTime;
    private int mFramesDelay;
    /**
     * Counts per frame type, per decoder error code and per exception name; each is cleared after
     * it is written into a report.
     */
    private SparseIntArray mRecvDecFrames = new SparseIntArray();
    private SparseIntArray mDecErrArr = new SparseIntArray();
    private HashMap<String, Integer> mDecExcArr = new HashMap<String, Integer>();

    /**
     * Starts the thread and blocks until run() signals readiness. wait releases mReadyFence so
     * run() can take it; the 500 ms timeout re-checks mReady, and an interrupt is only logged, so
     * the loop keeps waiting.
     */
    private ViewLiveStatManager()  {
        synchronized(mReadyFence) {
            CameraLog.info(TAG, "[ViewLiveStat]ViewLiveStatManager:Create");
            setName(TAG);
            start();
            while (!mReady) {
                try {
                    mReadyFence.wait(500);
                } catch (InterruptedException e) {
                    CameraLog.info(TAG, "[ViewLiveStat]ViewLiveStatManager:error:"+ e.toString());
                }
            }
        }
    }

    /**
     * Returns the existing manager for ownerId or makes, starts and registers a new one. The API
     * initialisation runs on every call but does work only while the shared API is null, so a
     * manager created after the map emptied gets a fresh API.
     */
    public static ViewLiveStatManager getOrCreateManager(long ownerId) {
        ViewLiveStatManager mgr = null;
        initHiidoSdk();
        synchronized (mViewLiveStats) {
            if (mViewLiveStats.containsKey(ownerId)) {
                mgr = mViewLiveStats.get(ownerId);
            } else {
                CameraLog.info(TAG, "[ViewLiveStat]ViewLiveStatManager:getOrCreateViewLiveStatMgr, streamId:" + ownerId);
                mgr = new ViewLiveStatManager();
                mViewLiveStats.put(ownerId, mgr);
            }

            return mgr;
        }
    }

    /**
     * Double-checked creation of the shared statistics API under mApiLocker; the inner null test
     * stops two threads that both saw null from creating it twice.
     */
    private static void initHiidoSdk() {
        if (mStatisApi == null) {
            synchronized(mApiLocker) {
                if (mStatisApi == null) {
                    CameraLog.info(TAG, "[ViewLiveStat]ViewLiveStatManager:initHiidoSdk, init hiddo sdk");
                    StatisOption op = new StatisOption();
                    op.setAppkey("HIIDO_APP_KEY_PLACEHOLDER");
                    mStatisApi = HiidoSDK.instance().createNewStatisApi();
                    mStatisApi.init(HwCodecConfig.getContext(), op);
                }
            }
        }
    }

    /**
     * Drops the shared API; later uploads from managers still running skip the report because
     * statUpload checks for null.
     */
    private static void releaseHiidoSdk() {
        CameraLog.info(TAG, "[ViewLiveStat]ViewLiveStatManager:releaseHiidoSdk");
        if (mStatisApi != null) {
            synchronized (mApiLocker) {
                mStatisApi = null;
            }
        }
    }

    /**
     * Removes the manager for ownerId, releasing the shared API when it was the last one. Its
     * thread is stopped outside the map lock; an unknown id returns without effect.
     */
    public static void release2(long ownerId) {
        ViewLiveStatManager mgr;
        synchronized (mViewLiveStats) {
            CameraLog.info(TAG, "[ViewLiveStat]ViewLiveStatManager:release, streamId:" + ownerId);
            if (!mViewLiveStats.containsKey(ownerId)) {
                return;
            }
            mgr = mViewLiveStats.get(ownerId);
            mViewLiveStats.remove(ownerId);
            if (mViewLiveStats.isEmpty()) {
                releaseHiidoSdk();
            }
        }

        if (mgr != null) {
            mgr.release();
        }
    }

    /**
     * Posts the shutdown to the manager's own thread, so the timer is cancelled and
     * Looper.myLooper() is this manager's looper rather than the caller's. If the thread has
     * already ended, mHandler is null and nothing is posted.
     */
    private void release() {
        synchronized(mReadyFence) {
            CameraLog.info(TAG, "[ViewLiveStat]ViewLiveStatManager:release");
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    public void run() {
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                        }
                        Looper.myLooper().quit();
                    }
                });
            }
        }
    }

    /**
     * Thread body: Looper.prepare must come before the StatHandler is built, since a Handler made
     * without a looper binds to the current thread's looper. After quit() ends loop(), mHandler
     * and mReady are reset so later calls log and return.
     */
    public void run() {
        Looper.prepare();
        synchronized(mReadyFence) {
            CameraLog.info(TAG, "[ViewLiveStat]ViewLiveStatManager:run: start");
            mHandler = new StatHandler(this);
            mReady = true;
            clear();
            mReadyFence.notifyAll();
        }
        Looper.loop();
        synchronized(mReadyFence) {
            CameraLog.info(TAG, "[ViewLiveStat]ViewLiveStatManager:run: end");
            mHandler = null;
            mReady = false;
        }
    }

    /**
     * Runs on the handler thread. clear() cancels any earlier timer and wipes old counters before
     * a new content record is filled with device and session fields.
     */
    private void startStat(int viewType) {
        clear();
        mLiveStatContent = new StatisContent();
        mLiveStatContent.put("sdkversion", SDK_VERSION);
        mLiveStatContent.put("platform", 1);
        mLiveStatContent.put("osversion", Build.VERSION.SDK_INT);
        mLiveStatContent.put("model", Build.MODEL);
        mLiveStatContent.put("isRoot", HwCodecConfig.isRoot() ? 1 : 0);
        mLiveStatContent.put("viewtype", viewType);
        mLiveStatContent.put("uid",LoginUidReader.getLoginUid());
        mLiveStatContent.put("topSid", MediaVideo.getJoinSid());
        mLiveStatContent.put("subSid", MediaVideo.getJoinSubSid());

        // A java.util.Timer fires on its own thread, so each tick posts statUpload back to the
        // handler thread instead of touching stat fields directly.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            public void run() {
                    // Skips the tick while the looper is not running; the catch also absorbs a
                    // post after mHandler has become null.
                    if (!mReady) {
                        CameraLog.info(TAG, "ViewLiveStatManager::startStat: render is not started");
                        return;
                    }
                try {
                    mHandler.post(new Runnable() {
                        public void run() {
                            statUpload();
                        }
                    });
                } catch (Throwable e) {
                    CameraLog.info(TAG, "ViewLiveStatManager::startStat: error:" + e);
                }

            };

        }, REPORT_DELAY, REPORT_REPEAT);
    }

    /**
     * Posts clear(), which also cancels the periodic timer, so uploads stop until the next
     * EVENT_START_STAT.
     */
    public void resetStat() {
        try {
            if (mHandler == null) {
                CameraLog.info(TAG, "ViewLiveStatManager::StatHandler has already released.");
            } else {
                mHandler.post(new Runnable() {
                    public void run() {
                        clear();
                    }
                });
            }

        } catch (Throwable e) {
            CameraLog.info(TAG, "ViewLiveStatManager::StatHandler has already released. error:" + e);
        }
    }

    /**
     * Same as notifyEvent with no payload, but also swallows anything the call throws.
     */
    public void notifyEventTime(final int eventType, final int viewType) {
        try {
            notifyEvent(eventType, viewType, null);
        } catch (Throwable e) {
            CameraLog.info(TAG, "notifyEventTime some sth. error, reason:" + e);
        }
    }

    /**
     * Timestamps are taken inside the posted Runnable, so they record when the handler thread
     * handles the event, not when the caller called.
     */
    public void notifyEvent(final int eventType, final int viewType, final Object object) {
        if (mHandler == null) {
            CameraLog.info(TAG, "StatHandler has already been released.");
            return;
        }
        CameraLog.info(TAG, "[ViewLiveStat]ViewLiveStatManager:notifyEventTime: evtType:" + eventType + ", viewType:" + viewType);
        try {
            mHandler.post(new Runnable() {
                public void run() {
                    long recvTime = System.currentTimeMillis();
                    switch (eventType) {
                        case EVENT_START_STAT:
                            startStat(viewType);
                            // Must follow startStat, because clear() inside it resets
                            // mVideoStartTime to 0.
                            mVideoStartTime = recvTime;
                            break;
                        case EVENT_RECV_HEADER:
                            mRecvHeaderTime = recvTime;
                            // A new header restarts the first-frame measurements, so a report
                            // built before new frames arrive shows -1 for both.
                            mRecvFistFrameTime = 0;
                            mFirstFrameOutTime = 0;
                            setHeaderInfo(object);
                            break;
                        case EVENT_RECV_FIRST_FRAME:
                            mRecvFistFrameTime = recvTime;
                            mFirstFrameOutTime = 0;
                            setHeaderInfo(object);
                            break;
                        case EVENT_FIRST_FRAME_OUT:
                            mFirstFrameOutTime = recvTime;
                            // The payload is expected to be an Integer frame count; null gives 0,
                            // which buildStat leaves out.
                            mFramesDelay = (object == null) ? 0 : (Integer) object;
                            break;
                        case EVENT_REPORT:
                            // Uploads only if nothing has been uploaded since the last clear(), by
                            // timer or by an earlier EVENT_REPORT.
                            if (!mReported) {
                                statUpload();
                            }
                            break;
                        default:
                            break;
                    }

                }
            });
        } catch (Throwable e) {
            CameraLog.info(TAG, "[ViewLiveStat]ViewLiveStatManager:notifyEventTime: evtType:" + eventType + ", viewType:"+ viewType + ", error:" + e);
        }
    }

    /**
     * Copies the size only from a HeaderInfo; null or any other object leaves the previous width
     * and height unchanged.
     */
    private void setHeaderInfo(Object decHeader) {
        if (decHeader instanceof HeaderInfo) {
            mWidth = ((HeaderInfo) decHeader).width;
            mHeight = ((HeaderInfo) decHeader).height;
        }
    }

    /**
     * Increments the counter for frameType on the handler thread; SparseIntArray.get returns 0 for
     * a type not yet seen, so the first frame stores 1.
     */
    public void reportFrameDecoded(final int frameType) {
        try {
            if (mHandler == null) {
                CameraLog.info(TAG, "ViewLiveStatManager::reportFrameEvent: StatHandler has already been released.");
                return;
            }

            mHandler.post(new Runnable() {
                public void run() {
                    int numValue = mRecvDecFrames.get(frameType, 0);
                    mRecvDecFrames.put(frameType, numValue + 1);
                }
            });
        } catch (Throwable e) {
            CameraLog.info(TAG, "ViewLiveStatManager::reportFrameEvent: error:" + e);
        }
    }

    /**
     * Same counting scheme as reportFrameDecoded, keyed by decoder error code.
     */
    public void reportDecError(final int errorCode) {
        try {
            if (mHandler == null) {
                CameraLog.info(TAG, "reportFrameEvent::StatHandler has already been released.");
                return;
            }

            mHandler.post(new Runnable() {
                public void run() {
                    int errNum = mDecErrArr.get(errorCode, 0);
                    mDecErrArr.put(errorCode, errNum + 1);
                }
            });
        } catch (Throwable e) {
            CameraLog.info(TAG, "reportFrameEvent::reportDecError error:" + e);
        }
    }

    /**
     * Counts by exception name in a HashMap, starting from 0 when the name is absent.
     */
    public void reportDecException(final String exceptionName) {
        try {
            if (mHandler == null) {
                CameraLog.info(TAG, "StatHandler has already been released.");
                return;
            }

            mHandler.post(new Runnable() {
                public void run() {
                    int value = 0;
                    if (mDecExcArr.containsKey(exceptionName)) {
                        value = mDecExcArr.get(exceptionName);
                    }

                    mDecExcArr.put(exceptionName, value + 1);
                }
            });
        } catch (Throwable e) {
            CameraLog.info(TAG, "reportFrameEvent::reportDecException error:" + e);
        }
    }

    /**
     * Adds nothing unless EVENT_START_STAT set a start time. Times are offsets from that start: a
     * start at 1000 and a header at 1250 give recvHeaderTime 250.
     */
    private void buildStat() {
        if (mVideoStartTime != 0 && mVideoStartTime != -1) {
            if (mRecvHeaderTime != 0 && mRecvHeaderTime != -1) {
                mLiveStatContent.put("recvHeaderTime", (mRecvHeaderTime - mVideoStartTime));
            }

            if (mRecvFistFrameTime != 0 && mRecvFistFrameTime != -1) {
                mLiveStatContent.put("recvFirstFrameTime", (mRecvFistFrameTime - mVideoStartTime));
            } else {
                // -1 marks that no first frame was received yet.
                mLiveStatContent.put("recvFirstFrameTime", -1);
            }

            if (mFirstFrameOutTime != 0 && mFirstFrameOutTime != -1) {
                mLiveStatContent.put("firstFrameOutTime", (mFirstFrameOutTime - mVideoStartTime));
            } else {
                mLiveStatContent.put("firstFrameOutTime", -1);
            }

            if (mFramesDelay > 0) {
                mLiveStatContent.put("frameDelay", mFramesDelay);
            }

            if (mWidth != -1) {
                mLiveStatContent.put("width", mWidth) ;
            }

            if (mHeight != -1) {
                mLiveStatContent.put("height", mHeight);
            }

            // A new SimpleDateFormat per call keeps the formatter local to this call.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd.HH-mm-ss");
            mLiveStatContent.put("timestamp", sdf.format(new Date()));

            // Each entry is written as code, '-', count, then "xx"; errors {3:2, 7:1} give
            // "3-2xx7-1xx", with SparseIntArray keys in ascending order.
            StringBuilder errs = new StringBuilder();
            for (int i = 0; i < mDecErrArr.size(); i++) {
                errs.append(mDecErrArr.keyAt(i)).append('-').append(mDecErrArr.valueAt(i)).append("xx");
            }

            if (mDecErrArr.size() > 0) {
                mLiveStatContent.put("decerr", errs.toString());
                mDecErrArr.clear();
            }

            StringBuilder exces = new StringBuilder();
            // Exception entries come out in HashMap order, which is unspecified, in the same
            // code-count-"xx" form.
            Iterator<Map.Entry<String, Integer>> it = mDecExcArr.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Integer> entry = it.next();
                it.remove();
                exces.append(entry.getKey()).append('-').append(entry.getValue()).append("xx");
            }

            // entries were removed while iterating, so check what was collected
            if (exces.length() > 0) {
                mLiveStatContent.put("decexc", exces.toString());
                mDecExcArr.clear();
            }

            // Frame counts use the same format keyed by frame type; clearing after writing makes
            // each report carry only counts since the previous one.
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < mRecvDecFrames.size(); index++) {
                builder.append(mRecvDecFrames.keyAt(index)).append('-').append(mRecvDecFrames.valueAt(index)).append("xx");
            }

            if (mRecvDecFrames.size() > 0) {
                mLiveStatContent.put("framenum", builder.toString());
                mRecvDecFrames.clear();
            }

            CameraLog.info(TAG, "[ViewLiveStat]ViewLiveStatManager::buildStat:" + CONTENT_ACT_VIEWER_STAT + " " + mLiveStatContent);
        }
    }

    /**
     * Resets every measurement to its unset value and cancels the timer; called on the handler
     * thread by run(), startStat and resetStat.
     */
    private void clear() {
        mWidth = -1;
        mHeight = -1;
        mVideoStartTime = 0;
        mRecvHeaderTime = 0;
        mRecvFistFrameTime = 0;
        mFirstFrameOutTime = 0;
        mFramesDelay = 0;
        mReported = false;
        mLiveStatContent = null;

        mDecExcArr.clear();
        mDecErrArr.clear();
        mRecvDecFrames.clear();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Builds and sends the record on the handler thread. mReported is set in finally, so a failed
     * or skipped send still counts as reported and stops a later EVENT_REPORT from sending again.
     */
    private void statUpload() {
        try {
            buildStat();
            if (mStatisApi != null) {
                mStatisApi.reportStatisticContent(CONTENT_ACT_VIEWER_STAT, mLiveStatContent, true, true);
            }
        } catch (Throwable e) {
            CameraLog.error(TAG, "[ViewLiveStat]ViewLiveStatManager::statUpload: exception: " + e);
        } finally {
            mReported = true;
        }
    }

    /**
     * Handler bound to the manager thread's looper; the manager uses it only through post, and it
     * keeps a weak reference to the manager.
     */
    public static class StatHandler extends Handler {
        private WeakReference<ViewLiveStatManager> mWeakManager;
        public StatHandler(ViewLiveStatManager manager) {
            mWeakManager = new WeakReference<ViewLiveStatManager>(manager);
        }
    }

    /**
     * Optional payload for header and first-frame events; the no-argument form uses -1, the same
     * unknown marker as the manager's size fields.
     */
    public static class HeaderInfo {
        public int width;
        public int height;
        public HeaderInfo() {

            width = -1;
            height = -1;
        }
        public HeaderInfo(final int w, final  int h) {
            width = w;
            height = h;
        }
    }
}
