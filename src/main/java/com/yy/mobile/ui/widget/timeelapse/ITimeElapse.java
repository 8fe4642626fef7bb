package com.yy.mobile.ui.widget.timeelapse;

/**
 * An item of a TimeElapseAdapter: it counts its remaining time down by the adapter's tick and
 * names the view type that shows it (ItemView.Type).
 */
public interface ITimeElapse {
    int getRemainTime();

    void timeElapse(int duration);

    int viewType();
}
