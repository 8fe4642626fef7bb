/*
 * Uploads a local image as a multipart form and turns the server's JSON reply into an
 * ImageUploadStatus, emitted through a single Observable. The path flows through a chain of maps:
 * extension extraction, form building, a blocking HTTP call and JSON parsing. These run on the
 * RxJava io scheduler, and the result is switched to the Android main thread. An empty path up
 * front, and a failure anywhere in the chain, both yield a status with code -1 and an empty second
 * field, so subscribers get a status value rather than onError.
 */
package com.duowan.makefriends.personaldata.provider;

import com.duowan.makefriends.common.httputil.HttpHelper;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IBS2FileUpload;
import com.duowan.makefriends.common.provider.personaldata.data.ImageUploadStatus;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.MD5FileUtil;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.feedback.http.IBs2UploadService;
import com.silencedut.hub_annotation.HubInject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

@HubInject(api = {IBS2FileUpload.class})
public class Bs2FileUploadImpl implements IBS2FileUpload {

    @Override
    public Observable<ImageUploadStatus> uploadImageToBs2(final String imagePath) {
        // An empty path short-circuits before any io work and returns the same -1 status shape
        // that the error handler produces.
        if (FP.isEmpty(imagePath)) {
            SLog.info("Bs2FileUploadImpl", "uploadImageToBs2 empty");
            return Observable.just(new ImageUploadStatus(-1, "", "图片为空"));
        }
        // This observeOn moves every following map onto an io thread, which matters because the
        // MD5 hashing and call.execute() below block.
        return Observable.just(imagePath).observeOn(Schedulers.io()).map(new Function<String, String>() {
            @Override
            public String apply(String s) throws Exception {
                return getFileExtension(s);
            }
        }).map(new Function<String, RequestBody>() {
            @Override
            public RequestBody apply(String s) throws Exception {
                // The hash is computed from the file at imagePath, not from the extension string
                // s, so the same file content from the same user gives the same remote name.
                String fileMd5 = MD5FileUtil.fileMd5ByPath(imagePath);
                long uid = Transfer.getImpl(ILogin.class).getMyUid();
                // A long plus a String concatenates, so uid 123, hash "ab12" and extension ".jpg"
                // give "123ab12.jpg". The same name is sent both as the filename field and as the
                // file part's name.
                final String fileName = uid + fileMd5 + s;
                SLog.debug("Bs2FileUploadImpl", "param %d %s", Transfer.getImpl(ILogin.class).getMyUid(), fileName);
                MultipartBody multipartBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("bucket", "makefriends")
                        .addFormDataPart("uid", String.valueOf(uid))
                        .addFormDataPart("ticket", Transfer.getImpl(ILogin.class).getWebToken())
                        .addFormDataPart("filename", fileName)
                        .addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("multipart/form-data"), new File(imagePath))).build();
                return multipartBody;
            }
        }).map(new Function<RequestBody, String>() {
            @Override
            public String apply(RequestBody requestBody) throws Exception {
                // execute() runs the request synchronously on the current io thread, and the whole
                // body is read into a string before it is parsed.
                Call<ResponseBody> call = HttpHelper.getRetryService(IBs2UploadService.class).uploadFile("uploadfile", requestBody);
                Response<ResponseBody> response = call.execute();
                ResponseBody responseBody = response.body();
                String result = responseBody.string();
                return result;
            }
        }).map(new Function<String, ImageUploadStatus>() {
            @Override
            public ImageUploadStatus apply(String s) throws Exception {
                ImageUploadStatus imageUploadStatus = JsonHelper.fromJson(s, ImageUploadStatus.class);
                return imageUploadStatus;
            }
        }).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ImageUploadStatus>>() {
            @Override
            public ObservableSource<? extends ImageUploadStatus> apply(Throwable throwable) throws Exception {
                // The main-thread switch sits before this handler, so the fallback status is also
                // emitted on the main thread. The throwable's message becomes the status's third
                // field.
                SLog.info("Bs2FileUploadImpl", "upload error %s", throwable.getMessage());
                return Observable.just(new ImageUploadStatus(-1, "", throwable.getMessage()));
            }
        });
    }

    // Returns the suffix from the last dot onward, so "/sdcard/a.b.jpg" gives ".jpg"; an empty
    // input gives "".
    private String getFileExtension(String fullName) {
        if (FP.isEmpty(fullName)) {
            return "";
        }
        int dotIndex = fullName.lastIndexOf(".");
        // With no dot the start index is 0 and the whole input comes back, e.g. "/tmp/photo"
        // returns "/tmp/photo", which then becomes part of the upload file name.
        return fullName.substring(dotIndex == -1 ? 0 : dotIndex);
    }

    @Override
    public void onCreate() {

    }


}
