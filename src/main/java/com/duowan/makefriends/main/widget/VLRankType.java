/*
 * Supplies room-ranking rows to a VLListView. onViewCreate inflates the row and stores its three
 * views in a Holder on the view's tag. onViewUpdate fills the grid and the logo and wires the
 * refresh button. A click spins the button, asks MainModel for fresh rankings, and runs a
 * slide-out/slide-in on the grid, handing the matching-type data to MainActivity between the two
 * slides.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.main.Callbacks;
import com.duowan.makefriends.main.MainActivity;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.data.RoomRankUserData;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;

import java.util.List;

public class VLRankType implements VLListView.VLListViewType<RoomRankUserData> {

	/**
	 * One field is shared by all rows and replaced on each onViewCreate, so every click listener
	 * spins its button with whichever animation was created last.
	 */
	Animation rotateAnim;
	@Override
	public View onViewCreate(final VLListView vLListView, int type,
			LayoutInflater inflater, final RoomRankUserData data, final Object extra) {
		View view = inflater.inflate(R.layout.layout_room_rank, null, false);
		final Holder holder = new Holder();
		holder.rankView = (GridView) view.findViewById(R.id.gv_room_rank);
		holder.logoView = (ImageView) view.findViewById(R.id.iv_rank_logo);
		holder.changeView = (ImageView) view.findViewById(R.id.tv_change_rank);
		view.setTag(holder);
		// Pivots of 0.5 relative to self rotate the button about its own centre through one full
		// turn, taking 800 ms at a constant rate.
		rotateAnim = new RotateAnimation(0, 360,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		rotateAnim.setDuration(800);
		LinearInterpolator interpolator = new LinearInterpolator();
		rotateAnim.setInterpolator(interpolator);
		return view;
	}
	
	@Override
	public void onViewUpdate(final VLListView vLListView, int postion, View view,
			final RoomRankUserData data, final Object extra) {
		Holder holder = null;
		// Views without a Holder tag were not made by onViewCreate and are skipped.
		if (view.getTag() instanceof Holder){
			holder = (Holder) view.getTag();
		}
		if (data == null || holder == null) {
			return;
		}
		// An empty or missing user list leaves whatever adapter the grid already had.
		if(!FP.empty(data.roomUsers)){
			RoomRankAdapter adapter = new RoomRankAdapter();
			holder.rankView.setAdapter(adapter);
			adapter.setItems(data.roomUsers);
		}
		// A final copy is needed because holder is reassigned above and the anonymous listener
		// must capture it.
		final Holder finalHolder = holder;
		holder.changeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing first lets a repeat click restart the spin from 0 degrees.
				if(finalHolder.changeView.getAnimation() != null){
					finalHolder.changeView.clearAnimation();
				}
				finalHolder.changeView.startAnimation(rotateAnim);
				MainModel model = VLApplication.instance().getModelManager().getModel(MainModel.class);
				model.queryRoomRankList(new Callbacks.RoomRanks() {
					@Override
					public void onRoomRankdSucc(List<RoomRankUserData> roomRankList) {
						if (FP.empty(roomRankList))
							return;
						for (RoomRankUserData userData : roomRankList) {
							// Only the first entry whose type equals this row's type is animated
							// in, for example the charm row (type 0) takes the type-0 result.
							if (userData.type == data.type){
								startAnim(vLListView.getContext(), finalHolder.rankView, userData);
								break;
							}
						}
					}
					@Override
					public void onRoomRandkFail() {
						
					}
				});
			}
		});
		// Types other than 0 and 1 keep the logo the view already shows.
		if (data.type == 0) {
			holder.logoView.setImageResource(R.drawable.room_charm_rank_pic);
		} else if (data.type == 1) {
			holder.logoView.setImageResource(R.drawable.room_new_rank_pic);
		}
	}
	
	static class Holder {
		GridView rankView;
		ImageView logoView;
		ImageView changeView;
	}
	
	
	/**
	 * 动画部分
	 */
	private void startAnim(final Context context, final View view, final RoomRankUserData data){
		// The grid slides out first; the new data is applied and the slide-in starts only when the
		// slide-out ends.
		Animation out = AnimationUtils.loadAnimation(context, R.anim.room_ranktranslate_out_left_2);
		out.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
								
			}
			public void onAnimationRepeat(Animation animation) {
								
			}
			public void onAnimationEnd(Animation animation) {
				// In any other context the data is not pushed, but the slide-in still plays.
				if(context instanceof MainActivity){
					((MainActivity) context).updateRankData(data);
				}
				if(view.getAnimation() != null)
					view.clearAnimation();
				Animation in = AnimationUtils.loadAnimation(context, R.anim.room_ranktranslate_in_right_2);
				view.startAnimation(in);
			}
		});
		// Clearing a running animation stops it from overlapping the slide-out.
		if(view.getAnimation() != null)
			view.clearAnimation();
		view.startAnimation(out);
	}
	
	
}
