/*
 * Turns media events, each a numeric id with a serialized payload, into messages for a MediaVideo
 * sink. onData switches on the id and calls a private handler. Most handlers unmarshall the bytes
 * into a MediaMessage type, copy its fields into a MediaProtocol object and pass it to
 * sink.notifyMessage under a separate numeric message code. Some handlers instead, or also, build
 * OutletProtocol2/3 requests and send them through the sink's app host, its channel module or its
 * service module. The sink is the only state, and onData and onEnd only log and return when it is
 * null.
 */
package com.norletix.video;

import com.duowan.mobile.utils.CameraLog;
import com.bratevik.outlet.OutletProtocol2;
import com.bratevik.outlet.OutletProtocol3;

import java.util.Map;

/**
 * Implements EncodedDataListener so the media layer can push events through onData and report the
 * end of the stream through onEnd; the sink is assigned only in the constructor.
 */
public class MediaEventDispatcher implements EncodedDataListener {
	private static final int CODE_IDLE = 0;
	private static final int CODE_BUSY = 1;
	private static final int CODE_READY = 2;
	private static final int CODE_ERROR = 3;
	private static final int CODE_STOPPED = 4;

	/**
	 * Target of every notifyMessage call and source of the app host used for outgoing requests;
	 * when null, onData and onEnd do nothing but log.
	 */
	private MediaVideo sink = null;

	/**
	 * Stores the sink as given; a null sink is accepted here and only noticed when an event or the
	 * end call arrives.
	 */
	public MediaEventDispatcher(MediaVideo sink) {
		this.sink = sink;
	}

	// dispatches a media SDK event, identified by its numeric id, to its handler
	@Override
	public void onData(int mediaEvent, byte[] data) {
		// Checked once here so that every handler below, including the onStat helpers reached
		// through onMediaStat, can dereference sink without its own check; the event is logged
		// with its id and dropped.
		if (sink == null) {
			CameraLog.debug(this,
					"[callBack] bug in func onMediaEvent %d", mediaEvent);
			return;
		}

		// Event ids are not contiguous: gaps such as 120 to 126, 131, 133 and 135 to 139 fall to
		// the default branch. Each handler gets the raw payload and picks its own message type to
		// unmarshall. The event id and the code posted to the sink differ, so for example id 115
		// goes to onVideoCodeRateChanged, which posts code 107.
		switch (mediaEvent) {
		case 100:
			onVideoMetaData(data);
			break;
		case 101:
			onNoVideo(data);
			break;
		case 102:
			onViewRect(data);
			break;
		case 103:
			onPlayStats(data);
			break;
		case 104:
			onAudioLinkStatus(data);
			break;
		case 105:
			onAudioStreamStarted(data);
			break;
		case 106:
			onAudioStreamStopped(data);
			break;
		case 107:
			onAudioStatus(data);
			break;
		case 108:
			onVideoLinkStatus(data);
			break;
		case 109:
			onVideoStreamArrived(data);
			break;
		case 110:
			onVideoStreamClosed(data);
			break;
		case 111:
			onVideoDlLossRate(data);
			break;
		case 112:
			onVideoLiveNotify(data);
			break;
		case 113:
			onMediaToSignal(data);
			break;
		case 114:
			onVideoCodeRateLevels(data);
			break;
		case 115:
			onVideoCodeRateChanged(data);
			break;
		case 116:
			onAudioState(data);
			break;
		case 117:
			onVideoRenderStatus(data);
			break;
		case 118:
			onVideoStreamStarted(data);
			break;
		case 119:
			onVideoCodeRateLevelSuggest(data);
			break;
		case 127:
			onMediaSdkReady(data);
			break;
		case 128:
			onVideoPublishStatus(data);
			break;
		case 129:
			onLossRateReport(data);
			break;
		case 130:
			onVideoDecoderInfo(data);
			break;
		case 132:
			onAudioPlayState(data);
			break;
		case 134:
			onAudioSpeakerStopMic(data);
			break;
		case 140:
			onFlvHttpStatus(data);
			break;
		case 143:
			onAnchorBroadcastData(data);
			break;
		case 144:
			onPreSecVideoP2PStat(data);
			break;
		case 145:
			// Capture errors are the only event that onData itself logs at info level, before the
			// handler posts code 208.
			CameraLog.info(this, "ChannelSessionCallbackImp: capture error occur");
			onCaptureError(data);
			break;
		case 148:
			onSignalBroadcast(data);
			break;
		case 149:
			onVideoServerRecordRes(data);
			break;
		case 150:
			onDynamicBitRate(data);
			break;
		case 152:
			onMediaSignalPing(data);
			break;
		case 153:
			onMediaStat(data);
			break;
		case 154:
			onDecodingVideoSizeChanged(data);
			break;
		case 155:
			onVolumeReport(data);
			break;
		case 156:
			onRtmpStreamRes(data);
			break;
		case 157:
			onBroadCastGroup(data);
			break;
		case 158:
			onStreamConfig(data);
			break;
		case 159:
			onFrameIndex(data);
			break;
		case 160:
			onVolumeNotify(data);
			break;
		case 161:
			onAudioDiagnoseRes(data);
			break;
		case 162:
			onRtmpPublishStatus(data);
			break;
		case 163:
			onNotifyForwardStatus(data);
			break;
		case 164:
			onRequestIFrame(data);
			break;
		case 165:
			onLowDelayEncodeMode(data);
			break;
		case 180:
			onHeartRate(data);
			break;
		case 181:
			onStartNotify(data);
			break;
		case 185:
			onRtmpServerStatus(data);
			break;
		case 186:
			onRtmpClientStatus(data);
			break;
		case 187:
			onRtmpMetaData(data);
			break;
		case 188:
			onStreamConfigResp(data);
			break;
		case 190:
			onRtmpPublishInfo(data);
			break;
		// Unknown ids are logged and ignored; no message reaches the sink.
		default:
			CameraLog.debug(this, "[callBack] bug! no handler for mediaevent %d", mediaEvent);
			break;
		}
	}

