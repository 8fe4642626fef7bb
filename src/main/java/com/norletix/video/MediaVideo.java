/*
 * Bridges the signalling layer and the app to a native media channel session. init loads four
 * native libraries in a fixed order, runs two render load tests, starts one HandlerThread and
 * posts a task that creates the MediaInterface and its ChannelSession on that thread. Most calls
 * copy their arguments into a Runnable that runs later on the work thread and forwards to the
 * session, or logs when it is null; a smaller group calls the session at once under this object's
 * monitor. Signal packets enter through onSignal2MediaEvent, are unmarshalled and drive join,
 * prepare, unprepare and subchannel switches, while results go back to registered Handlers through
 * sendMessage. The static joinSid/joinSubSid pair and the appInChannel/lastJoinSuccess flags hold
 * the join state that init, join, leave and deinit reset.
 */
package com.norletix.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.duowan.mobile.Constant;
import com.duowan.mobile.LibraryLoader;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.media.FilePlayer;
import com.duowan.mobile.media.AVDeviceSelfDiagnose;
import com.duowan.mobile.media.FileRecorder;
import com.duowan.mobile.media.HardDecoderPool;
import com.duowan.mobile.media.SpeechMsgPlayer;
import com.duowan.mobile.media.SpeechMsgRecorder;
import com.duowan.mobile.mediaproxy.CameraClient;
import com.duowan.mobile.mediaproxy.ChannelSession;
import com.duowan.mobile.mediaproxy.MediaInterface;
import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.duowan.mobile.mediaproxy.RenderFrameBuffer;
import com.duowan.mobile.mediaproxy.SelfDiagnoseNotify;
import com.duowan.mobile.mediaproxy.YSpVideoView;
import com.duowan.mobile.mediaproxy.YVideoView;
import com.duowan.mobile.mediaproxy.glutils.tools.GLVersionUtils;
import com.duowan.mobile.utils.CameraLog;
import com.bratevik.login.LoginInfo;
import com.bratevik.outlet.IMediaVideo;
import com.bratevik.outlet.OutletProtocol;
import com.bratevik.outlet.ProtoHelper;
import com.bratevik.protomgr.ProtoMgrImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import yy.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Implements IMediaVideo; every method that needs the channel session checks the channelSession
 * field, which stays null until MediaInitTask has run on the work thread and becomes null again
 * once the uninit task has run.
 */
public class MediaVideo implements IMediaVideo {
    /**
     * Static, so it is shared by every instance; it turns true only at the end of a fully
     * successful init and false again in deinit, and many methods return early while it is false.
     */
    private static boolean initialized = false;
    /**
     * Receivers of every message built by sendMessage; addMsgHandler keeps nulls and duplicates
     * out, and all access happens under this object's monitor.
     */
    private ArrayList<Handler> msgHandlers = null;
    private ProtoMgrImpl protoMgr = null;
    private MediaInterface mediaInterface = null;
    private ChannelSession channelSession = null;
    /**
     * A MediaEventDispatcher wrapping this instance; MediaInitTask installs it on the channel
     * session and startPlayAudio installs it on each new FilePlayer.
     */
    private EncodedDataListener sessionCallback = null;
    /**
     * The single background thread created by initWorkThread; because one Handler feeds it, posted
     * tasks run one at a time in the order they were submitted, which several methods below rely
     * on.
     */
    private HandlerThread workThread = null;
    /**
     * Null until initWorkThread runs; submitTask, submitDelayTask and removeDelayTask drop their
     * work with a log line while it is null.
     */
    private Handler workHandler = null;
    /**
     * Set true by a task queued on the work thread during deinit and polled by
     * waitForThreadTerminate, so that deinit can tell when the tasks queued before it have run.
     */
    private boolean terminateFlag = false;
    /**
     * Last WAN address and ISP reported by onLoginWanIp; both start at 0 and are passed into every
     * prepare call made by onJoinRes, join and joinMedia.
     */
    private int lastWanIp = 0;
    private int lastIsp = 0;
    private int pendingValue = -1;
    private boolean loudspeakerSet = false;
    private FileRecorder fileRecorder = null;
    private FilePlayer filePlayer = null;
    private SpeechMsgRecorder speechRecorder = null;
    private SpeechMsgPlayer speechPlayer = null;
    private PhoneStateListener phoneStateListener = null;
    private StatsProtocol.StatsReporter statsReporter = null;
    private BroadcastReceiver networkReceiver = null;
    /**
     * Set by join and cleared by leave, init and deinit; onJoinRes and joinMedia do nothing while
     * it is false.
     */
    private boolean appInChannel = false;
    /**
     * Outcome of the most recent JoinSessionAck; onPingSdkRes copies it into each ping response,
     * and leave, init and deinit clear it.
     */
    private boolean lastJoinSuccess = false;
    /**
     * Static sid pair of the channel the signalling layer confirmed; onJoinRes sets it, join, init
     * and deinit zero it, and leave, joinMedia and the failed-join check in onJoinChannelRes read
     * it.
     */
    private static long joinSid = 0L;
    private static long joinSubSid = 0L;
    /**
     * RSSI last sent to the session; starting at 0 means the first nonzero reading is always
     * treated as a change.
     */
    private int lastRssi = 0;
    private boolean micOpened = false;
    /**
     * Poll periods in milliseconds for the Wi-Fi task: 20000 while in the background, 5000 in the
     * foreground.
     */
    private final int longWifiDelay = 20000;
    private final int shortWifiDelay = 5000;
    /**
     * Current poll period; it is read each time the Wi-Fi task reschedules itself, so a change
     * only applies after the run already pending.
     */
    private int wifiTaskDelay = 5000;
    // Periodically reports Wi-Fi signal strength changes to the channel session.
    private Runnable wifiInfoTask = new Runnable() {
        public void run() {
            WifiInfo info = MediaVideo.this.getWifiInfo();
            if (info != null) {
                int r = info.getRssi();
                // An unchanged RSSI is not resent. When the session does not exist yet, lastRssi
                // is left as it is, so the same reading still counts as new once the session
                // appears.
                if (MediaVideo.this.lastRssi == r || MediaVideo.this.channelSession == null) {
                    CameraLog.infoFormat(this, "[call] mUpdateWifiInfoTask mChannelSession is null or lastrssi = rssi(%d)", new Object[]{Integer.valueOf(r)});
                } else {
                    MediaVideo.this.channelSession.updateWifiInfo(r);
                    MediaVideo.this.lastRssi = r;
                }
                // Rescheduling sits inside the non-null branch, so a null WifiInfo ends the
                // polling chain; it only starts again when init schedules the task once more.
                MediaVideo.this.submitDelayTask(this, MediaVideo.this.wifiTaskDelay);
            }
        }
    };

    /**
     * Only wires up the host, the handler list, the event dispatcher and the stats reporter; no
     * library is loaded and no thread is started until init.
     */
    public MediaVideo(ProtoMgrImpl host) {
        this.protoMgr = host;
        this.msgHandlers = new ArrayList();
        this.sessionCallback = new MediaEventDispatcher(this);
        this.statsReporter = new StatsProtocol.StatsReporter(this);
    }

    /**
     * Reads the static flag without locking; it reflects whether the last init succeeded and no
     * deinit has run since.
     */
    public static boolean isInitialized() {
        return initialized;
    }

    public ProtoMgrImpl getAppHost() {
        return this.protoMgr;
    }

    public ChannelSession getChannelSession() {
        return this.channelSession;
    }

    public static long getJoinSid() {
        return joinSid;
    }

    public static long getJoinSubSid() {
        return joinSubSid;
    }

    /**
     * Runs on the caller's thread under the monitor instead of being posted, so the session's
     * result comes back directly; without a session it logs and returns false.
     */
    @Override
    public boolean setLoudspeakerStatus(boolean on) {
        synchronized (this) {
            if (this.pendingValue != -1) {
                this.loudspeakerSet = true;
            }
            if (this.channelSession != null) {
                boolean setLoudspeakerStatus = this.channelSession.setLoudspeakerStatus(on);
                return setLoudspeakerStatus;
            }
            CameraLog.error(this, "[call] ChannelSession is null when call setLoudspeakerStatus");
            return false;
        }
    }

    /**
     * Synchronous like setLoudspeakerStatus; false means either the loudspeaker is off or no
     * session exists yet, and the two cannot be told apart from the return value.
     */
    @Override
    public boolean getLoudspeakerStatus() {
        synchronized (this) {
            if (this.channelSession != null) {
                boolean loudspeakerStatus = this.channelSession.getLoudspeakerStatus();
                return loudspeakerStatus;
            }
            CameraLog.error(this, "[call] ChannelSession is null when call getLoudspeakerStatus");
            return false;
        }
    }

    /**
     * Tries the load up to three times and returns 0 on the first success; otherwise it returns
     * the code of the last failure: 1 SecurityException, 2 UnsatisfiedLinkError, 3
     * NullPointerException, 4 any other Throwable. Three link errors in a row return 2.
     */
    private int loadLibrary(String lib) {
        int nRet = 0;
        for (int i = 0; i < 3; i++) {
            String strError;
            try {
                LibraryLoader.loadLibrary(lib);
                // Each attempt, successful or not, marks the load as attempted in the stats
                // reporter before the result is known to the caller.
                this.statsReporter.setLibraryLoadAttempted(true);
                CameraLog.infoFormat(this, "%s LoadLibrary success!", new Object[]{lib});
                return 0;
            } catch (UnsatisfiedLinkError e) {
                this.statsReporter.setLibraryLoadAttempted(true);
                strError = e.getMessage();
                if (strError == null) {
                    strError = "null";
                }
                CameraLog.info(this, "[call] mediavideoImp LoadLibrary failed, UnsatisfiedLinkError " + strError);
                nRet = 2;
            } catch (SecurityException se) {
                this.statsReporter.setLibraryLoadAttempted(true);
                strError = se.getMessage();
                if (strError == null) {
                    strError = "null";
                }
                CameraLog.info(this, "[call] mediavideoImp LoadLibrary failed, SecurityException " + strError);
                nRet = 1;
            } catch (NullPointerException ne) {
                this.statsReporter.setLibraryLoadAttempted(true);
                strError = ne.getMessage();
                if (strError == null) {
                    strError = "null";
                }
                CameraLog.info(this, "[call] mediavideoImp LoadLibrary failed, NullPointerException " + strError);
                nRet = 3;
            } catch (Throwable t) {
                this.statsReporter.setLibraryLoadAttempted(true);
                nRet = 4;
                CameraLog.info(this, "[call] mediavideoImp LoadLibrary failed, " + t);
            }
        }
        return nRet;
    }

    /**
     * Loads ffmpeg-neon, audioengine, transsdk and yymedia in that order, stopping at the first
     * failure and recording its code plus an offset per library: 1000, 3000, 2000 and 4000. An
     * audioengine link error, for example, records 2 + 3000 = 3002, and nothing later runs.
     */
    public void init(Context ctx) {
        // Starts at 4 so that a failing YVideoView test leaves 4 in place; only a passing
        // YVideoView test copies nRet into it.
        int statusCode = 4;
        synchronized (this) {
            // A second call while initialized is a no-op, which keeps the work thread and the init
            // task from being created twice.
            if (initialized) {
                CameraLog.info(this, "[call] ignore duplicated MediaVideoImp.init");
                return;
            }
            // Each stage returns before the next, so a later library is never loaded after an
            // earlier one failed.
            int nRet = loadLibrary("ffmpeg-neon");
            if (nRet != 0) {
                this.statsReporter.setLoadLibraryResult(nRet + 1000);
                return;
            }
            nRet = loadLibrary("audioengine");
            if (nRet != 0) {
                this.statsReporter.setLoadLibraryResult(nRet + 3000);
                return;
            }
            nRet = loadLibrary("transsdk");
            if (nRet != 0) {
                this.statsReporter.setLoadLibraryResult(nRet + 2000);
                return;
            }
            nRet = loadLibrary("yymedia");
            if (nRet != 0) {
                this.statsReporter.setLoadLibraryResult(nRet + 4000);
                return;
            }
            // Both render paths must pass their load test; a failure in either one yields status 4.
            try {
                if (RenderFrameBuffer.LoadTest() != 0) {
                    CameraLog.error(this, "[call] MediaVideoImp.init, RenderFrameBuffer.LoadTest failed");
                    nRet = 4;
                }
                if (YVideoView.LoadTest() != 0) {
                    CameraLog.error(this, "[call] MediaVideoImp.init, YVideoView.LoadTest failed");
                } else {
                    statusCode = nRet;
                }
            } catch (Throwable t) {
                // Any Throwable from either load test records 2 + 2000 = 2002, the same value as a
                // transsdk link error, so the recorded number alone does not tell the two apart.
                statusCode = 2;
                CameraLog.error(this, "[call] MediaVideoImp.init, failed to load library, RenderFrameBuffer or YVideoView or YTXVideoView");
            }
            if (statusCode != 0) {
                this.statsReporter.setLoadLibraryResult(statusCode + 2000);
                return;
            }
            // Reached only when both libraries and load tests passed; a result of 0 is recorded
            // for success.
            initialized = true;
            this.statsReporter.setLoadLibraryResult(statusCode);
        }
        // Done outside the monitor after the flag is set; the static join state is cleared for
        // every instance, not only this one.
        appInChannel = false;
        lastJoinSuccess = false;
        joinSid = 0;
        joinSubSid = 0;
        // The thread must exist before postInitTask, since submitTask drops tasks while
        // workHandler is null.
        initWorkThread();
        // The session is created asynchronously by this task, so synchronous calls made right
        // after init can still see a null session and return false, 0 or -1.
        postInitTask();
        GLVersionUtils.holdGLVersion(ctx);
        HwCodecConfig.setMediaVideo(this);
        new HwCodecConfig().init(ctx);
        // First Wi-Fi poll after the current delay, 5000 ms unless updateWifiCheckInterval already
        // switched it to 20000.
        submitDelayTask(this.wifiInfoTask, this.wifiTaskDelay);
        CameraLog.info(this, "[call] MediaVideoImp.init success");
    }

