/*
 * Binds one rank row below the top three: portrait and nickname from the user's info, the rank
 * number, an optional prize and the score. updateItem casts the adapter data to
 * NormalRankAdapterData and hands it to bindItem. Because holders are recycled, the holder
 * remembers the live data and observer of its last bind and detaches them before observing the
 * next user, so an old user's info cannot land in a reused row.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.adpater;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.voiceroom.gameroom.data.NormalRankAdapterData;
import com.yy.duowan.voiceroom.R;

public class RoomRankNormalHolder extends BaseViewHolder{
	
	TextView rankView;
	ImageView portraitView;
	TextView nameView;
	LinearLayout beanLayout;
	TextView beanView;
	TextView scoreView;
	/**
	 * Live data observed by the last bind. It is paired with boundObserver and is null until the
	 * first bind that finds user info.
	 */
	private SafeLiveData<UserInfo> boundUserInfo;
	/**
	 * Observer registered on boundUserInfo, kept so the next bind can remove exactly this
	 * instance.
	 */
	private Observer boundObserver;

	public RoomRankNormalHolder(View itemView, BaseRecyclerAdapter adapter) {
		super(itemView, adapter);
		rankView = (TextView) itemView.findViewById(R.id.vr_game_rank_normal_item_rank);
		portraitView = (ImageView) itemView.findViewById(R.id.vr_game_rank_normal_item_portrait);
		nameView = (TextView) itemView.findViewById(R.id.vr_game_rank_normal_item_name);
		beanLayout = (LinearLayout) itemView.findViewById(R.id.vr_game_rank_normal_item_bean_ll);
		beanView = (TextView) itemView.findViewById(R.id.vr_game_rank_normal_item_bean);
		scoreView = (TextView) itemView.findViewById(R.id.vr_game_rank_normal_item_score);
	}
	
	@Override
	public int getItemViewId() {
		return R.layout.vr_game_rank_normal_item;
	}

	@Override
	public void updateItem(BaseAdapterData data, int position) {
		// The cast throws ClassCastException if the adapter pairs other data with this holder.
		NormalRankAdapterData adapterData = (NormalRankAdapterData) data;
		bindItem(adapterData, position);
	}
	
	public void bindItem(NormalRankAdapterData data, int position) {
        final NormalRankAdapterData normalData = data;
        if (normalData == null) {
            return;
        }

        // Shows any cached user info now, and the observer tied to the attached fragment fills in
        // later values. The observer of the previous bind is removed first.
        if (boundUserInfo != null) {
            boundUserInfo.removeObserver(boundObserver);
        }
        // Looked up on each bind by the result's uid. A null return ends the bind after the old
        // observer has already been detached.
        final SafeLiveData<UserInfo> userInfoData = Transfer.getImpl(IPersonal.class).getUserInfo(normalData.result.getUid());
        if (userInfoData == null) {
            return;
        }
        // Cached info is drawn at once so the row is not blank until the observer fires.
        if (userInfoData.getValue() != null) {
            Images.with(getAttachedFragment()).load(userInfoData.getValue().portrait).into(portraitView);
            nameView.setText(userInfoData.getValue().nickname);
        }
        // Saved before observe so the next bind can find and detach it.
        boundUserInfo = userInfoData;
        boundObserver = new Observer() {
            @Override
            public void onChanged(@Nullable Object userInfo) {
                onUserInfo((UserInfo) userInfo);
            }

            public void onUserInfo(@Nullable UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                Images.with(getAttachedFragment()).load(userInfo.portrait).into(portraitView);
                nameView.setText(userInfo.nickname);
            }
        };
        // Uses the attached fragment as lifecycle owner, so updates stop once that fragment is
        // destroyed.
        userInfoData.observe(getAttachedFragment(), boundObserver);
        // +3是为了避免和Top 3中的1，2，3名起冲突
        rankView.setText(String.valueOf(position + 3));

        // A non-zero prize shows the bean row with the amount, and zero hides it so a recycled row
        // does not keep an earlier prize. The rank above follows position + 3, so e.g. position 1
        // shows 4.
        if (normalData.result.getPrize() != 0) {
            beanLayout.setVisibility(View.VISIBLE);
            beanView.setText(String.valueOf(normalData.result.getPrize()));
        } else {
            beanLayout.setVisibility(View.GONE);
        }

        // Score is shown as its plain number.
        scoreView.setText(String.valueOf(normalData.result.getScore()));
    }
}
