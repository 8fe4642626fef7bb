/*
 * Fetches the feedback categories as a JSON array with Gson and replaces the held list only when
 * parsing succeeds, then tells ISuggestClient. It keeps the category the user picked until another
 * is set. It sends feedback by building an UploadRequestInfo, covering logs from the given time
 * until now with the feedback text, and handing it to the log upload core from CoreManager2.
 */
package com.garvato.core.setting;

import android.content.Context;

import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.UrlConfig;
import com.garvato.core.logupload.LogUploadCore;
import com.garvato.core.logupload.UploadRequestInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.SuccessListener;
import com.yy.mobile.util.log.LogFacade;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The suggest (feedback) core: loads the feedback categories from UrlConfig.feedbackJsonUrl (a
 * JSON array of SuggestClassify), keeps the one the user picked, and sends a feedback as a log
 * upload of the log upload core.
 */
public class SuggestImpl extends AbstractBaseCore implements ISuggestCore, SuggestClient {
    private static final String TAG = "SuggestImpl";
    /**
     * Year-month-day and 24-hour clock time, used to stamp the upload with the current time.
     */
    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Empty until the first good reply; each good reply replaces the whole list.
     */
    private ArrayList<SuggestClassify> classifies = new ArrayList<>();
    /**
     * Null until setCurrentClassify is called.
     */
    private SuggestClassify currentClassify;

    @Override
    public ArrayList<SuggestClassify> getSuggestClassifies() {
        // Returns the held list itself, so callers see the same object until the next good reply
        // replaces it.
        return classifies;
    }

    @Override
    public void requestSuggestClassifies(Context context) {
        // The request carries no parameters, and the context argument is not used.
        HttpRequestManager.getInstance().getString(UrlConfig.feedbackJsonUrl, null, new SuccessListener<String>() {
            @Override
            public void onResponse(String response) {
                ArrayList<SuggestClassify> list = parseClassifies(response);
                // A reply that cannot be parsed keeps the previous list, and no client is
                // notified.
                if (list == null) {
                    LogFacade.warn(TAG, "bad feedback list");
                    return;
                }
                classifies = list;
                notifyClients(ISuggestClient.class, "onFeedbackClassify", list);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                // A failed request is only logged; the current list stays in place.
                LogFacade.warn(TAG, "feedback list failed: " + error);
            }
        });
    }

    /** The categories of the list, or null when it is no JSON array of categories. */
    static ArrayList<SuggestClassify> parseClassifies(String json) {
        try {
            // Gson returns null for an empty body, which is treated like a parse failure. "[]"
            // parses to an empty list and is accepted.
            List<SuggestClassify> list = new Gson().fromJson(json, new TypeToken<List<SuggestClassify>>() {
            }.getType());
            // Copies into an ArrayList, because the field and the listeners use that type.
            return list == null ? null : new ArrayList<>(list);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void setCurrentClassify(SuggestClassify classify) {
        currentClassify = classify;
    }

    @Override
    public SuggestClassify getSuggestClassify() {
        return currentClassify;
    }

    /**
     * Uploads the logs from ipTime until now with the feedback (title and content) attached.
     */
    @Override
    public void sendNewLogUploadFeedback(Context context, String ipTime, String title, String content,
                                         String appId, String contact, String picture) {
        // Locale.US keeps the digits and format the same whatever the device language.
        String now = new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new Date());
        // With a null or empty title only the content is sent; title "Crash" and content "on
        // start" give "Crash on start".
        String message = title == null || title.isEmpty() ? content : title + " " + content;
        // The current time fills two of the request's fields. The feedback text, app id, contact
        // and picture are passed as given.
        UploadRequestInfo info = new UploadRequestInfo(ipTime, now, true, message, appId, now, contact, picture);
        LogUploadCore core = CoreManager2.getCore(LogUploadCore.class);
        // Without a log upload core the feedback is dropped after a log line, and no client is
        // notified.
        if (core == null) {
            LogFacade.warn(TAG, "no log upload core");
            return;
        }
        core.startUpload(info);
    }

    /**
     * The "nyy" value of a feedback post: the feedback text, the app id and the user's contact,
     * as a JSON object.
     */
    public class FeedbackNyyValue {
        private final String feedback;
        private final String appId;
        private final String contactInfo;

        public FeedbackNyyValue(String feedback, String appId, String contactInfo) {
            this.feedback = feedback;
            this.appId = appId;
            this.contactInfo = contactInfo;
        }

        @Override
        public String toString() {
            // Builds a new JSON object on every call; null fields become empty strings.
            JSONObject json = new JSONObject();
            try {
                json.put("appId", appId == null ? "" : appId);
                json.put("feedback", feedback == null ? "" : feedback);
                json.put("contactInfo", contactInfo == null ? "" : contactInfo);
            } catch (JSONException e) {
                // On a failed put, the JSON still returns with whatever fields were added before
                // it.
                LogFacade.warn(TAG, "nyy value: " + e);
            }
            return json.toString();
        }
    }
}
