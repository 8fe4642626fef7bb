/*
 * Wraps a native media engine handle for one channel session: the constructor obtains an opaque
 * long handle from the engine. Most public methods build an event with MediaInvoke and pass it,
 * together with that handle, through handleInvoke to the native HandleInvokeEvent, reading a
 * result of exactly 1 as success. A second group of audio methods calls dedicated native functions
 * directly; most of them first check MediaVideo.isInitialized and catch any Throwable, so a
 * library that is not loaded yields a default value. The video-live prepare methods create a
 * camera client, videoLiveClose releases it, and camera and callback work is posted to the
 * caller's Handler, while the stored user and channel identity and the prepared flag are shared
 * state written mostly under the instance lock.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import com.duowan.mobile.Constant;
import com.duowan.mobile.utils.CameraLog;
import com.norletix.video.EncodedDataListener;
import com.norletix.video.CameraEventListener;
import com.norletix.video.FrameData;
import com.norletix.video.MediaVideo;
import com.norletix.video.StatsProtocol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import yy.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * One instance owns one native handle in context, from construction until release sets it to 0; no
 * method checks it before calling into native code.
 */
public class ChannelSession {
    /**
     * switchCamera compares its argument only with kCameraTypeFront, so any value other than 0
     * selects the non-front path.
     */
    public static final int kCameraTypeRear = 1;
    public static final int kCameraTypeFront = 0;

    /**
     * setCameraTorchMode treats only 1 as on; every other value, including negative ones, turns
     * the torch off.
     */
    public static final int kCameraTorchModeTorchOn = 1;
    public static final int kCameraTorchModeTorchOff = 0;

    public static final int kServerListRenew = 0;
    public static final int kServerListAdd = 1;
    public static final int kServerListRemove = 2;
        
    /**
     * videoLivePrepare forwards its quality int unchanged, with no range check against these
     * values.
     */
    public static final int kVideoLiveQualityLow = 0;
    public static final int kVideoLiveQualityMedium = 1;
    public static final int kVideoLiveQualityHigh = 2;
    
    /**
     * class: java实现的sps类
     */
    public class VideoSPSInfo {
        /**
         * Every field defaults to zero; as a non-static inner class, creating an instance requires
         * an enclosing ChannelSession.
         */
        public int appId = 0;
        public long streamId = 0;
        public int fps = 0;
        public int width = 0;
        public int height = 0;
    }

    /**
     * Thread on which camera changes, media-event callbacks and the audio quality and link-mic
     * events run; assigned once in the constructor.
     */
    private Handler callerThreadHandler = null;
    /**
     * Native engine handle passed on every HandleInvokeEvent and PushEncodedVideoData call; 0
     * after a failed creation or after release.
     */
    private long context = 0;
    /**
     * True only once native prepare has returned 1; Unprepare clears it and isPrepared reads it
     * under the instance lock.
     */
    private boolean isPrepared = false;
    /**
     * Identity from the last prepare; prepare compares a new call against these to skip a repeat,
     * and leave and a null-cookie prepare reset them to 0.
     */
    private long mUid = 0;
    private long mSid = 0;
    private long mSubSid = 0;
    /**
     * Stored by reference from prepare and compared by content, not identity, on the next prepare.
     */
    private byte[] mCookie = null;
    AudioManager audiomanager;
    /**
     * Built fresh by each videoLivePrepare variant and released by videoLiveClose; while null,
     * zoom, torch and encoder methods return their default values.
     */
    private CameraClient camera = null;
    /**
     * Optional; when set, onCatchError reports native link failures to it.
     */
    private StatsProtocol.StatsReporter mStatWrap = null;

    /**
     * Attached to a CameraClient only when one is built, so changing it later does not reach a
     * camera that already exists.
     */
    CameraEventListener mVideoLiveCallback = null;

    /**
     * Makes switchCamera return false at once while another switch is still waiting on the native
     * call.
     */
    AtomicBoolean mSwitchingCamera = new AtomicBoolean(false);

    /**
     * Constructor
     * @param handler
     */
    public ChannelSession(Handler handler, int networkType) {
        // The handler is stored before the create event so callers get a usable object even when
        // creation fails.
        callerThreadHandler = handler;
        try {
            // The create event carries the network type; the long it returns becomes the handle,
            // and any exception while building or sending it leaves the handle at 0.
            context = handleInvoke(MediaInvoke.createInfo(networkType));
        } catch (Exception e) {
            context = 0;
            CameraLog.info(this, "[call] channelsession Reload mediaLibrary failed!");
        }
        // A zero handle is only logged: the object stays usable and later calls still pass 0 down
        // to native code.
        if (context == 0) {
            CameraLog.error(this, "[call] channelsession create failed");
        }
    }
    
    /**
     * function：生命周期
     */
    public void release(){
        CameraLog.info(this, "[call] channelsession release");
        // The release event is sent with the current handle before it is cleared; the camera is
        // not touched here and is released by videoLiveClose.
        handleInvoke(MediaInvoke.releaseInfo());
        context = 0;
    }

    /**
     * function：恢复编码
     */
    public boolean resumeEncode(){
        // True only means a camera existed to start, which holds between a videoLivePrepare call
        // and videoLiveClose.
        boolean result = false;
        if(camera != null) {
            camera.startVideoEncoder();
            result = true;
        }
        return result;
    }

    /**
     * function：暂停编码
     */
    public boolean pauseEncode(){
        // Mirrors resumeEncode: false with no camera, otherwise stops the encoder and reports
        // true.
        boolean result = false;
        if(camera != null) {
            camera.stopVideoEncoder();
            result = true;
        }
        return result;
    }

