/*
 * Supplies one pager page holding tool entries in a grid view that is built lazily and reused
 * across instantiateItem calls. getCount sizes the page count at ten entries per page, but
 * instantiateItem hands the grid the whole list whatever the position. Grid clicks look up the
 * tapped ToolData and forward it to the listener given to setItemClickListener, which must be set
 * before any click. The receive flag and the show and dismiss callbacks are accepted and ignored.
 */
package com.duowan.makefriends.room.plugin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.room.widget.OptimizeGridView;

import java.util.ArrayList;

public class ToolPlugin implements PluginItem{
    static final int PAGE_COLUMN = 5;
    static final int PAGE_ROW = 2;
    OptimizeGridView gridView;
    ToolAdapter adapter;
    ArrayList<ToolAdapter.ToolData> toolDatas = new ArrayList<>();


    private PluginsAdapter.ItemClickListener mItemClickListener;

    ToolViewGroup toolViewGroup;


    public void setToolDatas(ArrayList<ToolAdapter.ToolData> toolDatas) {
        this.toolDatas = toolDatas;
    }

    @Override
    public void setReceiveEnable(boolean enable) {

    }

    public int getCount() {
        int size = toolDatas.size();

        // Rounds up: 10 entries give 1 page, 12 give 2, an empty list gives 0.
        return size % 10 == 0 ? size/ 10 : (size / 10) + 1;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position, boolean isReceive) {
        // Only the first call inflates and wires the grid; later calls reuse the same gridView and
        // adapter.
        if (gridView == null) {
            gridView = (OptimizeGridView) View.inflate(viewGroup.getContext(), R.layout.ww_room_voice_tool_grid_layout, null);
            adapter = new ToolAdapter(viewGroup.getContext());
            gridView.setOnItemClickListener(mControllerItemClickListener);
            gridView.setAdapter(adapter);
        }


        viewGroup.addView(gridView);

        setReceiveEnable(isReceive);
        // Pushes the current list on every call, so a list set through setToolDatas after
        // instantiation shows only after the next instantiateItem.
        adapter.setToolDatas(toolDatas);

        return gridView;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void setItemClickListener(PluginsAdapter.ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private AdapterView.OnItemClickListener mControllerItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (adapter.getItem(i) instanceof ToolAdapter.ToolData) {
                ToolAdapter.ToolData item = (ToolAdapter.ToolData) adapter.getItem(i);
                mItemClickListener.onToolClickListener(item);
            }
        }
    };
}
