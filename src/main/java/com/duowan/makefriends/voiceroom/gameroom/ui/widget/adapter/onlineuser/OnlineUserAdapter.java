/*
 * Shows the portraits of at most four online users in a RecyclerView and reports a tapped user's
 * id to a listener. setUserIds replaces the list and redraws everything. Each bind looks the user
 * up through Transfer's IPersonal provider and loads the portrait at once when the info is cached.
 * Otherwise it observes the info's live data against the fragment's lifecycle. The holder keeps
 * the id it was last bound to, so a late result for a recycled row can be dropped.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget.adapter.onlineuser;

import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.RoomOnlineUserListView;
import com.yy.duowan.voiceroom.R;

import java.util.List;

public class OnlineUserAdapter extends RecyclerView.Adapter {
    /**
     * Null until setUserIds is called; the caller's list is held by reference, and the view
     * redraws only on the next setUserIds.
     */
    private List<Long> userIds;
    private RoomOnlineUserListView.OnUserClickListener userClickListener;
    /**
     * Used both as the image loader's context and as the lifecycle owner for user-info observers.
     */
    private BaseSupportFragment fragment;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createUserHolder builds the only kind of holder this adapter
        // makes.
        bindUserHolder((UserHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createUserHolder(parent, viewType);
    }

    public OnlineUserAdapter(BaseSupportFragment fragment) {
        this.fragment = fragment;
    }
    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
        notifyDataSetChanged();
    }

    public void setUserClickListener(RoomOnlineUserListView.OnUserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    @NonNull
    public UserHolder createUserHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vr_online_user_item, parent, false);
        return new UserHolder(view);
    }

    public void bindUserHolder(@NonNull UserHolder holder, int position) {
        // Position stays below getItemCount, so only the first four ids are read; the list must
        // hold no null elements, since unboxing one throws.
        long uid = userIds.get(position);
        // A zero id counts as no user, so the holder's id, portrait and click listener are cleared.
        if (uid != 0) {
            holder.userId = uid;
            SafeLiveData<UserInfo> data = Transfer.get(IPersonal.class).getUserInfo(uid);
            if (data.getValue() != null) {
                Images.with(fragment).load(data.getValue().portrait).into(holder.headImage);
            } else {
                // Each bind that finds no cached info adds one more observer tied to the
                // fragment's lifecycle; the id check inside keeps older observers from drawing
                // over a reused row.
                data.observe(fragment, new Observer() {
                    @Override
                    public void onChanged(@Nullable Object userInfo) {
                        updateUserHead((UserInfo)userInfo);
                    }

                    public void updateUserHead(@Nullable UserInfo userInfo) {
                        // the holder may have been rebound to another user meanwhile
                        if (holder.userId == uid) {
                            Images.with(fragment).load(userInfo.portrait).into(holder.headImage);
                        }
                    }
                });
            }
            // The listener captures this bind's uid, so a tap reports the user shown at bind time.
            holder.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so a listener set after binding still
                    // receives clicks.
                    if (userClickListener != null) {
                        userClickListener.onUserClick(uid);
                    }
                }
            });
        } else {
            holder.userId = 0;
            holder.headImage.setImageDrawable(null);
            holder.headImage.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 6 ids give 4 rows, 3 ids give 3, and a null list gives 0.
        int count = (userIds == null ? 0 : userIds.size());
        return count > 4 ? 4 : count;
    }
    class UserHolder extends RecyclerView.ViewHolder {
        /**
         * The id this holder was last bound to, or 0 when empty; the async portrait callback
         * compares against it.
         */
        long userId;
        PersonCircleImageView headImage;
        public UserHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.head_img);
        }
    }
}
