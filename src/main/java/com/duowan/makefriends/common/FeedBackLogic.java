/*
 * Builds a user feedback report and hands it to the SettingFeedback core's
 * sendNewLogUploadFeedback, together with an hour-truncated timestamp and the app id constant.
 * sendFeedBack does this inside a VLScheduler block, adding a category tag, an optional image and
 * a contact; sendFeedback does it directly on the calling thread with raw content and no image.
 */
package com.duowan.makefriends.common;

import android.content.Context;
import android.text.TextUtils;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.yy.mobile.util.TimeFormatUtil;
import com.garvato.core.CoreManager2;
import com.garvato.core.setting.SettingFeedback;
import com.garvato.core.setting.SettingCore;

public class FeedBackLogic {
    private static final String Nyy = "nyy";
    private static final String NyyGuidKey = "guid";
    private static final String NyyOsVerKey = "osVer";
    private static final String NyyPhoneTypeKey = "phoneType";
    private static final String NyyUidKey = "uid";
    private static final String NyyProductVerKey = "productVer";
    private static final String NyyMarketChannelKey = "marketChannel";
    private static final String NyyServiceProviderKey = "serviceProvider";
    private static final String NyyNetworkStateKey = "networkState";
    private static final String NyyDataKey = "data";
    private static final String NyyReportTypeKey = "reportType";
    private static final String NyyPlatformAppIdKey = "appId";
    private static final String NyyAppSignKey = "sign";

    private static final String NyyReportTypeFeedback = "UFB";
    private static final String NyyFeedbackKey = "feedback";
    private static final String NyyAppSignValue = "";
    private static final String NyyPlatformAppIdValue = "YOUR_PLATFORM_APP_ID";
    private static final String NyyAppId = "YOUR_APP_ID";
    private static final String FeedbackPostUrl = "http://feedback-service.example/userFeedback";
    private static final String TAG = "FeedBackLogic";
    private static final int MaxUploadLogFileSize = 2 * 1024 * 1024;

    private static final String UploadFileKey = "file";

    /**
     * msgType 0 gets the first tag prefixed to the text and every other value gets the second; a
     * null contact is sent as an empty string.
     */
    public static void sendFeedBack(final String feedback,final String imagePath, final int msgType, final String contact){
        final Context appContext = MakeFriendsApplication.getApplication();
        VLScheduler.instance.run(1, new VLBlock() {
            @Override
            protected void process(boolean b) {
                String dataMsg;
                switch (msgType){
                    case 0:
                        dataMsg = "#功能异常#" + feedback;
                        break;
                    default:
                        dataMsg = "#吐槽建议#" + feedback;
                        break;
                }
                // Date and hour are formatted separately and minutes and seconds forced to zero,
                // so every report within the same hour carries the same ipTime.
                String ipTime = TimeFormatUtil.formatTime(System.currentTimeMillis(), "year-mon-day")
                        + " "
                        + TimeFormatUtil.formatTime(System.currentTimeMillis(), "hour")
                        + ":00:00";
                // An empty or null path is passed on as null rather than as an empty string.
                if (!TextUtils.isEmpty(imagePath)) {
                    ((MakeFriendsApplication)MakeFriendsApplication.instance()).copyFeedBackImagePath(imagePath);
                } else {
                    ((MakeFriendsApplication)MakeFriendsApplication.instance()).copyFeedBackImagePath(null);
                }
                ((SettingFeedback) CoreManager2.getCore(SettingCore.class)).sendNewLogUploadFeedback(appContext, ipTime, "", dataMsg, NyyAppId, contact == null ? "" : contact, "");
            }
        });

    }

    /**
     * Synchronous variant: same timestamp rule, always passes null as the image path, and sends
     * the content untagged with an empty contact.
     */
    public static void sendFeedback(Context context, String content){
        String ipTime = TimeFormatUtil.formatTime(System.currentTimeMillis(), "year-mon-day")
                + " "
                + TimeFormatUtil.formatTime(System.currentTimeMillis(), "hour")
                + ":00:00";
        ((MakeFriendsApplication)MakeFriendsApplication.instance()).copyFeedBackImagePath(null);
        ((SettingFeedback) CoreManager2.getCore(SettingCore.class)).sendNewLogUploadFeedback(context, ipTime, "", content, NyyAppId, "", "");
    }
}
