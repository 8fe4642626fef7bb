/*
 * Helpers for drawing content under the status bar. setImmersiveStatusBar colours the bar through
 * setTranslucentStatus and can switch its icons dark. getStatusBarHeight feeds the margin and
 * height adjustments that push views below the bar. Each step is gated on API 19 or 23, and most
 * methods swallow exceptions, so on older systems or on failure a call quietly changes nothing.
 */
package com.duowan.makefriends.common.util;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.duowan.makefriends.vl.VLApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/*
* 沉浸式状态栏适配
* 图片和文字颜色统一为黑色
* */
public class StatusBarUtil {
    /**
    *状态栏颜色统一
     * @param window 方法入参，Activity页必传入getWindow()
     * @param dark true为黑色，字体和图片为黑色。false为白色，字体和图片为白色
     * @param colorId 状态栏颜色资源ID
    **/
    public static void setImmersiveStatusBar(Window window,boolean dark,int colorId) {
        // The colour is applied first. Dark icons are requested only on API 23+, and passing false
        // leaves the icons as they were instead of forcing light ones.
        try {
            setTranslucentStatus(window,colorId);
            //Android6.0后
            if (dark && Build.VERSION.SDK_INT >= 23){
                setStatusBarFontIconDark(true,window);
            }
        }catch (Exception e){}
    }

    //设置沉浸式的状态栏
    public static void setStatusBarTranslucent(Window window) {
        if (Build.VERSION.SDK_INT >= 19) {
            // Below API 19 this does nothing.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
     //Android6.0以后，设置透明的状态栏
    public static void setTranslucentStatus(Window window,int id){
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                // Below API 23 nothing changes. The translucent flag is cleared because
                // setStatusBarColor has no effect while it is set. LAYOUT_FULLSCREEN lets content
                // draw under the bar, and DRAWS_SYSTEM_BAR_BACKGROUNDS lets the colour show. id
                // must name a colour resource; a bad id throws and is swallowed.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(VLApplication.getApplication().getResources().getColor(id));
            }
        }catch (Exception e){}
    }


    /**
     * 状态栏字体颜色处理
     * @param dark true为黑色，false为白色
     * */
    public static void  setStatusBarFontIconDark (boolean dark, Window window) {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                //适配小米的字体图标黑色模式
                try {

                    // Each vendor attempt has its own try, so a missing class or field only prints
                    // a stack trace and the next attempt still runs.
                    Class<? extends Window> clazz = window.getClass();
                    Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    // The flag is a static int, so getInt ignores its argument.
                    // setExtraFlags(value, mask) writes value into the masked bit, hence
                    // darkModeFlag sets it and 0 clears it.
                    int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                    if (dark) {
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                    } else {
                        extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //魅族状态栏黑色字体设置
                try {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    // The static field is read with null. The per-window value is edited bitwise:
                    // value 0b100 with bit 0b001 becomes 0b101 when dark and stays 0b100
                    // otherwise. setAttributes applies the edited params to the window.
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(lp);
                    if (dark) {
                        value |= bit;
                    } else {
                        value &= ~bit;
                    }
                    meizuFlags.setInt(lp, value);
                    window.setAttributes(lp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //android6.0以后可以对状态栏文字颜色和图标进行修改
                if (dark) {
                    // Replaces the whole visibility value instead of OR-ing into it, and runs only
                    // when dark is true.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
        }catch ( Exception e){}
    }


    public static int getStatusBarHeight() {
        // Stays 0 below API 19, when the platform dimen is not found, or on any exception. Callers
        // add it directly to sizes.
        int statusBarHeight = 0;
        try {
            //获取status_bar_height资源的ID
            if (Build.VERSION.SDK_INT >= 19) {
                int resourceId = VLApplication.getApplication().getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    //根据资源ID获取响应的尺寸值
                    statusBarHeight = VLApplication.getApplication().getResources().getDimensionPixelSize(resourceId);
                }
            }
        }catch (Exception e){}
        return statusBarHeight;
    }


    /****
    * 沉浸式后页面margin
    */
    public static void setTitleMarginTop(View title) {
        if (Build.VERSION.SDK_INT >= 19) {
            try{
            // Requires RelativeLayout params; any other type throws ClassCastException, which is
            // swallowed. It adds to the current top margin, so each extra call pushes the view
            // down by another bar height.
            RelativeLayout.LayoutParams headerLayoutparams = (RelativeLayout.LayoutParams) title.getLayoutParams();
            headerLayoutparams.setMargins(headerLayoutparams.leftMargin, headerLayoutparams.topMargin + getStatusBarHeight(), headerLayoutparams.rightMargin, headerLayoutparams.bottomMargin);
            title.setLayoutParams(headerLayoutparams);
            }catch (Exception e){}
        }
    }

    public static void adjustTitleMarginView(View needAdjustView) {
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                // Uses the measured height, which is 0 before the view has been measured, so the
                // result can be just the bar height.
                int titleHeight = needAdjustView.getMeasuredHeight();
                ViewGroup.LayoutParams mLayoutParams = needAdjustView.getLayoutParams();
                mLayoutParams.height = titleHeight + getStatusBarHeight();
                needAdjustView.setLayoutParams(mLayoutParams);
            }catch (Exception e){}
        }
    }

    public static void addStatusBar(ViewGroup container) {
        if (Build.VERSION.SDK_INT >= 19) {
            // The new spacer has height 0 and is unmeasured, so adjustTitleMarginView sets its
            // height to 0 plus the bar height, for example 72 px for a 72 px bar.
            View view = new View(container.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            adjustTitleMarginView(view);
            container.addView(view);
        }
    }




}
