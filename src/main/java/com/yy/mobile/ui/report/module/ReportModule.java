/*
 * Files a private-chat report against one user in two asynchronous steps. The constructor
 * subscribes to RecentChatsEvent on the event bus, registers with CoreManager3 so the @CoreEvent
 * methods receive callbacks, and asks the IM core for the reported user's chats; matching events
 * append those chats to mRecentChatsList. submitReport stores style, title and screenshot path and
 * starts the upload. onUploadSuccess builds three JSON strings, with the content string embedding
 * the collected chat lines, and sends them through ReportProtocol. onReport turns the server
 * outcome into a ReportModuleListener callback, and destroy must be called when done to dispose
 * the subscription and unregister.
 */
package com.yy.mobile.ui.report.module;

import com.yy.mobile.EventBus;
import com.garvato.core.report.ReportProtocol;
import com.yy.mobile.ui.report.event.RecentChatsEvent;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.im.ImCoreClient;
import com.garvato.core.report.IReportClient;
import com.garvato.core.report.IReportUploadClient;
import com.garvato.core.report.ReportUploadCore;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私聊举报
 */
public class ReportModule {
    /**
     * Also the context string passed with the upload and checked in both upload callbacks, so
     * uploads started by other code are ignored here.
     */
    private static final String TAG = "ImReportModule_XXX";

    /**
     * Key put into the extra map sent with the report; onReport only handles results whose
     * extendInfo holds this key.
     */
    private static final String CONTEXT = "ReportContext";

    private String mTitle;
    private int mStyle;
    private String mFilePath;

    private long mMineUid;
    private long mUserUid;//被举报人

    /**
     * Chat lines received for the reported user, read when the report content is built and cleared
     * by destroy; lines from repeated events are appended, not deduplicated.
     */
    private final List<String> mRecentChatsList = new ArrayList<>();

    private ReportModuleListener mReportModuleListener;

    /**
     * Subscriptions created in initRxEvents, disposed together in destroy.
     */
    private final List<Disposable> mDisposableList = new ArrayList<>();

    public ReportModule(long mineUid, long userUid) {
        this.mMineUid = mineUid;
        this.mUserUid = userUid;

        // The subscription is set up before the chat list is requested below, so the reply event
        // already has a listener.
        initRxEvents();
        CoreManager3.register(this);

        // Skipped when the IM core is absent, leaving the chat list empty; a report is then built
        // without chat lines.
        if (CoreManager3.getCore(ImCoreClient.class) != null) {
            CoreManager3.getCore(ImCoreClient.class).requestChatList(mUserUid, -1L, 0L, 30L);
        }
    }

    private void initRxEvents(){
        Disposable disposable = EventBus.getDefault().toObservable(RecentChatsEvent.class).subscribe(new Consumer<RecentChatsEvent>() {
            @Override
            public void accept(@NonNull RecentChatsEvent recentChatsEvent) throws Exception {
                // Events for other users are ignored, and a null or empty list adds nothing.
                if (recentChatsEvent.getUid() == mUserUid){
                    List<String> list = recentChatsEvent.getChatList();
                    if (!CollectionUtils.isEmpty(list)) {
                        mRecentChatsList.addAll(list);
                    }
                }
            }
        }, Functions.ERROR_CONSUMER);
        mDisposableList.add(disposable);

    }
    private void disposeRxEvents(){
        for (Disposable disposable : mDisposableList) {
            disposable.dispose();
        }
    }

    public void setImReportModuleListener(ReportModuleListener listener) {
        this.mReportModuleListener = listener;
    }

    /**
     * Without this call the bus subscription stays live and this object stays registered for core
     * events.
     */
    public void destroy() {
        disposeRxEvents();
        mRecentChatsList.clear();
        CoreManager3.unregister(this);
    }

    public void submitReport(int style, String title, String filePath) {
        // Both uids must be positive; otherwise the listener gets ERROR_CODE_EXCEPTION at once and
        // nothing is uploaded.
        if (mMineUid > 0 && mUserUid > 0) {
            this.mTitle = title;
            this.mStyle = style;
            this.mFilePath = filePath;

            uploadReportScreenshot();
        } else {
            reportFailed(ReportModuleListener.ERROR_CODE_EXCEPTION);

            Logger.d(TAG, "submitReport mMineUid = " + mMineUid + " mUserUid = " + mUserUid);
        }
    }

    private void reportFailed(int code) {
        if (mReportModuleListener != null) {
            mReportModuleListener.reportFailed(code);
        }
    }

    private void reportSuccessed() {
        if (mReportModuleListener != null) {
            mReportModuleListener.reportSuccessed();
        }
    }

    private void uploadReportScreenshot() {
        // With no screenshot path the method returns without a listener callback, because the
        // report itself is only sent after a successful upload.
        if (mFilePath == null || mFilePath.isEmpty()) {
            return;
        }

        // TAG is passed as the context so the success or failure callback can be matched back to
        // this module.
        CoreManager3.getCore(ReportUploadCore.class).uploadFile(mFilePath, mStyle, mTitle, TAG);
    }

