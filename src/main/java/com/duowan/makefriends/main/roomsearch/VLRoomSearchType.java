/*
 * Row type for VLListView that renders one RoomSearchResult. onViewCreate inflates the row layout
 * at a fixed height. onViewUpdate binds the icon, highlighted name, open time and member count
 * through a holder cached on the view, and hides the divider on the last row. When the network is
 * available, a tap on the row opens the room chat for that room.
 */
package com.duowan.makefriends.main.roomsearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.vl.VLListView;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

public class VLRoomSearchType implements VLListView.VLListViewType<RoomSearchResult> {
    private static final String TAG = "VLRoomSearchType";

    @Override
    public View onViewCreate(final VLListView vlListView, final int position, LayoutInflater inflater, final RoomSearchResult data, Object obj) {
        // The layout is inflated without a parent, so its layout params can be null, which the
        // check below handles.
        View v = inflater.inflate(R.layout.ww_layout_item_room_search, null);
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) v.getLayoutParams();
        int height = v.getResources().getDimensionPixelSize(R.dimen.ww_rhythm_66);
        if (lp == null) {
            lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        v.setLayoutParams(lp);
        return v;
    }

    @Override
    public void onViewUpdate(final VLListView vlListView, final int position, View view, final RoomSearchResult data, Object obj) {
        if (data == null) {
            LogFacade.error(TAG, "null data, position: %d", position);
            return;
        }

        View v = view;
        // The holder is kept in the view's tag, so the findViewById lookups run only on the first
        // bind of each view.
        RoomSearchViewHolder holder = (RoomSearchViewHolder) v.getTag();
        if (holder == null) {
            holder = new RoomSearchViewHolder();
            holder.roomIcon = (ImageView) v.findViewById(R.id.room_icon);
            holder.roomName = (TextView) v.findViewById(R.id.room_name);
            holder.roomTime = (TextView) v.findViewById(R.id.room_time);
            holder.roomMember = (TextView) v.findViewById(R.id.room_members);
            holder.divider = v.findViewById(R.id.divider);

            v.setTag(holder);
        }

        // Only the last row hides its divider. With 5 rows, position 4 gets GONE and positions 0
        // to 3 stay VISIBLE.
        holder.divider.setVisibility((position == vlListView.getDataCount() - 1) ? View.GONE : View.VISIBLE);

        Image.loadPortrait(data.getRoomIcon(), holder.roomIcon);
        holder.roomName.setText(data.getHighlightName());
        holder.roomTime.setText(data.getRoomOpenTime());
        // Appending "" turns the member count into a String, so the String overload of setText is
        // used.
        holder.roomMember.setText(data.getRoomMember() + "");

        // The click listener is replaced on each bind, so it captures this bind's data and
        // position.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection the tap does nothing.
                if (NetworkUtils.isNetworkAvailable(vlListView.getContext())) {
                    Types.SRoomId roomId = data.getRoomId();
                    if (roomId == null) {
                        LogFacade.error(TAG, "null roomId, position: %d", position);
                        MFToast.showError(MakeFriendsApplication.getApplication(), R.string.ww_room_enter_fail);
                        return;
                    }
                    // The room is opened by its sid and ssid, and the icon is passed along as
                    // well.
                    RoomChatActivity.navigateFrom(vlListView.getContext(), roomId.sid, roomId.ssid, data.getRoomIcon());
                }
            }
        });
    }

    static class RoomSearchViewHolder {
        ImageView roomIcon;
        TextView roomName;
        TextView roomTime;
        TextView roomMember;
        View divider;
    }
}
