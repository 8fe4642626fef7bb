/*
 * Adapter that shows recommended search tags as centred, fixed-height text rows and reports the
 * tapped tag to a listener. setData swaps in the backing list and notifies the list view. getView
 * reuses or builds a TextView and rebinds both its text and its click handler on each call.
 */
package com.duowan.makefriends.main.roomsearch;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.yy.mobile.util.log.LogFacade;

import java.util.Collections;
import java.util.List;

public class TagsAdapter extends BaseAdapter {
    private static final String TAG = "TagsAdapter";
    private List<String> tagList;

    private RoomSearchCallback.RoomSearchRecommendItemClickListener mListener;

    public void setData(List<String> tags) {
        // The caller's list is stored as given, and null becomes an immutable empty list.
        tagList = tags != null ? tags : Collections.<String>emptyList();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RoomSearchCallback.RoomSearchRecommendItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return FP.size(tagList);
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end is logged and returns an empty string, so the String casts
        // in getView and onClick get a blank tag instead of an exception.
        if (position >= FP.size(tagList)) {
            LogFacade.error(TAG, "[getItem], out of bounds, position: %d", position);
            return "";
        }

        return tagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the stable id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (parent == null) {
            return null;
        }

        Context context = parent.getContext();
        if (convertView == null) {
           // Recycled views are assumed to be the TextView that generateConvertView builds, which
           // is why the cast below holds.
           convertView = generateConvertView(context);
        }

        TextView text = (TextView)convertView;
        text.setText((String)getItem(position));

        // The listener is replaced on every bind so it captures this row's position. The tag is
        // looked up again when the click happens, so it reflects the data at that time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRoomSearchRecommendItemClick((String)getItem(position));
                }
            }
        });
        return convertView;
    }

    private View generateConvertView(Context context) {
        TextView text = new TextView(context);
        int height = context.getResources().getDimensionPixelSize(R.dimen.ww_rhythm_30);
        // AbsListView.LayoutParams are used because the rows sit directly in an AbsListView
        // parent.
        text.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // COMPLEX_UNIT_PX takes the pixel size from the dimension resource as it is, with no
        // further scaling.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.ww_font28px));
        text.setTextColor(
                context.getResources().getColorStateList(
                        R.color.ww_text_search_recommend));
        text.setBackgroundResource(R.drawable.ww_bg_search_recommend);
        text.setGravity(Gravity.CENTER);
        return text;
    }
}
