/*
 * Gathers five layout resource ids for room list item views as static int constants inside one
 * nested holder class, so other code can refer to them by name.
 */
package com.duowan.makefriends.xunhuan.data;

import com.duowan.makefriends.xunhuan.R;

public class RoomItemConstant {
    public static class XhRoomImItemViewId {
        public static final int normalItemLayout = R.layout.xh_room_normal_item;
        public static final int followListItemLayout = R.layout.xh_home_follow_list_item;
        public static final int musicHotRoomsLayout = R.layout.xh_layout_music_hot_rooms;
        public static final int threeHourRoomLayout = R.layout.xh_three_hour_room_layout;
        public static final int hotTabRecommendCompereLayout = R.layout.xh_hot_tab_recommend_compere_list;
    }
}
