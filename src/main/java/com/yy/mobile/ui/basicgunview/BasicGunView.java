/*
 * Contract for a view that animates gun power items in rows inside a container. A caller attaches
 * it with attachTo, configures size, lines, spacing, speed and screen width, queues items through
 * addGunPower with a target level, and drives it with startAnimation or stopAnimation; onPause and
 * onResume follow the host lifecycle, and detachFrom removes it again.
 */
package com.yy.mobile.ui.basicgunview;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.mobile.ui.basicgunview.newgunpower.GunClickListener;
import com.yy.mobile.ui.basicgunview.newgunpower.GunPowerItem;
import com.yy.mobile.ui.basicgunview.newgunpower.GunPowerListener;

import java.util.HashMap;

public interface BasicGunView {
    void startAnimation();
    void stopAnimation();
    boolean isRunning();
    /**
     * Each item is queued with the level it should reach; getLevelMap returns a map of Integer
     * keys to Integer values.
     */
    void addGunPower(GunPowerItem gunPowerItem, int targetLevel);

    /**
     * Sets the listener that to get gun power.
     * @param listener GunPowerListener
     */
    void setGunPowerListener(GunPowerListener listener);
    void clearGunPower();
    void attachTo(ViewGroup container, RelativeLayout.LayoutParams lp);
    void detachFrom(ViewGroup container);
    void setPowerSize(int powerWidth, int powerHeight);
    HashMap<Integer, Integer> getLevelMap();
    /**
     * The line number of GunPowerItem to show.
     * @return
     */
    int getLines();
    void onPause();
    void onResume();
    void setDrawTime(int time);
    void setLineSpace(int lineSpace);
    void setLines(int lines);
    /**
     * Clicks are reported through the package's own GunClickListener type, not a
     * View.OnClickListener.
     */
    void setOnClickListener(GunClickListener onClickListener);
    void setScreenWidth(float screenWidth);
    void setSpeed(float speed);
    void setVisibility(int visibility);
}
