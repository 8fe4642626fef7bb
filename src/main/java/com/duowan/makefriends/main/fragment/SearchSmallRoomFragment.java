/*
 * Shows the result of a search for one room by its vid, inside a LoadingAnimator that switches
 * between a spinning loading view, the filled room content and a failure view. searchSmallRoom
 * sends the query through MainModel, and its handler either fills the content views or shows
 * failure. A search asked for before the view exists is kept in mPendingSearchVid and replayed by
 * onCreateView. The owner's name and portrait come first from PersonModel at result time, then
 * from user name notices matched against mOwnerUid, which arrive while the fragment is registered
 * with NotificationCenter between onCreateView and onDestroyView.
 */
package com.duowan.makefriends.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsFragment;
import com.duowan.makefriends.R;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.util.RefreshNetworkVLResHandler;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.room.password.RoomPasswordDialog;
import com.duowan.makefriends.util.Image;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;

public class SearchSmallRoomFragment extends MakeFriendsFragment implements RoomCallbacks.UserNameNotice {

    private View mContentView;
    private ImageView mImageView;
    private TextView mNameView;
    private ImageView mLockView;
    private TextView mIdView;
    private TextView mOwnerView;

    private LoadingAnimator mLoadingAnimator;
    /**
     * Vid of a search requested while mLoadingAnimator was null; onCreateView replays it and a
     * search made with a live view clears it.
     */
    private Long mPendingSearchVid;
    /**
     * Is 0 while the shown result carries no owner info. Owner name notices are matched against
     * it.
     */
    private long mOwnerUid = 0L;

    public static SearchSmallRoomFragment newInstance() {
        return new SearchSmallRoomFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with removeObserver in onDestroyView, so onUserNameNotice only runs while the
        // views it writes to exist.
        NotificationCenter.INSTANCE.addObserver(this);
        final Context context = inflater.getContext();
        mContentView = inflater.inflate(R.layout.main_search_small_room_content, null, false);
        mNameView = (TextView) mContentView.findViewById(R.id.mainSmallRoomSearchName);
        mImageView = (ImageView) mContentView.findViewById(R.id.mainSmallRoomSearchImage);
        mLockView = (ImageView) mContentView.findViewById(R.id.iv_lock);
        mIdView = (TextView) mContentView.findViewById(R.id.mainSmallRoomSearchId);
        mOwnerView = (TextView) mContentView.findViewById(R.id.mainSmallRoomSearchOwner);
        mLoadingAnimator = new LoadingAnimator(context);
        // The content view is the already inflated mContentView, so showContent reveals exactly
        // the fields the search handler fills.
        mLoadingAnimator.setViewFactory(new LoadingAnimator.ViewFactory(context) {

            @Override
            protected View createLoadingView(Context context) {
                View view = LayoutInflater.from(context).inflate(R.layout.main_list_loading, null, false);
                ImageView imageView = (ImageView) view.findViewById(R.id.mainListLoadingImage);
                Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.msg_vllist_loading);
                imageView.startAnimation(rotateAnimation);
                return view;
            }

            @Override
            protected View createContentView(Context context) {
                return mContentView;
            }

            @Override
            protected View createFailureView(Context context) {
                return LayoutInflater.from(context).inflate(R.layout.main_search_small_room_failure, null, false);
            }

            @Override
            protected View createEmptyView(Context context) {
                return null;
            }
        });
        // Replays a search that arrived before the view was built.
        if (mPendingSearchVid != null) {
            searchSmallRoom(mPendingSearchVid);
        }
        return mLoadingAnimator;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.INSTANCE.removeObserver(this);
        // Drops outstanding result handlers created with this fragment as callee; nulling
        // mLoadingAnimator then makes a later searchSmallRoom store its vid as pending instead of
        // touching views.
        VLResHandler.cancelResHandlerByCallee(this);
        mLoadingAnimator = null;
    }

    public void searchSmallRoom(final long vid) {
        if (mLoadingAnimator == null) {
            mPendingSearchVid = vid;
            return;
        } else {
            mPendingSearchVid = null;
        }
        mLoadingAnimator.showLoading();
        VLApplication.instance().getModel(MainModel.class).searchSmallRoom(vid, new RefreshNetworkVLResHandler(getActivity(), this) {

            @Override
            protected void handler(boolean isSuccess) {
                super.handler(isSuccess);
                if (isSuccess) {
                    final Types.SRoomInfo roomInfo = (Types.SRoomInfo) param();
                    // Each handler captures its own vid, so a reply is shown only if it carries
                    // that vid; a failed request, a null result or, say, a reply for 456 to a
                    // search for 123 all reach showFailure.
                    if (roomInfo != null && roomInfo.roomId != null && roomInfo.roomId.vid == vid) {
                        mNameView.setText(roomInfo.name);
                        mIdView.setText(String.valueOf(roomInfo.roomId.vid));
                        // Clears the previous result's owner first, so a room without ownerInfo
                        // shows no stale name or portrait and no later notice matches the old
                        // owner.
                        mOwnerUid = 0L;
                        mOwnerView.setText("");
                        mImageView.setImageDrawable(null);
                        if (roomInfo.ownerInfo != null) {
                            mOwnerUid = roomInfo.ownerInfo.ownerUid;
                            // If no info is known yet, updateOwner does nothing and a later
                            // onUserNameNotice for this uid fills the fields.
                            updateOwner(VLApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(mOwnerUid));
                        }
                        mLoadingAnimator.showContent();
                        mLockView.setVisibility(roomInfo.locked ? View.VISIBLE : View.INVISIBLE);
                        // The listener captures this result: a locked room opens the password
                        // dialog with its sid and ssid, an open one goes straight to
                        // RoomChatActivity.
                        mContentView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (roomInfo.locked) {
                                    RoomPasswordDialog.newInstance(roomInfo.roomId.sid, roomInfo.roomId.ssid, "", false).show(SearchSmallRoomFragment.this.getActivity());
                                } else {
                                    RoomChatActivity.navigateFrom(SearchSmallRoomFragment.this.getActivity(), roomInfo.roomId, "");
                                }
                            }
                        });

                        // Returning here is what skips the showFailure below.
                        return;
                    }
                }
                mLoadingAnimator.showFailure();
            }
        });
    }

    /**
     * A null person leaves the owner fields as the search handler cleared them.
     */
    private void updateOwner(final Types.SPersonBaseInfo person) {
        if (person != null) {
            Image.loadRoom(person.portrait, mImageView);
            mOwnerView.setText(person.nickname);
        }
    }

    @Override
    public void onUserNameNotice(long uid, Types.SPersonBaseInfo info) {
        // Notices for other users are ignored; while mOwnerUid is 0 only a notice for uid 0 would
        // pass.
        if (uid == mOwnerUid) {
            updateOwner(info);
        }
    }
}
