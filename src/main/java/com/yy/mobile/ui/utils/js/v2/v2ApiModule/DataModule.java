/*
 * Serves the "data" method group of a JavaScript bridge. handleRequest compares the requested
 * method name with a chain of string literals, passes the raw parameter string and the result
 * callback to the matching IApiMethod field, falls back to methods kept in the ApiMethodStore, and
 * returns "" when nothing matches. Most methods pass a result to jsCallback and also return the
 * same payload at once. followAnchor, getMessageCenterCountByClassifyId, getOnePieceAnchorUid and
 * getRedDiamondBalance answer later, from CoreManager events, through listener objects. The
 * instance registers itself with CoreManager when constructed, so its own @CoreEvent handlers run
 * until release removes it. Mutable fields link pairs of calls: channleInfoMap carries a channel
 * from quitChannel to joinChannel, the grab-chest fields carry event data to
 * grabChestResultWebView, and the red-diamond helper keeps the latest callback for the balance
 * event.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.garvato.core.user.UserInfoManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yy.android.small.Small;
import com.yy.mobile.bizmodel.login.CachedLoginInfo;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.EventBus;
import com.yy.mobile.model.store.ApiMethodStore;
import com.yy.mobile.model.store.ChannelStore;
import com.yy.mobile.sdkwrapper.login.LoginSdk;
import com.yy.mobile.ui.onepiece.OnePieceCache;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.turntable.core.TurnTableCore;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.DeviceCapabilityUtils;
import com.yy.mobile.util.AppVersionUtils;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonResults;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PreferenceHelper;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.gift.GiftConfigType;
import com.garvato.core.im.event.TransmitDataEvent;
import com.garvato.core.jscallmethod.IJscallMethodClient;
import com.garvato.core.messagenotifycenter.IMessageNotifyCenterClient;
import com.garvato.core.messagenotifycenter.MessageNotifyCore;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.onepiece.IOrderClient;
import com.garvato.core.pay.IPayCore;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.subscribe.FollowResult;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeCore;
import com.garvato.core.tieba.TiebaCore;
import com.garvato.core.user.UserInfo;
import com.garvato.core.weekstar.WeekStarInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides dispatching bridge calls, the instance is itself a CoreManager listener. Its
 * onWeekStarGrabChestResult and onQueryRedDiamondAmount handlers receive pay-client events only
 * between construction and release.
 */
public class DataModule implements IApiModule {
    public static final String MODULE_NAME = "data";

    private static final int NotificationID_CarrierDataTrafficPackageSubscribeStateChanged = 4097;

    /**
     * Timeout task of the most recent followAnchor call, shared by every call. Starting a new
     * follow cancels the previous call's pending timeout before scheduling its own, and the
     * subscribe listener cancels it when a result arrives first.
     */
    private Runnable followAnchorRunnable;

    /**
     * Snapshot of the channel left by quitChannel, stored as strings under "topSid", "subSid" and
     * "templateId". joinChannel's posted task reads it to rejoin that channel and then clears it,
     * so each quit allows at most one rejoin.
     */
    public Map<String, String> channleInfoMap = new HashMap<>();

    /**
     * Bound to the main looper, so quit, join and the follow timeout always run on the UI thread,
     * whatever thread the bridge call arrives on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Leaves mCallback null. The methods that delegate to it (getWebCache, updateWebCache,
     * webDataToServer, addClientEventListener) then store or forward nothing but still reply.
     */
    public DataModule() {
        CoreManager.addListener(this);
    }

    /**
     * The callback is kept for the life of the module and is used for the web cache, raw page data
     * and event registration.
     */
    public DataModule(IDataCallback callback) {
        this.mCallback = callback;
        CoreManager.addListener(this);
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    /**
     * Unregisters only this instance. Listener objects created by individual calls remove
     * themselves when their own event or timeout arrives.
     */
    @Override
    public void release() {
        CoreManager.removeListener(this);
    }

    /**
     * Always null, so every method receives a null context. Methods that need one fetch
     * AppEnvironment.getInstance().getContext() instead.
     */
    private Context getContext() {
        return null;
    }

    /**
     * The first matching literal wins. The reply reaches the page through jsCallback when the
     * method calls it, and the return string is the synchronous result the bridge hands back.
     */
    @Override
    public String handleRequest(String method, String param, ResultCallback jsCallback) {
        if ("getImei".equals(method)) {
            return getImei.invoke(param, jsCallback, getContext());
        } else if ("sendCommand".equals(method)) {
            return sendCommand.invoke(param, jsCallback, getContext());
        } else if ("registerCommand".equals(method)) {
            return registerCommand.invoke(param, jsCallback, getContext());
        } else if ("unRegisterAllCommandWithRespondID".equals(method)) {
            return unRegisterAllCommandWithRespondID.invoke(param, jsCallback, getContext());
        } else if ("getMac".equals(method)) {
            return getMac.invoke(param, jsCallback, getContext());
        } else if ("getYYVersion".equals(method)) {
            return getYYVersion.invoke(param, jsCallback, getContext());
        } else if ("getChannelSource".equals(method)) {
            return getChannelSource.invoke(param, jsCallback, getContext());
        } else if ("sendGift".equals(method)) {
            return sendGift.invoke(param, jsCallback, getContext());
        } else if ("isLogined".equals(method)) {
            return isLogined.invoke(param, jsCallback, getContext());
        } else if ("myUid".equals(method)) {
            return myUid.invoke(param, jsCallback, getContext());
        } else if ("currentLoginUserInfo".equals(method)) {
            return currentLoginUserInfo.invoke(param, jsCallback, getContext());
        } else if ("myImid".equals(method)) {
            return myImid.invoke(param, jsCallback, getContext());
        } else if ("webTicket".equals(method)) {
            return webTicket.invoke(param, jsCallback, getContext());
        } else if ("webDataToServer".equals(method)) {
            return webDataToServer.invoke(param, jsCallback, getContext());
        } else if ("videoPlayCtrl".equals(method)) {
            return videoPlayCtrl.invoke(param, jsCallback, getContext());
        } else if ("quitChannel".equals(method)) {
            return quitChannel.invoke(param, jsCallback, getContext());
        } else if ("joinChannel".equals(method)) {
            return joinChannel.invoke(param, jsCallback, getContext());
        } else if ("queryFreeGift".equals(method)) {
            return queryFreeGift.invoke(param, jsCallback, getContext());
        } else if ("getChannelTopASid".equals(method)) {
            return getChannelTopASid.invoke(param, jsCallback, getContext());
        } else if ("getChannelTopSid".equals(method)) {
            return getChannelTopSid.invoke(param, jsCallback, getContext());
        } else if ("getChannelSubSid".equals(method)) {
            return getChannelSubSid.invoke(param, jsCallback, getContext());
        } else if ("getChannelTopMicUid".equals(method)) {
            return getChannelTopMicUid.invoke(param, jsCallback, getContext());
        } else if ("postNotification".equals(method)) {
            return postNotification.invoke(param, jsCallback, getContext());
        }else if ("uploadFileToBS2".equals(method)) {
            return uploadFileToBS2.invoke(param, jsCallback, getContext());
        } else if ("updateWebCache".equals(method)) {
            return updateWebCache.invoke(param, jsCallback, getContext());
        } else if ("getWebCache".equals(method)) {
            return getWebCache.invoke(param, jsCallback, getContext());
        } else if ("toThumbnailBase64".equals(method)) {
        	return toThumbnailBase64.invoke(param, jsCallback, getContext());
        } else if ("followAnchor".equals(method)) {
        	return setFollowAnchor.invoke(param, jsCallback, getContext());
        } else if ("turnTableLottery".equals(method)) {
            return turnTableLottery.invoke(param, jsCallback, getContext());
        }else if("getRedDiamondBalance".equals(method)){
            return getRedDiamondBalance.invoke(param, jsCallback, getContext());
        }else if("weekCardBuySuccess".equals(method)){
            return weekCardBuySuccess.invoke(param, jsCallback, getContext());
        } else if ("getMessageCenterCountByClassifyId".equals(method)) {
            return getMessageCenterCountByClassifyId.invoke(param, jsCallback, getContext());
        } else if ("persistWebData".equals(method)) {
            return persistWebData.invoke(param, jsCallback, getContext());
        } else if ("getWebDataFromDisk".equals(method)) {
            return getWebDataFromDisk.invoke(param, jsCallback, getContext());
        } else if("transmitData".equals(method)){
            return transmitData.invoke(param, jsCallback, getContext());
        } else if ("grabChestResultWebView".equals(method)){
            return grabChestResultWebView.invoke(param, jsCallback, getContext());
        } else if("isPluginLoaded".equals(method)) {
            return isPluginLoaded.invoke(param, jsCallback, getContext());
        } else if ("setOnePieceCache".equals(method)) {
            return setOnePieceCache.invoke(param, jsCallback, getContext());
        } else if ("getOnePieceCache".equals(method)) {
            return getOnePieceCache.invoke(param, jsCallback, getContext());
        } else if ("sendGiftInPaid".equals(method)) {
            return sendGiftInPaid.invoke(param,jsCallback,getContext());
        } else if ("getOnePieceAnchorUid".equals(method)) {
            return getOnePieceAnchorUid.invoke(param,jsCallback,getContext());
        } else {
            // Names not listed above are looked up in the method map of the channel store. The
            // cast requires that store to be an ApiMethodStore; any other type throws
            // ClassCastException to the caller.
            IApiModule.IApiMethod method1 = ((ApiMethodStore) ChannelStore.INSTANCE.getStore()).getMethods().get(method);
            if (method1 != null) {
                return method1.invoke(param, jsCallback, getContext());
            }
        }
        // Reached only when no method has the name. The callback is not invoked, so a page waiting
        // on it gets nothing.
        return "";
    }

    /**
     * Posts the parameter string, unparsed, on the EventBus as a TransmitDataEvent and replies
     * with a default ResultData. The log records only the length of the data (0 for null), never
     * its content.
     */
    private IApiMethod transmitData = new IApiMethod() {
        @Override
        public String methodName() {
            return "transmitData";
        }

        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            EventBus.getDefault().post(new TransmitDataEvent(data));
            Logger.debug("transmitData","data = "+(data!=null?data.length():0));
            if(jsCallback!=null){
                // Like most methods here, the callback receives the JSON wrapped in single quotes,
                // while the return value is the same JSON without them.
                jsCallback.onResult("'" + JsonResults.toJson(new ResultData()) + "'");
            }
            return JsonResults.toJson(new ResultData()) ;
        }
    } ;

