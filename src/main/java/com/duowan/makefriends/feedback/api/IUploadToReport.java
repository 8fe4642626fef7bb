/*
 * Declares the feedback upload API: a single upload that emits the HTTP status code, an entry
 * point that first collects logs when needed, and copying of a feedback image.
 */
package com.duowan.makefriends.feedback.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.feedback.data.UploadRequestInfo;

import io.reactivex.Observable;

public interface IUploadToReport extends ICoreApi {

    Observable<Integer> uploadFeedback(UploadRequestInfo info);

    void startUpload(UploadRequestInfo info, boolean uploadApp, boolean uploadSDK);

    void copyFeedBackImagePath(String path);
}
