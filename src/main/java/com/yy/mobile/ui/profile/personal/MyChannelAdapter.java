/*
 * Supplies rows for a ListView of channels, drawing a plain title row for MyChannelTitltInfo items
 * and a full channel row for all others. A full row shows logo, name, top asid, online count, a
 * live marker and a role icon, and for role 255 on the user's own profile a button that opens live
 * room management. Rows are read from mAllData, which setData and updateChannelList replace by
 * reference, so callers that edit that list afterwards see their changes after
 * notifyDataSetChanged. chanageLiveStatus updates the live flags on the current rows and redraws
 * them.
 */
package com.yy.mobile.ui.profile.personal;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BasicFunctionApi;
import com.garvato.core.CoreManager3;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.profile.MyChannelInfo;
import com.garvato.core.profile.MyChannelTitltInfo;
import com.garvato.core.user.Gender;
import com.garvato.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyChannelAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Only its gender is read, to pick male or female role icons; while it is null the male icons
     * are used.
     */
    private UserInfo mUserInfo;

    /**
     * Both values must stay below getViewTypeCount, because ListView uses them as indexes into its
     * recycled view pools.
     */
    protected final int ITEM_TYPE_HEADER = 0;
    protected final int ITEM_TYPE_ITEM_NORMAL = 1;

    /**
     * Caches the child views of a channel row and is stored in the row's tag, so a recycled row
     * skips findViewById.
     */
    static class ViewHolder {
        RecycleImageView logo;
        ImageView livingIcon;
        TextView title;
        TextView asid;
        TextView onlines;
        RecycleImageView role;
        ImageView moreManager;

    }

    /**
     * Replaced by reference in setData and updateChannelList, so this adapter and the caller share
     * one list object.
     */
    private List<MyChannelInfo> mAllData = new ArrayList<MyChannelInfo>();

    public MyChannelAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setUserInfo(UserInfo info) {
        mUserInfo = info;
        notifyDataSetChanged();
    }

    /**
     * Set through setIsMySelf; together with role 255 it decides whether the manage button
     * appears.
     */
    private boolean mIsMyself = false;

    public void setIsMySelf(boolean mIsMySelf) {
        this.mIsMyself = mIsMySelf;
    }

    @Override
    public int getCount() {
        return mAllData.size();
    }

    @Override
    public MyChannelInfo getItem(int position) {
        // Out-of-range positions give null, which getItemViewType then treats as a normal row.
        if (position < 0 || position >= mAllData.size())
            return null;

        return mAllData.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The row type depends only on the item's runtime class: a MyChannelTitltInfo gives the
        // title layout.
        MyChannelInfo item = getItem(position);
        if (item instanceof MyChannelTitltInfo)
            return ITEM_TYPE_HEADER;
        else
            return ITEM_TYPE_ITEM_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        // Two, matching the header and normal types, so a recycled convertView always comes from a
        // row of the same type.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        int itemType = getItemViewType(position);
        MyChannelInfo info = getItem(position);
        switch (itemType) {
            case ITEM_TYPE_HEADER:
                View headerView = convertView;
                // Because recycling is per type, a non-null convertView here is already a title
                // row and only its text needs resetting.
                if (convertView == null) {
                    // Inflated without a parent, so the title layout's root layout_ attributes are
                    // not resolved against the list.
                    headerView = mInflater.inflate(R.layout.layout_mychannel_item_title, null);
                }

                TextView title = (TextView) headerView.findViewById(R.id.tx_channel_title);
                title.setText(((MyChannelTitltInfo) info).getShowTitle());

                return headerView;
            case ITEM_TYPE_ITEM_NORMAL:
                // A new row fills a ViewHolder once and keeps it in the tag; a recycled row reads
                // it back.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.layout_mychannel_item, parent, false);
                    holder = new ViewHolder();
                    holder.asid = (TextView) convertView.findViewById(R.id.TxChannelId);
                    holder.title = (TextView) convertView.findViewById(R.id.TxChannelName);
                    holder.onlines = (TextView) convertView.findViewById(R.id.TxChannelCount);
                    holder.logo = (RecycleImageView) convertView.findViewById(R.id.iv_logo);
                    holder.livingIcon = (ImageView) convertView.findViewById(R.id.livingIcon);
                    holder.role = (RecycleImageView) convertView.findViewById(R.id.role);
                    holder.moreManager = (ImageView) convertView.findViewById(R.id.more_manager);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // A blank logo URL shows the default channel icon directly instead of starting an
                // image load.
                if (!StringUtils2.isEmpty(info.getChannelLogo())) {
                    ImageLoader.displayImage(info.getChannelLogo(), holder.logo,
                            ImageOptions.defaultOptions(),
                            com.duowan.mobile.R.drawable.channel_icon_default);
                } else {
                    holder.logo.setImageResource(com.duowan.mobile.R.drawable.channel_icon_default);
                }
                // The manage button shows only for role 255 while viewing the user's own channels;
                // in every other case it is hidden and its listener removed.
                if (info.getRole() == 255 && mIsMyself) {
                    holder.moreManager.setVisibility(View.VISIBLE);
                    // Copied into a final local so the listener keeps this row's top sid even
                    // after the view is recycled for another position.
                    final long rowTopSid = info.getTopSid();
                    holder.moreManager.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            long topsid = rowTopSid;
                            long subsid = rowTopSid;
                            CoreApiManager.getInstance().getApi(BasicFunctionApi.class)
                                    .navToLiveRoomManage((Activity) mContext, topsid, subsid);
                        }
                    });
                } else {
                    holder.moreManager.setVisibility(View.GONE);
                    // Clearing the listener stops a recycled row from keeping the click action of
                    // the channel it showed before.
                    holder.moreManager.setOnClickListener(null);
                }
                holder.title.setText(info.getChannelName());
                // The number shown is the top asid, not the top sid used for lookups elsewhere.
                holder.asid.setText(String.valueOf(info.getTopAsid()));

                if (info.isLiving()) {
                    holder.livingIcon.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the icon's space, so names stay aligned whether or not the
                    // channel is live.
                    holder.livingIcon.setVisibility(View.INVISIBLE);

                }
                holder.onlines.setText(String.valueOf(info.getOnlineCount()));


                // Gender defaults to male and becomes female only when user info exists and its
                // gender is not Gender.Male.
                boolean isMale = true;
                if (mUserInfo != null && mUserInfo.gender != Gender.Male) {
                    isMale = false;
                }
                int resid = 0;
                // A missing MobileLiveCore client leaves resid at 0, and resid 0 hides the role
                // icon.
                if (CoreManager3.getClient(MobileLiveCore.class) != null)
                    resid = CoreManager3.getClient(MobileLiveCore.class).getRoleIcon(info.getRole(), isMale);
                if (resid != 0) {
                    holder.role.setVisibility(View.VISIBLE);
                    holder.role.setImageResource(resid);
                } else {
                    holder.role.setVisibility(View.GONE);
                }
                break;
        }

        // Title rows returned earlier; this returns the bound channel row.
        return convertView;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Clears the previously held list object before taking the new one, then redraws; a list the
     * caller passed to setData earlier is emptied too.
     */
    public void updateChannelList(List<MyChannelInfo> list) {
        mAllData.clear();
        mAllData = list;
        notifyDataSetChanged();
    }

    /**
     * Only stores the reference; the caller must call notifyDataSetChanged, as the fragment does
     * right after.
     */
    public void setData(List<MyChannelInfo> list) {
        mAllData = list;
    }

    public List<MyChannelInfo> getData() {
        return mAllData;
    }

    /**
     * Keys are top sids as decimal strings, so a row with top sid 12345 reads key "12345"; rows
     * without a key keep their flag, and a null or empty map changes nothing and skips the redraw.
     */
    public void chanageLiveStatus(Map<String, Boolean> chanelLiveStatus) {
        if (chanelLiveStatus != null && !chanelLiveStatus.isEmpty()) {
            for (MyChannelInfo info : mAllData) {
                String key = String.valueOf(info.getTopSid());
                if (chanelLiveStatus.containsKey(key)) {
                    info.setLiving(chanelLiveStatus.get(key).booleanValue());
                }
            }
            notifyDataSetChanged();
        }
    }
}