    /**
     * 加入频道函数
     * param: uid;sid;SubSid;
     */
    public void join(long uid, long sid, long SubSid) {
        // A SubSid of 0 means the top channel itself, so join(7, 100, 0) sends sub sid 100.
        // Nothing is stored in the identity fields here.
        long tmpSubSid = SubSid;
        if(SubSid == 0){
            CameraLog.debug(this, "channelsession join sid:%d %d", sid, SubSid);
            tmpSubSid = sid;
        }
        handleInvoke(MediaInvoke.joinInfo(true, uid, sid, tmpSubSid));
    }


    /**
     * 离开频道
     * return: void
     */
    public void leave(long uid, long sid, long SubSid) {
        // The leave event carries the identity stored by the last prepare, not the arguments; the
        // stored fields are then cleared under the lock, and isPrepared keeps its value.
        CameraLog.debug(this, "channelsession leave, uid:%d, sid:%d, subSid:%d.", mUid, mSid, mSubSid);
        handleInvoke(MediaInvoke.joinInfo(false, mUid, mSid, mSubSid));
        synchronized (this) {
            mUid = 0;
            mSid = 0;
            mSubSid = 0;
            mCookie = null;
        }
    }

    /**
     * 
     * param: uid, sid, SubSid, cookie, _wanIp, isp
     * return: boolean
     */
    public boolean prepare(long uid, long sid, long SubSid, byte[] cookie, int _wanIp, int isp, int networkType, long imsi, int fastfetch) {
        // Same sub sid rule as join: prepare(7, 100, 0, ...) works with sub sid 100 for both the
        // comparison and the native event.
        long tmpsubsid = SubSid;
        if(SubSid == 0) {
            CameraLog.debug(this, "channelsession prepare sid:%d %d", sid, SubSid);
            tmpsubsid = sid;
        }
        // A null cookie resets every stored field and the prepared flag and returns false without
        // sending any native event.
        if (cookie == null) {
            synchronized (this) {
                isPrepared = false;
                mUid = 0;
                mSid = 0;
                mSubSid = 0;
                mCookie = null;
            }
            CameraLog.warn(this, "[call] channelsession prepare failed, cookie is invalid.fastfetch=%d", fastfetch);
            return false;
        } else {
            // A repeat prepare with the same uid, sid, normalized sub sid and cookie content
            // returns true without another native call; a null stored cookie, as left by leave,
            // counts as a match.
            if (isPrepared()) {
                // cookie相等才视为完全相同的prepare
                boolean bCookieEqual = true;
                if (mCookie != null) {
                    // Arrays.toString renders each byte as text, so two separate arrays holding
                    // {1, 2} both give "[1, 2]" and compare equal.
                    bCookieEqual = (Arrays.toString(mCookie).equals(Arrays.toString(cookie)));
                }

                if (uid == mUid
                        && sid == mSid
                        && tmpsubsid == mSubSid
                        && bCookieEqual ) {
                    CameraLog.debug(this, "[call] channelsession has prepare uid =%d,topSid=%d,subsid=%d,fastfetch=%d", uid, sid, tmpsubsid, fastfetch);
                    return true;
                } else {
                    CameraLog.debug(this, "[call] channelsession has prepared but uinfo changed uid =%d %d,topSid=%d %d,subSid=%d %d, bCookieEqual %b fastfetch=%d", uid, mUid, sid, mSid, tmpsubsid, mSubSid, bCookieEqual, fastfetch);
                    // A changed identity sends the native unprepare first, so the engine sees
                    // unprepare before the new prepare event.
                    Unprepare();
                }
            }

            // Flag and identity are set before the native result is known; the flag is then
            // overwritten from the result, while the identity stays even when prepare fails.
            synchronized (this) {
                isPrepared = true;
                mUid = uid;
                mSid = sid;
                mSubSid = tmpsubsid;
                mCookie = cookie;
            }

            // The native result is 1 on success; any other value, including 0 from a link failure,
            // leaves the session unprepared.
            long result = handleInvoke(MediaInvoke.prepareInfo(uid, sid, tmpsubsid, _wanIp, isp, cookie, networkType, imsi));
            CameraLog.debug(this, "[call] channelsession prepare uid =%d,topSid=%d,subsid=%d,wanIp=%d,mIsp=%d,networkType=%d,imssi=%d,result=%d,fastfetch=%d",uid, sid,tmpsubsid, _wanIp,isp,networkType, imsi,result,fastfetch);
            isPrepared = result == 1;
            return isPrepared;
        }
    }

    /**
     * 返回是否prepare成功标志
     */
    public boolean isPrepared() {
        // Reads under the same lock that prepare, leave and Unprepare use to write the flag.
        synchronized (this) {
            return isPrepared;
        }
    }

    /**
     * Unprepare
     *
     * @return successful or not
     */
    public boolean Unprepare() {
        // An already unprepared session counts as success: it returns true, sends nothing and only
        // logs.
        synchronized (this) {
            if (!isPrepared) {
                CameraLog.error(this, "[call] channelsession Unprepare failed, channel session is not prepared");
                return true;
            }
            // Only the flag is cleared; the stored identity stays until the next prepare or leave
            // overwrites it.
            isPrepared = false;
        }
        CameraLog.debug(this, "channelsession Unprepare uid:%d topSid:%d subSid:%d.", mUid, mSid, mSubSid);
        return handleInvoke(MediaInvoke.unPrepareInfo()) == 1;
    }