	/**
	 * Posts code 301 as an ActiveRange: sid goes to startTime, subsid to endTime and state is
	 * copied; whoever reads code 301 must use this mapping, not the field names.
	 */
	private void onMediaSdkReady(byte[] data) {
		MediaMessage.SubStateNotify notify = new MediaMessage.SubStateNotify();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onMediaSdkReadyEvent %s", notify.toString());
		MediaProtocol.ActiveRange ar = new MediaProtocol.ActiveRange();
		ar.startTime = notify.sid;
		ar.endTime = notify.subsid;
		ar.state = notify.state;
		sink.notifyMessage(301, ar);
	}

	/**
	 * Posts code 108 as a ByteSpan, so a notify with streamId 7, bitRate 800 and frameRate 25
	 * arrives as startOffset 7, length 800 and flags 25.
	 */
	private void onVideoMetaData(byte[] data) {
		MediaMessage.StreamRate notify = new MediaMessage.StreamRate();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onVideoMetaData %s", notify.toString());
		MediaProtocol.ByteSpan bs = new MediaProtocol.ByteSpan();
		bs.startOffset = notify.streamId;
		bs.length = notify.bitRate;
		bs.flags = notify.frameRate;
		sink.notifyMessage(108, bs);
	}

	/**
	 * Posts code 109 with streamId carried in timeoutMs and the reason in retries.
	 */
	private void onNoVideo(byte[] data) {
		MediaMessage.StreamReason notify = new MediaMessage.StreamReason();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onNoVideoEvent %s", notify.toString());
		MediaProtocol.RetryPolicy rp = new MediaProtocol.RetryPolicy();
		rp.timeoutMs = notify.streamId;
		rp.retries = notify.reason;
		sink.notifyMessage(109, rp);
	}

	/**
	 * Posts code 110 without logging; the six quality fields are copied in order into startMs,
	 * width, height, x, y and zOrder.
	 */
	private void onViewRect(byte[] data) {
		MediaMessage.StreamQuality notify = new MediaMessage.StreamQuality();
		notify.unmarshall(data);
		MediaProtocol.ViewRect vr = new MediaProtocol.ViewRect();
		vr.startMs = notify.streamId;
		vr.width = notify.bitRate;
		vr.height = notify.frameRate;
		vr.x = notify.decodeRate;
		vr.y = notify.width;
		vr.zOrder = notify.height;
		sink.notifyMessage(110, vr);
	}

	/**
	 * Posts code 111 without logging; play, loss and discard counts land in pageSize, pageIndex
	 * and pageTotal respectively.
	 */
	private void onPlayStats(byte[] data) {
		MediaMessage.PlayStats notify = new MediaMessage.PlayStats();
		notify.unmarshall(data);
		MediaProtocol.PageCursor pc = new MediaProtocol.PageCursor();
		pc.position = notify.streamId;
		pc.rowCount = notify.bitRate;
		pc.columnCount = notify.frameRate;
		pc.pageSize = notify.playCnt;
		pc.pageIndex = notify.lossCnt;
		pc.pageTotal = notify.discardCnt;
		sink.notifyMessage(111, pc);
	}

	/**
	 * Posts code 201 with the login state in rows and the address in columns and spacing.
	 */
	private void onAudioLinkStatus(byte[] data) {
		MediaMessage.LoginResult notify = new MediaMessage.LoginResult();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onAudioLinkStatus %s", notify.toString());
		MediaProtocol.Layout2 s = new MediaProtocol.Layout2();
		// Only STATE_0 to STATE_2 set rows, to 0, 1 or 2; any other logined value leaves rows
		// unassigned and the message is still posted.
		if (notify.logined == MediaMessage.STATE_0) {
			s.rows = 0;
		} else if (notify.logined == MediaMessage.STATE_1) {
			s.rows = 1;
		} else if (notify.logined == MediaMessage.STATE_2) {
			s.rows = 2;
		}
		s.columns = notify.ip;
		s.spacing = notify.port;
		sink.notifyMessage(201, s);
	}

	/**
	 * Posts code 209 with uid, subsid, speakerId, the three frame counts and duration copied in
	 * that order into the seven MediaTimes fields.
	 */
	private void onAudioPlayState(byte[] data) {
		MediaMessage.SpeakerFrameStats notify = new MediaMessage.SpeakerFrameStats();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onAudioPlayStateNotify %s", notify.toString());
		MediaProtocol.MediaTimes mt = new MediaProtocol.MediaTimes();
		mt.startUs = notify.uid;
		mt.endUs = notify.subsid;
		mt.durationUs = notify.speakerId;
		mt.trackCount = notify.playFrameCnt;
		mt.sampleCount = notify.lossFrameCnt;
		mt.seekCount = notify.discardFrameCnt;
		mt.errorCount = notify.duration;
		sink.notifyMessage(209, mt);
	}

