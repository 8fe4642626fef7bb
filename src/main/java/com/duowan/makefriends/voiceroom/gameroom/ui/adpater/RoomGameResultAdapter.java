/*
 * Shows up to three game results as rows of rank, portrait, nickname, prize and score in a
 * RecyclerView. setResults swaps in the list and refreshes, getItemCount caps the row count, and
 * onBindViewHolder fills each row from its RoomGameResult plus user info fetched through
 * IPersonal. The user info is live data observed with the fragment as lifecycle owner, so portrait
 * and nickname can appear after the row is first bound.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.adpater;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.voiceroom.gameroom.data.RoomGameResult;
import com.yy.duowan.voiceroom.R;

import java.util.ArrayList;
import java.util.List;

public class RoomGameResultAdapter extends RecyclerView.Adapter<RoomGameResultAdapter.ViewHolder> {

	public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView rankView;
        ImageView portraitView;
        TextView nameView;
        LinearLayout beanLayout;
        TextView beanView;
        TextView scoreView;

		public ViewHolder(View root) {
			super(root);
            rankView = (TextView) root.findViewById(R.id.vr_game_result_dialog_item_rank);
            portraitView = (ImageView) root.findViewById(R.id.vr_game_result_dialog_item_portrait);
            nameView = (TextView) root.findViewById(R.id.vr_game_result_dialog_item_name);
            beanLayout = (LinearLayout) root.findViewById(R.id.vr_game_result_dialog_item_bean_ll);
            beanView = (TextView) root.findViewById(R.id.vr_game_result_dialog_item_bean);
            scoreView = (TextView) root.findViewById(R.id.vr_game_result_dialog_item_score);
		}
	}
	
	/**
	 * Lifecycle owner for the user-info observers and the source for image loads.
	 */
	protected Fragment fragment;
	private Context context;
    private LayoutInflater inflater;
    private List<RoomGameResult> results = new ArrayList<>();

    public RoomGameResultAdapter(Fragment fragment) {
		super();
		this.fragment = fragment;
		// The inflater is built from this context, so the adapter must be created while the
		// fragment has one.
		this.context = fragment.getContext();
		this.inflater = LayoutInflater.from(context);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View root = inflater.inflate(R.layout.vr_game_result_dialog_item, parent, false);
		ViewHolder viewHolder = new ViewHolder(root);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // A null entry returns at once, so the recycled row keeps whatever it held before.
        final RoomGameResult result = results.get(position);
        if (result == null) {
            return;
        }

        // If no live data comes back, the method returns before rank, prize or score are set for
        // this row.
        final SafeLiveData<UserInfo> userInfoData = Transfer.getImpl(IPersonal.class).getUserInfo(result.getUid());
        if (userInfoData == null) {
            return;
        }
        // Cached info is drawn at once so the row is not blank until the observer fires.
        if (userInfoData.getValue() != null) {
            Images.with(fragment).load(userInfoData.getValue().portrait).into(holder.portraitView);
            holder.nameView.setText(userInfoData.getValue().nickname);
        }
        userInfoData.observe(fragment, new Observer() {
            @Override
            public void onChanged(@Nullable Object userInfo) {
                onUserInfo((UserInfo) userInfo);
            }

            public void onUserInfo(@Nullable UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                Images.with(fragment).load(userInfo.portrait).into(holder.portraitView);
                holder.nameView.setText(userInfo.nickname);
            }
        });
        // Ranks are 1-based: position 0 shows 1 and position 2 shows 3.
        holder.rankView.setText(String.valueOf(position + 1));

        // The bean row appears only for a non-zero prize, e.g. prize 50 shows "50" and prize 0
        // hides the row so a recycled row does not keep an old amount.
        if (result.getPrize() != 0) {
            holder.beanLayout.setVisibility(View.VISIBLE);
            holder.beanView.setText(String.valueOf(result.getPrize()));
        } else {
            holder.beanLayout.setVisibility(View.GONE);
        }

        holder.scoreView.setText(String.valueOf(result.getScore()));
	}

	@Override
	public int getItemCount() {
	    // A null list shows no rows.
	    if (results == null) {
	        return 0;
        }

	    // Caps the rows at three: five results show ranks 1 to 3, two results show 1 and 2.
	    if (results.size() > 3) {
            return 3;
        }

		return results.size();
	}

    /**
     * The list is kept by reference, not copied, and notifyDataSetChanged redraws every row.
     */
    public void setResults(List<RoomGameResult> results) {
        this.results = results;
        notifyDataSetChanged();
    }
}
