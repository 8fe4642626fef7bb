/*
 * Adapter for the horizontal side-slip list of live items. getView inflates a row once, stores a
 * ViewHolder in its tag and rebinds it on reuse. bindViewHolder fills the title, the secondary
 * line chosen by showTag, the tag badge and the thumbnail. It also sets a click handler that opens
 * the channel when the item is a channel type and always reports a statistic. setNavInfo provides
 * the navigation context and module id that the statistic uses.
 */
package com.yy.mobile.ui.home.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.PressedRecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.home.LivingClientConstant;
import com.yy.mobile.ui.home.utils.LivingStatisticUtils;
import com.yy.mobile.util.DensityUtil;
import com.garvato.core.CoreManager3;
import com.garvato.core.SlipChannelUtils;
import com.garvato.core.live.livedata.LiveItemInfo2;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;
import com.garvato.core.mobilelive.MobileLiveCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HListAdapter extends BaseAdapter {
    /**
     * Package-visible copy of the items; setData replaces its contents and leaves the caller's
     * list untouched.
     */
    List<LiveItemInfo2> mData = new ArrayList<>();
    private Context mContext;

    private LiveNavTarget mNavInfo;
    private SubLiveNavItem mSubNavInfo;
    /**
     * Module id that setNavInfo sets and the click statistic reports; it stays 0 until setNavInfo
     * is called.
     */
    private int moduleId;

    public HListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public LiveItemInfo2 getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LiveItemInfo2 item = getItem(position);
        ViewHolder viewHolder;
        // Inflates and finds views only for new rows; recycled rows reuse the holder stored in
        // their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_sideslip, parent, false);
            viewHolder = initViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(viewHolder, item, position);
        return convertView;
    }

    public void setData(List<LiveItemInfo2> data) {
        // A null list is ignored and the old rows stay; an empty list clears the adapter and
        // refreshes it.
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    private ViewHolder initViewHolder(View contentView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mSideSlipView = contentView.findViewById(R.id.side_slip_view);
        viewHolder.mTitle = (TextView) contentView.findViewById(R.id.txt_side_slip);
        viewHolder.mDis = (TextView) contentView.findViewById(R.id.txt_sideslip_dis);
        viewHolder.mSideSlipImage = (PressedRecycleImageView) contentView.findViewById(R.id.img_side_slip);
        viewHolder.mTag = (TextView) contentView.findViewById(R.id.sideslip_living_tag);
        return viewHolder;
    }

    private void bindViewHolder(ViewHolder holder, final LiveItemInfo2 item, final int pos) {
        holder.mTitle.setText(item.desc);
        // showTag 1 shows the site and 3 shows the formatted user count. Cases 0, 2 and any other
        // value only clear the text and leave the visibility as a recycled row had it.
        switch (item.showTag) {
            case 0:
                holder.mDis.setText("");
                break;
            case 1:
                holder.mDis.setVisibility(View.VISIBLE);
                holder.mDis.setText(item.site);
                break;
            case 2:
                holder.mDis.setText("");
                break;
            case 3:
                holder.mDis.setVisibility(View.VISIBLE);
                holder.mDis.setText(LivingClientConstant.formatCount(item.users));
                break;
            default:
                holder.mDis.setText("");
        }

        // tagStyle 0 hides the badge; any other value shows item.tag with the same gray background
        // and 5dp/7dp horizontal padding.
        if (item.tagStyle == 0) {
            holder.mTag.setVisibility(View.GONE);
        } else {
            holder.mTag.setVisibility(View.VISIBLE);
            holder.mTag.setText(item.tag);
            holder.mTag.setBackgroundResource(R.drawable.live_tag_bg_gray);
            holder.mTag.setPadding(DensityUtil.dip2px(mContext, 5.0f), 0, DensityUtil.dip2px(mContext, 7.0f), 0);
        }

        // The same default drawable is passed as both the placeholder and the error image.
        ImageLoader.loadImage(item.thumb2, holder.mSideSlipImage, ImageOptions.defaultOptions(),
            R.drawable.default_mob_live_drawable, R.drawable.default_mob_live_drawable);

        // A new listener is set on every bind, so a recycled row always acts on its current item
        // and position.
        holder.mSideSlipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only channel-type items jump; other types still send the statistic below.
                if (SlipChannelUtils.isChannelType(item.type)) {
                    HashMap<String, String> para = new HashMap<>();
                    para.put("recommed", String.valueOf(item.recommend));
                    para.put("token", item.token);
                    //跳转
                    if (CoreManager3.getCore(MobileLiveCore.class) != null) {
                        CoreManager3.getCore(MobileLiveCore.class).getChannelJump().toChannel(mContext, item.sid, item.ssid, item.uid, "living_home_page",
                                String.valueOf(item.tpl), item.thumb2,
                                0, para);
                    }
                }

                // The statistic uses event 1114 with a one-based position, so the first row
                // reports 1.
                LivingStatisticUtils.sendStatisticForLive(mNavInfo, mSubNavInfo, 1114,
                        moduleId, String.valueOf(item.id), pos + 1, item.sid, item.uid, String.valueOf(item.recommend), String.valueOf(item.type));
            }
        });
    }

    public static class ViewHolder {
        public View mSideSlipView;
        public TextView mTitle;
        public TextView mDis;
        public PressedRecycleImageView mSideSlipImage;
        public TextView mTag;
    }

    /**
     * The repoId argument is stored as moduleId for the click statistics.
     */
    public void setNavInfo(LiveNavTarget navInfo, SubLiveNavItem subNavInfo, int repoId) {
        mNavInfo = navInfo;
        mSubNavInfo = subNavInfo;
        moduleId = repoId;
    }
}