    /**
     * Stores jsCallback with mCallback under the eventId's decimal string, so the host can call it
     * when that event happens later. A missing, zero or negative eventId, an empty param or a null
     * mCallback stores nothing but still returns the default ResultData. Only a parse failure sets
     * code -1.
     */
    private IApiMethod addClientEventListener = new IApiMethod() {
        @Override
        public String methodName() {
            return "addClientEventListener";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            Logger.debug(this, "jdoe addClientEventListener");
            ResultData resultData = new ResultData();
            try {
                if (!CollectionUtils.isEmpty(param)) {
                    JSONObject jsonObject = new JSONObject(param);
                    int eventId = jsonObject.optInt("eventId");
                    Logger.debug(this, "jdoe addClientEventListener eventId=" + eventId);
                    if (eventId > 0) {
                        if (mCallback != null) {
                            mCallback.registerCallBackEvent(String.valueOf(eventId), jsCallback);
                        }
                    }
                }
            } catch (Throwable th) {
                Logger.error(this, "stop invoke addClientEventListener,invalid context.error=" + th);
                resultData.code = -1;
            }
            return JsonResults.toJson(resultData);
        }
    };

    /**
     * The immediate return is only a ResultData. The actual outcome reaches the page later as a
     * FollowResult JSON (result 1 for success, 0 for failure, with error text), from one of three
     * places: the subscribe event, the 5-second timeout, or the at-once reply when there is no
     * network.
     */
    private IApiMethod setFollowAnchor = new IApiMethod() {
        @Override
        public String methodName() {
            return "followAnchor";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            Logger.debug("zy", "call method setFollowAnchor");
            final ResultData resultData = new ResultData();
            try {
                final JSONObject jsonObj = new JSONObject(param);
                final long anchorID = jsonObj.optLong("anchorID");
                // optLong yields 0 for a missing or non-numeric anchorID, so both cases are
                // rejected here with code -1.
                if (anchorID == 0) {
                    resultData.code = -1;
                    resultData.msg = "anchorID is null";
                    if (jsCallback != null) {
                        jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
                    }
                    return JsonResults.toJson(resultData);
                }
                //未连接网络
                final FollowResult followResult = new FollowResult();
                // Uses the application context because the context parameter is null. This branch
                // replies through the callback but returns "" rather than ResultData JSON.
                if (!NetworkUtils2.isNetworkAvailable(AppEnvironment.getInstance().getContext())) {
                    followResult.result = 0;
                    followResult.error = "follow failure" + " network is unavailable";
                    String resultStr = JsonResults.toJson(followResult);
                    if (jsCallback != null) {
                        jsCallback.onResult("'" + resultStr + "'");
                    }
                    return "";
                }
                
                // One-shot listener. On the first subscribe result it sees, it unregisters itself
                // and cancels the shared timeout, but it answers the page only when that result's
                // uid equals anchorID. isSuccess selects result 1 with empty error, or result 0
                // with "follow failure".
                final Object client = new Object() {

                    @CoreEvent(value = ISubscribeClient.class)
                    public void onSubscribeResult(long uid, boolean isSuccess, String reason) {
                        CoreManager.removeListener(this);
                        if (DataModule.this.followAnchorRunnable != null) {
                            mHandler.removeCallbacks(DataModule.this.followAnchorRunnable);
                        }
                        if (anchorID == uid) {
                            if (isSuccess) {
                                followResult.result = 1;
                                followResult.error = "";
                            } else {
                                followResult.result = 0;
                                followResult.error = "follow failure";
                            }
                            String resultStr = JsonResults.toJson(followResult);
                            Logger.debug("zy", "followResult==" + resultStr);
                            if (jsCallback != null) {
                                jsCallback.onResult("'" + resultStr + "'");
                            }
                        }

                    }
                };

                // Remove-then-add keeps the listener registered once before the request is sent,
                // so the result event can find it.
                CoreManager.removeListener(client);
                CoreManager.addListener(client);
                // Cancels any earlier call's timeout, because the field is about to be replaced
                // and could no longer be cancelled afterwards.
                if (DataModule.this.followAnchorRunnable != null) {
                    mHandler.removeCallbacks(DataModule.this.followAnchorRunnable);
                }
                CoreManager2.getCore(SubscribeCore.class).followAnchor(anchorID);
               // Fires only if no subscribe result arrived first. It unregisters the listener and
               // reports result 0 with a timeout message. It is stored in the shared field so the
               // listener can cancel it.
               DataModule.this. followAnchorRunnable = new Runnable() {
                    @Override
                    public void run() {
                        CoreManager.removeListener(client);
                        followResult.result = 0;
                        followResult.error = "follow failure,time out ";
                        String resultStr = JsonResults.toJson(followResult);
                        if (jsCallback != null) {
                            jsCallback.onResult("'" + resultStr + "'");
                        }
                    }
                };
                // Posted after the follow request, on the main thread; 5000 ms gives the subscribe
                // result five seconds to arrive.
                mHandler.postDelayed(followAnchorRunnable, 5000);
            } catch (Throwable th) {
                resultData.code = -1;
                resultData.msg = (th == null ? "" : th.getMessage());
            }
            return JsonResults.toJson(resultData);
        }
    };

