/*
 * One pager page of the standard emotion grid, 5 columns by 2 rows, so each page holds up to 10
 * emotions. The first instantiateItem call creates the grid view and its adapter, and later calls
 * reuse them. Each call attaches that grid to the container, reapplies the receive-enabled state
 * and points the adapter at this page's slice of the list. mControllerItemClickListener forwards a
 * clicked emotion to the listener from setItemClickListener only while the adapter is not
 * disabled.
 */
package com.duowan.makefriends.werewolf.plugin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.room.widget.OptimizeGridView;
import com.duowan.makefriends.werewolf.WerewolfUtils;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class EmotionPlugin implements PluginItem<Types.SRoomEmotionConfig> {

    public static final int PAGE_COLUMN = 5;
    public static final int PAGE_ROW = 2;

    private List<Types.SRoomEmotionConfig> mEmotions = new ArrayList<>();
    OptimizeGridView gridView;
    private EmotionAdapter adapter;
    private PluginsAdapter.ItemClickListener mItemClickListener;

    public EmotionPlugin() {
    }

    @Override
    public void setDatas(List<Types.SRoomEmotionConfig> data) {
        mEmotions = data;
    }

    @Override
    public void setReceiveEnable(boolean isReceiveEnable) {
        // Before the first instantiateItem there is no adapter, so the state is applied later when
        // instantiateItem calls this method.
        if (adapter != null) {
            if (isReceiveEnable) {
                adapter.enable();
            } else {
                adapter.disable();
            }
        }
    }

    @Override
    public void setItemClickListener(PluginsAdapter.ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position, boolean isReceiveEnable) {

        if (gridView == null) {
            gridView = (OptimizeGridView) View.inflate(container.getContext(), R.layout.ww_werewolf_emotion_grid_layout, null);
            gridView.setVerticalSpacing(WerewolfUtils.getPercentDimen(VERTICAL_SPACING));
            adapter = new EmotionAdapter(container.getContext());
            gridView.setOnItemClickListener(mControllerItemClickListener);
            gridView.setAdapter(adapter);
        }
        container.addView(gridView);
        // This runs after the adapter exists, so the enable or disable call reaches it.
        setReceiveEnable(isReceiveEnable);

        // position is the page index among emotion pages only: page 2 gives start 20 and end 30,
        // and with 25 emotions end is clipped to 25, leaving five cells.
        int start = position * PAGE_ROW * PAGE_COLUMN;
        int end = (position + 1) * PAGE_ROW * PAGE_COLUMN;

        end = end > mEmotions.size() ? mEmotions.size() : end;
        adapter.setEmotions(mEmotions, start, end);
        return gridView;
    }

    /**
     * Passed to WerewolfUtils.getPercentDimen to set the grid's vertical spacing.
     */
    final static int VERTICAL_SPACING = 10;

    private AdapterView.OnItemClickListener mControllerItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The instanceof test also rejects the null that getItem returns for out-of-range
            // cells.
            if (!adapter.disabled() && parent.getAdapter().getItem(position) instanceof Types.SRoomEmotionConfig) {
                Types.SRoomEmotionConfig item = (Types.SRoomEmotionConfig) parent.getAdapter().getItem(position);
                if(mItemClickListener != null) mItemClickListener.onEmotionClick(item);
            }
        }
    };

}
