/*
 * Collects a user's feedback text and contact details together with app, account, device and
 * network details, and renders them as a JSON object string. convert fills every field in one pass
 * from app services and Build constants; toString then writes the fields in a fixed order, and
 * FeedbackNyyValue embeds that text in its own payload.
 */
package com.duowan.makefriends.feedback.data;

import android.os.Build;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.relation.IRelation;
import com.duowan.makefriends.framework.appinfo.AppInfo;
import com.duowan.makefriends.framework.appinfo.ChannelMarketInfo;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.SysDeviceUtils;

import org.json.JSONObject;

import java.io.Serializable;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class FeedbackData implements Serializable {

    public String reportType;
    public String productVer;
    public String uid;
    public String vendor;
    public String phoneType;
    public String osVer;
    public String guid;
    public String networkState;
    public String marketChannel;
    public String serviceProvider;
    public String yyId;
    public String feedback;   // 反馈内容
    public String contactInfo;

    /**
     * Only feedback and contactInfo come from the caller; every other field is read at call time,
     * so two calls can give different network or id values.
     */
    public static FeedbackData convert(String feedback, String contactInfo) {
        FeedbackData feedbackData = new FeedbackData();
        feedbackData.feedback = feedback;
        feedbackData.contactInfo = contactInfo;

        // The + "" turns the value into text; if getValue() returns null, the field becomes the
        // word null rather than a Java null.
        feedbackData.yyId = Transfer.getImpl(IRelation.class).getMyYYId().getValue() + "";
        // Fixed report type tag, the same for every instance built here.
        feedbackData.reportType = "UFB";
        feedbackData.productVer = AppInfo.INSTANCE.getAppVersionName();
        // The uid is turned into text the same way, from whatever getMyUid returns.
        feedbackData.uid = Transfer.getImpl(ILogin.class).getMyUid() + "";
        feedbackData.vendor = Build.MANUFACTURER;
        feedbackData.phoneType = Build.MODEL;
        feedbackData.osVer = Build.VERSION.RELEASE;
        feedbackData.guid = SysDeviceUtils.getImei(AppContext.INSTANCE.getContext());
        feedbackData.networkState = getNetType();

        feedbackData.marketChannel = ChannelMarketInfo.INSTANCE.getChannelId();
        feedbackData.serviceProvider = SysDeviceUtils.getCarrierName(AppContext.INSTANCE.getContext());

        return feedbackData;
    }

    /**
     * Maps only three network types to text; every other TNetworkType, and a null result, keeps
     * the default unknown. For example, Wifi gives "wifi".
     */
    private static String getNetType() {
        String networkType = "unknown";
        NetworkUtils.TNetworkType tNetworkType = NetworkUtils.getNetworkType();
        if (tNetworkType == NetworkUtils.TNetworkType.Mobile2G) {
            networkType = "2g";
        } else if (tNetworkType == NetworkUtils.TNetworkType.Mobile3G) {
            networkType = "3g";
        } else if (tNetworkType == NetworkUtils.TNetworkType.Wifi) {
            networkType = "wifi";
        }
        return networkType;
    }

    /**
     * Builds the JSON by hand in a fixed key order. Values are appended as they are, except that
     * feedback and contactInfo are JSON-escaped; a null field comes out as "null" in quotes.
     * Every call also logs the whole payload.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");

        // Only this key has no leading comma, because reportType is always written first.
        sb.append("\"reportType\":\"")
                .append(reportType).append('\"');

        sb.append(",\"productVer\":\"")
                .append(productVer).append('\"');

        sb.append(",\"uid\":\"")
                .append(uid).append("\"");

        sb.append(",\"vendor\":\"")
                .append(vendor).append("\"");

        sb.append(",\"phoneType\":\"")
                .append(phoneType).append("\"");

        sb.append(",\"osVer\":\"")
                .append(osVer).append("\"");

        sb.append(",\"guid\":\"")
                .append(guid).append("\"");

        sb.append(",\"networkState\":\"")
                .append(networkState).append("\"");

        sb.append(",\"marketChannel\":\"")
                .append(marketChannel).append("\"");

        sb.append(",\"serviceProvider\":\"")
                .append(serviceProvider).append("\"");

        sb.append(",\"yyId\":\"")
                .append(yyId).append("\"");

        sb.append(",\"feedback\":\"")
                .append(escapeJson(feedback)).append("\"");

        // This append also closes the object, so any new key must be added before it.
        sb.append(",\"contactInfo\":\"")
                .append(escapeJson(contactInfo)).append("\"").append("}");
        // The logging runs inside toString, so concatenating or logging this object elsewhere
        // writes an extra log line as well.
        SLog.info("FeedbackData", "FeedbackData:" + sb.toString());
        return sb.toString();
    }

    /**
     * JSON-escapes s with org.json's own quoting, without the surrounding quotes; null stays null.
     */
    private static String escapeJson(String s) {
        if (s == null) {
            return null;
        }
        // Example: for the text a"b, quote returns "a\"b" with its own outer quotes, and the
        // substring keeps a\"b.
        String quoted = JSONObject.quote(s);
        return quoted.substring(1, quoted.length() - 1);
    }
}