    /**
     * Hooks the host supplies: registerCallBackEvent keeps a JS callback under an event-id string,
     * updateWebCache and getWebCache form a key-value cache, and onActWebData takes raw page data.
     * The module reaches them only through mCallback, which may be null.
     */
    public interface IDataCallback{

        public void registerCallBackEvent(String sfunc, ResultCallback jsCallback) ;

        public void updateWebCache(String key,String value);

        public String getWebCache(String key);

        public void onActWebData(String strJson) ;
    }

    /**
     * Set only by the one-argument constructor, and null-checked at every use.
     */
    private IDataCallback mCallback ;

    private IApiMethod toThumbnailBase64 = new IApiMethod() {

        @Override
        public String methodName() {
            return "toThumbnailBase64";
        }

        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            // Expects {"type":1 or 2,"uris":[{"uri":...},...]}. For each entry it collects the
            // object returned by the WebViewFragment helper for that type, skipping null results.
            // For example, three URIs where one yields null give a two-element array.
            final ResultData resultData = new ResultData();

            Logger.debug("DataModule", "[toThumbnailBase64].param=" + data);
            try {

                JSONObject jsonObj = new JSONObject(data);
                int mediaType = jsonObj.optInt("type");
                // getJSONArray throws when "uris" is missing or not an array, which ends in the
                // catch with code -1. The check below covers an empty array.
                JSONArray contactArray = jsonObj.getJSONArray("uris");

                if (contactArray == null || contactArray.length() == 0) {
                    resultData.code = -1;
                    resultData.msg = "jsonArray is null";
                    if (jsCallback != null) {
                        jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
                    }
                    return JsonResults.toJson(resultData);
                }
                JSONArray jsonArray = new JSONArray();
                // 1: video thumbnails, 2: image thumbnails
                switch (mediaType){
                    case 1:
                        for(int index = 0; index < contactArray.length(); index++){
                            String uri = contactArray.getJSONObject(index).optString("uri");
                            JSONObject toBase64 = WebViewFragment.handleVideoThumbnailToBase64(uri);
                            if(toBase64 != null){
                                jsonArray.put(toBase64);
                            }
                        }
                        break;
                    case 2:
                        for(int index = 0; index < contactArray.length(); index++){
                            String uri = contactArray.getJSONObject(index).optString("uri");
                            JSONObject toBase64 = WebViewFragment.handleImgThumbnailToBase64(uri);
                            if(toBase64 != null){
                                jsonArray.put(toBase64);
                            }
                        }
                        break;
                    // Any other type leaves the array empty, which leads to the default ResultData
                    // reply below rather than an error code.
                    default:
                        break;
                }

                // Only a non-empty array is sent back, unquoted in the return and single-quoted in
                // the callback. If every URI produced null, the page gets the default ResultData
                // instead of [].
                if(jsonArray.length() > 0){
                    Logger.debug("toThumbnailBase64", "[ReturnBase64ImgToWeb].imgSizes=" + jsonArray.length());
                    if(jsCallback != null){
                        jsCallback.onResult("'" + jsonArray.toString() + "'");
                    }
                    return jsonArray.toString();
                }
            } catch (Throwable e) {
                resultData.code = -1;
                resultData.msg = (e == null ? "" : e.getMessage());
                Logger.error(this, "[WebInterface].[DataModule].[toThumbnailBase64] error=" + resultData.msg);
            }
            // Shared ending for an unknown type, an all-null result and any exception. code stays
            // at its default unless the catch set -1.
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod getWebCache = new IApiMethod() {

        @Override
        public String methodName() {
            return "getWebCache";
        }

        // Reads a single "key" through mCallback and returns the JSON-encoded value. A missing key
        // is looked up as "" because optString returns "" for it.
        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            try {
                // With no callback object or an empty param, the lookup is skipped and the
                // fallback below applies.
                if (mCallback != null && !CollectionUtils.isEmpty(param)) {
                    JSONObject jsonObject = new JSONObject(param);
                    String value = mCallback.getWebCache(jsonObject.optString("key"));
                    Logger.debug(this, "[DataModule].getWebCache key=" + jsonObject.optString("key") + ",value=" + value);

                    if (jsCallback != null) {
                        jsCallback.onResult("'" + JsonResults.toJson(value) + "'");
                    }
                    return JsonResults.toJson(value);
                }
            } catch (Throwable e) {
                Logger.error("DataModule", "[getWebCache].error=" + e);
            }
            // The fallback is not symmetric: the callback receives '[]' while the return value is
            // JSON for "".
            if (jsCallback != null) {
                jsCallback.onResult("'[]'");
            }
            return JsonResults.toJson("");
        }
    };

