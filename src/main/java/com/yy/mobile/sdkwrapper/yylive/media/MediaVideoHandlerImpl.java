/*
 * Turns media notifications delivered as android Message objects into typed events on an EventBus.
 * A sender sets msg.what to a numeric code and msg.obj to the matching MediaProtocol payload.
 * handleMessage switches on the code, casts the payload, copies its fields into an event and posts
 * it on mBus. Some codes only log, one posts only when a map flag is set, and codes without a case
 * are dropped. The single mBus instance, fixed at construction, is the only state shared between
 * calls.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.norletix.video.MediaMessage;
import com.norletix.video.MediaProtocol;
import com.yy.mobile.YYHandler;
import com.yy.mobile.EventBus;
import com.yy.mobile.sdkwrapper.yylive.media.event.ForwardStatusEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoSizeEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoSwitchEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.AudioCaptureErrorEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.AudioCaptureVolumeEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.ConnectEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.ReconnectEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.ReconnectStateEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.BitrateEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoCodecEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.FlvHttpEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.FlvPublishEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.IFrameEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.AudioPlayEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.RecordStatusEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.PlayStateEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoRenderEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.PlayAudioStateEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.RequestIFrameEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.PushStreamEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.PullStreamEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.RtmpPublishStatusEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.TranscodeEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.AudioDeviceEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.AudioLevelEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoCaptureEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoEffectEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoEncodedFrameEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoStatusEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.RenderStatsEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoLossEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoPlayEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoSyncEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoFrameRateEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoEncodeSlowEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.StatsMapEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.NetQualityEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoModeEvent;
import com.yy.mobile.util.log.LogFacade;

import java.util.HashMap;
import java.util.Map;

public class MediaVideoHandlerImpl extends YYHandler {

    private static final String TAG = "ImHandler";
    /**
     * Bus that receives every event built in handleMessage. It is final and set once, so all
     * messages handled by one instance go to the same bus.
     */
    private final EventBus mBus;

    /**
     * Both arguments are marked non-null but are not checked here. The looper goes straight to the
     * YYHandler base, and the bus is stored for handleMessage.
     */
    public MediaVideoHandlerImpl(@NonNull Looper looper, @NonNull EventBus bus) {
        super(looper);
        this.mBus = bus;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each case assumes msg.obj holds the MediaProtocol type tied to its code, and a payload
        // of another type throws ClassCastException at the cast. A null payload passes the cast,
        // and cases with a null guard then drop the message without posting. Every case ends in
        // break, so the order of the cases has no effect.
        switch (msg.what) {
            case 101:
                MediaProtocol.AudioFrame audioFrame = (MediaProtocol.AudioFrame) msg.obj;
                if (audioFrame != null) {
                    mBus.post(new VideoStatusEvent(audioFrame.frameNumber, audioFrame.sampleRate, audioFrame.channelCount, audioFrame.flags, audioFrame.timestampUs));
                }
                break;
            case 102:
                MediaProtocol.RingBuffer ringBuffer = (MediaProtocol.RingBuffer) msg.obj;
                if (ringBuffer != null) {
                    // The whole RingBuffer object is forwarded rather than copied field by field,
                    // so subscribers share the instance the sender put in msg.obj.
                    mBus.post(new RingBufferEvent(ringBuffer));
                }
                break;
            case 105:
                MediaProtocol.PacketInfo packetInfo = (MediaProtocol.PacketInfo) msg.obj;
                if (packetInfo != null) {
                    mBus.post(new VideoModeEvent(packetInfo.tag, packetInfo.type, packetInfo.sendTime));
                }
                break;
            case 106:
                MediaProtocol.VideoCaptureInfo videoCaptureInfo = (MediaProtocol.VideoCaptureInfo) msg.obj;
                mBus.post(new VideoCaptureEvent(videoCaptureInfo.id, videoCaptureInfo.state));
                break;
            case 107:
                MediaProtocol.Color2 color2 = (MediaProtocol.Color2) msg.obj;
                mBus.post(new AudioLevelEvent(color2.red, color2.green, color2.blue));
                break;
            case 108:
                MediaProtocol.ByteSpan byteSpan = (MediaProtocol.ByteSpan) msg.obj;
                if (byteSpan != null) {
                    mBus.post(new FlvPublishEvent(byteSpan.pos, byteSpan.type, byteSpan.timestamp));
                }
                break;
            case 109:
                MediaProtocol.VideoRenderInfo videoRenderInfo = (MediaProtocol.VideoRenderInfo) msg.obj;
                if (videoRenderInfo != null) {
                    mBus.post(new VideoRenderEvent(videoRenderInfo.id, videoRenderInfo.state));
                }
                break;
            case 110:
                MediaProtocol.ViewRect viewRect = (MediaProtocol.ViewRect) msg.obj;
                // This case only logs and never posts, and it logs only when height is greater
                // than x. With height 30 and x 20 a line is written; with height 20 and x 20
                // nothing happens. The log labels startMs as streamId, width as bitRate, height as
                // frameRate, x as decodeRate, y as width and zOrder as height, so read printed
                // values by these field positions.
                if (viewRect != null && viewRect.height > viewRect.x) {
                    LogFacade.info(TAG, "onDecodeSlowNotify streamId:" + viewRect.startMs + ", bitRate:" + viewRect.width
                            + ", frameRate:" + viewRect.height + ", decodeRate:" + viewRect.x
                            + ", width:" + viewRect.y + ", height:" + viewRect.zOrder);
                }
                break;
            case 113:
                MediaProtocol.ModeFlag modeFlag = (MediaProtocol.ModeFlag) msg.obj;
                if (modeFlag != null) {
                    mBus.post(new VideoLossEvent(modeFlag.modeValue));
                }
                break;
            case 114:
                MediaProtocol.GridSize gridSize = (MediaProtocol.GridSize) msg.obj;
                if (gridSize != null) {
                    mBus.post(new VideoEncodeSlowEvent(gridSize.rows, gridSize.columns));
                }
                break;
            case 115:
                MediaProtocol.TransferProgress transferProgress = (MediaProtocol.TransferProgress) msg.obj;
                if (transferProgress != null) {
                    mBus.post(new VideoSizeEvent(transferProgress.bytesDone, transferProgress.bytesTotal, transferProgress.startMs, transferProgress.endMs, transferProgress.retryCount));
                }
                break;
            case 116:
                MediaProtocol.SampleInfo sampleInfo = (MediaProtocol.SampleInfo) msg.obj;
                if (sampleInfo != null) {
                    LogFacade.info(TAG, "onFlvHttpStatusNotify uid:" + sampleInfo.timeUs
                            + ", flvId:" + sampleInfo.sampleIndex + ", publishId:" + sampleInfo.trackIndex + ", status:" + sampleInfo.flags);
                    // The log prints sampleIndex as flvId before trackIndex as publishId. The
                    // event receives timeUs, trackIndex, sampleIndex and flags in that order, so
                    // keep the constructor's argument order when editing either line.
                    mBus.post(new FlvHttpEvent(sampleInfo.timeUs, sampleInfo.trackIndex, sampleInfo.sampleIndex, sampleInfo.flags));
                }
                break;
            case 118:
                MediaProtocol.RateWindow rateWindow = (MediaProtocol.RateWindow) msg.obj;
                mBus.post(new VideoEffectEvent(rateWindow.windowStart, rateWindow.windowEnd, rateWindow.windowCount));
                break;
            case 119:
                MediaProtocol.VolumeLevel volumeLevel = (MediaProtocol.VolumeLevel) msg.obj;
                if (volumeLevel != null) {
                    // Only gain is logged, and no event is posted for this code.
                    LogFacade.info(TAG, "onEncodeSlowNotify encodeRate:" + volumeLevel.gain);
                }
                break;
            case 122:
                MediaProtocol.Frame frame = (MediaProtocol.Frame) msg.obj;
                mBus.post(new BitrateEvent(frame.type, frame.timestamp, frame.flags));
                break;
            case 123:
                MediaProtocol.PlaylistSegment playlistSegment = (MediaProtocol.PlaylistSegment) msg.obj;
                if (playlistSegment != null) {
                    // Rebuilds entriesById into a raw HashMap with the same keys, replacing each
                    // PlaylistEntry value with its attributes field. For example, key 7 holding an
                    // entry with attributes A becomes key 7 mapped to A. An empty source yields an
                    // empty map, and a value that is not a PlaylistEntry throws
                    // ClassCastException.
                    Map map = new HashMap<>();
                    for (Map.Entry entry : playlistSegment.entriesById.entrySet()) {
                        map.put(entry.getKey(), ((MediaProtocol.PlaylistEntry) entry.getValue()).attributes);
                    }
                    // position and offsets are passed straight from the segment; only the entries
                    // map is rebuilt.
                    mBus.post(new NetQualityEvent(playlistSegment.position, playlistSegment.offsets, map));
                }
                break;
            case 124:
                MediaProtocol.VideoPlayStats videoPlayStats = (MediaProtocol.VideoPlayStats) msg.obj;
                if (videoPlayStats != null) {
                    // Same conversion as the 123 case, applied to VideoPlayStats.entriesById, so
                    // both events carry key-to-attributes maps rather than PlaylistEntry objects.
                    Map playStatsMap = new HashMap<>();
                    for (Map.Entry entry : videoPlayStats.entriesById.entrySet()) {
                        playStatsMap.put(entry.getKey(), ((MediaProtocol.PlaylistEntry) entry.getValue()).attributes);
                    }
                    mBus.post(new VideoPlayEvent(videoPlayStats.position, videoPlayStats.offsets, playStatsMap));
                }
                break;
            case 125:
                MediaProtocol.FrameIndex frameIndex = (MediaProtocol.FrameIndex) msg.obj;
                mBus.post(new VideoFrameRateEvent(frameIndex.frameCount, frameIndex.firstPts, frameIndex.lastPts, frameIndex.typeCounts));
                break;
            case 126:
                MediaProtocol.StreamStats streamStats = (MediaProtocol.StreamStats) msg.obj;
                mBus.post(new VideoCodecEvent(streamStats.bytesIn, streamStats.bytesOut, streamStats.bytesDropped, streamStats.codecs, streamStats.labels));
                break;
            case 127:
                MediaProtocol.Bounds bounds = (MediaProtocol.Bounds) msg.obj;
                mBus.post(new AudioDeviceEvent(bounds.minValue, bounds.maxValue));
                break;
            case 128:
                MediaProtocol.SessionTable sessionTable = (MediaProtocol.SessionTable) msg.obj;
                mBus.post(new VideoSwitchEvent(sessionTable.sessions));
                break;
            case 129:
                MediaProtocol.NetCounters netCounters = (MediaProtocol.NetCounters) msg.obj;
                mBus.post(new RenderStatsEvent(netCounters.bytesSent, netCounters.bytesReceived, netCounters.packetsSent, netCounters.packetsReceived));
                break;
            case 130:
                MediaProtocol.Segment segment = (MediaProtocol.Segment) msg.obj;
                if (segment != null) {
                    // Passes length and the segment's own indexMap reference, without copying the
                    // map.
                    mBus.post(new StatsMapEvent(segment.length, segment.indexMap));
                }
                break;
            case 131:
                MediaProtocol.Chunk chunk = (MediaProtocol.Chunk) msg.obj;
                // Requires both the chunk and its chunkSizes map. The log then prints the whole
                // map through its toString before any filtering.
                if (chunk != null && chunk.chunkSizes != null) {
                    LogFacade.info(TAG, "onVideoPublisherLossNotifyInfo uid:" + chunk.offset + ", statMap:" + chunk.chunkSizes);
                    // Looks up the entry keyed by MediaProtocol.Unset.unsetValue. A missing key
                    // gives null, and the next check stops before unboxing that null.
                    Integer flag = chunk.chunkSizes.get(MediaProtocol.Unset.unsetValue);
                    // flag == 1 unboxes the Integer and compares numbers, not references. Only a
                    // value of exactly 1 posts VideoSyncEvent with offset and true. A value of 0
                    // or 2, or an absent key, posts nothing, so false is never sent from this
                    // case.
                    if (flag != null && flag == 1) {
                        mBus.post(new VideoSyncEvent(chunk.offset, true));
                    }
                }
                break;
            case 132:
                // This code carries no payload: msg.obj is not read. Each such message logs once
                // and posts a fresh RequestIFrameEvent.
                LogFacade.info(TAG, "onRequestIFrameInfo");
                mBus.post(new RequestIFrameEvent());
                break;
            case 133:
                MediaProtocol.TimeOffset timeOffset = (MediaProtocol.TimeOffset) msg.obj;
                if (timeOffset != null) {
                    // offsetMs is reduced to a boolean: 0 gives false, and any other value, such
                    // as 250 or -5, gives true.
                    mBus.post(new IFrameEvent(timeOffset.offsetMs != 0));
                }
                break;
            case 201:
                MediaProtocol.Layout2 layout2 = (MediaProtocol.Layout2) msg.obj;
                if (layout2 != null) {
                    mBus.post(new AudioPlayEvent(layout2.rows, layout2.columns, layout2.spacing));
                }
                break;
            case 202:
                MediaProtocol.VersionedId versionedId = (MediaProtocol.VersionedId) msg.obj;
                if (versionedId != null) {
                    mBus.post(new ConnectEvent(versionedId.id, versionedId.version));
                }
                break;
            case 203:
                MediaProtocol.Level level = (MediaProtocol.Level) msg.obj;
                if (level != null) {
                    mBus.post(new PlayStateEvent(level.level));
                }
                break;
            case 204:
                MediaProtocol.OffsetCount offsetCount = (MediaProtocol.OffsetCount) msg.obj;
                if (offsetCount != null) {
                    mBus.post(new ReconnectEvent(offsetCount.offsetUs, offsetCount.count));
                }
                break;
            case 205:
                MediaProtocol.TimeRange timeRange = (MediaProtocol.TimeRange) msg.obj;
                if (timeRange != null) {
                    mBus.post(new ReconnectStateEvent(timeRange.startTime, timeRange.endTime, timeRange.kind));
                }
                break;
            case 206:
                MediaProtocol.Sample playAudioStateInfo = (MediaProtocol.Sample) msg.obj;
                // The payload is used only in the debug string, where string concatenation prints
                // null for a missing object. The posted event carries no data from the payload.
                LogFacade.debug(TAG, "onPlayAudioStateNotify playAudioStateInfo = " + playAudioStateInfo);
                mBus.post(new PlayAudioStateEvent());
                break;
            case 208:
                MediaProtocol.AudioCaptureErrorInfo audioCaptureErrorInfo = (MediaProtocol.AudioCaptureErrorInfo) msg.obj;
                // As in the 206 case, the error info is only logged, and an empty
                // AudioCaptureErrorEvent is posted whatever the payload contains.
                LogFacade.debug(TAG, "onAudioCaptureErrorNotify AudioCaptureErrorInfo = " + audioCaptureErrorInfo);
                mBus.post(new AudioCaptureErrorEvent());
                break;
            case 212:
                MediaProtocol.Wrapper audioCaptureVolumeInfo = (MediaProtocol.Wrapper) msg.obj;
                LogFacade.debug(TAG, "onAudioCaptureVolume AudioCaptureVolumeInfo = " + audioCaptureVolumeInfo);
                // Unlike the 206 and 208 cases, this case passes the payload's code field into the
                // event.
                mBus.post(new AudioCaptureVolumeEvent(audioCaptureVolumeInfo.code));
                break;
            case 301:
                MediaProtocol.ActiveRange activeRange = (MediaProtocol.ActiveRange) msg.obj;
                if (activeRange != null) {
                    mBus.post(new RecordStatusEvent(activeRange.startTime, activeRange.endTime, activeRange.state));
                }
                break;
            case 303:
                MediaProtocol.Resolution resolution = (MediaProtocol.Resolution) msg.obj;
                if (resolution != null) {
                    // The log labels widthPx as appId and heightPx as status. The event takes the
                    // same two values in that order.
                    LogFacade.info(TAG, "onRtmpPublishStatusInfo appId:" + resolution.widthPx + ", status:" + resolution.heightPx);
                    mBus.post(new RtmpPublishStatusEvent(resolution.widthPx, resolution.heightPx));
                }
                break;
            case 304:
                MediaProtocol.RenderConfig forwardStatusInfo = (MediaProtocol.RenderConfig) msg.obj;
                if (forwardStatusInfo != null) {
                    // Only width and height are logged, as appId and status. The event also
                    // receives frameDurationUs and rotation.
                    LogFacade.info(TAG, "onNotifyForwardStatusInfo appId:" + forwardStatusInfo.width + ", status:" + forwardStatusInfo.height);
                    mBus.post(new ForwardStatusEvent(forwardStatusInfo.width, forwardStatusInfo.height, forwardStatusInfo.frameDurationUs, forwardStatusInfo.rotation));
                }
                break;
            case 306:
                MediaProtocol.AudioFormat audioFormat = (MediaProtocol.AudioFormat) msg.obj;
                if (audioFormat != null) {
                    mBus.post(new TranscodeEvent(audioFormat.channels, audioFormat.sampleRate));
                }
                break;
            case 307:
                MediaProtocol.BufferStats bufferStats = (MediaProtocol.BufferStats) msg.obj;
                if (bufferStats != null) {
                    mBus.post(new PushStreamEvent(bufferStats.bytesRead, bufferStats.errorCount, bufferStats.extras));
                }
                break;
            case 308:
                MediaProtocol.PlayerStats playerStats = (MediaProtocol.PlayerStats) msg.obj;
                if (playerStats != null) {
                    mBus.post(new PullStreamEvent(playerStats.durationMs, playerStats.counters));
                }
                break;
            case 309:
                MediaProtocol.MediaSource videoEncodedFrameInfo = (MediaProtocol.MediaSource) msg.obj;
                if (videoEncodedFrameInfo != null) {
                    // The field mapping for this code is in convertVideoEncodedFrameInfoEventArgs,
                    // which reads the nested source config rather than the MediaSource itself.
                    mBus.post(convertVideoEncodedFrameInfoEventArgs(videoEncodedFrameInfo));
                }
                break;
            // Any code without a case, such as 103, 117 or 207, is dropped without logging or
            // posting.
            default:
                break;
        }
    }

    /**
     * Unwraps the StreamConfig held in eventArgs.source and passes its ten numbered params in
     * order, starting with param1, then timestamp, keyData and extraData. Object fields are handed
     * over by reference. The only caller has already rejected a null eventArgs.
     */
    private VideoEncodedFrameEvent convertVideoEncodedFrameInfoEventArgs(MediaProtocol.MediaSource eventArgs) {
        MediaMessage.StreamConfig source = eventArgs.source;
        return new VideoEncodedFrameEvent(source.param1, source.param2, source.param3, source.param4, source.param5, source.param6, source.param7, source.param8, source.param9, source.param10,
                source.timestamp, source.keyData, source.extraData);
    }
}
