/*
 * Static helpers with no shared state, covering several concerns. They decide whether an incoming
 * push should be handled, using the running-task list and app models. They build nine-patch
 * drawables and composited digit bitmaps, query notification and app-op permissions through
 * reflection, change navigation-bar visibility through system UI flags, and read strings, arrays
 * and colours from resources. needHandlerSysPushMsg and needHandlerImPushMsg combine
 * isBackgroundRunning and activityIsShow with MiscModel and MsgModel state. Most methods reach
 * resources or system services through the application singleton, so they assume it exists before
 * they are called.
 */
package com.duowan.makefriends.common.util;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.ArrayRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.NinePatchChunk;
import com.duowan.makefriends.main.Callbacks;
import com.duowan.makefriends.misc.MiscModel;
import com.duowan.makefriends.msg.MsgChatActivity;
import com.duowan.makefriends.msg.MsgNewFriendActivity;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class CommonUtils {

    /**
     * Asks only for the single most recent task. Returns false as soon as that task's top activity
     * belongs to this package. Returns true when the list is null or empty, or when its top
     * activity is from another package. Entries without a top activity are logged and skipped.
     */
    public static boolean isBackgroundRunning() {
        String packageName = MakeFriendsApplication.getApplication().getPackageName();
        ActivityManager activityManager = (ActivityManager) (MakeFriendsApplication.getApplication()
                .getBaseContext()
                .getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> runningTasksInfo = activityManager.getRunningTasks(1);
        if (null != runningTasksInfo) {
            for(ActivityManager.RunningTaskInfo info : runningTasksInfo) {
                if (info == null || info.topActivity == null) {
                    LogFacade.error(TAG, "[isBackgroundRunning] wrong task info");
                    continue;
                }
                if (!TextUtils.isEmpty(info.topActivity.getPackageName())
                        && info.topActivity.getPackageName().equals(packageName)) {
                    return false;
                }
            }
        } else {
            LogFacade.error(TAG, "[isBackgroundRunning] null running tasks");
        }
        return true;
    }

    /**
     * True only when the given class is the top activity of the most recent task. The fully
     * qualified class name is compared, so a subclass does not match.
     */
    public static boolean activityIsShow(Class<?> cls, Context ctx) {
        boolean isTop = false;
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        for (ActivityManager.RunningTaskInfo info : list) {
            String className = info.topActivity.getClassName();
            if (cls.getName().equals(className)) {
                isTop = true;
                break;
            }
        }
        return isTop;
    }

    /**
     * Same check as activityIsShow, but against the task's base (root) activity instead of its top
     * activity.
     */
    public static boolean isCurrentBaseActivity(Context ctx, Class<?> cls){
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        boolean isTop = false;
        for (ActivityManager.RunningTaskInfo info : list){
            String className = info.baseActivity.getClassName();
            if (cls.getName().equals(className)){
                isTop = true;
                break;
            }
        }
        return isTop;
    }

    
    /**
     * With push disabled in MiscModel the result is always false. Otherwise the message is handled
     * when the app is in the background or the new-friend page is not on top. For example,
     * foreground with that page showing gives false || !true, which is false.
     */
    public static boolean needHandlerSysPushMsg() {
        boolean needHander = false;
        MiscModel miscModel = VLApplication.instance().getModel(MiscModel.class);
        if (miscModel.isPushOpen()) {
            boolean isBackgroud = isBackgroundRunning();
            boolean isShowMsgPage = activityIsShow(MsgNewFriendActivity.class, VLApplication.getApplication().getBaseContext());
            needHander = isBackgroud || !isShowMsgPage;
        }

        return needHander;
    }

    /**
     * With push enabled, a chat message is handled unless all three hold: the app is in the
     * foreground, the chat page is on top, and the sender is the open chat's uid. A sender in
     * MsgModel's black list is then suppressed regardless.
     */
    public static boolean needHandlerImPushMsg(long fromId) {
        boolean needHander = false;

        MiscModel miscModel = VLApplication.instance().getModel(MiscModel.class);
        MsgModel msgModel = VLApplication.instance().getModel(MsgModel.class);
        if (miscModel.isPushOpen()) {
            boolean isBackgroud = isBackgroundRunning();
            boolean isShowChatPage = activityIsShow(MsgChatActivity.class, VLApplication.getApplication().getBaseContext());
            long chatUid = VLApplication.instance().getModel(MsgModel.class).getChatUid();
            // A chat uid of 0 means no open conversation, so it never counts as the current chat,
            // even when fromId is also 0.
            boolean isFromCurrentChat = chatUid != 0 && chatUid == fromId;

            // Example: foreground, chat page on top, chatUid 42 and fromId 42 gives false. fromId
            // 7 gives true unless 7 is blacklisted.
            needHander = isBackgroud || !isShowChatPage || !isFromCurrentChat;
            Log.i("PushReceiver", "needHandlerImPushMsg:" + needHander);

            // The black-list check comes after the log line, so the logged value can be true while
            // the returned value is false.
            boolean isInYYBlack = msgModel.isInBlack(fromId);
            needHander = needHander && !isInYYBlack;
        }

        return needHander;
    }

    /**
     * 生成NinePatchDrawable对象
     *
     * @param res
     *            资源对象
     * @param bitmap
     *            bitmap 位图
     * @param left
     *            非拉伸左侧宽度
     * @param top
     *            非拉伸上部高度
     * @param right
     *            非拉伸右侧宽度
     * @param bottom
     *            非拉伸下部高度
     * @return NinePatchDrawable对象
     */

    public static NinePatchDrawable createNinePatchDrawable(Resources res, Bitmap bitmap, int left,
                                                            int top, int right, int bottom) {
        NinePatchDrawable out = null;
        NinePatchChunk np = NinePatchChunk.createInstance(left, top, right, bottom);
        // When NinePatchChunk cannot build a chunk from the insets, out stays null, so callers
        // must handle a null drawable.
        if (np != null) {
            NinePatch np2 = new NinePatch(bitmap, np.toData(), null);
            out = new NinePatchDrawable(res, np2);
        }
        return out;
    }

    /**
     * Same as the inset variant, but takes explicit stretch-divider coordinates along x and y. It
     * returns null under the same condition.
     */
    public static NinePatchDrawable createNinePatchDrawable(Resources res, Bitmap bitmap, int[] xDivs, int[] yDivs) {
        NinePatchDrawable out = null;
        NinePatchChunk np = NinePatchChunk.createInstance(xDivs, yDivs);
        if (np != null) {
            NinePatch np2 = new NinePatch(bitmap, np.toData(), null);
            out = new NinePatchDrawable(res, np2);
        }
        return out;
    }

    /**
     * Encodes losslessly as PNG, where the quality value 100 has no effect. Base64 DEFAULT output
     * includes line breaks for long data.
     */
    public static String bitmap2Base64(Bitmap bitmap) {
        String base64 = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        return base64;
    }

    /**
     * 判断通知是否可用
     */
    public static boolean isNotificationEnabled() {
        boolean isEnable = false;
        // Before KITKAT there is no app-op check to make, so notifications are reported as
        // enabled.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // 反射判断通知是否可用
            AppOpsManager mAppOps = (AppOpsManager) MakeFriendsApplication.getApplication().getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = MakeFriendsApplication.getApplication().getApplicationInfo();
            String pkg = MakeFriendsApplication.getApplication().getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try{
                // Reads the OP_POST_NOTIFICATION constant and calls checkOpNoThrow reflectively.
                // Any reflection or invocation failure is logged and leaves isEnable false.
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                int value = (Integer)opPostNotificationValue.get(Integer.class);
                isEnable = ((Integer)checkOpNoThrowMethod.invoke(mAppOps,value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                LogFacade.exception(TAG, "[isNotificationEnabled]", e);
            }
        } else {
            isEnable = true;
        }
        LogFacade.info(TAG, "[isNotificationEnabled] isEnable: %b", isEnable);
        return isEnable;
    }

    /**
     * Reflectively calls checkOp on the app-ops service with op code 24, the calling uid from
     * Binder and this package name. It returns true only for MODE_ALLOWED. Any exception is logged
     * and yields false.
     */
    public static boolean getAppOps() {
        try {
            Context context = VLApplication.getApplication();
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            if (object == null) {
                return false;
            }
            Class opsClass = object.getClass();
            Class[] paramTypes = new Class[3];
            paramTypes[0] = Integer.TYPE;
            paramTypes[1] = Integer.TYPE;
            paramTypes[2] = String.class;
            Method method = opsClass.getMethod("checkOp", paramTypes);
            if (method == null) {
                return false;
            }
            Object[] args = new Object[3];
            args[0] = Integer.valueOf(24);
            args[1] = Binder.getCallingUid();
            args[2] = context.getPackageName();
            int mode = ((Integer) method.invoke(object, args)).intValue();
            boolean result = mode == AppOpsManager.MODE_ALLOWED;
            // AppOpsCallback observers are notified only when the op is not allowed and
            // PreferenceUtil reports the tip has not been shown. This method only reads that flag.
            if (!result && !PreferenceUtil.hasOpsTipShow()) {
                // 通知页面提示用户权限被关闭
                NotificationCenter.INSTANCE.getObserver(Callbacks.AppOpsCallback.class).onAppOpsTip();
            }
            return result;
        } catch (Exception ex) {
            LogFacade.exception(TAG, "[getAppOps]", ex);
        }
        return false;
    }

    /**
     * Picks a tip string by substring match on the lower-cased build brand. One brand is checked
     * before the other, and any non-matching brand gets the common string.
     */
    public static int getOpsTipString() {
        String brand = Build.BRAND.toLowerCase();
        LogFacade.debug(TAG, "[getOpsTipString], brand: %s", brand);
        if(brand.contains("vivo")) {
            return R.string.ww_ops_tip_vivo;
        } else if(brand.contains("oppo")) {
            return R.string.ww_ops_tip_oppo;
        }
        return R.string.ww_ops_tip_common;
    }

    // whether the device shows a navigation bar; qemu.hw.mainkeys overrides the resource config
    public static boolean hasNavigationBar() {
        Resources rs = MakeFriendsApplication.getApplication().getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean result = false;
        // getIdentifier returns 0 when the framework lacks the resource, and result then stays
        // false.
        if (id > 0) {
            result = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // The system property overrides the resource: "1" forces false and "0" forces true.
            // Any other value keeps the resource-based result.
            if ("1".equals(navBarOverride)) {
                result = false;
            } else if ("0".equals(navBarOverride)) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.debug(TAG, "hasNavigationBar, e: %s", e.getMessage());
        }
        return result;
    }

    public static boolean isNavigationBarShow(Context context){
        // Any positive height difference counts as a visible bar.
        return getNavigationBarHeigh(context) > 0;
    }

    /**
     * Takes the real display height from getRealMetrics, called by reflection, and subtracts the
     * height that getDefaultDisplay().getHeight() reports. For example, 1920 real minus 1794 gives
     * 126. Returns 0 if reflection fails.
     */
    public static int getNavigationBarHeigh(Context context) {
        int result = 0;
        Display display = null;
        WindowManager windowManager = null;

        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            Class<?> c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method mInt = c.getMethod("getRealMetrics", DisplayMetrics.class);
            mInt.invoke(display, metrics);
            int navbarHeight = metrics.heightPixels - windowManager.getDefaultDisplay().getHeight();
            result = navbarHeight;
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.error(TAG, "[getNavigationBarHeigh] e %s", e.getMessage());
        }

        return result;
    }

    public static void hideNavigationBar(Window window) {
        // API 12 to 18 set only the hide flag. From 19, IMMERSIVE_STICKY is added so the bar shows
        // only transiently after a swipe. API 11 and below are left unchanged.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = window.getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static void showNavigationBar(Window window, int navigationBarShowFlags) {
        // On API 12 to 18, passing View.VISIBLE (0) clears every system UI flag.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = window.getDecorView();
            v.setSystemUiVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = window.getDecorView();
            // A positive caller-supplied flag set is applied as is. Zero or negative falls back to
            // LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION, which lays content out as if the bar were
            // hidden while leaving the bar shown.
            if(navigationBarShowFlags > 0) {
                decorView.setSystemUiVisibility(navigationBarShowFlags);
            } else {
                int showMode = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                ;
                decorView.setSystemUiVisibility(showMode);
            }
        }
    }

    public static void banNavigationBarForMeizu(Window window) {
        // A null window or decor view is logged and ignored.
        if(window == null || window.getDecorView() == null) {
            LogFacade.error(TAG, "[banNavigationBarForMeizu] wrong params");
            return;
        }
        // The hide flag is set only when Build.BRAND matches this one brand, compared
        // case-insensitively.
        if (Build.BRAND.equalsIgnoreCase("meizu")) {
            LogFacade.info(TAG, "[banNavigationBarForMeizu] ban meizu smartbar");
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public static int getWindowType() {
        // Returns TYPE_TOAST for API 19 through 24, and TYPE_PHONE for every other level,
        // including those below 19.
        if(Build.VERSION.SDK_INT > 18 && Build.VERSION.SDK_INT <= 24) {
            return WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            return WindowManager.LayoutParams.TYPE_PHONE;
        }
    }


    public static String getString(@StringRes int strId, Object ... formatArgs) {
        return MakeFriendsApplication.getApplication().getString(strId, formatArgs);
    }

    public static Bitmap getResBitmap(@DrawableRes int res) {
        Resources r = MakeFriendsApplication.getApplication().getResources();
        return BitmapFactory.decodeResource(r, res);
    }

    public static String[] getStringArr(@ArrayRes int arrResId) {
        return MakeFriendsApplication.getApplication().getResources().getStringArray(arrResId);
    }

    public static TypedArray getTypedArray(@ArrayRes int arrResId) {
        return MakeFriendsApplication.getApplication().getResources().obtainTypedArray(arrResId);
    }

    /**
     * Returns -1 for an index outside the array, and also when the entry holds no resource
     * reference. The TypedArray is recycled before returning in both cases.
     */
    public static int getResIdFromTypedArray(@ArrayRes int arrResId, int index) {
        TypedArray typedArray = getTypedArray(arrResId);
        int resId = -1;
        if(index > -1 && index < typedArray.length()) {
            resId = typedArray.getResourceId(index, -1);
        }
        typedArray.recycle();
        return resId;
    }

    /**
     * Inputs 1 to 10 map to array entries 0 to 9, so 3 returns entry 2. Other inputs return the
     * initial result without reading the array.
     */
    public static String getRomeNumber(@IntRange(from=1,to=10) int num) {
        String result = "";
        if(num>=1 && num<=10) {
            return getStringArr(R.array.ww_rome_number_arr)[num-1];
        }
        return result;
    }

    public static int getColor(@ColorRes int resId) {
        return MakeFriendsApplication.getContext().getResources().getColor(resId);
    }

    public static String getCommonDistStr(int distance) {
        // Converts metres to kilometres. Values at or below 0.01, including zero and negatives,
        // are raised to 0.01 before formatting. For example, 5 m gives 0.005 and is shown as 0.01,
        // while 2500 m gives 2.5.
        float km = distance/1000f;
        // show at least 0.01
        if(!(km > 0.01)) {
            km = 0.01f;
        }
        return getString(R.string.ww_nearby_people_distance, km);
    }

    /**
     * Compares loopers, so it is false on any thread that has no looper.
     */
    public static boolean isUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Loads the digit image resource ids. Only when the array has exactly ten entries, each digit
     * character is covered by an ImageSpan showing entry d. For example, 305 spans images 3, 0 and
     * 5 over characters 0, 1 and 2. Any other array length returns plain text.
     */
    public static CharSequence getImageNumberStr(int number, @ArrayRes int imageResIdArr) {
        Resources resources = MakeFriendsApplication.getApplication().getResources();
        TypedArray ta = resources.obtainTypedArray(imageResIdArr);
        int[] precisionImages = new int[ta.length()];
        for(int idx=0; idx<precisionImages.length; idx++) {
            precisionImages[idx] = ta.getResourceId(idx, 0);
        }
        ta.recycle();
        String numberStr = String.valueOf(number);
        SpannableString result = new SpannableString(numberStr);

        if(precisionImages.length == 10) {
            char[] perNumbers = numberStr.toCharArray();
            for(int idx=0; idx<perNumbers.length; idx++) {
                int perNum = Integer.valueOf(String.valueOf(perNumbers[idx]));
                if(perNum >= 0 && perNum <= precisionImages.length) {
                    result.setSpan(new ImageSpan(MakeFriendsApplication.getApplication(), precisionImages[perNum]), idx, idx+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
        return result;
    }

    /**
     * Decodes one image per digit and sums their widths plus horPerInterval between consecutive
     * digits; the height is the tallest digit. For example, widths 20, 18 and 20 with interval 4
     * give 20+4+18+4+20 = 66.
     */
    public static Bitmap getImageNumberBitmap(int number, @ArrayRes int imageResIdArr, int horPerInterval) {
        Resources resources = MakeFriendsApplication.getApplication().getResources();
        TypedArray ta = resources.obtainTypedArray(imageResIdArr);
        int[] precisionImages = new int[ta.length()];
        for(int idx=0; idx<precisionImages.length; idx++) {
            precisionImages[idx] = ta.getResourceId(idx, 0);
        }
        ta.recycle();
        String numberStr = String.valueOf(number);
        char[] perNumbers = numberStr.toCharArray();
        Bitmap [] numberBitmaps = new Bitmap[perNumbers.length];
        int totalWidth = 0, totalHeight = 0;
        for(int idx=0; idx<perNumbers.length; idx++) {
            int perNum = Integer.valueOf(String.valueOf(perNumbers[idx]));
            if(perNum >= 0 && perNum <= precisionImages.length) {
                Bitmap bitmap = BitmapFactory.decodeResource(MakeFriendsApplication.getApplication().getResources(), precisionImages[perNum]);
                numberBitmaps[idx] = bitmap;
                totalWidth += (idx == 0 ? 0 : horPerInterval) + bitmap.getWidth();
                totalHeight = Math.max(totalHeight, bitmap.getHeight());
            }
        }
        Bitmap distBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(distBitmap);
        int tmpWidth = 0;
        for(Bitmap bitmap : numberBitmaps) {
            if(bitmap != null) {
                // The vertical offset bottom-aligns shorter digits with the tallest one. tmpWidth
                // advances by the same width-plus-interval used in the sum.
                canvas.drawBitmap(bitmap, tmpWidth, Math.max(0, totalHeight - bitmap.getHeight()), null);
                tmpWidth += bitmap.getWidth() + horPerInterval;
            }
        }
        return distBitmap;
    }

    /**
     * @param svgaDynamicItem 原始动画项
     * @param width 动画项根View的宽度
     * @param height 动画项根View的高度
     * @return 居中设置完成的动画项
     */
    @Nullable
    public static Bitmap getSVGADynamicItem(Bitmap svgaDynamicItem, int width, int height) {
        if(svgaDynamicItem == null || svgaDynamicItem.isRecycled()) {
            return null;
        }
        // 因动画项和根View的高度可能不一致，需要先设置动画项的高度
        if(svgaDynamicItem.getWidth() > width || svgaDynamicItem.getHeight() > height) {
            // The null check that follows covers a null result from the resize.
            svgaDynamicItem = YYImageUtils.resize(svgaDynamicItem, width, height);
        }
        if(svgaDynamicItem != null) {
            Bitmap distBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            // Only horizontal centring is applied, and the item sits at the top edge. An item 60
            // wide in a view 100 wide gets x = 20.
            int tmpWidth = Math.max(0, (width - svgaDynamicItem.getWidth())/2);
            Canvas canvas = new Canvas(distBitmap);
            canvas.drawBitmap(svgaDynamicItem, tmpWidth, 0, null);
            return distBitmap;
        }
        return null;
    }

    public static void toSysAuthorizationPage() {
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        // Does nothing when there is no current activity or it is finishing. Otherwise it opens
        // this package's system app-details settings page.
        if (activity != null && !activity.isFinishing()) {
            Intent mIntent = new Intent();
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            mIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(mIntent);
        }
    }

    private static final String TAG = "CommonUtils";
}
