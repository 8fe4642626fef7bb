/*
 * Declares the feedback-upload API: an Rx upload call that emits Integers, an observable integer
 * feedback code, a start-upload call and a call that takes a feedback image path.
 */
package com.duowan.makefriends.feedback.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.feedback.data.UploadRequestInfo;
import com.duowan.makefriends.framework.viewmodel.ObservableData;

import io.reactivex.Observable;

public interface IUpload extends ICoreApi {
    Observable<Integer> uploadFeedback(UploadRequestInfo mUploadRequest);

    ObservableData<Integer> getFeedBackCode();

    public void startUpload( UploadRequestInfo mUploadRequest );

    public void copyFeedBackImagePath( String path );
}
