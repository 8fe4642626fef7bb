/*
 * Inflates the room-type item layout, binds a RoomTypeAdapterData holding one type through
 * RoomTypeHolder, and reads back the name TextView. Each case starts from the text "none", so a
 * type the holder does not name leaves that text in place.
 */
package com.duowan.makefriends.home.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.home.R;
import com.duowan.makefriends.home.data.RoomTypeAdapterData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The create-room type list: each type the room page offers gets its name - the server's
 * game and couple types, the Xh templates, and the apply-only ids 1001/1002 the view model adds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomTypeHolderTest {

    private static String nameShownFor(long roomType) {
        Application app = RuntimeEnvironment.getApplication();
        // The AppCompat theme is set before inflation, so the layout inflates against that theme.
        app.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        View view = LayoutInflater.from(app).inflate(R.layout.home_item_room_type, null);
        TextView name = (TextView) view.findViewById(R.id.home_item_room_type_name);
        // This preset is what shows if bindRoomType leaves the name untouched.
        name.setText("none");
        RoomTypeAdapterData data = new RoomTypeAdapterData();
        data.roomType = roomType;
        // bindRoomType is called directly, with no recycler binding pass around it.
        new RoomTypeHolder(view, new BaseRecyclerAdapter(app)).bindRoomType(data, 1);
        return name.getText().toString();
    }

    @Test
    public void eachOfferedTypeIsNamed() {
        assertEquals("游戏房", nameShownFor(1));
        assertEquals("情侣房", nameShownFor(2));
        assertEquals("语聊房", nameShownFor(3));
        // Types 3 and 5 share one name.
        assertEquals("语聊房", nameShownFor(5));
        // 1001 and 1002 reuse the names of types 1 and 2.
        assertEquals("游戏房", nameShownFor(1001));
        assertEquals("情侣房", nameShownFor(1002));
    }

    @Test
    public void anUnknownTypeKeepsWhatTheViewShowed() {
        // No mapping covers type 7, so the preset "none" stays.
        assertEquals("none", nameShownFor(7));
    }
}
