/*
 * A ListView whose only change is building its accessibility node info defensively: any Throwable
 * from the framework is logged, and null is returned in place of the node. The constructors pass
 * straight through to ListView.
 */
package com.yy.mobile.ui.search.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListView;

import com.yy.mobile.util.log.Logger;

public class SearchListView extends ListView {
    private static final String TAG = "SearchListView";

    public SearchListView(Context context) {
        super(context);
    }

    public SearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(21)
    public SearchListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SearchListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo() {
        AccessibilityNodeInfo accessibilityNodeInfo = null;
        // Catches Throwable, errors included, so an accessibility query cannot crash the list;
        // callers then get null.
        try {
            accessibilityNodeInfo = super.createAccessibilityNodeInfo();
        } catch (Throwable throwable) {
            Logger.error(TAG, throwable);
        }
        return accessibilityNodeInfo;
    }
}
