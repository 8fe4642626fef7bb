/*
 * Shows a pop-up invite to a werewolf game room, built from an invite message. The constructor
 * fills the inflated views with the sender's name, portrait and game tip, plus the distance from
 * the current location for region 501. The toast also registers with NotificationCenter so that a
 * later user-info fetch for the same uid can refresh the name and portrait, and it unregisters on
 * dismiss or cancel. Tapping join reports a click. If the player is not playing or is only
 * watching, and is not already in that room, it broadcasts a quit, clears the rookie fail count
 * and requests the room through a scheduled block. canShow decides whether the toast appears and
 * counts region 501 invites against a limit.
 */
package com.duowan.makefriends.common.supertoast;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.push.PushReceiver;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfRookieManager;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomActivity;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class werewolfCreateRoomInviteToast extends WerewolfBaseSuperToast implements NativeMapModelCallback.UserBaseInfoFetchedNotification {

    public static final String TAG = "werewolfCreateRoomInviteToast";

    ImageView portrait;
    TextView join;
    TextView message;
    TextView tip;
    TextView distance;
    ChatMessages.WereWolfInviteMessage wereWolfInviteMessage;

    public werewolfCreateRoomInviteToast(@NonNull Context context, ChatMessages.WereWolfInviteMessage wereWolfInviteMessage) {
        super(context);
        this.wereWolfInviteMessage = wereWolfInviteMessage;
        // message and portrait are used right after super(context), so onCreateView must have
        // bound them by then. The sender's info comes from PersonModel and may be null. In that
        // case the name and portrait stay unset until the fetched-info callback supplies them.
        Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(wereWolfInviteMessage.getUid());
        if(personBaseInfo != null){
            message.setText(personBaseInfo.nickname + "邀请你进入");
            Image.loadPortrait(personBaseInfo.portrait,portrait);
        }
        tip.setText(wereWolfInviteMessage.gameTip);

        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (werewolfCreateRoomInviteToast.this.wereWolfInviteMessage != null) {
                    // The click is reported before any join check, so a tap counts even when
                    // joining is then refused.
                    WereWolfStatistics.reportMessageCenterEvent("click_ok",
                            werewolfCreateRoomInviteToast.this.wereWolfInviteMessage.fromType,
                            werewolfCreateRoomInviteToast.this.wereWolfInviteMessage.getUid(), 1);
                } else {
                    LogFacade.error(TAG, "[werewolfCreateRoomInviteToast] report with null message");
                }

                if (canJoin()) {
                    // If the invite names the room the player already holds, the toast is only
                    // dismissed: nothing is quit or requested.
                    if (WerewolfModel.instance.getPrivateRoomId() != werewolfCreateRoomInviteToast.this.wereWolfInviteMessage.gameRoomId) {
                        //当前所在房间与邀请消息中的房间相同时，不需要退出重进
                        NotificationCenter.INSTANCE.getObserver(IWWCallback.IQuitGame.class).onQuitGame();
                        WerewolfRookieManager.instance().clearFailTimes();
                        // The room request runs in a scheduled block rather than inline, so it
                        // follows the quit broadcast above. Both branches request the same room
                        // without a password flag and differ only in the join-way value kept for
                        // statistics.
                        VLScheduler.instance.schedule(200, 0, new VLBlock() {
                            @Override
                            protected void process(boolean canceled) {
                                if (werewolfCreateRoomInviteToast.this.wereWolfInviteMessage.gameRegion == 501) {
                                    WereWolfStatistics.sJoinWay = 8;
                                    WerewolfModel.instance.sendGetGameRoomById(werewolfCreateRoomInviteToast.this.wereWolfInviteMessage.gameRoomId, false);
                                } else {
                                    WereWolfStatistics.sJoinWay = 3;
                                    WerewolfModel.instance.sendGetGameRoomById(werewolfCreateRoomInviteToast.this.wereWolfInviteMessage.gameRoomId, false);
                                }
                            }
                        });
                    }
                }
                // Dismiss runs whether or not joining was allowed, which also triggers the
                // observer removal in onDismiss.
                dismiss();
            }
        });

        // Only region 501 invites make the distance view visible; for any other region it keeps
        // whatever visibility the layout gives it.
        if (wereWolfInviteMessage.gameRegion == 501) {
            distance.setVisibility(View.VISIBLE);
            double longitude = LocationLogic.getInstance().getLongitude();
            double latitude = LocationLogic.getInstance().getLatitude();
            LogFacade.info(TAG, "[werewolfCreateRoomInviteToast] mLng: %f, mLat: %f, lng: %f, lat: %f",
                    longitude, latitude, wereWolfInviteMessage.longitude, wereWolfInviteMessage.latitude);
            // The device's coordinates from LocationLogic are measured against the coordinates
            // carried in the invite, and NearbyRoomModel formats the result as a kilometre string.
            String distanceText = NearbyRoomModel.getDistKMStr(LocationLogic.getDistanceFromLongLat(longitude, latitude,
                    wereWolfInviteMessage.longitude, wereWolfInviteMessage.latitude));
            distance.setText(distanceText);
        }

        // This registration is undone in onDismiss and onCancel; onRemove leaves it in place.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected View onCreateView(Context context, LayoutInflater inflater) {
        View layout = inflater.inflate(R.layout.ww_werewolf_create_room_invite_toast, null);
        portrait = (ImageView) layout.findViewById(R.id.portrait);
        message = (TextView) layout.findViewById(R.id.message);
        tip = (TextView) layout.findViewById(R.id.tip);
        join = (TextView) layout.findViewById(R.id.join);
        distance = (TextView) layout.findViewById(R.id.distance);
        return layout;
    }

    @Override
    protected void onDismiss() {
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    protected void onCancel() {
        //如果是非附近开黑邀请，就应该像收到通知一样的效果
        if (wereWolfInviteMessage.gameRegion != 501 && !WerewolfBaseSuperToast.isPKGaming()) {
            // For an invite outside region 501, cancelling while no PK game runs replays the
            // invite as a push message instead of dropping it.
            PushReceiver.handleFakePushMessage(wereWolfInviteMessage);
        }
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    protected void onRemove() {

    }

    @Override
    public boolean canJoin(){
        // This reduces to "not playing, or playing as a watcher": a seated player in a running
        // game cannot join, while a spectator can.
        boolean canjoin = !WerewolfModel.instance.isGamePlaying() ||
                (WerewolfModel.instance.isGamePlaying() && WerewolfModel.getCurrentModel().imWatcher());
        return canjoin;
    }

    @Override
    protected boolean canShow() {
        boolean canShow = super.canShow();

        // The non-short-circuit & calls canInvited even when the base check already failed. The
        // invite counter rises only when the toast will show. For example, base true and
        // canInvited true gives canShow true and one more counted invite, while base false leaves
        // the counter unchanged.
        if (wereWolfInviteMessage.gameRegion == 501) {
            //附近房间的邀请弹框受弹出次数限制
            canShow = canShow & NearbyRoomModel.instance.canInvited();
            LogFacade.debug(TAG, "canInvited: %b", NearbyRoomModel.instance.canInvited());
            if (canShow) {
                NearbyRoomModel.instance.increaseInvitedTimes();
            }
        }

        LogFacade.debug(TAG, "canshow isBackground: %b, isGamePlaying: %b, hasActivityInStack: %b",
                VLApplication.instance().isBackground(), WerewolfModel.instance.isGamePlaying(),
                MakeFriendsApplication.instance().hasActivityInStack(NearbyRoomActivity.class));
        // The "show" event is reported inside canShow itself, so each call that returns true
        // records one display.
        if (canShow) {
            if (wereWolfInviteMessage != null) {
                WereWolfStatistics.reportMessageCenterEvent("show",
                        wereWolfInviteMessage.fromType,
                        wereWolfInviteMessage.getUid(), 1);
            } else {
                LogFacade.error(TAG, "[canShow] null invite message");
            }
        }
        return canShow;
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        // The uid check ignores notifications about other users. A match overwrites the
        // constructor's text with the fetched fakeName and portrait.
        if (info != null && info.uid == wereWolfInviteMessage.getUid()) {
            message.setText(info.fakeName + "邀请你进入");
            Image.loadPortrait(info.portrait, portrait);
        }
    }
}
