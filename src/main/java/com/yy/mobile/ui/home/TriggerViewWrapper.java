/*
 * Mutable holder grouping a trigger view, its title bar and two integer states, with toString
 * printing all four fields.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.widget.SimpleTitleBar;

public class TriggerViewWrapper {

    public View triggerView;
    public int redPointState;
    public int normalState;
    public SimpleTitleBar titleBar;

    @Override
    public String toString() {
        return "titleBar:"+titleBar+","+"triggerView:"+triggerView+","+"redPointState:"+redPointState+","+"normalState:"+normalState;
    }
}
