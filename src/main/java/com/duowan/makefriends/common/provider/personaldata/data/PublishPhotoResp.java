/*
 * Pairs a numeric result code with a message for a photo publish request.
 */
package com.duowan.makefriends.common.provider.personaldata.data;

public class PublishPhotoResp {


    public int code;
    public String message;

    public PublishPhotoResp(int code , String message) {
        this.code = code;
        this.message = message;
    }

}
