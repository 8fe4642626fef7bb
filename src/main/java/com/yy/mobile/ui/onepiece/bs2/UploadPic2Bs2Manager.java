/*
 * Uploads a list of image files to BS2 one at a time and reports the download URLs of those that
 * succeeded. uploadPic copies the paths into a queue and posts mGetBs2TokenRunnabel, which takes
 * the queue head and asks for an upload token for its file name. The token arrives through
 * onGetBs2TokenRsp, which either starts the HTTP upload or skips the file. A file that is
 * uploaded, fails or is missing goes through onUploadCurrentPicEnd, which drops it from the queue
 * and posts the runnable again. When the queue is empty, the runnable hands a copy of the
 * collected URLs to the callback, unregisters from CoreManager and calls destroy, so each instance
 * serves one run.
 */
package com.yy.mobile.ui.onepiece.bs2;

import android.text.TextUtils;

import com.yy.mobile.http.FileUploadRequest;
import com.yy.mobile.http.Request;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RetryPolicy;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.UploadProgress;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.ErrorCallback;
import com.yy.mobile.http.HttpSuccessCallback;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.ShareConstants;
import com.garvato.core.mobilelive.IMobileLiveClient;
import com.garvato.core.mobilelive.LiveCoreService;
import com.garvato.core.mobilelive.PhotoUploadParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多文件队列上传图片到BS2
 */
public class UploadPic2Bs2Manager {
    private static final String TAG = "UploadPic2Bs2Manager";

    /**
     * Pending paths, whose head is the file in progress; destroy sets this to null.
     */
    private List<String> mFilePathList;
    /**
     * Path of the queue head being uploaded; onUploadCurrentPicEnd removes this exact value from
     * the queue, so it must stay set until that file's upload ends.
     */
    private String mCurrentUploadFilePath;
    /**
     * Download URLs of successful uploads, in the order they complete.
     */
    private List<String> mUploadSuccedUrls;

    private OnUploadPicToBs2Callback mOnUploadPicToBs2Callback;

    /**
     * 递归上传图片到BS2，直到数组为空时回调  mOnUploadPicToBs2Callback 的 onUploadEnd(List<String> successedUrls)
     */
    public UploadPic2Bs2Manager(OnUploadPicToBs2Callback onUploadPicToBs2Callback) {
        // Registration lets CoreManager deliver onGetBs2TokenRsp to this instance; the runnable
        // unregisters it once the queue is empty.
        CoreManager.register(this);
        mFilePathList = new ArrayList<>();
        mUploadSuccedUrls = new ArrayList<>();
        mOnUploadPicToBs2Callback = onUploadPicToBs2Callback;
    }

    /**
     * 依次上传列表中的图片
     */
    public void uploadPic(List<String> filePathList) {
        // The paths are copied, so later changes to the caller's list do not touch the queue; an
        // empty list makes the runnable report an empty URL list at once and end the run.
        mFilePathList.clear();
        mFilePathList.addAll(filePathList);
        // A zero delay still runs the first step on TaskExecutor rather than inside this call.
        TaskExecutor.getInstance().postDelayed(mGetBs2TokenRunnabel, 0);
    }

    @CoreEvent(value = IMobileLiveClient.class)
    public void onGetBs2TokenRsp(int result, long len, String token) {
        Logger.info(TAG, "onGetBs2TokenRsp result=" + result + " len=" + len);
        // Result 0 starts the upload with the token and -1 skips the current file; any other
        // result does neither, so the queue does not advance from that response.
        if (result == 0) {
            startUploadCurrentToBs2(token);
        } else if (result == -1) {
            onUploadCurrentPicEnd();
        }
    }

