/*
 * Static helpers that adjust an activity's window: removing the title bar, going full screen, and
 * showing or hiding the soft keyboard. Each helper silently ignores a null activity.
 */
package com.duowan.makefriends.vl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class VLActivityInitUtil {

    public static void setWindowNoTitle(Activity act) {
        if (act != null) {
            // Android only accepts a window feature request before the activity's content view is
            // set.
            act.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    public static void setWindowFullscreen(Activity act) {
        if (act != null) {
            act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    
    public static void showKeyboard(Activity activity) {
        if (activity != null) {
            // Sets a soft input mode asking for the keyboard whenever this window gains focus,
            // rather than showing it right away.
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
                InputMethodManager imm = (InputMethodManager)activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
                View v = activity.getCurrentFocus();
                if (v != null) {
                    // Hiding needs a focused view's window token; with no focused view nothing is
                    // hidden.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 
                        InputMethodManager.HIDE_NOT_ALWAYS);
                }
        }
    }
}
