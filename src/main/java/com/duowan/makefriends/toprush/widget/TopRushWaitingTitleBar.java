/*
 * Title bar for the waiting screen: it inflates its layout and shows the revive-card count, with
 * hooks for the back button and for a tap on the count.
 */
package com.duowan.makefriends.toprush.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;

public class TopRushWaitingTitleBar extends LinearLayout {

    /**
     * The count label; initView sets it to zero, and it also receives the listener passed to
     * setShareOnClickListener.
     */
    private TextView resurgence;
    private int resurgenceCardCount;

    public TopRushWaitingTitleBar(Context context) {
        super(context);

        initView();
    }

    public TopRushWaitingTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public TopRushWaitingTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View titleBar = LayoutInflater.from(getContext()).inflate(R.layout.ww_top_rush_waiting_title_bar, this, true);
        resurgence = (TextView) titleBar.findViewById(R.id.top_rush_resurgence_card);
        setResurgenceCardCount(0);
    }

    public void setTypeface(Typeface typeface) {
        resurgence.setTypeface(typeface);
    }

    /**
     * Zero shows an empty label on the no-card background; any other value, e.g. 3, shows "3" on
     * the count background.
     */
    public void setResurgenceCardCount(int count) {
        resurgenceCardCount = count;
        if (count == 0) {
            resurgence.setText("");
            resurgence.setBackgroundResource(R.drawable.ww_top_rush_no_resurgence_bg);
        } else {
            resurgence.setText(String.valueOf(count));
            resurgence.setBackgroundResource(R.drawable.ww_top_rush_resurgence_count_bg);
        }
    }

    /**
     * Looks up the back button by id and does nothing if the layout has none.
     */
    public void setOnBackClickListener(View.OnClickListener listener) {
        View v = findViewById(R.id.top_rush_waiting_title_bar_back);
        if (v != null) {
            v.setOnClickListener(listener);
        }
    }

    /**
     * The listener goes on the card-count label, not on a separate share view.
     */
    public void setShareOnClickListener(View.OnClickListener listener) {
        resurgence.setOnClickListener(listener);
    }
}
