package com.yy.mobile.ui.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import com.duowan.mobile.R;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.richtext.RichTextPlaneHelper;
import com.yy.mobile.richtext.RichTextEmojiHelper;
import com.yy.mobile.richtext.RichTextTicketHelper;
import com.yy.mobile.richtext.media.RichTextVoiceHelper;
import com.yy.mobile.richtext.media.RichTextImageHelper;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.profile.anchor.EmojiSpanHelper;
import com.yy.mobile.util.CountDownTimer2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.DeviceCapabilityUtils;
import com.yy.mobile.util.log.LogCompressListener;
import com.yy.mobile.util.log.LogCompressor;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.CollectionUtils;
import com.garvato.core.utils.NoticeSettings;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;

/**
 * 推送消息接收
 */
public class YYPushReceiver extends BroadcastReceiver implements LogCompressListener {
    public static String TAG = "YYPushReceiver";
    public static String PREF_DEFAULT_UID = "PREF_DEFAULT_UID";
    private Context mContext;
    private String mLoginUid = "";
    private String ifRevertCount = "";
    private String isForeground = "";
    public static final int INTERVAL_SECOND = 90 * 1000 ;
    public static final int COMPRESS_SIZE = 3;

    CountDownTimer2 timer = new CountDownTimer2(INTERVAL_SECOND, 1000) {
        @Override
        public void onTick(long tick) {
            Logger.verbose(TAG, "jdoe-startUpload onTick tick = " + tick);
        }

        @Override
        public void onFinish() {
            Logger.info(TAG, "jdoe-startUpload Collect log more than 90 seconds");
            LogCompressor.getInstance().setCompressListener(null);
        }
    };

    @Override
    public void onReceive(Context ctx, Intent intent) {
        Logger.info(TAG, "------YYPushReceiver onReceive------");
        if (intent == null || com.yy.mobile.util.CollectionUtils.isEmpty(intent.getAction())) {
            Logger.info(TAG, "intent null or action null");
            return;
        }

        String action = intent.getAction();
        Logger.info(TAG, "YYPushReceiver onReceive/action:" + action);
        boolean doReport = true;
        boolean isAbortBroadcast = false;
        NotifyInfo msgbody = null;
        if (priorityHandleImMessage(intent, action)) {
            return ;
        }
        this.mContext = ctx;
        msgbody = (NotifyInfo) intent.getSerializableExtra("payload");
        if (handleMsgAvailability(intent, doReport, isAbortBroadcast, msgbody)) return;

        handleHiidoStatistics(ctx, doReport, isAbortBroadcast, msgbody);

    }

    private boolean priorityHandleImMessage(Intent intent, String action) {
        if ("com.duowan.mobile.CLEAR_IM_MSG".equals(action)) {
            Logger.info(YYPushReceiver.this, "YYPushReceiver clear imcount");
            BaseReceiver.getInstance().count = 0;
            BaseReceiver.getInstance().imCounted = false;
            return true;
        } else if (!intent.hasExtra("payload")) {
            if (intent.hasExtra("RevertImCount")) {
                BaseReceiver.getInstance().count = 0;
                BaseReceiver.getInstance().imCounted = false;
            }
            return true;
        }
        return false;
    }