    /**
     * request token by remoteName
     */
    private Runnable mGetBs2TokenRunnabel = new Runnable() {
        @Override
        public void run() {
            if (mFilePathList != null && mFilePathList.size() > 0) {
                mCurrentUploadFilePath = mFilePathList.get(0);
                // Empty paths are dropped and the runnable is reposted rather than run again
                // directly, so a series of empty entries does not nest calls.
                if (TextUtils.isEmpty(mCurrentUploadFilePath)) {
                    mFilePathList.remove(0);
                    TaskExecutor.getInstance().postDelayed(this, 0);
                } else {
                    /*截去mCurrentUploadFilePath父目录路径*/
                    String tmpRemoteName = mCurrentUploadFilePath.substring(FileUtils2.getParentPath(mCurrentUploadFilePath).length() + 1,
                            mCurrentUploadFilePath.length());
                    // The remote name is the path minus its parent directory and one separator
                    // character, e.g. /sdcard/pics/a.jpg with parent /sdcard/pics gives a.jpg; the
                    // answer arrives later through onGetBs2TokenRsp.
                    CoreManager.getCore(LiveCoreService.class).requestBs2Token(tmpRemoteName);
                }
            } else {
                // The callback gets a copy because destroy clears mUploadSuccedUrls right after.
                if (mOnUploadPicToBs2Callback != null) {
                    mOnUploadPicToBs2Callback.onUploadEnd(new ArrayList<>(mUploadSuccedUrls));
                }
                CoreManager.unregister(UploadPic2Bs2Manager.this);
                destroy();
            }
        }
    };

    private void startUploadCurrentToBs2(String token) {
        PhotoUploadParams params = new PhotoUploadParams();
        try {
            File tmpFile = new File(mCurrentUploadFilePath);
            // A missing file, or any exception while building the request, counts as a finished
            // file so the queue moves on.
            if (tmpFile.exists()) {
                params.file = tmpFile;
                params.token = token;
                uploadPhoto(params);
            } else {
                Logger.debug(this, "tempFile is null");
                onUploadCurrentPicEnd();
            }
        } catch (Exception e) {
            Logger.error(this, e);
            onUploadCurrentPicEnd();
        }
    }

    /**
     * 上传图片
     */
    private void uploadPhoto(PhotoUploadParams params) {
        String http = "http://mobilelivephoto";
        // Both URLs end in the local file name, e.g. a.jpg; the download URL is kept only after
        // the server confirms the upload.
        final String uploadUrl = http + ShareConstants.UPLOAD_DOMAIN + File.separator + params.file.getName();
        final String downLoadUrl = http + ShareConstants.DOWNLOAD_DOMAIN + File.separator + params.file.getName();
        FileUploadRequest request = new FileUploadRequest(uploadUrl, null, new HttpSuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                onResponse((String) response);
            }

            public void onResponse(String response) {
                Logger.info(TAG, "[uploadToBS2SingleFile].onResponse=" + response);
                mUploadSuccedUrls.add(downLoadUrl);
                onUploadCurrentPicEnd();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(RequestError error) {
                Logger.info(TAG, "[uploadToBS2SingleFile].onErrorResponse:" + error);
                // A failed upload adds no URL but still advances the queue.
                onUploadCurrentPicEnd();
            }
        }, new ProgressListener() {
            @Override
            public void onProgress(UploadProgress progress) {
                Logger.info(TAG, "[uploadToBS2SingleFile].process=" + progress.getProgress());
            }
        }, params.file) {
            @Override
            public String getTag() {
                return "DEFAULT";
            }
        };
        // The token from onGetBs2TokenRsp authorizes the request, and the content type is always
        // sent as JPEG.
        request.getHeaders().put("Authorization", params.token);
        request.getHeaders().put("Content-Type", "image/jpeg");
        request.setRetryCount(2);
        request.setRetryPolicy(new RetryPolicy(5000, 0, 0.0F));
        request.setPriority(Request.Priority.HIGH);
        HttpRequestManager.getInstance().addRequest(request);
        Logger.info(TAG, "request=" + request);
    }

    /**
     * 开始下一轮，这时需要将受影响的列表、变量重置
     */
    private void onUploadCurrentPicEnd() {
        // The contains check makes a late or repeated end signal do nothing once the path is gone
        // or destroy has nulled the list; remove(Object) drops the first match, which is the head,
        // so duplicate paths are uploaded once each.
        if (mFilePathList != null && mFilePathList.contains(mCurrentUploadFilePath)) {
            mFilePathList.remove(mCurrentUploadFilePath);
            TaskExecutor.getInstance().postDelayed(mGetBs2TokenRunnabel, 0);
        }
    }

    /**
     * Releases the queue, URLs and callback; unregistering from CoreManager is done by the
     * runnable before it calls this.
     */
    public void destroy() {
        mFilePathList.clear();
        mFilePathList = null;
        mCurrentUploadFilePath = null;
        mUploadSuccedUrls.clear();
        mUploadSuccedUrls = null;
        mOnUploadPicToBs2Callback = null;
    }

}
