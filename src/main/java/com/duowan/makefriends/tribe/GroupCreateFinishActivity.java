/*
 * Shows a newly created tribe group with its name, member count, portrait and blurred background,
 * plus a list of friends to invite. onCreate builds the adapter and then initData, which reads the
 * created tribe from TribeGroupModel, shows an empty placeholder item, requests invitable friends
 * and starts a background bitmap load. groupBaseBean is shared state: the background task stores
 * bitmaps in it and posts updateHeader to the UI thread. The friend-list callback swaps the
 * placeholder for friend items, and invite results mark matching friends and refresh the list.
 * done opens the group chat and closes this screen.
 */
package com.duowan.makefriends.tribe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.widget.EmptyViewHolder;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.groupim.GroupImActivity;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.tribe.bean.FriendInviteBean;
import com.duowan.makefriends.tribe.bean.GroupBaseBean;
import com.duowan.makefriends.tribe.holder.GroupImInviteFriendHolder;
import com.yy.mobile.util.log.Logger;

import java.util.List;

import nativemap.java.Types;

public class GroupCreateFinishActivity extends MakeFriendsActivity implements
        ITribeGroupCallback.ITribeInviteFriendCallback, ITribeGroupCallback.ITribeInviteFriendsListCallback {

    private static final String TAG = "GroupCreateFinishActivity";

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.group_portrait)
    PersonCircleImageView groupPortait;

    @BindView(R.id.blur_protrait)
    ImageView blurProtrait;

    @BindView(R.id.group_name)
    TextView groupName;

    @BindView(R.id.group_member_num)
    TextView groupMemberNum;

    @BindView(R.id.group_invite_third_payty)
    TextView inviteFriend;

    /**
     * Holds either the single empty placeholder item or the friend items after the friend list
     * arrives.
     */
    BaseRecyclerAdapter mAdapter;

    /**
     * Header state shared between the UI thread and the bitmap task in blurProtrait.
     */
    private GroupBaseBean groupBaseBean;

    private EmptyViewHolder.EmptyViewData emptyViewData;

    /**
     * Null until a non-empty friend list arrives; onTribeInviteFriend ignores results before that.
     */
    private List<FriendInviteBean> mFriendInviteBeanList;

    /**
     * context must be non-null; it is dereferenced directly.
     */
    public static void navigateFrom(Context context) {
        context.startActivity(new Intent(context, GroupCreateFinishActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_group_create_finish);
        ButterKnife.bind(this);
        // initViews must come first, because initData adds the placeholder to mAdapter.
        initViews();
        initData();
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseRecyclerAdapter(this);
        mAdapter.registerHolder(GroupImInviteFriendHolder.class, R.layout.ww_item_group_im_invite_friend);
        mAdapter.registerHolder(EmptyViewHolder.class, R.layout.ww_layout_empty);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Finishes the screen when the model or its created tribe is missing, so later code can rely
     * on tribeGroupModel.getMyCreatedTribe() being set.
     */
    private void initData() {
        TribeGroupModel tribeGroupModel = TribeGroupModel.instance;
        if (tribeGroupModel == null) {
            Logger.error(TAG, "no! do not be null here, TribeGroupModel");
            finish();
            return;
        }

        if (tribeGroupModel.getMyCreatedTribe() == null) {
            Logger.error(TAG, "MyCreatedTribe is null");
            finish();
            return;
        }

        groupBaseBean = new GroupBaseBean();
        groupBaseBean.tribeGroupMeta = tribeGroupModel.getMyCreatedTribe();
        // Hides the invite button until onTribeInviteFriendsAck brings at least one friend.
        groupBaseBean.inviteFriendVisival = false;
        updateHeader();

        // 提示还没有可邀请的好友
        emptyViewData = new EmptyViewHolder.EmptyViewData();
        emptyViewData.backgroundResc = 0;
        emptyViewData.emptyIconResc = R.drawable.ww_icon_friend_empty;
        emptyViewData.emptyTips = getString(R.string.ww_group_no_friends_tips);
        emptyViewData.buttonText = getString(R.string.ww_invite_friend);
        emptyViewData.buttonResc = R.drawable.ww_default_btn_bg_cycle;
        emptyViewData.width = -1;
        emptyViewData.height = -2;
        emptyViewData.topMargin = getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_60);
        mAdapter.addData(emptyViewData);
        // The answer arrives through onTribeInviteFriendsAck.
        tribeGroupModel.sendQueryInviteFriendsReq(tribeGroupModel.getMyCreatedTribe().gid);
        // Started last, so the header already shows name and count while the logo loads.
        blurProtrait();
    }

    @OnClick(R.id.done)
    public void done() {
        // The chat screen is opened only when the created tribe is still available; the screen
        // finishes either way.
        Types.STribeGroupMeta createTribe = TribeGroupModel.instance.getMyCreatedTribe();
        if (createTribe != null) {
            GroupImActivity.navigateFrom(GroupCreateFinishActivity.this, createTribe.gid, createTribe.name);
        }
        finish();
    }

    /**
     * Called at start, after the bitmap load and after the friend list arrives. Bitmaps are set
     * only when present, so earlier calls keep the layout's default images; the click listener is
     * replaced on each call.
     */
    public void updateHeader() {
        if (groupBaseBean.protrait != null) {
            groupPortait.setImageBitmap(groupBaseBean.protrait);
        }
        if (groupBaseBean.blurImg != null) {
            blurProtrait.setImageBitmap(groupBaseBean.blurImg);
        }
        inviteFriend.setVisibility(groupBaseBean.inviteFriendVisival ? View.VISIBLE : View.GONE);
        groupName.setText(groupBaseBean.tribeGroupMeta.name);
        groupMemberNum.setText(String.format(getString(R.string.ww_group_member_nums),groupBaseBean.tribeGroupMeta.userCount, groupBaseBean.tribeGroupMeta.userLimit));
        inviteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TribeGroupModel.instance.shareMyTribe();
            }
        });
    }

    /**
     * Runs on a TaskScheduler thread: it loads the logo, blurs it with radius 15 and posts
     * updateHeader back to the UI thread. protrait is stored even if the load returns null, but
     * blurImg only when blurring succeeds. Any exception is logged and the header is not
     * refreshed.
     */
    public void blurProtrait() {
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap geustBackground = Image.loadBitmapFromUrl(groupBaseBean.tribeGroupMeta.logo);
                    groupBaseBean.protrait = geustBackground;
                    Bitmap blurImg = YYImageUtils.blurBitmap(geustBackground, 15f);
                    if (blurImg != null) {
                        groupBaseBean.blurImg = blurImg;
                    }
                    TaskScheduler.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            updateHeader();
                        }
                    });
                } catch (Exception e) {
                    Logger.errorWithThrowable(TAG, "blurProtrait error", e);
                }
            }
        });
    }

    @Override
    public void onTribeInviteFriendsAck(List<Types.STribeInviteFriend> fids) {
        if (FP.size(fids) == 0) {
            return;
        }
        Types.STribeGroupMeta tribe = TribeGroupModel.instance.getMyTribeGroup();
        if (tribe != null) {
            // Removes the placeholder by identity before adding friends, so the list never shows
            // both.
            mAdapter.getData().remove(emptyViewData);
            groupBaseBean.inviteFriendVisival = true;
            updateHeader();
            mFriendInviteBeanList = FriendInviteBean.covertInviteFriend(fids, tribe.gid);
            mAdapter.addData(mFriendInviteBeanList);
        }
    }


    @Override
    public void onTribeInviteFriend(List<Long> uids) {
        if (FP.size(uids) == 0 || FP.size(mFriendInviteBeanList) == 0) {
            return;
        }

        Logger.info(TAG, "onTribeInviteFriend uids: %s", JsonHelper.toJson(uids));

        for (Long uid : uids) {
            for (FriendInviteBean bean : mFriendInviteBeanList) {
                if (uid == bean.friend.uid) {
                    bean.friend.inviteStatus = 2;
                }
            }
        }
        if (mAdapter != null) {
            // A full refresh, since any number of rows may have changed.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTribeInviteFriendFail(Types.TRoomResultType result) {
        if (result == Types.TRoomResultType.kResultTypeGroupFull) {
            ToastUtil.show(R.string.ww_group_invite_num_full);
        } else {
            ToastUtil.show(R.string.ww_group_invite_fail);
        }
    }
}
