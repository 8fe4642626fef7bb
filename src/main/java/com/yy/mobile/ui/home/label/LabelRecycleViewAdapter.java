/*
 * Shows label names in a RecyclerView, each cell a quarter of the screen width less 15dp, and
 * turns a tap into navigation plus a statistics event. setData replaces the whole list and
 * redraws. onCreateViewHolder recomputes the cell width from the display for every holder it
 * makes, and onBindViewHolder applies that width and attaches a click listener. The click opens a
 * nav string built from the label name, then reports the label, its overall position and its
 * recommend value, reusing one Property across clicks. The context must be an Activity, since it
 * is cast both for display metrics and for navigation.
 */
package com.yy.mobile.ui.home.label;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.DensityUtil;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.livedata.LiveItemInfo2;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;

public class LabelRecycleViewAdapter extends RecyclerView.Adapter<LabelRecycleViewAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<LiveItemInfo2> mData = new ArrayList<>();
    /**
     * Width in pixels used until initWidth first runs in onCreateViewHolder.
     */
    private int labelWidth = 160;
    private Property property;
    /**
     * Passed to LiveNavCore on each click to get this label group's position offset.
     */
    private String tag_id;

    public LabelRecycleViewAdapter(Context mContext, String tag_id){
        this.mContext = mContext;
        property = new Property();
        this.tag_id = tag_id;
    }

    @Override
    public LabelRecycleViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflated with a null parent, so the root's layout params are dropped; onBindViewHolder
        // sets them explicitly.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_living_list_label, null);
        ViewHolder mViewHolder = new ViewHolder(view);
        initWidth();
        return mViewHolder;
    }

    private void initWidth(){
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Integer division. For example, a 1080px-wide screen where 15dp is 45px gives (1080 - 45)
        // / 4 = 258px per label.
        labelWidth = (metrics.widthPixels - DensityUtil.dpToPx(mContext, 15)) / 4;
    }

    @Override
    public void onBindViewHolder(ViewHolder mViewHolder, final int position) {
        // Skips binding for a position beyond the current list.
        if (position >= mData.size()){
            return;
        }
        final LiveItemInfo2 info = mData.get(position);
        // A null item shows an empty title and is navigated and reported with an empty name.
        String text = "";
        if (info!=null){
            text = info.name;
        }
        mViewHolder.mTitle.setText(text);
        final String labelName = text;

        mViewHolder.layoutView.setLayoutParams(new RelativeLayout.LayoutParams(labelWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));

        mViewHolder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the label list page for the tapped name.
                NavRestHandler.getInstance().handleNavString((Activity) mContext, "garvato://YY5LiveIndex/labelList/" + labelName + "/2");

                if (property == null) {
                    property = new Property();
                }
                // The reported position is 1-based and offset by the group's position: the item at
                // position 2 with an offset of 5 reports 8.
                int posinal = CoreManager.getCore(LiveNavCore.class).getLabelPosition(tag_id);
                // The name is URI-encoded before it is reported.
                property.putString("key1", Uri.encode(labelName));
                property.putString("key2", "" + (position+posinal+1));
                property.putString("key3", ""+ (info != null ? info.recommend : ""));
                CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                        "50014", "0001", property);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show until setData is called again.
     */
    public void setData(ArrayList<LiveItemInfo2> data){
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(View view) {
            super(view);
            layoutView = view.findViewById(R.id.item_living_label_list_layout);
            mTitle = (TextView) view.findViewById(R.id.item_living_label_list_name);
        }

        public View layoutView;
        public TextView mTitle;
    }
}