    private boolean handleMsgAvailability(Intent intent, boolean doReport, boolean isAbortBroadcast, NotifyInfo msgbody) {
        if (intent.hasExtra("payload")) {
            Logger.info(TAG, "intent contens payload...");
            try {
                Bundle bundle = getResultExtras(true);
                if (bundle != null) {
                    isForeground = bundle.getString("IS_FOREGROUND");
                    ifRevertCount = bundle.getString("IF_REVERTCOUNT");
                    isAbortBroadcast= bundle.getBoolean("IS_ABORT_BROADCAST", false);

                }
                isForeground = CollectionUtils.isEmpty(isForeground)?"null":isForeground;
                ifRevertCount = CollectionUtils.isEmpty(ifRevertCount)?"null":ifRevertCount;
                if(ifRevertCount.equals("true")){
                    BaseReceiver.getInstance().revertCount = 1;
                }
                Logger.info(TAG, "got msg in YYPushReceiver : and msgbody = " + msgbody +" and IS_FOREGROUND:"+isForeground+" IF_REVERTCOUNT:"+ifRevertCount+" IS_ABORT_BROADCAST:"+isAbortBroadcast);
            } catch (Exception e) {
                msgbody = null;
                Logger.error(TAG, "get intent playload error:" + e);
            }

            if (msgbody != null) {
            	if(CollectionUtils.isNull(msgbody.skiptype)  || msgbody.skiptype > 10 || msgbody.type > 4){
            		isAbortBroadcast = true;
            	}
                if(!CollectionUtils.isEmpty(msgbody.imtype) && !msgbody.imtype.equals("yy3_0")){
                    isAbortBroadcast = true;
                }
                if (msgbody.skiptype == 4) {
                    LogCompressor.getInstance().setCompressListener(this);
                    LogCompressor.init(GarvaToApp.gContext);
                    String skiplink = msgbody.skiplink;
                    Logger.info(TAG, "push msg recv to pull logs");
                    if (!com.yy.mobile.util.CollectionUtils.isEmpty(skiplink)) {
                        int begin = skiplink.lastIndexOf("/");
                        if (begin < 0) {
                            begin = 0;
                        }
                        String uid = skiplink.substring(begin + 1);
                        mLoginUid = uid;
                        long uidValue;
                        try {
                            uidValue = Long.parseLong(uid);
                        } catch (NumberFormatException e) {
                            Logger.error(TAG, "push pull logs uid invalid: " + e);
                            LogCompressor.getInstance().setCompressListener(null);
                            return true;
                        }
                        LogCompressor.getInstance().compressLogs(System.currentTimeMillis(),COMPRESS_SIZE,uidValue);
                        timer.start();
                    }
                    return true;
                } else if (intent.hasExtra(NotifyCenter.YY_PUSH_FORM_CLIENT)) {

                    if (BaseReceiver.getInstance().imCounted) {
                        BaseReceiver.getInstance().count--;
                        BaseReceiver.getInstance().imCounted = false;
                        isAbortBroadcast = true;
                    }

                    long num = intent.getIntExtra(NotifyCenter.YY_PUSH_FORM_CLIENT, 1);
                    BaseReceiver.getInstance().count += num;


                }else if(!CollectionUtils.isEmpty(msgbody.imtype) && msgbody.imtype.equals("yy3_0")){
                    if(msgbody.count > 0) {
                        BaseReceiver.getInstance().count += msgbody.count;
                    }else{
                        BaseReceiver.getInstance().count++;
                    }
                    BaseReceiver.getInstance().imCounted = true;
                }

                if (!isAbortBroadcast) {
                    try {
                        handleRichTextMessage(msgbody);
                    } catch (Throwable e) {
                        Logger.error(this, "[handleRichTextMessage] send push notification error! ex=" + e);
                    }
                }


            } else {
                Logger.info(TAG, "NotifyInfo null...");
            }


        } else {
            Logger.info(TAG, "intent have not YY_PUSH_KEY_PAYLOAD...");
        }
        return false;
    }

