/*
 * Sends two share-related HTTP requests and forwards their decoded results to IShareTextClient
 * listeners. onShareResult asks for share text for a channel and anchor, and its listener decodes
 * a ShareItem when the code is 0. reportShare posts share details, and its listener decodes a
 * ShareLanguagePersonalInfo from the data object. The four listeners are instance fields built
 * once and reused by every call, and the two error listeners only log.
 */
package com.garvato.core.share;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestParams2;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.SuccessListener;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.json.JsonHelper2;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.LianMaiUrls;
import com.garvato.core.UrlConfig;
import com.garvato.core.utils.CommonParamUtil;

import org.json.JSONObject;

/**
 *    分享文案动态获取实现类
 */
public class ShareTextCoreImpl extends AbstractBaseCore implements ShareStatReporter {

    /**
     * Names of the JSON fields read by shareInfoListener.
     */
    public static String KEY_CODE = "code";
    public static String KEY_DATA = "data";

    @Override
    public void onShareResult(long topSid, long subSid, long uid) {
        // Common parameters come first, then the channel ids and the anchor id as decimal strings.
        RequestParams2 reqParams2 = CommonParamUtil.createCommonParams();

        reqParams2.put("sid", String.valueOf(topSid));
        reqParams2.put("ssid", String.valueOf(subSid));
        // 主播Id
        reqParams2.put("aid", String.valueOf(uid));

        HttpRequestManager.getInstance().getString(LianMaiUrls.shareTextInfoUrl, reqParams2, shareInfoListener, shareInfoErrorListener);
    }

    @Override
    public void reportShare(int platformId, int contentType, int contentTypeSub, int shareType, long uid, long topSid, long subSid, String resId) {
        // Uses plain RequestParams without the common parameters, unlike onShareResult.
        RequestParams reqParams = new RequestParams();

        // 平台编号
        reqParams.put("platformId", String.valueOf(platformId));
        // 上报内容的类型
        reqParams.put("contentType", String.valueOf(contentType));
        // 上报内容的子类型
        reqParams.put("contentTypeSub", String.valueOf(contentTypeSub));
        // 分享类型
        reqParams.put("shareType", String.valueOf(shareType));
        // 主播Uid, 无效时为-1
        reqParams.put("anchorUid", String.valueOf(uid <= 0 ? -1 : uid));
        // 顶频道id, 无效时为-1
        reqParams.put("sid", String.valueOf(topSid <= 0 ? -1: topSid));
        // 子频道id, 无效时为-1
        reqParams.put("ssid", String.valueOf(subSid <= 0 ? -1 : subSid));
        // 访问时的唯一标识
        reqParams.put("resid", resId);

        HttpRequestManager.getInstance().getString(UrlConfig.shareLanguagePersonalUrl, reqParams, personalInfoListener, personalInfoErrorListener);
        // Logs the URL followed by the parameter string for debugging.
        LogFacade.debug("protest", "reqShareLanguagePersonalInfo url = " + UrlConfig.shareLanguagePersonalUrl+reqParams);
    }


    SuccessListener<String> shareInfoListener = new SuccessListener() {
        @Override
        public void onResponse(Object response) {
            handleShareInfo((String) response);
        }

        public void handleShareInfo(final String content) {

            // A blank reply is only logged and no client is notified.
            if (StringUtils2.isBlank(content)) {
                LogFacade.error(this, "successListener result.content is empty or result.mResult is not Success!");
            } else {
                try {
                    JsonObject rootObject = new JsonParser().parse(content).getAsJsonObject();
                    // A missing code field makes getAsJsonPrimitive return null, and the resulting
                    // exception ends in the catch block below.
                    int code = rootObject.getAsJsonPrimitive(KEY_CODE).getAsInt();
                    if (code == 0) {
                        // Only code 0 leads to decoding data and notifying onResponeShareInfo;
                        // other codes are dropped silently.
                        ShareItem shareItem = JsonHelper2.fromJsonElement(rootObject.get(KEY_DATA), ShareItem.class);
                        notifyClients(IShareTextClient.class, "onResponeShareInfo", shareItem);
                    }
                } catch (Exception e) {
                    LogFacade.exception(this, "successListener error, e = ", e);
                }

            }
        }
    };

    ErrorListener shareInfoErrorListener = new ErrorListener() {
        @Override
        public void onErrorResponse(RequestError error) {
            // Failures are only logged; callers get no notification.
            LogFacade.exception(this, "mRspShareInfoErrorListener error, e = ", error);
        }
    };

    SuccessListener<String> personalInfoListener = new SuccessListener() {
        @Override
        public void onResponse(Object response) {
            handlePersonalInfo((String) response);
        }

        public void handlePersonalInfo(final String content) {

            // Null or empty replies return early without notifying clients.
            if (StringUtils3.isNullOrEmpty(content)) {
                LogFacade.info(this, "response is null");
                return;
            }

            try {
                JSONObject resultObj = new JSONObject(content);
                // optInt yields 0 when code is absent, so such a reply is handled as a success.
                int code = resultObj.optInt("code");
                if (code != 0) {
                    LogFacade.info(this, "parserJson code = " + code);
                    return;
                }

                // getJSONObject throws when data is absent or not an object; the catch block then
                // logs it.
                JSONObject dataObj = resultObj.getJSONObject("data");
                if (dataObj == null) {
                    LogFacade.info(this, "parserJson data = " + dataObj);
                    return;
                }

                // The data object is re-serialized and decoded by JsonHelper2, then passed to
                // onShareLanguagePersonalInfo.
                ShareLanguagePersonalInfo personalInfo = JsonHelper2.fromJson(dataObj.toString(), ShareLanguagePersonalInfo.class);
                notifyClients(IShareTextClient.class, "onShareLanguagePersonalInfo", personalInfo);
                LogFacade.debug("protest", "onShareLanguagePersonalInfo personalInfo = " + content);
            } catch (Exception e) {
                LogFacade.exception(this, "successListener error, e = ", e);
            }
        }
    };

    ErrorListener personalInfoErrorListener = new ErrorListener() {
        @Override
        public void onErrorResponse(RequestError error) {
            // Only logs the failure, like shareInfoErrorListener.
            LogFacade.exception(this, "mRspShareInfoErrorListener error, e = ", error);
        }
    };
}