    private IApiMethod updateWebCache = new IApiMethod() {

        @Override
        public String methodName() {
            return "updateWebCache";
        }

        // Writes every top-level key through mCallback.updateWebCache. optString turns numbers or
        // nested objects into their string form, for example {"a":1} stores "1" under "a". An
        // empty object stores nothing and still reports success. Only a parse failure gives code
        // -1.
        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            final ResultData resultData = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(data);
                Iterator<String> itrIm = jsonObject.keys();
                if (itrIm != null) {
                    while (itrIm.hasNext()) {
                        String key = itrIm.next();
                        if(mCallback != null){
                            mCallback.updateWebCache(key,jsonObject.optString(key));
                        }
                    }
                }
            } catch (Throwable e) {
                resultData.code = -1;
                resultData.msg = (e == null ? "" : e.getMessage());
                Logger.error(this, "[WebInterface].[DataModule].[setWebCache] error=" + e);
            }
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod uploadFileToBS2 = new IApiMethod() {

        @Override
        public String methodName() {
            return "uploadFileToBS2";
        }

        // Validates the upload parameters and hands them, with jsCallback, to
        // TiebaCore.upLoadToBS2, which receives the callback for the upload's result. This method
        // answers the callback itself only when validation fails.
        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            final ResultData resultData = new ResultData();
            try{
                JSONObject jsonObject = new JSONObject(data);
                // An empty object {} is rejected here before any field is read.
                if(jsonObject == null || jsonObject.length() <= 0){
                    Logger.warn(this, "[uploadToBS2SingleFile] param is null");
                    resultData.code = -1;
                    resultData.msg = "param is null";
                    if(jsCallback != null){
                        jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
                    }
                    return JsonResults.toJson(resultData);
                }
                String fileId = jsonObject.optString("fileId");
                String postToken = jsonObject.optString("postToken");
                String putToken = jsonObject.optString("putToken");
                String getToken = jsonObject.optString("getToken");
                String localFileName = jsonObject.optString("localFileName");
                String bucketName = jsonObject.optString("bucketName");
                String fileType = jsonObject.optString("fileType");
                String remoteFileName = jsonObject.optString("remoteFileName");

                // postToken, localFileName, bucketName, fileType and remoteFileName are required.
                // fileId, putToken and getToken may be absent, in which case optString passes them
                // on as "".
                if(CollectionUtils.isEmpty(postToken)
                    || CollectionUtils.isEmpty(localFileName)
                    || CollectionUtils.isEmpty(bucketName)
                    || CollectionUtils.isEmpty(fileType)
                    || CollectionUtils.isEmpty(remoteFileName)){
                    Logger.warn(this, "[uploadToBS2SingleFile] Missing Parameters,jsonParam="+jsonObject.toString());
                    resultData.code = -1;
                    resultData.msg = "Missing Parameters";
                    if(jsCallback != null){
                        jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
                    }
                    return JsonResults.toJson(resultData);
                }
                CoreManager2.getCore(TiebaCore.class).upLoadToBS2(bucketName, localFileName, remoteFileName, postToken, getToken, putToken, fileType, fileId, jsCallback);

            }catch (Throwable e){
                Logger.error("jdoe", "[WebInterface].[DataModule].[uploadFileToBS2] error=" + (e == null ? "null" : e.getMessage()));
            }
            return JsonResults.toJson(resultData);
        }
    };


    private IApiMethod getChannelTopASid = new IApiMethod() {
        @Override
        public String methodName() {
            return "getChannelTopASid";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // "0" unless the client is in a channel with channel info. The callback gets
            // JsonResults.toJson of the string, and the return value is the bare digits, e.g.
            // "12345".
            String topASid = "0";
            if (CoreManager.getChannelCore().getChannelState() == ChannelState.In_Channel) {
                ChannelInfo channelInfo = CoreManager.getChannelCore().getChannelInfo();
                if (channelInfo != null) {
                    topASid = "" + channelInfo.topASid;
                }
            }
            if (jsCallback != null) {
                jsCallback.onResult(JsonResults.toJson(topASid));
            }
            return topASid;
        }
    };

    private IApiMethod getChannelTopSid = new IApiMethod() {
        @Override
        public String methodName() {
            return "getChannelTopSid";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // Same rule as getChannelTopASid, reading topSid: "0" outside a channel or without
            // channel info.
            String topSid = "0";
            if (CoreManager.getChannelCore().getChannelState() == ChannelState.In_Channel) {
                ChannelInfo channelInfo = CoreManager.getChannelCore().getChannelInfo();
                if (channelInfo != null) {
                    topSid = "" + channelInfo.topSid;
                }
            }
            if (jsCallback != null) {
                jsCallback.onResult(JsonResults.toJson(topSid));
            }
            return topSid;
        }
    };

    private IApiMethod getChannelSubSid = new IApiMethod() {
        @Override
        public String methodName() {
            return "getChannelSubSid";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // Same rule as getChannelTopASid, reading subSid.
            String subSid = "0";
            if (CoreManager.getChannelCore().getChannelState() == ChannelState.In_Channel) {
                ChannelInfo channelInfo = CoreManager.getChannelCore().getChannelInfo();
                if (channelInfo != null) {
                    subSid = "" + channelInfo.subSid;
                }
            }
            if (jsCallback != null) {
                jsCallback.onResult(JsonResults.toJson(subSid));
            }
            return subSid;
        }
    };

    private IApiMethod getChannelTopMicUid = new IApiMethod() {
        @Override
        public String methodName() {
            return "getChannelTopMicUid";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // Reads the top-mic uid straight from the channel core, so only the channel state is
            // checked; outside a channel the answer is "0".
            String topMicUid = "0";
            if (CoreManager.getChannelCore().getChannelState() == ChannelState.In_Channel) {
                topMicUid = CoreManager.getChannelCore().getTopMicUid() + "";
            }
            if (jsCallback != null) {
                jsCallback.onResult(JsonResults.toJson(topMicUid));
            }
            return topMicUid;
        }
    };
    
    private IApiMethod quitChannel = new IApiMethod() {
        @Override
        public String methodName() {
            return "quitChannel";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // Outside a channel nothing changes, and the page still gets a success reply. The
            // reply is sent at once, before the posted quit has run.
            ResultData data = new ResultData();
            if(CoreManager.getChannelCore().getChannelState() == ChannelState.In_Channel){
                ChannelInfo cInfo = CoreManager.getChannelCore().getChannelInfo();
                // When channel info is null, the map keeps whatever an earlier quit stored, and a
                // later joinChannel would use those values.
                if(cInfo != null && channleInfoMap != null){
                    channleInfoMap.put("topSid",String.valueOf(cInfo.topSid));
                    channleInfoMap.put("subSid",String.valueOf(cInfo.subSid));
                    String templateId = CoreManager.getChannelCore().getTemplateId();
                    channleInfoMap.put("templateId",templateId);
                }
                if (mHandler != null) {
                    // Posting defers the quit to the main thread, after this method has returned
                    // and replied.
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            CoreManager.getChannelCore().quitChannel();
                        }
                    });
                }
            }
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(data) + "'");
            }

            return JsonResults.toJson(data);
        }
    };


    private IApiMethod joinChannel = new IApiMethod() {
        @Override
        public String methodName() {
            return "joinChannel";
        }

        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            // Rejoins only when the client is in no channel and the map holds both "topSid" and
            // "subSid"; otherwise it does nothing and still reports success. param is parsed only
            // when those conditions hold, so malformed JSON is an error only then.
            ResultData resultData = new ResultData();
            try {
                if (CoreManager.getChannelCore().getChannelState() == ChannelState.No_Channel && channleInfoMap != null && !channleInfoMap.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(data);
                    // isNull is true both for a missing "from" and for JSON null, and either case
                    // becomes "".
                    String from = jsonObject.isNull("from") ? "" : jsonObject.getString("from");
                    if(channleInfoMap.containsKey("topSid") && channleInfoMap.containsKey("subSid")){
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    // The map is read when the posted task runs, not when
                                    // joinChannel is called. The stored template wins, and the
                                    // current template is used only when none was saved.
                                    // StringUtils2.parseLong turns the saved strings back into
                                    // ids.
                                    String topSid = channleInfoMap.get("topSid");
                                    String subSid = channleInfoMap.get("subSid") ;
                                    String templateId = channleInfoMap.containsKey("templateId")?channleInfoMap.get("templateId") : CoreManager.getChannelCore().getTemplateId();
                                    CoreManager.getChannelCore().joinChannel(StringUtils2.parseLong(topSid), StringUtils2.parseLong(subSid), templateId, from, CoreManager.getChannelCore().getJoinSource());
                                    // Clearing consumes the snapshot, so a repeated joinChannel
                                    // does nothing until the next quitChannel.
                                    channleInfoMap.clear();
                                }
                            });
                        }
                    }
                }
                
            } catch (Exception e) {
                // Mostly a malformed param; reported as code -1.
                Logger.error(this, "joinChannel invoke fail");
                resultData.code = -1;
            }
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod videoPlayCtrl = new IApiMethod() {
        @Override
        public String methodName() {
            return "videoPlayCtrl";
        }

        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            // "play" sets the video core's playing flag and "stop" clears it. Any other value
            // changes nothing and still succeeds, while a missing "playState" makes get throw and
            // gives code -1.
            ResultData resultData = new ResultData();
            try{
                JSONObject jsonObject = new JSONObject(data);
                
                if(jsonObject.get("playState").equals("play")){
                    Logger.debug(this,"jdoe play param="+data);
                    CoreManager.getVideoCore().setPlaying(true);
                }else if(jsonObject.get("playState").equals("stop")){
                    Logger.debug(this,"jdoe stop param="+data);
                    CoreManager.getVideoCore().setPlaying(false);
                }
            }catch (Exception e){
                Logger.error(this,"VideoPlayCtrl invoke fail");
                resultData.code = -1;
            }
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };
    
    private IApiMethod webDataToServer = new IApiMethod() {
        @Override
        public String methodName() {
            return "webDataToServer";
        }

        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            // Hands the raw, unparsed string to mCallback.onActWebData and always reports success,
            // even with no callback object.
            final ResultData resultData = new ResultData();
            if (mCallback != null) {
                mCallback.onActWebData(data);
            }
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod webTicket = new IApiMethod() {
        @Override
        public String methodName() {
            return "webTicket";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // The web token is fetched only when logged in; otherwise it is "". The callback gets
            // single-quoted JSON, and the return uses JSONObject.quote, which yields a JSON string
            // literal with escapes, e.g. abc becomes "abc".
            String token = "";
            if (LoginUtil.isLogined()) {
                token = LoginSdk.INSTANCE.getLoginManager().getWebToken();
            }
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(token) + "'");
            }
            return JSONObject.quote(token);
        }
    };

    private IApiMethod myUid = new IApiMethod() {
        @Override
        public String methodName() {
            return "myUid";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // Does not check login and reports whatever LoginUtil.getMyUid holds. The callback
            // gets the JSON number, and the return gets its decimal string.
            long myUid = LoginUtil.getMyUid();
            if (jsCallback != null) {
                jsCallback.onResult(JsonResults.toJson(myUid));
            }
            return myUid + "";
        }
    };
    /**
     *  获取当前用户的昵称和头像地址 
     */
    private IApiMethod currentLoginUserInfo = new IApiMethod() {
        @Override
        public String methodName() {
            return "currentLoginUserInfo";
        }

        // Returns {"nickName":...,"iconUrl":...}, both "" when not logged in. The nickname prefers
        // reserve1 over nickName. The icon is the first non-empty of iconUrl, the 100, 144 and 640
        // size variants. An exception is only logged, and the object is returned with whatever was
        // put before it.
        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            Logger.debug("DataModule", "[currentLoginUserInfo]");
            JSONObject loginUserInfo = new JSONObject();
            try {
                String nickName = "";
                String iconUrl = "";
                long uid = 0;
                if (LoginUtil.isLogined()) {
                    uid = LoginUtil.getMyUid();
                    UserInfo userInfo = CoreManager.getCore(UserInfoManager.class).getCacheUserInfoByUid(uid);
                    if (userInfo != null) {
                        if (!CollectionUtils.isEmpty(userInfo.reserve1)) {
                            nickName = userInfo.reserve1;
                        } else {
                            nickName = userInfo.nickName;
                        }

                        if (!StringUtils2.isEmpty(userInfo.iconUrl)) {
                            iconUrl = userInfo.iconUrl;
                        } else if (!StringUtils2.isEmpty(userInfo.iconUrl_100_100)) {
                            iconUrl = userInfo.iconUrl_100_100;
                        } else if (!StringUtils2.isEmpty(userInfo.iconUrl_144_144)) {
                            iconUrl = userInfo.iconUrl_144_144;
                        } else if (!StringUtils2.isEmpty(userInfo.iconUrl_640_640)) {
                            iconUrl = userInfo.iconUrl_640_640;
                        }
                    } else {
                        // Without a cached UserInfo, the login info in the channel store is used,
                        // but only when its uid matches the current uid, so stale login data is
                        // ignored.
                        CachedLoginInfo cachedLoginInfo = ChannelStore.INSTANCE.getStore().getLoginInfo();
                        if (cachedLoginInfo!=null && cachedLoginInfo.uid == uid) {
                            nickName = cachedLoginInfo.nickName;
                            iconUrl = cachedLoginInfo.iconUrl;
                        }
                    }

                } else {
                    Logger.debug("DataModule", "[currentLoginUserInfo] not login !");
                }
                loginUserInfo.put("nickName", nickName);
                loginUserInfo.put("iconUrl", iconUrl);
                if (jsCallback != null) {
                    Logger.info("DataModule","[currentLoginUserInfo] callback loginUserInfo="+loginUserInfo.toString());
                    jsCallback.onResult("'" + loginUserInfo.toString() + "'");
                }
            } catch (Throwable throwable) {
                Logger.error("DataModule", "get currentLoginUserInfo throwable=" + throwable);
            }


            return loginUserInfo.toString();
        }
    };



    private IApiMethod myImid = new IApiMethod() {
        @Override
        public String methodName() {
            return "myImid";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // Reports yyId from the cached UserInfo of the current uid, or 0 when none is cached;
            // login is not checked. The callback gets the JSON number, the return its decimal
            // string.
            long myImid = 0;
            long uid = LoginUtil.getMyUid();
            UserInfo userInfo = CoreManager.getCore(UserInfoManager.class).getCacheUserInfoByUid(uid);
            if (userInfo != null) {
                myImid = userInfo.yyId;
            }
            if (jsCallback != null) {
                jsCallback.onResult(JsonResults.toJson(myImid));
            }
            return myImid + "";
        }
    };

    private IApiMethod isLogined = new IApiMethod() {
        @Override
        public String methodName() {
            return "isLogined";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // Bare "true" or "false", unquoted. isLogined is evaluated separately for the callback
            // and for the return.
            if (jsCallback != null) {
                jsCallback.onResult(LoginUtil.isLogined() + "");
            }
            return LoginUtil.isLogined() + "";
        }
    };

    private IApiMethod isPluginLoaded = new IApiMethod() {
        @Override
        public String methodName() {
            return "isPluginLoaded";
        }

        // Expects {"pluginId":...}. A missing pluginId or bad JSON makes getString or the
        // constructor throw, and the answer is then "false". The answer is the bare "true" or
        // "false" for both callback and return.
        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            boolean isLoaded = false;
            String result = "";
            try {
                JSONObject jsonObject = new JSONObject(param);
                String pluginId = jsonObject.getString("pluginId");
                Logger.debug("isPluginLoaded", "pluginId = " + pluginId);
                isLoaded = Small.isPluginLoaded(pluginId);
                result = isLoaded + "";
            } catch (Exception e) {
                Logger.error("jdoe", "isPluginLoaded error=" + (e == null ? "null" : e.getMessage()));
                result = isLoaded + "";
            }
            Logger.debug("isPluginLoaded", "isPluginLoaded = " + result);
            if (jsCallback != null) {
                jsCallback.onResult(result);
            }
            return result;
        }
    };

    private IApiMethod sendGift = new IApiMethod() {
        @Override
        public String methodName() {
            return "sendGift";
        }

        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            // Defaults are giftId 0, toUid 0 and num 1 when fields are missing. The gift's
            // configured type picks free or paid sending. Any exception, including one from a null
            // gift config, becomes code -1. Success means only that the send was issued.
            ResultData resultData = new ResultData();
            try {
                JSONObject json = new JSONObject(data);
                int giftId = json.optInt("giftId", 0);
                long toUid = json.optLong("toUid", 0);
                int num = json.optInt("num", 1);
                if (CoreManager3.getCore(MobileLiveCore.class) != null) {
                    if (CoreManager3.getCore(MobileLiveCore.class).getGiftConfig(giftId).getType() == GiftConfigType.FreeGift) {
                        CoreManager3.getCore(MobileLiveCore.class).sendFreeGift(giftId, toUid, num);
                    } else {
                        CoreManager3.getCore(MobileLiveCore.class).sendPaidGift(giftId, toUid, num, 0);
                    }
                }
            } catch (Exception e) {
                Logger.error(this, e);
                resultData.code = -1;
            }
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod sendGiftInPaid = new IApiMethod() {


        @Override
        public String methodName() {
            return "sendGiftInPaid";
        }

        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            // Always sends through sendGiftWithDetail, whatever the gift type, with the same
            // defaults as sendGift. An absent or non-object "detail" gives an empty map.
            ResultData resultData = new ResultData();
            try {
                JSONObject json = new JSONObject(data);
                Logger.debug("cyy","object="+json);
                int giftId = json.optInt("giftId", 0);
                long toUid = json.optLong("toUid", 0);
                int num = json.optInt("num", 1);
                JSONObject detail;
                if (json.has("detail")){
                     detail = json.optJSONObject("detail");
                }else {
                    detail = null;
                }
                Map map = new HashMap();
                if (detail != null) {
                    // Each detail entry is read with getString and copied into the map under its
                    // key. A value that getString rejects throws and fails the whole call with
                    // code -1, before anything is sent.
                    Iterator<String> keys = detail.keys();
                    if (keys != null) {
                        while ((keys.hasNext())) {
                            String key = keys.next();
                            String value = detail.getString(key);
                            map.put(key, value);
                        }
                    }
                }
                if (CoreManager3.getCore(MobileLiveCore.class) != null) {
                    CoreManager3.getCore(MobileLiveCore.class).sendGiftWithDetail(giftId, toUid, num, 1, map,false);
                }
            } catch (Exception e) {
                Logger.error(this, e);
                resultData.code = -1;
            }
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod queryFreeGift = new IApiMethod() {
        @Override
        public String methodName() {
            return "queryFreeGift";
        }

        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            // Refreshes free gifts only when logged in, in a channel and with the live core
            // present; otherwise it does nothing. The reply is always the default ResultData and
            // carries no gift data.
            ResultData resultData = new ResultData();
            if (LoginUtil.isLogined() && CoreManager.getChannelCore().getChannelState() == ChannelState.In_Channel && CoreManager3.getCore(MobileLiveCore.class)!=null) {
                CoreManager3.getCore(MobileLiveCore.class).refreshFreeGift();
            }
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod postNotification = new IApiMethod() {
        @Override
        public String methodName() {
            return "postNotification";
        }

        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            // The answer is the bare "1" or "0", decided only by whether param parses and holds
            // both fields. For example {"notificationID":7,"userInfo":{}} gives "1", while
            // {"notificationID":"x"} gives "0" because getInt cannot read "x".
            try {
                JSONObject json = new JSONObject(data);
                // both fields are required; a missing one fails the call
                json.getInt("notificationID");
                json.getJSONObject("userInfo");
            } catch (Throwable th) {
                Logger.error(this, th);
                if (jsCallback != null) {
                    jsCallback.onResult("0");
                }
                return "0";
            }

            if (jsCallback != null) {
                jsCallback.onResult("1");
            }
            return "1";
        }
    };

    private IApiMethod getMac = new IApiMethod() {
        @Override
        public String methodName() {
            return "getMac";
        }

        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            Logger.verbose("ly", "invoke getMac");
            // Reads the MAC with the application context. Any exception leaves "", so the page
            // receives JSON for an empty string rather than an error code.
            String mac = "";
            try {
                mac = DeviceCapabilityUtils.getMac(AppEnvironment.getInstance().getContext());
            } catch (Exception ex) {
                Logger.error(this, ex);
            }
            Logger.info("DataModule", "getMac " + mac);
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(mac) + "'");
            }

            return JsonResults.toJson(mac);
        }
    };

    private IApiMethod getImei = new IApiMethod() {
        @Override
        public String methodName() {
            return "getImei";
        }

        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            Logger.verbose("ly", "invoke getImei");
            // Same pattern as getMac: the IMEI through the application context, "" when the lookup
            // throws.
            String imei = "";
            try {
                imei = DeviceCapabilityUtils.getImei(AppEnvironment.getInstance().getContext());
            } catch (Exception ex) {
                Logger.error(this, ex);
            }
            Logger.info("DataModule", "getImei " + imei);
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(imei) + "'");
            }
            return JsonResults.toJson(imei);
        }
    };

    private IApiMethod getYYVersion = new IApiMethod() {
        @Override
        public String methodName() {
            return "getYYVersion";
        }

        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            Logger.verbose("ly", "invoke getYYversion");
            // Same pattern as getMac, using the version string from AppVersionUtils, or "" on
            // failure.
            String version = "";
            try {
                version = AppVersionUtils.getInstance(AppEnvironment.getInstance().getContext()).getVersion();
            } catch (Exception ex) {
                Logger.error(this, ex);
            }
            Logger.info("DataModule", "getYYVersion " + version);
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(version) + "'");
            }
            return JsonResults.toJson(version);
        }
    };

    private IApiMethod getChannelSource = new IApiMethod() {
        @Override
        public String methodName() {
            return "getChannelSource";
        }

        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            Logger.verbose("ly", "invoke getChannelSource");
            // Same pattern as getMac, using DeviceUtils.getChannelSource, or "" on failure.
            String channelSource = "";
            try {
                channelSource = DeviceUtils.getChannelSource(AppEnvironment.getInstance().getContext());
            } catch (Exception ex) {
                Logger.error(this, ex);
            }
            Logger.info("DataModule", "getChannelSource " + channelSource);
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(channelSource) + "'");
            }
            return JsonResults.toJson(channelSource);
        }
    };

    private IApiMethod sendCommand = new IApiMethod() {
        @Override
        public String methodName() {
            return "sendCommand";
        }

        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            Logger.info("ly", "invoke sendCommand param=" + data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                String onlyKey = jsonObject.optString("onlyKey");
                int platform = jsonObject.optInt("platform");
                int request_id = jsonObject.optInt("request_id");
                int response_id = jsonObject.optInt("response_id");

                Map<String, String> request_extendDic = new HashMap<String, String>();
                JSONObject extendDic = jsonObject.getJSONObject("request_extendDic");
                Iterator<String> keys = extendDic.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Values are copied with optString, so non-string values travel as their
                    // string form.
                    String value = extendDic.optString(key);
                    request_extendDic.put(key, value);
                }
                // Registering before sending puts the callback in place before any response to
                // this request can be dispatched.
                CoreManager.getCore(TurnTableCore.class).registerCallback(response_id + "", jsCallback);
                CoreManager.getCore(TurnTableCore.class).sendCommand(onlyKey, platform, request_id, request_extendDic);
            } catch (Exception ex) {
                Logger.error(this, ex);
            }
            Logger.info("DataModule", "sendCommand ");
            return JsonResults.toJson("1");
        }
    };

    private IApiMethod registerCommand = new IApiMethod() {
        @Override
        public String methodName() {
            return "registerCommand";
        }

        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            Logger.info("ly", "invoke registerCommand param=" + data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                String onlyKey = jsonObject.optString("onlyKey");
                int platform = jsonObject.optInt("platform");
                int request_id = jsonObject.optInt("request_id");
                int response_id = jsonObject.optInt("response_id");

                Map request_extendDic = new HashMap();
                JSONObject extendDic = jsonObject.getJSONObject("request_extendDic");
                Iterator<String> keys = extendDic.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = extendDic.optString(key);
                    request_extendDic.put(key, value);
                }
                CoreManager.getCore(TurnTableCore.class).registerCallback(response_id + "", jsCallback);
            } catch (Exception ex) {
                Logger.error(this, ex);
            }

            Logger.info("DataModule", "registerCommand ");
            return JsonResults.toJson("1");
        }
    };

    private IApiMethod unRegisterAllCommandWithRespondID = new IApiMethod() {
        @Override
        public String methodName() {
            return "unRegisterAllCommandWithRespondID";
        }

        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            Logger.info("ly", "invoke unRegisterAllCommandWithRespondID " + unRegisterAllCommandWithRespondID);
            try {
                JSONObject jsonObject = new JSONObject(data);
                int response_id = jsonObject.optInt("response_id");
                CoreManager.getCore(TurnTableCore.class).unregisterAll(response_id + "");
            } catch (Exception ex) {
                Logger.error(this, ex);
            }

            Logger.info("DataModule", "unRegisterAllCommandWithRespondID ");
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson("1") + "'");
            }
            return JsonResults.toJson("1");
        }
    };

    private IApiMethod turnTableLottery = new IApiMethod() {
        @Override
        public String methodName() {
            return "turnTableLottery";
        }

        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            Logger.info(this, "invoke turnTableLottery " + unRegisterAllCommandWithRespondID);
            CoreManager2.getCore(StatisticCore.class).requestLottery(LoginUtil.getMyUid(), "2101", "0002");

            Logger.info("DataModule", "turnTableLottery ");
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson("1") + "'");
            }
            return JsonResults.toJson("1");
        }
    };
    private IApiMethod weekCardBuySuccess = new IApiMethod() {

        @Override
        public String methodName() {
            return "weekCardBuySuccess";
        }

        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            Logger.info(this, "rlee weekcardbuysuccess");
            if (CoreManager3.getCore(MobileLiveCore.class) != null) {
                CoreManager3.getCore(MobileLiveCore.class).refreshFreeGift();
            }

            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson("1") + "'");
            }

            return JsonResults.toJson("1");
        }
    };
    
    /**
     * A named helper rather than an anonymous method, because onQueryRedDiamondAmount needs the
     * callback this object keeps from its last call.
     */
    private RedDiamondBlance getRedDiamondBalance = new RedDiamondBlance();
    private IApiMethod getMessageCenterCountByClassifyId = new IApiMethod() {

        @Override
        public String methodName() {
            return "getMessageCenterCountByClassifyId";
        }

        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            Logger.info("[getMessageCenterCountByClassifyId]","[getMessageCenterCountByClassifyId]");
            try {
                JSONObject jsonObject = new JSONObject(data);
                final int classifyId = jsonObject.optInt("classifyId");
                if (!LoginUtil.isLogined()) {
                    JSONObject object = new JSONObject();
                    JSONObject dataObject = new JSONObject();
                    object.put("msg","not login");
                    object.put("code",0);

                    dataObject.put("classifyId",classifyId);
                    dataObject.put("nums",0);

                    object.put("data",dataObject);
                    if (jsCallback != null) {
                        jsCallback.onResult("'" + object.toString() + "'");
                    }
                    return JsonResults.toJson("1");
                }
               final Object client = new Object() {
                    @CoreEvent(value = IMessageNotifyCenterClient.class)
                    public void onQuerySingleMessageNotifyCenterStatusNum(int num, CoreError error) {
                        Logger.debug(this, "onQuerySingleMessageNotifyCenterStatusNum count = " + num);
                        
                        CoreManager.removeListener(this);
                        try {
                            JSONObject object = new JSONObject();
                            JSONObject dataObject = new JSONObject();
                            if (error != null) {
                                object.put("msg", error.message);
                                object.put("code",0);

                            } else {
                                object.put("msg","");
                                object.put("code",1);

                            }
                            dataObject.put("classifyId",classifyId);
                            dataObject.put("nums",num);

                            object.put("data",dataObject);
                            if (jsCallback != null) {
                                jsCallback.onResult("'" + object.toString() + "'");
                            }
                        } catch (Throwable throwable) {
                            Logger.error("[getMessageCenterCountByClassifyId]", "onQuerySingleMessageNotifyCenterStatusNum");
                        }



                    }
                };
                // Registered before the query is sent, so the count event can find the listener.
                CoreManager.removeListener(client);
                CoreManager.addListener(client);
                CoreManager.getCore(MessageNotifyCore.class).querySingleMessageNotifyCenterStatusNum(classifyId);
            } catch (Throwable throwable) {
                Logger.error("[getMessageCenterCountByClassifyId]", "error=" + throwable);
            }

            return JsonResults.toJson("1");
        }
    };


    private IApiMethod getWebDataFromDisk = new IApiMethod() {
        @Override
        public String methodName() {
            return "getWebDataFromDisk";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            Logger.info("getWebDataFromDisk", "param="+param);
            String result = "";
            if(param != null){
                try{
                    JSONObject jsonObject = new JSONObject(param);
                    String key = jsonObject.optString("key");
                    if(key != null){
                        result = PreferenceHelper.getInstance().getPersistedString(key);
                        if(!StringUtils2.isEmpty(result)){
                            if(jsCallback != null){
                                jsCallback.onResult("'" + JsonResults.toJson(result) + "'");
                            }
                            return JsonResults.toJson(result);
                        }else{
                            result = "-1";
                        }
                    }else{
                        result = "-1";
                    }
                }catch (Exception e){
                    Logger.error(this,"getWebDataFromDisk error=" + e);
                    result = "-1";

                }
            }else{
                result = "-1";
            }
            if(jsCallback != null){
                jsCallback.onResult("'" + JsonResults.toJson(result) + "'");
            }
            return JsonResults.toJson(result);
        }
    };

    private IApiMethod persistWebData = new IApiMethod() {
        @Override
        public String methodName() {
            return "persistWebData";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            Logger.info("persistWebData", "param="+param);
            String result = "";
            if(param != null){
                try{
                    JSONObject jsonObject = new JSONObject(param);
                    String key = jsonObject.optString("key");
                    String value = jsonObject.optString("result");
                    if(key != null && value != null){
                        PreferenceHelper.getInstance().putString(key, value);
                        CoreManager.notifyClient(IJscallMethodClient.class,"onPersistWebData",key,value);
                        if(jsCallback != null){
                            jsCallback.onResult("'" + JsonResults.toJson("ok") + "'");
                        }
                        return JsonResults.toJson("ok");
                    }else{
                        result = "error";
                    }
                }catch (Exception e){
                    Logger.error(this,"persistWebData error=" + e);
                    result = "error";
                }
            }else{
                result = "error";
            }
            if(jsCallback != null){
                jsCallback.onResult("'" + JsonResults.toJson(result) + "'");
            }
            return JsonResults.toJson(result);
        }
    };

    /**
     * Snapshot of the last grab-chest event, written by onWeekStarGrabChestResult and read by
     * grabChestResultWebView. tag stays "" until the first event and is then "1" for the rest of
     * the module's life.
     */
    private String tag = "";
    private String id = "";
    private String money = "";
    private String band ="";
    private String bandMoney = "";
    private List<Map<String,String>> grabUserList = null;
    private Map<String,String> extraInfo = null;
    private String protcolName = null;
    /**
     * The Uint32 arguments and grabUserList must be non-null, since the log line and the toString
     * calls dereference them. Amounts are kept as strings; the list and map are kept by reference.
     */
    @CoreEvent(value = com.garvato.core.pay.IPayClient.class)
    public void onWeekStarGrabChestResult(final String treasureID, final Uint32 result, final Uint32 money, final Uint32 band,final Uint32 bandMoney, final List<Map<String,String>> grabUserList, final Map<String,String> extraInfo,final String protcolName){
        Logger.info(this,"[onWeekStarGrabChestResult],result::"+result+",id::"+treasureID+",money::"+money+",band::"+band+",bandMoney::"+bandMoney+",grabUserList::"+grabUserList.toString()+",extraInfo::"+extraInfo+",protcolName::"+protcolName);
        tag = "1";
        this.id = treasureID;
        this.money = money.toString();
        this.band = band.toString();
        this.bandMoney = bandMoney.toString();
        this.grabUserList = grabUserList;
        this.extraInfo = extraInfo;
        this.protcolName = protcolName;
    }

    private Vector<WeekStarInfo> info_vec = null;
    private Map<Uint32,Map<String,String>> treasureInfo;
    private Map<Uint32,List<Map<String,String>>> liveGrabUserList = null;


    /**
     * grabChestResultWebView compares tag only with USERGRABTAG: a match uses the in-memory event
     * data, and any other value reads preferences.
     */
    private static final String USERGRABTAG = "1";
    private static final String LIVEGRABTAG = "2";

    
  //抢周王
    private IApiMethod grabChestResultWebView = new IApiMethod() {
        @Override
        public String methodName() {
            return "grabChestResultWebView";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            Logger.info("msmith", "invoke grabChestResultWebView");
            JSONObject object = new JSONObject();
            if(tag.equalsIgnoreCase(USERGRABTAG)){
                try {
                    object.put("treasureID",id);
                    object.put("money",money);
                    object.put("band",band);
                    object.put("bandMoney",bandMoney);
                    // grabUserList becomes a JSON array of objects and extraInfo a JSON object, so
                    // both appear as structures rather than strings.
                    object.put("grabUserList",new JSONArray(grabUserList));
                    object.put("extraInfo",new JSONObject(extraInfo) );
                    object.put("protcolName",protcolName);
                    if(jsCallback != null){
                        jsCallback.onResult((object.toString().replace("\\","")));
                    }
                } catch (JSONException e) {
                    Logger.error(this,"[grabChestResultWebView],error=="+e);
                }
            }else {
                try {
                    object.put("treasureID",PreferenceHelper.getInstance().getString("treasureID"));
                    object.put("band",PreferenceHelper.getInstance().getString("band"));
                    object.put("info_vec",PreferenceHelper.getInstance().getString("info_vec"));
                    object.put("treasureInfo",PreferenceHelper.getInstance().getString("treasureInfo"));
                    // grabUserList is included only when a non-empty string is stored. extraInfo
                    // is parsed into an object when present and set to "" otherwise; unparsable
                    // stored text throws JSONException and ends in the catch.
                    if(!CollectionUtils.isEmpty(PreferenceHelper.getInstance().getString("grabUserList"))){
                        object.put("grabUserList",PreferenceHelper.getInstance().getString("grabUserList"));
                    }
                    if(!CollectionUtils.isEmpty(PreferenceHelper.getInstance().getString("extraInfo"))){
                        object.put("extraInfo",new JSONObject(PreferenceHelper.getInstance().getString("extraInfo")));
                    }else {
                        object.put("extraInfo","");
                    }
                    object.put("protcolName",PreferenceHelper.getInstance().getString("protcolName"));
                    if(jsCallback != null){
                        jsCallback.onResult(object.toString().replace("\\",""));
                    }
                } catch (JSONException e) {
                    Logger.error(this,"[grabChestResultWebView],error=="+e);
                }
            }
            Logger.info("msmith", "grabChestResultWebView finish,object::"+object.toString().replace("\\",""));
            return JsonResults.toJson(object.toString().replace("\\",""));
        }
    };

    private IApiMethod setOnePieceCache = new IApiMethod() {
        @Override
        public String methodName() {
            return "setOnePieceCache";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            if (OnePieceCache.mOnePieceCache == null) {
                OnePieceCache.mOnePieceCache = new HashMap<>();
            }
            try {
                JSONObject jsonObject = new JSONObject(param);
                String key = jsonObject.getString("key");
                // isNull covers both a missing and a JSON-null value, and TextUtils.isEmpty treats
                // null and "" alike.
                String value = jsonObject.isNull("value") ? null : jsonObject.getString("value");
                if (TextUtils.isEmpty(value) && (!TextUtils.isEmpty(key))) {
                    OnePieceCache.mOnePieceCache.remove(key);
                } else {
                    OnePieceCache.mOnePieceCache.put(key, value);
                }
            } catch (Exception e) {

            }
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(true) + "'");
            }
            return JsonResults.toJson(true);
        }
    };

    private IApiMethod getOnePieceCache = new IApiMethod() {
        @Override
        public String methodName() {
            return "getOnePieceCache";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            if (jsCallback == null) {
                return JsonResults.toJson("");
            }
            try {
                JSONObject jsonObject = new JSONObject(param);
                String key = jsonObject.getString("key");
                if (OnePieceCache.mOnePieceCache == null) {
                    jsCallback.onResult("'" + JsonResults.toJson("") + "'");
                    return JsonResults.toJson("");
                }
                if (OnePieceCache.mOnePieceCache.containsKey(key)) {
                    try {
                        // Parsing only tests the value's shape; the parsed object is discarded.
                        new JSONObject(OnePieceCache.mOnePieceCache.get(key));
                        jsCallback.onResult(JsonResults.toJson(OnePieceCache.mOnePieceCache.get(key)));
                        return JsonResults.toJson(OnePieceCache.mOnePieceCache.get(key));
                    } catch (JSONException e) {
                        jsCallback.onResult("'" + JsonResults.toJson(OnePieceCache.mOnePieceCache.get(key)) + "'");
                        return "'" + JsonResults.toJson(OnePieceCache.mOnePieceCache.get(key)) + "'";
                    }
                } else {
                    jsCallback.onResult("'" + JsonResults.toJson("") + "'");
                    return JsonResults.toJson("");
                }
            } catch (JSONException e) {
                // A param without "key" returns JSON for "" and leaves the callback uncalled.
                return JsonResults.toJson("");
            }
        }
    };

    private IApiMethod getOnePieceAnchorUid = new IApiMethod() {
        @Override
        public String methodName() {
            return "getOnePieceAnchorUid";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            if (jsCallback == null) {
                return JsonResults.toJson("");
            }
            if (CoreManager.getCore(BaseChannelCore.class) == null) {
                jsCallback.onResult("");
                return JsonResults.toJson("");
            }
            if (CoreManager.getChannelCore().getChannelState() != ChannelState.No_Channel
                    && CoreManager.getCore(BaseChannelCore.class).getOwnerUid() <= 0) {
                // sid and ssid are captured so the listener can tell whether a response belongs to
                // this channel.
                final long sid = CoreManager.getChannelCore().getChannelInfo().topSid;
                final long ssid = CoreManager.getChannelCore().getChannelInfo().subSid;
                CoreManager.notifyClient(IOrderClient.class,"onQueryChannelOwner",sid,ssid);

                final Object mClient = new Object() {
                    @CoreEvent(value = IOrderClient.class)
                    public void onQueryChannelOwnerResponse(long ownerUid, long topSid) {
                        // One-shot: it unregisters on its first response, but answers only when
                        // ssid is positive and the response's topSid equals sid.
                        CoreManager.removeListener(this);
                        if (ssid > 0 && sid == topSid) {
                            jsCallback.onResult("'"+JsonResults.toJson(ownerUid)+"'");
                        }
                    }
                };
                CoreManager.removeListener(mClient);
                CoreManager.addListener(mClient);
            } else {
                jsCallback.onResult("'"+JsonResults.toJson(CoreManager.getCore(BaseChannelCore.class).getOwnerUid())+"'");
            }
            return "'"+JsonResults.toJson(CoreManager.getCore(BaseChannelCore.class).getOwnerUid())+"'";
        }
    };

    /**
     * Keeps the callback of its latest invoke, so the balance event can answer whichever page
     * asked last.
     */
    @DontProguardClass
    private class RedDiamondBlance implements  IApiMethod{
        /**
         * Overwritten by every invoke, and null until the first one. A late balance event
         * therefore goes to the most recent caller.
         */
        ResultCallback jsCallback ;
        @Override
        public String methodName() {
            return "getRedDiamondBalance";
        }

        public ResultCallback geJsCallback(){
            return this.jsCallback ;
        }

        @Override
        public String invoke(String data, ResultCallback jsCallback, Context context) {
            Logger.info(this, "invoke getRedDiamondBalance param=" + data);
            this.jsCallback = jsCallback ;
            if (LoginUtil.isLogined()) {
                CoreManager.getCore(IPayCore.class).getRedDiamondBalance(LoginUtil.getMyUid());
            } else {
                JSONObject object = new JSONObject();
                try {
                    object.put("result",0);
                    object.put("redDiamond",0);
                    object.put("error","");
                    if (getRedDiamondBalance.geJsCallback() != null) {
                        getRedDiamondBalance.geJsCallback().call(JSONObject.quote(object.toString()));
                    }
                } catch (JSONException e) {
                    Logger.error(this,"[onQueryRedDiamondAmount],error=="+e);
                }
            }
            Logger.info("DataModule", "getRedDiamondBalance ");
            return JsonResults.toJson("1");
        }
    }

    @CoreEvent(value = com.garvato.core.pay.IPayClient.class)
    public void onQueryRedDiamondAmount(Boolean result, long redDiamondcount) {
        Logger.info(this, "[onQueryRedDiamondAmount]==" + redDiamondcount);
        JSONObject object = new JSONObject();
        try {
            object.put("result", result?0:1);
            object.put("redDiamond", redDiamondcount);
            object.put("error", "");
            if(getRedDiamondBalance.geJsCallback() != null){
                getRedDiamondBalance.geJsCallback().call(JSONObject.quote(object.toString()));
            }
        } catch (JSONException e) {
            Logger.error(this, "[onQueryRedDiamondAmount],error==" + e);
        }
    }

}
