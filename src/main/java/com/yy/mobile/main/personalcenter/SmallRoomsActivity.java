/*
 * Hosts the voice room screen as two top tabs, a room list and a discovery page, inside the shared
 * top-tabs layout.
 */
package com.yy.mobile.main.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.duowan.makefriends.R;
import com.duowan.makefriends.gift.GiftModel;
import com.duowan.makefriends.main.fragment.FindFragment;
import com.duowan.makefriends.main.fragment.NewRoomsFragment;
import com.duowan.makefriends.misc.FavouriteLogic;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.room.RoomModel;
import com.yy.mobile.TopTabsActivity;

import java.util.Arrays;
import java.util.List;

import nativemap.java.NativeMapModel;

/**
 * 语音房界面
 */


public class SmallRoomsActivity extends TopTabsActivity {

    @Override
    @NonNull
    protected List<PageItem> getPageItems() {
        // The list order sets the tab order, and each call builds new fragment instances.
        return Arrays.asList(new PageItem("语音交友", NewRoomsFragment.newInstance()),
                             new PageItem("发现", FindFragment.newInstance()));
    }

    public static void navigateFrom(Context context) {
        context.startActivity(new Intent(context, SmallRoomsActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ww_activity_top_tabs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After the base setup, several models get their delayed start here: native map requests,
        // the first-charge query, the favourites singleton, room info notifications, and the
        // subscription list for the current uid. Each of these runs again whenever this activity
        // is recreated.
        super.onCreate(savedInstanceState);
        NativeMapModel.delayInitRequest();
        getModel(GiftModel.class).sendQueryFirstChargeReq();
        FavouriteLogic.getInstance();
        getModel(RoomModel.class).onDelayInitInfoNotification();
        getModel(RelationModel.class).querySubscribes(NativeMapModel.myUid());
    }
}
