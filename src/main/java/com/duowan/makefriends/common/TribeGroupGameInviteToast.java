/*
 * Shows an in-app toast, built from an incoming IM message, that invites the user to a group
 * werewolf game or a tribe race. The constructor reads the message type to set the tip, the button
 * text, the group id and the statistics tag. It then fills in the sender's name and portrait and
 * registers for user-info notifications, so a later profile fetch can refresh them; dismissing or
 * cancelling unregisters. Tapping join reports a click. For a game invite to a different room, it
 * also quits the current game and requests the new room after a short delay. Cancelling with group
 * pushes enabled passes the message to the push path.
 */
package com.duowan.makefriends.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.supertoast.WerewolfBaseSuperToast;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.TribeInviteMessage;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.push.PushReceiver;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfRookieManager;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.statiscs.WerewolfStatisticType;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class TribeGroupGameInviteToast extends WerewolfBaseSuperToast implements NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private ImMessage mMessage;
    private long mGroupId;
    private long senderUid;
    /**
     * Statistics source tag sent with the show and click reports. It stays null for message types
     * other than the two handled.
     */
    private String msgType;

    @BindView(R.id.message)
    TextView mMsgView;
    @BindView(R.id.tip)
    TextView mTipView;
    @BindView(R.id.portrait)
    ImageView mPortraitView;
    @BindView(R.id.join)
    TextView mJoinView;

    public TribeGroupGameInviteToast(@NonNull Context context, ImMessage message) {
        super(context);


        // The view fields are set in onCreateView, so they must already be bound when this block
        // runs.
        if (message != null) {
            String tip = "";
            String text = "马上进入";
            senderUid = message.getUid();
            if (message instanceof ChatMessages.WereWolfInviteMessage) {
                tip = "加入" + ((ChatMessages.WereWolfInviteMessage) message).gameTip;
                mGroupId = ((ChatMessages.WereWolfInviteMessage) message).groupId;
                msgType = WerewolfStatisticType.getFromTypeString(((ChatMessages.WereWolfInviteMessage) message).fromType);
            } else if (message instanceof TribeInviteMessage) {
                // A tribe message that is not a race invite keeps the empty tip, the default
                // button text, a zero group id and a null msgType.
                if (((TribeInviteMessage) message).inviteToRace()) {
                    msgType = "clans_match_share";
                    mGroupId = ((TribeInviteMessage) message).groupId;
                    tip = "参加部落赛，共夺荣耀";
                    text = "马上参战";
                }
            }
            // If no profile is available yet, setPersonInfo shows an empty nickname until
            // onUserBaseInfoFetchedNotification delivers one.
            Types.SPersonBaseInfo info = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(senderUid);
            setPersonInfo(info);
            mTipView.setText(tip);
            mMessage = message;
            mJoinView.setText(text);
        }
        // Registered even when message is null; both onDismiss and onCancel remove the observer.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected View onCreateView(Context context, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.ww_toast_tribe_group_game_invite, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onDismiss() {
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    protected void onCancel() {
        // The invite is forwarded as a push only when the base class allows it and the user's own
        // group has pushes enabled. Game invites are flagged as coming from the tribe before
        // forwarding.
        if(canShowPush()) {
            if(mMessage instanceof ChatMessages.WereWolfInviteMessage) {
                ((ChatMessages.WereWolfInviteMessage)mMessage).isFromTribe = true;
            }
            PushReceiver.handleFakePushMessage(mMessage);
        }
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    protected void onRemove() {
    }

    @OnClick(R.id.join)
    void onEnterClick() {

        WereWolfStatistics.reportGroupMessageCenterEvent("click_ok", msgType, senderUid, 5, mGroupId);
        if (mMessage instanceof ChatMessages.WereWolfInviteMessage) {
            if (canJoin()) {
                // If the invite names the private room already held, no quit and no rejoin happen.
                if (WerewolfModel.instance.getPrivateRoomId() != ((ChatMessages.WereWolfInviteMessage) mMessage).gameRoomId) {
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.IQuitGame.class).onQuitGame();
                    WerewolfRookieManager.instance().clearFailTimes();
                    // The room request runs 200 ms after the quit notification. Join way 8 is
                    // recorded for region 501 and 3 for any other region.
                    VLScheduler.instance.schedule(200,0, new VLBlock() {
                        @Override
                        protected void process(boolean canceled) {
                            if (((ChatMessages.WereWolfInviteMessage) mMessage).gameRegion == 501) {
                                WereWolfStatistics.sJoinWay = 8;
                            } else {
                                WereWolfStatistics.sJoinWay = 3;
                            }
                            WerewolfModel.instance.sendGetGameRoomById(((ChatMessages.WereWolfInviteMessage) mMessage).gameRoomId, false);
                        }
                    });
                }
            }
        } else if (mMessage instanceof TribeInviteMessage) {
            if (((TribeInviteMessage) mMessage).inviteToRace()) {
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IQuitGame.class).onQuitGame();
            }
        }


        // Dismisses on every click, whether or not a join was started.
        dismiss();
    }

    private void setPersonInfo(Types.SPersonBaseInfo info) {
        String nickname = "";
        if (info != null && info.uid == senderUid) {
            nickname = info.nickname;
            Image.loadPortrait(info.portrait, mPortraitView);
        }

        // Names longer than five characters are cut to five plus an ellipsis, e.g. "abcdefg"
        // becomes "abcde...".
        if (nickname.length() > 5) {
            nickname = nickname.substring(0, 5) + "...";
        }

        // The title string is parsed as HTML, so the nickname ends up inside markup.
        mMsgView.setText(Html.fromHtml(CommonUtils.getString(R.string.ww_tribe_game_invite_title, nickname)));
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        // Notifications about other users are ignored.
        if (info != null && info.uid == senderUid) {
            setPersonInfo(info);
        }
    }

    @Override
    public boolean canShowPush() {
        boolean allowShow = WerewolfModel.instance.groupImModel().getGroupPushEnable(TribeGroupModel.instance.getMyGroupId());
        return super.canShowPush() && allowShow;
    }

    @Override
    protected boolean canShow() {
        // The show event is reported each time the base class approves showing.
        boolean canShow = super.canShow();
        if (canShow) {
            WereWolfStatistics.reportGroupMessageCenterEvent("show", msgType, senderUid, 5, mGroupId);
        }
        return canShow;
    }

}
