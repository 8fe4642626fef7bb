/*
 * Backs a side-slid channel list: it holds the items, numbers them and passes the slip-able
 * channels to a view manager chosen by module id. setData copies the list, stamps each item with
 * its 1-based position and the current module id, collects a SlipChannelInfo for each item whose
 * type SlipChannelUtils accepts, and hands that list to the manager. getView inflates a row or
 * reuses one along with its holder. setNavInfo records the module id and forwards the statistics
 * context to the manager, so it has to run before setData for items to carry the id.
 */
package com.yy.mobile.ui.home.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.RoundPressImageView;
import com.yy.mobile.ui.home.module.ViewManager.BindViewBaseManager;
import com.yy.mobile.ui.home.module.ViewManager.BindViewGoldManager;
import com.yy.mobile.ui.home.module.ViewManager.BindViewTalkManager;
import com.garvato.core.SlipChannelUtils;
import com.garvato.core.channel.slipchannel.SlipChannelInfo;
import com.garvato.core.live.livedata.LiveItemInfo2;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 右滑频道列表Adapter
 */

public class SidesilpListAdapter extends BaseAdapter {
    List<LiveItemInfo2> mData = new ArrayList<>();
    private List<SlipChannelInfo> slipInfoList = new ArrayList<>();
    private BindViewBaseManager mViewManager;
    private Context mContext;

    /**
     * Set only by setNavInfo and 0 until then; the constructor's moduleId goes only to the view
     * manager.
     */
    private int mModuleId;

    public SidesilpListAdapter(Context context, int moduleId){
        mContext = context;
        // Module 1118 gets the gold manager, 2005 the talk manager and every other id the base
        // manager.
        switch (moduleId){
            case 1118:
                mViewManager = new BindViewGoldManager(context, moduleId);
                break;
            case 2005:
                mViewManager = new BindViewTalkManager(context, moduleId);
                break;
            default:
                mViewManager = new BindViewBaseManager(context, moduleId);
        }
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
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveItemInfo2 item = getItem(position);
        ViewHolder holder;
        // A new row gets its holder built and stored in the tag; a reused row takes its holder
        // back from the tag.
        if(convertView == null){
            // Inflating against the parent with attach false applies the row's layout params, and
            // the list attaches the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_gold_sideslip, parent, false);
            holder = initViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    public void setData(List<LiveItemInfo2> data){
        // A null list is ignored and keeps the current rows; an empty list clears them.
        if (data == null)
            return;
        mData.clear();
        mData.addAll(data);
        slipInfoList.clear();
        // Three items get pos 1, 2 and 3; slipInfoList keeps only the matching types, in order, so
        // its indices can differ from those in mData.
        for (int i = 0; i < mData.size(); i++) {
            LiveItemInfo2 itemInfo = mData.get(i);
            itemInfo.pos = i + 1;
            itemInfo.moduleId = mModuleId;

            if(SlipChannelUtils.isSlipChannelType(itemInfo.type)){
                SlipChannelInfo info = new SlipChannelInfo(itemInfo.uid, itemInfo.sid, itemInfo.ssid, itemInfo.tpl);
                slipInfoList.add(info);
            }
        }
        // The same slipInfoList instance is passed on every call and is cleared at the start of
        // the next setData.
        mViewManager.setData(slipInfoList);
        notifyDataSetChanged();
    }

    private ViewHolder initViewHolder(View rootView){
        ViewHolder holder = new ViewHolder();
        holder.mContainer  = rootView.findViewById(R.id.living_common_container);
        holder.mThumb = (RoundPressImageView) rootView.findViewById(R.id.living_common_thumb);
        holder.mLogo  =(RecycleImageView)rootView.findViewById(R.id.living_common_logo);
        holder.mDesc  =(TextView) rootView.findViewById(R.id.living_common_livedesc);
        holder.mEverSeen = (TextView) rootView.findViewById(R.id.living_common_ever_seen);
        holder.mTag = (TextView) rootView.findViewById(R.id.living_common_tag);
        holder.linkMicIcon = (RecycleImageView) rootView.findViewById(R.id.live_common_linkMic_img);
        holder.recordIcon = (RecycleImageView)rootView.findViewById(R.id.live_common_record_img);
        return holder;
    }

    public static class ViewHolder {
        public  View mContainer;
        public RoundPressImageView mThumb;
        public  RecycleImageView mLogo;
        public  TextView mDesc;
        public  TextView mEverSeen;
        public  TextView mTag;
        public RecycleImageView linkMicIcon;
        public RecycleImageView recordIcon;
    }

    public void setNavInfo(LiveNavTarget navInfo, SubLiveNavItem subNavInfo, int moduleId, String tag){
        mModuleId = moduleId;
        mViewManager.setNavInfo(navInfo, subNavInfo, moduleId, tag);
    }
}
