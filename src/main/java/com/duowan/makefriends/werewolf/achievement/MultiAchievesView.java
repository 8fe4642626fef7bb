/*
 * Rebuilds the layout's children as one horizontally centered TextView per achievement entry, each
 * separated by a fixed top margin. The text of each row comes from an HTML string resource chosen
 * by the entry's level and filled with its seat and name.
 */
package com.duowan.makefriends.werewolf.achievement;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.werewolf.achievement.bean.PushAchieves;

import java.util.List;

public class MultiAchievesView extends LinearLayout {
    public MultiAchievesView(Context context) {
        super(context);
    }

    public MultiAchievesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiAchievesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItemContents(List<PushAchieves.ScreenAchievementsBean> broadMsgVos) {
        // A null or empty list returns before removeAllViews, so rows from the previous call stay
        // on screen.
        if (broadMsgVos == null || broadMsgVos.size() == 0) {
            return;
        }
        removeAllViews();
        // getDimension returns pixels, which is why the text size below is set with
        // COMPLEX_UNIT_PX rather than sp.
        int topMargin = (int) getResources().getDimension(R.dimen.ww_rhythm_7);
        for (PushAchieves.ScreenAchievementsBean achieveMsg : broadMsgVos) {
            // Null entries add no row, so the number of rows can be smaller than the list size.
            if (achieveMsg == null) {
                continue;
            }
            final TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getResources().getDimension(R.dimen.ww_common_sp_12));
            // Seat is shown one-based: an entry with seat 0 prints as 1. A level other than 1 or 2
            // sets no text, but the empty TextView is still added with its margin.
            if (achieveMsg.getLevel() == 1) {
                textView.setText(Html.fromHtml(getContext().getString(R.string.ww_normal_achieve, achieveMsg.getSeat() + 1, achieveMsg.getName())));
            } else if (achieveMsg.getLevel() == 2) {
                textView.setText(Html.fromHtml(getContext().getString(R.string.ww_high_achieve, achieveMsg.getSeat() + 1, achieveMsg.getName())));
            }
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = topMargin;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

            addView(textView, layoutParams);
        }


    }
}
