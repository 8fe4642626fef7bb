/*
 * Creates one centred grey TextView with a fixed empty-comment message and 30 dp of padding on
 * each side. The row carries no data, so the data and param arguments are ignored.
 */
package com.duowan.makefriends.topic.widget;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.vl.VLListView;

/** The row shown under a topic that has no comments yet. */
public class VLEmptyCommentType implements VLListView.VLListViewType<Object> {

    @Override
    public View onViewCreate(VLListView listView, int position, LayoutInflater inflater, Object data, Object param) {
        TextView empty = new TextView(listView.getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, listView.getResources().getDisplayMetrics());
        empty.setPadding(pad, pad, pad, pad);
        empty.setGravity(Gravity.CENTER);
        empty.setTextColor(0xff999999);
        empty.setText(R.string.topic_comment_empty);
        return empty;
    }

    /**
     * Nothing to update, because the text never depends on data or position.
     */
    @Override
    public void onViewUpdate(VLListView listView, int position, View view, Object data, Object param) {
    }
}
