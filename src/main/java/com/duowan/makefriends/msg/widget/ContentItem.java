/*
 * Renders an ordered map of title/content pairs as a vertical stack of inflated rows, one row per
 * entry whose key and value are both non-null. Each call to setItemContents replaces every row
 * from the previous call.
 */
package com.duowan.makefriends.msg.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;

import java.util.LinkedHashMap;

public class ContentItem extends LinearLayout {

    private boolean isAdded;

    public ContentItem(Context context) {
        super(context);
        init();
    }

    public ContentItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContentItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * Rows follow the map's insertion order. A null or empty map leaves the view empty, because
     * removeAllViews runs first.
     */
    public void setItemContents(final LinkedHashMap<String, String> multiTextContents) {
        removeAllViews();
        if (multiTextContents != null) {
            // One dimension value is both the left and top margin of every row, so rows are
            // indented and spaced evenly.
            int margin = (int) getResources().getDimension(R.dimen.ww_rhythm_10);
            for (String title : multiTextContents.keySet()) {
                if (title != null && multiTextContents.get(title) != null) {
                    // Inflating with a null parent leaves the row unattached; it is added below
                    // with match-parent width and wrap-content height params.
                    View view = inflate(getContext(), R.layout.ww_item_report_type, null);
                    TextView tvTitle = (TextView) view.findViewById(R.id.item_title);
                    tvTitle.setText(title);
                    TextView tvContent = (TextView) view.findViewById(R.id.item_content);
                    tvContent.setText(multiTextContents.get(title));
                    LayoutParams layoutParams = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = margin;
                    layoutParams.topMargin = margin;
                    addView(view, layoutParams);
                }
            }
            isAdded = true;
        }
    }
}
