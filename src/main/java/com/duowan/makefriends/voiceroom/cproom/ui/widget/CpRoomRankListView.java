/*
 * Hosts a horizontal RecyclerView of rank entries whose CornerRankAdapter is created lazily by the
 * first setRankList call, using the fragment and click listener set before it.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.RankItemBean;
import com.duowan.makefriends.voiceroom.cproom.ui.adapter.cornerpopularityrank.CornerRankAdapter;
import com.yy.duowan.voiceroom.R;

import java.util.List;

public class CpRoomRankListView extends FrameLayout {

    private RecyclerView rankList;

    private CornerRankAdapter adapter;

    private OnRankClickListener rankClickListener;

    private BaseSupportFragment fragment;


    /**
     * Callback receiving the uid of a clicked rank entry; it is passed on to the adapter rather
     * than called here.
     */
    public interface OnRankClickListener {
        void onRankClick(long uid);
    }

    public CpRoomRankListView(@NonNull Context context) {
        this(context, null);
    }

    public CpRoomRankListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CpRoomRankListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.vr_cp_room_rank_list_view_layout, this, true);
        rankList = (RecyclerView) findViewById(R.id.rank_list);
        // Entries run left to right in a single row, not reversed.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rankList.setLayoutManager(manager);
    }

    public void setFragment(BaseSupportFragment fragment) {
        this.fragment = fragment;
    }

    public void setRankClickListener(OnRankClickListener clickListener) {
        this.rankClickListener = clickListener;
    }

    /**
     * Does nothing until setFragment has been called, so earlier lists are dropped, not stored.
     * The adapter and its listener are fixed on the first call that gets through, so a listener
     * set later never reaches the adapter. Later calls only replace the adapter's items.
     */
    public void setRankList(List<RankItemBean> itemBeans) {
        if (fragment == null) {
            return;
        }
        if (adapter == null) {
            adapter = new CornerRankAdapter(fragment);
            rankList.setAdapter(adapter);
            adapter.setRankClickListener(rankClickListener);
        }
        adapter.setRankItems(itemBeans);
    }
}
