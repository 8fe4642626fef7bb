/*
 * Feeds an indexable friend list: the library asks for section-title and row holders, and this
 * adapter inflates them through the fragment's inflater and fills them from FriendListItem data.
 * Each row shows an avatar frame, a nickname, a level tag when the privilege check passes, and an
 * online tag driven by a LiveData of cached online status, observed with the fragment as lifecycle
 * owner. A row holder keeps its current LiveData and Observer, so the next bind on the same holder
 * can detach the old observer before attaching a new one. Portrait taps go back to the fragment
 * through FriendListCallback.
 */
package com.duowan.makefriends.friend.ui.adapter;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.provider.online.IUserOnlineStatus;
import com.duowan.makefriends.common.provider.online.OnlineStatus;
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi;
import com.duowan.makefriends.common.ui.privilege.AvatarFrameHead;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.LevelTagView;
import com.duowan.makefriends.friend.R;
import com.duowan.makefriends.friend.data.FriendListItem;
import com.duowan.makefriends.friend.ui.MsgFriendFragment;

import me.yokeyword.indexablerv.IndexableAdapter;

public class FriendListAdapter extends IndexableAdapter<FriendListItem> {
    /**
     * This is the same fragment instance as the fragment field, seen through the callback
     * interface, because the constructor assigns both from one argument.
     */
    private FriendListCallback callback;
    private MsgFriendFragment fragment;

    public interface FriendListCallback {
        void onPortraitClick(long uid);
    }

    private IUserOnlineStatus onlineStatusApi;
    private IXhPrivilegeApi privilegeApi;

    public FriendListAdapter(MsgFriendFragment fragment) {
        this.fragment = fragment;
        callback = fragment;
        // Both services are resolved once per adapter through Transfer, and onlineStatusApi is
        // then reused by every row bind.
        onlineStatusApi = Transfer.getImpl(IUserOnlineStatus.class);
        privilegeApi = Transfer.getImpl(IXhPrivilegeApi.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup viewGroup) {
        // Inflating with the parent and attachToRoot false lets the section layout's params
        // resolve against the list, while RecyclerView does the attaching.
        View indexView = fragment.getLayoutInflater().inflate(R.layout.ww_layout_friend_section, viewGroup, false);
        return new IndexVH(indexView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup viewGroup) {
        View contentView = fragment.getLayoutInflater().inflate(R.layout.friend_list_item, viewGroup, false);
        return new ContentVH(contentView);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder viewHolder, String s) {
        IndexVH vh = (IndexVH) viewHolder;
        vh.tv.setText(s);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, final FriendListItem item) {
        final ContentVH vh = (ContentVH) viewHolder;
        // The avatar frame is loaded on every bind, so a recycled row does not keep an old frame.
        vh.portrait.loadAvatarFrame(fragment, item.uid, item.remark);
        // A fresh listener per bind captures this bind's item, so a recycled holder reports the
        // uid of the friend it currently shows.
        vh.portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onPortraitClick(item.uid);
                }
            }
        });

        vh.nick.setText(item.nickname);
        // The tag is shown only when grownInfo exists and the privilege service grants a level
        // mark for it. Otherwise it is set to GONE, so a recycled row does not keep the previous
        // friend's tag.
        if (item.grownInfo != null && Transfer.getImpl(IXhPrivilegeApi.class)
                .hasLevelMarkPrivilege(item.grownInfo)) {
            vh.levelTag.setVisibility(View.VISIBLE);
            vh.levelTag.setLevel(item.grownInfo.getLevel());
        } else {
            vh.levelTag.setVisibility(View.GONE);
        }

        // Removes the observer added by this holder's previous bind. Without it, the old friend's
        // LiveData would keep driving this reused row and observers would pile up on the holder.
        if (vh.statusData != null) {
            vh.statusData.removeObserver(vh.statusObserver);
        }
        // The status LiveData is looked up by uid. Observing with the fragment as owner ties
        // delivery to the fragment's lifecycle, and LiveData drops the observer when that owner is
        // destroyed.
        vh.statusData = onlineStatusApi.getCachedOnlineStatus(item.uid);
        vh.statusObserver = new Observer<OnlineStatus>() {

            @Override
            public void onChanged(@Nullable OnlineStatus status) {
                // the holder may have been rebound to another friend meanwhile
                if (status != null && status.uid == item.uid && vh.nick.getText().equals(item
                        .nickname)) {
                    // away is tested before online, so a friend flagged both gets the in-game tag.
                    // With neither flag set, the tag is hidden.
                    if (status.away) {
                        vh.onlineTag.setText(fragment.getString(R.string.online_status_in_game));
                        vh.onlineTag.setBackgroundResource(R.drawable.ww_msg_gaming_tag_bg);
                        vh.onlineTag.setVisibility(View.VISIBLE);
                    } else if (status.online) {
                        vh.onlineTag.setText(fragment.getString(R.string.online_status_online));
                        vh.onlineTag.setBackgroundResource(R.drawable.ww_msg_online_tag_bg);
                        vh.onlineTag.setVisibility(View.VISIBLE);
                    } else {
                        vh.onlineTag.setVisibility(View.GONE);
                    }
                }
            }
        };
        vh.statusData.observe(fragment, vh.statusObserver);
    }

    class ContentVH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_friend_portrait)
        AvatarFrameHead portrait;
        @BindView(R.id.tv_friend_nick)
        TextView nick;
        @BindView(R.id.tv_friend_online_tag)
        TextView onlineTag;
        @BindView(R.id.ltv_friend_level)
        LevelTagView levelTag;
        /**
         * statusData and statusObserver are the pair from the latest bind, kept so the next bind
         * removes exactly that observer. Both are null on a freshly created holder.
         */
        LiveData<OnlineStatus> statusData;
        Observer<OnlineStatus> statusObserver;

        ContentVH(View view) {
            super(view);
            // Fills the annotated fields through the generated ContentVH binding, so they are
            // non-null from here on.
            ButterKnife.bind(this, view);
        }

    }

    class IndexVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_friend_section)
        TextView tv;

        IndexVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
