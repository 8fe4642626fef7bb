/*
 * Holds process-wide static rules deciding whether hardware H.264 or H.265 encoding, the H.264
 * high profile level and a recording hint apply to a given codec name and device model. Built-in
 * lists act as defaults until init sends an HTTP request for a JSON config, whose success listener
 * overwrites those lists and numbers. init also stores a UidProvider that the high-profile check
 * uses to place the user in a modulo bucket. Any check made before the response is parsed sees the
 * defaults.
 */
package com.yy.mobile.hardwareencoder.core;

import android.text.TextUtils;

import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.DefaultCachePolicy;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.StringRequest;
import com.yy.mobile.http.SuccessListener;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EncoderConfig {
    private static final String TAG = "PreferencesUtils";

    // for h264 encoder
    private static List<String> h264EncoderBlackCodecList = new ArrayList<String>() {{
        add("OMX.IMG.TOPAZ.VIDEO.Encoder");
    }};
    private static List<String> h264EncoderBlackModelList = new ArrayList<String>() {{
        add("SM-N9006");
        add("Moto X Pro");
        add("HM 2A");
    }};

    // for h265 encoder
    private static List<String> h265EncoderWhiteModelList = new ArrayList<String>() {{
        add("SM-G9350");
    }};

    // for h264 encoder high profile level
    private static int highProfileLevelMod = 100;
    private static int highProfileLevelThreshold = 0;
    private static List<String> highProfileLevelBlackCodecList = new ArrayList<String>();
    private static List<String> highProfileLevelBlackModelList = new ArrayList<String>();

    // for h264 encoder set record hint 5.7
    private static boolean recordingHintDefault = false;
    private static List<String> recordingHintBlackModelContainsList = new ArrayList<String>();
    private static List<String> recordingHintBlackModelEqualsList = new ArrayList<String>();

    /**
     * Null until init stores it; while null the uid bucket check logs an error and returns false.
     */
    private static UidProvider preferenceProperty;

    public interface UidProvider {
        public long getUid();
    }

    /**
     * The request goes out before the provider is stored, so the provider is set by the time the
     * asynchronous response is handled only if the callback runs after this method returns.
     */
    public static void init(String url, UidProvider uidProvider) {
        LogFacade.info(TAG, "init");
        queryConfig(url);
        preferenceProperty = uidProvider;
    }

    /**
     * A null or empty codec is treated as unavailable; otherwise the codec is available unless it
     * matches a blacklist entry ignoring case.
     */
    public static boolean isH264EncoderAvailableWithCodec(String codec){
        boolean result = true;
        if(!TextUtils.isEmpty(codec)){
            for(String tmpCodec: h264EncoderBlackCodecList){
                if(codec.equalsIgnoreCase(tmpCodec)){
                    result = false;
                    LogFacade.info(TAG, "getH264EncoderAvailableWithCodec, black codec:" + codec);
                    break;
                }
            }

        }else{
            result = false;
        }
        return result;
    }

    /**
     * Same rule as the codec check, applied to the device model blacklist.
     */
    public static boolean isH264EncoderAvailableWithModel(String model){
        boolean result = true;
        if(!TextUtils.isEmpty(model)){
            for(String tmpModel: h264EncoderBlackModelList){
                if(model.equalsIgnoreCase(tmpModel)){
                    result = false;
                    LogFacade.info(TAG, "getH264EncoderAvailableWithModel, black model:" + model);
                    break;
                }
            }

        }else{
            result = false;
        }
        return result;
    }

    /**
     * Unlike the H.264 checks this is a whitelist: false by default, true only for an exact
     * case-insensitive model match.
     */
    public static boolean isH265EncoderAvailableWithModel(String model){
        boolean result = false;
        if(!TextUtils.isEmpty(model)){
            for(String tmpModel: h265EncoderWhiteModelList){
                if(model.equalsIgnoreCase(tmpModel)){
                    result = true;
                    LogFacade.info(TAG, "getH265EncoderAvailableWithModel, white model:" + model);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns true only when both names are non-empty, the uid check is false, and neither the
     * codec nor the model appears in the high-profile blacklists.
     */
    public static boolean isHighProfileLevelAvailable(String codec, String model) {
        boolean result = false;
        if (!TextUtils.isEmpty(codec) && !TextUtils.isEmpty(model)) {
            result = isUidInHighProfileThreshold();
            if (!result) {
                for (String tmpCodec : highProfileLevelBlackCodecList) {
                    if (codec.equalsIgnoreCase(tmpCodec)) {
                        LogFacade.info(TAG, "isEncoderHighProfileLevelAvailableWithCodecAndModel, black codec:" + codec);
                        return false;
                    }
                }
                for (String tmpModel : highProfileLevelBlackModelList) {
                    if (model.equalsIgnoreCase(tmpModel)) {
                        LogFacade.info(TAG, "isEncoderHighProfileLevelAvailableWithCodecAndModel, black model:" + model);
                        return false;
                    }
                }
                result = true;
            } else {
                LogFacade.info(TAG, "isEncoderHighProfileLevelAvailableWithCodecAndModel, uid not in threshold!");
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Buckets the uid by remainder: with mod 100 and threshold 10, uid 12305 gives 5 < 10 (true)
     * and uid 12345 gives 45 (false); a mod of 0 or less is rejected before dividing.
     */
    public static boolean isUidInHighProfileThreshold() {
        boolean result = false;
        if (null != preferenceProperty && highProfileLevelMod > 0) {
            result = preferenceProperty.getUid() % highProfileLevelMod < highProfileLevelThreshold;
        } else {
            LogFacade.error(TAG, "isEncoderProfileLevelUidInThreshold preferenceProperty:" + preferenceProperty + ", highProfileLevelMod:" + highProfileLevelMod);
        }
        return result;
    }

    /**
     * A model found in either blacklist gets the opposite of the default; the contains test is
     * case-sensitive substring matching, while the equals list ignores case. A null or empty model
     * simply gets the default.
     */
    public static boolean isRecordingHintEnabled(String model){
        boolean result = true;
        if(!TextUtils.isEmpty(model)){
            for(String tmpModel: recordingHintBlackModelContainsList){
                if(model.contains(tmpModel)){
                    result = !recordingHintDefault;
                    return result;
                }
            }

            for(String tmpModel: recordingHintBlackModelEqualsList){
                if(model.equalsIgnoreCase(tmpModel)){
                    result = !recordingHintDefault;
                    return result;
                }
            }

            result = recordingHintDefault;

        }else{
            result = recordingHintDefault;
        }
        return result;
    }

    private static SuccessListener<String> mConfigResponseListener = new SuccessListener<String>() {
        @Override
        public void onResponse(String response) {
            parseConfig(response);
        }

        // Each recognised section overwrites the matching static fields; sections absent from the
        // response leave the current values in place.
        public void parseConfig(String response) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject patameterObj = new JSONObject(response);
                    JSONObject encoderObj = patameterObj.optJSONObject("encoder");
                    if (null != encoderObj) {
                        // Lists are replaced wholesale, and a missing key yields an empty list, so
                        // an "encoder" object without "blackCodec" clears the built-in codec
                        // blacklist.
                        h264EncoderBlackCodecList = getStringArray(encoderObj, "blackCodec");
                        h264EncoderBlackModelList = getStringArray(encoderObj, "blackModel");

                        JSONObject profileLevelObj = encoderObj.optJSONObject("highProfileLevel");
                        if (null != profileLevelObj) {
                            // optInt returns 0 for a missing key, which makes the uid check fail
                            // with an error log because mod must be positive.
                            highProfileLevelMod = profileLevelObj.optInt("mod");
                            highProfileLevelThreshold = profileLevelObj.optInt("threshold");
                            highProfileLevelBlackModelList = getStringArray(profileLevelObj, "blackModel");
                            highProfileLevelBlackCodecList = getStringArray(profileLevelObj, "blackCodec");
                        }

                        h265EncoderWhiteModelList = getStringArray(encoderObj, "h265WhiteModel");
                    }

                    JSONObject recordingHintObj = patameterObj.optJSONObject("recordingHint5.7");
                    if (null != recordingHintObj){
                        recordingHintDefault = recordingHintObj.optBoolean("default", true);
                        recordingHintBlackModelContainsList = getStringArray(recordingHintObj, "blackModelContains");
                        recordingHintBlackModelEqualsList = getStringArray(recordingHintObj, "blackModelEquals");
                    }
                } catch (Throwable e) {
                    LogFacade.error(TAG, "parse config error! " + e);
                }
            }
        }

        // Never returns null: a missing key, array or argument gives an empty list, and non-string
        // elements become their string form via optString.
        private List<String> getStringArray(JSONObject jsonObject, String key) {
            List<String> result;
            if (null != jsonObject && null != key) {
                result = new ArrayList<String>();
                JSONArray jSONArray = jsonObject.optJSONArray(key);
                if (null != jSONArray) {
                    for (int index = 0; index < jSONArray.length(); index++) {
                        String value = jSONArray.optString(index);
                        result.add(value);
                    }
                }
            } else {
                result = new ArrayList<String>();
            }
            return result;
        }
    };

    private static ErrorListener mConfigResponseErrorListener = new ErrorListener() {
        @Override
        public void onErrorResponse(RequestError error) {
            LogFacade.error(TAG, "response error! " + error);
        }
    };

    /**
     * Sent through the shared request manager with its cache and a default cache policy; results
     * arrive only through the two listeners above.
     */
    private static void queryConfig(String url) {
        LogFacade.info(TAG, "queryConfig");
        StringRequest request = new StringRequest(HttpRequestManager.getInstance().getCache(), url,
                mConfigResponseListener, mConfigResponseErrorListener);
        request.setCachePolicy(new DefaultCachePolicy());
        HttpRequestManager.getInstance().addRequest(request);
    }
}
