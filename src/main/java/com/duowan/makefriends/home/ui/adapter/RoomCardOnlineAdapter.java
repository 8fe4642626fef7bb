/*
 * Shows the avatars of online users in a room card, one row per uid in the list given to the
 * constructor. Binding fetches the user's info live data from IPersonal, draws the cached portrait
 * at once if there is one, and registers a one-shot observer that draws the portrait when non-null
 * info arrives. The holder records the uid it was bound to so that a late answer for a recycled
 * holder is dropped.
 */
package com.duowan.makefriends.home.ui.adapter;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.home.R;

import java.util.List;

public class RoomCardOnlineAdapter extends RecyclerView.Adapter<RoomCardOnlineAdapter.ViewHolder>{
    private LayoutInflater inflater;
    private Context context;
    /**
     * Held as passed, not copied; the item count and bindings follow whatever this list contains.
     */
    private List<Long> onlineUserIds;

    public RoomCardOnlineAdapter(Context context, List<Long> onlineUserIds) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.onlineUserIds = onlineUserIds;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView audienceAvatar;
        /**
         * Uid the holder currently shows; compared in the observer because the holder may be
         * rebound before info arrives.
         */
        Long boundUid;
        public ViewHolder(View itemView) {
            super(itemView);
            audienceAvatar = (ImageView) itemView.findViewById(R.id.home_room_audience);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindOnlineUser(holder,position);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.home_room_card_online_item,parent,false));
    }

    public void bindOnlineUser(@NonNull ViewHolder holder,int position){
        Long uid = onlineUserIds.get(position);
        holder.boundUid = uid;
        SafeLiveData<UserInfo> userInfoLiveData = Transfer.getImpl(IPersonal.class).getUserInfo(uid);
        // With no live data the avatar is left unchanged from whatever the holder showed before.
        if (userInfoLiveData == null) {
            return;
        }

        // Uses the value already held so a known portrait appears without waiting; load errors
        // fall back to the default portrait.
        if (userInfoLiveData.getSafeValue() != null) {
            Images.with(context).load(userInfoLiveData.getSafeValue().portrait).error(R.drawable.default_portrait).into(holder.audienceAvatar);
        }

        userInfoLiveData.observeForever(new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                updateAvatar(userInfo);
            }

            public void updateAvatar(@Nullable UserInfo userInfo) {
                // Null values are ignored and the observer stays registered until real info
                // arrives; the first non-null value removes it.
                if (userInfo == null) return;
                userInfoLiveData.removeObserver(this);
                // E.g. holder bound to uid 5, then rebound to 7 before 5's info comes: boundUid is
                // 7, so 5's portrait is not drawn over it.
                if (!uid.equals(holder.boundUid)) return;
                Images.with(context).load(userInfo.portrait).error(R.drawable.default_portrait).into(holder.audienceAvatar);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no items.
        return onlineUserIds == null ? 0 : onlineUserIds.size();
    }
}
