/*
 * Root layout that catches the Back key before the soft keyboard sees it, so one press both closes
 * the keyboard and runs the activity's back handling. dispatchKeyEventPreIme tracks Back from its
 * first down to an uncanceled up. Only on that up does it call hideInputMethod and onBackPressed.
 * Everything else goes to the default dispatch.
 */
package com.yy.mobile.ui.search;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

public class SearchActivityLayout extends LinearLayout {

    public SearchActivityLayout(Context context) {
        super(context);
    }

    public SearchActivityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns null when the view's context is not an Activity, and in that case Back is not
     * intercepted.
     */
    private Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    protected void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Activity.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {

        Activity activity = getActivity();
        if (null != activity) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                KeyEvent.DispatcherState state = getKeyDispatcherState();
                if (null != state) {
                    // Consuming the first down and starting tracking is what makes
                    // state.isTracking true on the matching up; repeated downs from a held key
                    // fall through to the default.
                    if (event.getAction() == KeyEvent.ACTION_DOWN
                            && event.getRepeatCount() == 0) {
                        state.startTracking(event, this);
                        return true;

                    } else if (event.getAction() == KeyEvent.ACTION_UP
                            && !event.isCanceled()
                            && state.isTracking(event)) {
                        // Reached only on the up of a tracked, uncanceled press, so a canceled
                        // gesture neither hides the keyboard nor goes back.
                        hideInputMethod();
                        activity.onBackPressed();
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