    /**
     * Order matters: the decoder pool is released, the Wi-Fi task is cancelled so it cannot
     * reschedule, the uninit task is queued, and only then is the thread stopped, so
     * uninitialization runs before the terminate task that deinitWorkThread queues behind it.
     */
    public void deinit() {
        if (!initialized) {
            CameraLog.error(this, "[call] library failed, MediaVideoImp.deInit.");
            return;
        }
        HardDecoderPool.Release();
        removeDelayTask(this.wifiInfoTask);
        postUninitTask();
        deinitWorkThread();
        // The flags are cleared only after the thread is stopped, so isInitialized stays true
        // while the teardown is in progress.
        initialized = false;
        appInChannel = false;
        lastJoinSuccess = false;
        joinSid = 0;
        joinSubSid = 0;
        CameraLog.info(this, "[call] MediaVideoImp.deInit success");
    }

    /**
     * Idempotent: a second call only logs. terminateFlag is reset here so that a true value left
     * by an earlier deinit does not satisfy the next wait at once.
     */
    private void initWorkThread() {
        synchronized (this) {
            if (this.workThread != null) {
                CameraLog.info(this, "[call] MediaVideoImp.initWorkThread WorkThread has been Inited");
            } else {
                this.terminateFlag = false;
                this.workThread = new HandlerThread("MediaVideoImp");
                this.workThread.start();
                this.workHandler = new Handler(this.workThread.getLooper());
            }
        }
    }

    /**
     * Written from the work thread by the task of postSetTerminate and read by the waiting thread;
     * the monitor makes the write visible across the two threads.
     */
    public void setTerminateFlag(boolean bflag) {
        synchronized (this) {
            CameraLog.info(this, "MediaVideoImp setTerminateFlag " + bflag);
            this.terminateFlag = bflag;
        }
    }

    public boolean getTerminateFlag() {
        boolean flag;
        synchronized (this) {
            flag = this.terminateFlag;
        }
        return flag;
    }

    /**
     * The terminate task is queued behind everything already pending, so seeing the flag means
     * those tasks ran. The looper is quit even when the 500 ms wait ran out, and Looper.quit
     * discards messages that have not been delivered yet.
     */
    private void deinitWorkThread() {
        postSetTerminate();
        waitForThreadTerminate(500);
        synchronized (this) {
            if (this.workThread != null) {
                CameraLog.info(this, "[call] MediaVideoImp.DeinitWorkThread");
                this.workThread.getLooper().quit();
                this.workThread = null;
            }
        }
    }

    /**
     * Sets the flag from inside the work thread; with no handler the task is dropped and the wait
     * below simply runs to its timeout.
     */
    private void postSetTerminate() {
        submitTask(new Runnable() {
            public void run() {
                MediaVideo.this.setTerminateFlag(true);
            }
        });
    }

    /**
     * Polls every 5 ms for timeout / 5 rounds, so 500 gives at most 100 checks, roughly half a
     * second plus scheduling slack. An interrupt is logged and the loop goes on rather than ending
     * early.
     */
    private void waitForThreadTerminate(int timeout) {
        for (int i = 0; i < timeout / 5; i++) {
            if (getTerminateFlag()) {
                CameraLog.info(this, "[call] MediaVideoImp.waitForThreadTerminate getflag true");
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                String strError = e.getMessage();
                if (strError == null) {
                    strError = "null";
                }
                CameraLog.infoFormat(this, "[call] MediaVideoImp.waitForThreadTerminate error: %s", new Object[]{strError});
            }
        }
    }

    /**
     * Queues MediaInitTask, the only place that creates the media interface and the channel
     * session.
     */
    private void postInitTask() {
        submitTask(new MediaInitTask());
    }

    /**
     * Runs on the work thread under this object's monitor, so callers that read channelSession
     * while holding the monitor see either the old session or null. Both references are cleared
     * after uninitialize.
     */
    private void postUninitTask() {
        submitTask(new Runnable() {
            public void run() {
                synchronized (MediaVideo.this) {
                    CameraLog.info(this, "[call] MediaInterface to uninitialize");
                    MediaVideo.this.mediaInterface.uninitialize();
                    MediaVideo.this.channelSession = null;
                    MediaVideo.this.mediaInterface = null;
                }
            }
        });
    }

    /**
     * Posts under the monitor so the handler cannot change mid-call. Before init the task is
     * dropped after a log line and the caller is not told, which is why the many posted methods
     * below silently do nothing before init.
     */
    private void submitTask(Runnable task) {
        synchronized (this) {
            if (this.workHandler != null) {
                this.workHandler.post(task);
            } else {
                CameraLog.info(this, "[call] bug in func MediaVideoImp.submitTask, mThreadHandler is null");
            }
        }
    }

    /**
     * Same rule as submitTask, with the task run after timeout milliseconds.
     */
    private void submitDelayTask(Runnable task, int timeout) {
        synchronized (this) {
            if (this.workHandler != null) {
                this.workHandler.postDelayed(task, (long) timeout);
            } else {
                CameraLog.info(this, "[call] bug in func MediaVideoImp.submitDelayTask, mThreadHandler is null");
            }
        }
    }

    /**
     * Removes every pending post of that exact Runnable instance; it works for the Wi-Fi task only
     * because the same field object is posted each time.
     */
    private void removeDelayTask(Runnable task) {
        synchronized (this) {
            if (this.workHandler != null) {
                this.workHandler.removeCallbacks(task);
            } else {
                CameraLog.info(this, "[call] bug in func MediaVideoImp.removeDelayTask, mThreadHandler is null");
            }
        }
    }

    /**
     * A null handler or one already in the list is ignored, so each handler receives each message
     * once.
     */
    @Override
    public void addMsgHandler(Handler hl) {
        synchronized (this) {
            if (hl != null) {
                if (!this.msgHandlers.contains(hl)) {
                    this.msgHandlers.add(hl);
                    CameraLog.infoFormat(this, "[call] MediaVideoImp.addMsgHandler %d", new Object[]{Integer.valueOf(this.msgHandlers.size())});
                }
            }
        }
    }

    /**
     * Unknown and null handlers are ignored; messages already sent to a removed handler stay in
     * its queue.
     */
    @Override
    public void removeMsgHandler(Handler hl) {
        synchronized (this) {
            if (hl != null) {
                if (this.msgHandlers.contains(hl)) {
                    this.msgHandlers.remove(hl);
                    CameraLog.infoFormat(this, "[call] MediaVideoImp.removeMsgHandler %d", new Object[]{Integer.valueOf(this.msgHandlers.size())});
                }
            }
        }
    }

    /** The hardware codecs HwCodecConfig found usable; kept for the next media session. */
    private boolean[] hwCodecs = new boolean[4];
    private AVDeviceSelfDiagnose selfDiagnose = null;

    /**
     * Replaces the whole array in the order AVC encoder, HEVC encoder, AVC decoder, HEVC decoder.
     */
    @Override
    public void notifyHardwareCodecConfigured(boolean avcEncoder, boolean hevcEncoder, boolean avcDecoder, boolean hevcDecoder) {
        hwCodecs = new boolean[]{avcEncoder, hevcEncoder, avcDecoder, hevcDecoder};
    }

    /**
     * Inverts the flag: foreground true becomes onAppBackground(false).
     */
    @Override
    public void updateByAppGround(boolean isAppGround) {
        onAppBackground(!isAppGround);
    }

    /** The encoder keeps up with less than the frame rate: message 119 with the rate reached. */
    @Override
    public void notifyEncodeSlow(float fFrameRate) {
        MediaProtocol.VolumeLevel notify = new MediaProtocol.VolumeLevel();
        notify.gain = fFrameRate;
        sendMessage(119, notify);
    }