    /**
     * switchSubChannel
     *
     * @param subSid sub channel
     * @param parentSid parent channel
     *
     * @return successful or not
     */
    public boolean switchSubChannel(long subSid, long parentSid) {
        synchronized (this) {
            // The stored sub sid changes before the native call and is kept whatever it returns,
            // so a later prepare with this sub sid compares as unchanged.
            mSubSid = subSid;
        }
        CameraLog.debug(this, "[call] channelsession switchSubChannel subSid=%d,parentSid=%d", subSid, parentSid);
        return handleInvoke(MediaInvoke.changeSubChannelInfo(subSid, parentSid)) == 1;
    }

    /**
     * switchChannelVoice
     *
     * @return successful or not
     */
    public boolean switchChannelVoice(boolean open) {
        // This forwarder and the ones after it return true only when the native call returns
        // exactly 1; any other value, including 0 from a link failure, reads as false.
        return handleInvoke(MediaInvoke.switchChannelVoiceInfo(open)) == 1;
    }

    /**
     * diagnoseAudioIssue
     *
     * @return successful or not
     */
    public boolean diagnoseAudioIssue(int issue) {
        return handleInvoke(MediaInvoke.diagnoseAudioIssueInfo(issue)) == 1;
    }

    /**
     * isChannelVoiceEnabled
     *
     * @return successful or not
     */
    public boolean isChannelVoiceEnabled() {
        return handleInvoke(MediaInvoke.isChannelVoiceEnabledInfo()) == 1;
    }

    /**
     * open mic
     *
     * @return true --- mic is opened, false no change
     */
    public boolean openMicphone() {
        return handleInvoke(MediaInvoke.openMicInfo()) == 1;
    }

    /**
     * close mic
     *
     * @return true --- mic is closed, false no change
     */
    public boolean closeMicphone() {
        return handleInvoke(MediaInvoke.closeMicphoneInfo()) == 1;
    }

    /**
     * get mic status
     *
     * @return true --- mic is opened
     */
    public boolean isMicphoneOpened() {
        return handleInvoke(MediaInvoke.isMicphoneOpenedInfo()) == 1;
    }

    /**
     * enable/disable VAD
     */
    public void SetVADEnable(boolean bEnable) {
        // Calls native code directly, with no MediaVideo.isInitialized check and no catch, so a
        // link error reaches the caller.
        NativeSetVADEnable(bEnable);
        CameraLog.debug(this, "[call] channelSession SetVADEnable %B", bEnable);
    }

