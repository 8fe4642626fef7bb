package com.bratevik.outlet;

import android.content.Context;

import com.bratevik.base.IWatcher;
import com.bratevik.base.ProtoEventWatcher;
import com.bratevik.base.ProtoEvent;
import com.bratevik.base.ProtoReq;
import com.bratevik.protomgr.ProtoMgrImpl;
import com.duowan.mobile.media.FileRecorder;
import com.norletix.video.FrameData;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-side front of the signal SDK for the parts outside its modules, over the SDK's owner
 * IProtoMgr: the login protocol (its requests, and dispatchers of its typed events), the
 * pass-through of raw login events (module, type, packet) to the watchers of raw events, and the
 * outlet of the camera's encoded frames to the media side, and the media side's players,
 * recorder and statistics as the app's screens and video views use them.
 */
public class OutletClient {
    private static OutletClient sInstance;

    private final CopyOnWriteArrayList<IWatcher> mRawWatchers = new CopyOnWriteArrayList<>();
    private final EventHandler mEventHandler = new EventHandler();
    private final Protocol mProtocol = new Protocol();
    private final Outlet mOutlet = new Outlet();
    private final Statistics mStatistics = new Statistics();
    private final Player mPlayer = new Player();
    private final LocalAudio mLocalAudio = new LocalAudio();
    private final Svc mSvc = new Svc();

    public static synchronized OutletClient getInstance() {
        if (sInstance == null) {
            sInstance = new OutletClient();
        }
        return sInstance;
    }

    public static OutletClient instance() {
        return getInstance();
    }

    /** Where the login module hands the raw events that its watchers of raw events get. */
    public EventHandler getEventHandler() {
        return mEventHandler;
    }

    /** The login protocol: its requests, and the dispatchers of its events. */
    public Protocol getProtocol() {
        return mProtocol;
    }

    /** Where the camera hands its encoded frames to the media side. */
    public Outlet getOutlet() {
        return mOutlet;
    }

    /** The media side of the signal SDK's owner. */
    public IMediaVideo getMediaVideo() {
        return mOutlet.media();
    }

    /** The media side while its library is up, else null. */
    // ---- start-up of the signal SDK and its modules, as the live side's SdkAdapter uses them

    /** Starts the signal SDK with the app's packet (name, version, log path, icon entries). */
    public void init(Context context, OutletConstants.PacketBuffer appInfo) {
        ((ProtoMgrImpl) IProtoMgr.instance()).initWithAppInfo(context, appInfo, null);
    }

    public LoginApi getLogin() {
        return IProtoMgr.instance().getLogin();
    }

    /** Creates the login module of the started SDK (it is made on first use). */
    public void initLogin() {
        IProtoMgr.instance().getLogin();
    }

    public SessionApi getSession() {
        return IProtoMgr.instance().getSess();
    }

    public Svc getSvc() {
        return mSvc;
    }

    /** The SDK's network receiver is registered by init (YYSdkService); this starts the service side. */
    public void registerNetworkListener() {
        ((ProtoMgrImpl) IProtoMgr.instance()).initService();
    }

    /** Stops the signal SDK. */
    public void release() {
        IProtoMgr.instance().deInit();
    }

    /** The svc module of the signal SDK. */
    public class Svc {
        public void addWatcher(ProtoEventWatcher watcher) {
            IProtoMgr.instance().getSvc().watch(watcher);
        }

        public void removeWatcher(ProtoEventWatcher watcher) {
            IProtoMgr.instance().getSvc().revoke(watcher);
        }

        public int sendRequest(ProtoReq req) {
            return IProtoMgr.instance().getSvc().sendRequest(req);
        }
    }

    public MediaBridge getMediaBridge() {
        return com.norletix.video.MediaVideo.isInitialized() ? new MediaBridge(mOutlet.media()) : null;
    }

    /** Plays audio files through the media side. */
    public Player getPlayer() {
        return mPlayer;
    }

    public Player getMediaInterface() {
        return mPlayer;
    }

    /** Records the microphone to a local file and plays such files back. */
    public LocalAudio getLocalAudio() {
        return mLocalAudio;
    }

    /** Where the video views report how they render (the media side's statistics). */
    public Statistics getStatistics() {
        return mStatistics;
    }

