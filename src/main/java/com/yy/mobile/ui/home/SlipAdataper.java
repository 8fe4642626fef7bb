/*
 * Holds a list of live items and shows each in one shared card layout. The actual binding is
 * delegated to a view manager chosen by module id in the constructor. setData copies the items and
 * numbers them, and it stamps each with mModuleId, which only setNavInfo assigns. To get the right
 * module id on items, call setNavInfo before setData. Items whose type counts as a slip type are
 * also collected as channel infos and handed to the view manager on every setData.
 */
package com.yy.mobile.ui.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.RoundImageView;
import com.yy.mobile.imageloader.RoundPressImageView;
import com.yy.mobile.ui.home.module.ViewManager.BindViewBaseManager;
import com.yy.mobile.ui.home.module.ViewManager.BindViewGoldManager;
import com.yy.mobile.ui.home.module.ViewManager.BindViewTalkManager;
import com.garvato.core.channel.slipchannel.SlipChannelInfo;
import com.garvato.core.LiveTypeUtils;
import com.garvato.core.live.livedata.LiveItemInfo2;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;

import java.util.ArrayList;
import java.util.List;

public class SlipAdataper extends RecyclerView.Adapter<SlipAdataper.ViewHolder> {

    /**
     * Items in display order; their pos and moduleId fields are overwritten by setData.
     */
    List<LiveItemInfo2> mData = new ArrayList<>();
    /**
     * Slip-type channels from the latest setData, rebuilt on each call.
     */
    private List<SlipChannelInfo> slipInfoList = new ArrayList<>();
    /**
     * Stays 0 until setNavInfo; the constructor's moduleId is used only to pick the manager.
     */
    private int mModuleId;
    private Context mContext;
    private BindViewBaseManager mViewManager; //各个页面布局的viewmanager

    /**
     * Module 1118 uses the gold manager, 2005 the talk manager, and every other id the base
     * manager.
     */
    public SlipAdataper(Context context,int moduleId) {
        this.mContext = context;
        switch (moduleId) {
            case 1118:
                mViewManager = new BindViewGoldManager(context, moduleId);
                break;
            case 2005:
                mViewManager = new BindViewTalkManager(context,moduleId);
                break;
            default:
                mViewManager = new BindViewBaseManager(context, moduleId);
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same layout, whatever its view type.
        View myView = LayoutInflater.from(mContext).inflate(R.layout.item_living_gold_sideslip, parent, false);
        return new ViewHolder(myView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        // The manager receives the holder and the item and sets every view.
        mViewManager.bindView(holder, mData.get(position));

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * A null list is ignored and the old data kept. Otherwise the items are copied, but the item
     * objects are shared, so the caller sees the updated pos and moduleId. For example, three
     * items with only the second of slip type get pos 1, 2 and 3, and slipInfoList holds one
     * channel.
     */
    public void setData(List<LiveItemInfo2> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            slipInfoList.clear();
            for (int i = 0; i < mData.size(); i ++) {
                LiveItemInfo2 item = mData.get(i);
                item.pos = i + 1;
                item.moduleId = mModuleId;
                if(LiveTypeUtils.isSlipType(item.type)){
                    SlipChannelInfo channelInfo =  new SlipChannelInfo(item.uid, item.sid, item.ssid, item.tpl);
                    slipInfoList.add(channelInfo);
                }
            }
            // The manager receives the full, freshly rebuilt slip list each time.
            mViewManager.setData(slipInfoList);

            // A full refresh, since the whole list may have changed.
            notifyDataSetChanged();
        }
    }


    /**
     * Stores the module id used by later setData calls and forwards the nav context to the
     * manager.
     */
    public void setNavInfo(LiveNavTarget livingNavInfo, SubLiveNavItem subNavInfo, int moduleId, String fromSource) {
        this.mModuleId = moduleId;
        mViewManager.setNavInfo(livingNavInfo, subNavInfo, moduleId, fromSource);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View mContainer;
        public RoundImageView mLogo; // 头像
        public TextView mDesc; // 直播间描述
        public RoundPressImageView mThumb; //直播截图
        public TextView mEverSeen; // 历史观看人数
        public TextView mTag; // 直播间标签
        public RecycleImageView linkMicIcon,recordIcon;
        /**
         * Captured once when the holder is created, so they reflect the inflated layout rather
         * than any later binding.
         */
        public final Drawable mDescBg, mContainerBg;
        public final ColorStateList mDescColors;

        public ViewHolder(View itemView) {
            super(itemView);
            mContainer = itemView.findViewById(R.id.living_common_container);
            mThumb = (RoundPressImageView) itemView.findViewById(R.id.living_common_thumb);
            mLogo = (RoundImageView) itemView.findViewById(R.id.living_common_logo);
            mDesc = (TextView) itemView.findViewById(R.id.living_common_livedesc);
            mEverSeen = (TextView) itemView.findViewById(R.id.living_common_ever_seen);
            mTag = (TextView) itemView.findViewById(R.id.living_common_tag);
            linkMicIcon = (RecycleImageView) itemView.findViewById(R.id.live_common_linkMic_img);
            recordIcon = (RecycleImageView) itemView.findViewById(R.id.live_common_record_img);
            mDescBg = mDesc.getBackground();
            mContainerBg = mContainer.getBackground();
            mDescColors = mDesc.getTextColors();
        }
    }

}
