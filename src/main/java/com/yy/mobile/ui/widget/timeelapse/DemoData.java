/*
 * Demo ITimeElapse item whose remaining time counts down by the duration passed to each tick;
 * PushMessageManager.onReceive creates one at random for each event.
 */
package com.yy.mobile.ui.widget.timeelapse;

import java.util.Random;

public class DemoData implements ITimeElapse {

    private int remainTime = 0;



    public DemoData(int remainTime) {
        this.remainTime = remainTime;
    }
    @Override
    public int getRemainTime() {
        return remainTime;
    }

    @Override
    public void timeElapse(int mDuration) {
        // The value can go below zero, and the adapter drops an item only once it is negative. For
        // example, 2 with duration 1 becomes 1, then 0, then -1, and is removed on that third
        // tick.
        remainTime -= mDuration;
    }

    @Override
    public int viewType() {
        return ItemView.Type.DEMO;
    }

    public static DemoData randomData() {
        // Seeded from the clock; nextInt(15) yields 0 to 14 inclusive.
        Random random = new Random(System.currentTimeMillis());
        return new DemoData(random.nextInt(15));
    }
}
