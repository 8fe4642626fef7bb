/*
 * Binds the single header row that shows the first three ranks, each in its own RankTopView.
 * updateItem casts the data and passes it to bindTopRanks, which hands each view the attached
 * fragment and then one result with a fixed rank.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.adpater;

import android.view.View;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.voiceroom.gameroom.data.TopRankAdapterData;
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.RankTopView;
import com.yy.duowan.voiceroom.R;

public class RoomRankTopHolder extends BaseViewHolder {
	
	RankTopView firstView;
	RankTopView secondView;
	RankTopView thirdView;
	
	public RoomRankTopHolder(View itemView, BaseRecyclerAdapter adapter) {
		super(itemView, adapter);
		firstView = (RankTopView) itemView.findViewById(R.id.vr_game_rank_top_first);
		secondView = (RankTopView) itemView.findViewById(R.id.vr_game_rank_top_second);
		thirdView = (RankTopView) itemView.findViewById(R.id.vr_game_rank_top_third);
	}
	
	@Override
	public int getItemViewId() {
		return R.layout.vr_game_rank_top_item;
	}

	@Override
	public void updateItem(BaseAdapterData data, int position) {
		// The cast throws ClassCastException if the adapter pairs other data with this holder.
		TopRankAdapterData adapterData = (TopRankAdapterData) data;
		bindTopRanks(adapterData, position);
	}
	
	public void bindTopRanks(TopRankAdapterData data, int position) {
		TopRankAdapterData topRankAdapterData = data;
		// Needs at least three results; with null or fewer, nothing is bound and the views keep
		// what they showed before.
		if (data == null || topRankAdapterData.results == null || topRankAdapterData.results.size() < 3) {
            return;
        }
		// Each view gets the fragment before its data.
		firstView.setFragment(getAttachedFragment());
		secondView.setFragment(getAttachedFragment());
		thirdView.setFragment(getAttachedFragment());
		// Results 0, 1 and 2 map to ranks 1, 2 and 3, and any results after the third are not used
		// here.
		firstView.setData(topRankAdapterData.results.get(0), 1);
		secondView.setData(topRankAdapterData.results.get(1), 2);
		thirdView.setData(topRankAdapterData.results.get(2), 3);
	}
}
