/*
 * Adapter for a horizontal strip of recommended rooms: each row shows the room's title, subtitle
 * and logo plus its owner's portrait. Rows are reused through a Holder kept in the view tag. The
 * first and last rows get a wider outer margin. Owner info comes from PersonModel's cache. Owners
 * not yet cached are written into a map shared with the caller, keyed by owner uid with the tab's
 * roomTabId as value, and are taken out again once a later bind finds them.
 */
package com.duowan.makefriends.main.widget;

import android.support.v4.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.person.PersonModel;
import com.yy.androidlib.util.sdk.BaseAdapter;

import nativemap.java.Types;

public class TopRecommendRoomAdapter extends BaseAdapter<Types.SRoomRecommendInfo> {

    static final int NORMAL_PADDING = 5;
    static final int EDGE_PADDING = 15;
    /**
     * Margins are converted from dp to pixels once, when the adapter is built, and match
     * NORMAL_PADDING and EDGE_PADDING.
     */
    private int normalPadding = DimensionUtil.dipToPx(5.0F);
    private int edgePadding = DimensionUtil.dipToPx(15.0F);
    /**
     * The caller owns this map, so entries added or removed here are visible to whoever created
     * the adapter.
     */
    private LongSparseArray<Integer> asyncRoomOwerUids;

    Types.SRoomTabInfo tabInfo;

    public TopRecommendRoomAdapter(LongSparseArray<Integer> asyncRoomOwerUids, Types.SRoomTabInfo tabInfo) {
        this.asyncRoomOwerUids = asyncRoomOwerUids;
        this.tabInfo = tabInfo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A recycled view without a tag gets inflated again, so every view this method returns
        // carries a Holder.
        if (convertView == null || convertView.getTag() == null) {
            holder = new Holder();
            // With a null root the layout's own root params are ignored, and only the inner
            // recommend_layout's params are changed below.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_layout_top_recommend_adapter, null);
            holder.layout = convertView.findViewById(R.id.recommend_layout);
            holder.showPic = (ImageView) convertView.findViewById(R.id.iv_room_pic_show);
            holder.portrait = (ImageView) convertView.findViewById(R.id.iv_room_owner);
            holder.title = (TextView) convertView.findViewById(R.id.tv_room_title);
            holder.subTitle = (TextView) convertView.findViewById(R.id.tv_room_sub_title);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        Types.SRoomRecommendInfo item = getItem(position);
        ViewGroup.LayoutParams param = holder.layout.getLayoutParams();
        // The cast requires recommend_layout's parent in the layout file to be a LinearLayout,
        // otherwise a ClassCastException is thrown.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) param;
        // For 4 items: position 0 gets left 15dp/right 5dp, positions 1 and 2 get 5dp/5dp,
        // position 3 gets 5dp/15dp. With one item, position 0 is also the last, but this first
        // branch wins and gives 15dp/5dp.
        if (position == 0) {
            layoutParams.setMargins(edgePadding, 0, normalPadding, 0);
        } else if (position == getCount() - 1) {
            layoutParams.setMargins(normalPadding, 0, edgePadding, 0);
        } else {
            layoutParams.setMargins(normalPadding, 0, normalPadding, 0);
        }

        // A null item keeps whatever text and images the recycled view already showed; only its
        // margins are updated.
        if (item != null) {
            holder.title.setText(item.mainTitle);
            holder.subTitle.setText(item.subTitle);
            Image.loadRoundImage(item.logoUrl, holder.showPic);
            Types.SPersonBaseInfo user = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(item.uid);
            if (user != null) {
                Image.loadPortrait(user.portrait, holder.portrait);
                asyncRoomOwerUids.remove(item.uid);
            } else {
                Image.loadPortrait(null, holder.portrait);
                // The default portrait is shown now, and the uid stays in the map until a later
                // getView finds the user cached and removes it.
                asyncRoomOwerUids.put(item.uid, tabInfo.roomTabId);
            }
        }
        return convertView;
    }

    /**
     * Only stores the size; getView does not read these fields.
     */
    public void setItemSize(int width, int height) {
        itemHeight = height;
        itemWidth = width;
    }

    private int itemWidth;
    private int itemHeight;

    static class Holder {

        View layout;
        ImageView showPic;
        ImageView portrait;
        TextView title;
        TextView subTitle;
    }
}
