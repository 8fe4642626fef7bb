/*
 * Serves the "mobileAct" module's single query method. The moduleId and max fields of the JSON
 * param select a sub-query, and the result is sent to the JS callback as a quoted one-element
 * array ('[...]') while the bare JSON is returned. Only moduleId 1 with max 1 or 2 reaches a
 * sub-query, and both sub-queries return the JSON of ResultData(-1), as do unknown ids and parse
 * errors. Callers get the one shared instance from sharedInstance.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;

import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonResults;
import com.yy.mobile.util.log.Logger;

import org.json.JSONObject;

public class MobileAct implements IApiModule {

    private static final String PARAM_MODULE_ID = "moduleId";
    private static final String PARAM_MAX = "max";
    private static final String PARAM_MIN = "min";

    /**
     * moduleId value that selects the channel branch in query.
     */
    private static final int MODULE_CHANNEL = 1;

    /**
     * max values under the channel module: 1 selects micQueueQuery and 2 selects actTemplateQuery.
     */
    private static final int MODULE_CHANNEL_MAX_MIC_QUEUE = 1;
    private static final int MIN_MIC_QUEUE_GET_MQ_LIST = 1;

    private static final int MODULE_CHANNEL_MAX_ACT_TEMPLATE = 2;
    private static final int MIN_ACT_TEMPLATE_GET_ACT_CONFIG = 1;
    private static final int MIN_ACT_TEMPLATE_GET_RANK_INFO = 2;
    private static final int MIN_ACT_TEMPLATE_GET_RESET_TICKET_NUM = 3;
    private static final int MIN_ACT_TEMPLATE_GET_VOTE_RESULT = 4;
    private static final int MIN_ACT_TEMPLATE_GET_STAY_IN_CHANNEL_TIMESTAMP = 5;

    private static MobileAct _Instance = null;

    private MobileAct() {
    }

    public static synchronized MobileAct sharedInstance() {
        if (null == _Instance) {
            _Instance = new MobileAct();
        }
        return _Instance;
    }

    private IApiMethod query = new IApiMethod() {
        @Override
        public String methodName() {
            return "query";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            try {
                JSONObject obj = new JSONObject(param);
                int moduleId = obj.optInt(PARAM_MODULE_ID, 0);
                // A missing moduleId or max defaults to 0, which falls through to a warning and
                // the -1 reply.
                int max = obj.optInt(PARAM_MAX, 0);
                if (moduleId == MODULE_CHANNEL) {
                    if (max == MODULE_CHANNEL_MAX_MIC_QUEUE) {
                        if (jsCallback != null)
                            jsCallback.onResult("'[" + micQueueQuery(obj) + "]'");
                        // micQueueQuery is called twice here, once for the callback text and once
                        // for the return value.
                        return micQueueQuery(obj);
                    } else if (max == MODULE_CHANNEL_MAX_ACT_TEMPLATE) {
                        String result = actTemplateQuery(obj);
                        if (jsCallback != null)
                            jsCallback.onResult("'[" + result + "]'");
                        return result;
                    } else {
                        // Any other max, for example 3, is logged and falls through to the -1
                        // reply after the if-else.
                        Logger.warn(this, "un handle max " + max + " in channel module, drop it.");
                    }
                } else {
                    Logger.warn(this, "un handle module " + moduleId + ", drop it.");
                }
            } catch (Exception e) {
                // A param that is not valid JSON lands here and also ends in the -1 reply.
                Logger.logThrowable(this, e);
            }
            // Every path that does not return early calls the callback with '[...]' around the
            // ResultData(-1) JSON.
            if (jsCallback != null)
                jsCallback.onResult("'[" + JsonResults.toJson(new ResultData(-1)) + "]'");
            return JsonResults.toJson(new ResultData(-1));
        }
    };

    private String actTemplateQuery(JSONObject obj) {
        return JsonResults.toJson(new ResultData(-1));
    }

    private String micQueueQuery(JSONObject obj) {
        return JsonResults.toJson(new ResultData(-1));
    }

    @Override
    public String getModuleName() {
        return "mobileAct";
    }

    @Override
    public String handleRequest(String methodName, String param, ResultCallback callback) {
        // Only "query" is handled, and any other name returns an empty string without calling the
        // callback.
        if (methodName.equals("query"))
            return query.invoke(param, callback, getContext());
        else
            return "";
    }

    @Override
    public void release() {
    }

    private Context getContext() {
        return null;
    }
}
