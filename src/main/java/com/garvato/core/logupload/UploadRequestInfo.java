/*
 * Serializable holder describing one log upload: time range, session, file name, feedback text and
 * contact, app id, and upload metrics. It extends UploadRequestBase, and some constructors also
 * fill the inherited path, name, host, zone and chunk IP. Each of the four constructors serves one
 * case: a bare time range, a file path, a full record with server location and metrics, or a
 * feedback report with an image path.
 */
package com.garvato.core.logupload;

import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.valid.EmptyCheckUtil;

import java.io.Serializable;

public class UploadRequestInfo extends UploadRequestBase implements Serializable {

    /**
     * String fields start empty rather than null, so those a constructor skips stay empty.
     */
    public String mUpload_Id = "";
    public String mUpload_Type = "";
    public String mUpload_Sessionid = "";
    public String mUpload_StartTime = "";
    public String mUpload_EndTime = "";
    public String mUpload_FileName = "";

    public boolean mIsFeedBack = false;
    /** True for an upload whose info is kept on disk to be resumed after a cancel. */
    public boolean mIsPersisted = false;
    public String mFeedbackMsg = "";

    public String mContactInfo = "";//联系信息

    public String mImagePath = "";//保存原始路径

    public String mAppId = "";

    /**
     * These four metrics stay 0 unless the full constructor sets them, and uploadCurrentTime stays
     * null unless the full or feedback constructor sets it.
     */
    public long uploadCost;
    public long uploadTimes;
    public long compressTime;
    public long filesize;
    public String uploadCurrentTime;

    /**
     * Sets only the time range and session; no file path or name is set here.
     */
    public UploadRequestInfo(String startTime, String endTime, String sessionid) {
        mUpload_StartTime = startTime;
        mUpload_EndTime = endTime;
        mUpload_Sessionid = sessionid;
    }

    /**
     * The path comes first here, which tells this four-string constructor apart from the
     * three-string one above.
     */
    public UploadRequestInfo(String uploadPath, String sessionid, String startTime, String endTime) {
        mUpload_Path = uploadPath;
        mUpload_Sessionid = sessionid;
        mUpload_StartTime = startTime;
        mUpload_EndTime = endTime;

        // The file name is taken from the path and copied into mUpload_Name only when it is
        // non-empty, so an empty result keeps the inherited name.
        mUpload_FileName = FileUtils2.getFileName(mUpload_Path);
        if (!EmptyCheckUtil.isNullOrEmpty(mUpload_FileName))
            mUpload_Name = mUpload_FileName;

    }

    /**
     * Note the parameter order: id comes before uploadhost, and uploadhost before zone. No
     * constructor sets mUpload_Type, so it stays empty unless it is assigned directly.
     */
    public UploadRequestInfo(String uploadPath, String id, String uploadhost, String zone, String chunkIp,
                             String sessionid, String startTime, String endTime,
                             boolean isFeedBack, String feedBackMsg, String contactInfo, String appId, long uploadCost,
                             long uploadtimes, long compress, long filesize, String uploadCurrentTime) {
        mUpload_Path = uploadPath;
        mUpload_Id = id;
        mUpload_Sessionid = sessionid;
        mUpload_StartTime = startTime;
        mUpload_EndTime = endTime;

        mUpload_Zone = zone;
        mUpload_Host = uploadhost;
        mUpload_ChunkIp = chunkIp;

        mUpload_FileName = FileUtils2.getFileName(mUpload_Path);
        if (!EmptyCheckUtil.isNullOrEmpty(mUpload_FileName))
            mUpload_Name = mUpload_FileName;

        mIsFeedBack = isFeedBack;
        mFeedbackMsg = feedBackMsg;

        mContactInfo = contactInfo;
        mAppId = appId;

        this.uploadCost = uploadCost;
        this.uploadTimes = uploadtimes;
        this.compressTime = compress;
        this.filesize = filesize;

        this.uploadCurrentTime = uploadCurrentTime;

    }

    /**
     * Takes no path, so mUpload_FileName stays empty; currentTime is stored in uploadCurrentTime.
     */
    public UploadRequestInfo(String startTime, String endTime, boolean is_feedBack, String feedBackMsg, String appId,
                             String currentTime,
                             String contactInfo, String imagepath) {
        mUpload_StartTime = startTime;
        mUpload_EndTime = endTime;
        mIsFeedBack = is_feedBack;
        mFeedbackMsg = feedBackMsg;
        mContactInfo = contactInfo;
        mImagePath = imagepath;
        mAppId = appId;

        uploadCurrentTime = currentTime;
    }

    @Override
    public String toString() {
        // Contact info, image path, the persisted flag, the inherited path fields and three of the
        // metrics are left out of this text.
        return "UploadRequestInfo{" +
                "mUpload_Id='" + mUpload_Id + '\'' +
                ", mUpload_Type='" + mUpload_Type + '\'' +
                ", mUpload_Sessionid='" + mUpload_Sessionid + '\'' +
                ", mUpload_StartTime='" + mUpload_StartTime + '\'' +
                ", mUpload_EndTime='" + mUpload_EndTime + '\'' +
                ", mUpload_FileName='" + mUpload_FileName + '\'' +
                ", mIsFeedBack=" + mIsFeedBack +
                ", mFeedbackMsg='" + mFeedbackMsg + '\'' +
                ", mAppId='" + mAppId + '\'' +
                ", uploadCost=" + uploadCost +
                ", uploadTimes=" + uploadTimes +
                "} ";
    }
}
