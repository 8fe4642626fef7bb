/*
 * Draws a vertical stack of nine bars that show the local microphone volume. It registers with
 * NotificationCenter when built, and each volume notification is turned into a level that decides
 * how many bars, counted from the bottom, are visible. It unregisters when detached from the
 * window.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

public class MicView extends LinearLayout implements IWWCallback.MyMicVolumeNotification {

    private final String TAG = "MicView";
    private final int VOLUE_LEVELS = 9;

    private View[] mVolumes;
    private int mVolumeWidthPx;
    private int mVolumeHeightPx;
    private int mMarginTop;
    private int mGap;

    public MicView(Context context) {
        super(context);
        init();
    }

    public MicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MicView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Registers in every constructor, before the bars exist; removal happens only in
        // onDetachedFromWindow.
        NotificationCenter.INSTANCE.addObserver(this);
        setOrientation(LinearLayout.VERTICAL);
        mVolumes = new View[VOLUE_LEVELS];
        mVolumeWidthPx = (int) getResources().getDimension(R.dimen.ww_rhythm_10);
        mVolumeHeightPx = (int) getResources().getDimension(R.dimen.ww_rhythm_5);
        mMarginTop = (int) getResources().getDimension(R.dimen.ww_rhythm_2_5);
        mGap = (int) getResources().getDimension(R.dimen.ww_rhythm_2_5);

        /**
         * 从上向下排 最下方是音量最大
         * 上方是音量最小
         */
        for (int index = 0; index < VOLUE_LEVELS; index++) {
            mVolumes[index] = new View(getContext());
            mVolumes[index].setBackgroundDrawable(getResources().getDrawable(R.drawable.ww_volume));
            // Bar width shrinks by one gap per index, so index 0 at the top is widest at base + 8
            // gaps and index 8 at the bottom is the base width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mVolumeWidthPx + (VOLUE_LEVELS - index - 1)*mGap, mVolumeHeightPx);
            layoutParams.gravity = Gravity.LEFT;
            layoutParams.topMargin = mMarginTop;
            addView(mVolumes[index], layoutParams);
        }
        // Starts with only the bottom bar visible.
        updateVolumes(1);
    }

    public void updateVolumes(int level) {
        for (int index = 0; index < VOLUE_LEVELS; index++) {
            // Bars with index below 9 - level are hidden, so visible bars fill from the bottom;
            // level 1 shows index 8 only, level 9 or more shows all, and level 0 or less hides
            // all.
            if (index < VOLUE_LEVELS - level) {
                mVolumes[index].setVisibility(INVISIBLE);
                //invisiable
            } else {
                //visibile
                mVolumes[index].setVisibility(VISIBLE);
            }
        }
    }


    @Override
    public void onMyMicVolumeNotification(int volume) {
        // Adding 10 before integer division lifts each value by one level; for example 0 gives
        // level 1 and 35 gives 45 / 10 = 4.
        volume = volume + 10;
        updateVolumes(volume/10);
        LogFacade.i(TAG, "onMyMicVolumeNotification volume :%d,level：%d", volume, volume/10);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }
}
