/*
 * Shows at most the first three entries of a rank list, each as an avatar with a rank badge and a
 * crown. setRankItems replaces the list and redraws everything. Each bind loads the user's
 * portrait from IPersonal, immediately if the LiveData already holds a value, otherwise when it
 * arrives. It also attaches a click that reports the uid to the listener given to
 * setRankClickListener. The fragment passed in serves both as the image-loading context and as the
 * lifecycle owner of the user-info observers.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.adapter.cornerpopularityrank;

import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.RankItemBean;
import com.duowan.makefriends.voiceroom.cproom.ui.widget.CpRoomRankListView;
import com.yy.duowan.voiceroom.R;

import java.util.List;

public class CornerRankAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference as passed in; null is treated as an empty list.
     */
    private List<RankItemBean> rankItems;
    private CpRoomRankListView.OnRankClickListener rankClickListener;

    private BaseSupportFragment fragment;

    public CornerRankAdapter(BaseSupportFragment baseSupportFragment) {
        this.fragment = baseSupportFragment;
    }

    public void setRankItems(List<RankItemBean> data) {
        rankItems = data;
        notifyDataSetChanged();
    }

    public void setRankClickListener(CpRoomRankListView.OnRankClickListener clickListener) {
        rankClickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type is ignored and every holder is a RankHoler, which is what makes the cast
        // in onBindViewHolder hold.
        return inflateRankHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindRankHolder((RankHoler) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        int size = rankItems == null ? 0 : rankItems.size();
        // Caps the visible rows at three: 5 items give 3, 2 give 2, null gives 0.
        size = size > 3 ? 3 : size;
        return size;
    }

    @NonNull
    public RankHoler inflateRankHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vr_cp_room_corner_rank_item, viewGroup, false);
        return new RankHoler(v);
    }

    public void bindRankHolder(@NonNull final RankHoler rankHolder, int i) {
        final long uid = rankItems.get(i).getUid();
        // Positions are limited by getItemCount, so i is 0 to 2 and rank is 1 to 3.
        int rank = i + 1;
        // An entry with uid 0 is skipped entirely.
        if (uid != 0) {
            // Records which uid the holder now shows, so a deferred observer can tell whether the
            // holder was rebound to another user before the info arrived.
            rankHolder.userUid = uid;
            SafeLiveData<UserInfo> info = Transfer.getImpl(IPersonal.class).getUserInfo(uid);
            if (info.getValue() != null) {
                Images.with(fragment)
                        .load(info.getValue().portrait)
                        .into(rankHolder.avatarView);
            } else {
                // The observer lives as long as the fragment's lifecycle and may fire after the
                // holder has been recycled, hence the uid comparison before loading.
                info.observe(fragment, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(@Nullable UserInfo userInfo) {
                        if (rankHolder.userUid == uid) {
                            Images.with(fragment)
                                    .load(userInfo.portrait)
                                    .into(rankHolder.avatarView);
                        }
                    }
                });
            }

            // The defaults equal rank 1; with rank capped at 3 the default branch keeps them.
            int rankRes = R.drawable.vr_cp_room_corner_rank1;
            int crownRes = R.drawable.vr_cp_room_red_crown;
            switch (rank) {
                case 1:
                    rankRes = R.drawable.vr_cp_room_corner_rank1;
                    crownRes = R.drawable.vr_cp_room_red_crown;
                    break;
                case 2:
                    rankRes = R.drawable.vr_cp_room_corner_rank2;
                    crownRes = R.drawable.vr_cp_room_orange_crown;
                    break;
                case 3:
                    rankRes = R.drawable.vr_cp_room_corner_rank3;
                    crownRes = R.drawable.vr_cp_room_blue_crown;
                    break;
                default:
                    break;
            }

            rankHolder.crownView.setImageResource(crownRes);
            rankHolder.rankBadgeView.setImageResource(rankRes);

            // The listener captures this binding's uid and replaces any listener left by an
            // earlier binding of the same holder.
            rankHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rankClickListener != null) {
                        rankClickListener.onRankClick(uid);
                    }
                }
            });
        }
    }

    class RankHoler extends RecyclerView.ViewHolder {

        /**
         * Uid of the entry currently bound, used to discard avatar results that arrive for an
         * earlier binding.
         */
        long userUid;

        PersonCircleImageView avatarView;
        ImageView crownView;
        ImageView rankBadgeView;

        RankHoler(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.vr_cp_room_corner_rank_avatar);
            crownView = itemView.findViewById(R.id.vr_cp_room_corner_rank_crown);
            rankBadgeView = itemView.findViewById(R.id.vr_cp_room_corner_rank);
        }
    }
}
