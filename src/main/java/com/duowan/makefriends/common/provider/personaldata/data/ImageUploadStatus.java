/*
 * Holds the result of one image upload: a status code, the image URL and a message. Fields are
 * public and mutable, and the no-argument constructor leaves them at 0 and null so a serializer
 * can fill them in.
 */
package com.duowan.makefriends.common.provider.personaldata.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(extend = Extend.INNERCLASS, attribute = Attribute.ALL)
public class ImageUploadStatus {


    /**
     * The argument names differ from the fields: checkResult is stored in status and errorMsg in
     * msg.
     */
    public ImageUploadStatus(int checkResult, String url, String errorMsg) {
        this.status = checkResult;
        this.url = url;
        this.msg = errorMsg;
    }
    public ImageUploadStatus() {

    }
    public int status;
    public String url;
    public String msg;

    @Override
    public String toString() {
        return "ImageUploadStatus{" +
                "status=" + status +
                ", url='" + url + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
