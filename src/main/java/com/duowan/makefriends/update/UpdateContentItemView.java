/*
 * A LinearLayout that inflates the update-note item layout as its only child and shows one string
 * in that layout's content TextView. Every constructor runs the same inflation, so setContent
 * works on any constructed instance.
 */
package com.duowan.makefriends.update;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;

public class UpdateContentItemView extends LinearLayout {

    private TextView textView;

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

    private void initView(Context context){
        // Inflating with a null parent means the item root's own layout_ attributes are dropped,
        // and addView then gives it default LinearLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.ww_layout_update_note_item, null);
        addView(view);
        textView = (TextView) view.findViewById(R.id.content);
    }

    public void setContent(String content){
        textView.setText(content);
    }
}
