/*
 * Contract for uploading an image file by name, with ImageUploadStatus values emitted through an
 * RxJava Observable.
 */
package com.duowan.makefriends.common.provider.personaldata.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.personaldata.data.ImageUploadStatus;

import io.reactivex.Observable;

/**
 * 图片上传到BS2
 */
public interface IBS2FileUpload extends ICoreApi {

    Observable<ImageUploadStatus> uploadImageToBs2(String fileName);
}
