/*
 * Adapter item carrying a boxed room type, shown with the home_item_room_type layout.
 */
package com.duowan.makefriends.home.data;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.home.R;

public class RoomTypeAdapterData implements BaseAdapterData {

    public Long roomType;

    @Override
    public int getItemViewId() {
        return R.layout.home_item_room_type;
    }
}
