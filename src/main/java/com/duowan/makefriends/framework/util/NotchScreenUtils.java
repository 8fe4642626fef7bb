/*
 * Decides whether the screen has a notch by lowercasing Build.BRAND and sending it to one of four
 * brand-specific checks. Each check answers from a different source: a package manager system
 * feature, a reflectively called static method, an exact Build.MODEL match, or a system property
 * read through reflection. An empty brand, or one that matches no case, gives false. The brand is
 * logged before the empty check and the result after the switch.
 */
package com.duowan.makefriends.framework.util;

import android.os.Build;

import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.slog.SLog;

import java.lang.reflect.Method;

public class NotchScreenUtils {
    private static final String TAG = "NotchScreenUtils";

    public static boolean isNotchScreen () {
        String brand = Build.BRAND;
        SLog.info(TAG, "isNotchScreen brand:%s", brand);
        if (StringUtils.isEmpty(brand)) {
            return false;
        }
        boolean hasNotch = false;
        // Lowercasing makes the match case-insensitive, so a brand reported in upper or mixed case
        // still reaches its check.
        switch (brand.toLowerCase()) {
            case "oppo":
                hasNotch = hasOppoNotch();
                break;
            case "vivo":
                hasNotch = hasVivoNotch();
                break;
            case "oneplus":
                hasNotch = hasOnePlusNotch();
                break;
            case "xiaomi":
                hasNotch = hasXiaomiNotch();
                break;
            default:
        }
        SLog.info(TAG, "isNotchScreen hasNotch:%s", hasNotch);
        return hasNotch;
    }

    private static boolean hasOppoNotch() {
        return AppContext.instance.getContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
    private static boolean hasVivoNotch() {
        try{
            ClassLoader cl = AppContext.instance.getContext().getClassLoader();
            // Any failure here, such as the class not being present on the device, lands in the
            // empty catch and yields false.
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method[] methods = ftFeature.getDeclaredMethods();
            if (methods != null) {
                for (int i = 0; i < methods.length; i++) {
                    Method method = methods[i];
                    // The first declared method whose name matches, ignoring case, is invoked with
                    // the integer argument and its boolean result is returned as is; if none
                    // matches, the loop ends and false is returned.
                    if (method.getName().equalsIgnoreCase("isFeatureSupport")) {
                        return (boolean) method.invoke(ftFeature, 0x00000020);
                    }
                }
            }
        } catch (Exception e) {}

        return false;
    }
    private static boolean hasOnePlusNotch() {
        String model = Build.MODEL;
        if (StringUtils.isEmpty((CharSequence) model)) {
            return false;
        }
        // This is an exact, case-sensitive comparison, so any other model string gives false.
        return model.equals("ONEPLUS A6000");
    }
    private static boolean hasXiaomiNotch() {
        try {
            ClassLoader cl = AppContext.instance.getContext().getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            Class[] paramTypes= new Class[2];
            paramTypes[0]= String.class;
            paramTypes[1]= int.class;
            Method getInt = SystemProperties.getMethod("getInt", paramTypes);
            //参数
            Object[] params= new Object[2];
            params[0]= new String("ro.miui.notch");
            params[1]= new Integer(0);
            // The static method is invoked with a null receiver, and the 0 default is returned
            // when the property is unset, so only a stored value of 1 counts as a notch.
            int hasNotch = (int) getInt.invoke(null, params);
            if (hasNotch == 1) {
                SLog.info(TAG, "is xiaomi notch");
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
