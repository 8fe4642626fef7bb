/*
 * Backs a horizontal list of live items. setData copies and numbers the items and collects slip
 * entries, and getView inflates or recycles a row and binds its text, images and badges. A row
 * click either opens the item or requests a slip list from ISlipChannelCore and then joins the
 * item's channel. setNavInfo supplies the nav targets, module id and tag that those requests and
 * the click statistics read, so it must be called before any row is clicked.
 */
package com.yy.mobile.ui.home.module;

import com.garvato.core.CoreManager;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.duowan.mobile.utils.CollectionUtils;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptionsFactory;
import com.yy.mobile.image.PressedRecycleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.home.LivingClientConstant;
import com.yy.mobile.ui.utils.FontUtils;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.garvato.core.LiveTabStatistic;
import com.garvato.core.SlipChannelUtil;
import com.garvato.core.channel.slipchannel.SlipInfo;
import com.garvato.core.channel.slipchannel.SlipParam;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.livedata.LiveItemData;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;
import com.garvato.core.mobilelive.MobileLiveConstants;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.slipchannel.ISlipChannelCore;

import java.util.ArrayList;
import java.util.List;

public class GoldHListAdapter extends BaseAdapter {

    /**
     * Caches a row's child views so that a recycled row does not look them up again.
     */
    public static class ViewHolder {
        public RecycleImageView mLogo;
        public PressedRecycleImageView mThumb;
        public TextView mDesc;
        public View mSideSlipView;
        public TextView mEverSeen;
        public TextView mTag;
        RecycleImageView linkMicIcon; // 连麦房间
        RecycleImageView recordIcon;
    }

    private String TAG;
    List<LiveItemData> mData = new ArrayList<LiveItemData>();
    /**
     * Holds slip entries for the slip-type items in mData. setData rebuilds it on each call, and
     * it is sent whole when a clicked item has no parent id.
     */
    public List<SlipInfo> slipInfoList = new ArrayList<SlipInfo>();
    private LiveNavTarget mNavInfo;
    private SubLiveNavItem mSubNavInfo;
    private int moduleId;

    /**
     * Sets how many slip entries are kept on each side of the clicked item when the slip list is
     * cut from a parent's sub list.
     */
    private int RANGE_OF＿LIVE_DATA = 6;

    private Context mContext;

    public GoldHListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public LiveItemData getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveItemData item = getItem(position);
        ViewHolder holder = null;
        // A new row is inflated and its holder is stored as the view tag; a recycled row gets its
        // holder back from that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_gold_sideslip, parent, false);
            holder.mSideSlipView = convertView.findViewById(R.id.living_common_container);
            holder.mThumb = (PressedRecycleImageView) convertView.findViewById(R.id.living_common_thumb);
            holder.mLogo = (RecycleImageView) convertView.findViewById(R.id.living_common_logo);
            holder.mDesc = (TextView) convertView.findViewById(R.id.living_common_livedesc);
            holder.mEverSeen = (TextView) convertView.findViewById(R.id.living_common_ever_seen);
            holder.mTag = (TextView) convertView.findViewById(R.id.living_common_tag);

            holder.linkMicIcon = (RecycleImageView) convertView.findViewById(R.id.live_common_linkMic_img);
            holder.recordIcon = (RecycleImageView) convertView.findViewById(R.id.live_common_record_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindViewHolder(holder, item, position);
        return convertView;
    }