	/**
	 * Started and stopped audio streams share code 202; the second VersionedId argument tells them
	 * apart, 1 here and 2 in onAudioStreamStopped.
	 */
	private void onAudioStreamStarted(byte[] data) {
		MediaMessage.UidNotify notify = new MediaMessage.UidNotify();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onAudioStreamStarted %s", notify.toString());
		MediaProtocol.VersionedId vi = new MediaProtocol.VersionedId(notify.uid, 1);
		sink.notifyMessage(202, vi);
	}
	
	/**
	 * Reads a UidReport rather than the UidNotify used when a stream starts, but posts the same
	 * code 202, with 2 as the second argument.
	 */
	private void onAudioStreamStopped(byte[] data) {
		MediaMessage.UidReport notify = new MediaMessage.UidReport();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onAudioStreamStopped %s", notify.toString());
		MediaProtocol.VersionedId vi = new MediaProtocol.VersionedId(notify.uid, 2);
		sink.notifyMessage(202, vi);
	}

	/**
	 * Posts code 207 with uid first and sid second in the LongPair.
	 */
	private void onAudioSpeakerStopMic(byte[] data) {
		MediaMessage.UidSid notify = new MediaMessage.UidSid();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onAudioSpeakerStopMic %s", notify.toString());
		MediaProtocol.LongPair lp = new MediaProtocol.LongPair(notify.uid, notify.sid);
		sink.notifyMessage(207, lp);
	}

	/**
	 * Posts code 204 without logging, with uid and volume in the OffsetCount.
	 */
	private void onAudioStatus(byte[] data) {
		MediaMessage.UserVolume notify = new MediaMessage.UserVolume();
		notify.unmarshall(data);
		MediaProtocol.OffsetCount oc = new MediaProtocol.OffsetCount(notify.uid, notify.volume);
		sink.notifyMessage(204, oc);
	}

	/**
	 * Posts code 101 with the login state and connection details packed into an AudioFrame.
	 */
	private void onVideoLinkStatus(byte[] data) {
		MediaMessage.LoginInfo notify = new MediaMessage.LoginInfo();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onVideoLinkStatus %s", notify.toString());
		MediaProtocol.AudioFrame af = new MediaProtocol.AudioFrame();
		// Only logined STATE_0 to STATE_3 set sampleRate (0 to 3); any other value leaves it unset and 101 is still sent.
		if (notify.logined == MediaMessage.STATE_0) {
			af.sampleRate = 0;
		} else if (notify.logined == MediaMessage.STATE_1) {
			af.sampleRate = 1;
		} else if (notify.logined == MediaMessage.STATE_2) {
			af.sampleRate = 2;
		} else if (notify.logined == MediaMessage.STATE_3) {
			af.sampleRate = 3;
		}
		// These four copies happen whatever the login state is.
		af.frameNumber = notify.appId;
		af.channelCount = notify.ip;
		af.flags = notify.port;
		af.offset = notify.channelId;
		sink.notifyMessage(101, af);
	}

	/**
	 * Three handlers post code 102 with a RingBuffer and tell the cases apart by used: 1 on
	 * arrival here, 2 on start and 3 on close. Only this arrival case fills capacity and
	 * typeCounts; the other two set just readPos, writePos and used.
	 */
	private void onVideoStreamArrived(byte[] data) {
		MediaMessage.PublishMetaInfo notify = new MediaMessage.PublishMetaInfo();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onVideoStreamArrived %s", notify.toString());
		MediaProtocol.RingBuffer rb = new MediaProtocol.RingBuffer();
		rb.capacity = notify.publishId;
		rb.used = 1;
		rb.readPos = notify.userGroupId;
		rb.writePos = notify.streamId;
		rb.typeCounts = notify.metaDatas;
		sink.notifyMessage(102, rb);
	}

	/**
	 * Posts code 118 with userGroupId, streamId and type in windowStart, windowEnd and
	 * windowCount.
	 */
	private void onVideoDecoderInfo(byte[] data) {
		MediaMessage.TypedStream notify = new MediaMessage.TypedStream();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onVideoDecoderInfo %s", notify.toString());
		MediaProtocol.RateWindow rw = new MediaProtocol.RateWindow();
		rw.windowStart = notify.userGroupId; 
		rw.windowEnd = notify.streamId;
		rw.windowCount = notify.type;
		sink.notifyMessage(118, rw);
	}

	/**
	 * Posts code 125, carrying group, stream and the new width and height in the four NetCounters
	 * fields.
	 */
	private void onDecodingVideoSizeChanged(byte[] data) {
		MediaMessage.VideoSize notify = new MediaMessage.VideoSize();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onDecodingVideoSizeChanged %s", notify.toString());
		MediaProtocol.NetCounters counters = new MediaProtocol.NetCounters();
		counters.bytesSent = notify.userGroupId;
		counters.bytesReceived = notify.streamId;
		counters.packetsSent = notify.width;
		counters.packetsReceived = notify.height;
		sink.notifyMessage(125, counters);
	}

