/*
 * Builds and posts Android status-bar notifications from a NotificationInfo that callers fill
 * through init, and cancels them by id or all at once. sendNotification builds through
 * createNotification, then posts with the tag when one is set. One static timestamp, shared across
 * all calls, limits sound and vibration to one alert per three seconds. When an alert is
 * throttled, those flags are cleared on the passed info itself. The string constants name extras
 * and the int constants give fixed notification ids.
 */
package com.duowan.makefriends.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.yy.mobile.util.log.LogFacade;

public class NotificationUtil {
    
    public static final String NOTIFICATION_EXTRA_UID = "uid";
    public static final String NOTIFICATION_EXTRA_CMD = "cmd";
    public static final String NOTIFICATION_EXTRA_PARAMS = "params";
    public static final String NOTIFICATION_EXTRA_TYPE = "type";
    public static final String NOTIFICATION_EXTRA_NOTIFY_ID = "notifyId";
    public static final String NOTIFICATION_EXTRA_FROM_NOTIFICATION = "fromNotification";
	public static final String NOTIFICATION_EXTRA_INVITE_GAMEID = "gameId";
    public static final String NOTIFICATION_TRIBE_TEAM_ID = "tribe_tid";
    public static final String NOTIFICATION_TRIBE_RACE = "tribe_race";
    public static final String NOTIFICATION_TRIBE_GROUP_ID = "tribe_gid";
    public static final String CMD_ROOM = "room_state";

    /**
     * Posting again with the same id (and tag) replaces the earlier notification instead of adding
     * another.
     */
    public static final int ID_NOTIFY_ROOM_STATE = 0x88;
    public static final int ID_NOTIFY_PACKAGE_ERROR_STATE = 0x89;
    public static final int ID_NOTIFY_GAME_STATE = 0x90;
    public static final int ID_NOTIFY_NORMAL_MSG = 0x12340000;
    public static final int ID_NOTIFY_NEW_FRIEND_MSG = 0x12340001;
    public static final int ID_NOTIFY_FEED_LOVE_MSG = 0x12340002;
    public static final int ID_NOTIFY_FEED_COMMIT_MSG = 0x12340003;
    public static final int ID_NOTIFY_FEED_REPLY_MSG = 0x12340004;
    public static final int ID_NOTIFY_CALL_FANS_MSG = 0x12340005;
    public static final int ID_NOTIFY_TRIBE_INVITE_MSG = 0x12340006;



  /**
   * Read as delay 0, on 200 ms, off 0, on 200 ms, so the two pulses run back to back.
   */
  private static final long[] PATTERN = {0,200,0,200};
    
    /**
     * Starts at 0, so the first sound or vibration request always passes the three-second check.
     */
    private static long mLastNoticeTime;
    
    /**
     * Any exception thrown while building or posting is swallowed, so a failed post is silent.
     */
    public static void sendNotification(NotificationInfo info) {
    	try {
	        Notification notification = createNotification(info);
	        NotificationManager nm = (NotificationManager) info.context.getSystemService(Context.NOTIFICATION_SERVICE);
            // With a tag set, only a notify or cancel using that same tag and id reaches this
            // notification; cancel(Context, int) below does not.
            if (FP.empty(info.tag)) {
                nm.notify(info.id, notification);
            } else {
                nm.notify(info.tag, info.id, notification);
            }
    	} catch ( Exception e) {
    	}
    }
    
    /** 3秒内只响铃、振动一次 */
    public static Notification createNotification(NotificationInfo info) {
    	// For requests at 0 s, 2 s and 3.5 s, the one at 2 s loses sound and vibrate because it
    	// falls within 3000 ms. Throttled calls leave the timestamp at 0 s, so the request at 3.5
    	// s passes and becomes the new mark.
    	if (info.sound || info.vibrate) {
	    	if (System.currentTimeMillis() > mLastNoticeTime + 3000) {
	    		mLastNoticeTime = System.currentTimeMillis();
	    	} else {
	    		info.sound = false;
	    		info.vibrate = false;
	    	}
    	}
        NotificationCompat.Builder builder = new NotificationCompat.Builder(info.context);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(info.cancel);
		// Re-posting the same id still alerts each time, subject only to the throttle above.
		builder.setOnlyAlertOnce(false);
		builder.setOngoing(info.ongoing);

        builder.setSmallIcon(info.iconId);
        // On API 21 exactly, the app's own small icon overrides info.iconId, replacing the earlier
        // setSmallIcon call.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
			builder.setSmallIcon(R.drawable.ww_small_icon);
		}
		else {
			builder.setSmallIcon(info.iconId);
		}
        
        builder.setContentTitle(info.title);
        builder.setContentText(info.contentText);
        builder.setTicker(info.tickerText);
		long[] v = info.vibrate ? PATTERN : null;
        builder.setVibrate(v);
		if (info.iconBitmap != null){
			builder.setLargeIcon(info.iconBitmap);
		}
        // Sound comes from the app's raw notification_msg resource through an android.resource
        // URI. A null URI or null pattern leaves the notification silent or without vibration.
        Uri noti = Uri.parse("android.resource://" + info.context.getPackageName() + "/" + R.raw.notification_msg);
		Uri soundUri = info.sound ? noti : null;
        builder.setSound(soundUri);
        builder.setContentIntent(info.pendingIntent);
		return builder.build();
    }

    /**
     * Errors here are logged rather than thrown, unlike cancel below.
     */
    public static void cancelAll(Context context) {
    	try {
	    	NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	        notifyManager.cancelAll();
    	} catch (Exception e) {
    		LogFacade.error("NotificationUtil","cancel all notification exception:"+e.toString());
    	}
	}
    
    /**
     * Removes only an untagged notification with this id, and exceptions propagate to the caller.
     */
    public static void cancel(Context context, int id) {
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifyManager.cancel(id);
    }
    
    /**
     * createNotification may reset sound and vibrate on this object, so reusing an instance after
     * a throttled send keeps them off. Neither init sets tag, which keeps whatever value it held
     * before.
     */
    public static class NotificationInfo {
		public int id;
		public Context context;
		public PendingIntent pendingIntent;
		public int iconId;
		public String title;
		public boolean cancel;
		public boolean ongoing;
		public String contentText;
		public String tickerText;
		public boolean vibrate;
		public boolean sound;
		public Bitmap iconBitmap;
		public String tag;
		/**
		 * Defaults cancel to true, so a tap dismisses the notification, and ongoing to false.
		 */
		public void init(int id, Context context, PendingIntent pendingIntent, int iconId, Bitmap iconBitmap, String title,
						 String contentText, String tickerText, boolean vibrate, boolean sound) {
			init(id, context, pendingIntent, iconId, iconBitmap, title, contentText, tickerText, vibrate, sound, true, false);
		}
		public void init(int id, Context context, PendingIntent pendingIntent, int iconId, Bitmap iconBitmap, String title,
						 String contentText, String tickerText, boolean vibrate, boolean sound, boolean cancel, boolean ongoing) {
			this.id = id;
			this.context = context;
			this.pendingIntent = pendingIntent;
			this.iconId = iconId;
			this.title = title;
			this.cancel = cancel;
			this.ongoing = ongoing;
			this.contentText = contentText;
			this.tickerText = tickerText;
			this.vibrate = vibrate;
			this.sound = sound;
			this.iconBitmap = iconBitmap;
		}
	}
}