    public void setData(List<LiveItemData> data, int mouldeId) {
        // A null list is ignored and the current rows stay, while an empty list clears them.
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            slipInfoList.clear();
            for (int i = 0; i < mData.size(); i++) {
                LiveItemData item = mData.get(i);
                // Positions are 1-based, so the first item gets pos 1. pos and moduleId are
                // written into the caller's item objects, and later feed the click statistics and
                // slip requests.
                item.pos = i + 1;
                item.moduleId = mouldeId;
                if (SlipChannelUtil.isSlipType(item.type)) {
                    slipInfoList.add(new SlipInfo(item.uid, item.sid, item.ssid, item.tpl));
                }
            }
            notifyDataSetChanged();
        }
    }

    private void bindViewHolder(final ViewHolder holder, final LiveItemData item, final int pos) {
        // Types 1, 2, 4 and 8 show the description and viewer count; any other type shows the name
        // and hides the count.
        if (isLivingAndReplay(item)) {
            holder.mDesc.setText(item.desc);
        } else {
            holder.mDesc.setText(item.name);
        }
        ImageLoader.getInstance().displayImage(item.thumb, holder.mThumb, ImageOptionsFactory.getDefaultOptions(), R.drawable.default_mob_live_drawable, R.drawable.default_mob_live_drawable);
        ImageLoader.getInstance().displayImage(item.logo, holder.mLogo, ImageOptionsFactory.getDefaultOptions(), 0);
        if(isLivingAndReplay(item)){
            holder.mEverSeen.setVisibility(View.VISIBLE);
            holder.mEverSeen.setText(LivingClientConstant.formatCount(item.users));
            setFontTypeForPeople(holder.mEverSeen);
        } else {
            holder.mEverSeen.setVisibility(View.GONE);
        }

        holder.mSideSlipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is handled first and then reported with event id 1118, using the
                // item's 1-based pos and the module id from setNavInfo.
                setOnClick(item, pos);
                LiveTabStatistic.getInstance().gameLiveTabClickContent(mNavInfo, mSubNavInfo, 1118, moduleId,
                        item.pid, item.pos, item.sid, item.uid, "0", String.valueOf(item.type));

            }
        });

        if (isMobileReplay(item)) {
            holder.recordIcon.setVisibility(View.VISIBLE);
        } else {
            holder.recordIcon.setVisibility(View.GONE);
        }
        // 如果支持连麦服务并且绘制背景连麦图标
        if (holder.linkMicIcon != null) {
            // Only a linkMic value of 1 shows the icon, while 0 and any other value hide it. The
            // drawable is set only when the recycled view has none yet.
            if (item.linkMic == 0) { // 不支持连麦
                holder.linkMicIcon.setVisibility(View.GONE);
            } else if (item.linkMic == 1) { // 支持连麦
                holder.linkMicIcon.setVisibility(View.VISIBLE);
                if (holder.linkMicIcon.getDrawable() == null) {
                    holder.linkMicIcon.setImageResource(R.drawable.live_link_mic_icon);
                }
            } else {
                holder.linkMicIcon.setVisibility(View.GONE);
            }
        }

    }

    // 直播与回放类型才显示描述和人数
    private boolean isLivingAndReplay(final LiveItemData item) {
        return item.type == 1 ||
                item.type == 2 ||
                item.type == 4 ||
                item.type == 8;
    }

    private boolean isMobileReplay(final LiveItemData item) {
        return item.type == 2;
    }

    private void setFontTypeForPeople(TextView tv) {
        // The count font is loaded from assets on each bind and applied through FontUtils.
        Typeface type = Typeface.createFromAsset(mContext.getAssets(), "fonts/DINMittelschrift_Alternate.otf");
        FontUtils.setFontType(tv, type);
    }

    private void setOnClick(final LiveItemData item, final int pos) {
        // Types 1, 4 and 8 join a channel, type 2 opens a mobile replay, and types 3 and 21 hand
        // item.url to NavRestHandler. Any other type does nothing.
        switch (item.type) {
            case 1:
                joinToChannel(item);
                break;
            case 2:
                NavigationUtils.toMobileLiveReplayWithTitle(mContext, item.pid, item.uid, item.url, item.thumb, item.desc, MobileLiveConstants.REPLAY_FROM_LIVING_HOME);
                break;
            case 3:
                // This cast requires the adapter's Context to be an Activity.
                NavRestHandler.getInstance().handleNavString((Activity) mContext, item.url);
                break;
            case 4:
            case 8:
                joinToChannel(item);
                break;
            case 21:
                NavRestHandler.getInstance().handleNavString((Activity) mContext, item.url);
                break;
        }
    }

    private void joinToChannel(final LiveItemData item) {
        MobileLiveCore mobileLiveCore = CoreManager.getCore(MobileLiveCore.class);
        // Without MobileLiveCore, neither the slip request nor the join happens.
        if (mobileLiveCore != null) {
            // An item with a parent id takes its slip list from LiveNavCore's sub list for that id
            // and tag, and uses an empty list when no sub list exists.
            if (item.fatherId > 0) {
                int parentId = item.fatherId;
                List<SlipInfo> listSlipInfo = new ArrayList<SlipInfo>();
                if (CoreManager.getCore(LiveNavCore.class).getSubList(TAG, parentId) != null) {
                    listSlipInfo = CoreManager.getCore(LiveNavCore.class).getSubList(TAG, parentId).slipList;
                }
                addSlip(item, listSlipInfo, new ArrayList<SlipInfo>());
            } else {
                ISlipChannelCore slipChannelCore = CoreManager.getCore(ISlipChannelCore.class);
                // An item without a parent sends the whole slipInfoList built by setData, together
                // with the adapter's moduleId rather than the item's own.
                slipChannelCore.requestSlipChannel(14, new SlipParam(slipInfoList, mSubNavInfo.serv, moduleId, mNavInfo.biz, mSubNavInfo.biz, item.recommend,TAG));
            }
            // In both branches the join runs after the slip request, with the fixed source
            // living_home_page.
            mobileLiveCore.getJoinHelper().joinChannel(mContext, item.sid, item.ssid, item.uid, "living_home_page",
                    String.valueOf(item.tpl), item.thumb, 0, null);
        }
    }

    /**
     * Cuts a window of slip entries around the clicked item and requests it. If the item is not
     * found, an empty list is sent.
     */
    private void addSlip(final LiveItemData item, final List<SlipInfo> listSlipInfo, List<SlipInfo> mSlipList) {
        int index = getIndexOfItem(listSlipInfo, item);
        if (index != -1) {
            int[] range = rangeOfmLiveData(listSlipInfo.size(), index);
            mSlipList.addAll(listSlipInfo.subList(range[0], range[1]));
        }
        SlipParam slipParam = new SlipParam(mSlipList, mSubNavInfo.serv, item.moduleId, mNavInfo.biz, mSubNavInfo.biz, item.recommend,TAG);
        ISlipChannelCore slipChannelCore = CoreManager.getCore(ISlipChannelCore.class);
        slipChannelCore.requestSlipChannel(14, slipParam);
    }

    private int getIndexOfItem(final List<SlipInfo> listSlipInfo, final LiveItemData item) {
        if (CollectionUtils.isEmpty(listSlipInfo)) {
            return -1;
        }
        // Matching uses SlipInfo equals, so the item is rebuilt from uid, sid, ssid and tpl in the
        // same way setData builds entries.
        return listSlipInfo.indexOf(new SlipInfo(item.uid, item.sid, item.ssid, item.tpl));
    }

    /**
     * Returns a half-open range around index, clamped to the list. With size 20 and index 3, start
     * -3 becomes 0 and end stays 10, giving subList(0, 10). With size 12 and index 10, start is 4
     * and end 17 becomes 12.
     */
    private int[] rangeOfmLiveData(int size, int index) {
        int start = index - RANGE_OF＿LIVE_DATA;
        int end = index + RANGE_OF＿LIVE_DATA + 1;
        return new int[]{start < 0 ? 0 : start, end <= size ? end : size};
    }

    /**
     * The stored TAG is the key for the LiveNavCore sub-list lookup and is passed into every
     * SlipParam.
     */
    public void setNavInfo(LiveNavTarget mNavInfo, SubLiveNavItem mSubNavInfo, int moudleId,String TAG) {
        this.mNavInfo = mNavInfo;
        this.mSubNavInfo = mSubNavInfo;
        this.moduleId = moudleId;
        this.TAG = TAG;
    }

}