    /**
     * Posts the RTMP publish with the open flag fixed to true and the given URL and secret;
     * without a session the request is only logged.
     */
    @Override
    public void startRtmpPublish(int codec, final String mUrlPublish, final String secret) {
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.setPublishRtmpParam(true, mUrlPublish, secret);
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.startRtmpPublish mChannelSession is null");
                }
            }
        });
    }

    /**
     * Delegates to getInnerRunData, so the same keys and the same -1 results apply.
     */
    @Override
    public int getRunningData(int key) {
        return getInnerRunData(key);
    }

    /** bAddMute 1 mutes the user's voice, 0 lets it through again. */
    @Override
    public void muteAudioByUid(long uid, int bAddMute) {
        switchVoiceByUid(uid, bAddMute == 0 ? 1 : 0);
    }

    /**
     * The diagnose object is created lazily on first use by any of these three methods, then
     * reused.
     */
    @Override
    public void setAVDeviceSelfDiagnoseCallback(SelfDiagnoseNotify cb) {
        getSelfDiagnose().SetSelfDiagnoseHandle(cb);
    }

    @Override
    public void startAVDeviceSelfDiagnoseTest() {
        getSelfDiagnose().Start();
    }

    @Override
    public void stopAVDeviceSelfDiagnoseTest() {
        getSelfDiagnose().Stop();
    }

    /**
     * Synchronized lazy creation; the object captures workHandler as it is at the first call, and
     * later changes to the handler do not reach it.
     */
    private synchronized AVDeviceSelfDiagnose getSelfDiagnose() {
        if (selfDiagnose == null) {
            selfDiagnose = new AVDeviceSelfDiagnose(workHandler);
        }
        return selfDiagnose;
    }

    /** The first frame of user vuid's stream was rendered: told to the channel session. */
    @Override
    public void onFirstFrameRenderNotify(final long subSid, final long vuid, final long wallTime, final long time, final int iOpType) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.onFirstFrameRenderNotify %d %d %d %d %d",
                new Object[]{subSid, vuid, wallTime, time, iOpType});
        onViewPlayEventNotify(subSid, vuid, iOpType, wallTime);
    }

    /** The entry of the media events (MediaEventDispatcher): as sendMessage. */
    public void notifyMessage(int message, Object obj) {
        sendMessage(message, obj);
    }

    /**
     * Called from any thread, including the work thread in openMic and closeMic. Each handler gets
     * its own Message from obtainMessage, while all receive the same obj reference; with no
     * handlers it logs and sends nothing.
     */
    public void sendMessage(int message, Object obj) {
        synchronized (this) {
            if (this.msgHandlers.isEmpty()) {
                CameraLog.info(this, "[call] MediaVideoImp.sendMessage error");
            }
            Iterator it = this.msgHandlers.iterator();
            while (it.hasNext()) {
                Handler h = (Handler) it.next();
                Message msg = h.obtainMessage();
                msg.what = message;
                msg.obj = obj;
                h.sendMessage(msg);
            }
        }
    }

    /**
     * Records the confirmed sid pair only while the app is in a channel; if the app already left,
     * the response is logged and dropped so no prepare follows.
     */
    public void onJoinRes(long sid, long subSid) {
        synchronized (this) {
            if (appInChannel) {
                joinSid = sid;
                joinSubSid = subSid;
            } else {
                CameraLog.infoFormat(this, "[call] MediaVideoImp.onJoinRes signal join channel success but app not join channel, sid:%d, subSid:%d.", new Object[]{Long.valueOf(sid), Long.valueOf(subSid)});
                return;
            }
        }
        LoginInfo loginInfo = LoginInfo.getInstance();
        CameraLog.infoFormat(this, "[call] MediaVideoImp.onJoinRes uid %d sid:%d subsid:%d", new Object[]{Long.valueOf(loginInfo.getUid()), Long.valueOf(sid), Long.valueOf(subSid)});
        // Config 304 is set to 1 when either hardware codec crash flag is set and 0 otherwise.
        // Both setConfigs and prepare are posted, so the config reaches the session before prepare
        // runs on the work thread.
        boolean crashed = HwCodecConfig.isH264DecoderCrashed() || HwCodecConfig.isH265EncoderCrashed();
        Map<Integer, Integer> CS_GROUNDCTL_VALUE = new HashMap();
        CS_GROUNDCTL_VALUE.put(304, crashed ? 1 : 0);
        setConfigs(0, CS_GROUNDCTL_VALUE);
        prepare(loginInfo.getUid(), sid, subSid, loginInfo.getCookie(), this.lastWanIp, this.lastIsp, 0);
    }

    @Override
    public void onSignal2MediaEvent(int type, int eventType, byte[] payload) {
        CameraLog.infoFormat(this, "[sigMod] MediaVideoImp.onSignal2MediaEvent mType: %d, eType:%d", new Object[]{Integer.valueOf(type), Integer.valueOf(eventType)});
        switch (type) {
            case 0:
                switch (eventType) {
                    case 40:
                        handleLoginNgRes(payload);
                        return;
                    case 10002:
                        handleTransmitRes(payload);
                        return;
                    case 10004:
                        handleServiceTypeRes(payload);
                        return;
                    case 10005:
                        onPingSdkRes(payload);
                        return;
                    case 999:
                        onLoginWanIpRes(payload);
                        return;
                    default:
                        return;
                }
            case 1:
                switch (eventType) {
                    case 39:
                        onSubchannelSwitchRes(payload);
                        return;
                    case 10001:
                        onJoinChannelRes(payload);
                        return;
                    case 10014:
                        onSubchannelChangeNotify(payload);
                        return;
                    case 10016:
                        onSessKickOff(payload);
                        return;
                    case 10031:
                        handleSessProtoPacket(payload);
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    /**
     * The receive time is taken before unmarshalling so it reflects arrival. The nested data holds
     * the ping stamp, while the outer packet's id, offset, size and enabled fields carry the other
     * stamps and the mic, view and video values.
     */
    public void onPingSdkRes(byte[] data) {
        final long signalJavaRecvRspStamp = System.currentTimeMillis();
        OutletProtocol.MicStatusPacket mEntry = new OutletProtocol.MicStatusPacket();
        mEntry.unmarshall(data);
        MediaMessage.Timestamp ts = new MediaMessage.Timestamp();
        ts.unmarshall(mEntry.data);
        final int stamp = ts.stamp;
        final long signalJavaRecvReqStamp = mEntry.channelId;
        final long signalCppRecvSReqtamp = mEntry.subId;
        final long mediaJavaRecvRspStamp = mEntry.extraId;
        final int micStartX = mEntry.offsetX;
        final int micStartY = mEntry.offsetY;
        final int viewN = mEntry.sizeX;
        final int videoH = mEntry.sizeY;
        final boolean withvideo = mEntry.enabled;
        // Snapshot of the join result taken now, not when the posted task runs.
        final boolean isjoinchannel = lastJoinSuccess;
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.onMedia2SignalPingRes(stamp, signalJavaRecvReqStamp, signalCppRecvSReqtamp, mediaJavaRecvRspStamp, signalJavaRecvRspStamp, micStartX, micStartY, viewN, videoH, withvideo, isjoinchannel);
                    CameraLog.infoFormat(this, "[sigMod] onPingSdkRes stamp %d signalJavaRecvReqStamp %d signalCppRecvSReqtamp %d signalJavaRecvRspStamp %d mediaJavaRecvRspStamp %d", new Object[]{Integer.valueOf(stamp), Long.valueOf(signalJavaRecvReqStamp), Long.valueOf(signalCppRecvSReqtamp), Long.valueOf(mediaJavaRecvRspStamp), Long.valueOf(signalJavaRecvRspStamp)});
                    return;
                }
                CameraLog.info(this, "[sigMod] MediaVideoImp.onPingSdkRes mChannelSession is null");
            }
        });
    }

    /**
     * Only result 200 triggers a switch; the acknowledged subSid is passed as the top sid with 0
     * as the sub sid.
     */
    public void onSubchannelSwitchRes(byte[] data) {
        ProtoHelper.ChangeFolderAck changeSubChannel = new ProtoHelper.ChangeFolderAck();
        changeSubChannel.unmarshall(data);
        if (changeSubChannel.result == 200) {
            switchSubchannel(changeSubChannel.subSid, 0);
        }
    }

    /**
     * Unlike the switch response there is no result check; timeC is used as the top sid.
     */
    public void onSubchannelChangeNotify(byte[] data) {
        ProtoHelper.TripleTimeAck changeSubChannel = new ProtoHelper.TripleTimeAck();
        changeSubChannel.unmarshall(data);
        switchSubchannel(changeSubChannel.timeC, 0);
    }

    /**
     * The result is stored under the monitor first. On success onJoinRes takes over; on failure
     * the channel is unprepared only when the failed ids equal the recorded pair, e.g. joinSid 100
     * and joinSubSid 200 against an ack for 100 and 200.
     */
    public void onJoinChannelRes(byte[] data) {
        ProtoHelper.JoinSessionAck joinChannelRes = new ProtoHelper.JoinSessionAck();
        joinChannelRes.unmarshall(data);
        synchronized (this) {
            lastJoinSuccess = joinChannelRes.success;
        }
        if (joinChannelRes.success) {
            onJoinRes(joinChannelRes.rootSid, joinChannelRes.subSid);
            return;
        }
        CameraLog.info(this, "[call] join channel failed");
        if (joinSid == joinChannelRes.rootSid && joinSubSid == joinChannelRes.subSid) {
            CameraLog.info(this, "[call] join channel failed,unprepare");
            unprepareChannel();
        }
    }

    /**
     * Unmarshals on the calling thread; the forwarding to the session happens later on the work
     * thread.
     */
    public void handleSessProtoPacket(byte[] data) {
        ProtoHelper.ChecksumAck sessProtoPacket = new ProtoHelper.ChecksumAck();
        sessProtoPacket.unmarshall(data);
        onSessProtoPacket(sessProtoPacket);
    }

    /**
     * Switches only when timestamp is neither 0 nor -1 and the kicked uid is the logged-in user;
     * timestamp is then used as the top sid and sid as the sub sid.
     */
    public void onSessKickOff(byte[] data) {
        ProtoHelper.StatusBlobAck kickOff = new ProtoHelper.StatusBlobAck();
        kickOff.unmarshall(data);
        CameraLog.infoFormat(this, "[call] onSessKickOffInfo %d %d %d %d %d %d", new Object[]{kickOff.uid, kickOff.sid, kickOff.subSid, kickOff.timestamp, kickOff.code, kickOff.flag});
        LoginInfo loginInfo = LoginInfo.getInstance();
        if (kickOff.timestamp != 0 && kickOff.timestamp != -1 && loginInfo.getUid() == kickOff.uid) {
            switchSubchannel(kickOff.timestamp, kickOff.sid);
        }
    }

    /**
     * valueC is passed as the WAN address and valueA as the ISP.
     */
    public void onLoginWanIpRes(byte[] data) {
        OutletProtocol.TriIntPacket req = new OutletProtocol.TriIntPacket();
        req.unmarshall(data);
        onLoginWanIp(req.valueC, req.valueA);
    }

    /**
     * Result 200 records a successful login and reports the link as connected, passing the
     * packet's status as the WAN address together with the login uid; any other result records a
     * failed login.
     */
    public void handleLoginNgRes(byte[] data) {
        OutletProtocol.PushNotifyPacket res = new OutletProtocol.PushNotifyPacket();
        res.unmarshall(data);
        CameraLog.infoFormat(this, "[call] onLoginNgRes rescode %d wanIp %d", new Object[]{res.resultCode2, res.status});
        if (res.resultCode2 == 200) {
            synchronized (this) {
                this.statsReporter.setLoginResult(true);
            }
            LoginInfo loginInfo = LoginInfo.getInstance();
            onProtoLinkConnected(res.status, loginInfo.getUid());
            return;
        }
        synchronized (this) {
            this.statsReporter.setLoginResult(false);
        }
    }

    /**
     * Parses the config value on the calling thread and forwards it through onServiceTypeChanged.
     */
    public void handleServiceTypeRes(byte[] data) {
        OutletProtocol.ConfigPacket req = new OutletProtocol.ConfigPacket();
        req.parseConfig(data);
        onServiceTypeChanged(req.configValue);
    }

    /**
     * The token packet is parsed here and handed whole to onTransmit, which captures it for the
     * work thread.
     */
    public void handleTransmitRes(byte[] data) {
        OutletProtocol.SessionTokenPacket req = new OutletProtocol.SessionTokenPacket();
        req.parseToken(data);
        onTransmit(req);
    }

    /**
     * Posted like the other link events so the session sees it in order with prepare and join.
     */
    public void onProtoLinkConnected(final int wanIp, final long id) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.onProtoLinkConnected wanIp %d", new Object[]{Integer.valueOf(wanIp)});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.onProtoLinkConnected(wanIp, id);
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.onProtoLinkConnected mChannelSession is null");
                }
            }
        });
    }

    public void onServiceLinkConnected() {
        CameraLog.info(this, "[call] MediaVideoImp.onServiceLinkConnected");
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.onServiceLinkConnected();
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.onServiceLinkConnected mChannelSession is null");
                }
            }
        });
    }

    /**
     * The log splits code into its high part and low byte: code 4660 (0x1234) logs 18 and 52. The
     * session receives the whole code with the digest.
     */
    public void onSessProtoPacket(final ProtoHelper.ChecksumAck ack) {
        CameraLog.infoFormat(this, "[sigMod] MediaVideoImp.onSessProtoPacket uri:%d %d", new Object[]{ack.code >> 8, ack.code & 255});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.signal2Media(ack.code, ack.digest);
                } else {
                    CameraLog.info(this, "[sigMod] MediaVideoImp.onSessProtoPacket mChannelSession is null");
                }
            }
        });
    }

    /**
     * Same split logging as onSessProtoPacket, applied to errCode, with the token forwarded as the
     * payload.
     */
    public void onTransmit(final OutletProtocol.SessionTokenPacket req) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.onTransmit uri:%d %d", new Object[]{req.errCode >> 8, req.errCode & 255});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.signal2Media(req.errCode, req.token);
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.onTransmit mChannelSession is null");
                }
            }
        });
    }

    /**
     * The new values are stored on the calling thread before posting, so a prepare issued later
     * uses them even when no session exists yet to receive the update.
     */
    public void onLoginWanIp(final int wanIp, final int isp) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.onLoginWanIp old wanIp %d old isp %d wanIp %d isp %d", new Object[]{Integer.valueOf(this.lastWanIp), Integer.valueOf(this.lastIsp), Integer.valueOf(wanIp), Integer.valueOf(isp)});
        this.lastWanIp = wanIp;
        this.lastIsp = isp;
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.updateLbsWanIp(wanIp, isp);
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.onLoginWanIp mChannelSession is null");
                }
            }
        });
    }

    /**
     * The arguments are swapped on the way through: notifyid becomes the top sid and subsid the
     * second argument.
     */
    public void onChangeSubchannel(final long subsid, final long notifyid) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.onChangeSubchannel sid:%d subsid:%d", new Object[]{Long.valueOf(subsid), Long.valueOf(notifyid)});
        switchSubchannel(notifyid, subsid);
    }

    /**
     * Network type and IMSI are read on the calling thread when prepare is called, not when the
     * task runs. The stats reporter marks prepared as soon as the session call returns, whatever
     * its result.
     */
    public void prepare(final long uid, final long sid, final long subSid, final byte[] cookie, final int wanIp, final int isp, final int reason) {
        final int networkType = getNetworkType();
        final long imsi = getImsi();
        CameraLog.infoFormat(this, "[call] MediaVideoImp.prepare %d %d %d %d %d", new Object[]{Long.valueOf(uid), Long.valueOf(sid), Long.valueOf(subSid), Integer.valueOf(networkType), Long.valueOf(imsi)});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    boolean leaveped = MediaVideo.this.channelSession.prepare(uid, sid, subSid, cookie, wanIp, isp, networkType, imsi, reason);
                    MediaVideo.this.statsReporter.setPrepared(true);
                    CameraLog.infoFormat(this, "[call] prepare result %b", new Object[]{Boolean.valueOf(leaveped)});
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.prepare mChannelSession is null");
            }
        });
    }

    /**
     * Posted, so it runs after earlier queued tasks; leave and the failed-join path both rely on
     * that ordering.
     */
    public void unprepareChannel() {
        CameraLog.info(this, "[call] MediaVideoImp.unprepare");
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    CameraLog.debugFormat(this, "unprepare result %b", Boolean.valueOf(MediaVideo.this.channelSession.Unprepare()));
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.unprepare mChannelSession is null");
                }
            }
        });
    }

    /**
     * Posts the channel-wide voice switch; the session's result is only logged.
     */
    @Override
    public void switchVoice(final boolean switchVoice) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.switchVoice %b", new Object[]{Boolean.valueOf(switchVoice)});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    CameraLog.debugFormat(this, "switch channel voice result %b", Boolean.valueOf(MediaVideo.this.channelSession.switchChannelVoice(switchVoice)));
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.switchVoice mChannelSession is null");
            }
        });
    }

    /**
     * Posted to the session; without a session the audio status is dropped after a log line.
     */
    @Override
    public void diagnoseAudio(final int audioStatus) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.diagnoseAudio %d", new Object[]{Integer.valueOf(audioStatus)});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    CameraLog.debugFormat(this, "diagnose audio result %b", Boolean.valueOf(MediaVideo.this.channelSession.diagnoseAudioIssue(audioStatus)));
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.diagnoseAudio mChannelSession is null");
            }
        });
    }

    /**
     * switchVoice is an int here; muteAudioByUid maps a mute request of 1 to 0 and anything else
     * to 1 before calling this.
     */
    @Override
    public void switchVoiceByUid(final long uid, final int switchVoice) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.switchVoice %d %b", new Object[]{Long.valueOf(uid), Integer.valueOf(switchVoice)});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    CameraLog.debugFormat(this, "switch channel voice result %b", Boolean.valueOf(MediaVideo.this.channelSession.switchVoiceByUid(uid, switchVoice)));
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.switchVoice mChannelSession is null");
            }
        });
    }

    /**
     * The common path for every subchannel change above; the session's boolean result is only
     * logged.
     */
    public void switchSubchannel(final long topSid, final long subSid) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.channgeSubchannel %d %d", new Object[]{Long.valueOf(topSid), Long.valueOf(subSid)});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    CameraLog.debugFormat(this, "channge subchannel result %b", Boolean.valueOf(MediaVideo.this.channelSession.switchSubChannel(topSid, subSid)));
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.channgeSubchannel mChannelSession is null");
            }
        });
    }

    /**
     * Checks the static flag, then calls the session synchronously under the monitor; both failure
     * paths only log.
     */
    @Override
    public void setAudioSceneMode(Constant.AudioSceneMode mode) {
        if (!initialized) {
            CameraLog.error(this, "[call] library failed, MediaVideoImp.setAudioSceneMode.");
            return;
        }
        synchronized (this) {
            if (this.channelSession != null) {
                this.channelSession.setAudioSceneMode(mode);
            } else {
                CameraLog.error(this, "[call] MediaVideoImp.setAudioSceneMode failed, mChannelSession is null");
            }
        }
    }

    /**
     * Runs on the work thread and reports message 203 with 1 when the open call succeeded or the
     * session says the mic is open, otherwise 2. micOpened is set true whatever the result.
     */
    @Override
    public void openMic() {
        CameraLog.info(this, "[call] MediaVideoImp.openMic");
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    boolean result = MediaVideo.this.channelSession.openMicphone();
                    MediaVideo.this.micOpened = true;
                    CameraLog.debugFormat(this, "openMicphone result %b", Boolean.valueOf(result));
                    MediaVideo.this.sendMessage(203, new MediaProtocol.Priority(result || MediaVideo.this.channelSession.isMicphoneOpened() ? 1 : 2));
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.openMic mChannelSession is null");
            }
        });
    }

    /**
     * Message 203 carries 2 when the close call succeeded or the mic is no longer open, otherwise
     * 1, matching openMic's 1 for open and 2 for closed.
     */
    @Override
    public void closeMic() {
        CameraLog.info(this, "[call] MediaVideoImp.closeMic");
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    boolean result = MediaVideo.this.channelSession.closeMicphone();
                    MediaVideo.this.micOpened = false;
                    CameraLog.debugFormat(this, "closeMicphone result %b", Boolean.valueOf(result));
                    MediaVideo.this.sendMessage(203, new MediaProtocol.Priority((result || !MediaVideo.this.channelSession.isMicphoneOpened()) ? 2 : 1));
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.closeMic mChannelSession is null");
            }
        });
    }

    /**
     * Reports the current state with the same 203 message and the same 1/2 values, without
     * changing it.
     */
    @Override
    public void queryMicState() {
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    boolean isopen = MediaVideo.this.channelSession.isMicphoneOpened();
                    MediaVideo mediaVideo = MediaVideo.this;
                    MediaProtocol.Priority micState = new MediaProtocol.Priority(isopen ? 1 : 2);
                    mediaVideo.sendMessage(203, micState);
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.queryMicState mChannelSession is null");
            }
        });
    }

    /**
     * Posted; without a session the setting is dropped, so it must be set again after the session
     * exists.
     */
    @Override
    public void setVADEnable(final boolean enable) {
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.SetVADEnable(enable);
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.SetVADEnable mChannelSession is null");
            }
        });
    }

    /**
     * Acts on the system AudioManager directly instead of the channel session, switching the
     * speakerphone; it requires the host to return a context.
     */
    @Override
    public void setAudioMode(boolean on) {
        if (!initialized) {
            CameraLog.error(this, "[call] library failed, MediaVideoImp.setAudioMode.");
            return;
        }
        AudioManager am = (AudioManager) this.protoMgr.getContext().getSystemService("audio");
        if (on) {
            am.setSpeakerphoneOn(true);
        } else {
            am.setSpeakerphoneOn(false);
        }
    }

    /**
     * Synchronous under the monitor; the filter goes to the session at once.
     */
    @Override
    public void setGPUImageFilter(final GPUImageFilter filter) {
        if (!initialized) {
            CameraLog.error(this, "[call] library failed, MediaVideoImp.addVideoView.");
            return;
        }
        synchronized (this) {
            if (this.channelSession != null) {
                this.channelSession.setGPUImageFilter(filter);
            } else {
                CameraLog.error(this, "[call] MediaVideoImp.addVideoView failed, mChannelSession is null");
            }
        }
    }

    /**
     * A static switch on CameraClient that does not depend on init or on a session.
     */
    @Override
    public void enableGpuRender(boolean enable) {
        CameraClient.enableGpuRender(enable);
    }

    /**
     * Only changes the period used by the next reschedule: a switch to background right after a
     * poll still waits the 5000 ms already scheduled before polls move to 20000 ms.
     */
    @Override
    public void updateWifiCheckInterval(boolean background) {
        if (background) {
            this.wifiTaskDelay = 20000;
        } else {
            this.wifiTaskDelay = 5000;
        }
    }

    /**
     * Synchronous under the monitor, like setGPUImageFilter.
     */
    @Override
    public void switchGpuRender(boolean isGpu) {
        if (!initialized) {
            CameraLog.error(this, "[call] library failed, MediaVideoImp.addVideoView.");
            return;
        }
        synchronized (this) {
            if (this.channelSession != null) {
                this.channelSession.switchGpuRender(isGpu);
            } else {
                CameraLog.error(this, "[call] MediaVideoImp.addVideoView failed, mChannelSession is null");
            }
        }
    }

    /**
     * Requires init and a session; the session's boolean result is only logged.
     */
    @Override
    public void addVideoView(YVideoView view) {
        if (!initialized) {
            CameraLog.error(this, "[call] library failed, MediaVideoImp.addVideoView.");
            return;
        }
        synchronized (this) {
            if (this.channelSession != null) {
                CameraLog.infoFormat(this, "[call] MediaVideoImp.addVideoView result %b", new Object[]{Boolean.valueOf(this.channelSession.addVideoView(view))});
            } else {
                CameraLog.error(this, "[call] MediaVideoImp.addVideoView failed, mChannelSession is null");
            }
        }
    }

    @Override
    public void removeVideoView(YVideoView view) {
        if (!initialized) {
            CameraLog.error(this, "[call] library failed, MediaVideoImp.removeVideoView.");
            return;
        }
        synchronized (this) {
            if (this.channelSession != null) {
                CameraLog.infoFormat(this, "[call] MediaVideoImp.removeVideoView result %b", new Object[]{Boolean.valueOf(this.channelSession.removeVideoView(view))});
            } else {
                CameraLog.error(this, "[call] MediaVideoImp.removeVideoView failed, mChannelSession is null");
            }
        }
    }

    /**
     * GL and custom GL views are attached through their frame buffer, surface views as YVideoView;
     * any other view type is ignored.
     */
    @Override
    public void addSpVideoView(YSpVideoView view) {
        if (YSpVideoView.ViewType.GLView == view.getViewType() || YSpVideoView.ViewType.CustomGLView == view.getViewType()) {
            addRenderFrameBuffer(view.getRenderFrameBuffer());
        } else if (YSpVideoView.ViewType.SFView == view.getViewType()) {
            addVideoView((YVideoView) view);
        }
    }

    /**
     * stopRender is called first for every view, even one whose type matches neither branch.
     */
    @Override
    public void removeSpVideoView(YSpVideoView view) {
        view.stopRender();
        if (YSpVideoView.ViewType.GLView == view.getViewType() || YSpVideoView.ViewType.CustomGLView == view.getViewType()) {
            removeRenderFrameBuffer(view.getRenderFrameBuffer());
        } else if (YSpVideoView.ViewType.SFView == view.getViewType()) {
            removeVideoView((YVideoView) view);
        }
    }

    /**
     * The log shows uid cut to an int and only the upper 32 bits of streamid, e.g.
     * 0x0000000500000007 logs 5; the full values are passed to the session.
     */
    @Override
    public void startVideo(final long uid, final long streamid) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.startVideo %d %d", new Object[]{Integer.valueOf((int) uid), Integer.valueOf((int) (streamid >> 32))});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    boolean result = MediaVideo.this.channelSession.openVideoStream(uid, streamid);
                    CameraLog.debugFormat(this, "startVideo streamid: %d result %b", Long.valueOf(streamid), Boolean.valueOf(result));
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.startVideo mChannelSession is null");
            }
        });
    }

    /**
     * Same logging rule as startVideo; the full subscribesid goes to closeVideoStream.
     */
    @Override
    public void stopVideo(final long uid, final long subscribesid) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.stopVideo %d %d", new Object[]{Integer.valueOf((int) uid), Integer.valueOf((int) (subscribesid >> 32))});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    boolean result = MediaVideo.this.channelSession.closeVideoStream(uid, subscribesid);
                    CameraLog.debugFormat(this, "closeVideoStream result %b", Boolean.valueOf(result));
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.stopVideo mChannelSession is null");
            }
        });
    }

    /**
     * Posted; the session receives the code rate and app id unchanged.
     */
    @Override
    public void changeCodeRate(final int code, final int appid) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.changeCodeRate:%d appid:%d", new Object[]{Integer.valueOf(code), Integer.valueOf(appid)});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.changeCodeRate(code, appid);
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.changeCodeRate mChannelSession is null");
                }
            }
        });
    }

    /**
     * A null map becomes an empty one so the session never gets null; the final copy lets the
     * anonymous task capture it.
     */
    @Override
    public void notifyRtmpStream(final int appid, final boolean bStart, Map<String, String> extraParam) {
        if (extraParam == null) {
            extraParam = new HashMap();
        }
        CameraLog.infoFormat(this, "[call] MediaVideoImp.notifyRtmpStream:appid:%d, %s", new Object[]{Integer.valueOf(appid), bStart ? "start" : "stop"});
        final Map<String, String> finalExtraParam = extraParam;
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.notifyRtmpStream(appid, bStart, finalExtraParam);
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.notifyRtmpStream mChannelSession is null");
                }
            }
        });
    }

    /**
     * Same null replacement as notifyRtmpStream before the map is captured.
     */
    @Override
    public void setRtmpPublishExtraParam(final int appid, Map<String, String> extraParam) {
        if (extraParam == null) {
            extraParam = new HashMap();
        }
        CameraLog.infoFormat(this, "[call] MediaVideoImp.setRtmpPublishExtraParam:appid:%d", new Object[]{Integer.valueOf(appid)});
        final Map<String, String> finalExtraParam = extraParam;
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.setRtmpPublishExtraParam(appid, finalExtraParam);
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.setRtmpPublishExtraParam mChannelSession is null");
                }
            }
        });
    }

    /**
     * On the work thread it refuses when the session is already prepared, sets config 340 to 1 and
     * calls join(0, 0). Those calls post new tasks, so the config and the join run after this
     * task, in that order.
     */
    @Override
    public void joinLocalMedia(final int configOrder) {
        CameraLog.info(this, "[call] MediaVideoImp.joinLocalMedia.");
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession.isPrepared()) {
                    CameraLog.error(this, "[call] MediaVideoImp.joinLocalMedia: already in channel! Please leave channel and try again...");
                    return;
                }
                Map<Integer, Integer> config = new HashMap();
                config.put(Integer.valueOf(340), Integer.valueOf(1));
                MediaVideo.this.setConfigs(configOrder, config);
                MediaVideo.this.join(0, 0);
            }
        });
    }

    /**
     * Inside the task, leave queues its unprepare and leave tasks before setConfigs queues config
     * 340 = 0, so the three run in that order afterwards.
     */
    @Override
    public void leaveLocalMedia(final int configOrder) {
        CameraLog.info(this, "[call] MediaVideoImp.leaveLocalMedia.");
        submitTask(new Runnable() {
            public void run() {
                MediaVideo.this.leave();
                Map<Integer, Integer> config = new HashMap();
                config.put(Integer.valueOf(340), Integer.valueOf(0));
                MediaVideo.this.setConfigs(configOrder, config);
            }
        });
    }

    /**
     * A null map becomes empty; the log reports its size, then the flags and map are forwarded on
     * the work thread.
     */
    @Override
    public void invokeRtmpServer(final boolean bStart, final boolean bMultiClient, Map<String, String> extraParam) {
        if (extraParam == null) {
            extraParam = new HashMap();
        }
        CameraLog.infoFormat(this, "[call] MediaVideoImp.invokeRtmpServer:bStart %s, bMultiClient %s, extraParam size %d.", new Object[]{bStart ? "true" : "false", bMultiClient ? "true" : "false", Integer.valueOf(extraParam.size())});
        final Map<String, String> finalExtraParam = extraParam;
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.invokeRtmpServer(bStart, bMultiClient, finalExtraParam);
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.invokeRtmpServer mChannelSession is null");
            }
        });
    }

    /**
     * Same null replacement as invokeRtmpServer before forwarding the operation.
     */
    @Override
    public void operateRtmpClient(final long streamId, final int operation, Map<String, String> extraParam) {
        if (extraParam == null) {
            extraParam = new HashMap();
        }
        CameraLog.infoFormat(this, "[call] MediaVideoImp.operateRtmpClient:streamId %d, operation %d, extraParam size %d.", new Object[]{Long.valueOf(streamId), Integer.valueOf(operation), Integer.valueOf(extraParam.size())});
        final Map<String, String> finalExtraParam = extraParam;
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.operateRtmpClient(streamId, operation, finalExtraParam);
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.operateRtmpClient mChannelSession is null");
                }
            }
        });
    }

    /**
     * Ignored until both the interface and the session exist. The Wi-Fi period changes here on the
     * work thread, and an UnsatisfiedLinkError from the native handlers is passed to the session
     * instead of reaching the looper.
     */
    @Override
    public void onAppBackground(final boolean background) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.onAppBackground %b", new Object[]{Boolean.valueOf(background)});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.mediaInterface == null || MediaVideo.this.channelSession == null) {
                    CameraLog.info(this, "[call] MediaVideoImp.onAppBackground mMediaInterface is null");
                    return;
                }
                try {
                    MediaVideo.this.updateWifiCheckInterval(background);
                    if (background) {
                        MediaVideo.this.mediaInterface.handleAppBackgroundEvent();
                    } else {
                        MediaVideo.this.mediaInterface.handleAppForegroundEvent();
                    }
                } catch (UnsatisfiedLinkError le) {
                    MediaVideo.this.channelSession.onCatchError("MediaVideoImp.onAppBackground", le);
                }
            }
        });
    }

    /**
     * A null set becomes an empty LinkedHashSet; note the session call takes businessId before
     * format, the reverse of this method's parameters.
     */
    @Override
    public void startVideoServerRecord(final int appid, final int format, final String businessId, Set<Long> extraParam) {
        if (extraParam == null) {
            extraParam = new LinkedHashSet();
        }
        CameraLog.infoFormat(this, "[call] MediaVideoImp.startVideoServerRecord appid:%d businessId %s mode %d udiCnt %d", new Object[]{Integer.valueOf(appid), businessId, Integer.valueOf(format), Integer.valueOf(extraParam.size())});
        final Set<Long> finalExtraParam = extraParam;
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.startVideoServerRecord(appid, businessId, format, finalExtraParam);
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.startVideoServerRecord mChannelSession is null");
                }
            }
        });
    }

    /**
     * Posted; only the app id is passed to the session.
     */
    @Override
    public void stopVideoServerRecord(final int appid) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.stopVideoServerRecord appid:%d", new Object[]{Integer.valueOf(appid)});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.stopVideoServerRecord(appid);
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.stopVideoServerRecord mChannelSession is null");
                }
            }
        });
    }

    /**
     * Marks the app as in a channel and clears the old ids under the monitor, so leave and
     * joinMedia cannot use a stale pair before onJoinRes records the new one.
     */
    @Override
    public void join(final long sid, final long subSid) {
        synchronized (this) {
            appInChannel = true;
            joinSid = 0;
            joinSubSid = 0;
            CameraLog.infoFormat(this, "[call] MediaVideoImp.join app join channel, sid:%d, subSid:%d.", new Object[]{Long.valueOf(sid), Long.valueOf(subSid)});
        }
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    LoginInfo loginInfo = LoginInfo.getInstance();
                    MediaVideo.this.channelSession.join(loginInfo.getUid(), sid, subSid);
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.join mChannelSession is null");
            }
        });
        // When config 320 is 1 the channel is prepared at once with the requested ids and reason 1
        // instead of waiting for onJoinRes; getConfig returns -1 before init or without a session,
        // which skips this path.
        if (getConfig(320) == 1) {
            LoginInfo loginInfo = LoginInfo.getInstance();
            boolean crashed = HwCodecConfig.isH264DecoderCrashed() || HwCodecConfig.isH265EncoderCrashed();
            Map<Integer, Integer> CS_GROUNDCTL_VALUE = new HashMap();
            CS_GROUNDCTL_VALUE.put(304, crashed ? 1 : 0);
            setConfigs(0, CS_GROUNDCTL_VALUE);
            prepare(loginInfo.getUid(), sid, subSid, loginInfo.getCookie(), this.lastWanIp, this.lastIsp, 1);
        }
    }

    /**
     * Only acts while the app is in a channel; it prepares with the recorded static pair, which is
     * still 0/0 if no join response has arrived.
     */
    @Override
    public void joinMedia() {
        CameraLog.info(this, "[call] MediaVideoImp.joinMedia");
        synchronized (this) {
            if (!appInChannel) {
                CameraLog.info(this, "[call] MediaVideoImp.joinMedia app not in channel");
                return;
            }
        }
        LoginInfo loginInfo = LoginInfo.getInstance();
        boolean crashed = HwCodecConfig.isH264DecoderCrashed() || HwCodecConfig.isH265EncoderCrashed();
        Map<Integer, Integer> CS_GROUNDCTL_VALUE = new HashMap();
        CS_GROUNDCTL_VALUE.put(304, crashed ? 1 : 0);
        setConfigs(0, CS_GROUNDCTL_VALUE);
        prepare(loginInfo.getUid(), joinSid, joinSubSid, loginInfo.getCookie(), this.lastWanIp, this.lastIsp, 0);
    }

    /**
     * The unprepare task is queued before the flags are cleared and before the leave task. The
     * leave task reads the static ids when it runs, and they are not cleared here.
     */
    @Override
    public void leave() {
        CameraLog.info(this, "[call] MediaVideoImp.leave");
        unprepareChannel();
        synchronized (this) {
            appInChannel = false;
            lastJoinSuccess = false;
        }
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    LoginInfo loginInfo = LoginInfo.getInstance();
                    MediaVideo.this.channelSession.leave(loginInfo.getUid(), MediaVideo.joinSid, MediaVideo.joinSubSid);
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.leave mChannelSession is null");
            }
        });
    }

    /**
     * Synchronous under the monitor; the callback goes straight to the session.
     */
    @Override
    public void setVideoLiveCallback(CameraEventListener callback) {
        synchronized (this) {
            if (this.channelSession != null) {
                this.channelSession.setVideoLiveCallback(callback);
            } else {
                CameraLog.info(this, "[call] MediaVideoImp.setVideoLiveCallback mChannelSession is null");
            }
        }
    }

    /**
     * Uses YYApp.appContext rather than the host's context.
     */
    @Override
    public void videoLivePrepare(final int quality) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.videoLivePrepare %d", new Object[]{Integer.valueOf(quality)});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    boolean result = MediaVideo.this.channelSession.videoLivePrepare(YYApp.appContext, quality);
                    CameraLog.debugFormat(this, "videoLivePrepare result %b, quality %d", Boolean.valueOf(result), Integer.valueOf(quality));
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.videoLivePrepare mChannelSession is null");
            }
        });
    }

    /**
     * Converts on the calling thread: camera face is 1 unless FACING_BACK, which gives 0, and each
     * rotation maps to its degrees, e.g. ROTATION_270 to 270. A null angle throws
     * NullPointerException at the switch.
     */
    @Override
    public void videoLivePrepareCustom(final int width, final int height, final int fps, final int bitRate, final int encodeMode, Constant.CameraType type, Constant.RotationAngle angle, final int encodeType) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.videoLivePrepare Cuctom w-h %d %d fps %d bitRate %d encode %d, encodeType %d already post into work thread.", new Object[]{Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(fps), Integer.valueOf(bitRate), Integer.valueOf(encodeMode), Integer.valueOf(encodeType)});
        int tmpCamFace = 1;
        if (type == Constant.CameraType.FACING_BACK) {
            tmpCamFace = 0;
        }
        int tmpRotation = 0;
        switch (angle) {
            case ROTATION_0:
                tmpRotation = 0;
                break;
            case ROTATION_90:
                tmpRotation = 90;
                break;
            case ROTATION_180:
                tmpRotation = 180;
                break;
            case ROTATION_270:
                tmpRotation = 270;
                break;
        }
        final int finalCamFace = tmpCamFace;
        final int finalRotation = tmpRotation;
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    boolean result = MediaVideo.this.channelSession.videoLivePrepareCustom(YYApp.appContext, width, height, fps, bitRate, encodeMode, finalCamFace, finalRotation, encodeType);
                    CameraLog.debugFormat(this, "videoLivePrepare result %b, quality Custom", Boolean.valueOf(result));
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.videoLivePrepare mChannelSession is null");
            }
        });
    }

    /**
     * Posted; the close result is only logged.
     */
    @Override
    public void videoLiveClose() {
        CameraLog.info(this, "[call] MediaVideoImp.videoLiveClose");
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    boolean result = MediaVideo.this.channelSession.videoLiveClose();
                    CameraLog.infoFormat(this, "videoLiveClose result %b", Boolean.valueOf(result));
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.videoLiveClose mChannelSession is null");
            }
        });
    }

    /**
     * Returns false in every case, because the switch only happens later on the work thread.
     */
    @Override
    public boolean switchCamera(final int camera) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.switchCamera %d", new Object[]{Integer.valueOf(camera)});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.switchCamera(camera);
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.switchCamera mChannelSession is null");
                }
            }
        });
        return false;
    }

    /**
     * Synchronous, returning the session's result; false when not initialized or without a
     * session.
     */
    @Override
    public boolean setCameraTorchMode(int flash) {
        if (!initialized) {
            CameraLog.error(this, "[call] library failed, MediaVideoImp.setCameraTouchMode.");
            return false;
        }
        synchronized (this) {
            if (this.channelSession != null) {
                boolean result = this.channelSession.setCameraTorchMode(flash);
                return result;
            }
            CameraLog.error(this, "[call] MediaVideoImp.setCameraTouchMode failed, mChannelSession is null");
            return false;
        }
    }

    /**
     * Synchronous under the monitor; the image bytes go to the session as passed.
     */
    @Override
    public boolean setVideoWaterMark(byte[] img, int cycles, int desity) {
        if (!initialized) {
            CameraLog.error(this, "[call] library failed, MediaVideoImp.setVideoWaterMark.");
            return false;
        }
        synchronized (this) {
            if (this.channelSession != null) {
                boolean videoWaterMark = this.channelSession.setVideoWaterMark(img, cycles, desity);
                return videoWaterMark;
            }
            CameraLog.error(this, "[call] MediaVideoImp.setVideoWaterMark failed, mChannelSession is null");
            return false;
        }
    }

    /**
     * Same checks as setVideoWaterMark, with size, loop and origin forwarded.
     */
    @Override
    public boolean setVideoWaterMarkWithOrigin(byte[] img, int width, int height, int desity, int loop, Constant.WaterMarkOrigin origin) {
        if (!initialized) {
            CameraLog.error(this, "[call] library failed, MediaVideoImp.setVideoWaterMark.");
            return false;
        }
        synchronized (this) {
            if (this.channelSession != null) {
                boolean videoWaterMarkWithOrigin = this.channelSession.setVideoWaterMarkWithOrigin(img, width, height, desity, loop, origin);
                return videoWaterMarkWithOrigin;
            }
            CameraLog.error(this, "[call] MediaVideoImp.setVideoWaterMark failed, mChannelSession is null");
            return false;
        }
    }

    /**
     * Posted; the app id is logged together with the result.
     */
    @Override
    public void videoLiveStart(final int app) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.videoLiveStart app %d", new Object[]{Integer.valueOf(app)});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    boolean result = MediaVideo.this.channelSession.videoLiveStart(app);
                    CameraLog.infoFormat(this, "MediaVideoImp.videoLiveStart result %b, app %d", Boolean.valueOf(result), Integer.valueOf(app));
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.videoLiveStart mChannelSession is null");
            }
        });
    }

    /**
     * Posted; the stop result is only logged.
     */
    @Override
    public void videoLiveStop(final int app) {
        CameraLog.info(this, "[call] MediaVideoImp.videoLiveStop");
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    boolean result = MediaVideo.this.channelSession.videoLiveStop(app);
                    CameraLog.infoFormat(this, "videoLiveStop result %b", Boolean.valueOf(result));
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.videoLiveStop mChannelSession is null");
            }
        });
    }

    /**
     * A null restreamPara is replaced with an empty string inside the task, so the session never
     * receives null.
     */
    @Override
    public void setFlvParam(final int fps, final long bitRate, final int originFps, final int bitsPixcel, String restreamPara, final int retry, final int speedup) {
        CameraLog.info(this, "[call] MediaVideoImp.setFlvParam");
        final String temp = restreamPara;
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    String para = temp != null ? temp : new String();
                    boolean result = MediaVideo.this.channelSession.setFlvParam(fps, bitRate, originFps, bitsPixcel, para, retry, speedup);
                    CameraLog.infoFormat(this, "setFlvParam result %b", Boolean.valueOf(result));
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.setFlvParam mChannelSession is null");
            }
        });
    }

    /**
     * Posted with width and acode unchanged.
     */
    @Override
    public void changeVideoBroadCastGroup(final int width, final long acode) {
        CameraLog.info(this, "[call] MediaVideoImp.changeVideoBroadcastGroup");
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    boolean result = MediaVideo.this.channelSession.changeVideoBroadCastGroup(width, acode);
                    CameraLog.infoFormat(this, "changeVideoBroadCastGroup result %b", Boolean.valueOf(result));
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.changeVideoBroadcastGroup mChannelSession is null");
            }
        });
    }

    /**
     * A null map becomes empty. setChannelMetaData calls this with sid 0, microphone sid 0 and
     * usenewsid false, while setChannelMetaDataBySid passes its ids and true.
     */
    public void applyChannelMetaData(int configOrder, long sid, long microphoneSid, boolean usenewsid, Map<Long, MediaInvoke.ChannelMetaData> data) {
        if (data == null) {
            data = new HashMap();
        }
        CameraLog.info(this, "[call] MediaVideoImp.setChannelMetaData");
        final Map<Long, MediaInvoke.ChannelMetaData> finalData = data;
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    boolean result = MediaVideo.this.channelSession.setChannelMetaData(configOrder, sid, microphoneSid, usenewsid, finalData);
                    CameraLog.infoFormat(this, "setChannelMetaData result %b", Boolean.valueOf(result));
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.setChannelMetaData mChannelSession is null");
            }
        });
    }

    @Override
    public void setChannelMetaData(int configOrder, Map<Long, MediaInvoke.ChannelMetaData> data) {
        applyChannelMetaData(configOrder, 0, 0, false, data);
    }

    @Override
    public void setChannelMetaDataBySid(int configOrder, long sid, long microphoneSid, Map<Long, MediaInvoke.ChannelMetaData> data) {
        applyChannelMetaData(configOrder, sid, microphoneSid, true, data);
    }

    /**
     * Posted; all five values reach the session unchanged and the result is only logged.
     */
    @Override
    public void sidForward(final int sendidor, final long sid, final long subsid, final int lineType, final boolean open) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.sidForward appId=%d, sid=%d, subSid=%d, lineId=%d, start=%b", new Object[]{Integer.valueOf(sendidor), Long.valueOf(sid), Long.valueOf(subsid), Integer.valueOf(lineType), Boolean.valueOf(open)});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    boolean result = MediaVideo.this.channelSession.sidForward(sendidor, sid, subsid, lineType, open);
                    CameraLog.infoFormat(this, "sidForward result %b", Boolean.valueOf(result));
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.sidForward mChannelSession is null");
            }
        });
    }

    /**
     * Needs both init and a session, checked in that order; the buffer is attached synchronously
     * under the monitor.
     */
    @Override
    public void addRenderFrameBuffer(RenderFrameBuffer rfb) {
        if (initialized) {
            synchronized (this) {
                if (this.channelSession != null) {
                    this.channelSession.addRenderFrameBuffer(rfb);
                    CameraLog.info(this, "[call] MediaVideoImp.addRenderFrameBuffer");
                } else {
                    CameraLog.error(this, "[call] MediaVideoImp.addRenderFrameBuffer failed, mChannelSession is null");
                }
            }
            return;
        }
        CameraLog.error(this, "[call] library failed, MediaVideoImp.addRenderFrameBuffer.");
    }

    /**
     * Mirror of addRenderFrameBuffer with the same checks.
     */
    @Override
    public void removeRenderFrameBuffer(RenderFrameBuffer rfb) {
        if (initialized) {
            synchronized (this) {
                if (this.channelSession != null) {
                    this.channelSession.removeRenderFrameBuffer(rfb);
                    CameraLog.info(this, "[call] MediaVideoImp.removeRenderFrameBuffer ");
                } else {
                    CameraLog.error(this, "[call] MediaVideoImp.removeRenderFrameBuffer failed, mChannelSession is null");
                }
            }
            return;
        }
        CameraLog.error(this, "[call] library failed, MediaVideoImp.removeRenderFrameBuffer.");
    }

    /**
     * Each call creates a new FileRecorder and overwrites the field, recording with channel 0 and
     * no listener.
     */
    @Override
    public void startRecorderAudio(String fileName) {
        if (!initialized) {
            CameraLog.error(this, "[call] library failed, MediaVideoImp.startRecorderAudio1.");
        } else if (fileName == null) {
            CameraLog.info(this, "[call] MediaVideoImp.startRecorderAudio error because fileName is null ");
        } else {
            CameraLog.info(this, "[call] MediaVideoImp.startRecorderAudio fileName: " + fileName);
            this.fileRecorder = new FileRecorder();
            this.fileRecorder.startRecordToFile(0, fileName, null);
            CameraLog.info(this, "[call] MediaVideoImp.startRecorderAudio ok");
        }
    }

    /**
     * As startRecorderAudio, but the caller's listener is passed in.
     */
    @Override
    public void startRecorderAudioWithListener(String fileName, FileRecorder.IRecordLocalFileListener listener) {
        if (!initialized) {
            CameraLog.error(this, "[call] library failed, MediaVideoImp.startRecorderAudio2.");
        } else if (fileName == null) {
            CameraLog.info(this, "[call] MediaVideoImp.startRecorderAudio error because fileName is null ");
        } else {
            CameraLog.info(this, "[call] MediaVideoImp.startRecorderAudio fileName: " + fileName);
            this.fileRecorder = new FileRecorder();
            this.fileRecorder.startRecordToFile(0, fileName, listener);
            CameraLog.info(this, "[call] MediaVideoImp.startRecorderAudio ok");
        }
    }

    /**
     * Needs init, a file name and a current recorder; the field is cleared after stopping, so a
     * second stop only logs.
     */
    @Override
    public void stopRecorderAudio(String fileName) {
        if (!initialized) {
            CameraLog.error(this, "[call] library failed, MediaVideoImp.stopRecorderAudio.");
        } else if (fileName == null) {
            CameraLog.info(this, "[call] MediaVideoImp.stopRecorderAudio error because fileName is null ");
        } else if (this.fileRecorder == null) {
            CameraLog.info(this, "[call] MediaVideoImp.stopRecorderAudio error because mRecorder is null ");
        } else {
            CameraLog.info(this, "[call] MediaVideoImp.stopRecorderAudio fileName: " + fileName);
            this.fileRecorder.stopRecordToFile(fileName);
            this.fileRecorder = null;
            CameraLog.info(this, "[call] MediaVideoImp.stopRecorderAudio ok");
        }
    }

    /**
     * Stops playback but keeps the player in the field.
     */
    @Override
    public void stopPlayAudio() {
        if (!initialized) {
            CameraLog.error(this, "[call] library failed, MediaVideoImp.stopPlayAudio.");
        } else if (this.filePlayer == null) {
            CameraLog.info(this, "[call] MediaVideoImp.startPlayAudio error because mPlayer is null ");
        } else {
            CameraLog.info(this, "[call] MediaVideoImp.stopPlayAudio ");
            this.filePlayer.stopPlayback();
            CameraLog.info(this, "[call] MediaVideoImp.stopPlayAudio ok");
        }
    }

    /**
     * A new FilePlayer replaces the field each call; playback starts before the dispatcher is
     * attached as its callback.
     */
    @Override
    public void startPlayAudio(String fileName) {
        if (!initialized) {
            CameraLog.error(this, "[call] library failed, MediaVideoImp.startPlayAudio.");
        } else if (fileName == null) {
            CameraLog.info(this, "[call] MediaVideoImp.startPlayAudio error because fileName is null ");
        } else {
            CameraLog.info(this, "[call] MediaVideoImp.startPlayAudio fileName: " + fileName);
            this.filePlayer = new FilePlayer(0L);
            this.filePlayer.startPlayback(fileName);
            this.filePlayer.setChannelSessionCallback(this.sessionCallback);
            CameraLog.info(this, "[call] MediaVideoImp.startPlayAudio ok");
        }
    }

    /**
     * The recorder must open before the notify is set and recording starts; when Open fails it is
     * destroyed and the field cleared, so stopSpeechRecord then only logs.
     */
    @Override
    public void startSpeechRecord(String fileName, SpeechMsgRecorder.SpeechMsgRecorderNotify fun) {
        if (!initialized) {
            CameraLog.error(this, "[call] library failed, MediaVideoImp.startRecorderAudio2.");
        } else if (fileName == null) {
            CameraLog.info(this, "[call] MediaVideoImp.startRecorderAudio error because fileName is null ");
        } else {
            CameraLog.info(this, "[call] MediaVideoImp.startRecorderAudio fileName: " + fileName);
            this.speechRecorder = new SpeechMsgRecorder(fileName, 1L, 0L, 60000L);
            if (this.speechRecorder == null) {
                CameraLog.info(this, "[call] MediaVideoImp.startRecorderAudio error because create recorder fail ");
                return;
            }
            if (this.speechRecorder.Open()) {
                this.speechRecorder.SetRecorderNotify(fun);
                this.speechRecorder.Start();
                CameraLog.info(this, "[call] MediaVideoImp.startRecorderAudio ok");
            } else {
                CameraLog.info(this, "[call] MediaVideoImp.startRecorderAudio error because open fail ");
                this.speechRecorder.Destroy();
                this.speechRecorder = null;
            }
        }
    }

    /**
     * Stops, destroys and clears the recorder in that order.
     */
    @Override
    public void stopSpeechRecord() {
        if (!initialized) {
            CameraLog.error(this, "[call] library failed, MediaVideoImp.stopRecorderAudio.");
        } else if (this.speechRecorder == null) {
            CameraLog.info(this, "[call] MediaVideoImp.stopRecorderAudio error because mSpeechRecorder is null ");
        } else {
            this.speechRecorder.Stop();
            this.speechRecorder.Destroy();
            this.speechRecorder = null;
            CameraLog.info(this, "[call] MediaVideoImp.stopRecorderAudio ok");
        }
    }

    /**
     * A temporary player is opened only to read the length and destroyed on both outcomes; 0 is
     * returned when not initialized, for a null name or when open fails.
     */
    @Override
    public long getRecordedFileTime(String filename) {
        if (!initialized) {
            CameraLog.error(this, "[call] library failed, MediaVideoImp.getRecordedFileTime.");
            return 0;
        } else if (filename == null) {
            CameraLog.info(this, "[call] MediaVideoImp.getRecordedFileTime error because fileName is null ");
            return 0;
        } else {
            CameraLog.info(this, "[call] MediaVideoImp.getRecordedFileTime fileName: " + filename);
            SpeechMsgPlayer tmpPlayer = new SpeechMsgPlayer(filename);
            if (tmpPlayer == null) {
                CameraLog.info(this, "[call] MediaVideoImp.getRecordedFileTime error because create player null ");
                return 0;
            }
            if (tmpPlayer.Open()) {
                long TmpTime = tmpPlayer.GetFileTime();
                tmpPlayer.Destroy();
                return TmpTime;
            }
            CameraLog.info(this, "[call] MediaVideoImp.startPlayAudio error because open fail ");
            tmpPlayer.Destroy();
            return 0;
        }
    }

    /**
     * Stops, destroys and clears the player, so a second call only logs.
     */
    @Override
    public void stopSpeechPlay() {
        if (!initialized) {
            CameraLog.error(this, "[call] library failed, MediaVideoImp.stopPlayAudio.");
        } else if (this.speechPlayer == null) {
            CameraLog.info(this, "[call] MediaVideoImp.startPlayAudio error because mSpeechMsgPlayer is null ");
        } else {
            CameraLog.info(this, "[call] MediaVideoImp.stopPlayAudio ");
            this.speechPlayer.Stop();
            this.speechPlayer.Destroy();
            this.speechPlayer = null;
            CameraLog.info(this, "[call] MediaVideoImp.stopPlayAudio ok");
        }
    }

    /**
     * Unlike startSpeechRecord, Start runs before the notify is set; a failed Open destroys the
     * player and clears the field.
     */
    @Override
    public void startSpeechPlay(String fileName, SpeechMsgPlayer.SpeechMsgPlayerNotify fun) {
        if (!initialized) {
            CameraLog.error(this, "[call] library failed, MediaVideoImp.startPlayAudio.");
        } else if (fileName == null) {
            CameraLog.info(this, "[call] MediaVideoImp.startPlayAudio error because fileName is null ");
        } else {
            CameraLog.info(this, "[call] MediaVideoImp.startPlayAudio fileName: " + fileName);
            this.speechPlayer = new SpeechMsgPlayer(fileName);
            if (this.speechPlayer == null) {
                CameraLog.info(this, "[call] MediaVideoImp.startPlayAudio error because create player null ");
                return;
            }
            if (this.speechPlayer.Open()) {
                this.speechPlayer.Start();
                this.speechPlayer.SetPlayerNotify(fun);
                CameraLog.info(this, "[call] MediaVideoImp.startPlayAudio ok");
            } else {
                CameraLog.info(this, "[call] MediaVideoImp.startPlayAudio error because open fail ");
                this.speechPlayer.Destroy();
                this.speechPlayer = null;
            }
        }
    }

    /**
     * The map is captured by reference and read when the task runs, so changes the caller makes
     * before then are seen by the session.
     */
    @Override
    public void setConfigs(final int configOrder, final Map<Integer, Integer> config) {
        CameraLog.info(this, "[call] MediaVideoImp.setConfigs");
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.setConfigs(configOrder, config);
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.setConfigs mChannelSession is null");
                }
            }
        });
    }

    /**
     * Posted to the session; onServiceTypeChanged below does the same for values parsed from
     * signal packets.
     */
    @Override
    public void onServiceType(final int serviceType) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.onServiceType %d", new Object[]{Integer.valueOf(serviceType)});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.onServiceType(serviceType);
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.onServiceType mChannelSession is null");
                }
            }
        });
    }

    /**
     * Synchronous read of a config value; -1 when not initialized or without a session.
     */
    @Override
    public int getConfig(int configOrder) {
        if (!initialized) {
            CameraLog.error(this, "library failed, MediaVideoImp.getCommonConfig.");
            return -1;
        }
        synchronized (this) {
            int config;
            if (this.channelSession != null) {
                config = this.channelSession.getConfig(configOrder);
                return config;
            }
            CameraLog.info(this, "[call] MediaVideoImp.getConfig mChannelSession is null");
            return -1;
        }
    }

    /**
     * Only key 100 asks the session; 200 and 220 to 223 give 1, 201 to 203 give 0 and any other
     * key -1. Every key gives -1 when not initialized or without a session.
     */
    @Override
    public int getInnerRunData(int order) {
        if (!initialized) {
            CameraLog.error(this, "library failed, MediaVideoImp.getInnerRunData.");
            return -1;
        }
        synchronized (this) {
            int runningData;
            if (this.channelSession != null) {
                switch (order) {
                    case 100:
                        runningData = this.channelSession.getRunningData(order);
                        return runningData;
                    case 200:
                        runningData = 1;
                        return runningData;
                    case 201:
                    case 202:
                    case 203:
                        runningData = 0;
                        return runningData;
                    case 220:
                    case 221:
                    case 222:
                    case 223:
                        runningData = 1;
                        return runningData;
                    default:
                        runningData = -1;
                        return runningData;
                }
            }
            CameraLog.info(this, "[call] MediaVideoImp.getInnerRunData mChannelSession is null");
            return -1;
        }
    }

    /**
     * Posted so the state change reaches the session in order with other queued work.
     */
    @Override
    public void onNetworkStateChange(final int state) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.onNetworkStateChange %d", new Object[]{Integer.valueOf(state)});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.onNetworkStateChange(state);
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.onNetworkStateChange mChannelSession is null");
                }
            }
        });
    }

    /**
     * Posted like onServiceType, with the value parsed from a config packet.
     */
    public void onServiceTypeChanged(final int value) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.onServiceType %d", new Object[]{Integer.valueOf(value)});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.onServiceType(value);
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.onServiceType mChannelSession is null");
                }
            }
        });
    }

    /**
     * Posted; the three values go to the session unchanged.
     */
    @Override
    public void notifyPlayStatus(final long currtime, final long totalTime, final int playerState) {
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.notifyPlayStatus(currtime, totalTime, playerState);
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.notifyPlayStatus mChannelSession is null");
                }
            }
        });
    }

    /**
     * Uses the same message 119 and payload type as notifyEncodeSlow, with the volume in gain.
     */
    @Override
    public void notifyPlayVolume(float volume) {
        MediaProtocol.VolumeLevel notify = new MediaProtocol.VolumeLevel();
        notify.gain = volume;
        sendMessage(119, notify);
    }

    /**
     * Message 120 with the four capability flags.
     */
    @Override
    public void notifyPlaySupportCapability(boolean Seek, boolean pause, boolean Loop, boolean speedup) {
        MediaProtocol.Capabilities notify = new MediaProtocol.Capabilities();
        notify.supportsSeek = Seek;
        notify.supportsPause = pause;
        notify.supportsLoop = Loop;
        notify.supportsSpeed = speedup;
        sendMessage(120, notify);
    }

    /**
     * Message 126; the fields map as ringcnt to bytesDone, total to bytesTotal, battery to
     * startMs, carrier to endMs and view to retryCount.
     */
    @Override
    public void notifyDownloadFileStatus(long ringcnt, long total, long battery, long carrier, int view) {
        MediaProtocol.TransferProgress notify = new MediaProtocol.TransferProgress();
        notify.bytesDone = ringcnt;
        notify.bytesTotal = total;
        notify.startMs = battery;
        notify.retryCount = view;
        notify.endMs = carrier;
        sendMessage(126, notify);
    }

    /**
     * Posted, so it replaces the dispatcher installed by MediaInitTask only once the task runs.
     */
    @Override
    public void setChannelSessionCallback(final EncodedDataListener callback) {
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.setChannelSessionCallback(callback);
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.setChannelSessionCallback mChannelSession is null");
                }
            }
        });
    }

    // 1 = mobile, 0 = Wi-Fi, 2 = no usable network, 127 = other or unknown.
    public int getNetworkType() {
        // Read on the calling thread; a missing context or ConnectivityManager gives 127 and a
        // missing or unavailable active network gives 2.
        Context ctx = this.protoMgr.getContext();
        if (ctx == null) {
            return 127;
        }
        ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService("connectivity");
        if (connectivity == null) {
            return 127;
        }
        NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
        if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
            return 2;
        }
        // Android's TYPE_MOBILE is 0 and TYPE_WIFI is 1, which is why the values come out swapped.
        int t = activeNetInfo.getType();
        if (t == 0) {
            return 1;
        }
        if (t == 1) {
            return 0;
        }
        return 127;
    }

    /**
     * The subscriber id is parsed as a decimal long; a missing context, service or id gives 0, and
     * any Exception, such as a SecurityException or NumberFormatException, is logged and gives 0.
     */
    public long getImsi() {
        long imsiValue = 0;
        try {
            Context ctx = this.protoMgr.getContext();
            if (ctx == null) {
                return imsiValue;
            }
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService("phone");
            if (tm == null) {
                return imsiValue;
            }
            String imsi = tm.getSubscriberId();
            if (imsi == null || imsi.isEmpty()) {
                return imsiValue;
            }
            imsiValue = Long.parseLong(imsi);
            return imsiValue;
        } catch (Exception ne) {
            String strError = ne == null ? "null" : ne.getMessage();
            CameraLog.infoFormat(this, "[call] getImsi exception %s", new Object[]{strError});
            return 0;
        }
    }

    /**
     * Returns null when the context or WifiManager is missing or an exception occurs; the Wi-Fi
     * task stops rescheduling on null.
     */
    public WifiInfo getWifiInfo() {
        try {
            Context ctx = this.protoMgr.getContext();
            if (ctx == null) {
                return null;
            }
            WifiManager wm = (WifiManager) ctx.getSystemService("wifi");
            if (wm == null) {
                return null;
            }
            return wm.getConnectionInfo();
        } catch (Exception ne) {
            String strError = ne == null ? "null" : ne.getMessage();
            CameraLog.infoFormat(this, "[call] getWifiInfo exception %s", new Object[]{strError});
            return null;
        }
    }

    /**
     * The session receives mediaWidth, configOrder, the constant 2, then fps, width, height and
     * bitRate in that order.
     */
    @Override
    public void startEncodedVideoLive(final int mediaWidth, final int configOrder, final int fps, final int width, final int height, final int bitRate) {
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    CameraLog.infoFormat(this, "[call] MediaVideoImp.StartEncodedVideo %d %d w-h(%d %d) framerate %d bitrate %d", new Object[]{Integer.valueOf(mediaWidth), Integer.valueOf(configOrder), Integer.valueOf(fps), Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(bitRate)});
                    MediaVideo.this.channelSession.encodedVideoLiveStart(mediaWidth, configOrder, 2, fps, width, height, bitRate);
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.startEncodedVideoLive mChannelSession is null");
            }
        });
    }

    /**
     * Posted; the config order is logged before the stop.
     */
    @Override
    public void stopEncodedVideoLive(final int configOrder) {
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    CameraLog.infoFormat(this, "[call] MediaVideoImp.stopEncodedVideoLive %d", new Object[]{Integer.valueOf(configOrder)});
                    MediaVideo.this.channelSession.encodedVideoLiveStop(configOrder);
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.stopEncodedVideoLive mChannelSession is null");
            }
        });
    }

    /**
     * The frame is reset on the work thread right after the push, so the caller must not reuse it
     * before the task runs; without a session it is neither pushed nor reset.
     */
    @Override
    public void pushEncodedVideoData(final FrameData data) {
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.pushEncodedVideoData(data);
                    data.reset();
                }
            }
        });
    }

    /**
     * Posted; config order and encode type are logged and passed on.
     */
    @Override
    public void startEncodedAudioLive(final int configOrder, final int encodeType) {
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    CameraLog.infoFormat(this, "[call] MediaVideoImp startEncodedAudioLive %d,%d ", new Object[]{Integer.valueOf(configOrder), Integer.valueOf(encodeType)});
                    MediaVideo.this.channelSession.encodedAudioLiveStart(configOrder, encodeType);
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.startEncodedAudioLive mChannelSession is null");
            }
        });
    }

    /**
     * Posted; without a session only a log line is written.
     */
    @Override
    public void stopEncodedAudioLive() {
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    CameraLog.info(this, "[call] MediaVideoImp.stopEncodedAudioLive");
                    MediaVideo.this.channelSession.encodedAudioLiveStop();
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.stopEncodedAudioLive mChannelSession is null");
            }
        });
    }

    /**
     * Synchronous; false without a session, like pauseEncode below.
     */
    @Override
    public boolean resumeEncode() {
        synchronized (this) {
            if (this.channelSession != null) {
                boolean resumeEncode = this.channelSession.resumeEncode();
                return resumeEncode;
            }
            return false;
        }
    }

    @Override
    public boolean pauseEncode() {
        synchronized (this) {
            if (this.channelSession != null) {
                boolean pauseEncode = this.channelSession.pauseEncode();
                return pauseEncode;
            }
            return false;
        }
    }

    /**
     * The byte array is captured by reference, not copied, until the task runs; without a session
     * the data is dropped silently.
     */
    @Override
    public void pushEncodedAudioData(final byte[] bytes, final int startpos, final int size, final int presentationTimeUs) {
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.pushEncodedAudioData(bytes, startpos, size, presentationTimeUs);
                }
            }
        });
    }

    /**
     * Same capture and drop rules as pushEncodedAudioData, with a timestamp instead of a
     * presentation time.
     */
    @Override
    public void pushPcmAudioData(final byte[] bytes, final int startpos, final int size, final int timetamp) {
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.pushPcmAudioData(bytes, startpos, size, timetamp);
                }
            }
        });
    }

    /**
     * Posted; the nine values go to the session unchanged and are dropped silently without a
     * session.
     */
    @Override
    public void setReverbExParameter(final float aleval, final float areval, final float arlall, final float sawm, final float spwm, final float monodelay, final float roomsize, final float wetonly, final float dryonly) {
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.setReverbExParameter(aleval, areval, arlall, sawm, spwm, monodelay, roomsize, wetonly, dryonly);
                }
            }
        });
    }

    /**
     * Posted like setReverbExParameter, with seven values.
     */
    @Override
    public void setReverbParameter(final float wetgain, final float drygain, final float delay, final float decay, final float lpfdelay, final float earlydelay, final float earlydecay) {
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.setReverbParameter(wetgain, drygain, delay, decay, lpfdelay, earlydelay, earlydecay);
                }
            }
        });
    }

    /**
     * This method and the audio effect setters after it call the session synchronously under the
     * monitor and do nothing at all without a session.
     */
    @Override
    public void enableReverb(boolean enable) {
        CameraLog.info(this, "[call] MediaVideoImp.EnableReverb");
        synchronized (this) {
            if (this.channelSession != null) {
                this.channelSession.EnableReverb(enable);
            }
        }
    }

    @Override
    public void enableVoiceChanger(boolean enable) {
        CameraLog.info(this, "[call] MediaVideoImp.EnableVoiceChanger");
        synchronized (this) {
            if (this.channelSession != null) {
                this.channelSession.EnableVoiceChanger(enable);
            }
        }
    }

    @Override
    public void setBeatTrackDelay(int delay) {
        CameraLog.info(this, "[call] MediaVideoImp.SetBeatTrackDelay");
        synchronized (this) {
            if (this.channelSession != null) {
                this.channelSession.SetBeatTrackDelay(delay);
            }
        }
    }

    @Override
    public void enableBeatTrackCallBack(boolean enable) {
        CameraLog.info(this, "[call] MediaVideoImp.EnableBeatTrackCallBack");
        synchronized (this) {
            if (this.channelSession != null) {
                this.channelSession.EnableBeatTrackCallBack(enable);
            }
        }
    }

    @Override
    public void setVoiceChangeSemitone(int semitone) {
        CameraLog.info(this, "[call] MediaVideoImp.SetVoiceChangeSemitone");
        synchronized (this) {
            if (this.channelSession != null) {
                this.channelSession.SetVoiceChangeSemitone(semitone);
            }
        }
    }

    /**
     * Unlike its neighbours it logs the mode value.
     */
    @Override
    public void setReverbMode(int mode) {
        CameraLog.infoFormat(this, "[call] MediaVideoImp.SetReverbMode %d", new Object[]{Integer.valueOf(mode)});
        synchronized (this) {
            if (this.channelSession != null) {
                this.channelSession.SetReverbMode(mode);
            }
        }
    }

    @Override
    public void enableReverbEx(boolean enable) {
        CameraLog.info(this, "[call] MediaVideoImp.EnableReverbEx");
        synchronized (this) {
            if (this.channelSession != null) {
                this.channelSession.EnableReverbEx(enable);
            }
        }
    }

    @Override
    public void enableVoiceChangerEx(boolean enable) {
        CameraLog.info(this, "[call] MediaVideoImp.EnableVoiceChangerEx");
        synchronized (this) {
            if (this.channelSession != null) {
                this.channelSession.EnableVoiceChangerEx(enable);
            }
        }
    }

    @Override
    public void setVoiceChangeSemitoneEx(int semitone) {
        CameraLog.info(this, "[call] MediaVideoImp.SetVoiceChangeSemitoneEx");
        synchronized (this) {
            if (this.channelSession != null) {
                this.channelSession.SetVoiceChangeSemitoneEx(semitone);
            }
        }
    }

    @Override
    public void setReverbExMode(int mode) {
        CameraLog.info(this, "[call] MediaVideoImp.SetReverbExMode");
        synchronized (this) {
            if (this.channelSession != null) {
                this.channelSession.SetReverbExMode(mode);
            }
        }
    }

    @Override
    public void setVeoMode(int index) {
        CameraLog.info(this, "[call] MediaVideoImp.SetVeoMode");
        synchronized (this) {
            if (this.channelSession != null) {
                this.channelSession.SetVeoMode(index);
            }
        }
    }

    @Override
    public void enableCaptureVolumeDisplay(boolean enable) {
        CameraLog.info(this, "[call] MediaVideoImp.EnableCaptureVolumeDisplay");
        synchronized (this) {
            if (this.channelSession != null) {
                this.channelSession.EnableCaptureVolumeDisplay(enable);
            }
        }
    }

    @Override
    public void enableRenderVolumeDisplay(boolean enable) {
        CameraLog.info(this, "[call] MediaVideoImp.EnableRenderVolumeDisplay");
        synchronized (this) {
            if (this.channelSession != null) {
                this.channelSession.EnableRenderVolumeDisplay(enable);
            }
        }
    }

    /**
     * Synchronous; false without a session.
     */
    @Override
    public boolean setVirtualSpeakerVolume(int volume) {
        synchronized (this) {
            if (this.channelSession != null) {
                return this.channelSession.setVirtualSpeakerVolume(volume);
            }
            return false;
        }
    }

    /**
     * Synchronous; false without a session.
     */
    @Override
    public boolean setVirtualMicVolume(int mic) {
        synchronized (this) {
            if (this.channelSession != null) {
                boolean VirtualMicVolume = this.channelSession.SetVirtualMicVolume(mic);
                return VirtualMicVolume;
            }
            return false;
        }
    }

    /**
     * The raw bytes are captured by reference and pushed later on the work thread, dropped
     * silently without a session.
     */
    @Override
    public void pushOuterAudioData(final byte[] rawdataBytes, final int sampleRate, final int sampleBytes, final int channelNum) {
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.PushOuterAudioData(rawdataBytes, sampleRate, sampleBytes, channelNum);
                }
            }
        });
    }

    /**
     * These synchronous getters return 0 without a session, which callers cannot tell apart from a
     * real zero.
     */
    @Override
    public int getTickCount() {
        synchronized (this) {
            if (this.channelSession != null) {
                int tickCount = this.channelSession.getTickCount();
                return tickCount;
            }
            return 0;
        }
    }

    @Override
    public int getActuallyBitrate() {
        synchronized (this) {
            if (this.channelSession != null) {
                int actuallyBitrate = this.channelSession.getActuallyBitrate();
                return actuallyBitrate;
            }
            return 0;
        }
    }

    @Override
    public int getActuallyFps() {
        synchronized (this) {
            if (this.channelSession != null) {
                int actuallyFps = this.channelSession.getActuallyFps();
                return actuallyFps;
            }
            return 0;
        }
    }

    /**
     * Synchronous; returns the session's value, or 0 without a session.
     */
    @Override
    public int setBitRate(int bitrate) {
        synchronized (this) {
            if (this.channelSession != null) {
                int setBitrate = this.channelSession.setBitrate(bitrate);
                return setBitrate;
            }
            return 0;
        }
    }

    /**
     * A null map becomes empty and its size is logged before the task is posted.
     */
    @Override
    public void setExtraMetaData(Map<Byte, Integer> extradata) {
        if (extradata == null) {
            extradata = new HashMap();
        }
        CameraLog.infoFormat(this, "[call] MediaVideoImp::setExtraMetaData %d ", new Object[]{Integer.valueOf(extradata.size())});
        final Map<Byte, Integer> extramap = extradata;
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.setExtraMetaData(extramap);
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.setExtraMetaData mChannelSession is null");
                }
            }
        });
    }

    /**
     * Both null maps become empty and their sizes are logged before posting.
     */
    @Override
    public void setExtraAnchorBroadcastData(Map<Integer, Integer> extraIntdata, Map<Integer, String> extraStringdata) {
        if (extraIntdata == null) {
            extraIntdata = new HashMap();
        }
        if (extraStringdata == null) {
            extraStringdata = new HashMap();
        }
        CameraLog.infoFormat(this, "[call] MediaVideoImp::setExtraAnchorBroadcastData %d %d", new Object[]{Integer.valueOf(extraIntdata.size()), Integer.valueOf(extraStringdata.size())});
        final Map<Integer, Integer> tempExtraIntdata = extraIntdata;
        final Map<Integer, String> tempExtraStringdata = extraStringdata;
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.setExtraAnchorBroadcastData(tempExtraIntdata, tempExtraStringdata);
                } else {
                    CameraLog.info(this, "[call] MediaVideoImp.setExtraAnchorBroadcastData mChannelSession is null");
                }
            }
        });
    }

    /**
     * Posted; onFirstFrameRenderNotify also ends here. Without a session the event is dropped
     * silently.
     */
    @Override
    public void onViewPlayEventNotify(final long userGroupId, final long streamId, final int eventType, final long happenTime) {
        CameraLog.infoFormat(this, "[videoPlay] onViewPlayEventNotify userGroupId %d streamId %d eventType %d happenTime %d", new Object[]{Long.valueOf(userGroupId), Long.valueOf(streamId), Integer.valueOf(eventType), Long.valueOf(happenTime)});
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.onViewPlayEventNotify(userGroupId, streamId, eventType, happenTime);
                }
            }
        });
    }

    /**
     * Copies the list on the calling thread so later changes by the caller do not reach the task;
     * a null list throws NullPointerException here.
     */
    @Override
    public void onVideoRenderNotify(ArrayList<MediaInvoke.VideoRenderNotify> notifyPram) {
        final ArrayList<MediaInvoke.VideoRenderNotify> Params = new ArrayList(notifyPram);
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.onVideoRenderNotify(Params);
                }
            }
        });
    }

    /**
     * Posted; the four values go to the session unchanged.
     */
    @Override
    public void onCoefficientOfVariationOfRenderInterval(final long iwbCoefficientofvariation, final long userGroupId, final long streamId, final double quality) {
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    MediaVideo.this.channelSession.onCoefficientOfVariationOfRenderInterval(iwbCoefficientofvariation, userGroupId, streamId, quality);
                }
            }
        });
    }

    /**
     * Posted; the values are logged and then forwarded.
     */
    @Override
    public void updateEncoderInfo(final int appId, final int bitRate, final int frameRate, final int width, final int height) {
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    CameraLog.infoFormat(this, "[call] MediaVideoImp.updateEncoderInfo appId %d bitRate %d frameRate %d width %d height %d", new Object[]{Integer.valueOf(appId), Integer.valueOf(bitRate), Integer.valueOf(frameRate), Integer.valueOf(width), Integer.valueOf(height)});
                    MediaVideo.this.channelSession.updateEncoderInfo(appId, bitRate, frameRate, width, height);
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.updateEncoderInfo mChannelSession is null");
            }
        });
    }

    /**
     * Null strings are replaced with empty ones inside the task before logging and forwarding.
     */
    @Override
    public void setPublishRtmpParam(final Boolean openRtmp, String destUrl, String playPath) {
        final String destUrl1 = destUrl;
        final String playPath1 = playPath;
        submitTask(new Runnable() {
            public void run() {
                if (MediaVideo.this.channelSession != null) {
                    String temp;
                    if (destUrl1 != null) {
                        temp = destUrl1;
                    } else {
                        temp = new String();
                    }
                    String temp1;
                    if (playPath1 != null) {
                        temp1 = playPath1;
                    } else {
                        temp1 = new String();
                    }
                    CameraLog.infoFormat(this, "[call] MediaVideoImp.setPublishRtmpParam openRtmp %B destUrl %s playPath %s", new Object[]{openRtmp, temp, temp1});
                    MediaVideo.this.channelSession.setPublishRtmpParam(openRtmp, temp, temp1);
                    return;
                }
                CameraLog.info(this, "[call] MediaVideoImp.setPublishRtmpParam mChannelSession is null");
            }
        });
    }

    /**
     * Synchronous; -1 when no session exists.
     */
    @Override
    public int getPublishInitialBitRate(int definitionLevel, int maxBitRate) {
        int rate = -1;
        synchronized (this) {
            if (this.channelSession != null) {
                CameraLog.infoFormat(this, "[call] MediaVideoImp.getPublishInitialBitRate definitionLevel %d maxBitRate %d", new Object[]{Integer.valueOf(definitionLevel), Integer.valueOf(maxBitRate)});
                rate = this.channelSession.getPublishInitialBitRate(definitionLevel, maxBitRate);
            } else {
                CameraLog.info(this, "[call] MediaVideoImp.getPublishInitialBitRate mChannelSession is null");
            }
        }
        return rate;
    }

    // Creates the media interface and channel session on the work thread.
    private class MediaInitTask implements Runnable {
        @Override
        public void run() {
            synchronized (this) {
                CameraLog.info(this, "[call] MediaInterface to initialize");
                // The interface is initialized with the host's context and init param before the
                // session is requested. The session is bound to the work handler and the signal
                // local port, and the dispatcher is attached last.
                MediaVideo.this.mediaInterface = new MediaInterface();
                MediaVideo.this.mediaInterface.initialize(MediaVideo.this.protoMgr.getContext(), MediaVideo.this.protoMgr.getInitParam());
                MediaVideo.this.channelSession = MediaVideo.this.mediaInterface.getChannelSession(MediaVideo.this.workHandler, MediaVideo.this.protoMgr.getSignalLocalPort());
                MediaVideo.this.channelSession.setChannelSessionCallback(MediaVideo.this.sessionCallback);
            }
        }
    }
}