	/**
	 * Close case of code 102, with used set to 3; capacity and typeCounts are not assigned.
	 */
	private void onVideoStreamClosed(byte[] data) {
		MediaMessage.UserGroupStream notify = new MediaMessage.UserGroupStream();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onVideoStreamClosed %s", notify.toString());
		MediaProtocol.RingBuffer rb = new MediaProtocol.RingBuffer();
		rb.readPos = notify.userGroupId;
		rb.writePos = notify.streamId;
		rb.used = 3;
		sink.notifyMessage(102, rb);
	}

	/**
	 * Posts code 104 with appId, uid and the loss rate as a fraction.
	 */
	private void onVideoDlLossRate(byte[] data) {
		MediaMessage.UserLossInfo notify = new MediaMessage.UserLossInfo();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onVideoDLLossRate %s", notify.toString());
		// plr is divided by 10000.0 as a double and then narrowed to float, so plr 250 becomes
		// 0.025f.
		float rate = (float)(notify.plr / 10000.0);
		MediaProtocol.ScoredEvent se = new MediaProtocol.ScoredEvent(notify.appId, notify.uid, rate);
		sink.notifyMessage(104, se);
	}

	/**
	 * Posts code 105 first and only then sends the channel attribute request, so the sink is
	 * notified even if sending the request fails.
	 */
	private void onVideoLiveNotify(byte[] data) {
		MediaMessage.SubVideoInfo notify = new MediaMessage.SubVideoInfo();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onVideoLiveNotify %s", notify.toString());
		MediaProtocol.PacketInfo pi = new MediaProtocol.PacketInfo(notify.appId, notify.subSid, notify.hasVideo);
		sink.notifyMessage(105, pi);

		// update the channel attribute
		long superUid = sink.getAppHost().getChannelModule().getUid();
		OutletProtocol3.ChannelAttrPacket ap = new OutletProtocol3.ChannelAttrPacket(superUid, notify.subSid);
		// Property key 0 carries hasVideo; onVideoStreamStarted uses key 1 with the value 1.
		ap.props.put(0, notify.hasVideo);
		sink.getAppHost().getChannelModule().sendRequest(ap);
	}

	/**
	 * Routes an opaque module message by module number. Modules 0, 1, 2 and 4 become
	 * ConfigRequests to the service module named videoAlloc, mediaAlloc, stats and
	 * mobVideoStatics. Module 3 becomes a ChannelNamePacket named mediaData, sent to the channel
	 * module and tagged with its uid. Any other module value is logged by the line above and goes
	 * nowhere, and the sink receives no message in any case.
	 */
	private void onMediaToSignal(byte[] data) {
		MediaMessage.ModuleMsg notify = new MediaMessage.ModuleMsg();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onMediaToSignal %s", notify.toString());

		// route the data to the appropriate component.
		long superUid = sink.getAppHost().getChannelModule().getUid();
		if (0 == notify.module) {
			OutletProtocol2.ConfigRequest cr = new OutletProtocol2.ConfigRequest("videoAlloc", true, notify.msgId, notify.data);
			sink.getAppHost().getServiceModule().sendRequest(cr);
		}
		else if (1 == notify.module) {
			OutletProtocol2.ConfigRequest cr = new OutletProtocol2.ConfigRequest("mediaAlloc", true, notify.msgId, notify.data);
			sink.getAppHost().getServiceModule().sendRequest(cr);
		}
		else if (3 == notify.module) {
			// This is the only branch that uses superUid and the only one that goes to the channel
			// module.
			OutletProtocol3.ChannelNamePacket np = new OutletProtocol3.ChannelNamePacket(superUid, "mediaData", true,
					notify.msgId, notify.data);
			sink.getAppHost().getChannelModule().sendRequest(np);
		}
		else if (2 == notify.module) {
			OutletProtocol2.ConfigRequest cr = new OutletProtocol2.ConfigRequest("stats", true, notify.msgId, notify.data);
			sink.getAppHost().getServiceModule().sendRequest(cr);
		}
		else if (4 == notify.module) {
			OutletProtocol2.ConfigRequest cr = new OutletProtocol2.ConfigRequest("mobVideoStatics", true, notify.msgId, notify.data);
			sink.getAppHost().getServiceModule().sendRequest(cr);
		}
	}

	/**
	 * Posts code 106 with appId and the code rate map as received.
	 */
	private void onVideoCodeRateLevels(byte[] data) {
		MediaMessage.CodeRateMap notify = new MediaMessage.CodeRateMap();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onVideoCodeRateLevels %s", notify.toString());
		MediaProtocol.IndexedMap lm = new MediaProtocol.IndexedMap(notify.appId, notify.codeRateMap);
		sink.notifyMessage(106, lm);
	}

	/**
	 * Posts code 107 with appId, the new code rate and the result.
	 */
	private void onVideoCodeRateChanged(byte[] data) {
		MediaMessage.CodeRateResult notify = new MediaMessage.CodeRateResult();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onVideoCodeRateChanged %s", notify.toString());
		MediaProtocol.Color2 um = new MediaProtocol.Color2(notify.appId, notify.codeRate, notify.result);
		sink.notifyMessage(107, um);
	}

	/**
	 * Posts code 205 with sid, subSid and state in that order.
	 */
	private void onAudioState(byte[] data) {
		MediaMessage.SubStateReport notify = new MediaMessage.SubStateReport();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onAudioState %s", notify.toString());
		MediaProtocol.TimeRange tr = new MediaProtocol.TimeRange(notify.sid, notify.subSid, notify.state);
		sink.notifyMessage(205, tr);
	}

