/*
 * A LinearLayout row that inflates the note item layout and shows one line of update text. Every
 * constructor runs initView, so setContent works however the view is created.
 */
package com.duowan.makefriends.update.fullupdate.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.update.R;

public class UpdateContentItemView extends LinearLayout {
    public UpdateContentItemView(Context context) {
        super(context);
        initView(context);
    }

    public UpdateContentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UpdateContentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with a null parent, so the item root's layout params are not applied. The
        // inflated view is then added as this row's only child.
        View view = LayoutInflater.from(context).inflate(R.layout.update_note_item, null);
        addView(view);
        contentView = (TextView) view.findViewById(R.id.content);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    private TextView contentView;
}