    private void handleHiidoStatistics(Context ctx, boolean doReport, boolean isAbortBroadcast, NotifyInfo msgbody) {
        if (doReport) {
            String label = null;
            long uidLong = 0;
            try {
                if (ctx != null) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
                    if(prefs != null){
                        String uid = prefs.getString(PREF_DEFAULT_UID,"0");
                        uidLong = StringUtils2.safeParseLong(uid);
                    }
                } else {
                    Logger.warn(TAG, " get uid ctx == null");
                }
            } catch (Throwable e) {
                Logger.warn(TAG, "get uid error:" + e);
            }
            long serverId = 0;
            try {
                if (!CollectionUtils.isNull(msgbody)) {
                    serverId = msgbody.pushId;
                    if(msgbody.type == 0) {
                    	label = "LiveNotice_" + String.valueOf(serverId);
                    } else {
                        if(!CollectionUtils.isEmpty(msgbody.imtype)){
                            label = "IM_" + String.valueOf(serverId);
                        }else {
                        	if(msgbody.type == 1) {
                        		label = "Activities_" + String.valueOf(serverId);
                        	} else {
                        		label = "Activities_" + String.valueOf(Integer.MAX_VALUE);
                        	}
                        }
                    }
                    // add for live preview
                    if(msgbody.skiptype == 9) {
                        label = "LivePreviewAudience_" + String.valueOf(serverId);
                    }
                } else {
                	serverId = 0;
                	label = "Activities_" + String.valueOf(Integer.MAX_VALUE);
                }
                Logger.info(TAG, "Hiido report YYPUSH_RECEIVE:" + label + " uidLong:" +uidLong);
                Property p = new Property();
                p.putString("key1", label);
                HiidoSDK.instance().reportEventWithProperty(uidLong, "51201", "0007", p);
            } catch (Exception e) {
                Logger.error(TAG, "HiidoSDK EVENT_LABEL_PUSH_YYPUSH_RECEIVE:" + e);
            }

            if(isAbortBroadcast){
                try {
                    Property p = new Property();
                    p.putString("key1", label);
                    HiidoSDK.instance().reportEventWithProperty(uidLong, "51201", "0005", p);
                    Logger.info(TAG, "Hiido report PUSH_ABORT:" + label + " uidLong:" +uidLong);
                } catch (Exception e) {
                    Logger.error(TAG, "HiidoSDK isAbortBroadcast:" + e);
                }
            }
            try {
                int NotificationEnable = NotificationHelper.getNotificationEnabledState(ctx);
                Property p = new Property();
                p.putString("key1", String.valueOf(serverId));
                p.putString("key2", String.valueOf(NotificationEnable));
                HiidoSDK.instance().reportEventWithProperty(uidLong, "51201", "0001", p);
                Logger.info(TAG, "Hiido report PUSH_NOTIFY =" + NotificationEnable + " uid=" + uidLong);
            } catch (Throwable e) {
                Logger.error(TAG, "HiidoSDK isNotificationEnabled:" + e);
            }

            try {
                boolean isForegroundMessage = false;
                if (!CollectionUtils.isEmpty(isForeground) && isForeground.equals("true")) {
                    isForegroundMessage = true;
                }

                Property p = new Property();
                p.putString("key1", String.valueOf(serverId));
                p.putString("key2", isForegroundMessage ? "1" : "0");
                HiidoSDK.instance().reportEventWithProperty(uidLong, "51201", "0002", p);
                Logger.info(TAG, "Hiido report isForeground =" + isForegroundMessage + " uid=" + uidLong);
            } catch (Throwable e) {
                Logger.error(TAG, "HiidoSDK isForeground", e);
            }
        } else {
            Logger.info(TAG, "HiidoSDK Not need report");
        }
    }

    private void handleRichTextMessage(NotifyInfo msgbody) {
        if (msgbody != null) {
        	Logger.info(TAG, "[handleRichTextMessage] isForeground:" + isForeground + "  ifRevertCount:" + ifRevertCount + "  BaseReceiver.getInstance().count:" + BaseReceiver.getInstance().count);
            if (isForeground.equals("true") && msgbody.type == 0) {
            	return ;
            }
            if (isForeground.equals("true") && msgbody.type == 1 && msgbody.skiptype == 8) {
            	return ;
            }
            String pushTitle = "";
            int nId = 0;
            if (msgbody.type == 0) {
                nId = BaseReceiver.getInstance().liveNoticeId.getAndAdd(1);
                if (msgbody.pushTitle != null && msgbody.pushTitle.length() > 0) {
                    pushTitle = msgbody.pushTitle;
                } else {
                	pushTitle = mContext.getString(R.string.str_notify_combine);
                }
            } else if (!CollectionUtils.isEmpty(msgbody.imtype)){
                nId = BaseReceiver.getInstance().imNotifyId.get();
                if(!StringUtils2.isEmpty(msgbody.pushtext)){
                    pushTitle = msgbody.pushtext;
                }else {
                    pushTitle = mContext.getString(R.string.im_msg_tip).replace("%d", String.valueOf(BaseReceiver.getInstance().count));
                }
            } else {
            	nId = BaseReceiver.getInstance().activityNotifyId.getAndAdd(1);
            }

            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("info", msgbody);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pIntent = PendingIntent.getActivity(mContext, nId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            int iconId = R.mipmap.ic_launcher_yy;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                iconId = R.drawable.ic_launcher_yy_lollipop ;
            } else {
                iconId =  R.mipmap.ic_launcher_yy;
            }


            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
            mBuilder.setSmallIcon(iconId)
                .setAutoCancel(true)
                .setContentIntent(pIntent);

            if(msgbody.type == 1 || msgbody.type == 0){
                handleOfficialMessage(nId, pushTitle, mBuilder, msgbody);
            } else if (!CollectionUtils.isEmpty(msgbody.imtype)) {
                handleImMessage(nId, pushTitle, mBuilder, msgbody);
            } else {
                mBuilder.setContentTitle(msgbody.pushTitle)
                        .setTicker(msgbody.pushtext)
                        .setContentText(msgbody.pushtext);
                sendNotification(mBuilder, nId);
            }
        }
    }

    private void handleOfficialMessage(int nId, String pushTitle, NotificationCompat.Builder builder, NotifyInfo msgbody) {
        if (msgbody != null) {
            if (msgbody.type == 0) {
                builder.setContentTitle(pushTitle)
                        .setTicker(msgbody.pushtext)
                        .setContentText(msgbody.pushtext);
            } else {
                if (msgbody.pushTitle != null && msgbody.pushTitle.length() > 0) {
                    pushTitle = msgbody.pushTitle;
                } else {
                    pushTitle = mContext.getString(R.string.str_notify_system);
                }

                builder.setContentTitle(pushTitle)
                        .setTicker(msgbody.pushtext)
                        .setContentText(msgbody.pushtext);
            }

            String pushContent = msgbody.pushtext;

            try {
                Logger.info(TAG, "layout:" + msgbody.layout + " largeThumbUrl:" + msgbody.largeThumbUrl + " photourl:" + msgbody.photourl + "android.os.Build.VERSION.SDK_INT:" + android.os.Build.VERSION.SDK_INT);

                if (msgbody.layout == 1 && msgbody.photourl != null && msgbody.photourl.length() > 0) {
                    getDefaultPushImage(nId, pushContent, pushTitle, builder, msgbody);
                } else if (Build.VERSION.SDK_INT >= 16 && msgbody.largeThumbUrl != null && msgbody.largeThumbUrl.length() > 0 && NetworkUtils2.isWifiActive(mContext)) {
                    getPushLargeImage(nId, pushContent, pushTitle, builder, msgbody);
                } else if (msgbody.photourl != null && msgbody.photourl.length() > 0) {
                    downloadPushImage(nId, builder, msgbody);
                } else {
                    sendNotification(builder, nId);
                }
            } catch (Exception e) {
                sendNotification(builder, nId);
            }
        }
    }

    private void handleImMessage(int nId, String pushTitle, NotificationCompat.Builder builder, NotifyInfo msgbody) {
        if (msgbody != null) {
            String s1 = "true";
            String s2 = "true";
            String s3 = "true";
            try {
                s1 = NoticeSettings.getNoticeSetting(mContext, "SAY_HELLO_MSG_NOTICE_SETTING_SWITCH");
                s2 = NoticeSettings.getNoticeSetting(mContext, "CHAT_MSG_NOTICE_SETTING_SWITCH");
                s3 = NoticeSettings.getNoticeSetting(mContext, "NOTICE_SHOW_CONTENT_SETTING_SWITCH");
                Logger.info(TAG, "[NoticeHelper.getMsgNoticeSetting] s1=" + s1 + "  s2=" + s2 + "  s3=" + s3);
            } catch (Throwable t) {
                Logger.error(TAG, "[NoticeHelper.getMsgNoticeSetting] throwable=" + t);
            }
            Logger.verbose(this, "SAY_HELLO_MSG_NOTICE enable = " + s1);
            if (((msgbody.type == 2) && (!StringUtils2.equal(s1, "true")))
                    || ((msgbody.type == 4) && (!StringUtils2.equal(s1, "true")))) {
            } else {
                Logger.verbose(this, "CHAT_MSG_NOTICE enable = " + s2);
                if ((msgbody.type != 2 && msgbody.type != 4) && (!StringUtils2.equal(s2, "true"))) {
                } else {
                    Logger.verbose(this, "NOTICE_SHOW_CONTENT enable = " + s3);
                    String text;
                    if (((msgbody.type == 2) || (msgbody.type == 4))
                            || (!StringUtils2.equal(s2, "true"))
                            || (StringUtils2.equal(s3, "true"))) {
                        text = pushTitle;
                    } else {
                        text = mContext.getString(R.string.im_msg_tip_new).replace("%d", String.valueOf(BaseReceiver.getInstance().count));
                    }

                    String showText = convertRichTextMessage(text);
                    builder.setContentTitle(mContext.getString(R.string.im_tip)).setTicker(showText).setContentText(showText);
                    if (isForeground()) {
                        if (NoticeSettings.isForegroundVibrateEnabled(mContext)) {
                            builder.setDefaults(Notification.DEFAULT_VIBRATE);
                        }
                    } else {
                        boolean vibrateSetting = NoticeSettings.isVibrateEnabled(mContext);
                        boolean soundSetting = NoticeSettings.isSoundEnabled(mContext);
                        if (vibrateSetting && soundSetting) {
                            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                        } else if (!vibrateSetting && soundSetting) {
                            builder.setDefaults(Notification.DEFAULT_SOUND);
                        } else if (vibrateSetting && !soundSetting) {
                            builder.setDefaults(Notification.DEFAULT_VIBRATE);
                        }
                    }

                    Logger.verbose(this, "[handleRichTextMessage] imype=" + msgbody.imtype);
                    sendNotification(builder, nId);
                }
            }
        }
    }

    private void downloadPushImage(final int nId, final NotificationCompat.Builder mBuilder, NotifyInfo msgbody) {
        new GetBitmapAsyncTask(new ExecuteResultListener() {
            @Override
            public void onPostExecute(Bitmap bitmap) {
                if (mBuilder != null) {
                    if (bitmap != null) {
                        try {
                            int greatSideLength = bitmap.getWidth() > bitmap.getHeight()
                                    ? bitmap.getWidth() : bitmap.getHeight();

                            Bitmap displayBitmap = greatSideLength > 0 && greatSideLength < 240
                                    ? scaleBitmap(bitmap, true) : ImageCrop(bitmap, true);

                            mBuilder.setLargeIcon(displayBitmap != null ? displayBitmap : bitmap);
                        } catch (Exception e) {
                            mBuilder.setLargeIcon(bitmap);
                        }
                    }
                    sendNotification(mBuilder, nId);
                } else {
                    Logger.error(TAG, " mBuilder null ");
                }
            }
        }).execute(msgbody.photourl);
    }

    private void getPushLargeImage(final int nId, final String pushContent, final String pushTitle, final NotificationCompat.Builder mBuilder, NotifyInfo msgbody) {
        new GetBitmapAsyncTask(new ExecuteResultListener() {
            @Override
            public void onPostExecute(Bitmap bitmap) {
                if (mBuilder != null) {
                    if (bitmap != null) {
                        boolean supportsBigImage = false;
                        try {
                            supportsBigImage = DeviceCapabilityUtils.supportsBigPictureStyle();
                        } catch (Exception e) {
                        }

                        if (supportsBigImage) {
                            mBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                                    .setSummaryText(pushContent)
                                    .bigPicture(bitmap));
                            sendNotification(mBuilder, nId);
                        } else {
                            try {
                                CharSequence nowtime = DateFormat.format("kk:mm", System.currentTimeMillis());

                                RemoteViews remoteView = new RemoteViews(mContext.getPackageName(), R.layout.layout_notification);
                                remoteView.setImageViewBitmap(R.id.player_thumb, bitmap);
                                remoteView.setTextViewText(R.id.notify_title, pushTitle);
                                remoteView.setTextViewText(R.id.notify_content, pushContent);
                                remoteView.setTextViewText(R.id.notify_time, nowtime);

                                Notification notification = mBuilder.build();
                                if (Build.VERSION.SDK_INT >= 16) {
                                    notification.bigContentView = remoteView;
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    try {
                                        Field field = notification.getClass().getDeclaredField("color");
                                        field.setAccessible(true);
                                        field.set(notification, mContext.getResources().getColor(R.color.color_yellow));
                                    } catch (Throwable localThrowable) {
                                        Logger.error(TAG, "set android5.0 notify background color error");
                                    }
                                }
                                ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(nId, notification);
                            } catch (Throwable t) {
                                Logger.error(TAG, "send bigContentView error");
                                mBuilder.setStyle(new NotificationCompat.BigPictureStyle().setSummaryText(pushContent).bigPicture(bitmap));
                                sendNotification(mBuilder, nId);
                            }
                        }
                    } else {
                        sendNotification(mBuilder, nId);
                        Logger.warn(TAG, " get bitmap null ");
                    }
                } else {
                    Logger.error(TAG, " mBuilder null ");
                }
            }
        }).execute(msgbody.largeThumbUrl);
    }

    private void getDefaultPushImage(final int nId, final String pushContent, final String pushTitle, final NotificationCompat.Builder mBuilder, NotifyInfo msgbody) {
        new GetBitmapAsyncTask(new ExecuteResultListener() {
            @Override
            public void onPostExecute(Bitmap bitmap) {
                if (mBuilder != null) {
                    if (bitmap != null) {
                        boolean supportsBigImage = false;
                        try {
                            supportsBigImage = DeviceCapabilityUtils.supportsBigPictureStyle();
                        } catch (Exception e) {
                        }

                        if (supportsBigImage) {
                            mBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                                    .setSummaryText(pushContent)
                                    .bigPicture(bitmap));
                            sendNotification(mBuilder, nId);
                        } else {
                            try {
                                RemoteViews remoteView = new RemoteViews(mContext.getPackageName(), R.layout.layout_push_notify);
                                remoteView.setImageViewBitmap(R.id.playing_thumb, bitmap);
                                remoteView.setTextViewText(R.id.notify_title, pushTitle);
                                remoteView.setTextViewText(R.id.notify_content, pushContent);
                                mBuilder.setContent(remoteView);

                                Notification notification = mBuilder.build();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    try {
                                        Field field = notification.getClass().getDeclaredField("color");
                                        field.setAccessible(true);
                                        field.set(notification, mContext.getResources().getColor(R.color.color_yellow));
                                    } catch (Throwable localThrowable) {
                                        Logger.error(TAG, "set android5.0 notify background color error");
                                    }
                                }

                                ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(nId, notification);
                            } catch (Throwable t) {
                                Logger.error(TAG, "send bigContentView error");
                                mBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                                        .setSummaryText(pushContent)
                                        .bigPicture(bitmap));
                                sendNotification(mBuilder, nId);
                            }
                        }
                    } else {
                        Logger.warn(TAG, " get bitmap null ");
                        sendNotification(mBuilder, nId);
                    }
                } else {
                    Logger.error(TAG, " mBuilder null ");
                }
            }
        }).execute(msgbody.photourl);
    }

    private boolean isForeground() {
        return isForeground.equals("true");
    }


    private void sendNotification(android.support.v4.app.NotificationCompat.Builder mBuilder, int nId) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Notification notification = mBuilder.build();
            try {
                Field field = notification.getClass().getDeclaredField("color");
                field.setAccessible(true);
                field.set(notification, mContext.getResources().getColor(R.color.color_yellow));
            } catch (Throwable localThrowable) {
                Logger.error(TAG, "set android5.0 notify background color error");
            }
            Logger.info(TAG, "set android5.0 notify id:"+nId);
            manager.notify(nId, notification);
        } else {
            Logger.info(TAG, "set notify id:"+nId);
            manager.notify(nId, mBuilder.build());
        }
    }

    public interface ExecuteResultListener {
        public void onPostExecute(Bitmap bitmap);
    }

    public class GetBitmapAsyncTask extends AsyncTask<String, Void, Bitmap> {
        private Bitmap mBitmap = null;
        private ExecuteResultListener mListener = null;

        public GetBitmapAsyncTask(ExecuteResultListener listener) {
            mBitmap = null;
            mListener = listener;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (mListener != null) {
                mListener.onPostExecute(result);
            }
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            String thumbUrl = params[0];
            Logger.info(TAG, "GetBitmapAsyncTask doInBackground get:"+thumbUrl);
            HttpURLConnection conn = null;
            if (null != thumbUrl && thumbUrl.length() > 0) {
                try {
                    URL url = new URL(thumbUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(5 * 1000);
                    conn.setReadTimeout(15 * 1000);
                    conn.setRequestMethod("GET");
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        mBitmap = BitmapFactory.decodeStream(conn.getInputStream());
                    }
                } catch (Exception ex) {
                    Logger.error(YYPushReceiver.TAG, ex.toString());
                    mBitmap = null;
                } finally {
                    if (null != conn) {
                        conn.disconnect();
                    }
                }
            }
            return mBitmap;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    @Override
    public void onCompressError(int errNo) {

        LogCompressor.getInstance().setCompressListener(null);
        Logger.info(TAG, "jdoe-onCompressError errNo = " + errNo);
        timer.cancel();

    }

    @Override
    public void onCompressFinished(String filePath) {

        LogCompressor.getInstance().setCompressListener(null);
        timer.cancel();
        Logger.info(TAG, "jdoe-onCompressFinished packPath = " + filePath);
        LogPuller.sendNewLogUploadFeedback(mContext, filePath, StringUtils2.parseNumber(mLoginUid), "Push自动拉取用户日志",null);

    }


    public Bitmap ImageCrop(Bitmap bitmap, boolean recycle) {
        Bitmap resultBitmap = null;
        if (bitmap != null) {
            // 裁切后所取的正方形区域边长
            int x = bitmap.getWidth();
            int y = bitmap.getHeight();

            int resultX = (x > y) ? y : x;
            int resultY = (x > y) ? y : x;

            int leftTopPointX = x > y ? ((x - y) / 2) : 0;
            int leftTopPointY = x > y ? 0 : ((y - x) / 2);

            resultBitmap = Bitmap.createBitmap(bitmap, leftTopPointX, leftTopPointY, resultX, resultY, null, false);

            if (recycle) {
                if (bitmap != null && (!bitmap.equals(resultBitmap)) && (!bitmap.isRecycled())) {
                    bitmap.recycle();
                }
            }
        }
        return resultBitmap;
    }

    public Bitmap scaleBitmap(Bitmap mInBitmap,
                              boolean recycle) {
        Bitmap mOutBitmap = null;
        if (mInBitmap != null) {
            int width = mInBitmap.getWidth();
            int height = mInBitmap.getHeight();
            int side;
            if (width > height) {
                side = width;
            } else {
                side = height;
            }

            if (side > 0 && side < 240) {
                // integer division: only whole-number scale factors
                double scale = 240 / side;
                float s = (float) (1.0f * scale);
                Logger.info(TAG, "scale=" + s);
                Matrix matrix = new Matrix();
                matrix.postScale(s, (float) (1.0f * scale));

                mOutBitmap = Bitmap.createBitmap(mInBitmap, 0, 0, width, height,
                        matrix, true);

                if (recycle) {
                    if (mInBitmap != null && (!mInBitmap.equals(mOutBitmap))
                            && (!mInBitmap.isRecycled())) {
                        mInBitmap.recycle();
                    }
                }
            }

        }
        return mOutBitmap;
    }

    private String convertRichTextMessage(String text) {
        String showText = text;
        String result;
        try {
            if (RichTextVoiceHelper.isVoiceMessage(showText)) {
                showText = "[ 语音 ]";
            }

            if (RichTextPlaneHelper.containsPlaneTicket(showText)) {
                showText = RichTextPlaneHelper.replacePlaneTicket(showText, "[ 飞机票 ]");
            }

            if (RichTextImageHelper.containsImage(showText)) {
                showText = RichTextImageHelper.replaceImage(showText, "[ 图片 ]");
            }

            if (RichTextTicketHelper.containsTicket(showText)) {
                showText = RichTextTicketHelper.replaceTicket(showText, "[ 飞机票 ]");
            }

            if (EmojiSpanHelper.containsEmoji(showText)) {
                EmojiSpanHelper emojiSpanHelper = new EmojiSpanHelper();
                SpannableString ss = new SpannableString(showText);
                emojiSpanHelper.parseSpannable(null, ss, ss.length());
                showText = emojiSpanHelper.getResultText();
            }

            showText = RichTextEmojiHelper.replaceEmoticons(showText, "[ 表情 ]");
            StringBuilder builder1 = new StringBuilder();
            if (RichTextImageHelper.containsImage(showText)) {
                builder1.reverse();
                Matcher matcher = RichTextImageHelper.imageMatcher(showText);
                if (matcher.find()) {
                    String s1 = showText.substring(0, matcher.end());
                    String s2 = showText.substring(matcher.end(), showText.length());
                    if (TextUtils.isEmpty(s2)) {
                        builder1.append(s1);
                    } else {
                        builder1.append(s1).append("\n").append(s2);
                    }
                }
            } else {
                builder1.append(showText);
            }

            result = builder1.toString();
        } catch (Throwable t) {
            result = showText;
            Logger.error(TAG, "[showMessage] throwable=" + t);
        }
        return result;
    }
}