	private void onVideoRenderStatus(byte[] data) {
		MediaMessage.StateReport notify = new MediaMessage.StateReport();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onVideoRenderStatus %s", notify.toString());
		// Any non-zero state becomes 1, so states 1 and 5 both post Priority(1) under code 103 and
		// only 0 stays 0.
		int renderState = notify.state != 0 ? 1
				: 0;
		MediaProtocol.Priority sh = new MediaProtocol.Priority(renderState);
		sink.notifyMessage(103, sh);
	}

	/**
	 * Start case of code 102, with used set to 2; readPos takes groupId, while arrival and close
	 * use userGroupId.
	 */
	private void onVideoStreamStarted(byte[] data) {
		MediaMessage.GroupStream notify = new MediaMessage.GroupStream();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onVideoStreamStarted %s", notify.toString());
		MediaProtocol.RingBuffer rb = new MediaProtocol.RingBuffer();
		rb.readPos = notify.groupId;
		rb.writePos = notify.streamId;
		rb.used = 2;
		sink.notifyMessage(102, rb);
		
		// After the sink is notified, the channel module's own uid and sid are used to set
		// attribute key 1 to the value 1.
		long superUid = sink.getAppHost().getChannelModule().getUid();
		long superSid = sink.getAppHost().getChannelModule().getSid();
		OutletProtocol3.ChannelAttrPacket ap = new OutletProtocol3.ChannelAttrPacket(superUid, superSid);
		ap.props.put(1, 1);
		sink.getAppHost().getChannelModule().sendRequest(ap);
	}

	/**
	 * Posts code 112 with recvNum, recvRange, rtt, result and level passed positionally to
	 * CropRegion.
	 */
	private void onVideoCodeRateLevelSuggest(byte[] data) {
		MediaMessage.StreamStats notify = new MediaMessage.StreamStats();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onVideoCodeRateLevelSuggest %s", notify.toString());
		MediaProtocol.CropRegion fss = new MediaProtocol.CropRegion(notify.recvNum, notify.recvRange, 
				notify.rtt, notify.result, notify.level);
		sink.notifyMessage(112, fss);
	}

	/**
	 * Posts code 113 with the publish status as its only value.
	 */
	private void onVideoPublishStatus(byte[] data) {
		MediaMessage.StatusReport notify = new MediaMessage.StatusReport();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onVideoPublishStatus %s", notify.toString());
		MediaProtocol.ModeFlag bf = new MediaProtocol.ModeFlag(notify.status);
		sink.notifyMessage(113, bf);
	}

	/**
	 * Posts code 114 without logging, with lossRate first and rtt second.
	 */
	private void onLossRateReport(byte[] data) {
		MediaMessage.LossRateReport notify = new MediaMessage.LossRateReport();
		notify.unmarshall(data);
		MediaProtocol.GridSize gs = new MediaProtocol.GridSize(notify.lossRate, notify.rtt);
		sink.notifyMessage(114, gs);
	}

	/**
	 * Posts code 116 with uid, both extra values and the status, in that order.
	 */
	private void onFlvHttpStatus(byte[] data) {
		MediaMessage.UserStatus notify = new MediaMessage.UserStatus();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onFlvHttpStatus %s", notify.toString());
		MediaProtocol.SampleInfo2 hh = new MediaProtocol.SampleInfo2(notify.uid, notify.extra1, notify.extra2, notify.status);
		sink.notifyMessage(116, hh);
	}

	/**
	 * Posts code 115 with uid, userGroupId and streamId in the three byte fields and the notify's
	 * two maps in codecs and labels.
	 */
	private void onAnchorBroadcastData(byte[] data) {
		MediaMessage.UserStreamInfo notify = new MediaMessage.UserStreamInfo();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onAnchorBroadcastData %s", notify.toString());
		MediaProtocol.StreamStats mri = new MediaProtocol.StreamStats();
		mri.bytesIn = notify.uid;
		mri.bytesOut = notify.userGroupId;
		mri.bytesDropped = notify.streamId;
		mri.codecs = notify.statMap;
		mri.labels = notify.stringMap;
		sink.notifyMessage(115, mri);
	}

	/**
	 * Posts code 117 with appId in channelCount and the config map in channelGains; onStreamConfig
	 * fills the same type with per-channel values.
	 */
	private void onPreSecVideoP2PStat(byte[] data) {
		MediaMessage.AppConfig notify = new MediaMessage.AppConfig();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onPreSecVideoP2PStat %s", notify.toString());
		MediaProtocol.ChannelMap cm = new MediaProtocol.ChannelMap();
		cm.channelCount = notify.appId;  
		cm.channelGains = notify.configMap;
		sink.notifyMessage(117, cm);
	}

	/**
	 * Posts code 213 with only the diagnose map.
	 */
	private void onAudioDiagnoseRes(byte[] data) {
		MediaMessage.DiagnoseResult notify = new MediaMessage.DiagnoseResult();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onAudioDiagnoseRes %s", notify.toString());
		MediaProtocol.ByteCountMap bcm = new MediaProtocol.ByteCountMap();
		bcm.byteCounts = notify.diagnoseMap;
		sink.notifyMessage(213, bcm);
	}

