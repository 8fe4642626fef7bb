/*
 * Shows a menu dialog whose content is a ViewPager driven by a PluginsAdapter, with a
 * CirclePageIndicator tracking the current page. The constructor inflates the layout and wires the
 * pager, so every other method relies on mPluginsAdapter already existing. Data, the click
 * listener and the receive flag all pass straight to the adapter. show and dismiss notify the
 * adapter through OnVisibleListener after the dialog itself has changed state.
 */
package com.duowan.makefriends.room.plugin;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.duowan.makefriends.R;
import com.duowan.makefriends.main.widget.viewpagerindicator.CirclePageIndicator;
import com.duowan.makefriends.room.CommonMenu;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class RoomPluginDialog extends CommonMenu {

    ViewPager controllerViewPager;
    OnVisibleListener onVisibleListener;

    PluginsAdapter mPluginsAdapter;


    public RoomPluginDialog(Context context) {
        super(context);
        setContentView(R.layout.ww_room_plugin_layout);
        initUI();
    }

    private void initUI() {
        controllerViewPager = (ViewPager)findViewById(R.id.controller_view_pager);
        // Keeps up to two pages on each side of the current one alive, so they stay built while
        // the user swipes between them.
        controllerViewPager.setOffscreenPageLimit(2);
        mPluginsAdapter = new PluginsAdapter(this);
        // The adapter is the default visibility listener; calling setOnVisibleListener later
        // replaces it, and the adapter then stops hearing show and dismiss.
        setOnVisibleListener(mPluginsAdapter);
        controllerViewPager.setAdapter(mPluginsAdapter);
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator)findViewById(R.id.controller_page_indicator);
        circlePageIndicator.setViewPager(controllerViewPager);
    }

    public void updateData(ArrayList<ToolAdapter.ToolData> toolDatas, List<Types.SRoomEmotionConfig> sRoomEmotionConfigs) {
        mPluginsAdapter.update(toolDatas, sRoomEmotionConfigs);

    }

    public void setItemClickListener(PluginsAdapter.ItemClickListener mItemClickListener) {
        mPluginsAdapter.setItemClickListener(mItemClickListener);
    }

    public void setEmotionReceive(boolean isReceive) {
        mPluginsAdapter.setReceiveEnable(isReceive);
    }

    @Override
    public void show() {
        super.show();
        if (onVisibleListener != null) {
            onVisibleListener.onShow();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (onVisibleListener != null) {
            onVisibleListener.onDismiss();
        }
    }

    public void setOnVisibleListener(OnVisibleListener onVisibleListener) {
        this.onVisibleListener = onVisibleListener;
    }

    public void toEmoiton() {
        // Page 1 is selected only when the adapter reports at least two pages; with one page or
        // none the call does nothing.
        if (mPluginsAdapter.getCount() > 1) {
            controllerViewPager.setCurrentItem(1, true);
        }
    }

    interface OnVisibleListener {
        void onShow();

        void onDismiss();
    }
}
