/*
 * Lists tag chips for a live navigation page, each showing a name, a color picked by fontStyle and
 * an optional hot mark. The hot mark shows when the tag's hotSpot is above the value stored in
 * preferences for that tag, and tapping the chip stores the current value, so the mark stays
 * hidden until hotSpot rises again. A tap also navigates to the tag's url and sends a statistic.
 * setNavInfo must be called before binding, because binding reads mNavInfo.biz for the preference
 * key.
 */
package com.yy.mobile.ui.home.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.home.utils.LivingStatisticUtils;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.pref.PreferenceHelper;
import com.garvato.core.live.livedata.TagItem;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;

import java.util.ArrayList;
import java.util.List;

public class TagRecyclerViewAdapter extends RecyclerView.Adapter<TagRecyclerViewAdapter.ViewHolder> {
    private List<TagItem> mData = new ArrayList<>();
    private Context mContext;
    private LiveNavTarget mNavInfo;
    private SubLiveNavItem mSubNavInfo;
    private int moduleId;  //被标签点击的模块
    /**
     * Passed to the statistic as its event kind on each tap.
     */
    private int fromType;

    public TagRecyclerViewAdapter(Context context){
        mContext = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with a null root, so layout_ attributes on the XML root are not applied.
        View wrapLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_living_tag, null);
        ViewHolder holder = new ViewHolder(wrapLayout);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A position past the end of mData leaves the holder as it was.
        if (position < mData.size()) {
            final TagItem item = mData.get(position);
            // fontStyle 1 picks the first color, and any other value picks the second.
            if(item.fontStyle == 1){//设置TEXT样式
                holder.mTitle.setTextColor(Color.parseColor("#FF4F4F"));
            }else {
                holder.mTitle.setTextColor(Color.parseColor("#333333"));
            }
            // Hidden first so a reused holder doesn't keep the mark from a previous tag.
            holder.mHotmageView.setVisibility(View.GONE);
            // Tag id 5 under biz "a" gives the key "hotspot_a_5".
            final String key = "hotspot_" + mNavInfo.biz + "_" + item.id;
            //设置热点标签
            if(item.hotSpot > 0){//设置热点样式
                int hotspotOld = PreferenceHelper.getInstance().getInt(key, 0);
                // With hotSpot 3 and a stored 2 the mark shows; after a tap 3 is stored and the
                // mark stays hidden until hotSpot reaches 4. The default of 0 means any positive
                // hotSpot shows until the first tap.
                if(item.hotSpot > hotspotOld){
                    holder.mHotmageView.setVisibility(View.VISIBLE);
                }
            }
            holder.mWrapLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(holder.mHotmageView.getVisibility() == View.VISIBLE){
                        // Saved only when the mark was showing, so tapping a chip with no mark
                        // changes nothing stored.
                        PreferenceHelper.getInstance().putInt(key, item.hotSpot);
                    }
                    // Rebinding this position runs the comparison again, so the mark hides after
                    // its value is saved.
                    notifyItemChanged(position);
                    // The adapter needs an Activity context, or this cast throws on tap.
                    NavigationUtils.navTo((Activity) mContext, item.url);
                    if (fromType == 1011) {
                        // The tag name is sent URI-encoded, e.g. a space becomes %20.
                        LivingStatisticUtils.sendStatisticForLive(mNavInfo, mSubNavInfo, 1011, moduleId, Uri.encode(item.name), 0, 0, 0, "", String.valueOf(item.type));
                    } else {
                        LivingStatisticUtils.sendStatisticForLive(mNavInfo, mSubNavInfo, fromType, moduleId, Uri.encode(item.name), 0, 0, 0, "", String.valueOf(item.type));
                    }
                }
            });
            holder.mTitle.setText(item.name);
        }


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<TagItem> tags){
        mData.clear();
        // The tags are copied into the adapter's own list, so adding to or removing from the
        // caller's list later doesn't change what is shown.
        mData.addAll(tags);
        notifyDataSetChanged();
    }


    public void setNavInfo(LiveNavTarget navInfo, SubLiveNavItem subNavInfo, int moduleId, int fromType){
        this.mNavInfo = navInfo;
        this.mSubNavInfo = subNavInfo;
        this.moduleId = moduleId;
        this.fromType = fromType;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView mTitle;
        public ImageView mHotmageView;
        public View mWrapLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.txt_title);
            mHotmageView = (ImageView) itemView.findViewById(R.id.img_tips);
            mWrapLayout = itemView.findViewById(R.id.tag_Wrap_layout);
        }

    }
}