	/**
	 * End of the event stream: after the same null-sink guard as onData, a new Sentinel is posted
	 * under code 206.
	 */
	@Override
	public void onEnd() {
		if (sink == null) {
			CameraLog.info(this, "[callBack] bug in func onPlayFinished");
			return;
		}
		CameraLog.info(this, "[callBack] onPlayFinished ");
		// send out the sentinel object
		MediaProtocol.Sentinel sentinel = new MediaProtocol.Sentinel();
		sink.notifyMessage(206, sentinel);
	}

	/**
	 * Posts code 208 with uid and errorType; the info log for this event is written in onData.
	 */
	private void onCaptureError(byte[] data) {
		MediaMessage.ErrorReport notify = new MediaMessage.ErrorReport();
		notify.unmarshall(data);
		MediaProtocol.Sample se = new MediaProtocol.Sample(notify.uid, notify.errorType);
		sink.notifyMessage(208, se);
	}

	/**
	 * Posts code 212 with only a volume, while onVolumeReport posts a per-uid volume under 222.
	 */
	private void onVolumeNotify(byte[] data) {
		MediaMessage.VolumeNotify notify = new MediaMessage.VolumeNotify();
		notify.unmarshall(data);
		MediaProtocol.Wrapper sw = new MediaProtocol.Wrapper(notify.volume);
		sink.notifyMessage(212, sw);
	}

	/**
	 * Posts code 222 pairing uid with its volume, without logging.
	 */
	private void onVolumeReport(byte[] data) {
		MediaMessage.VolumeReport notify = new MediaMessage.VolumeReport();
		notify.unmarshall(data);
		MediaProtocol.Timestamped ts = new MediaProtocol.Timestamped(notify.uid, notify.volume);
		sink.notifyMessage(222, ts);
	}

	/**
	 * Posts code 220 with bpm first and power second.
	 */
	private void onHeartRate(byte[] data) {
		MediaMessage.HeartRateReport notify = new MediaMessage.HeartRateReport();
		notify.unmarshall(data);
		MediaProtocol.IntPair ip = new MediaProtocol.IntPair(notify.bpm, notify.power);
		sink.notifyMessage(220, ip);
	}

	/**
	 * The payload is still unmarshalled, but none of its fields are read; the Tag2 posted as code
	 * 221 only signals that the event arrived.
	 */
	private void onStartNotify(byte[] data) {
		new MediaMessage.StartNotify().unmarshall(data);
		MediaProtocol.Tag2 s = new MediaProtocol.Tag2();
		sink.notifyMessage(221, s);
	}

	/**
	 * Posts code 121 with appId, businessId and programId in version, title and author.
	 */
	private void onVideoServerRecordRes(byte[] data) {
		MediaMessage.ProgramInfo notify = new MediaMessage.ProgramInfo();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onVideoServerRecordRes %s", notify.toString());
		MediaProtocol.Metadata m = new MediaProtocol.Metadata();
		m.version = notify.appId;
		m.title = notify.businessId;
		m.author = notify.programId;
		sink.notifyMessage(121, m);
	}

	/**
	 * Relays the payload to the signal channel instead of the sink. It builds a ChannelFlagPacket
	 * from the notify's sid, a false flag, an id array and the data, and sends it through the app
	 * host directly rather than through one of its modules.
	 */
	private void onSignalBroadcast(byte[] data) {
		MediaMessage.MessageRelay notify = new MediaMessage.MessageRelay();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onSignalBroadcast %s", notify.toString());
		// now redirect the message to the signal channel
		long cids[] = new long[1];
		cids[0] = notify.subSid;
		OutletProtocol3.ChannelFlagPacket cp = new OutletProtocol3.ChannelFlagPacket(
				notify.sid, false, cids, notify.data);
		sink.getAppHost().sendRequest(cp);
	}
	
	/**
	 * Posts code 122 with appId, uid and bitrate.
	 */
	private void onDynamicBitRate(byte[] data) {
		MediaMessage.BitrateReport notify = new MediaMessage.BitrateReport();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onDynamicBitRate %s", notify.toString());
		MediaProtocol.Frame f = new MediaProtocol.Frame(notify.appId, notify.uid, notify.bitrate);
		sink.notifyMessage(122, f);
	}
	
	/**
	 * Does not unmarshall: the raw bytes are wrapped together with the current wall-clock time in
	 * milliseconds in a BlobRequest for the service module, and the sink gets no message.
	 */
	private void onMediaSignalPing(byte[] data) {
		long now = System.currentTimeMillis();
		CameraLog.debug(this, "[sigMod] onMediaSignalPing, now %d", now);
		OutletProtocol2.BlobRequest req = new OutletProtocol2.BlobRequest(now, data);
		sink.getAppHost().getServiceModule().sendRequest(req);
	}

	/**
	 * Fans out by statType: 0 goes to onStatSubStreams (code 123), 1 to onStatPlaylist (124), 2 to
	 * onStatSegments (130) and 3 to onStatEntries (131). Any other type is only logged. Each
	 * helper receives the same uid and maps but puts uid in a different field.
	 */
	private void onMediaStat(byte[] data) {
		MediaMessage.StatReport notify = new MediaMessage.StatReport();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onMediaStat %s", notify.toString());
		if (notify.statType == 0) {
			onStatSubStreams(notify.uid, notify.statMap, notify.streamMap);
		}
		else if (notify.statType == 1) {
			onStatPlaylist(notify.uid, notify.statMap, notify.streamMap);
		}
		else if (notify.statType == 2) {
			onStatSegments(notify.uid, notify.statMap, notify.streamMap);
		}
		else if (notify.statType == 3) {
			onStatEntries(notify.uid, notify.statMap, notify.streamMap);
		}
	}
	