    @CoreEvent(value = IReportUploadClient.class)
    public void onUploadSuccess(String fileUrl, int fileStyle, String fileExt, String context) {
        // Only uploads tagged with TAG go on to send the report; others are logged and dropped.
        if (!StringUtils2.isNullOrEmpty(context) && context.equals(TAG)) {
            onImUploadSuccess(fileUrl, fileStyle, fileExt);
        } else {
            Logger.d(TAG, "onUploadSuccess context = " + context);
        }
    }

    private void onImUploadSuccess(String fileUrl, int fileStyle, String fileExt) {
        // The uploaded file URL goes into both the content JSON, as its image item, and the
        // product JSON, as reportedCaptureUrl.
        String content = buildReportContent(fileUrl);
        String myExt = buildAnchorExtParUrlEncoder();
        String ext = buildExtProductParam(fileUrl);

        Map<String, String> map = new HashMap<>();
        // This map comes back as extendInfo in onReport, which is how that result is recognised.
        map.put(CONTEXT, TAG);
        CoreManager3.getCore(ReportProtocol.class).sendReport(2, 41, fileStyle, mUserUid, content, myExt, ext, map);
    }

    /**
     * Example with mMineUid 100, mUserUid 200 and two chat lines: id is im_report_100_200 and
     * contents holds four items in order: the type 1 description, two type 1 chat lines, then the
     * type 2 image URL. createTime is the current time formatted to the minute in the default time
     * zone. On JSONException the error is logged and whatever was put so far is returned.
     */
    private String buildReportContent(String recordUrl) {
        JSONObject root = new JSONObject();
        try {
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String createTime = format.format(date);

            root.put("id", "im_report_" + mMineUid + "_" + mUserUid);
            root.put("title", "");
            root.put("type", 8);   //type=8   im举报
            root.put("createTime", createTime);

            JSONArray itemArr = new JSONArray();

            JSONObject descriptionItem = new JSONObject();
            descriptionItem.put("type", 1);
            descriptionItem.put("value", "用户描述：" + mTitle);

            itemArr.put(descriptionItem);

            if (mRecentChatsList != null && mRecentChatsList.size() > 0) {
                for (int i = 0; i < mRecentChatsList.size(); i++) {
                    JSONObject imItem = new JSONObject();
                    imItem.put("type", 1);
                    imItem.put("value", "im：" + mRecentChatsList.get(i));

                    itemArr.put(imItem);
                }
            }

            JSONObject imageItem = new JSONObject();
            imageItem.put("type", 2);
            imageItem.put("value", recordUrl);

            itemArr.put(imageItem);

            root.put("contents", itemArr);
        } catch (JSONException e) {
            Logger.e(this, e);
        }

        return root.toString();
    }

    /**
     * Fixed payload: uid and sid are empty strings and appId is a constant; no field comes from
     * this module's state.
     */
    private String buildAnchorExtParUrlEncoder() {
        JSONObject root = new JSONObject();
        try {
            root.put("uid", "");
            root.put("sid", "");
            root.put("appId", 15013);
        } catch (JSONException e) {
            Logger.e(this, e);
        }

        return root.toString();
    }

    /**
     * Every reported* text field is an empty string; only reportedCaptureUrl carries data, as a
     * one-element array holding an object whose url is pictureUrl.
     */
    private String buildExtProductParam(String pictureUrl) {
        JSONObject root = new JSONObject();
        try {
            root.put("submitPhoneNum", "");
            root.put("reportedLocation", "");
            root.put("reportedPhoneNum", "");
            root.put("lianmaiUid", "");
            root.put("reportedSid", "");
            root.put("reportedSsid", "");
            root.put("reportedVideoId", "");
            root.put("reportedVideoAppid", "");
            root.put("reportedVideoTitle", "");
            root.put("reportedVideoOnlineNum", "");

            JSONArray videoArr = new JSONArray();


            JSONObject videoItem = new JSONObject();
            videoItem.put("url", pictureUrl);
            videoArr.put(videoItem);

            root.put("reportedCaptureUrl", videoArr);
        } catch (JSONException e) {
            Logger.e(this, e);
        }

        return root.toString();
    }

    @CoreEvent(value = IReportUploadClient.class)
    public void onUploadFail(String context) {
        // Uses the same TAG filter as onUploadSuccess; a failed upload ends the flow with
        // ERROR_CODE_FAILED.
        if (!StringUtils2.isNullOrEmpty(context) && context.equals(TAG)) {
            reportFailed(ReportModuleListener.ERROR_CODE_FAILED);
        } else {
            Logger.d(TAG, "onUploadFail context = " + context);
        }
    }


    /**
     * 上报结果回调
     * outcode   0表示成功，其余失败，1表示短期内多次举报
     *
     */
    @CoreEvent(value = IReportClient.class)
    public void onReport(int outcode, Map<String, String> extendInfo) {
        // Results without the CONTEXT key, including null or empty maps, belong to other reporters
        // and are only logged.
        if(extendInfo == null
                || extendInfo.size() <= 0
                || !extendInfo.containsKey(CONTEXT)){
            Logger.d(TAG, "onReport extendInfo =" + extendInfo);
            return;
        }

        // Outcodes other than 0 and 1 are reported as ERROR_CODE_FAILED.
        if(outcode == 0){
            reportSuccessed();
        }else if(outcode == 1){
            reportFailed(ReportModuleListener.ERROR_CODE_REPEATED);
        }else{
            reportFailed(ReportModuleListener.ERROR_CODE_FAILED);
        }
    }

}
