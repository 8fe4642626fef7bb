/*
 * Lifecycle hooks, plus attachView, which binds to a context, header layout and root view, and a
 * title setter.
 */
package com.yy.mobile.ui.startask;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public interface StartTaskView {

    void onResume();

    void onPause();

    void onDestroy();

    void attachView(Context context, RelativeLayout headerView, View rootView);

    void setTitle(String title);
}