	/**
	 * Posts code 306 with the port in channels and the status in sampleRate.
	 */
	private void onRtmpServerStatus(byte[] data) {
		MediaMessage.PortStatus notify = new MediaMessage.PortStatus();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onRtmpServerStatus %s", notify.toString());
		MediaProtocol.AudioFormat af = new MediaProtocol.AudioFormat();
		af.channels = notify.port;
		af.sampleRate = notify.status;
		sink.notifyMessage(306, af);
	}
	
	/**
	 * Posts code 307 with streamId, status and the extra info map.
	 */
	private void onRtmpClientStatus(byte[] data) {
		MediaMessage.StreamStatusNotify notify = new MediaMessage.StreamStatusNotify();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onRtmpClientStatus %s", notify.toString());
		MediaProtocol.BufferStats bs = new MediaProtocol.BufferStats();
		bs.bytesRead = notify.streamId;
		bs.errorCount = notify.status;
		bs.extras = notify.extraInfo;
		sink.notifyMessage(307, bs);
	}
	
	/**
	 * Posts code 308 with streamId in durationMs and the metadata in counters.
	 */
	private void onRtmpMetaData(byte[] data) {
		MediaMessage.StreamMetaNotify notify = new MediaMessage.StreamMetaNotify();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onRtmpMetaData %s", notify.toString());
		MediaProtocol.PlayerStats ps = new MediaProtocol.PlayerStats();
		ps.durationMs = notify.streamId;
		ps.counters = notify.metaData;
		sink.notifyMessage(308, ps);
	}

	/**
	 * Posts code 309 without logging, with the config as the source.
	 */
	private void onStreamConfigResp(byte[] data) {
		MediaMessage.StreamConfigResp notify = new MediaMessage.StreamConfigResp();
		notify.unmarshall(data);
		MediaProtocol.MediaSource ms = new MediaProtocol.MediaSource();
		ms.source = notify.config;
		sink.notifyMessage(309, ms);
	}
	
	/**
	 * Posts code 302 with appId, status and resCode in percent, priority and levels.
	 */
	private void onRtmpStreamRes(byte[] data) {
		MediaMessage.StreamResult notify = new MediaMessage.StreamResult();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onRtmpStreamRes %s", notify.toString());
		MediaProtocol.ProgressInfo progress = new MediaProtocol.ProgressInfo();
		progress.percent = notify.appId;
		progress.priority = notify.status;
		progress.levels = notify.resCode;
		sink.notifyMessage(302, progress);
	}

	/**
	 * Builds code 123 by creating one new PlaylistEntry per streamProfile key, holding that
	 * stream's dataMap, and filing it under the same key, so a profile with keys 10 and 11 yields
	 * two entries. channelLayout is assigned as the same map reference, so later changes to it
	 * show through to the receiver. An empty profile adds no entries, and a null one throws
	 * NullPointerException before anything is posted.
	 */
	private void onStatSubStreams(long anchorId, Map<Integer, Integer> channelLayout,
			Map<Long, MediaMessage.StreamStatMap> streamProfile) {
		MediaProtocol.PlaylistSegment pl = new MediaProtocol.PlaylistSegment();
		pl.position = anchorId;
		pl.offsets = channelLayout;
		for (Map.Entry<Long, MediaMessage.StreamStatMap> entry : streamProfile.entrySet()) {
			MediaProtocol.PlaylistEntry e = new MediaProtocol.PlaylistEntry();
			e.attributes = entry.getValue().dataMap;
			pl.entriesById.put(entry.getKey(), e);
		}
		sink.notifyMessage(123, pl);
	}

	/**
	 * Same loop as onStatSubStreams, but it builds a Playlist for code 124, with the uid in
	 * duration and the entries in entries.
	 */
	private void onStatPlaylist(long duration, Map<Integer, Integer> channelMemberMap,
			Map<Long, MediaMessage.StreamStatMap> streamProfile) {
		MediaProtocol.Playlist pl = new MediaProtocol.Playlist();
		pl.duration = duration;
		pl.itemFlags = channelMemberMap;
		for (Map.Entry<Long, MediaMessage.StreamStatMap> entry : streamProfile.entrySet()) {
			MediaProtocol.PlaylistEntry e = new MediaProtocol.PlaylistEntry();
			e.attributes = entry.getValue().dataMap;
			pl.entries.put(entry.getKey(), e);
		}
		sink.notifyMessage(124, pl);
	}

	/**
	 * Posts code 130 with the id in length and the attribute map, as the same reference, in
	 * indexMap.
	 */
	private void onStatSegments(long channelId, Map<Integer, Integer> channelAttrs,
			Map<Long, MediaMessage.StreamStatMap> streamProfile) {
		MediaProtocol.Segment pl = new MediaProtocol.Segment();
		pl.length = channelId;
		pl.indexMap = channelAttrs;
		sink.notifyMessage(130, pl);
	}

	/**
	 * Posts code 131 with the id in offset and the attribute map, as the same reference, in
	 * chunkSizes.
	 */
	private void onStatEntries(long groupid, Map<Integer, Integer> groupAttrs,
			Map<Long, MediaMessage.StreamStatMap> streamProfile) {
		MediaProtocol.Chunk pl = new MediaProtocol.Chunk();
		pl.offset = groupid;
		pl.chunkSizes = groupAttrs;
		sink.notifyMessage(131, pl);
	}

