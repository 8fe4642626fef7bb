/*
 * Receives the outcome of a picture upload. onSuccess delivers the URL of the uploaded picture.
 */
package com.duowan.makefriends.common.provider.personaldata.listener;

public interface UploadPictureListener {

    void onSuccess(String url);

    void onFail();

    void onTimeOut();
}
