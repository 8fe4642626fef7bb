/*
 * Backs a list of fan profiles, one recycled row view per user. Rows live in mData: setData
 * replaces them and addData appends to them. The extra data for each user sits in separate maps
 * keyed by user id: display name, anchor flag, fan count and verification level. The owner fills
 * these maps, either by assigning the public fields or through updateFansNums, and getView looks
 * each one up by the row's userId when it binds the row. Every method that changes data calls
 * notifyDataSetChanged so the list redraws.
 */
package com.yy.mobile.ui.profile.user;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.user.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserFansListAdapter extends BaseAdapter {

    /**
     * Rows in display order; a row's index here is also its item id.
     */
    private List<UserInfo> mData = new ArrayList<UserInfo>();
    private Activity context;
    /**
     * Null until the owner assigns it; while null, getView does not set the name text at all.
     */
    public Map<Long, String> nameMap;
    /**
     * Only a value of 1 marks an anchor; a missing key or any other value means not an anchor.
     */
    public Map<Long, Integer> isAnchorMap = new HashMap<>();
    /**
     * Fan counts keyed by user id, filled by updateFansNums; a user with no entry is shown with a
     * count of 0.
     */
    public LongSparseArray<Uint32> fansNums = new LongSparseArray<>();
    //认证标志Map
    public Map<Long, Uint32> authVMap = new HashMap<>();

    public UserFansListAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Appends; null or empty input adds nothing but still triggers a redraw.
     */
    public void addData(List<UserInfo> mData) {
        if(mData != null && mData.size() > 0) this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * Clears first, so null or empty input leaves the list empty.
     */
    public void setData(List<UserInfo> mData) {
        this.mData.clear();
        if(mData != null && mData.size() > 0)
            this.mData.addAll(mData);
        notifyDataSetChanged();
    }
    
    public boolean isAnchor(long uid) {
        // Checking for null before unboxing makes an unknown uid return false instead of throwing.
        return isAnchorMap.get(uid) != null && isAnchorMap.get(uid) == 1;
    }

    public List<UserInfo> getData() {
        // Returns the live backing list; callers that change it must call notifyDataSetChanged
        // themselves, as the fragment does after clear().
        return mData;
    }
    
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public UserInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids shift whenever rows are replaced or inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates the row and looks up its child views only for a fresh row; a recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_user_fanslist_item, parent, false);
            holder.portraitIv = (CircleImageView) convertView.findViewById(R.id.iv_portrait_headIcon);
            holder.portraitAuthVIv = (CircleImageView)convertView.findViewById(R.id.iv_portrait_authVIcon);
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
            holder.fansNumTv = (TextView)convertView.findViewById(R.id.fans_num_txt);
            holder.anchorFlag = (TextView)convertView.findViewById(R.id.anchor_flag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserInfo userInfo = getItem(position);
        if (userInfo != null) {

            if(nameMap != null){
                String name = nameMap.get(userInfo.userId);
                // An empty name is written as "" so a recycled row does not keep the previous
                // user's name.
                if(CollectionUtils.isEmptyText(name)) {
                    holder.nameTv.setText("");
                } else {
                    holder.nameTv.setText(name);
                }
            }

            FaceHelper.loadFace(userInfo.iconUrl,
                    userInfo.iconIndex,
                    FaceHelperFactory.FaceType.FriendFace, holder.portraitIv, ImageOptions.defaultOptions(), R.drawable.default_portrait);
            
            // Same test as isAnchor.
            if (isAnchorMap.get(userInfo.userId) != null && isAnchorMap.get(userInfo.userId) == 1) {
                holder.anchorFlag.setVisibility(View.VISIBLE);
            } else {
                holder.anchorFlag.setVisibility(View.GONE);
            }

            // A uid with no count entry leaves fNum at 0, which the format string then shows as
            // the count.
            Uint32 fansNum = fansNums.get(userInfo.userId);
            long fNum = 0;
            if (fansNum != null){
                fNum = fansNum.longValue();
            }
            Context context = holder.fansNumTv.getContext();
            holder.fansNumTv.setText(context.getString(R.string.user_fans_list_fans_num_format, fNum));
            
            //设置认证标志
            Uint32 authV = authVMap.get(userInfo.userId);
            if(authV != null){
                // A value of 0 hides the badge, 1 shows the VIP drawable and 2 shows the
                // verification drawable; a missing entry hides it.
                if(authV.intValue() == 0){
                    holder.portraitAuthVIv.setVisibility(View.GONE);
                }else if(authV.intValue() == 1){
                    holder.portraitAuthVIv.setBackgroundResource(R.drawable.me_icon_vip);
                    holder.portraitAuthVIv.setVisibility(View.VISIBLE);
                }else if(authV.intValue() == 2){
                    holder.portraitAuthVIv.setBackgroundResource(R.drawable.common_portrait_auth_v_10);
                    holder.portraitAuthVIv.setVisibility(View.VISIBLE);
                }
            }else{
                holder.portraitAuthVIv.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Converts each Uint32 key to a long and merges it into fansNums, overwriting older counts; a
     * null or empty map returns without a redraw.
     */
    public void updateFansNums(Map<Uint32,Uint32> fansnumlist) {
        if (fansnumlist != null && !fansnumlist.isEmpty()) {
            for (Map.Entry<Uint32, Uint32> entry : fansnumlist.entrySet()) {
                long key = entry.getKey().longValue();
                Uint32 value = entry.getValue();
                this.fansNums.put(key, value);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the row's child views so recycled rows skip findViewById.
     */
    class ViewHolder {
        CircleImageView portraitIv;
        CircleImageView portraitAuthVIv;
        TextView nameTv;
        TextView fansNumTv;
        TextView anchorFlag;
    }

}
