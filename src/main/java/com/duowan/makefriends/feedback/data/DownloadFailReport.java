/*
 * Carries an auto-upload switch, a list of DownloadFailUploadBean entries and a map from string
 * keys to integers; toString renders the whole object as JSON through JsonHelper.
 */
package com.duowan.makefriends.feedback.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.framework.util.json.JsonHelper;

import java.util.List;
import java.util.Map;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class DownloadFailReport {
    //是否开启自动上报日志
    private boolean isOpenAutoUpload;
    private List<DownloadFailUploadBean> uploadList;
    /**
     * Values are boxed Integer, so looking up a key that is not present gives null rather than 0.
     */
    private Map<String, Integer> errorCode;

    public boolean isOpenAutoUpload() {
        return isOpenAutoUpload;
    }

    public void setOpenAutoUpload(boolean openAutoUpload) {
        isOpenAutoUpload = openAutoUpload;
    }

    public List<DownloadFailUploadBean> getUploadList() {
        return uploadList;
    }

    public void setUploadList(List<DownloadFailUploadBean> uploadList) {
        this.uploadList = uploadList;
    }

    public Map<String, Integer> getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Map<String, Integer> errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return JsonHelper.toJson(this);
    }

}
