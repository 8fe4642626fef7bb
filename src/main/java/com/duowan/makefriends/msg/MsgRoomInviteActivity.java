/*
 * Shows the friend list from RelationModel so the user can pick friends, then sends either a room
 * invite or a werewolf image share to them. The selection lives on the adapter's Friend objects
 * and is recomputed from them each time through getSelectedFriendDistinct, which drives the button
 * label, the five portrait slots and the send step. A normal invite is sent through MsgModel at
 * once and the screen closes. A werewolf share first loads the image with PhotoController, sends
 * it in onPostLoad, and closes in the send-result callbacks, which arrive because the activity
 * registers with NotificationCenter in onCreate and unregisters in onDestroy.
 */
package com.duowan.makefriends.msg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.CustomSearchDialog;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.msg.adapter.InviteFriendAdapter;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.pinnedheaderlistview.PinnedHeaderListView;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.photo.PhotoController;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.message.friendList.AZSidebar;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class MsgRoomInviteActivity extends MakeFriendsActivity implements InviteFriendAdapter.FriendToggleListener, MsgCallbacks.SendImageCallBack, PhotoController.LoadPhotoListener, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private static final String TAG = "MsgRoomInviteActivity";

    private PhotoController mPhotoController;
    private LoadingTipBox mLoadingTipBox;

    public static final String KEY_SHARE_TYPE = "share_type";
    public static final String KEY_IMG = "share_img";
    public static final int SHARE_TYPE_NORMAL = 1;
    public static final int SHARE_TYPE_WOLF = 2;
    /**
     * Read from the intent in initData; it decides in doRoomInvite whether a text invite or an
     * image share is sent.
     */
    private int mShareType = 1;//判断是普通邀请，还是狼人分享
    private String mWerewolfImg = "";

    private PinnedHeaderListView listView;
    private InviteFriendAdapter inviteFriendAdapter;
    private View inviteStatus;
    private TextView invitBtn;
    private AZSidebar sortSidebar;
    private RelationModel mRelationModel;
    /**
     * Five fixed portrait slots filled in uid order by onFriendToggleChanged; the 5 here must
     * match the loop bound there and the layout's five inviteSelect views.
     */
    private ImageView[] imageViews = new ImageView[5];
    /**
     * When true, the button and toasts use the share wording, and the button label shows no
     * selection count.
     */
    private boolean share;

    /**
     * These starting values are always replaced in initData, which uses 0 when an extra is
     * missing.
     */
    private long sid = 1;
    private long subSid = 1;
    private long owUid = 1;

    /**
     * Starts a werewolf share: no room ids are passed, so initData's room-id check does not apply
     * because the type is SHARE_TYPE_WOLF.
     */
    public static void navigateFromWerewolf(Context context, String img) {
        Intent i = new Intent(context, MsgRoomInviteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SHARE_TYPE, SHARE_TYPE_WOLF);
        bundle.putString(KEY_IMG, img);
        bundle.putBoolean("param_roominvite_share", true);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRelationModel = getModel(RelationModel.class);
        setContentView(R.layout.ww_avtivity_invite_friend_list);
        // Registration lets the send-image and user-info callbacks below reach this activity; it
        // is undone in onDestroy.
        NotificationCenter.INSTANCE.addObserver(this);
        // initViews must run first because fillInfo uses the adapter and sidebar it creates;
        // fillInfo still runs even when initData has called finish.
        initViews();
        initData();
        fillInfo(mRelationModel.getFriendList());
    }

    private void initData() {
        mShareType = getIntent().getIntExtra(KEY_SHARE_TYPE, SHARE_TYPE_NORMAL);
        mWerewolfImg = getIntent().getStringExtra(KEY_IMG);
        sid = getIntent().getLongExtra("param_roominvite_sid", 0);
        subSid = getIntent().getLongExtra("param_roominvite_subsid", 0);
        owUid = getIntent().getLongExtra("param_roominvite_owuid", 0);
        // A normal invite needs all three room ids; if any extra is missing it reads as 0, and the
        // screen closes. For example, sid=5, subSid=0, owUid=9 closes it, while a wolf share never
        // does.
        if ((sid == 0 || subSid == 0 || owUid == 0) 
                && mShareType == SHARE_TYPE_NORMAL) {
            finish();
        }
    }

    private void initViews() {
        initTitle();
        share = getIntent().getBooleanExtra("param_roominvite_share", false);
        listView = (PinnedHeaderListView) findViewById(R.id.friendsList);
        inviteFriendAdapter = new InviteFriendAdapter(this);
        listView.setAdapter(inviteFriendAdapter);
        inviteStatus = findViewById(R.id.inviteStatus);
        sortSidebar = (AZSidebar) findViewById(R.id.sort_sidebar);
        inviteStatus.setVisibility(View.VISIBLE);
        imageViews[0] = (ImageView) findViewById(R.id.inviteSelect1);
        imageViews[1] = (ImageView) findViewById(R.id.inviteSelect2);
        imageViews[2] = (ImageView) findViewById(R.id.inviteSelect3);
        imageViews[3] = (ImageView) findViewById(R.id.inviteSelect4);
        imageViews[4] = (ImageView) findViewById(R.id.inviteSelect5);
        invitBtn = (TextView) findViewById(R.id.inviteBtn);
        // The ternary covers only the text, so share mode shows the plain share text and invite
        // mode shows "(0)" appended to the invite text.
        invitBtn.setText(share ? getString(R.string.ww_msg_roomshare) : getString(R.string.ww_msg_roominvite) + "(0)" );
        invitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRoomInvite();
            }
        });

        findViewById(R.id.search_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search dialog opens only once the adapter holds items, and its result is
                // mapped back to those items by uid.
                if (inviteFriendAdapter.getItems() != null){
                    MsgSearchFriendDataSource dataSource = new MsgSearchFriendDataSource();
                    CustomSearchDialog.show(getSupportFragmentManager(), dataSource, new CustomSearchDialog.OnSearchItemClickListener() {
                        @Override
                        public void onItemClick(Long uid) {
                            CustomSearchDialog.hide();
                            if (inviteFriendAdapter != null && inviteFriendAdapter.getItems() != null){
                                for (Friend friend : inviteFriendAdapter.getItems()) {
                                    if (friend.uid == uid){
                                        // Only the first Friend with that uid is marked; a search
                                        // pick is not checked against the five-friend limit that
                                        // the adapter applies.
                                        friend.setSelected(true);
                                        break;
                                    }
                                }
                                inviteFriendAdapter.notifyDataSetChanged();
                                // Called directly so the button count and portrait slots reflect
                                // the selection made from search.
                                onFriendToggleChanged();
                            }
                        }
                    });
                }
            }
        });

        sortSidebar.setTipView((TextView) findViewById(R.id.tip_view));
        sortSidebar.setOnTouchingLetterChangedListener(new AZSidebar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                LogFacade.info(TAG, "onTouchingLetterChanged currentLetter=%s", s);
                // A negative position means the letter has no section, so the list stays where it
                // is.
                int position = inviteFriendAdapter.getPositionByType(s);
                if (position >= 0) {
                    listView.setSelection(position);
                }
            }
        });
    }

    private void initTitle() {
        MFTitle mfTitle = (MFTitle) findViewById(R.id.mf_title);
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mfTitle.setTitle(getString(R.string.ww_msg_invite_friend));
    }

    private void doRoomInvite() {
        // An empty selection only shows a hint toast; nothing is sent and the screen stays open.
        List<Friend> inviteFriendList = getSelectedFriendDistinct();
        if (inviteFriendList.isEmpty()) {
            showToast(share ? getResources().getString(R.string.ww_msg_roomshare_noselectortip) : 
                getResources().getString(R.string.ww_msg_roominvite_noselectortip));
            return;
        }
        if (mShareType == SHARE_TYPE_NORMAL) {
            MFToast.showOK(share ? getString(R.string.ww_share_success) : getString(R.string.ww_room_invite_sent));
            StatisticsLogic.getInstance().reportEvent("v2_InviteFriends_InviteFriends");
            // The sender string packs sid, subSid and owUid through the string resource's format
            // arguments.
            String sender = getString(R.string.ww_room_invite_sender, sid, subSid, owUid);
            RoomModel roomModel = getModel(RoomModel.class);
            // The room manager check picks "your room" versus "someone's room" wording; if the
            // owner's base info is not cached yet, roomName stays empty.
            boolean onSelfRoom = RoomModel.isRoomManager();
            PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
            Types.SPersonBaseInfo basBaseInfo = personModel.getPersonBaseInfo(owUid);
            String roomName = "";
            if (basBaseInfo != null) {
                roomName = onSelfRoom ? 
                        getResources().getString(R.string.ww_msg_roominvite_selftroom, basBaseInfo.nickname) :
                        getResources().getString(R.string.ww_msg_roomimvite_otherroom, basBaseInfo.nickname);
            }
            MsgModel msgModel = getModel(MsgModel.class);
            msgModel.sendInvitedMessage(inviteFriendList, sender, roomName);
            finish();
        } else if (mShareType == SHARE_TYPE_WOLF) {
            // The share continues asynchronously in onPostLoad; mLoadingTipBox stays open until
            // shareImageSuc or shareImageFail cancels it.
            mPhotoController = new PhotoController(this, this);
            mLoadingTipBox = LoadingTipBox.showLoadingTipBox(this, "分享中");
            mPhotoController.loadImage(mWerewolfImg, true);
        }

    }

    /**
     * get selected friends, distinct by uid
     * @return selected friends ordered by uid
     */
    private List<Friend> getSelectedFriendDistinct() {
        List<Friend> list = inviteFriendAdapter.getItems();
        List<Friend> result = new ArrayList<Friend>();
        // The TreeMap keeps one selected Friend per uid and orders by uid. For example, items uid
        // 30 (selected), 10 (selected), 30 (selected) give [10, 30]. An unselected earlier copy is
        // never put, so a later selected copy of the same uid still counts.
        SortedMap<Long, Friend> map = new TreeMap<Long, Friend>();
        for (Friend friend : list) {
            if (!map.containsKey(friend.uid)) {
                if (friend.isSelected()) {
                    map.put(friend.uid, friend);
                }
            }
        }
        result.addAll(map.values());  // 这里列表已按照uid排序
        return result;
    }

    private void fillInfo(List<Friend> friends) {
        EmptyView emptyView = (EmptyView) findViewById(R.id.view_empty);

        // On an empty or absent list the sidebar is hidden and the empty view is switched to theme
        // 1; the adapter is left without items.
        if (FP.empty(friends)) {
            emptyView.changeEmptyTheme(1);
            sortSidebar.setVisibility(View.GONE);
        } else {
            sortSidebar.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Items are filled asynchronously; the pending task is dropped through removeTask in
            // onDestroy.
            inviteFriendAdapter.setItemsAsync(friends);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPhotoController exists only after a werewolf share has started, hence the null check.
        if (mPhotoController != null) {
            mPhotoController.cancelAll();
        }
        NotificationCenter.INSTANCE.removeObserver(this);
        if (inviteFriendAdapter != null) {
            inviteFriendAdapter.removeTask();
        }
    }

    @Override
    public void onFriendToggleChanged() {
        // Both the enabled state and the portraits follow this uid-ordered list, so the slot order
        // matches the send order.
        List<Friend> selectedFriends = getSelectedFriendDistinct();
        invitBtn.setText(share ? getString(R.string.ww_msg_roomshare) : 
            getString(R.string.ww_msg_roominvite) + "(" + selectedFriends.size() + ")");
        if (selectedFriends.size() > 0) {
            invitBtn.setBackgroundResource(R.drawable.ww_room_invite_textbg);
            invitBtn.setClickable(true);
        } else {
            invitBtn.setBackgroundResource(R.drawable.ww_room_invit_text_unselectbg);
            invitBtn.setClickable(false);
        }
        // With nothing selected, every slot is reset to the placeholder background with no image.
        if (selectedFriends.isEmpty()) {
            for (ImageView imageView : imageViews) {
                imageView.setImageDrawable(null);
                imageView.setBackgroundResource(R.drawable.ww_room_invite_selectedlogo);
            }
        } else {
            // At five or more selected, the adapter is told to refuse further picks; below five,
            // choosing is allowed again.
            if (selectedFriends.size() >= 5) {
                inviteFriendAdapter.setCanChoose(false);
            } else {
                inviteFriendAdapter.setCanChoose(true);
            }
            // Slots below the selection size show portraits and drop the placeholder background;
            // the rest are reset. For example, 2 selected fills slots 0–1 and clears 2–4.
            for (int i = 0; i < 5; i++) {
                if (i < selectedFriends.size()) {
                    Image.loadPortrait(selectedFriends.get(i).uid, imageViews[i]);
                    imageViews[i].setBackgroundResource(0);
                } else {
                    imageViews[i].setImageDrawable(null);
                    imageViews[i].setBackgroundResource(R.drawable.ww_room_invite_selectedlogo);
                }
                
            }
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // Rows are redrawn so newly fetched names and portraits appear.
        inviteFriendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPreLoad() {}

    @Override
    public void onPostLoad(String file, Bitmap bitmap) {
        LogFacade.info(TAG, "[onPostLoad] path: %s", file);
        // The selection is read again at send time, so it reflects any toggles made while the
        // image was loading.
        if (YYImageUtils.isImage(file)) {
            MsgModel model = getModel(MsgModel.class);
            model.sendImageShareMessage(getSelectedFriendDistinct(), file);
        } else {
            LogFacade.error(TAG, "[onPostLoad] not image");
            shareImageFail();
        }
    }

    @Override
    public void onSendImageSuccess(ImMessage origMessage) {
        LogFacade.info(TAG, "[onSendImageSuccess]");
        shareImageSuc();
    }

    @Override
    public void onSendImageFail() {
        LogFacade.error(TAG, "[onSendImageFail]");
        shareImageFail();
    }

    @Override
    public void onSendImageTimeOut() {
        LogFacade.error(TAG, "[onSendImageTimeOut]");
        shareImageFail();
    }
    
    /**
     * Both outcomes cancel the loading box before closing the screen, so none stays on screen
     * after finish.
     */
    private void shareImageSuc() {
        if (mLoadingTipBox != null) {
            mLoadingTipBox.cancel();
        }
        MFToast.showOK(R.string.ww_share_success);
        // After a successful share, the werewolf user model is told to check the share.
        WerewolfModel.instance.userModel().checkWerewolfShare();
        finish();
    }
    
    private void shareImageFail()
    {
        if (mLoadingTipBox != null) {
            mLoadingTipBox.cancel();
        }
        MFToast.showError(R.string.ww_share_fail);
        finish();
    }
}
