/*
 * Serializable record of one upload: target host, bucket, token and chunk details, feedback text,
 * progress counters and per-step host and IP fields, plus start, end and current time strings.
 * Identity for equals and hashCode rests only on those three time strings, so instances that
 * differ in every other field still compare equal. The constructors either leave all fields at
 * their defaults, set the start and end times, or set only uploadState.
 */
package com.garvato.core.logupload;

import java.io.Serializable;

public class UploadBS2Info implements Serializable {
    public String contentType;
    public String token;
    public String bucketname;
    public String zone;
    public String host;
    public String filename;
    public String uploadid;
    public long chunk;
    public String url;
    public boolean isFeedBack = false;
    public String feedbackMsg;
    public String contactInfo;
    public String imagePath;
    public String appId;
    public String uploadFilePath;

    /**
     * These two and uploadCurrentTime start as empty strings because equals and hashCode call
     * methods on them, so they must stay non-null.
     */
    public String uploadStartTime = "";
    public String uploadEndTime = "";

    public int uploadState;
    public String uploadProgroess;
    public long uploadedSize;
    public long uploadSumSize = 0;
    public String uploadSessionid;
    public String getStateHost;
    public String getStateIp;
    public String getUploadidHost;
    public String getUploadidIp;
    public String uploadChunkHost;
    public String uploadChunkIp;
    public long uploadCost = 0;
    public long uploadTimes = 0;
    public long compressTime = 0;
    public String uploadCurrentTime = "";

    public UploadBS2Info() {

    }

    /**
     * Sets only the two time strings while uploadCurrentTime stays empty, so two instances made
     * with the same pair compare equal.
     */
    public UploadBS2Info(String startTime, String endTime) {
        uploadStartTime = startTime;
        uploadEndTime = endTime;
    }

    /**
     * Only uploadState is set and all three time strings stay empty, so any two instances built
     * this way are equal whatever their state.
     */
    public UploadBS2Info(int state) {
        uploadState = state;
    }

    @Override
    public String toString() {
        return "UploadBS2Info{" +
                "contentType='" + contentType + '\'' +
                ", token='" + token + '\'' +
                ", bucketname='" + bucketname + '\'' +
                ", zone='" + zone + '\'' +
                ", host='" + host + '\'' +
                ", filename='" + filename + '\'' +
                ", uploadid='" + uploadid + '\'' +
                ", chunk=" + chunk +
                ", url='" + url + '\'' +
                ", isFeedBack=" + isFeedBack +
                ", feedbackMsg='" + feedbackMsg + '\'' +
                ", contactInfo='" + contactInfo + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", appId='" + appId + '\'' +
                ", uploadFilePath='" + uploadFilePath + '\'' +
                ", uploadStartTime='" + uploadStartTime + '\'' +
                ", uploadEndTime='" + uploadEndTime + '\'' +
                ", uploadState=" + uploadState +
                ", uploadProgroess='" + uploadProgroess + '\'' +
                ", uploadedSize=" + uploadedSize +
                ", uploadSumSize=" + uploadSumSize +
                ", uploadSessionid='" + uploadSessionid + '\'' +
                ", getStateHost='" + getStateHost + '\'' +
                ", getStateIp='" + getStateIp + '\'' +
                ", getUploadidHost='" + getUploadidHost + '\'' +
                ", getUploadidIp='" + getUploadidIp + '\'' +
                ", uploadChunkHost='" + uploadChunkHost + '\'' +
                ", uploadChunkIp='" + uploadChunkIp + '\'' +
                ", uploadCost=" + uploadCost +
                ", uploadTimes=" + uploadTimes +
                ", compressTime=" + compressTime +
                ", uploadCurrentTime='" + uploadCurrentTime + '\'' +
                '}';
    }

    /**
     * The getClass comparison means a subclass instance never equals a plain UploadBS2Info, even
     * when the times match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UploadBS2Info that = (UploadBS2Info) o;

        if (!uploadStartTime.equals(that.uploadStartTime)) return false;
        if (!uploadEndTime.equals(that.uploadEndTime)) return false;
        return uploadCurrentTime.equals(that.uploadCurrentTime);

    }

    /**
     * Folds the three string hashes with factor 31: start "a" with end and current empty gives 97,
     * then 31*97 = 3007, then 31*3007 = 93217.
     */
    @Override
    public int hashCode() {
        int result = uploadStartTime.hashCode();
        result = 31 * result + uploadEndTime.hashCode();
        result = 31 * result + uploadCurrentTime.hashCode();
        return result;
    }
}
