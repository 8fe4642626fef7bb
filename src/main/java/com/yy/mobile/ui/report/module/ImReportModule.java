/*
 * Sends a report in two asynchronous stages tied together by core events. submitReport checks both
 * uids, stores the style, text and path, and asks ReportUploadCore to upload the file, passing TAG
 * as the context. onUploadSuccess accepts only events carrying that context, builds three JSON
 * strings from the uploaded URL, and sends them through ReportProtocol with a map holding the
 * CONTEXT key. onReport then turns the result code into a listener call. The constructor registers
 * the instance with CoreManager, and destroy must be called to unregister it and dispose held
 * subscriptions.
 */
package com.yy.mobile.ui.report.module;

import com.garvato.core.report.ReportProtocol;
import com.yy.mobile.util.NumberParser;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.report.IReportClient;
import com.garvato.core.report.IReportUploadClient;
import com.garvato.core.report.ReportUploadCore;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImReportModule {
    /**
     * Key placed in the report's extendInfo; onReport ignores any result whose map lacks it.
     */
    private static final String CONTEXT = "ReportContext";
    /**
     * Serves both as the log tag and as the upload context string that the upload event handlers
     * compare against.
     */
    private static final String TAG = "ImReportModule_XXX";

    private long mMineUid;
    private long mUserUid;
    private int mStyle;
    private String mTitle;
    private String mFilePath;
    private ImReportModuleListener mImReportModuleListener;
    /**
     * Each entry becomes its own text item after the user description in the report content.
     */
    private List<String> mRecentChatsList = new ArrayList<>();

    /**
     * Every entry is disposed in destroy.
     */
    private final List<Disposable> mDisposableList = new ArrayList<>();

    public ImReportModule(long mineUid, long userUid) {
        mMineUid = mineUid;
        mUserUid = userUid;

        initRxEvents();
        // Registration lets the @CoreEvent methods below receive upload and report events; destroy
        // undoes it.
        CoreManager.registerClient(this);
    }

    private void initRxEvents() {
        // 暂无需要订阅的事件
    }

    private void disposeRxEvents () {
        for (Disposable disposable : mDisposableList) {
            disposable.dispose();
        }
    }

    public void setImReportModuleListener(ImReportModuleListener listener) {
        mImReportModuleListener = listener;
    }

    public void destroy() {
        disposeRxEvents();
        mRecentChatsList.clear();
        CoreManager.unregisterClient(this);
    }

    public void submitReport(int style, String title, String filePath) {
        // A zero or negative uid on either side fails at once with ERROR_CODE_EXCEPTION, before
        // any field is stored.
        if (mMineUid <= 0 || mUserUid <=0 ) {// 有一个无效 返回错误
            reportFailed(ImReportModuleListener.ERROR_CODE_EXCEPTION);
            Logger.info(TAG, "submitReport mMineUid = " + mMineUid + " mUserUid = " + mUserUid);
            return;
        }

        // mTitle must be set here because buildReportContent reads it later, when the upload event
        // arrives.
        mTitle = title;
        mStyle = style;
        mFilePath = filePath;

        uploadReportScreenshot();
    }

    private void reportFailed(int errorCode) {
        if (mImReportModuleListener != null) {
            mImReportModuleListener.reportFailed(errorCode);
        }
    }

    private void reportSuccessed() {
        if (mImReportModuleListener != null) {
            mImReportModuleListener.reportSuccessed();
        }
    }

    private void uploadReportScreenshot() {
        // A null or empty path returns without uploading and without calling the listener.
        if (mFilePath == null || mFilePath.isEmpty()) {
            return;
        }
        // TAG is passed as the context so the upload success and failure events can be matched
        // back to this module.
        CoreManager.getCore(ReportUploadCore.class).uploadFile(mFilePath, mStyle, mTitle, TAG);
    }

    @CoreEvent(value = IReportUploadClient.class)
    public void onUploadSuccess(String urlPath, int style, String title, String context) {
        // Events with a null, empty or different context come from other uploaders and are only
        // logged.
        if (NumberParser.isNullOrEmpty(context) || !context.equals(TAG)) {
            Logger.info(TAG, "onUploadSuccess context = " + context);
            return;
        }
        onImUploadSuccess(urlPath, style, title);
    }

    private void onImUploadSuccess(String urlPath, int style, String title) {
        String content = buildReportContent(urlPath);
        String extPar = buildAnchorExtParUrlEncoder();
        String extProduct = buildExtProductParam(urlPath);

        Map<String, String> extendInfo = new HashMap<>();
        extendInfo.put(CONTEXT, TAG);
        // extendInfo carries CONTEXT mapped to TAG so that onReport recognizes the reply.
        CoreManager.getCore(ReportProtocol.class).sendReport(2, 41, style, mUserUid, content, extPar, extProduct, extendInfo);
    }

    /**
     * Builds the content JSON: an id such as im_report_100_200 for uids 100 and 200, a
     * minute-precision createTime in the default time zone, and a contents array holding the
     * description text (type 1), one text item per recent chat, then the photo URL (type 2). On
     * JSONException it logs and returns whatever was built so far.
     */
    private String buildReportContent(String urlPath) {
        JSONObject contentObject = new JSONObject();
        try {
            Date date=new Date();
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String time=format.format(date);
            contentObject.put("id", "im_report_" + mMineUid + "_" + mUserUid);
            contentObject.put("title", "");
            contentObject.put("type", 8);
            contentObject.put("createTime", time);
            JSONArray array = new JSONArray();
            JSONObject title1 = new JSONObject();
            title1.put("type", 1);
            title1.put("value", "用户描述：" + mTitle);
            array.put(title1);
            if (mRecentChatsList != null && mRecentChatsList.size() > 0) {
                for (int i = 0; i < mRecentChatsList.size(); i++) {
                    JSONObject title2 = new JSONObject();
                    title2.put("type", 1);
                    title2.put("value", "im：" + mRecentChatsList.get(i));
                    array.put(title2);
                }
            }
            JSONObject photo = new JSONObject();
            photo.put("type", 2);
            photo.put("value", urlPath);
            array.put(photo);
            contentObject.put("contents", array);
        } catch (JSONException e) {
            Logger.error(this, e);
        }
        return contentObject.toString();
    }

    /**
     * Fixed values only; uid and sid are empty strings.
     */
    private String buildAnchorExtParUrlEncoder() {
        JSONObject par = new JSONObject();
        try {
            par.put("uid", "");
            par.put("sid", "");
            par.put("appId", 15013);
        } catch (JSONException e) {
            Logger.error(this, e);
        }
        return par.toString();
    }

    /**
     * Every field is an empty string except reportedCaptureUrl, a one-element array holding an
     * object with the uploaded URL.
     */
    private String buildExtProductParam(String urlPath) {
        JSONObject extProduct = new JSONObject();
        try {
            extProduct.put("submitPhoneNum", "");
            extProduct.put("reportedLocation", "");
            extProduct.put("reportedPhoneNum", "");

            extProduct.put("lianmaiUid", "");

            extProduct.put("reportedSid", "");
            extProduct.put("reportedSsid", "");
            extProduct.put("reportedVideoId", "");
            extProduct.put("reportedVideoAppid", "");
            extProduct.put("reportedVideoTitle", "");
            extProduct.put("reportedVideoOnlineNum", "");
            JSONArray capture = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("url", urlPath);
            capture.put(obj);
            extProduct.put("reportedCaptureUrl", capture);
        } catch (JSONException e) {
            Logger.error(this, e);
        }
        return extProduct.toString();
    }

    @CoreEvent(value = IReportUploadClient.class)
    public void onUploadFail(String context) {
        // Same context filter as onUploadSuccess; a match reports ERROR_CODE_FAILED.
        if (NumberParser.isNullOrEmpty(context) || !context.equals(TAG)) {
            Logger.info(TAG, "onUploadFail context = " + context);
            return;
        }
        reportFailed(ImReportModuleListener.ERROR_CODE_FAILED);
    }

    @CoreEvent(value = IReportClient.class)
    public void onReport(int resultCode, Map<String, String> extendInfo) {
        // A null or empty map, or one without the CONTEXT key, belongs to another sender and is
        // only logged; the key's value is not compared.
        if (extendInfo == null || extendInfo.size() <= 0) {
            Logger.info(TAG, "onReport extendInfo =" + extendInfo);
            return;
        }

        if (!extendInfo.containsKey(CONTEXT)) {
            Logger.info(TAG, "onReport extendInfo =" + extendInfo);
            return;
        }

        // 0 means success and 1 means repeated. Any other code is reported as ERROR_CODE_FAILED.
        if (resultCode == 0) {
            reportSuccessed();
        } else if (resultCode == 1) {
            reportFailed(ImReportModuleListener.ERROR_CODE_REPEATED);
        } else {
            reportFailed(ImReportModuleListener.ERROR_CODE_FAILED);
        }
    }
}