    /**
     * set speaker volume
     */
    public boolean setSpeakerVolume(int nValue) {
        boolean bresult = false;
        // Guard pattern shared by the audio setters and getters below: a library that is not
        // initialized returns the default at once, and any Throwable from the native call is
        // logged and also yields the default.
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.setSpeakerVolume");
            return bresult;
        }
        try {
            bresult = NativeSetSpeakerVolume(nValue);
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.setSpeakerVolume");
        }
        return bresult;
    }

    /**
     * enable/disable audio agc
     */
    public boolean setAudioAgcEnable(boolean bEnable) {
        // The native call returns nothing, so true means only that it ran without throwing.
        boolean result = false;
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.setAudioAgcEnable");
            return result;
        }
        try {
            NativeSetAgcEnable(bEnable);
            result = true;
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.setAudioAgcEnable");
        }
        return result;
    }

    /**
     * set virtual mic volume
     */
    public boolean SetVirtualMicVolume(int nValue) {
        // Returns the native boolean directly, and false when the library is absent or the call
        // throws.
        boolean result = false;
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.SetVirtualMicVolume");
            return result;
        }
        try {
            result = NativeSetVirtualMicVolume(nValue);
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.SetVirtualMicVolume");
        }
        return result;
    }

    /**
     * set virtual speaker volume
     */
    public boolean setVirtualSpeakerVolume(int nValue) {
        boolean result = false;
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.setVirtualSpeakerVolume");
            return result;
        }
        try {
            result = NativeSetVirtualSpeakerVolume(nValue);
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.setVirtualSpeakerVolume");
        }
        return result;
    }

    /**
     * enable reverb
     */
    public void EnableReverb(boolean bEnable) {
        // Void setters like this one give no result, so a missing library or a failed call is
        // visible only in the log.
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.EnableReverb");
            return;
        }
        try {
            NativeEnableReverb(bEnable);
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.EnableReverb");
        }
    }

    /**
     * set beat-track-detect delay
     */
    public void SetBeatTrackDelay(int delayTick) {
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.SetBeatTrackDelay");
            return;
        }
        try {
            NativeSetBeatTrackDelay(delayTick);
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.SetBeatTrackDelay");
        }
    }

    /**
     * enable beat track call back
     */
    public void EnableBeatTrackCallBack(boolean bEnable) {
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.EnableBeatTrackCallBack");
            return;
        }
        try {
            NativeEnableBeatTrackCallBack(bEnable);
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.EnableBeatTrackCallBack");
        }
    }

    /**
     * enable voice changer
     */
    public void EnableVoiceChanger(boolean bEnable) {
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.EnableVoiceChanger");
            return;
        }
        try {
            NativeEnableVoiceChanger(bEnable);
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.EnableVoiceChanger");
        }
    }

    /**
     * set reverb mode
     */
    public void SetReverbMode(int nMode) {
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.SetReverbMode");
            return;
        }
        try {
            NativeSetReverbMode(nMode);
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.SetReverbMode");
        }
    }

    /**
     * set voice change semitone
     */
    public void SetVoiceChangeSemitone(int nValue) {
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.SetVoiceChangeSemitone");
            return;
        }
        try {
            NativeSetVoiceChangeSemitone(nValue);
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.SetVoiceChangeSemitone");
        }
    }

    /**
     * enable reverb ex
     */
    public void EnableReverbEx(boolean bEnable) {
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.EnableReverbEx");
            return;
        }
        try {
            NativeEnableReverbEx(bEnable);
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.EnableReverbEx");
        }
    }

    /**
     * enable voice changer ex
     */
    public void EnableVoiceChangerEx(boolean bEnable) {
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.EnableVoiceChangerEx");
            return;
        }
        try {
            NativeEnableVoiceChangerEx(bEnable);
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.EnableVoiceChangerEx");
        }
    }

    /**
     * set reverb ex mode
     */
    public void SetReverbExMode(int nValue) {
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.SetReverbExMode");
            return;
        }
        try {
            NativeSetReverbExMode(nValue);
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.SetReverbExMode");
        }
    }

    /**
     * Same guard as the other setters; the mode int is forwarded unchanged.
     */
    public void SetVeoMode(int nMode) {
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.SetVeoMode");
            return;
        }
        try {
            NativeSetVeoMode(nMode);
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.SetVeoMode");
        }
    }

    /**
     * set voice change semitone ex
     */
    public void SetVoiceChangeSemitoneEx(int nValue) {
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.SetVoiceChangeSemitoneEx");
            return;
        }
        try {
            NativeSetVoiceChangeSemitoneEx(nValue);
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.SetVoiceChangeSemitoneEx");
        }
    }

    /**
     * EnableCaptureVolumeDisplay
     */
    public void EnableCaptureVolumeDisplay(boolean bEnable) {
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.EnableCaptureVolumeDisplay");
            return;
        }
        try {
            NativeEnableCaptureVolumeDisplay(bEnable);
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.EnableCaptureVolumeDisplay");
        }
    }

    /**
     * EnableRenderVolumeDisplay
     */
    public void EnableRenderVolumeDisplay(boolean bEnable) {
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.EnableRenderVolumeDisplay");
            return;
        }
        try {
            NativeEnableRenderVolumeDisplay(bEnable);
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.EnableRenderVolumeDisplay");
        }
    }

    /**
     * getSpeakerVolumeRange
     */
    public int getSpeakerVolumeRange() {
        // Returns 0 both when the library is absent and when the call throws, so 0 cannot be told
        // apart from a real range of 0.
        int result = 0;
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.getSpeakerVolumeRange");
            return result;
        }
        try {
            result = NativeGetSpeakerVolumeRange();
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.getSpeakerVolumeRange");
        }
        return result;
    }

    /**
     * getSpeakerVolume
     */
    public int getSpeakerVolume() {
        // Same fallback of 0 as getSpeakerVolumeRange.
        int bresult = 0;
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.getSpeakerVolume");
            return bresult;
        }
        try {
            bresult = NativeGetSpeakerVolume();
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.getSpeakerVolume");
        }
        return bresult;
    }

    /**
     * setLoudspeakerStatus
     */
    public boolean setLoudspeakerStatus(boolean enable) {
        // Returns the native boolean, or false when the library is absent or the call throws.
        boolean result = false;
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.setLoudspeakerStatus");
            return result;
        }
        try {
            result = NativeSetLoudspeakerStatus(enable);
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.setLoudspeakerStatus");
        }
        return result;
    }

    /**
     * getLoudspeakerStatus
     */
    public boolean getLoudspeakerStatus() {
        boolean result = false;
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, ChannelSession.getLoudspeakerStatus");
            return result;
        }
        try {
            result = NativeGetLoudspeakerStatus();
        } catch (Throwable e) {
            CameraLog.error(this, "[exception] Call JNI failed, ChannelSession.getLoudspeakerStatus");
        }
        return result;
    }

    /**
     * The parameter bytes are handed to MediaInvoke as given, with no length or null check here.
     */
    public void signal2Media(int command, byte[] param) {
        handleInvoke(MediaInvoke.signal2MediaInfo(command, param));
    }

    public void onProtoLinkConnected(int result, long old_webip) {
        handleInvoke(MediaInvoke.onProtoLinkConnectedInfo(result, old_webip));
    }

    public void onServiceLinkConnected() {
        handleInvoke(MediaInvoke.onServiceLinkConnectedInfo());
    }

    public boolean addVideoView(YVideoView view) {
        // The view must be non-null because getViewContext is called directly; removeVideoView, by
        // contrast, returns false for null.
        return handleInvoke(MediaInvoke.addVideoViewInfo(view.getViewContext())) == 1;
    }

    public boolean removeVideoView(YVideoView view) {
        long res = 0;
        if(view != null){
            res = handleInvoke(MediaInvoke.removeVideoViewInfo(view.getViewContext()));
        }
        return res == 1;
    }

    public boolean addRenderFrameBuffer(RenderFrameBuffer buffer) {
        long res = 0;
        // A null buffer returns false without any native call.
        if(buffer != null){
            res = handleInvoke(MediaInvoke.addRenderFrameBufferInfo(buffer.getContext()));
        }
        return 1 == res;
    }

    public boolean removeRenderFrameBuffer(RenderFrameBuffer buffer) {
        long res = 0;
        if(buffer != null){
            res = handleInvoke(MediaInvoke.removeRenderFrameBufferInfo(buffer.getContext()));
        }
        return 1 == res;
    }

    /**
     * config
     */

    public void setConfigs(int eID, Map<Integer, Integer> configs) {
        handleInvoke(MediaInvoke.setConfigsInfo(eID, configs));
    }

    public int getConfig(int eID) {
        // Passes -1 as the second argument and casts the native long to int, keeping only its low
        // 32 bits.
        long res = handleInvoke(MediaInvoke.getConfigInfo(eID, -1));
        return (int)res;
    }

    public int getRunningData(int type) {
        // Same int cast as getConfig: the high bits of the native result are dropped.
        long res = handleInvoke(MediaInvoke.getRunningData(type));
        return (int)res;
    }

    public void onNetworkStateChange(int networkType) {
        handleInvoke(MediaInvoke.onNetworkStateChangeInfo(networkType));
    }

    public void onServiceType(int serviceType) {
        handleInvoke(MediaInvoke.onServiceTypeInfo(serviceType));
    }

    public void notifyPlayStatus(long uid, long sid, int nStatus) {
        handleInvoke(MediaInvoke.notifyPlayStatusInfo(uid, sid, nStatus));
    }

    /**
     * Single native entry point: handleInvoke sends every MediaInvoke event here with the handle,
     * event type and serialized bytes.
     */
    private native long HandleInvokeEvent(long context, int eventType, byte[] data);

    public void updateLbsWanIp(int lanIp, int nIsp) {
        handleInvoke(MediaInvoke.updateLbsWanIpInfo(lanIp, nIsp));
    }

    public void updateWifiInfo(int wifiInfo) {
        handleInvoke(MediaInvoke.updateWifiInfo(wifiInfo));
    }

    public boolean openVideoStream(long uid, long sid) {
        return handleInvoke(MediaInvoke.openVideoStreamInfo(uid, sid)) == 1;
    }

    public boolean closeVideoStream(long uid, long sid) {
        return handleInvoke(MediaInvoke.closeVideoStreamInfo(uid, sid)) == 1;
    }

    public void changeCodeRate(int oldCodeRate, int newCodeRate) {
        handleInvoke(MediaInvoke.changeCodeRateInfo(oldCodeRate, newCodeRate));
    }

    public void notifyRtmpStream(int appId, boolean enable, Map<String, String> map) {
        handleInvoke(MediaInvoke.notifyRtmpStreamInfo(appId, enable, map));
    }

    public void setRtmpPublishExtraParam(int appId, Map<String, String> map) {
        handleInvoke(MediaInvoke.setPublishRtmpExtraParamInfo(appId, map));
    }

    public void invokeRtmpServer(boolean enable, boolean publishRtmp, Map<String, String> map) {
        handleInvoke(MediaInvoke.invokeRtmpServerInfo(enable, publishRtmp, map));
    }

    public void operateRtmpClient(long ip, int operation, Map<String, String> map) {
        handleInvoke(MediaInvoke.operateRtmpClientInfo(ip, operation, map));
    }

    public void setExtraMetaData(Map<Byte, Integer> dataInfo) {
        handleInvoke(MediaInvoke.SetExtraMetaData(dataInfo));
    }

    public boolean switchVoiceByUid(long uid, int flag) {
        // Any flag above 0 becomes true, so 0 and negative values such as -1 both switch the voice
        // off.
        return (handleInvoke(MediaInvoke.switchChannelVoiceByUidInfo(uid, flag > 0)) == 1);
    }

    public void setExtraAnchorBroadcastData(Map<Integer, Integer> iData, Map<Integer, String> strData) {
        handleInvoke(MediaInvoke.setExtraAnchorBroadcastData(iData, strData));
    }

    public void onViewPlayEventNotify(long uid, long sessionId, int eventId, long timestamp) {
        handleInvoke(MediaInvoke.viewPlayEvent(uid, sessionId, eventId, timestamp));
    }

    public void onVideoRenderNotify(ArrayList<MediaInvoke.VideoRenderNotify> infos) {
        handleInvoke(MediaInvoke.videoRenderEvent(infos));
    }

    public void onCoefficientOfVariationOfRenderInterval(long topsid, long subsid, long uid ,double statistic) {
        handleInvoke(MediaInvoke.coefficientOfVariationOfRenderIntervalEvent(topsid, subsid, uid, statistic));
    }

    public boolean startVideoServerRecord(int appId, String path, int duration, Set<Long> sids) {
        // jni这边没有Set传进来的方式,所以自动转为数组在传进来.
        long[] streams = new long[sids.size()];
        // The array is sized from sids.size() and filled in the set's iteration order; a null
        // element throws when unboxed to long.
        int i = 0;
        for(long temp : sids) {
            streams[i] = temp;
            i++;
        }
        // path.getBytes uses the platform default charset, and a null path throws before any
        // native call.
        return handleInvoke(MediaInvoke
                .startVideoRecordInfo(appId, path.getBytes(), duration, streams)) == 1;
    }

    public boolean stopVideoServerRecord(int appId) {
        return handleInvoke(MediaInvoke
                .stopVideoRecordInfo(appId)) == 1;
    }

    public boolean setVideoWaterMark(byte[] rgbaData, int width, int height) {
        // Fixed offsets 0, 0 and type 3, the same type the origin variant uses for any origin it
        // does not list.
        return this.handleInvoke(MediaInvoke
                .setVideoWaterMarkInfo(rgbaData, width, height, 0, 0, 3)) == 1;
    }

    public boolean setVideoWaterMarkWithOrigin(byte[] rgbaData, int width, int height, int xOffset, int yOffset, Constant.WaterMarkOrigin origin) {
        // Origin maps to an int: LeftTop 0, LeftBottom 1, RightTop 2, any other origin keeps 3.
        // For example, RightTop with offsets 10 and 20 sends type 2.
        int type = 3;
        switch (origin){
            case LeftTop:
                type = 0;
                break;
            case LeftBottom:
                type = 1;
                break;
            case RightTop:
                type = 2;
                break;
            default:
                break;
        }
        return this.handleInvoke(
                MediaInvoke.setVideoWaterMarkInfo(
                        rgbaData,
                        width,
                        height,
                        xOffset,
                        yOffset,
                        type)) == 1;
    }

    public void setVideoLiveCallback(CameraEventListener callback) {
        // Takes effect only for cameras built by a later videoLivePrepare call.
        mVideoLiveCallback = callback;
    }

    public void setGPUImageFilter(final GPUImageFilter filter){
        // camera is checked once before posting and again inside the runnable, because
        // videoLiveClose may set it to null before the runnable runs.
        if (camera != null) {
            callerThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (camera != null) {
                        camera.setGPUImageFilter(filter);
                    }
                }
            });
        }
    }

    public void switchGpuRender(final boolean enable) {
        // Also requires a handler, unlike setGPUImageFilter, which posts whenever a camera exists.
        if (camera != null && callerThreadHandler != null) {
            callerThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (camera != null) {
                        camera.switchRender(enable);
                    }
                }
            });
        }
    }

    public boolean videoLivePrepare(Context context, int quality) {
        // Any existing camera is released first, so only one CameraClient exists per session; the
        // new one posts to the caller handler.
        if (camera != null) {
            camera.release();
            camera = null;
        }

        camera = new CameraClient(context, callerThreadHandler);
        if (mVideoLiveCallback != null) {
            camera.setStatusListener(mVideoLiveCallback);
        }

        // The camera is built before the native open, and it stays even when the open fails; only
        // the native result is returned.
        return this.handleInvoke(MediaInvoke.videoLiveOpenInfo(quality, 0)) == 1;
    }

    public boolean videoLivePrepareCustom(Context context, int bitrate, int fps, int width, int height, int minBitrate, int maxBitrate, int keyInterval, int frameInterval) {
        if (camera != null) {
            camera.release();
            camera = null;
        }

        camera = new CameraClient(context, callerThreadHandler);
        if (mVideoLiveCallback != null) {
            camera.setStatusListener(mVideoLiveCallback);
        }

        // Same camera setup as videoLivePrepare; every encoder value is forwarded as given, after
        // a leading 0.
        return this.handleInvoke(MediaInvoke.videoLiveOpenCustomInfo(0, bitrate, fps, width, height, minBitrate, maxBitrate, keyInterval, frameInterval)) == 1;
    }

    public boolean videoLiveClose() {
        // Success here means the native call returned 0, unlike most methods, which test for 1.
        // The native close goes out first, then the listener is detached before the camera is
        // released.
        boolean res = this.handleInvoke(MediaInvoke.videoLiveCloseInfo()) == 0;
        if (camera != null) {
            camera.setStatusListener(null);
            camera.release();
            camera = null;
        }
        return res;
    }

    public boolean videoLiveStart(int appid) {
        // Voice activity detection is turned off before the live start, and videoLiveStop turns it
        // back on, overriding any earlier SetVADEnable call.
        NativeSetVADEnable(false);
        return this.handleInvoke(MediaInvoke.videoLiveStartInfo(appid)) == 1;
    }

    public boolean videoLiveStop(int appid) {
        NativeSetVADEnable(true);
        return this.handleInvoke(MediaInvoke.videoLiveStopInfo(appid)) == 1;
    }

    public boolean setFlvParam(int appid, long sid, int enable, int mode, String userDefinePrefix, int type, int quality) {
        // userDefinePrefix must be non-null; it is converted with the platform default charset.
        return this.handleInvoke(MediaInvoke.setFlvParam(appid, sid, enable, mode, userDefinePrefix.getBytes(), type, quality)) == 1;
    }

    public int getMaxZoom() {
        // Returns 0 when no camera exists.
        return camera != null ? camera.getMaxZoom() : 0;
    }

    public boolean changeVideoBroadCastGroup(int appId, long groupId) {
        return this.handleInvoke(MediaInvoke.changeVideoBroadCastGroup(appId, groupId)) == 1;
    }

    public boolean setChannelMetaData(int appId, long groupId, long anchorId, boolean pRedundantFlag, Map<Long, MediaInvoke.ChannelMetaData> channelMetaData) {
        return this.handleInvoke(MediaInvoke.setChannelMetaData(appId, groupId, anchorId, pRedundantFlag, channelMetaData)) == 1;
    }

    public boolean sidForward(int appId, long toSid, long sid, int pIsChannel, boolean isForward) {
        return this.handleInvoke(MediaInvoke.sidForward(appId, toSid, sid, pIsChannel, isForward)) == 1;
    }

    public boolean isZoomSupported() {
        return camera != null ? camera.isZoomSupported() : false;
    }

    public void setZoom(int value) {
        if (camera != null)
            camera.setZoom(value);
    }

    public boolean switchCamera(int type) {
        // The flag is checked and set as two separate steps, and it is cleared only after the
        // native switch returns.
        boolean ret = false;
        if (!mSwitchingCamera.get())
        {
            mSwitchingCamera.set(true);
            // Only the front type sends true; every other type value sends false.
            ret = this.handleInvoke(MediaInvoke.switchCameraInfo(type == kCameraTypeFront)) == 1;
            mSwitchingCamera.set(false);
        }

        return ret;
    }

    public boolean setCameraTorchMode(int mode) {
        boolean enabled = mode == kCameraTorchModeTorchOn;
        // With no camera the torch request returns false and nothing is stored for later.
        return camera != null ? camera.setTorch(enabled) : false;
    }

    public boolean getCameraTorchMode() {
        return camera != null ? camera.getTorch() : false;
    }

    /**
     * Receives native media events on the caller handler's thread once handleMediaEvent posts
     * them.
     */
    private EncodedDataListener mCallback = null;
    public void setChannelSessionCallback(EncodedDataListener callback) {
        mCallback = callback;
    }

    public void handleMediaEvent(final int evtType, final byte[] evtData) {
        // The callback field is read when the runnable runs, not when it is posted, so one set in
        // between still receives the event.
        callerThreadHandler.post(new Runnable() {
            public void run() {
                if (null != mCallback) {
                    mCallback.onData(evtType, evtData);
                } else {
                    CameraLog.info(this, "[callBack] bug in handleMediaEvent mChannelSessionCallback == null");
                }
            }
        });
    }

    public void handleAudioEncodeQuality(final int iQuality) {
        CameraLog.debug(this, "[callBack] handleAudioEncodeQuality quality %d", iQuality);
        // Sends the quality back into the native engine from the handler thread rather than from
        // the thread that called this method.
        callerThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                handleInvoke(MediaInvoke.changeAudioEncodeQuality(iQuality));
            }
        });
    }

    public void handleAudioLinkMicSetting(final boolean isLinkMicSelected) {
        CameraLog.debug(this, "[callBack] handleAudioLinkMicSetting %B", isLinkMicSelected);
        // Same handler hop as handleAudioEncodeQuality, so the native event is sent on the caller
        // thread.
        callerThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                handleInvoke(MediaInvoke.handleAudioLinkMicSetting(isLinkMicSelected));
            }
        });
    }

    public boolean setAudioSceneMode(Constant.AudioSceneMode mode) {
        // Any mode not listed in the switch is sent as 4. For example,
        // kAudioSceneLowDelayLowFlowHighQualityHDVOIP sends 7.
        int nMode = 4;
        switch (mode) {
        //低延时高流畅超低画质VOIP模式
        case kAudioSceneLowDelayLowFlowSuperLowQualityVOIP:
            nMode = 0;
            break;
        //低延时高流畅低画质VOIP模式
        case kAudioSceneLowDelayLowFlowLowQualityVOIP:
            nMode = 1;
            break;
        //低延时中流畅中画质VOIP模式
        case kAudioSceneLowDelayNormalFlowMediumQualityVOIP:
            nMode = 2;
            break;
        //低延时中流畅中画质公共模式
        case kAudioSceneLowDelayNormalFlowMediumQualityCommon:
            nMode = 3;
            break;
        //正常延时正常流畅高画质广播模式
        case kAudioSceneNormalDelayNormalFlowHighQualityBroadCast:
            nMode = 5;
            break;
        //正常延时正常流畅高画质音频模式
        case kAudioSceneNormalDelayNormalFlowHighQualityMusicBroadCast:
            nMode = 6;
            break;
        //低延时低流畅高画质音频HD,视频VOIP模式
        case kAudioSceneLowDelayLowFlowHighQualityHDVOIP:
            nMode = 7;
            break;
        //低延时中流畅高画质音频HD,视频VOIP模式
        case kAudioSceneLowDelayNormalFlowHighQualityHDVOIP:
            nMode = 8;
            break;
        //正常延时正常流畅超高画质广播模式
        case kAudioSceneNormalDelayNormalFlowSuperHighQualityBroadCast:
            nMode = 9;
            break;
        default:
        break;
        }
        CameraLog.debug(this, "ChannelSession.setAudioSceneMode %d", nMode);
        return this.handleInvoke(MediaInvoke.setAudioSceneMode(nMode)) == 1;
    }

    /**
     * audio Code Type设置接口, currently ignored
     */
    public void setAudioCodeType(int codeType) {
    }

    /**
     * setStatWrapper
     */
    public void setStatWrapper(StatsProtocol.StatsReporter statWrapper) {
        // Read later by onCatchError; null turns error reporting off.
        mStatWrap = statWrapper;
    }

    public boolean encodedVideoLiveStart(int width, int height, int fps, int bitrate, int outbitrate,int maxBitrate,int minBitrate) {
        // Turns voice activity detection off exactly as videoLiveStart does, and
        // encodedVideoLiveStop turns it back on.
        NativeSetVADEnable(false);
        return 1 == handleInvoke(MediaInvoke.startEncodedVideoLive(width, height, fps, bitrate, outbitrate,maxBitrate,minBitrate));
    }

    public boolean encodedVideoLiveStop(int appid) {
        NativeSetVADEnable(true);
        return 1 == handleInvoke(MediaInvoke.stopEncodedVideoLive(appid));
    }

    /**
     * Goes around handleInvoke and passes the handle and frame fields straight to native code; a
     * link error returns 0, and a null input throws.
     */
    public long pushEncodedVideoData(FrameData input) {
        long result = 0;
        try {
            result = PushEncodedVideoData(context, input.frameData, input.width, input.height, input.stride, input.format, input.timestamp);
        } catch (UnsatisfiedLinkError error) {
            onCatchError("ChannelSession.pushEncodedVideoData", error);
        }
        return result;
    }

    public boolean encodedAudioLiveStart(int codec, int bitrate) {
        return 1 == handleInvoke(MediaInvoke.startEncodedAudioLive(codec, bitrate));
    }

    public boolean encodedAudioLiveStop() {
        return 1 == handleInvoke(MediaInvoke.stopEncodedAudioLive());
    }

    public boolean pushEncodedAudioData(byte[] data, int ret, int codedframesize, int timstamp) {
        // The event receives the frame size and timestamp before the data bytes.
        return 1 == handleInvoke(MediaInvoke.pushEncodedAudioData(codedframesize, timstamp, data));
    }

    public boolean pushPcmAudioData(byte[] data, int bitrate, int channel, int timestamp) {
        // The event takes channel before bitrate, the reverse of this method's parameter order.
        return 1 == handleInvoke(MediaInvoke.pushPcmAudioData( channel, bitrate, data, timestamp));
    }

    public void setReverbExParameter(float p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7, float p8) {
        handleInvoke(MediaInvoke.setReverbExParameter(p0, p1, p2, p3, p4, p5, p6, p7, p8));
    }

    public void setReverbParameter(float p0, float p1, float p2, float p3, float p4, float p5, float p6) {
        handleInvoke(MediaInvoke.setReverbParameter(p0, p1, p2, p3, p4, p5, p6));
    }

    public boolean PushOuterAudioData(byte[] data, int p1, int p2, int p3) {
        return 1 == handleInvoke(MediaInvoke.PushOuterAudioData(data, p1, p2, p3));
    }

    public int getTickCount() {
        // Milliseconds from the monotonic nanoTime clock, cast to int, so the value wraps negative
        // after 2^31 ms, about 24.8 days; getTickCountLong does not wrap.
        return (int)(System.nanoTime() / 1000000);
    }

    public static long getTickCountLong() {
        return System.nanoTime() / 1000000;
    }

    private native boolean NativeGetLoudspeakerStatus();

    private native int NativeGetSpeakerVolume();

    private native int NativeGetSpeakerVolumeRange();

    private native boolean NativeSetLoudspeakerStatus(boolean bSpeaker);

    private native boolean NativeSetSpeakerVolume(int nValue);

    private native void NativeSetVADEnable(boolean bEnable);

    private native void NativeSetAgcEnable(boolean bEnable);

    private native boolean NativeSetVirtualMicVolume(int nValue);

    private native boolean NativeSetVirtualSpeakerVolume(int nValue);

    private native void NativeEnableReverb(boolean bEnable);

    private native void NativeSetBeatTrackDelay(int delayTick);

    private native void NativeEnableBeatTrackCallBack(boolean bEnable);

    private native void NativeEnableVoiceChanger(boolean bEnable);

    private native void NativeSetReverbMode(int nMode);

    private native void NativeSetVoiceChangeSemitone(int nValue);

    private native void NativeEnableReverbEx(boolean bEnable);

    private native void NativeEnableVoiceChangerEx(boolean bEnable);

    private native void NativeSetReverbExMode(int nValue);

    private native void NativeSetVeoMode(int nMode);

    private native void NativeSetVoiceChangeSemitoneEx(int nValue);

    private native void NativeEnableCaptureVolumeDisplay(boolean bEnable);

    private native void NativeEnableRenderVolumeDisplay(boolean bEnable);

    /**
     * Takes the handle explicitly because pushEncodedVideoData calls it without going through
     * handleInvoke.
     */
    private native long PushEncodedVideoData(long context, byte[] data,  int width, int height, int stride, int format, int timestamp);

    private static native long nGetTickCount();

    public void onCatchError(String methodName, UnsatisfiedLinkError error){
        // getMessage can be null, so the text "null" is used in its place, giving both the log and
        // the report a string.
        String errorMessage = error.getMessage() == null ? "null" : error.getMessage();
        CameraLog.error(this, "[call] " + methodName + " Crash:" + errorMessage);
        if(mStatWrap != null){
            // The report runs while holding the instance lock that also guards the prepared flag
            // and identity fields.
            synchronized (this){
                mStatWrap.reportError(errorMessage);
            }
        }
    }

    public void onMedia2SignalPingRes(int type, long sid, long subSid, long serverIp, long cameraIp, int wanIp, int isp, int networkType, int fastfetch, boolean ipv6, boolean changed) {
        // Forwards the ping response fields unchanged to the engine.
        handleInvoke(MediaInvoke.media2SignalPingRes(type, sid, subSid, serverIp, cameraIp, wanIp, isp, networkType, fastfetch, ipv6, changed));
    }

    public void audioDiagnose(int command) {
        handleInvoke(MediaInvoke.audioDiagnoseInfo(command));
    }

    public void updateEncoderInfo(int appid, int bitrate, int fps, int egl,  int gop) {
        handleInvoke(MediaInvoke.encoderUpdateInfo(appid, bitrate, fps, egl, gop));
    }

    public void setPublishRtmpParam(Boolean publish, String url, String activeKey) {
        handleInvoke(MediaInvoke.setPublishRtmpParam(publish, url, activeKey));
    }

    public long handleInvoke(MediaInvoke.MediaInvokeEvent evt){
        long result = 0;
        // A null event returns 0 without a native call. An UnsatisfiedLinkError is reported and
        // also yields 0, while any other throwable reaches the caller.
        if(evt != null){
            try{
                result = HandleInvokeEvent(context, evt.evtType, evt.data);
            } catch (UnsatisfiedLinkError error) {
                onCatchError("ChannelSession.handleInvoke", error);
            }
        }
        return result;
    }

    public int getPublishInitialBitRate(int mValue, int mMode) {
        // The native long is cast to int, keeping only its low 32 bits.
        long res = handleInvoke(MediaInvoke.getPublishInitialBitRate(mValue, mMode));
        return (int)res;
    }

    public int getActuallyBitrate(){
        long res = handleInvoke(MediaInvoke.getActuallyBitrate());
        return (int)res;
    }

    public int getActuallyFps(){
        long res = handleInvoke(MediaInvoke.getActuallyFps());
        return (int)res;
    }

	public int setBitrate(int nBitrate){
		// Returns the native result of the bitrate event, cast to int like the other getters.
		long res = handleInvoke(MediaInvoke.pushBitrate(nBitrate));
		return (int)res;
	}
}
