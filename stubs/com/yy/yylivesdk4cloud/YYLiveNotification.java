// Stand-in for the live audio SDK's notification payloads (com.yy.yylivesdk4cloud.YYLiveNotification):
// plain data holders; the stand-in engine sends none of them.
package com.yy.yylivesdk4cloud;

import java.util.List;
import java.util.Map;

public final class YYLiveNotification {
    private YYLiveNotification() {}

    public static class PublishStatusInfo {
        private final String streamName;
        private final int status;
        public PublishStatusInfo(String streamName, int status) { this.streamName = streamName; this.status = status; }
        public String getStreamName() { return streamName; }
        public int getStatus() { return status; }
    }

    public static class PublishRunTimeInfo {
    }

    public static class PlayStatusInfo {
        private final YYLiveStream stream;
        private final int status;
        public PlayStatusInfo(YYLiveStream stream, int status) { this.stream = stream; this.status = status; }
        public YYLiveStream getStream() { return stream; }
        public int getStatus() { return status; }
    }

    public static class YYVolumeInfo {
        public int mVolume;
        public long mPts;
        public List<Long> mActualSpeakerUidList;
    }

    public static class AudioVolumeInfo {
        private final Map<Long, YYVolumeInfo> volumeInfos;
        public AudioVolumeInfo(Map<Long, YYVolumeInfo> volumeInfos) { this.volumeInfos = volumeInfos; }
        public Map<Long, YYVolumeInfo> getVolumeInfos() { return volumeInfos; }
    }

    public static class AudioDataInfo {
        private final long uid;
        private final int duration;
        private final int cpt;
        private final int pts;
        private final byte[] data;
        public AudioDataInfo(long uid, int duration, int cpt, int pts, byte[] data) {
            this.uid = uid; this.duration = duration; this.cpt = cpt; this.pts = pts; this.data = data;
        }
        public long getUid() { return uid; }
        public int getDuration() { return duration; }
        public int getCpt() { return cpt; }
        public int getPts() { return pts; }
        public byte[] getData() { return data; }
    }

    public static class AudioPlaySpectrumData {
        private final byte[] data;
        public AudioPlaySpectrumData(byte[] data) { this.data = data; }
        public byte[] getData() { return data; }
    }

    public static class UidInt2String {
        private final int uidInt;
        private final String uidString;
        public UidInt2String(int uidInt, String uidString) { this.uidInt = uidInt; this.uidString = uidString; }
        public int getUidInt() { return uidInt; }
        public String getUidString() { return uidString; }
    }

    public static class SdkAuthResult {
        private final int appId;
        private final long uid;
        private final int result;
        public SdkAuthResult(int appId, long uid, int result) { this.appId = appId; this.uid = uid; this.result = result; }
        public int getAppId() { return appId; }
        public long getUid() { return uid; }
        public int getSdkAuthResult() { return result; }
    }

    public static class BizAuthResult {
        private final boolean publishAuth;
        private final YYLiveStream authStream;
        private final YYLiveGroup authGroup;
        private final int result;
        public BizAuthResult(boolean publishAuth, YYLiveStream authStream, YYLiveGroup authGroup, int result) {
            this.publishAuth = publishAuth; this.authStream = authStream; this.authGroup = authGroup; this.result = result;
        }
        public boolean isPublishAuth() { return publishAuth; }
        public YYLiveStream getAuthStream() { return authStream; }
        public YYLiveGroup getAuthGroup() { return authGroup; }
        public int getBizAuthResult() { return result; }
    }
}