    public Statistics getMediaStats() {
        return mStatistics;
    }

    public Statistics getReporter() {
        return mStatistics;
    }

    /** A raw event of a module: module type, event type and the packet as the SDK gave it. */
    public static class RawEvent extends ProtoEvent {
        public final int module;
        public final int type;
        public final byte[] payload;

        public RawEvent(int module, int type, byte[] payload) {
            this.module = module;
            this.type = type;
            this.payload = payload;
            unmarshall(payload);
        }

        @Override
        public int getModuleType() {
            return module;
        }

        @Override
        public int getEventType() {
            return type;
        }
    }

    public class EventHandler {
        /** Adds a watcher of the raw events (once). */
        public void addWatcher(IWatcher watcher) {
            if (watcher != null) {
                mRawWatchers.addIfAbsent(watcher);
            }
        }

        public void removeWatcher(IWatcher watcher) {
            mRawWatchers.remove(watcher);
        }

        /** Hands the raw event (module uri, type seq) to every watcher of raw events. */
        public void notifyEvent(int uri, int seq, byte[] payload) {
            RawEvent evt = new RawEvent(uri, seq, payload);
            for (IWatcher w : mRawWatchers) {
                w.onEvent(evt);
            }
        }
    }

    public class Outlet {
        /** Hands an encoded video frame to the media session. */
        public void publishFrame(FrameData frame) {
            media().pushEncodedVideoData(frame);
        }

        /** The media side's clock (ms ticks), the time base of the frames. */
        public long getTimestamp() {
            return media().getTickCount();
        }

        IMediaVideo media() {
            return ((ProtoMgrImpl) IProtoMgr.instance()).getMedia();
        }
    }

    public class Player {
        public void startPlay(String path) {
            mOutlet.media().startPlayAudio(path);
        }

        public void stopPlay() {
            mOutlet.media().stopPlayAudio();
        }

        public void playAudioFile(String path) {
            startPlay(path);
        }

        public void stopAudioFile() {
            stopPlay();
        }
    }

    public class LocalAudio {
        public void playLocalFile(String path) {
            mOutlet.media().startPlayAudio(path);
        }

        public void stopPlayLocalFile() {
            mOutlet.media().stopPlayAudio();
        }

        /** Records to the file; the listener hears the volume and the end of the recording. */
        public void startRecordLocalFile(String path, FileRecorder.IRecordLocalFileListener listener) {
            mOutlet.media().startRecorderAudioWithListener(path, listener);
        }

        public void stopRecordLocalFile(String path) {
            mOutlet.media().stopRecorderAudio(path);
        }
    }

    public class Statistics {
        /** The coefficient of variation of the render intervals of a stream over intervalMs. */
        public void reportSmoothness(long userGroupId, long streamId, long intervalMs, double coefficient) {
            mOutlet.media().onCoefficientOfVariationOfRenderInterval(userGroupId, streamId, intervalMs, coefficient);
        }

        public void reportRenderSmoothness(long userGroupId, long streamId, long intervalMs, double coefficient) {
            reportSmoothness(userGroupId, streamId, intervalMs, coefficient);
        }

        /** A stream's first frame was rendered at nowMs, costMs after it was linked; frames so far. */
        public void reportFirstFrame(long userGroupId, long streamId, long nowMs, long costMs, int frames) {
            mOutlet.media().onFirstFrameRenderNotify(userGroupId, streamId, nowMs, costMs, frames);
        }

        public void notifyFirstFrameRendered(long userGroupId, long streamId, long nowMs, long costMs, int frames) {
            reportFirstFrame(userGroupId, streamId, nowMs, costMs, frames);
        }
    }

    public class Protocol {
        /** The dispatcher watches the login module: it gets the module's typed events. */
        public void setEventDispatcher(IWatcher dispatcher) {
            if (dispatcher != null) {
                IProtoMgr.instance().getLogin().watch(dispatcher);
            }
        }

        /** Sends a login-module request; the SDK's answer code (0 sent, 0xFF not started ...). */
        public int sendRequest(ProtoReq req) {
            return IProtoMgr.instance().getLogin().sendRequest(req);
        }
    }
}
