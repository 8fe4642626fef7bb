/*
 * Routes navigation requests to this app's screens: profile requests open PersonInfoActivity, and
 * every main-screen request targets HomeActivity. Most home intents carry CLEAR_TOP and
 * SINGLE_TOP, so an existing HomeActivity is brought forward, the activities above it are
 * finished, and the intent arrives through onNewIntent instead of creating a new instance. Several
 * tab and splash entry points ignore their extra arguments and fall back to the plain toMain.
 */
package com.yy.mobile.ylink.bridge;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.duowan.makefriends.home.HomeActivity;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.yy.mobile.ui.ylink.bridge.NavigationUtilApiImpl;

public class MakefriendsNavigationUtilApiImpl extends NavigationUtilApiImpl {
    @Override
    public void toProfile(Context context, long uid, int tabId) {
        PersonInfoActivity.navigateFrom(context, uid);
    }

    @Override
    public void toMain(Context context, String mNotifTag, int mNotifyId, NotificationCompat.Builder notifybuilder, NotificationManager mNotificationManager) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setData(Uri.parse("garvato://Shenqu/TinyVideo/Follow"));
        // Nothing starts here: the intent is wrapped in a PendingIntent with request code 0 and
        // attached to the notification. The notification is posted under the given tag and id,
        // replacing any earlier one with the same pair.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                intent, 0);
        notifybuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(mNotifTag, mNotifyId, notifybuilder.build());
    }

    @Override
    public void toMainExit(Context context, boolean fromMe) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The caller's flag travels as the boolean extra MENU_EXIT.
        intent.putExtra("MENU_EXIT", fromMe);
        slideStartActivity(context, intent);
    }

    @Override
    public void toMain(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        if (context instanceof Activity) {
            Activity act = (Activity)context;
            // Zero resource ids turn off the open and close animation; a non-Activity context
            // cannot override transitions, so it keeps the default.
            act.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void splashAdToMain(Context context, String goUri) {
        toMain(context);
    }

    @Override
    public void toLoginAndMain(Context context, Intent intent, boolean clearTask) {
        Intent mainIntent = new Intent(context, HomeActivity.class);
        // The array order puts HomeActivity beneath the given intent, so going back from that
        // screen lands on home. clearTask only adds flags to the home intent, never to the second
        // one.
        Intent[] intents = new Intent[]{mainIntent, intent};
        if(clearTask) {
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // startActivities exists from API 11; older devices start the two intents one after the
        // other.
        if(Build.VERSION.SDK_INT>10) {
            context.startActivities(intents);
        }else {
            context.startActivity(mainIntent);
            context.startActivity(intent);
        }
    }

    @Override
    public void toMainTab(Context context, String mainTabId) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("MAIN_TAB_ID", mainTabId);
        slideStartActivity(context, intent);
    }

    @Override
    public void toMainTabLiving(Context context, int mainTabId) {
        toMain(context);
    }

    @Override
    public void toNearbyTab(Context context) {
        toMain(context);
    }

    @Override
    public void toInteractTab(Activity activity, String mainTabId) {
        toMain(activity);
    }

    @Override protected Class<?> getMainActivityClass() {
        return HomeActivity.class;
    }

    @Override
    protected boolean isMainActivity(Context activityContext) {
        return (activityContext instanceof HomeActivity);
    }
}
