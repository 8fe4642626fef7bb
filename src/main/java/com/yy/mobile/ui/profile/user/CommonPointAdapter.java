/*
 * Renders a list of user rows for a ListView, each with a portrait, a nickname, a live-now marker,
 * a fan count and an authentication badge. The user list is held here and is replaced or extended
 * through setData and addData. The three public maps carry per-user extras that the owning screen
 * assigns from outside. getView looks each row's user up in them on every bind, so a map change
 * shows after notifyDataSetChanged.
 */
package com.yy.mobile.ui.profile.user;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.user.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonPointAdapter extends BaseAdapter {

    /**
     * Backing list; it is never null, so null or empty input to setData or addData just leaves it
     * empty or unchanged.
     */
    private List<UserInfo> mData = new ArrayList<>();
    private Activity context;
    /**
     * Fan counts are keyed by the user id as an unsigned 32-bit value, unlike the two maps below,
     * which are keyed by the long id.
     */
    public Map<Uint32, Uint32> fansnumlist = new HashMap<>();
    public Map<Long, Uint32> authVMap = new HashMap<>();
    /**
     * Value 1 marks a user as live; a missing entry or any other value hides the marker.
     */
    public Map<Long, Integer> isLivingmap = new HashMap<>();

    public CommonPointAdapter(Activity context) {
        this.context = context;
    }

    public void addData(List<UserInfo> datas) {
        if (datas != null && datas.size() > 0) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears before adding, so passing null or an empty list empties the list but still notifies
     * the view.
     */
    public void setData(List<UserInfo> datas) {
        mData.clear();
        if (datas != null && datas.size() > 0) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public List<UserInfo> getData() {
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
        // Positions double as ids, so an item's id changes after setData or addData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Row views are recycled: the view lookups happen once per inflated row and are kept in
        // the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_user_commonpoint_item, parent, false);
            viewHolder.portraitIv = (CircleImageView) convertView.findViewById(R.id.iv_portrait_headIcon);
            viewHolder.portraitAuthVIv = (CircleImageView) convertView.findViewById(R.id.iv_portrait_authVIcon);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.fansNumTv = (TextView) convertView.findViewById(R.id.fans_num_txt);
            viewHolder.livingFlag = (ImageView) convertView.findViewById(R.id.iv_on_live);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UserInfo item = getItem(position);
        if (item != null) {
            if (!StringUtils2.isNullOrEmpty(item.nickName)) {
                viewHolder.nameTv.setText(item.nickName);
            }
            FaceHelper.loadFace(item.iconUrl,
                    item.iconIndex,
                    FaceHelperFactory.FaceType.FriendFace,
                    viewHolder.portraitIv,
                    ImageOptions.defaultOptions(),
                    R.drawable.default_portrait);

            if (isLivingmap.get(item.userId) != null && isLivingmap.get(item.userId) == 1) {
                viewHolder.livingFlag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.livingFlag.setVisibility(View.GONE);
            }
            // The long user id is converted to Uint32 to match the key type of fansnumlist.
            // Without a count the text is cleared, so a recycled row does not show another user's
            // number.
            Uint32 fansnum = fansnumlist.get(Uint32.toUInt(item.userId));
            if (fansnum != null) {
                viewHolder.fansNumTv.setText("粉丝数：" + fansnum);
            } else {
                viewHolder.fansNumTv.setText("");
            }
            Uint32 isAnchor = authVMap.get(item.userId);
            // Badge value 0 hides the badge, 1 and 2 pick the two badge drawables, and a user with
            // no entry gets no badge.
            if (isAnchor != null) {
                if (isAnchor.intValue() == 0) {
                    viewHolder.portraitAuthVIv.setVisibility(View.GONE);
                } else if (isAnchor.intValue() == 1) {
                    viewHolder.portraitAuthVIv.setBackgroundResource(R.drawable.common_portrait_auth_v_1);
                    viewHolder.portraitAuthVIv.setVisibility(View.VISIBLE);
                } else if (isAnchor.intValue() == 2) {
                    viewHolder.portraitAuthVIv.setBackgroundResource(R.drawable.common_portrait_auth_v_10);
                    viewHolder.portraitAuthVIv.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.portraitAuthVIv.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        CircleImageView portraitIv;
        CircleImageView portraitAuthVIv;
        TextView nameTv;
        TextView fansNumTv;
        ImageView livingFlag;
    }

}
