/*
 * Builds each comment row in code as a vertical layout, with a grey name line above a darker text
 * line, and keeps both TextViews in a ViewHolder stored as the row's tag. onViewCreate only builds
 * the views. onViewUpdate fills them from the CommentInfo and binds both click listeners again for
 * that comment and position, forwarding taps to the hosting TopicInfoActivity.
 */
package com.duowan.makefriends.topic.widget;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.topic.TopicInfoActivity;
import com.duowan.makefriends.topic.data.CommentInfo;
import com.duowan.makefriends.vl.VLListView;

/**
 * A comment row of a topic's detail page: the commenter's name and the text. A tap replies to
 * the comment, a long press offers its actions (TopicInfoActivity).
 */
public class VLCommentType implements VLListView.VLListViewType<CommentInfo> {

    /**
     * Lets onViewUpdate reach the two TextViews through the tag without searching the view tree.
     */
    static class ViewHolder {
        TextView name;
        TextView content;
    }

    @Override
    public View onViewCreate(VLListView listView, int position, LayoutInflater inflater, CommentInfo data, Object param) {
        LinearLayout root = new LinearLayout(listView.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 10 dp of padding on each side, converted to pixels for the display density.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, listView.getResources().getDisplayMetrics());
        root.setPadding(pad, pad, pad, pad);
        ViewHolder holder = new ViewHolder();
        holder.name = new TextView(listView.getContext());
        holder.name.setTextColor(0xff999999);
        holder.content = new TextView(listView.getContext());
        holder.content.setTextColor(0xff333333);
        root.addView(holder.name);
        root.addView(holder.content);
        root.setTag(holder);
        return root;
    }

    @Override
    public void onViewUpdate(final VLListView listView, final int position, View view, final CommentInfo data, Object param) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // A view without this holder, or a null comment, is left as it was, including any
        // listeners from an earlier bind.
        if (holder == null || data == null) {
            return;
        }
        holder.name.setText(data.userName);
        holder.content.setText(data.content);
        // Listeners are set again on every update, so a reused row acts on its current comment and
        // position, not on the ones it was first bound to.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works only when the list's context is a TopicInfoActivity; in any other context
                // a tap does nothing.
                if (listView.getContext() instanceof TopicInfoActivity) {
                    ((TopicInfoActivity) listView.getContext()).commentItemClick(data);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listView.getContext() instanceof TopicInfoActivity) {
                    ((TopicInfoActivity) listView.getContext()).commentItemLongClick(data, position);
                    // Returning true consumes the long press, so no ordinary click follows.
                    // Returning false leaves the press to the default handling.
                    return true;
                }
                return false;
            }
        });
    }
}
