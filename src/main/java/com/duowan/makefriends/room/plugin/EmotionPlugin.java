/*
 * Provides a page of the plugin pager that shows up to 15 emotions (5 columns by 3 rows) in a
 * grid. instantiateItem creates the grid and its adapter on first use, adds the grid to the
 * container and points the adapter at this page's slice of the shared list. Clicks on items are
 * forwarded as the emotion config to the ItemClickListener set by PluginsAdapter, but only while
 * the adapter is enabled. setEmotions and setmSubItemHeight must be called before instantiateItem,
 * which reads both.
 */
package com.duowan.makefriends.room.plugin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.room.widget.OptimizeGridView;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class EmotionPlugin implements PluginItem {
    /**
     * Each page holds PAGE_COLUMN × PAGE_ROW = 15 emotions.
     */
    public static final int PAGE_COLUMN = 5;
    public static final int PAGE_ROW = 3;
    private EmotionAdapter adapter;
    OptimizeGridView gridView;
    private List<Types.SRoomEmotionConfig> mEmotions = new ArrayList<>();
    private PluginsAdapter.ItemClickListener mItemClickListener;
    private int mSubItemHeight;

    public void setmSubItemHeight(int mSubItemHeight) {
        this.mSubItemHeight = mSubItemHeight;
    }

    public void setEmotions(List<Types.SRoomEmotionConfig> mEmotions) {
        this.mEmotions = mEmotions;
    }

    public int getCount(){
        // This is the ceiling of size/15, e.g. 31 emotions give 2 + 1 = 3 pages and 30 give 2. A
        // null list counts as 0.
        int size = mEmotions == null ? 0 : mEmotions.size();
        return   size % (PAGE_ROW * PAGE_COLUMN) == 0 ? size/ (PAGE_ROW * PAGE_COLUMN) :
                size / (PAGE_ROW * PAGE_COLUMN) + 1;
    }

    @Override
    public void setReceiveEnable(boolean isReceiveEnable) {
        // Before the adapter exists this does nothing; instantiateItem calls it again after
        // creating it.
        if (this.adapter != null) {
            if (isReceiveEnable) {
                adapter.enable();
            } else {
                adapter.disable();
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position, boolean isReceiveEnable) {
        // The grid and adapter are built once and then reused. The image size from mSubItemHeight
        // is applied only at this point.
        if(gridView == null){
            gridView = (OptimizeGridView) View.inflate(container.getContext(), R.layout.ww_room_voice_emotion_grid_layout, null);
            adapter = new EmotionAdapter(container.getContext());
            gridView.setOnItemClickListener(mControllerItemClickListener);
            gridView.setAdapter(adapter);
            adapter.setImageSize(mSubItemHeight);
        }
        container.addView(gridView);
        setReceiveEnable(isReceiveEnable);
        // Page 1 covers indexes 15 to 30. The last page ends at the list size, e.g. with 31
        // emotions page 2 covers 30 to 31.
        int start = position * (PAGE_ROW * PAGE_COLUMN);
        int end = position == getCount() - 1 ? mEmotions.size() : (position + 1) * (PAGE_ROW * PAGE_COLUMN);
        adapter.setEmotions(mEmotions, start, end);
        return gridView;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void setItemClickListener(PluginsAdapter.ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Reads the item through the grid's adapter so the position is shifted by the page start. Null
     * items fail the instanceof test and are dropped.
     */
    private AdapterView.OnItemClickListener mControllerItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent,  View view, int position,
                long id) {
            if(!adapter.disabled()){
                if (parent.getAdapter().getItem(position) instanceof Types.SRoomEmotionConfig) {
                    Types.SRoomEmotionConfig emotionData = (Types.SRoomEmotionConfig) parent.getAdapter().getItem(position);
                    if (mItemClickListener != null) {
                        mItemClickListener.onEmotionClickListener(emotionData);
                    }
                }
            }
        }
    };
}
