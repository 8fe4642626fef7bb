/*
 * Builds the command events that the Java side hands to the media engine. Each static builder
 * creates one MIE message object and copies that object's type code into a MediaInvokeEvent. It
 * then marshals the message into the event's byte payload through a PackBuffer created with the
 * SdkInstanceHolder instance. Every MIE class extends Marshallable, and its marshall override
 * pushes its own MediaInvokeEventType code first and then its fields, so the order of the push
 * calls is the byte layout that the reader must match. A handful of commands skip marshalling and
 * keep the event's default one-byte payload. Any builder that catches an exception while
 * marshalling logs the type and returns null.
 */
package com.duowan.mobile.mediaproxy;

import com.duowan.mobile.utils.CameraLog;
import com.bratevik.base.Marshallable;
import com.bratevik.base.PackBuffer;
import com.bratevik.protomgr.SdkInstanceHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * MediaInvoke has no static fields, so each builder works only on the objects it creates in that
 * call. Two calls share nothing through this class.
 */
public class MediaInvoke {
	
	/**
	 * Wraps signalPort in an MIECreate and marshals it. The payload is the MIET_CREATE code
	 * followed by the port, both pushed with pushInt. The method returns null if marshalling
	 * throws.
	 */
	static public MediaInvokeEvent createInfo(int signalPort)
	{
	    MIECreate evt = new MIECreate(signalPort);
	    MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
	    // The type is copied before the try block so the catch can still log it when marshalling
	    // fails. The same step appears in every builder that follows.
	    mediaEvent.evtType = evt.evtType;
	    try {
	        // The size argument, 4 * 1024 = 4096, is passed by every marshalling builder except
	        // pushEncodedVideoData. The buffer lives only for this one HPmarshall call.
	        PackBuffer evtData = new PackBuffer(4*1024, SdkInstanceHolder.getInstance());
            // The byte array returned by HPmarshall replaces the one-element default array set by
            // the MediaInvokeEvent constructor.
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            // Every builder uses this log tag and message text, so the evtType number is the only
            // way to tell from the log which builder failed.
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType );
            // The partly built event is discarded and null is returned, so a caller that
            // dispatches the result has to check for null first.
            mediaEvent = null;
        }
	    return mediaEvent;
	}

	/**
	 * No message object is built. The event carries MIET_RELEASE and the constructor's one-byte
	 * payload, so this method cannot throw and never returns null.
	 */
	static public MediaInvokeEvent releaseInfo()
	{
	    MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
	    mediaEvent.evtType = MediaInvokeEventType.MIET_RELEASE;
	    return mediaEvent;
	}
	
	/**
	 * The payload is the type code, the join flag as a bool, then uid, topSid and subSid, in the
	 * order MIEJoinChannel.marshall pushes them. The method returns null if marshalling throws.
	 */
	static public MediaInvokeEvent joinInfo(boolean join, long uid, long topSid, long subSid)
	{
        MIEJoinChannel join_evt = new MIEJoinChannel(join, uid, topSid, subSid);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = join_evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4*1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = join_evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType );
            mediaEvent = null;
        }
        return mediaEvent;
	}

	/**
	 * mLocalIp and mISP are stored in MIEPrepare as wanIp and mIsp. The cookie is the sixth
	 * argument here but is written last, after networkType and the IMSI, which is the only id this
	 * message pushes with pushInt64.
	 */
	static public MediaInvokeEvent prepareInfo(long uid, long topSid, long subSid, int mLocalIp, int mISP, byte[] cookie, int mNetworkType, long mIMSI)
	{
	    MIEPrepare evt = new MIEPrepare(uid, topSid, subSid, mLocalIp, mISP, cookie, mNetworkType, mIMSI);	    
	    MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
	    mediaEvent.evtType = evt.evtType;
	    try {
	        PackBuffer evtData = new PackBuffer(4*1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType );
            mediaEvent = null;
        }
	    return mediaEvent;
	}

	/**
	 * MIELogin receives the arguments as follows: mMyChannelId becomes topSid, mLocalIp becomes
	 * wanIp, mISP becomes wanIsp, mNetworkType becomes areaType, and cookie becomes token. The
	 * token is written last with pushBytes32, after the six integer fields.
	 */
	static public MediaInvokeEvent loginInfo(int mAppId, long mMyUid, long mMyChannelId, int mLocalIp, int mISP, int mNetworkType, byte[] cookie)
	{
	    MIELogin evt = new MIELogin(mAppId, mMyUid, mMyChannelId, mLocalIp, mISP, mNetworkType, cookie);	    
	    MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
	    mediaEvent.evtType = evt.evtType;
	    try {
	        PackBuffer evtData = new PackBuffer(4*1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType );
            mediaEvent = null;
        }
	    return mediaEvent;
	}

	/**
	 * Like releaseInfo, this carries only the MIET_UN_PREPARE code and the default one-byte
	 * payload. It has no failure path and never returns null.
	 */
	static public MediaInvokeEvent unPrepareInfo()
	{
	    MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
	    mediaEvent.evtType = MediaInvokeEventType.MIET_UN_PREPARE;
	    return mediaEvent;
	}

	/**
	 * The payload is the type code, then the new sub channel id, then parentSid. The argument
	 * order and the write order match, and both ids go through pushInt.
	 */
	static public MediaInvokeEvent changeSubChannelInfo(long nNewSubChannel, long parentSid)
	{
	    MIEChangeSubChannel evt = new MIEChangeSubChannel(nNewSubChannel, parentSid);	    
	    MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
	    mediaEvent.evtType = evt.evtType;
	    try {
	        PackBuffer evtData = new PackBuffer(4*1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType );
            mediaEvent = null;
        }
	    return mediaEvent;
	}

	/**
	 * isOn is stored as MIESwitchVoice.enable and written as one pushBool after the type code.
	 */
	static public MediaInvokeEvent switchChannelVoiceInfo(boolean isOn)
	{
	    MIESwitchVoice evt = new MIESwitchVoice(isOn);	    
	    MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
	    mediaEvent.evtType = evt.evtType;
	    try {
	        PackBuffer evtData = new PackBuffer(4*1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType );
            mediaEvent = null;
        }
	    return mediaEvent;
	}
	
	/**
	 * Builds exactly the same MIEAudioDiagnose payload as audioDiagnoseInfo below:
	 * MIET_AUDIO_DIAGNOSE followed by nCheckType as an int. The two builders differ only in the
	 * local variable names.
	 */
	static public MediaInvokeEvent diagnoseAudioIssueInfo(int nCheckType)
    {
        MIEAudioDiagnose evt = new MIEAudioDiagnose(nCheckType);        
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }

	/**
	 * uid is written before the boolean, matching MIESwitchVoiceByUid.marshall. The per-uid
	 * variant has its own type code, MIET_SWITCH_VOICE_BY_UID, distinct from the channel-wide
	 * switch.
	 */
	static public MediaInvokeEvent switchChannelVoiceByUidInfo(long uid, boolean isOn)
	{
	    MIESwitchVoiceByUid evt = new MIESwitchVoiceByUid(uid, isOn);        
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
	}

	/**
	 * Unlike the bare argument-free queries such as isMicphoneOpenedInfo, this one marshals an
	 * MIEIsVoiceEnabled. Its payload therefore holds the type code written through pushInt, and it
	 * can return null on failure.
	 */
	static public MediaInvokeEvent isChannelVoiceEnabledInfo()
	{
	    MIEIsVoiceEnabled evt = new MIEIsVoiceEnabled();	    
	    MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
	    mediaEvent.evtType = evt.evtType;
	    try {
	        PackBuffer evtData = new PackBuffer(4*1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType );
            mediaEvent = null;
        }
	    return mediaEvent;
	}

	/**
	 * A bare event holding MIET_OPEN_MIC and the default payload. No marshalling happens, so the
	 * result is never null.
	 */
	static public MediaInvokeEvent openMicInfo()
	{
	    MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
	    mediaEvent.evtType = MediaInvokeEventType.MIET_OPEN_MIC;
	    return mediaEvent;
	}

	/**
	 * The counterpart of openMicInfo with MIET_CLOSE_MIC. It builds no message object and always
	 * returns a non-null event.
	 */
	static public MediaInvokeEvent closeMicphoneInfo()
	{
	    MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
	    mediaEvent.evtType = MediaInvokeEventType.MIET_CLOSE_MIC;
	    return mediaEvent;
	}

	/**
     * 是否已经开了麦克风
     */
	static public MediaInvokeEvent isMicphoneOpenedInfo()
	{
	    // Only the query type is set. The constructor's one-byte array is sent as the payload, and
	    // the answer is not produced by this method.
	    MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
	    mediaEvent.evtType = MediaInvokeEventType.MIET_IS_MIC_OPENED;
	    return mediaEvent;
	}
	
	/**
	 * Forwards a signalling message as the type code, msgid, then the data bytes via pushBytes32.
	 * MIESignal2Media keeps the caller's array, not a copy made here, until marshalling, which
	 * finishes before this method returns.
	 */
	static public MediaInvokeEvent signal2MediaInfo(int msgid, byte[] data)
	{
	    MIESignal2Media evt = new MIESignal2Media(msgid, data);
	    MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
	    mediaEvent.evtType = evt.evtType;
	    try {
	        PackBuffer evtData = new PackBuffer(4*1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType );
            mediaEvent = null;
        }
	    return mediaEvent;
	}
	
	/**
	 * Same shape as signal2MediaInfo but without a message id: the type code, then
	 * pushBytes32(data). The result is null if marshalling throws.
	 */
	static public MediaInvokeEvent signalBroadcast(byte[] data)
	{
	    MIESignalBroadcast evt = new MIESignalBroadcast(data);
	    MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
	    mediaEvent.evtType = evt.evtType;
	    try {
	        PackBuffer evtData = new PackBuffer(4*1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType );
            mediaEvent = null;
        }
	    return mediaEvent;
	}
	
	/**
	 * MIEOnProtoLinkConnected names its constructor parameters wanIp and uid, so mNetworkType is
	 * stored in the field wanIp and mIMSI in the field uid. They are written in that order, and
	 * the long goes through pushInt.
	 */
	static public MediaInvokeEvent onProtoLinkConnectedInfo(int mNetworkType, long mIMSI)
	{
	    MIEOnProtoLinkConnected evt = new MIEOnProtoLinkConnected(mNetworkType, mIMSI);
	    MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
	    mediaEvent.evtType = evt.evtType;
	    try {
	        PackBuffer evtData = new PackBuffer(4*1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType );
            mediaEvent = null;
        }
	    return mediaEvent;
	}
	
	/**
	 * A bare MIET_ON_SERVICE_LINK_CONNECTED event with the default payload. It cannot fail.
	 */
	static public MediaInvokeEvent onServiceLinkConnectedInfo()
	{
	    MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = MediaInvokeEventType.MIET_ON_SERVICE_LINK_CONNECTED;
        return mediaEvent;
	}

	/**
	 * 开始服务端录音录像
	 */
	static public MediaInvokeEvent startServerRecordInfo(byte[] programId)
	{
	    // programId is written with pushBytes32 straight after the MIET_START_SERVER_RECORD code.
	    // The byte array is kept by reference until marshalling completes in this call.
	    MIEStartServerRecord evt = new MIEStartServerRecord(programId);
	    MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
	    mediaEvent.evtType = evt.evtType;
	    try {
	        PackBuffer evtData = new PackBuffer(4*1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType );
            mediaEvent = null;
        }
	    return mediaEvent;
	}

	/**
	 * 结束服务端录制
	 */
	static public MediaInvokeEvent stopServerRecordInfo()
	{
	    // A bare stop event. It carries no program id, unlike the start event, and uses the
	    // default one-byte payload.
	    MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
	    mediaEvent.evtType = MediaInvokeEventType.MIET_STOP_SERVER_RECORD;
	    return mediaEvent;
	}
	
    /**
     * viewCtx is written with pushInt64, so all 64 bits of the long handle are kept.
     * removeVideoViewInfo writes its viewCtx in the same way under MIET_REMOVE_VIEW.
     */
    static public MediaInvokeEvent addVideoViewInfo(long viewCtx)
    {
        MIEAddView evt = new MIEAddView(viewCtx);       
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }

    /**
     * The same layout as addVideoViewInfo, with type MIET_REMOVE_VIEW: the type code, then viewCtx
     * as a 64-bit value.
     */
    static public MediaInvokeEvent removeVideoViewInfo(long viewCtx)
    {
        MIERemoveView evt = new MIERemoveView(viewCtx);       
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
    
    /**
     * Sends the render frame buffer handle under MIET_ADD_RENDER_FRAME_BUFFER (301), pushed with
     * pushInt64 after the type code.
     */
    static public MediaInvokeEvent addRenderFrameBufferInfo(long renderFrameBufferCtx)
    {
        MIEAddRenderFrameBuffer evt = new MIEAddRenderFrameBuffer(renderFrameBufferCtx);       
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
    
    /**
     * The mirror of addRenderFrameBufferInfo under code 302. The handle again goes through
     * pushInt64, so the add and remove payloads differ only in their first int.
     */
    static public MediaInvokeEvent removeRenderFrameBufferInfo(long renderFrameBufferCtx)
    {
        MIERemoveRenderFrameBuffer evt = new MIERemoveRenderFrameBuffer(renderFrameBufferCtx);       
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
    
    /**
     * Writes configKey and then defaultVal after the type. This only encodes the request, and any
     * reply value arrives outside this method.
     */
    static public MediaInvokeEvent getConfigInfo(int configKey, int defaultVal)
    {
        MIEGetConfig evt = new MIEGetConfig(configKey, defaultVal);        
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
    
    /**
     * Only the key follows the MIET_GET_RUNNING_DATA code. Unlike getConfigInfo, no default value
     * is sent.
     */
    static public MediaInvokeEvent getRunningData(int configKey)
    {
        MIEGetRunningData evt = new MIEGetRunningData(configKey);        
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
    /**
     * state is stored as MIEOnNetworkStateChange.netState and written as one int after the type
     * code.
     */
    static public MediaInvokeEvent onNetworkStateChangeInfo(int state)
    {
        MIEOnNetworkStateChange evt = new MIEOnNetworkStateChange(state);        
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
    /**
     * nServiceType is stored as MIEOnServiceType.type and written as a single int.
     */
    static public MediaInvokeEvent onServiceTypeInfo(int nServiceType)
    {
        MIEOnServiceType evt = new MIEOnServiceType(nServiceType);        
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }

    /**
     * lUserSid becomes MIENotifyPlayStatus.groupId and lCurrChName becomes its streamId. Both are
     * written as 64-bit values, followed by the int status.
     */
    static public MediaInvokeEvent notifyPlayStatusInfo(long lUserSid, long lCurrChName, int nLastPlayStatus)
    {
        MIENotifyPlayStatus evt = new MIENotifyPlayStatus(lUserSid, lCurrChName, nLastPlayStatus);        
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
    
    /**
     * mLocalIp and mISP become wanIp and wanIsp and are written as two ints after the
     * MIET_UPDATE_LBS_WANIP code.
     */
    static public MediaInvokeEvent updateLbsWanIpInfo(int mLocalIp, int mISP)
    {
        MIEUpdateLbsWanIp evt = new MIEUpdateLbsWanIp(mLocalIp, mISP);        
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }

	/**
	 * lPresenterUID is stored as userGroupId and lChannelID as streamId, both written with
	 * pushInt64. closeVideoStreamInfo uses the identical layout under MIET_CLOSE_STREAM, so the
	 * two payloads differ only in the type code.
	 */
	static public MediaInvokeEvent openVideoStreamInfo(long lPresenterUID, long lChannelID)
	{
		MIEOpenStream evt = new MIEOpenStream(lPresenterUID, lChannelID);		
		MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
		mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
	}

	/**
	 * Mirrors openVideoStreamInfo: the type code, then the two ids as 64-bit values in argument
	 * order.
	 */
	static public MediaInvokeEvent closeVideoStreamInfo(long lPresenterUID, long lChannelID) 
	{
		MIECloseStream evt = new MIECloseStream(lPresenterUID, lChannelID);	
		MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
		mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
	}

	/**
	 * mCode is written before mPresenterUid, both as ints. The presenter id here is an int
	 * parameter, unlike the long uids taken by most other builders.
	 */
	static public MediaInvokeEvent changeCodeRateInfo(int mCode, int mPresenterUid)
	{
	    MIEChangeCodeRate evt = new MIEChangeCodeRate(mCode, mPresenterUid);		
		MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
		mediaEvent.evtType = evt.evtType;
		try {
			PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
			mediaEvent.data = evt.HPmarshall(evtData);
			evtData.release();
		} catch (Exception e) {
			CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
			mediaEvent = null;
		}
		return mediaEvent;
	}

	/**
	 * bIsLive is stored as MIENotifyRtmpStream.bStart. The cdn map is written last through
	 * pushMap, with String.class naming its value type.
	 */
	static public MediaInvokeEvent notifyRtmpStreamInfo(int mRtmpAppID, boolean bIsLive, Map<String, String> cdn)
	{
	    MIENotifyRtmpStream evt = new MIENotifyRtmpStream(mRtmpAppID, bIsLive, cdn);        
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
	}

	/**
	 * The app id is written as an int and then the string map through pushMap with String.class,
	 * under MIET_RTMP_PUBLISH_EXTRA_PARAM (490).
	 */
	static public MediaInvokeEvent setPublishRtmpExtraParamInfo(int mArtemisAppID, Map<String,String> param)
	{
	    MIESetRtmpPublishExtraParam evt = new MIESetRtmpPublishExtraParam(mArtemisAppID, param);        
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
	}

	/**
	 * The payload is the start flag, then the multi-client flag, each with pushBool, then the
	 * extra-parameter map. IsMultiClient is stored as bMultiClient.
	 */
	static public MediaInvokeEvent invokeRtmpServerInfo(boolean start, boolean IsMultiClient, Map<String, String> extraParam)
	{
	    MIEInvokeRtmpServer evt = new MIEInvokeRtmpServer(start, IsMultiClient, extraParam);        
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
	}

	/**
	 * clientId becomes MIEOperateRtmpClient.streamId and is written with pushInt64, followed by
	 * operateType as an int and then the string map.
	 */
	static public MediaInvokeEvent operateRtmpClientInfo(long clientId, int operateType, Map<String, String> extraParam)
	{
	    MIEOperateRtmpClient evt = new MIEOperateRtmpClient(clientId, operateType, extraParam);        
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
	}

    /**
     * appId is written first, then businessId via pushBytes32, then mode, then recordUidSet via
     * pushIntArray. The arrays are referenced, not copied here, until marshalling ends.
     */
    static public MediaInvokeEvent startVideoRecordInfo(int appId, byte[] businessId, int mode,
            long[] recordUidSet) {
        MIEStartVideoRecord evt = new MIEStartVideoRecord(appId, businessId, mode, recordUidSet);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
    
	/**
	 * Only appId follows the MIET_STOP_VIDEO_RECORD code, so recording is identified by the app id
	 * alone in this payload.
	 */
	static public MediaInvokeEvent stopVideoRecordInfo(int appId)
	{
	    MIEStopVideoRecord evt = new MIEStopVideoRecord(appId);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
	}

	/**
	 * WaterMarkOrig lists the corner values 0 to 3 for origType, and this method passes the int
	 * through without a range check. The image bytes are written first, followed by width, height,
	 * the two offsets and origType.
	 */
	static public MediaInvokeEvent setVideoWaterMarkInfo(byte[] data, int width, int height, int nOffsetX, int nOffsetY, int origType)
	{
	    MIESetWaterMark evt = new MIESetWaterMark(data, width, height, nOffsetX, nOffsetY, origType);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
	}

	/**
	 * Uses the two-argument MIEVideoLiveOpen constructor, so only recordQuality and viewCtx come
	 * from the caller. The rest of the payload carries the field defaults: 640x480, frame rate 15,
	 * bitrate 800, preset 0, orientation 1, camera type 1, rotation 0 and encode type 1.
	 */
	static public MediaInvokeEvent videoLiveOpenInfo(int recordQuality, long viewCtx)
	{
	    MIEVideoLiveOpen evt = new MIEVideoLiveOpen(recordQuality, viewCtx);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
	}

	/**
	 * The nine-argument constructor sets every field except captureVideoOrientation, which stays
	 * 1, and it forces recordQuality to 4. This builder and videoLiveOpenInfo both produce
	 * MIET_VIDEO_LIVE_OPEN with an identical field layout.
	 */
	static public MediaInvokeEvent videoLiveOpenCustomInfo(long viewCtx, int videoWidth, int videoHeight, int frameRate, int bitrate, int encodePreset, int cameraType, int encodeRotation,
	        int encodeType) {
	    MIEVideoLiveOpen evt = new MIEVideoLiveOpen(viewCtx, videoWidth, videoHeight, frameRate, bitrate, encodePreset, cameraType, encodeRotation, encodeType);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
	
	/**
	 * A bare MIET_VIDEO_LIVE_CLOSE event with the default payload. It builds no message object and
	 * cannot fail.
	 */
	static public MediaInvokeEvent videoLiveCloseInfo()
	{
	    MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = MediaInvokeEventType.MIET_VIDEO_LIVE_CLOSE;
        return mediaEvent;
	}
	
	/**
	 * userAppID becomes MIEVideoLiveStart.appId and is written as one int after the type code.
	 */
	static public MediaInvokeEvent videoLiveStartInfo(int userAppID)
	{
	    MIEVideoLiveStart evt = new MIEVideoLiveStart(userAppID);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
	}

	/**
	 * The stop counterpart of videoLiveStartInfo, with the same single-int layout under
	 * MIET_VIDEO_LIVE_STOP.
	 */
	static public MediaInvokeEvent videoLiveStopInfo(int userAppID)
	{
	    MIEVideoLiveStop evt = new MIEVideoLiveStop(userAppID);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
	}

	/**
	 * isFront is stored as MIESwitchCamera.frontCamera and written with pushBool.
	 */
	static public MediaInvokeEvent switchCameraInfo(boolean isFront)
	{
	    MIESwitchCamera evt = new MIESwitchCamera(isFront);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
	}

	/**
	 * mode is stored as touchMode and written as one int after MIET_SET_CAMERA_TOUCH_MODE.
	 */
	static public MediaInvokeEvent setCameraTouchModeInfo(int mode)
	{
	    MIESetCameraTouchMode evt = new MIESetCameraTouchMode(mode);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
	}
	
	/**
	 * rssi is written unchanged as a single int after the type code.
	 */
	static public MediaInvokeEvent updateWifiInfo(int rssi)
    {
        MIEUpdateWifiInfo evt = new MIEUpdateWifiInfo(rssi);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }

	/**
	 * The url bytes go through pushBytes rather than the pushBytes32 call used for the other byte
	 * fields in this document. They sit between flvId and coderate, and uid is written with
	 * pushInt.
	 */
	static public MediaInvokeEvent setFlvParam(int appid, long uid, int publishId, int flvId, byte[] url, int coderate, int proxyType)
    {
        MIESetFlvParam evt = new MIESetFlvParam(appid, uid, publishId, flvId, url, coderate, proxyType);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }

	/**
	 * presenter_uid becomes MIEChangeVideoBroadCastGroup.appId. channelId, a long, is written with
	 * pushInt after it.
	 */
	static public MediaInvokeEvent changeVideoBroadCastGroup(int presenter_uid, long channelId)
	{
	    MIEChangeVideoBroadCastGroup evt = new MIEChangeVideoBroadCastGroup(presenter_uid, channelId);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
	}	

    /**
     * presenter_uid, parentSid and sid map to appId, sid and subSid in MIESetChannelMetaData. If
     * the channelMetaData map is null, marshall throws a NullPointerException, which the catch
     * here turns into a null result.
     */
    static public MediaInvokeEvent setChannelMetaData(int presenter_uid, long parentSid, long sid, boolean isForward,
            Map<Long, ChannelMetaData> channelMetaData) {
        MIESetChannelMetaData evt = new MIESetChannelMetaData(presenter_uid, parentSid, sid, isForward, channelMetaData);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
	
	/**
	 * The ids are mapped the same way as in setChannelMetaData: presenter_uid to appId, parentSid
	 * to sid, sid to subSid. lineId and isAdd follow, and isAdd is stored and written as the start
	 * flag.
	 */
	static public MediaInvokeEvent sidForward(int presenter_uid, long parentSid, long sid, int lineId, boolean isAdd)
	{
	    MIECallSidForward evt = new MIECallSidForward(presenter_uid, parentSid, sid, lineId, isAdd);
	    MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
	    mediaEvent.evtType = evt.evtType;
	    try {
	        PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
	        mediaEvent.data = evt.HPmarshall(evtData);
	        evtData.release();
	    } catch (Exception e) {
	        CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
	        mediaEvent = null;
	    }
	    return mediaEvent;
	}

	/**
	 * Seven ints are written after the type in argument order: app id, encode type, play type,
	 * width, height, frame rate and bitrate. Nothing is validated here.
	 */
	public static MediaInvokeEvent startEncodedVideoLive(int userAppID, int encodeType, int playType, int videoWidth, int videoHeight, int frameRate, int bitrate)
	{
	    MIEStartEncodedVideoLive evt = new MIEStartEncodedVideoLive(userAppID, encodeType, playType, videoWidth, videoHeight, frameRate, bitrate);
	    MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
	    mediaEvent.evtType = evt.evtType;
	    try {
	        PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
	        mediaEvent.data = evt.HPmarshall(evtData);
	        evtData.release();
	    } catch (Exception e) {
	        CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
	        mediaEvent = null;
	    }
	    return mediaEvent;
	}
	
	/**
	 * Only userAppID follows MIET_STOP_ENCODED_VIDEO_LIVE. It is stored as
	 * MIEStopEncodedVideoLive.appid.
	 */
	public static MediaInvokeEvent stopEncodedVideoLive(int userAppID)
    {
        MIEStopEncodedVideoLive evt = new MIEStopEncodedVideoLive(userAppID);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
    
	/**
	 * Frame type, encode type, pts and dts are written as ints, and the frame bytes come last via
	 * pushBytes32. Timestamps are int here, so callers must fit them in 32 bits before calling.
	 */
	public static MediaInvokeEvent pushEncodedVideoData(int iFrameType, int iEncodeType, int iPts, int iDts, byte[] iData)
    {
        MIEPushEncodedVideoData evt = new MIEPushEncodedVideoData(iFrameType, iEncodeType, iPts, iDts, iData);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            // This is the only builder that gives PackBuffer 16 * 1024 = 16384, four times the
            // 4096 used everywhere else.
            PackBuffer evtData = new PackBuffer(16 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
    
    /**
     * channels is written before sampleRate, both as ints, under MIET_START_ENCODED_AUDIO_LIVE.
     */
    public static MediaInvokeEvent startEncodedAudioLive(int channels, int sampleRate)
    {
        MIEStartEncodedAudioLive evt = new MIEStartEncodedAudioLive(channels, sampleRate);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
	
	/**
	 * Takes no arguments but still marshals MIEStopEncodedAudioLive, so, unlike the bare stop
	 * events above, it can return null.
	 */
	public static MediaInvokeEvent stopEncodedAudioLive()
    {
        MIEStopEncodedAudioLive evt = new MIEStopEncodedAudioLive();
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
    
	/**
	 * The codec id and the int timestamp precede the audio bytes, which are written last with
	 * pushBytes32.
	 */
	public static MediaInvokeEvent pushEncodedAudioData(int iRawCodecId, int ts, byte[] data)
    {
        MIEPushEncodedAudioData evt = new MIEPushEncodedAudioData(iRawCodecId, ts, data);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
	
	/**
	 * MIEPushPcmAudioData writes timeStamp, pathNum and denoise before the PCM bytes. The byte
	 * array therefore moves from the third argument to the last field of the payload.
	 */
	public static MediaInvokeEvent pushPcmAudioData(int timeStamp, int pathNum, byte[] data, int denoise)
    {
        MIEPushPcmAudioData evt = new MIEPushPcmAudioData(timeStamp, pathNum, data, denoise);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
	
	/**
	 * The nine floats are written in argument order, preceded by the length word 9*4 = 36 that
	 * MIESetReverbExParameter pushes after the type code.
	 */
	public static MediaInvokeEvent setReverbExParameter(float fRoomSize, float fPreDelay, float fReverberance,
            float fHfDamping, float fToneLow, float fToneHigh, float fWetGain, float fDryGain, float fStereoWidth)
    {
	    MIESetReverbExParameter evt = new MIESetReverbExParameter(fRoomSize, fPreDelay, fReverberance, fHfDamping, fToneLow, fToneHigh, fWetGain, fDryGain, fStereoWidth);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }

	/**
	 * Seven floats in argument order, preceded by the length word 7*4 = 28. The parameters carry
	 * no names beyond their position.
	 */
	public static MediaInvokeEvent setReverbParameter(float fparam1, float fparam2, float fparam3, float fparam4, float fparam5, float fparam6, float fparam7)
    {
        MIESetReverbParameter evt = new MIESetReverbParameter(fparam1, fparam2, fparam3, fparam4, fparam5, fparam6, fparam7);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
	
	/**
	 * data is the first argument but the last field written, after mixMode, sampleRate and
	 * channelNum. mixMode is stored as MIEPushOuterAudioData.mixType.
	 */
	public static MediaInvokeEvent PushOuterAudioData(byte[] data, int mixMode, int sampleRate, int channelNum)
    {
	    MIEPushOuterAudioData evt = new MIEPushOuterAudioData(data, mixMode, sampleRate, channelNum);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
    
    /**
     * Marshals an MIEGetTickCount whose payload is only the type code. Because it goes through
     * HPmarshall, it can still return null.
     */
    public static MediaInvokeEvent getTickCount()
    {
        MIEGetTickCount evt = new MIEGetTickCount();
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
    
    /**
     * Marshals MIEGetActuallyBitrate, whose payload is only its type code. getActuallyBitrateInfo
     * below sends the same MIET_GET_ACTUALLY_BITRATE type without marshalling and keeps the
     * one-byte default payload instead.
     */
    public static MediaInvokeEvent getActuallyBitrate()
    {
        MIEGetActuallyBitrate evt = new MIEGetActuallyBitrate();
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
    
    /**
     * A type-only marshalled query with MIET_GET_ACTUALLY_FPS (410). It has the same shape as
     * getTickCount.
     */
    public static MediaInvokeEvent getActuallyFps()
    {
        MIEGetActuallyFps evt = new MIEGetActuallyFps();
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
    
    /**
     * The kbps value is written unchanged as one int. No unit conversion happens here.
     */
    public static MediaInvokeEvent pushBitrate(int mBitRateInKbps)
    {
        MIEPushBitrate evt = new MIEPushBitrate(mBitRateInKbps);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
    
    /**
     * The byte-keyed map is written through pushMap with Integer.class as the value type, directly
     * after the type code.
     */
    public static MediaInvokeEvent SetExtraMetaData(Map<Byte, Integer> metaDatas)
    {
        MIESetExtraMetaData evt = new MIESetExtraMetaData(metaDatas);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
    
    /**
     * The int-valued map is written first and the string-valued map second. If the argument order
     * were swapped, the reader would receive the maps the other way round.
     */
    public static MediaInvokeEvent setExtraAnchorBroadcastData(Map<Integer, Integer> intDatas,
            Map<Integer, String> stringDatas)
    {
        MIESetExtraAnchorBroadcastData evt = new MIESetExtraAnchorBroadcastData(intDatas, stringDatas);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }

    /**
     * userGroupId, streamId and happenTime are written as 64-bit values, with the play event type
     * as an int between streamId and happenTime.
     */
    public static MediaInvokeEvent viewPlayEvent(long userGroupId, long streamId, int playEventType, long happenTime) {
        MIEViewPlayEvent evt = new MIEViewPlayEvent(userGroupId, streamId, playEventType, happenTime);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }

    /**
     * Each VideoRenderNotify adds four 64-bit values after a count. With 3 items, the payload is
     * the type, the count 3, then twelve pushInt64 values. A null list makes marshall throw, and
     * this method then returns null.
     */
    public static MediaInvokeEvent videoRenderEvent(ArrayList<VideoRenderNotify> items) {
        MIEVideoRenderEvent evt = new MIEVideoRenderEvent(items);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }

    /**
     * coefficient is scaled to an int in thousandths by the message constructor. For example,
     * 0.1234 is sent as 123, after the two ids and the interval as 64-bit values.
     */
    public static MediaInvokeEvent coefficientOfVariationOfRenderIntervalEvent(long userGroupId, long streamId, long milliTs,
            double coefficient) {
        MIECoefficientOfVariationOfRenderIntervalEvent evt = new MIECoefficientOfVariationOfRenderIntervalEvent(userGroupId, streamId, milliTs, coefficient);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }

    /**
     * The eleven arguments are passed through in order. The payload is stamp as an int, four
     * 64-bit timestamps, four ints for the ap values, then the two flags as bools.
     */
    public static MediaInvokeEvent media2SignalPingRes(int stamp, long signalJavaRecvReqStamp, long signalCppRecvSReqtamp, long signalJavaRecvRspStamp,
            long mediaJavaRecvRspStamp, int apIp, int apLinkstatus, int apRtt, int lastApResStamp, boolean apNoRes, boolean joinSuccess) {
        MIEMedia2SignalPingRes evt = new MIEMedia2SignalPingRes(stamp, signalJavaRecvReqStamp, signalCppRecvSReqtamp, signalJavaRecvRspStamp,
                mediaJavaRecvRspStamp, apIp, apLinkstatus, apRtt, lastApResStamp, apNoRes, joinSuccess);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }

    /**
     * presenterUserAppID becomes MIESetConfigs.appId and is written before the config map, which
     * uses pushMap with Integer.class.
     */
    public static MediaInvokeEvent setConfigsInfo(int presenterUserAppID, Map<Integer, Integer> configs)
    {
        MIESetConfigs evt = new MIESetConfigs(presenterUserAppID, configs);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
    
    /**
     * channelFlag is stored in MIESendChatText.color and height in height. The text bytes follow
     * via pushBytes32.
     */
    public static MediaInvokeEvent sendChatTextInfo(int channelFlag, int height, byte[] data)
    {
        MIESendChatText evt = new MIESendChatText(channelFlag, height, data);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
    
    /**
     * The token bytes are written with pushBytes32 straight after MIET_UPDATE_TOKEN. This matches
     * the last field of the login payload.
     */
    public static MediaInvokeEvent updateTokenInfo(byte[] data)
    {
        MIEUpdateToken evt = new MIEUpdateToken(data);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }
    
    /**
     * A bare event with MIET_GET_ACTUALLY_BITRATE and the default payload. It never fails, unlike
     * getActuallyBitrate, which marshals the same type.
     */
    public static MediaInvokeEvent getActuallyBitrateInfo()
    {
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = MediaInvokeEventType.MIET_GET_ACTUALLY_BITRATE;
        return mediaEvent;
    }

    /**
     * The ip bytes are written with pushBytes32, then the ports with pushShortArray, under
     * MIET_SET_DEFAULT_AUDIO_PROXY_ADDR.
     */
    public static MediaInvokeEvent setDefaultAudioProxyAddr(byte[] data, short[] ports) {
        MIESetDefaultAudioProxyAddr evt = new MIESetDefaultAudioProxyAddr(data, ports);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            mediaEvent.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            mediaEvent = null;
        }
        return mediaEvent;
    }

    /**
     * Produces the same payload as diagnoseAudioIssueInfo: MIET_AUDIO_DIAGNOSE followed by type as
     * an int.
     */
    static public MediaInvokeEvent audioDiagnoseInfo(int type) {
        MIEAudioDiagnose evt = new MIEAudioDiagnose(type);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            event.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            event = null;
        }
        return event;
    }
    
    /**
     * quality is stored as mAudioQuality and written as one int under
     * MIET_CHANGE_AUDIO_ENCODE_QUALITY.
     */
    static public MediaInvokeEvent changeAudioEncodeQuality(int quality) {
        MIEChangeAudioEncodeQuality evt = new MIEChangeAudioEncodeQuality(quality);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            event.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            event = null;
        }
        return event;
    }
    
    /**
     * isLinkMic is written with pushBool after MIET_HANDLE_AUDIO_LINKMIC_SETTING.
     */
    static public MediaInvokeEvent handleAudioLinkMicSetting(boolean isLinkMic) {
        MIEHandleAudioLinkMicSetting evt = new MIEHandleAudioLinkMicSetting(isLinkMic);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            event.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            event = null;
        }
        return event;
    }
    
    /**
     * audioSceneMode is written unchanged as one int under MIET_SET_AUDIO_SCENE_MODE (460).
     */
    static public MediaInvokeEvent setAudioSceneMode(int audioSceneMode) {
        MIESetAudioSceneMode evt = new MIESetAudioSceneMode(audioSceneMode);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            event.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            event = null;
        }
        return event;
    }
    
    /**
     * wight and hight are stored as mWidth and mHeight. Five ints are written in argument order:
     * app id, bit rate, frame rate, then those two.
     */
    static public MediaInvokeEvent encoderUpdateInfo(int appId, int bitRate, int frameRate, int wight, int hight) {
        MIEEncoderUpdateInfo evt = new MIEEncoderUpdateInfo(appId, bitRate, frameRate, wight, hight);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            event.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            event = null;
        }
        return event;
    }
    
    /**
     * openRtmp stays a boxed Boolean inside MIESetPublishRtmpParam. url and playPath are written
     * with pushString16 after the flag.
     */
    static public MediaInvokeEvent setPublishRtmpParam(Boolean openRtmp, String url, String playPath) {
        MIESetPublishRtmpParam evt = new MIESetPublishRtmpParam(openRtmp, url, playPath);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            event.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            event = null;
        }
        return event;
    }
    
    /**
     * definitionLevel is written before maxBitRate, both as ints. Only the request is encoded
     * here.
     */
    static public MediaInvokeEvent getPublishInitialBitRate(int definitionLevel, int maxBitRate) {
        MIEGetPublishInitialBitRate evt = new MIEGetPublishInitialBitRate(definitionLevel, maxBitRate);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = evt.evtType;
        try {
            PackBuffer evtData = new PackBuffer(4 * 1024, SdkInstanceHolder.getInstance());
            event.data = evt.HPmarshall(evtData);
            evtData.release();
        } catch (Exception e) {
            CameraLog.error("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            event = null;
        }
        return event;
    }
    
	/**
	 * The unit handed on to the engine. evtType selects the command, and data holds the marshalled
	 * message, which itself begins with the same type code.
	 */
	public static class MediaInvokeEvent
	{
		public int evtType;
		public byte[] data;
		public MediaInvokeEvent()
		{
			// An event that no builder has touched carries MIET_INVALID, which is 0.
			evtType = MediaInvokeEventType.MIET_INVALID;
			// data starts as a one-element array rather than null. The bare builders send that
			// array as is, and the marshalling builders replace it.
			data = new byte[1];
		}
	}
	
	/**
	 * Corner values for the origType argument of setVideoWaterMarkInfo. MIESetWaterMark writes the
	 * chosen int as its last field.
	 */
	public static class WaterMarkOrig {

        public static final int OrigLeftTop = 0;
        public static final int OrigLeftBottom = 1;
        public static final int OrigRightTop = 2;
        public static final int OrigRightBottom = 3;
    }

	/**
	 * Type codes written as the first int of every payload and stored in MediaInvokeEvent.evtType.
	 * The values are grouped but not sorted, so check a new code against every group; the codes
	 * listed here are currently all distinct.
	 */
	public static class MediaInvokeEventType
	{
        /**
         * Zero is the default set by the MediaInvokeEvent constructor, so it marks an event whose
         * type was never assigned.
         */
        public static final int MIET_INVALID = 0;
        public static final int MIET_CREATE = 1;
        public static final int MIET_RELEASE = 2;
        public static final int MIET_PREPARE = 3;
        public static final int MIET_UN_PREPARE = 4;
        public static final int MIET_CHANGE_SUB_CHANNEL = 5;
        public static final int MIET_SWITCH_VOICE = 6;
        public static final int MIET_IS_VOICE_ENABLED = 7;
        public static final int MIET_OPEN_MIC = 8;
        public static final int MIET_CLOSE_MIC = 9;
        public static final int MIET_IS_MIC_OPENED = 10;
        public static final int MIET_IS_PREPARED = 11;
        public static final int MIET_LOGIN = 12;
        public static final int MIET_START_SERVER_RECORD = 13;
        public static final int MIET_STOP_SERVER_RECORD = 14;
        public static final int MIET_JOIN_CHANNEL = 15;
        public static final int MIET_SWITCH_VOICE_BY_UID = 16;
        
        public static final int MIET_ADD_VIEW = 101;
        public static final int MIET_REMOVE_VIEW = 102;
        public static final int MIET_OPEN_STREAM = 103;
        public static final int MIET_CLOSE_STREAM = 104;
        public static final int MIET_START_VIDEO_RECORD = 105;
        public static final int MIET_STOP_VIDEO_RECORD = 106;
        
        /**
         * MIET_GET_CONFIG is 306 even though it is listed before 301 and 302.
         */
        public static final int MIET_GET_CONFIG = 306;
        public static final int MIET_ADD_RENDER_FRAME_BUFFER = 301;
        public static final int MIET_REMOVE_RENDER_FRAME_BUFFER = 302;
        public static final int MIET_ON_NETWORK_STATE_CHANGE = 307;
        public static final int MIET_ON_PROTO_LINK_CONNECTED = 308;
        public static final int MIET_ON_SERVICE_TYPE = 309;
        public static final int MIET_ON_SERVICE_LINK_CONNECTED = 310;
        public static final int MIET_NOTIFY_PLAY_STATUS = 311;
        public static final int MIET_UPDATE_LBS_WANIP = 312;
        public static final int MIET_SET_AUDIO_MODE = 313;
        public static final int MIET_UPDATE_WIFI_INFO = 314;
        public static final int MIET_NOTIFY_PIC_ADD_TO_RENDER = 315;
        public static final int MIET_NOTIFY_VIDEO_DRAWN = 316;
        public static final int MIET_ON_APP_BACKGROUND = 317;
        public static final int MIET_SWITCH_SUBSID = 318;
        public static final int MIET_GET_AUDIO_MODE = 326;
        public static final int MIET_GET_RUNNING_DATA = 327;
        
        public static final int MIET_SET_WATER_MARK = 201;
        public static final int MIET_VIDEO_LIVE_OPEN = 202;
        public static final int MIET_VIDEO_LIVE_CLOSE = 203;
        public static final int MIET_VIDEO_LIVE_START = 204;
        public static final int MIET_VIDEO_LIVE_STOP = 205;
        public static final int MIET_SWITCH_CAMERA = 206;
        public static final int MIET_SET_CAMERA_TOUCH_MODE = 207;
        public static final int MIET_SIGNAL_2_MEDIA = 208;
        public static final int MIET_CHANGE_CODE_RATE = 209;
        public static final int MIET_SIGNAL_BROADCAST = 210;
        public static final int MIET_CHANGE_BROADCAST_GROUP = 211;
        /**
         * Numbered 332 in the 3xx range, though it is placed with the 2xx codes.
         */
        public static final int MIET_CALL_SID_FORWARD = 332;
        
        public static final int MIET_ENABLE_REVERB = 427;
        public static final int MIET_SET_REVERB_MODE = 429;
        public static final int MIET_AUDIO_SET_VIRTUAL_VOLUME = 425;
        public static final int MIET_AUDIO_SET_VIRTUAL_MIC_VOLUME = 426;
        public static final int MIET_ENABLE_MIC = 447;
        public static final int MIET_ENABLE_REVERBEX = 443;
        public static final int MIET_SET_REVERBEX_MODE = 445;
        public static final int MIET_SET_REVERBEX_PARA = 449;
        public static final int MIET_SET_REVERB_PARA = 450;
        public static final int MIET_OPERATE_RTMP_CLIENT = 458;
        
        public static final int MIET_CONNECT_MIC = 431;
        public static final int MIET_DISCONNECT_MIC = 432;
        public static final int MIET_SETUIDVOLUME = 433;
        public static final int MIET_ENABLE_VOICE_CHANGER = 428;
        public static final int MIET_ENABLE_VOICE_CHANGEREX = 444;
        public static final int MIET_SET_VOICHANGER_TONE = 430;
        public static final int MIET_SET_VOICHANGER_TONEEX = 446;
        
        public static final int MIET_NOTIFY_RTMP_STREAM = 436;
        public static final int MIET_RTMP_PUBLISH_EXTRA_PARAM = 490;
        public static final int MIET_INVOKE_RTMP_SERVER = 457;
        public static final int MIET_HANDLE_AUDIO_LINKMIC_SETTING = 459;
        
        public static final int MIET_PAUSE_GPU_CAMERA = 414;
        public static final int MIET_RESUME_GPU_CAMERA = 415;
        public static final int MIET_SET_GPU_ORIENT = 416;
        
        /**
         * The encoded live codes run 401 to 410 with 412 and 413 mixed in, so their order here is
         * not numeric.
         */
        public static final int MIET_START_ENCODED_VIDEO_LIVE = 401; 
        public static final int MIET_STOP_ENCODED_VIDEO_LIVE = 402;   
        public static final int MIET_PUSH_ENCODED_VIDEO_DATA = 403;
        public static final int MIET_START_ENCODED_AUDIO_LIVE = 404;
        public static final int MIET_STOP_ENCODED_AUDIO_LIVE = 405;
        public static final int MIET_PUSH_ENCODED_AUDIO_DATA = 406;
        public static final int MIET_PUSH_PCM_AUDIO_DATA = 407;        
        public static final int MIET_PUSH_OUTER_AUDIO_DATA = 412; 
        public static final int MIET_GET_TICK_COUNT = 408;
        /**
         * This code is the type of both getActuallyBitrate and getActuallyBitrateInfo.
         */
        public static final int MIET_GET_ACTUALLY_BITRATE = 409;
        public static final int MIET_GET_ACTUALLY_FPS = 410;
        public static final int MIET_PUSH_BITRATE = 413;
        public static final int MIET_SEND_CHAT_TEXT = 329;
        public static final int MIET_UPDATE_TOKEN = 330;
        public static final int MIET_SET_CHANNEL_METADATA = 331;
        public static final int MIET_SET_VIDEO_ZOOM_FACTOR = 422;
        public static final int MIET_GET_VIDEO_ZOOM_FACTOR = 421;
        public static final int MIET_AUDIO_DIAGNOSE = 439;
        
        public static final int MIET_SET_EXTRA_META_DATA = 324;
        public static final int MIET_SET_EXTRA_ANCHOR_BROADCAST_DATA = 325;
        public static final int MIET_SET_CONFIGS = 328;
        
        public static final int MIET_MEDIA_SIGNAL_PING_RES = 424;
        public static final int MIET_COEFFICIENT_OF_VARIATION = 437;
        public static final int MIET_AP_RTT_INFO = 435;
        public static final int MIET_VIDEO_RENDER_EVENT_NOTIFY = 434;
        public static final int MIET_VIEW_PLAY_EVENT_NOTIFY = 423;
        public static final int MIET_SIGNAL_SVC_DATA = 440;
        public static final int MIET_CHANGE_AUDIO_ENCODE_QUALITY = 453;
        public static final int MIET_SET_FLV_PARAM = 323;
        public static final int MIET_SET_DEFAULT_AUDIO_PROXY_ADDR = 417;
        
        public static final int MIET_SET_AUDIO_SCENE_MODE = 460;
        public static final int MIET_ENCODER_UPDATE_INFO = 448;
        public static final int MIET_SET_PUBLISH_RTMP_PARAM = 454;
        public static final int MIET_GET_PUBLISH_INITIAL_BITRATE = 455;
        
    }
	
	/**
	 * Each message class has the same shape: private argument fields, a public final evtType, and
	 * a marshall override that pushes evtType, then the fields, then returns super.marshall().
	 * Builders copy evtType into the outer event before marshalling.
	 */
	public static class MIECreate extends Marshallable
	{
	    private int signalPort;
	    
	    /**
	     * Because this field is final and set from the constant, the outer event's type and the
	     * first int of the payload come from the same value.
	     */
	    public final int evtType = MediaInvokeEventType.MIET_CREATE;
	    
	    public MIECreate(int iSignalPort)
	    {
	        signalPort = iSignalPort;
	    }
	    
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(signalPort);
            
            // Returns what the Marshallable base produces from the values pushed above. Anything
            // pushed after this return would not be part of the result.
            return super.marshall();
        }
	}
	
	/**
	 * Written as the type code, bJoin as a bool, then uid, topSid and subSid. The three long ids
	 * go through pushInt, the same call MIEPrepare uses for its ids.
	 */
	public static class MIEJoinChannel extends Marshallable
	{
	    private boolean bJoin;
	    private long uid;
	    private long topSid;
	    private long subSid;
	    
	    public final int evtType = MediaInvokeEventType.MIET_JOIN_CHANNEL;
	    
	    public MIEJoinChannel(boolean join, long uid, long topSid, long subSid)
	    {
	        this.bJoin = join;
	        this.uid = uid;
	        this.topSid = topSid;
	        this.subSid = subSid;
	    }
	    
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushBool(bJoin);
            pushInt(uid);
            pushInt(topSid);
            pushInt(subSid);
            
            return super.marshall();
        }
	}
	
	/**
	 * Holds the eight prepare arguments. Its marshall writes five ints and networkType before the
	 * 64-bit imsi and the length-prefixed cookie.
	 */
	public static class MIEPrepare  extends Marshallable
	{
        private long uid;
        private long topSid;
        private long subSid;
        private int wanIp;
        private int mIsp;
        private int networkType;
        private long imsi;
        private byte[] cookie;

        public final int evtType = MediaInvokeEventType.MIET_PREPARE;

        public MIEPrepare(long uid, long topSid, long subSid,
                int wanIp, int mISP, byte[] cookie, int networkType, long imsi) {
            this.uid = uid;
            this.topSid = topSid;
            this.subSid = subSid;
            this.wanIp = wanIp;
            mIsp = mISP;
            this.networkType = networkType;
            this.imsi = imsi;
            this.cookie = cookie;
        }

        @Override
        public byte[] marshall(){
            pushInt(evtType);
            pushInt(uid);
            pushInt(topSid);
            pushInt(subSid);
            pushInt(wanIp);
            pushInt(mIsp);
            pushInt(networkType);
            // imsi is the only value here written with pushInt64. uid and both sids use pushInt.
            pushInt64(imsi);
            // The cookie goes last. Moving it earlier would shift every following field for the
            // reader.
            pushBytes32(cookie);

            return super.marshall();
        }
	}
	
	/**
	 * Login payload: appid, uid, topSid, wanIp, wanIsp and areaType as ints, then the token bytes
	 * via pushBytes32.
	 */
	public static class MIELogin  extends Marshallable
	{
        private int appid;
        private long uid;
        private long topSid;
        private int wanIp;
        private int wanIsp;
        private int areaType;
        private byte[] token;

        public final int evtType = MediaInvokeEventType.MIET_LOGIN;

        public MIELogin(int appid, long uid, long topSid, int wanIp, int wanIsp, int areaType, byte[] token) {
            this.appid = appid;
            this.uid = uid;
            this.topSid = topSid;
            this.wanIp = wanIp;
            this.wanIsp = wanIsp;
            this.areaType = areaType;
            this.token = token;
        }

        @Override
        public byte[] marshall(){
            pushInt(evtType);
            pushInt(appid);
            pushInt(uid);
            pushInt(topSid);
            pushInt(wanIp);
            pushInt(wanIsp);
            pushInt(areaType);
            pushBytes32(token);

            return super.marshall();
        }
	}
	
	/**
	 * Carries just the token bytes after the type code, in the same pushBytes32 form as MIELogin's
	 * last field.
	 */
	public static class MIEUpdateToken  extends Marshallable
	{
        private byte[] token;

        public final int evtType = MediaInvokeEventType.MIET_UPDATE_TOKEN;

        public MIEUpdateToken(byte[] token) {
            this.token = token;
        }

        @Override
        public byte[] marshall(){
            pushInt(evtType);
            pushBytes32(token);

            return super.marshall();
        }
	}
	
	/**
	 * Writes subSid before parentSid, both through pushInt, after MIET_CHANGE_SUB_CHANNEL.
	 */
	public static class MIEChangeSubChannel extends Marshallable
	{
	    private long subSid;
	    private long parentSid;
	    
	    public final int evtType = MediaInvokeEventType.MIET_CHANGE_SUB_CHANNEL;
	    
	    public MIEChangeSubChannel(long nNewSubChannel, long parentSid)
	    {
	        this.subSid = nNewSubChannel;
	        this.parentSid = parentSid;
	    }
	    
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(subSid);
            pushInt(parentSid);
            
            return super.marshall();
        }
	}
	
	/**
	 * One flag, written as a bool after the MIET_SWITCH_VOICE code.
	 */
	public static class MIESwitchVoice extends Marshallable
	{
	    private boolean enable;
	    
	    public final int evtType = MediaInvokeEventType.MIET_SWITCH_VOICE;
	    
	    public MIESwitchVoice(boolean isOn)
	    {
	        this.enable = isOn;
	    }
	    
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushBool(enable);
            
            return super.marshall();
        }
	}
	
	/**
	 * Used by both diagnose builders. It writes the check type as a single int.
	 */
	public static class MIEAudioDiagnose extends Marshallable
    {
        private int mAudioDiagnose;
        
        public final int evtType = MediaInvokeEventType.MIET_AUDIO_DIAGNOSE;
        
        public MIEAudioDiagnose(int nCheckType)
        {
            mAudioDiagnose = nCheckType;
        }
        
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(mAudioDiagnose);
            
            return super.marshall();
        }
    }
	
	/**
	 * Writes uid through pushInt and then the flag as a bool.
	 */
	public static class MIESwitchVoiceByUid extends Marshallable
	{
	    private long uid;
	    private boolean enable;
	    
	    public final int evtType = MediaInvokeEventType.MIET_SWITCH_VOICE_BY_UID;
	    
	    public MIESwitchVoiceByUid(long uid, boolean isOn)
	    {
	        this.uid = uid;
	        this.enable = isOn;
	    }
	    
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(uid);
            pushBool(enable);
            
            return super.marshall();
        }
	}

	/**
	 * Has no fields, so its payload is the type code alone.
	 */
	public static class MIEIsVoiceEnabled extends Marshallable
	{

	    public final int evtType = MediaInvokeEventType.MIET_IS_VOICE_ENABLED;
	    
	    public MIEIsVoiceEnabled()
	    {
	    }
	    
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            
            return super.marshall();
        }
	}
	
	/**
	 * Holds a 64-bit view handle, written with pushInt64 after MIET_ADD_VIEW.
	 */
	public static class MIEAddView extends Marshallable
	{
	    private long viewCtx;
	    
	    public final int evtType = MediaInvokeEventType.MIET_ADD_VIEW;
	    
	    public MIEAddView(long viewCtx)
	    {
	        this.viewCtx = viewCtx;
	    }
	    
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt64(viewCtx);
            
            return super.marshall();
        }
	}

	/**
	 * Holds a 64-bit frame buffer handle, written with pushInt64 after code 301.
	 */
	public static class MIEAddRenderFrameBuffer extends Marshallable
    {
        private long renderFrameBufferCtx;
        
        public final int evtType = MediaInvokeEventType.MIET_ADD_RENDER_FRAME_BUFFER;
        
        public MIEAddRenderFrameBuffer(long renderFrameBufferCtx)
        {
            this.renderFrameBufferCtx = renderFrameBufferCtx;
        }
        
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt64(renderFrameBufferCtx);
            
            return super.marshall();
        }
    }
	
	/**
	 * The same layout as MIEAddView under MIET_REMOVE_VIEW.
	 */
	public static class MIERemoveView extends Marshallable
    {
        private long viewCtx;
        
        public final int evtType = MediaInvokeEventType.MIET_REMOVE_VIEW;
        
        public MIERemoveView(long viewCtx)
        {
            this.viewCtx = viewCtx;
        }
        
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt64(viewCtx);
            
            return super.marshall();
        }
    }
	
	/**
	 * The same layout as MIEAddRenderFrameBuffer under code 302.
	 */
	public static class MIERemoveRenderFrameBuffer extends Marshallable
    {
        private long renderFrameBufferCtx;
        
        public final int evtType = MediaInvokeEventType.MIET_REMOVE_RENDER_FRAME_BUFFER;
        
        public MIERemoveRenderFrameBuffer(long renderFrameBufferCtx)
        {
            this.renderFrameBufferCtx = renderFrameBufferCtx;
        }
        
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt64(renderFrameBufferCtx);
            
            return super.marshall();
        }
    }
    
    /**
     * Writes configKey, then defaultVal, each as an int.
     */
    public static class MIEGetConfig extends Marshallable
    {
        private int configKey;
        private int defaultVal;
        
        public final int evtType = MediaInvokeEventType.MIET_GET_CONFIG;
        
        public MIEGetConfig(int configKey, int defaultVal)
        {
            this.configKey = configKey;
            this.defaultVal = defaultVal;
        }
        
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(configKey);
            pushInt(defaultVal);
            
            return super.marshall();
        }
    }

    /**
     * Writes only configKey after code 327.
     */
    public static class MIEGetRunningData extends Marshallable
    {
        private int configKey;

        public final int evtType = MediaInvokeEventType.MIET_GET_RUNNING_DATA;

        public MIEGetRunningData(int configKey)
        {
            this.configKey = configKey;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(configKey);

            return super.marshall();
        }
    }
	
	/**
	 * userGroupId and streamId are both written with pushInt64. The constructor takes them as
	 * lPresenterUID and lChannelID.
	 */
	public static class MIEOpenStream extends Marshallable
	{
	    private long userGroupId;
	    private long streamId;
	    
	    public final int evtType = MediaInvokeEventType.MIET_OPEN_STREAM;
	    
	    public MIEOpenStream(long lPresenterUID, long lChannelID)
	    {
	        this.userGroupId = lPresenterUID;
	        this.streamId = lChannelID;
	    }
	    
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt64(userGroupId);
            pushInt64(streamId);
            
            return super.marshall();
        }
	}
	
	/**
	 * Identical fields and order to MIEOpenStream. Only the type code differs.
	 */
	public static class MIECloseStream extends Marshallable
    {
        private long userGroupId;
        private long streamId;
        
        public final int evtType = MediaInvokeEventType.MIET_CLOSE_STREAM;
        
        public MIECloseStream(long lPresenterUID, long lChannelID)
        {
            this.userGroupId = lPresenterUID;
            this.streamId = lChannelID;
        }
        
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt64(userGroupId);
            pushInt64(streamId);
            
            return super.marshall();
        }
    }
	
	/**
	 * The constructor's second parameter is named streamId but is stored in height. The payload is
	 * color, height, then the text bytes via pushBytes32.
	 */
	public static class MIESendChatText extends Marshallable{
        private int color;
        private int height;
        private byte[] text;
        
        public final int evtType = MediaInvokeEventType.MIET_SEND_CHAT_TEXT;
        
        public MIESendChatText(int channelFlag, int streamId, byte[] data)
        {
            this.color = channelFlag;
            this.height = streamId;
            this.text = data;
        }
        
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(color);
            pushInt(height);
            pushBytes32(text);
            
            return super.marshall();
        }
	}
	
	/**
	 * Forwarding command payload: appId, sid and subSid through pushInt, then lineId, then the
	 * start flag as a bool.
	 */
	public static class MIECallSidForward extends Marshallable
	{
        private int appId;// 主播id
        private long sid;// 进房间webid-sid
        private long subSid;// 子房间
        private int lineId;// 线路
        private boolean start;// true 开始转发， false 结束转发
        
        public final int evtType = MediaInvokeEventType.MIET_CALL_SID_FORWARD;

        /**
         * appId is taken as an Integer and unboxed into the int field. sidForward passes a
         * primitive int, so the value cannot be null on that path.
         */
        public MIECallSidForward(Integer appId, long sid, long subSid, int lineId, boolean start)
        {
            this.appId = appId;
            this.sid = sid;
            this.subSid = subSid;
            this.lineId = lineId;
            this.start = start;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(appId);
            pushInt(sid);
            pushInt(subSid);
            pushInt(lineId);
            // The flag goes last, after the three ids and lineId.
            pushBool(start);

            return super.marshall();
        }
    }

	/**
	 * Writes appId and then channelId. The long channelId goes through pushInt.
	 */
	public static class MIEChangeVideoBroadCastGroup extends Marshallable
	{
	    private int appId;
	    private long channelId;

	    public final int evtType = MediaInvokeEventType.MIET_CHANGE_BROADCAST_GROUP;

	    public MIEChangeVideoBroadCastGroup(int appId, long channelId)
	    {
	        this.appId = appId;
	        this.channelId = channelId;
	    }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(appId);
            pushInt(channelId);

            return super.marshall();
        }
	}

	/**
	 * Wraps one channel's byte-keyed int map. The map starts null and is handed as is to pushMap
	 * by MIESetChannelMetaData.
	 */
	public static class ChannelMetaData{
	    public Map<Byte, Integer> channelMetaData = null;
	}
	
    /**
     * Carries the same three ids and flag as MIECallSidForward, plus a map from channel id to
     * per-channel metadata.
     */
    public static class MIESetChannelMetaData extends Marshallable {
        private int appId; // 主播id
        private long sid; // 进房间webid-sid
        private long subSid; // 子房间
        private boolean bForward; // true 开始转发， false 结束转发
        public Map<Long, ChannelMetaData> channelIdToMetaDatas = null;

        public final int evtType = MediaInvokeEventType.MIET_SET_CHANNEL_METADATA;

        public MIESetChannelMetaData(Integer appId, long sid, long subSid, boolean bForward, Map<Long, ChannelMetaData> channelIdToMetaDatas) {
            this.appId = appId;
            this.sid = sid;
            this.subSid = subSid;
            this.bForward = bForward;
            this.channelIdToMetaDatas = channelIdToMetaDatas;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appId);
            pushInt(sid);
            pushInt(subSid);
            pushBool(bForward);
            // The entry count is written first so the reader knows how many key and map pairs
            // follow. For two channels, the payload is count 2, key 1, map 1, key 2, map 2, in the
            // map's iteration order.
            pushInt(channelIdToMetaDatas.size());
            for (Map.Entry<Long, ChannelMetaData> entry : channelIdToMetaDatas.entrySet()) {
                // Each key is unboxed with longValue and written with pushInt. A null key or value
                // throws here, and the builder catches that and returns null.
                pushInt(entry.getKey().longValue());
                pushMap(entry.getValue().channelMetaData, Integer.class);
            }

            return super.marshall();
        }
    }
	
    /**
     * Writes only the byte-keyed map after the type code, with Integer.class naming its value
     * type.
     */
    public static class MIESetExtraMetaData extends Marshallable {

        public Map<Byte, Integer> metaDatas = null;
        public final int evtType = MediaInvokeEventType.MIET_SET_EXTRA_META_DATA;
        public MIESetExtraMetaData(Map<Byte, Integer> metaDatas) {
            this.metaDatas = metaDatas;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushMap(metaDatas, Integer.class);

            return super.marshall();
        }
    }
	
	/**
	 * Writes two maps in a fixed order: the int-valued map, then the string-valued map.
	 */
	public static class MIESetExtraAnchorBroadcastData extends Marshallable {

        public Map<Integer, Integer> intDatas = null;
        public Map<Integer, String> stringDatas = null;
        public final int evtType = MediaInvokeEventType.MIET_SET_EXTRA_ANCHOR_BROADCAST_DATA;
        public MIESetExtraAnchorBroadcastData(Map<Integer, Integer> intDatas, Map<Integer, String> stringDatas) {
            this.intDatas = intDatas;
            this.stringDatas = stringDatas;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushMap(intDatas, Integer.class);
            pushMap(stringDatas, String.class);

            return super.marshall();
        }
    }
	
	/**
	 * appId is written between the type and the config map, even though its field is declared
	 * after evtType. The push order is what fixes the layout.
	 */
	public static class MIESetConfigs extends Marshallable {

        public Map<Integer, Integer> configs = null;
        public final int evtType = MediaInvokeEventType.MIET_SET_CONFIGS;
        private int appId;
        public MIESetConfigs(int presenterUserAppID, Map<Integer, Integer> configs) {
            appId = presenterUserAppID;
            this.configs = configs;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appId);
            pushMap(configs, Integer.class);

            return super.marshall();
        }
    }
	
	/**
	 * Writes appId, businessId via pushBytes32, mode, then the uid array via pushIntArray.
	 */
	public static class MIEStartVideoRecord extends Marshallable
	{
	    private int appId;
	    private byte[] businessId;
	    private int mode;
	    private long[] recordUidSet;

	    public final int evtType = MediaInvokeEventType.MIET_START_VIDEO_RECORD;

	    public MIEStartVideoRecord(int appId, byte[] businessId, int mode, long[] recordUidSet)
	    {
	        this.appId = appId;
	        this.businessId = businessId;
	        this.mode = mode;
	        this.recordUidSet = recordUidSet;
	    }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(appId);
            pushBytes32(businessId);
            pushInt(mode);
            pushIntArray(recordUidSet);
            return super.marshall();
        }
	}
	
	/**
	 * Writes just appId after MIET_STOP_VIDEO_RECORD.
	 */
	public static class MIEStopVideoRecord extends Marshallable
	{
	    private int appId;

	    public final int evtType = MediaInvokeEventType.MIET_STOP_VIDEO_RECORD;

	    public MIEStopVideoRecord(int appId)
	    {
	        this.appId = appId;
	    }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(appId);
            return super.marshall();
        }
	}
	
	/**
	 * Writes msgId, then the opaque data bytes via pushBytes32.
	 */
	public static class MIESignal2Media extends Marshallable {
        private int msgId;
        private byte[] data;

        public final int evtType = MediaInvokeEventType.MIET_SIGNAL_2_MEDIA;

        public MIESignal2Media(int msgId, byte[] data)
        {
            this.msgId = msgId;
            this.data = data;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(msgId);
            pushBytes32(data);
            return super.marshall();
        }
    }
	
	/**
	 * Writes only the data bytes via pushBytes32.
	 */
	public static class MIESignalBroadcast extends Marshallable {
        private byte[] data;

        public final int evtType = MediaInvokeEventType.MIET_SIGNAL_BROADCAST;

        public MIESignalBroadcast(byte[] data)
        {
            this.data = data;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushBytes32(data);
            return super.marshall();
        }
    }
	
	/**
	 * The image bytes come first, then width, height, the X and Y offsets, and the origin corner.
	 */
	public static class MIESetWaterMark extends Marshallable {
        private byte[] data;
        private int width;
        private int height;
        private int nOffsetX;
        private int nOffsetY;
        private int OrigType;

        public final int evtType = MediaInvokeEventType.MIET_SET_WATER_MARK;

        public MIESetWaterMark(byte[] data, int width, int height, int nOffsetX, int nOffsetY, int origType)
        {
            this.data = data;
            this.width = width;
            this.height = height;
            this.nOffsetX = nOffsetX;
            this.nOffsetY = nOffsetY;
            this.OrigType = origType;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushBytes32(data);
            pushInt(width);
            pushInt(height);
            pushInt(nOffsetX);
            pushInt(nOffsetY);
            pushInt(OrigType);
            return super.marshall();
        }
    }

	/**
	 * The field initialisers act as defaults. Each constructor overrides only the fields it
	 * assigns, and all eleven fields are written on every marshall.
	 */
	public static class MIEVideoLiveOpen extends Marshallable {
        private int recordQuality = 1;
        private long viewCtx = 0;
        private int videoWidth = 640;
        private int videoHeight = 480;
        private int frameRate = 15;
        private int bitrate = 800;
        private int encodePreset = 0;
        /**
         * No constructor sets this field, so it is always written as 1.
         */
        private int captureVideoOrientation = 1;
        private int cameraType = 1;
        private int encodeRotation = 0;
        private int encodeType = 1;

        public final int evtType = MediaInvokeEventType.MIET_VIDEO_LIVE_OPEN;

        public MIEVideoLiveOpen(int recordQuality, long viewCtx)
        {
            this.recordQuality = recordQuality;
            this.viewCtx = viewCtx;
        }

        public MIEVideoLiveOpen(long viewCtx, int videoWidth, int videoHeight, int frameRate, int bitrate,
                int encodePreset, int cameraType, int encodeRotation, int encodeType)
        {
            // custom settings always use quality level 4
            this.recordQuality = 4;
            this.viewCtx = viewCtx;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.frameRate = frameRate;
            this.bitrate = bitrate;
            this.encodePreset = encodePreset;
            this.cameraType = cameraType;
            this.encodeRotation = encodeRotation;
            this.encodeType = encodeType;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(recordQuality);
            // viewCtx is the only 64-bit field in this payload. Everything else is written with
            // pushInt.
            pushInt64(viewCtx);
            pushInt(videoWidth);
            pushInt(videoHeight);
            pushInt(frameRate);
            pushInt(bitrate);
            pushInt(encodePreset);
            pushInt(captureVideoOrientation);
            pushInt(cameraType);
            pushInt(encodeRotation);
            pushInt(encodeType);
            return super.marshall();
        }
    }

	/**
	 * Writes appId after MIET_VIDEO_LIVE_START.
	 */
	public static class MIEVideoLiveStart extends Marshallable {
        private int appId;

        public final int evtType = MediaInvokeEventType.MIET_VIDEO_LIVE_START;

        public MIEVideoLiveStart(int appId)
        {
            this.appId = appId;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(appId);
            return super.marshall();
        }
    }

	/**
	 * Writes appId after MIET_VIDEO_LIVE_STOP, the same layout as the start message.
	 */
	public static class MIEVideoLiveStop extends Marshallable {
        private int appId;

        public final int evtType = MediaInvokeEventType.MIET_VIDEO_LIVE_STOP;

        public MIEVideoLiveStop(int appId)
        {
            this.appId = appId;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(appId);
            return super.marshall();
        }
    }

	/**
	 * Writes the front camera flag as a bool.
	 */
	public static class MIESwitchCamera extends Marshallable {
        private boolean frontCamera;

        public final int evtType = MediaInvokeEventType.MIET_SWITCH_CAMERA;

        public MIESwitchCamera(boolean frontCamera)
        {
            this.frontCamera = frontCamera;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushBool(frontCamera);
            return super.marshall();
        }
    }

	/**
	 * Writes touchMode as one int.
	 */
	public static class MIESetCameraTouchMode extends Marshallable {
        private int touchMode;

        public final int evtType = MediaInvokeEventType.MIET_SET_CAMERA_TOUCH_MODE;

        public MIESetCameraTouchMode(int touchMode)
        {
            this.touchMode = touchMode;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(touchMode);
            return super.marshall();
        }
    }
	
    /**
     * A plain record of one rendered frame. MIEVideoRenderEvent writes its four longs in
     * declaration order: group id, stream id, pts, render stamp.
     */
    public static class VideoRenderNotify {
        public long mUserGroupId = 0;
        public long mStreamId = 0;
        public long mPts = 0;
        public long mRenderStamp = 0;

        public VideoRenderNotify(long mUserGroupId, long mStreamId, long pts, long renderStamp) {
            this.mUserGroupId = mUserGroupId;
            this.mStreamId = mStreamId;
            this.mPts = pts;
            this.mRenderStamp = renderStamp;
        }
    }

    /**
     * Payload: the type code, the item count, then four pushInt64 values per item.
     */
    public static class MIEVideoRenderEvent extends Marshallable {
        public final int evtType = MediaInvokeEventType.MIET_VIDEO_RENDER_EVENT_NOTIFY;

        public List<VideoRenderNotify> mItems = null;

        public MIEVideoRenderEvent(ArrayList<VideoRenderNotify> items) {
            this.mItems = items;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            // The count is written before the items so the reader knows how many 32-byte groups
            // follow. An empty list sends count 0 and nothing more.
            pushInt(mItems.size());
            for (VideoRenderNotify item : mItems) {
                pushInt64(item.mUserGroupId);
                pushInt64(item.mStreamId);
                pushInt64(item.mPts);
                pushInt64(item.mRenderStamp);
            }
            return super.marshall();
        }
    }

    /**
     * Writes group id and stream id as 64-bit values, the play event type as an int, then happen
     * time as a 64-bit value.
     */
    public static class MIEViewPlayEvent extends Marshallable {
        public final int evtType = MediaInvokeEventType.MIET_VIEW_PLAY_EVENT_NOTIFY;

        private long mUserGroupId = 0;
        private long mStreamId = 0;
        private int mPlayEventType = 0;
        private long mHappenTime = 0;
        
        public MIEViewPlayEvent(long lPresenterUID, long lChannelID, int playEventType, long happenTime)
        {
            this.mUserGroupId = lPresenterUID;
            this.mStreamId = lChannelID;
            this.mPlayEventType = playEventType;
            this.mHappenTime = happenTime;
        }
        
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt64(mUserGroupId);
            pushInt64(mStreamId);
            pushInt(mPlayEventType);
            pushInt64(mHappenTime);
            
            return super.marshall();
        }
    }

    /**
     * Writes group id, stream id and interval as 64-bit values, then the scaled coefficient as an
     * int.
     */
    public static class MIECoefficientOfVariationOfRenderIntervalEvent extends Marshallable {
        public final int evtType = MediaInvokeEventType.MIET_COEFFICIENT_OF_VARIATION;
        public long mUserGroupId = 0;
        public long mStreamId = 0;
        public long mIntervalMilliTs = 0;
        public int mCoef = 0;

        public MIECoefficientOfVariationOfRenderIntervalEvent(long userGroupId, long streamId, long milliTs,
                double coefficient) {
            this.mUserGroupId = userGroupId;
            this.mStreamId = streamId;
            this.mIntervalMilliTs = milliTs;
            // The cast truncates toward zero. 0.1234 gives 123.4, which is sent as 123, and
            // -0.0015 gives -1. Java clamps results outside the int range to Integer.MAX_VALUE or
            // MIN_VALUE and turns NaN into 0.
            this.mCoef = (int) (1000 * coefficient);
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(mUserGroupId);
            pushInt64(mStreamId);
            pushInt64(mIntervalMilliTs);
            pushInt(mCoef);
            return super.marshall();
        }
    }
    
    /**
     * Layout: the type, stamp as an int, four 64-bit timestamps, the ap ip, link status, rtt and
     * last response stamp as ints, then the two flags as bools.
     */
    public static class MIEMedia2SignalPingRes extends Marshallable {
        public final int evtType = MediaInvokeEventType.MIET_MEDIA_SIGNAL_PING_RES;
        
        private int mStamp = 0;
        private long mSignalJavaRecvReqStamp = 0;
        private long mSignalCppRecvSReqtamp = 0;
        private long mSignalJavaRecvRspStamp = 0;
        private long mMediaJavaRecvRspStamp = 0;
        private int mApIp = 0;
        private int mApLinkstatus = 0;
        private int mApRtt = 0;
        private int mLastApResStamp = 0;
        private boolean mApNoRes = false;
        private boolean mJoinSuccess = false;
        
        public MIEMedia2SignalPingRes(int stamp, long signalJavaRecvReqStamp, long signalCppRecvSReqtamp, long signalJavaRecvRspStamp, long mediaJavaRecvRspStamp,
                int apIp, int apLinkstatus, int apRtt, int lastApResStamp, boolean apNoRes, boolean joinSuccess) {
            this.mStamp = stamp;
            this.mSignalJavaRecvReqStamp = signalJavaRecvReqStamp;
            this.mSignalCppRecvSReqtamp = signalCppRecvSReqtamp;
            this.mSignalJavaRecvRspStamp = signalJavaRecvRspStamp;
            this.mMediaJavaRecvRspStamp = mediaJavaRecvRspStamp;
            this.mApIp = apIp;
            this.mApLinkstatus = apLinkstatus;
            this.mApRtt = apRtt;
            this.mLastApResStamp = lastApResStamp;
            this.mApNoRes = apNoRes;
            this.mJoinSuccess = joinSuccess;
        }
        
        @Override
        public byte[] marshall()
        {
            pushInt(this.evtType);
            pushInt(this.mStamp);
            pushInt64(this.mSignalJavaRecvReqStamp);
            pushInt64(this.mSignalCppRecvSReqtamp);
            pushInt64(this.mSignalJavaRecvRspStamp);
            pushInt64(this.mMediaJavaRecvRspStamp);
            pushInt(this.mApIp);
            pushInt(this.mApLinkstatus);
            pushInt(this.mApRtt);
            pushInt(this.mLastApResStamp);
            pushBool(this.mApNoRes);
            pushBool(this.mJoinSuccess);
            
            return super.marshall();
        }
    }
	
	/**
	 * Writes groupId and streamId as 64-bit values, then status as an int.
	 */
	public static class MIENotifyPlayStatus extends Marshallable
	{
        private long groupId;
        private long streamId;
        private int status;
        
        public final int evtType = MediaInvokeEventType.MIET_NOTIFY_PLAY_STATUS;
        
        public MIENotifyPlayStatus(long lUserSid, long lCurrChName, int nLastPlayStatus)
        {
            this.groupId = lUserSid;
            this.streamId = lCurrChName;
            this.status = nLastPlayStatus;
        }
        
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt64(groupId);
            pushInt64(streamId);
            pushInt(status);
            
            return super.marshall();
        }
	}

	/**
	 * Writes wanIp, then wanIsp, as ints.
	 */
	public static class MIEUpdateLbsWanIp extends Marshallable
	{
        private int wanIp;
        private int wanIsp;
        
        public final int evtType = MediaInvokeEventType.MIET_UPDATE_LBS_WANIP;
        
        public MIEUpdateLbsWanIp(int wanIp, int wanIsp)
        {
            this.wanIp = wanIp;
            this.wanIsp = wanIsp;
        }
        
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(wanIp);
            pushInt(wanIsp);
            
            return super.marshall();
        }
	}

	/**
	 * Writes rssi as one int.
	 */
	public static class MIEUpdateWifiInfo extends Marshallable
	{
        private int rssi;
        
        public final int evtType = MediaInvokeEventType.MIET_UPDATE_WIFI_INFO;
        
        public MIEUpdateWifiInfo(int rssi)
        {
            this.rssi = rssi;
        }
        
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(rssi);
            
            return super.marshall();
        }
	}

    /**
     * Writes the service type as one int after code 309.
     */
    public static class MIEOnServiceType extends Marshallable
    {
        private int type;
        
        public final int evtType = MediaInvokeEventType.MIET_ON_SERVICE_TYPE;
        
        public MIEOnServiceType(int type)
        {
            this.type = type;
        }
        
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(type);
            
            return super.marshall();
        }
    }

    /**
     * Writes netState as one int after code 307.
     */
    public static class MIEOnNetworkStateChange extends Marshallable
    {
        private int netState;
        
        public final int evtType = MediaInvokeEventType.MIET_ON_NETWORK_STATE_CHANGE;
        
        public MIEOnNetworkStateChange(int netState)
        {
            this.netState = netState;
        }
        
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(netState);
            
            return super.marshall();
        }
    }
    
    /**
     * Writes the int field wanIp, then the long field uid through pushInt.
     * onProtoLinkConnectedInfo fills them with the network type and IMSI.
     */
    public static class MIEOnProtoLinkConnected extends Marshallable
    {
        private int wanIp;
        private long uid;
        
        public final int evtType = MediaInvokeEventType.MIET_ON_PROTO_LINK_CONNECTED;
        
        public MIEOnProtoLinkConnected(int wanIp, long uid)
        {
            this.wanIp = wanIp;
            this.uid = uid;
        }
        
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(wanIp);
            pushInt(uid);
            
            return super.marshall();
        }
    }
    
    /**
     * Writes programId via pushBytes32 after MIET_START_SERVER_RECORD.
     */
    public static class MIEStartServerRecord extends Marshallable
    {
        private byte[] programId;
        
        public final int evtType = MediaInvokeEventType.MIET_START_SERVER_RECORD;
        
        public MIEStartServerRecord(byte[] programId)
        {
            this.programId = programId;
        }
        
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushBytes32(programId);
            return super.marshall();
        }
    }
    
    /**
     * Writes codeRate before appid, both as ints.
     */
    public static class MIEChangeCodeRate extends Marshallable {
        private int codeRate;
        private int appid;

        public final int evtType = MediaInvokeEventType.MIET_CHANGE_CODE_RATE;

        public MIEChangeCodeRate(int codeRate,int appid)
        {
            this.codeRate = codeRate;
            this.appid = appid;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(codeRate);
            pushInt(appid);
            return super.marshall();
        }
    }

    /**
     * Writes appId, the start flag, then the string map through pushMap with String.class.
     */
    public static class MIENotifyRtmpStream extends Marshallable {
        private int appId;
        private boolean bStart;
        private Map<String, String> cdn;

        public final int evtType = MediaInvokeEventType.MIET_NOTIFY_RTMP_STREAM;

        public MIENotifyRtmpStream(int appId, boolean bStart, Map<String, String> cdn)
        {
            this.appId = appId;
            this.bStart = bStart;
            this.cdn = cdn;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(appId);
            pushBool(bStart);
            pushMap(cdn, String.class);
            return super.marshall();
        }
    }

    /**
     * Writes appId, then the string parameter map.
     */
    public static class MIESetRtmpPublishExtraParam extends Marshallable {
        private int appId;
        private Map<String, String> param;

        public final int evtType = MediaInvokeEventType.MIET_RTMP_PUBLISH_EXTRA_PARAM;

        public MIESetRtmpPublishExtraParam(int appId, Map<String, String> param)
        {
            this.appId = appId;
            this.param = param;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(appId);
            pushMap(param, String.class);
            return super.marshall();
        }
    }

    /**
     * Writes the start flag, then the multi-client flag, then the string map.
     */
    public static class MIEInvokeRtmpServer extends Marshallable {
        private boolean bStart;
        private boolean bMultiClient;
        private Map<String, String> extraParam;

        public final int evtType = MediaInvokeEventType.MIET_INVOKE_RTMP_SERVER;

        public MIEInvokeRtmpServer(boolean bStart, boolean bMultiClient, Map<String, String> extraParam)
        {
            this.bStart = bStart;
            this.bMultiClient = bMultiClient;
            this.extraParam = extraParam;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushBool(bStart);
            pushBool(bMultiClient);
            pushMap(extraParam, String.class);
            return super.marshall();
        }
    }

    /**
     * Writes streamId with pushInt64, then operation as an int, then the string map.
     */
    public static class MIEOperateRtmpClient extends Marshallable {
        private long streamId;
        private int operation;
        private Map<String, String> extraParam;

        public final int evtType = MediaInvokeEventType.MIET_OPERATE_RTMP_CLIENT;

        public MIEOperateRtmpClient(long streamId, int operation, Map<String, String> extraParam)
        {
            this.streamId = streamId;
            this.operation = operation;
            this.extraParam = extraParam;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt64(streamId);
            pushInt(operation);
            pushMap(extraParam, String.class);
            return super.marshall();
        }
    }
    
    /**
     * The three ints come before the audio bytes, which are written last via pushBytes32, even
     * though data is the first constructor argument.
     */
    public static class MIEPushOuterAudioData extends Marshallable
    {
        private byte[] data;
        private int mixType;
        private int sampleRate;
        private int channel;
        
        public final int evtType = MediaInvokeEventType.MIET_PUSH_OUTER_AUDIO_DATA;
        
        public MIEPushOuterAudioData(byte[] data,int mixType,int sampleRate,int channel)
        {
            this.data = data;
            this.mixType = mixType;
            this.sampleRate = sampleRate;
            this.channel = channel;

        }
        
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(mixType);
            pushInt(sampleRate);
            pushInt(channel);
            pushBytes32(data);
            return super.marshall();
        }
    }
    
    /**
     * Frame type, encode type, pts and dts are ints, followed by the frame bytes via pushBytes32.
     */
    public static class MIEPushEncodedVideoData extends Marshallable {
        private int iFrameType;
        private int iEncodeType;
        private int iPts;
        private int iDts;
        private byte[] iData;

        public final int evtType = MediaInvokeEventType.MIET_PUSH_ENCODED_VIDEO_DATA;

        public MIEPushEncodedVideoData(int iFrameType, int iEncodeType, int iPts, int iDts, byte[] iData)
        {
            this.iFrameType = iFrameType;
            this.iEncodeType = iEncodeType;
            this.iPts = iPts;
            this.iDts = iDts;
            this.iData = iData;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(iFrameType);
            pushInt(iEncodeType);
            pushInt(iPts);
            pushInt(iDts);
            pushBytes32(iData);
            return super.marshall();
        }
    }

    /**
     * Writes the codec id and timestamp as ints, then the encoded bytes.
     */
    public static class MIEPushEncodedAudioData extends Marshallable {
        private int iRawCodecId;
        private int ts;
        private byte[] data;

        public final int evtType = MediaInvokeEventType.MIET_PUSH_ENCODED_AUDIO_DATA;

        public MIEPushEncodedAudioData(int iRawCodecId, int ts, byte[] data)
        {
            this.iRawCodecId = iRawCodecId;
            this.ts = ts;
            this.data = data;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(iRawCodecId);
            pushInt(ts);
            pushBytes32(data);
            return super.marshall();
        }
    }
    
    /**
     * Writes the ip bytes via pushBytes32, then the ports via pushShortArray.
     */
    public static class MIESetDefaultAudioProxyAddr extends Marshallable{
        private byte[] ip;
        private short[] ports;
        public final int evtType = MediaInvokeEventType.MIET_SET_DEFAULT_AUDIO_PROXY_ADDR;

        public MIESetDefaultAudioProxyAddr(byte[] ip, short[] ports)
        {
            this.ip = ip;
            this.ports = ports;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushBytes32(ip);
            pushShortArray(ports);
            return super.marshall();
        }
    }
    
    /**
     * Writes channels, then sampleRate.
     */
    public static class MIEStartEncodedAudioLive extends Marshallable {
        private int channels;
        private int sampleRate;

        public final int evtType = MediaInvokeEventType.MIET_START_ENCODED_AUDIO_LIVE;

        public MIEStartEncodedAudioLive(int channels, int sampleRate)
        {
            this.channels = channels;
            this.sampleRate = sampleRate;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(channels);
            pushInt(sampleRate);
            return super.marshall();
        }
    }
    
    /**
     * Has no fields. The payload is the type code alone.
     */
    public static class MIEStopEncodedAudioLive extends Marshallable {

        public final int evtType = MediaInvokeEventType.MIET_STOP_ENCODED_AUDIO_LIVE;

        public MIEStopEncodedAudioLive()
        {
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            return super.marshall();
        }
    }
    
    /**
     * Writes timeStamp, mPathNum and mDenoiseEnable as ints, then the PCM bytes last.
     */
    public static class MIEPushPcmAudioData extends Marshallable {
        private int timeStamp;
        private byte[] data;
        private int mPathNum;
        private int mDenoiseEnable;

        public final int evtType = MediaInvokeEventType.MIET_PUSH_PCM_AUDIO_DATA;

        public MIEPushPcmAudioData(int stamp, int pathNum, byte[] data, int denoise)
        {
            timeStamp = stamp;
            this.data = data;
            mPathNum = pathNum;
            mDenoiseEnable = denoise;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(timeStamp);
            pushInt(mPathNum);
            pushInt(mDenoiseEnable);
            pushBytes32(data);
            return super.marshall();
        }
    }
    
    /**
     * Writes the audio quality level as one int.
     */
    public static class MIEChangeAudioEncodeQuality extends Marshallable {
        private int mAudioQuality;
        
        public final int evtType = MediaInvokeEventType.MIET_CHANGE_AUDIO_ENCODE_QUALITY;

        public MIEChangeAudioEncodeQuality(int nAudioQuality)
        {
            mAudioQuality = nAudioQuality;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(mAudioQuality);
            return super.marshall();
        }
    }
   
    /**
     * Seven ints in constructor order: appid, encodeType, playType, videoWidth, videoHeight,
     * frameRate, bitrate.
     */
    public static class MIEStartEncodedVideoLive extends Marshallable {
        private int appid;
        private int encodeType;
        private int playType;
        private int videoWidth;
        private int videoHeight;
        private int frameRate;
        private int bitrate;

        public final int evtType = MediaInvokeEventType.MIET_START_ENCODED_VIDEO_LIVE;

        public MIEStartEncodedVideoLive(int appid, int encodeType, int playType, int videoWidth, int videoHeight,
                int frameRate, int bitrate)
        {
            this.appid = appid;
            this.encodeType = encodeType;
            this.playType = playType;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.frameRate = frameRate;
            this.bitrate = bitrate;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(appid);
            pushInt(encodeType);
            pushInt(playType);
            pushInt(videoWidth);
            pushInt(videoHeight);
            pushInt(frameRate);
            pushInt(bitrate);
            return super.marshall();
        }
    }
    
    /**
     * Writes only appid after MIET_STOP_ENCODED_VIDEO_LIVE.
     */
    public static class MIEStopEncodedVideoLive extends Marshallable {
        private int appid;

        public final int evtType = MediaInvokeEventType.MIET_STOP_ENCODED_VIDEO_LIVE;

        public MIEStopEncodedVideoLive(int appid)
        {
            this.appid = appid;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(appid);
            return super.marshall();
        }
    }
    
    /**
     * Has no fields. The payload is the MIET_GET_TICK_COUNT code alone.
     */
    public static class MIEGetTickCount extends Marshallable{

        public final int evtType = MediaInvokeEventType.MIET_GET_TICK_COUNT;

        public MIEGetTickCount()
        {}

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            return super.marshall();
        }
    }
    
    /**
     * Has no fields. The payload is the MIET_GET_ACTUALLY_BITRATE code alone.
     */
    public static class MIEGetActuallyBitrate extends Marshallable{

        public final int evtType = MediaInvokeEventType.MIET_GET_ACTUALLY_BITRATE;

        public MIEGetActuallyBitrate()
        {}

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            return super.marshall();
        }
    }
    
    
    /**
     * Has no fields. The payload is the MIET_GET_ACTUALLY_FPS code alone.
     */
    public static class MIEGetActuallyFps extends Marshallable{

        public final int evtType = MediaInvokeEventType.MIET_GET_ACTUALLY_FPS;

        public MIEGetActuallyFps()
        {}

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            return super.marshall();
        }
    }
    
    
    /**
     * Writes the bitrate in kbps as one int.
     */
    public static class MIEPushBitrate extends Marshallable{

        private int mBitRateInKbps;
        public final int evtType = MediaInvokeEventType.MIET_PUSH_BITRATE;

        public MIEPushBitrate(int bitRateInKbps)
        {
            mBitRateInKbps = bitRateInKbps;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(mBitRateInKbps);
            return super.marshall();
        }
    }
    
    /**
     * Field order: appid, uid through pushInt, publishId, flvId, the url via pushBytes, coderate,
     * proxyType.
     */
    public static class MIESetFlvParam extends Marshallable{

        private int appid;
        private long uid;
        private int publishId;
        private int flvId;
        private byte[] url;
        private int coderate;
        private int proxyType;
        public final int evtType = MediaInvokeEventType.MIET_SET_FLV_PARAM;

        public MIESetFlvParam(int appid, long uid, int publishId, int flvId, byte[] url, int coderate, int proxyType)
        {
            this.appid = appid;
            this.uid = uid;
            this.publishId = publishId;
            this.flvId = flvId;
            this.url = url;
            this.coderate = coderate;
            this.proxyType = proxyType;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(appid);
            pushInt(uid);
            pushInt(publishId);
            pushInt(flvId);
            // pushBytes here differs from the pushBytes32 call used for every other byte field in
            // this document, so the url's encoding must match whatever pushBytes produces.
            pushBytes(url);
            pushInt(coderate);
            pushInt(proxyType);
            return super.marshall();
        }
    }
    
    /**
     * Writes app id, bit rate, frame rate, width and height as five ints.
     */
    public static class MIEEncoderUpdateInfo extends Marshallable
    {
        private int mAppId;
        private int mBitRate;
        private int mFrameRate;
        private int mWidth;
        private int mHeight;
        
        public final int evtType = MediaInvokeEventType.MIET_ENCODER_UPDATE_INFO;

        public MIEEncoderUpdateInfo(int appId, int bitRate, int frameRate, int wight, int hight)
        {
            this.mAppId = appId;
            this.mBitRate = bitRate;
            this.mFrameRate = frameRate;
            this.mWidth = wight;
            this.mHeight = hight;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(mAppId);
            pushInt(mBitRate);
            pushInt(mFrameRate);
            pushInt(mWidth);
            pushInt(mHeight);
            return super.marshall();
        }
    }
    
    /**
     * Writes the scene mode as one int.
     */
    public static class MIESetAudioSceneMode extends Marshallable {
        private int mAudioSceneMode;

        public final int evtType = MediaInvokeEventType.MIET_SET_AUDIO_SCENE_MODE;

        public MIESetAudioSceneMode(int audioSceneMode)
        {
            this.mAudioSceneMode = audioSceneMode;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(mAudioSceneMode);
            return super.marshall();
        }
    }
    
    /**
     * Writes the link mic flag as a bool.
     */
    public static class MIEHandleAudioLinkMicSetting extends Marshallable {
        private boolean mIsLinkMic;

        public final int evtType = MediaInvokeEventType.MIET_HANDLE_AUDIO_LINKMIC_SETTING;

        public MIEHandleAudioLinkMicSetting(boolean isLinkMic)
        {
            this.mIsLinkMic = isLinkMic;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushBool(mIsLinkMic);
            return super.marshall();
        }
    }
    
    /**
     * Nine reverb floats preceded by a byte-length word.
     */
    public static class MIESetReverbExParameter extends Marshallable {
        private float mRoomSize;
        private float mPreDelay;
        private float mReverberance;
        private float mHfDamping;
        private float mToneLow;
        private float mToneHigh;
        private float mWetGain;
        private float mDryGain;
        private float mStereoWidth;

        public final int evtType = MediaInvokeEventType.MIET_SET_REVERBEX_PARA;

        public MIESetReverbExParameter(float fRoomSize, float fPreDelay, float fReverberance,
                float fHfDamping, float fToneLow, float fToneHigh, float fWetGain, float fDryGain, float fStereoWidth)
        {
            this.mRoomSize = fRoomSize;
            this.mPreDelay = fPreDelay;
            this.mReverberance = fReverberance;
            this.mHfDamping = fHfDamping;
            this.mToneLow = fToneLow;
            this.mToneHigh = fToneHigh;
            this.mWetGain = fWetGain;
            this.mDryGain = fDryGain;
            this.mStereoWidth = fStereoWidth;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            // 9*4 = 36 equals nine Java floats of four bytes each. If the number of pushFloat
            // calls below changes, this word must change with it.
            pushInt(9*4);
            pushFloat(mRoomSize);
            pushFloat(mPreDelay);
            pushFloat(mReverberance);
            pushFloat(mHfDamping);
            pushFloat(mToneLow);
            pushFloat(mToneHigh);
            pushFloat(mWetGain);
            pushFloat(mDryGain);
            pushFloat(mStereoWidth);
            return super.marshall();
        }
    }
    
    /**
     * Seven positional floats preceded by a byte-length word.
     */
    public static class MIESetReverbParameter extends Marshallable {
        private float mfparam1;
        private float mfparam2;
        private float mfparam3;
        private float mfparam4;
        private float mfparam5;
        private float mfparam6;
        private float mfparam7;

        public final int evtType = MediaInvokeEventType.MIET_SET_REVERB_PARA;

        public MIESetReverbParameter(float param1, float param2, float param3,
                float param4, float param5, float param6, float param7)
        {
            this.mfparam1 = param1;
            this.mfparam2 = param2;
            this.mfparam3 = param3;
            this.mfparam4 = param4;
            this.mfparam5 = param5;
            this.mfparam6 = param6;
            this.mfparam7 = param7;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            // 7*4 = 28 matches the seven pushFloat calls that follow, so the word and the float
            // count must change together.
            pushInt(7*4);
            pushFloat(mfparam1);
            pushFloat(mfparam2);
            pushFloat(mfparam3);
            pushFloat(mfparam4);
            pushFloat(mfparam5);
            pushFloat(mfparam6);
            pushFloat(mfparam7);
            return super.marshall();
        }
    }
    
    /**
     * Keeps the flag as a boxed Boolean and the two strings, which are written with pushString16
     * after it.
     */
    public static class MIESetPublishRtmpParam extends Marshallable {
        private Boolean mOpenRtmp;
        private String mUrl;
        private String mPlayPath;

        public final int evtType = MediaInvokeEventType.MIET_SET_PUBLISH_RTMP_PARAM;

        public MIESetPublishRtmpParam(Boolean openRtmp, String url, String playPath)
        {
            this.mOpenRtmp = openRtmp;
            this.mUrl = url;
            this.mPlayPath = playPath;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushBool(mOpenRtmp);
            pushString16(mUrl);
            pushString16(mPlayPath);
            
            return super.marshall();
        }
    }
    
    /**
     * Writes the definition level, then the max bitrate, as ints.
     */
    public static class MIEGetPublishInitialBitRate extends Marshallable {
        private int mDefinitionLevel;
        private int mMaxBitRate;

        public final int evtType = MediaInvokeEventType.MIET_GET_PUBLISH_INITIAL_BITRATE;

        public MIEGetPublishInitialBitRate(int level, int maxBitRate)
        {
            this.mDefinitionLevel = level;
            this.mMaxBitRate = maxBitRate;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(mDefinitionLevel);
            pushInt(mMaxBitRate);
            return super.marshall();
        }
    }
}
