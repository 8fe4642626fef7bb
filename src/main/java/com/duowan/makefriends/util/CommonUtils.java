/*
 * Static helpers, most of them deciding whether an incoming push message should be handled. The
 * three needHandler methods first require the push switch in MiscModel to be on. They then
 * suppress the push only when the app is in the foreground and the screen for that message type is
 * the top activity. Both facts come from the single top task returned by getRunningTasks(1). Other
 * helpers hide the soft keyboard, check the network while showing a toast on failure, and read the
 * app's version name.
 */
package com.duowan.makefriends.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.duowan.makefriends.misc.MiscModel;
import com.duowan.makefriends.msg.MsgChatActivity;
import com.duowan.makefriends.msg.MsgNewFriendActivity;
import com.duowan.makefriends.msg.MsgNoticeActivity;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.logging.Logger;
import com.yy.sdk.crashreport.ReportUtils;

import java.util.List;

import nativemap.java.NativeMapModel;

public class CommonUtils {

    /**
     * 判读是否在后台运行，就是没有打开。
     */
    public static boolean isBackgroundRunning() {
        // The app counts as foreground when the top activity's class name starts with this prefix;
        // an empty task list or any other class name yields true.
        String processName = "com.duowan.makefriends";
        ActivityManager activityManager = (ActivityManager) VLApplication.instance().getBaseContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        //获得当前正在运行的task列表  而且只要一个
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        //遍历list集合当前正在运行的activity拿到他的Activity在activitymanager中有一个专门的类，RunningTaskInfo
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
            //栈顶的activity
            ComponentName topActivity = runningTaskInfo.topActivity;
            //得到activity类名
            String packageName = topActivity.getClassName();
            if (packageName.startsWith(processName)) {
                return false;

            }
        }
        return true;
    }

    /**
     * 判读Activity是否显示在显示在最上面。
     */
    public static boolean activityIsShow(Class activityClass, Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获得当前正在运行的task列表  而且只要一个
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        //遍历list集合当前正在运行的activity拿到他的Activity在activitymanager中有一个专门的类，RunningTaskInfo
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
            //栈顶的activity
            ComponentName topActivity = runningTaskInfo.topActivity;
            //得到activity类名
            String packageName = topActivity.getClassName();
            String className = activityClass.getName();
            // This is an exact class-name match, so a subclass of activityClass, or another
            // activity of the app, on top gives false.
            if (className.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean needHandlerSysPushMsg() {
        MiscModel miscModel = VLApplication.instance().getModel(MiscModel.class);
        // 如果推送总开关关闭则不推送
        if (!miscModel.isPushOpen()) {
            return false;
        }
        // 如果当前已经显示在好友页面则不推送
        boolean isInBackGround = CommonUtils.isBackgroundRunning();
        boolean isNewFriendActivityShow = CommonUtils
                .activityIsShow(MsgNewFriendActivity.class, VLApplication.instance().getBaseContext());
        // Only the new-friend screen showing on top while the app is in the foreground suppresses
        // the push; every other case returns true.
        if (!isInBackGround && isNewFriendActivityShow) {
            return false;
        }

        return true;
    }

    public static boolean needHandlerFeedPushMsg() {
        MiscModel miscModel = VLApplication.instance().getModel(MiscModel.class);
        // 如果推送总开关关闭则不推送
        if (!miscModel.isPushOpen()) {
            return false;
        }
        // 如果当前已经显示在通知页面则不推送
        boolean isInBackGround = CommonUtils.isBackgroundRunning();
        boolean isNoticeActivityShow = CommonUtils
                .activityIsShow(MsgNoticeActivity.class, VLApplication.instance().getBaseContext());
        // As with friend pushes, suppression needs both the foreground state and the notice screen
        // on top.
        if (!isInBackGround && isNoticeActivityShow) {
            return false;
        }

        return true;
    }

    public static boolean needHandlerImPushMsg(long fuid) {
        MiscModel miscModel = VLApplication.instance().getModel(MiscModel.class);
        MsgModel msgModel = VLApplication.instance().getModel(MsgModel.class);
        // 如果推送总开关关闭则不推送
        if (!miscModel.isPushOpen()) {
            return false;
        }
        // 如果当前已经显示在私聊页面则不推送
        boolean need = true;
        boolean isInBackGround = CommonUtils.isBackgroundRunning();
        boolean isMsgActivityShow = CommonUtils
                .activityIsShow(MsgChatActivity.class, VLApplication.instance().getBaseContext());
        long currentFuid = VLApplication.instance().getModel(MsgModel.class).getChatUid();
        // The push is suppressed only when the chat screen is on top in the foreground and is open
        // with the same uid; a chat uid of 0 never suppresses. For example, chatUid 123 with fuid
        // 123 gives false, and fuid 456 gives true.
        if (!isInBackGround && isMsgActivityShow) {
            if (currentFuid != 0) {
                if (currentFuid == fuid) {
                    need = false;
                }
            }
        }
        // This is logged before the blacklist check, so it can print true while the method returns
        // false.
        Log.i("PushReceiver", "needHandlerImPushMsg:" + need);
        boolean isInBlack = msgModel.isInBlack(fuid);
        // A blacklisted sender is rejected whatever the screen state, once the push switch is on.
        if (isInBlack) {
            return false;
        }
        return need;
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method manager reports it active; the view's
        // window token selects the window to hide it from.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 判断网络是否可用，如果网络不可用，则弹出Toast
     */
    public static boolean checkNetWorkAvailable(Context context) {
        boolean hasNetwork = NativeMapModel.hasNetwork();
        // Callers get the boolean and the user gets a toast at the same time, so callers need not
        // show their own error.
        if (!hasNetwork) {
            //检查网络
            ToastUtil.showNetworkError(context);
        }

        return hasNetwork;
    }

    public static boolean isYYEmulator() {
        String model = ReportUtils.getPhoneModelInfo();
        // Returns true only for this one exact model string from ReportUtils; any other value,
        // including null, gives false.
        if ("asus ASUS_Z00DUO".equals(model)) {
            return true;
        }
        return false;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged and null is returned, which getAppVersion turns into an
            // empty string.
            Logger.error("PackageManager.NameNotFoundException context", e);
        }
        return pi;
    }

    public static String getAppVersion(Context context) {
        // An empty string, never null, is returned for a null context, a missing package info or a
        // null versionName.
        if (context == null) {
            return "";
        }
        PackageInfo pi = getPackageInfo(context);
        if (pi == null || pi.versionName == null) {
            return "";
        }
        return pi.versionName;
    }
}