	/**
	 * Posts code 127 with appId in minValue and isNewBroadCastGroup in maxValue.
	 */
	private void onBroadCastGroup(byte[] data) {
		MediaMessage.BroadcastGroupInfo notify = new MediaMessage.BroadcastGroupInfo();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onNotifyVideoBroadCastGroup %s", notify.toString());
		MediaProtocol.Bounds bg = new MediaProtocol.Bounds();
		bg.minValue = notify.appId;
		bg.maxValue = notify.isNewBroadCastGroup;
		sink.notifyMessage(127, bg);
	}

	/**
	 * Turns a two-level config map into a SessionTable for code 128. Each stream key becomes a
	 * Session2 holding subSid and appId, and each of its channel keys becomes a ChannelMap holding
	 * hasVideo and metaData, keyed as in the source. With two streams of three channels each, the
	 * table holds two sessions and six ChannelMaps.
	 */
	private void onStreamConfig(byte[] data) {
		MediaMessage.StreamConfigMap notify = new MediaMessage.StreamConfigMap();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onNotifyStreamConfig %s", notify.toString());
		MediaProtocol.SessionTable card = new MediaProtocol.SessionTable();
		for (Map.Entry<Long, MediaMessage.SubStreamConfig> entry : notify.streamKeyToConfig.entrySet()) {
			MediaProtocol.Session2 ss = new MediaProtocol.Session2();
			ss.sessionId = entry.getValue().subSid;
			ss.channelCount = entry.getValue().appId;
			for (Map.Entry<Integer, MediaMessage.ChannelConfig> entry1 : entry.getValue().channelConfigs.entrySet()) {
				MediaProtocol.ChannelMap mi = new MediaProtocol.ChannelMap();
				mi.channelCount = entry1.getValue().hasVideo;
				mi.channelGains = entry1.getValue().metaData;
				ss.channels.put(entry1.getKey(), mi);
			}
			card.sessions.put(entry.getKey(), ss);
		}
		sink.notifyMessage(128, card);
	}

	/**
	 * Posts code 129; compared with the arrival case of code 102, streamId and userGroupId land in
	 * firstPts and lastPts.
	 */
	private void onFrameIndex(byte[] data) {
		MediaMessage.PublishInfo notify = new MediaMessage.PublishInfo();
		notify.unmarshall(data);
		MediaProtocol.FrameIndex cv = new MediaProtocol.FrameIndex();
		cv.frameCount = notify.publishId;
		cv.firstPts = notify.streamId;
		cv.lastPts = notify.userGroupId;
		cv.typeCounts = notify.metaDatas;
		sink.notifyMessage(129, cv);
	}

	/**
	 * Posts code 303 with appId in width and status in height.
	 */
	private void onRtmpPublishStatus(byte[] data) {
		MediaMessage.AppStatus notify = new MediaMessage.AppStatus();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onRtmpPublishStatus %s", notify.toString());
		MediaProtocol.ResCodeStatus status = new MediaProtocol.ResCodeStatus();
		status.width = notify.appId;
		status.height = notify.status;
		sink.notifyMessage(303, status);
	}
	
	/**
	 * Posts code 304 with appId, status, publishId and subSid in width, height, rotation and
	 * frameDurationUs.
	 */
	private void onNotifyForwardStatus(byte[] data) {
		MediaMessage.PublishStatus notify = new MediaMessage.PublishStatus();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onNotifyForwardStatus %s", notify.toString());
		MediaProtocol.RenderConfig rc = new MediaProtocol.RenderConfig();
		rc.width = notify.appId;
		rc.height = notify.status;
		rc.rotation = notify.publishId;
		rc.frameDurationUs = notify.subSid;
		sink.notifyMessage(304, rc);
	}
	
	/**
	 * The EmptyMsg is unmarshalled only for the log line; the Marker posted under code 132 carries
	 * no fields from it.
	 */
	private void onRequestIFrame(byte[] data) {
		MediaMessage.EmptyMsg notify = new MediaMessage.EmptyMsg();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onRequestIFrame %s", notify.toString());
		MediaProtocol.Marker rr = new MediaProtocol.Marker();
		sink.notifyMessage(132, rr);
	}
	
	/**
	 * Posts code 133 with the low-delay mode value in offsetMs.
	 */
	private void onLowDelayEncodeMode(byte[] data) {
		MediaMessage.LowDelayMode notify = new MediaMessage.LowDelayMode();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onLowDelayEncodeMode %s", notify.toString());
		MediaProtocol.TimeOffset ce = new MediaProtocol.TimeOffset();
		ce.offsetMs = notify.lowDelayMode;
		sink.notifyMessage(133, ce);
	}
	
	/**
	 * Posts code 305 with the string map in headers.
	 */
	private void onRtmpPublishInfo(byte[] data) {
		MediaMessage.StringMapMsg notify = new MediaMessage.StringMapMsg();
		notify.unmarshall(data);
		CameraLog.debug(this, "[callBack] onRtmpPublishInfo %s", notify.toString());
		MediaProtocol.HeaderTable ht = new MediaProtocol.HeaderTable();
		ht.headers = notify.entries;
		sink.notifyMessage(305, ht);
	}
}
