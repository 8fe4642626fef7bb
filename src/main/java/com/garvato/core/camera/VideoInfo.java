/*
 * Holds the metadata for one recorded or uploaded video: owner, encoding parameters, hashes,
 * topic, upload and audit state codes, and snapshot locations. The constructor fills defaults
 * through initYYInfo and initSnapshot, and copy() builds a new instance from those defaults before
 * overwriting them field by field. The snapshot helpers build directory paths under ShenquStorage
 * and create the directories when first asked for them. Static helpers check "width*height"
 * resolution strings and turn the numeric state codes into a visibility flag and a display label.
 * The class is Serializable, but uploadInfo is transient and is not kept.
 */
package com.garvato.core.camera;

import android.text.TextUtils;

import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.NumberUtil;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.shenqu.ShenquStorage;
import com.garvato.core.shenqu.ShenquVideoItem;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VideoInfo extends BaseVideoResource implements ShenquVideoItem, Serializable, Comparable<VideoInfo> {
    public static final String KEY_FILTER_EFFECT = "filterEffect";
    public static final String KEY_IS_WHITENING = "isWhitening";
    public static final String LABEL_SNAPSHOT_EXT = "jpg";
    /**
     * shouldShowState and mapStateString switch on these numbers as literals, not on the
     * constants, so changing a value here also means editing both switches.
     */
    public static final int STATE_AUTO_PENDING = 100;
    public static final int STATE_AUTO_PENDING_NOPASS = 102;
    public static final int STATE_AUTO_PENDING_PASS = 103;
    public static final int STATE_CHECK_SUCCESS = 99;
    public static final int STATE_CTS_FAIL = 8;
    public static final int STATE_DELETED = 1;
    public static final int STATE_EXPIRE = 13;
    public static final int STATE_EXPORT_FILTER_VIDEO = 16;
    public static final int STATE_NOT_AUDITTED = 4;
    public static final int STATE_NOT_AUDITTING = 2;
    public static final int STATE_NOT_TRANSCODING = 7;
    public static final int STATE_NOT_UPLOAD = 9;
    public static final int STATE_NOT_UPLOADING = 10;
    public static final int STATE_PENDING = 0;
    public static final int STATE_POST_WEB_ERROR = 14;
    public static final int STATE_POST_WEB_SUCCESS = 15;
    public static final int STATE_REJECTED = 3;
    public static final int STATE_REPORT_PENDING = 101;
    public static final int STATE_REPORT_PENDING_FAIL = 105;
    public static final int STATE_REPORT_PENDING_PASS = 104;
    public static final int STATE_STAND_BY = 5;
    public static final int STATE_UPLOADED = 11;
    public static final int STATE_UPLOAD_ERROR = 12;
    public static final int STATE_WHILE_LIST_ACCEPTED = 6;
    /**
     * videoType holds one of these strings, not a number; the constructor defaults it to
     * VALUE_VIDEOTYPE_YY.
     */
    public static final String VALUE_VIDEOTYPE_LOCAL = "3";
    public static final String VALUE_VIDEOTYPE_LOCAL_MP4 = "2";
    public static final String VALUE_VIDEOTYPE_LOCAL_PHOTO = "5";
    public static final String VALUE_VIDEOTYPE_LOCAL_TRANSCODED = "4";
    public static final String VALUE_VIDEOTYPE_YY = "1";
    public String answer;
    public String axis;
    public int Bitrate;
    public String coords;
    public String describe;
    /**
     * Expected as "width*height", for example "720*1280"; getAspectRatio and checkDPI both split
     * it on the literal '*'.
     */
    public String dpi;
    public int duration;
    public int errorCode;
    public String finalsign;
    public String imageSha1;
    /**
     * Overwritten on every getSnapshotDir call, so it reflects the videoId at the time of the most
     * recent call.
     */
    public String mSnapshotDir;
    /**
     * A non-empty list is what makes deleteVideoSnapshot remove the per-video snapshot directory.
     */
    public List<Long> mSnapshotTimes;
    public VideoExportState mVideoExportState;
    public VideoShareInfo mVideoShareType;
    public String msg;
    public String name;
    public String orisign;
    public String ownername;
    public long ownerId = 0;
    public int play_from;
    public long resId;
    public String screenShot;
    public String sha1;
    public boolean shouldDelete;
    public int shareIndex;
    public List<String> snapshots;
    public String snapshotaddr;
    public String title;
    public String topicName;
    public long topicId;
    public long size;
    /**
     * Java deserialization does not run VideoInfo's constructor and does not restore transient
     * fields, so this is null after deserialization, not an empty JSONObject.
     */
    public transient JSONObject uploadInfo;
    public String yyVersion;
    public int videoWidth;
    public int videoHeight;
    public boolean hasAllSnapshot;

    public String videoType;

    public String recordSnapshotDir;

    /**
     * Fields not set here, such as name, title, dpi, sha1 and topicName, start as null, while
     * several string fields are set to empty strings.
     */
    public VideoInfo() {
        initYYInfo();
        initSnapshot();
        videoType = VALUE_VIDEOTYPE_YY;
        this.shouldDelete = false;
        this.yyVersion = "";
        this.answer = "";
        this.recordSnapshotDir = "";
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.snapshots = new ArrayList();
        this.mSnapshotTimes = new ArrayList();
        this.uploadInfo = new JSONObject();
        this.mVideoShareType = VideoShareInfo.video;
        this.mVideoExportState = VideoExportState.normal;
        this.play_from = 0;
        this.msg = "";
    }

    /**
     * shareIndex starts at -1 and axis at "0.5,0.5"; copy() overwrites both with the source's
     * values.
     */
    private void initYYInfo() {
        this.ownername = "";
        this.shareIndex = -1;
        this.axis = "0.5,0.5";
        this.videoType = VALUE_VIDEOTYPE_YY;
    }

    private void initSnapshot() {
        this.mSnapshotTimes = new ArrayList();
        this.hasAllSnapshot = false;
    }

    /**
     * The copy is shallow: mSnapshotTimes, snapshots and uploadInfo are the same objects as the
     * source's, so adding to a list through either instance changes both.
     */
    public VideoInfo copy() {
        VideoInfo info = new VideoInfo();
        info.ownerId = this.ownerId;
        info.ownername = this.ownername;
        info.shareIndex = this.shareIndex;
        info.resId = this.resId;
        info.name = this.name;
        info.title = this.title;
        info.describe = this.describe;
        info.state = this.state;
        info.axis = this.axis;
        info.dpi = this.dpi;
        info.resurl = this.resurl;
        info.videoType = this.videoType;
        info.duration = this.duration;
        info.Bitrate = this.Bitrate;
        info.size = this.size;
        info.coords = this.coords;
        info.topicName = this.topicName;
        info.shouldDelete = this.shouldDelete;
        info.screenShot = this.screenShot;
        info.mSnapshotDir = this.mSnapshotDir;
        info.mSnapshotTimes = this.mSnapshotTimes;
        info.hasAllSnapshot = this.hasAllSnapshot;
        info.videoId = this.videoId;
        info.url = this.url;
        info.cvodid = this.cvodid;
        info.snapshotaddr = this.snapshotaddr;
        info.sha1 = this.sha1;
        info.contentType = this.contentType;
        info.finalsign = this.finalsign;
        info.orisign = this.orisign;
        info.play_from = this.play_from;
        info.topicId = this.topicId;
        info.snapshots = this.snapshots;
        info.mVideoShareType = this.mVideoShareType;
        info.mVideoExportState = this.mVideoExportState;
        info.uploadType = this.uploadType;
        info.imageSha1 = this.imageSha1;
        info.uploadInfo = this.uploadInfo;
        info.yyVersion = this.yyVersion;
        info.recordSnapshotDir = this.recordSnapshotDir;
        info.videoWidth = this.videoWidth;
        info.videoHeight = this.videoHeight;
        info.answer = this.answer;
        info.errorCode = this.errorCode;
        info.msg = this.msg;
        return info;
    }

    /**
     * Returns height divided by width, not width over height; for example, "720*1280" gives
     * 1280/720 ≈ 1.778. The 4/3 default is kept when dpi is empty, has no '*', or its width parses
     * to 0.
     */
    public double getAspectRatio() {
        double aspect = 4.0d / 3.0d;
        if (!TextUtils.isEmpty(this.dpi)) {
            // The '*' is escaped because split takes a regular expression and a bare '*' is not a
            // valid pattern.
            String[] arr = this.dpi.split("\\*");
            if (arr.length > 1) {
                int w = NumberUtil.safeParseInt(arr[0]);
                int h = NumberUtil.safeParseInt(arr[1]);
                if (w != 0) {
                    aspect = ((double) h) / ((double) w);
                }
            }
        }
        return aspect;
    }

    /**
     * getSnapshotDir creates the directory if it is absent before FileUtil.deleteDir removes it;
     * when mSnapshotTimes is empty, nothing is touched.
     */
    public void deleteVideoSnapshot() {
        if (this.mSnapshotTimes.size() > 0) {
            FileUtil.deleteDir(getSnapshotDir());
        }
    }

    /**
     * Every VideoInfo returns the same "recordsnapshot" folder, because the path does not depend
     * on any field of the instance.
     */
    public String getShenquRecordSnapshotDir() {
        File temp = new File(ShenquStorage.getShenquDir() + File.separator + "recordsnapshot");
        if (!temp.exists()) {
            temp.mkdirs();
        }
        return temp.getAbsolutePath();
    }

    /**
     * Removes the shared "recordsnapshot" folder used by every instance, not a per-video one, and
     * does not read the recordSnapshotDir field.
     */
    public void deleteRecordSnapshot() {
        File temp = new File(ShenquStorage.getShenquDir() + File.separator + "recordsnapshot");
        if (temp.exists()) {
            FileUtil.deleteDir(temp.getAbsolutePath());
        }
    }

    /**
     * Returns a file name, not a directory: the index is zero-padded to five digits, so 7 gives
     * "00007.jpg" and 123456 gives "123456.jpg".
     */
    public String getSnapshotDirName(int index) {
        return String.format("%05d", new Object[]{Integer.valueOf(index)}) + ".jpg";
    }

    /**
     * The path is the snapshot base directory plus the videoId; a null videoId is concatenated as
     * the text "null". The directory is created as a side effect of this call.
     */
    public String getSnapshotDir() {
        this.mSnapshotDir = ShenquStorage.getShenquSnapshotBaseDir() + File.separator + this.videoId;
        File temp = new File(this.mSnapshotDir);
        if (!temp.exists()) {
            temp.mkdirs();
        }
        return this.mSnapshotDir;
    }

    @Override
    public String toString() {
        return "VideoInfo{ownerId=" + this.ownerId + ", ownername='" + this.ownername + '\'' + ", shareIndex=" + this.shareIndex + ", resId=" + this.resId + ", name='" + this.name + '\'' + ", title='" + this.title + '\'' + ", describe='" + this.describe + '\'' + ", axis='" + this.axis + '\'' + ", dpi='" + this.dpi + '\'' + ", videoType='" + this.videoType + '\'' + ", duration=" + this.duration + ", Bitrate=" + this.Bitrate + ", size=" + this.size + ", coords='" + this.coords + '\'' + ", snapshotaddr='" + this.snapshotaddr + '\'' + ", sha1='" + this.sha1 + '\'' + ", imageSha1='" + this.imageSha1 + '\'' + ", finalsign='" + this.finalsign + '\'' + ", orisign='" + this.orisign + '\'' + ", topicName='" + this.topicName + '\'' + ", shouldDelete=" + this.shouldDelete + ", screenShot='" + this.screenShot + '\'' + ", yyVersion='" + this.yyVersion + '\'' + ", answer='" + this.answer + '\'' + ", recordSnapshotDir='" + this.recordSnapshotDir + '\'' + ", videoWidth=" + this.videoWidth + ", videoHeight=" + this.videoHeight + ", snapshots=" + this.snapshots + ", mSnapshotTimes=" + this.mSnapshotTimes + ", mSnapshotDir='" + this.mSnapshotDir + '\'' + ", hasAllSnapshot=" + this.hasAllSnapshot + ", uploadInfo=" + this.uploadInfo + ", mVideoShareType=" + this.mVideoShareType + ", mVideoExportState=" + this.mVideoExportState + ", topicId=" + this.topicId + ", play_from=" + this.play_from + ", errorCode=" + this.errorCode + ", msg=" + this.msg + '}';
    }

    // Orders by videoId, descending
    @Override
    public int compareTo(VideoInfo another) {
        // Returns 0 when the other item or either videoId is null, so such items tie with everything.
        return (another == null || another.videoId == null || this.videoId == null) ? 0 : another.videoId.compareTo(this.videoId);
    }

    /**
     * Stricter than getAspectRatio: both parts must parse to values above 0, so "640*0" fails.
     * Parts after the second are ignored, so "1*2*3" passes.
     */
    public static boolean checkDPI(String dpi) {
        if (!TextUtils.isEmpty(dpi)) {
            String[] tempStrings = dpi.split("\\*");
            if (tempStrings.length >= 2) {
                int w = NumberUtil.safeParseInt(tempStrings[0]);
                int h = NumberUtil.safeParseInt(tempStrings[1]);
                if (w > 0 && h > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true only for the listed codes; 1, 13, 16 and any code not listed return false.
     * Every call is logged at info level.
     */
    public static boolean shouldShowState(int state) {
        boolean tempBool = false;
        Logger.info("VideoInfo", "janedoe-videoinfo shouldShowState state=" + state);
        switch (state) {
            case 0://STATE_PENDING
            case 2://STATE_NOT_AUDITTING
            case 3://STATE_REJECTED
            case 4://STATE_NOT_AUDITTED
            case 5://STATE_STAND_BY
            case 6://STATE_WHILE_LIST_ACCEPTED
            case 7://STATE_NOT_TRANSCODING
            case 8://STATE_CTS_FAIL
            case 9://STATE_NOT_UPLOAD
            case 10://STATE_NOT_UPLOADING
            case 11://STATE_UPLOADED
            case 12://STATE_UPLOAD_ERROR
            case 14://STATE_POST_WEB_ERROR
            case 15://STATE_POST_WEB_SUCCESS
            case 100://STATE_AUTO_PENDING
            case 101://STATE_REPORT_PENDING
            case 102://STATE_AUTO_PENDING_NOPASS
            case 103://STATE_AUTO_PENDING_PASS
            case 104://STATE_REPORT_PENDING_PASS
            case 105://STATE_REPORT_PENDING_FAIL
                tempBool = true;
                break;
            case 1://STATE_DELETED
            case 13://STATE_EXPIRE
            case 16://STATE_EXPORT_FILTER_VIDEO
                break;
        }
        return tempBool;
    }

    public static String mapStateString(int state) {
        Logger.info("VideoInfo", "janedoe-videoinfo mapStateString state=" + state);
        // Pending, auditing and unknown states all show "审核中"
        String stateString = "审核中";
        switch (state) {
            case 7://STATE_NOT_TRANSCODING
                stateString = "转码中";
                break;
            case 8://STATE_CTS_FAIL
                stateString = "转码失败";
                break;
            case 9://STATE_NOT_UPLOAD
                stateString = "未上传";
                break;
            case 10://STATE_NOT_UPLOADING
            // Codes 10 and 11 share the same label, and codes 12 and 14 share another.
            case 11://STATE_UPLOADED
                stateString = "上传中";
                break;
            case 12://STATE_UPLOAD_ERROR
            case 14://STATE_POST_WEB_ERROR
                stateString = "上传失败";
                break;
            case 15://STATE_POST_WEB_SUCCESS
                stateString = "上传完成";
                break;
            case 16://STATE_EXPORT_FILTER_VIDEO
                stateString = "合成中";
                break;
        }
        return stateString;
    }

    public enum VideoShareInfo {
        topic_group,
        video
    }

    public enum VideoExportState {
        normal,
        exporting,
        exporterror,
        exported
    }
}
