/*
 * Builds a vertical white menu of three centred text rows in code. A click on any row first calls
 * dismiss and then the matching listener method, so when the menu was shown the listener gets
 * onCancel before the item's own callback. Besides the listener, the only state is the view's
 * visibility: isVisible, setVisible and dismiss all read or set it, and the add-friend row can be
 * hidden or shown on its own.
 */
package com.duowan.makefriends.topic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;

/**
 * The drop-down menu under the title of a topic's detail page: add the author as a friend, open
 * the author's page, report. Hidden until setVisible; dismiss hides it and tells the listener.
 */
public class TopicMenuMoreView extends LinearLayout {

    public interface TopicInfoMenuListener {
        void onAddFriendClick();

        void onUserInfoClick();

        void onReportClick();

        void onCancel();
    }

    /**
     * May stay null; every click handler and dismiss check it before calling, so the menu works
     * without a listener.
     */
    private TopicInfoMenuListener listener;
    /**
     * Kept so hideAddFriendView and showAddFriendView can toggle the first row alone while the
     * other two rows stay shown.
     */
    private TextView addFriendView;

    public TopicMenuMoreView(Context context) {
        this(context, null);
    }

    public TopicMenuMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xffffffff);
        addFriendView = addItem(R.string.topic_menu_add_friend, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding comes first, so the menu is already gone when the listener reacts, and
                // onCancel has already fired.
                dismiss();
                if (listener != null) {
                    listener.onAddFriendClick();
                }
            }
        });
        addItem(R.string.topic_menu_user_info, new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onUserInfoClick();
                }
            }
        });
        addItem(R.string.topic_menu_report, new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onReportClick();
                }
            }
        });
        // Starts hidden until setVisible is called.
        setVisibility(GONE);
    }

    private TextView addItem(int textRes, OnClickListener onClick) {
        TextView item = new TextView(getContext());
        item.setText(textRes);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 12 dp converted to pixels for the screen density, for example 36 px at a density of 3.0,
        // applied on all four sides.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(onClick);
        addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return item;
    }

    public void setTopicInfoMenuListener(TopicInfoMenuListener listener) {
        this.listener = listener;
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void setVisible() {
        setVisibility(VISIBLE);
    }

    /** Hides the menu (when shown) and tells the listener it was closed. */
    public void dismiss() {
        // The check makes repeated dismiss calls harmless: only the first call after the menu is
        // shown hides it and calls onCancel, and later calls do nothing.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    public void hideAddFriendView() {
        addFriendView.setVisibility(GONE);
    }

    public void showAddFriendView() {
        addFriendView.setVisibility(VISIBLE);
    }
}
