/*
 * Invite dialog for a PK game that lists online friends and nearby players and offers share
 * buttons for several social platforms. onCreate registers the dialog as an observer and sends
 * requests for friends' online status, nearby users, a PK code and an IM PK entry, and the
 * callback methods store the replies or pass them to the adapter. A successful nearby reply leads
 * to a second status request of type 4, which fills the nearby list. Any other status update fills
 * the friend list and asks for week stats of the friends shown. Sharing works only once both the
 * PK code and the PK id have arrived, and dismiss removes the observer.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKGameInviteAdapter;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.share.ShareBaseDialog;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.mainpage.callback.ITakTurnsCallback;
import com.duowan.makefriends.werewolf.mainpage.model.TakeTurnsModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModelCallback;
import com.duowan.makefriends.werewolf.statiscs.ShareStatisticHelper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Implements one callback per kind of reply the dialog waits for, and fills the adapter step by
 * step as those replies come in.
 */
public class PKGameInviteDialog extends SafeDialog implements IPKCallback.GetPKGameWeekStatCallback,
                                        IPKCallback.PKGameIMPKCallback,
                                        IPKCallback.PKGetPKCodeCallback,
                                        ITakTurnsCallback.sendGetNearbyExploerUsersPKGameCallBack,
                                        OnlineModelCallback.sendOnlineGetGamingFriendReqCallback,
                                        NativeMapModelCallback.UserBaseInfoFetchedNotification {

    PKGameInviteAdapter adapter;

    @BindView(R.id.pkgame_invite_close)
    ImageView inviteClose;
    @BindView(R.id.pkgame_invite_container)
    RecyclerView inviteContainer;
    @BindView(R.id.pkgame_invite_wx_friend)
    ImageView inviteWxFriend;
    @BindView(R.id.pkgame_invite_wx_zone)
    ImageView inviteWxZone;
    @BindView(R.id.pkgame_invite_qq_friend)
    ImageView inviteQqFriend;
    @BindView(R.id.pkgame_invite_qq_zone)
    ImageView inviteQqZone;
    @BindView(R.id.pkgame_invite_weibo)
    ImageView inviteWeibo;
    @BindView(R.id.pkgame_invite_help)
    LinearLayout inviteHelp;

    RelationModel relationModel;
    /**
     * showDialog sets this before show(), so it is in place when onCreate builds the adapter and
     * sends the requests.
     */
    public String gameId;
    /**
     * pkCode and mPkId start as null and are set only by successful replies. shareClick refuses to
     * share until both are non-empty.
     */
    String pkCode;
    String mPkId;

    public PKGameInviteDialog(@NonNull Context context) {
        super(context, R.style.ww_style_werewolf_common_dialog);
        // The owner activity is set only for a VLActivity context. shareClick casts
        // getOwnerActivity to VLActivity, so with any other context it passes null there.
        if (context instanceof VLActivity) {
            setOwnerActivity((Activity) context);
        }
    }

    public static void showDialog(String gameId) {
        VLActivity activity = VLApplication.instance().getCurrentActivity();
        // Shows nothing when there is no current activity or that activity is not resumed.
        if (activity != null && activity.isMFActivityResumed()) {
            PKGameInviteDialog pkGameInviteDialog = new PKGameInviteDialog(activity);
            pkGameInviteDialog.gameId = gameId;
            pkGameInviteDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.ww_dialog_pkgame_invite);
        ButterKnife.bind(this);
        // Registered before any request below is sent, so their replies can reach this dialog.
        // dismiss removes the registration.
        NotificationCenter.INSTANCE.addObserver(this);
        adapter = new PKGameInviteAdapter(gameId);
        inviteContainer.setAdapter(adapter);
        inviteContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        relationModel = VLApplication.instance().getModel(RelationModel.class);
        // Online status of every friend uid. onlineStatusUpdate treats any reply whose type is not
        // 4 as a friend update.
        OnlineModel.instance.sendOnlineGetUserStatusReq(relationModel.getFriensUidList());
        // The nearby result is also stored by TakeTurnsModel, and onlineStatusUpdate reads it back
        // from there in its type 4 branch.
        TakeTurnsModel.getInstance().sendGetNearbyExploerUsersPKGameReq(true, 100, 0);
        PKModel.instance.sendPKGetPKCodeReq(NativeMapModel.myUid(), gameId);
        // Only a reply with no positive targetUid is kept, as mPkId.
        PKModel.instance.sendPKGameIMPKReq(0, gameId, 3);

        // Tab id 13 here matches the first argument that shareClick passes to sharePKGame.
        ShareStatisticHelper.start()
                .addFunctionId(1)
                .addTabId(13)
                .addGameId(gameId)
                .end();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Removes the observer after closing. The close button and every share button end up here.
        super.dismiss();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @OnClick({R.id.pkgame_invite_close,
            R.id.pkgame_invite_wx_friend,
            R.id.pkgame_invite_wx_zone,
            R.id.pkgame_invite_qq_friend,
            R.id.pkgame_invite_qq_zone,
            R.id.pkgame_invite_weibo,
            R.id.pkgame_invite_help})
    public void onViewClicked(View view) {
        // Share buttons call shareClick and then dismiss at once, so the background share task may
        // run after the dialog has closed.
        switch (view.getId()) {
            case R.id.pkgame_invite_close:
                dismiss();
                break;
            case R.id.pkgame_invite_wx_friend:
                shareClick(R.id.pkgame_invite_wx_friend);
                dismiss();
                break;
            case R.id.pkgame_invite_wx_zone:
                shareClick(R.id.pkgame_invite_wx_zone);
                dismiss();
                break;
            case R.id.pkgame_invite_qq_friend:
                shareClick(R.id.pkgame_invite_qq_friend);
                dismiss();
                break;
            case R.id.pkgame_invite_qq_zone:
                shareClick(R.id.pkgame_invite_qq_zone);
                dismiss();
                break;
            case R.id.pkgame_invite_weibo:
                shareClick(R.id.pkgame_invite_weibo);
                dismiss();
                break;
            case R.id.pkgame_invite_help:
                int[] l = new int[2];
                // getLocationOnScreen fills x and then y, so l[1] is the top edge of the help
                // button on screen.
                inviteHelp.getLocationOnScreen(l);
                int y = l[1];
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                int height = wm.getDefaultDisplay().getHeight();
                // distance from the help button to the bottom of the screen
                int screenY = height - y;
                Logger.info(this, "screenY %d  y %d", height, y);
                // With a display height of 1920 and the button top at 1500, the help dialog
                // receives 420.
                PKGameInviteHelpDialog pkGameInviteHelpDialog = new PKGameInviteHelpDialog(getContext(), screenY);
                pkGameInviteHelpDialog.show();
                break;
        }
    }

    @Override
    public void onlineStatusUpdate(List<Types.SUserOnlineStatus> list, int type) {
        if (type == 4) {
            // Keeps each reported uid that is online, not in a game and not a friend, then matches
            // it against the stored nearby result.
            Types.SNearbyExploerUsersRes res = TakeTurnsModel.getInstance().getSNearbyExploerUsersPKGameRes();
            List<Types.SNearbyPersonInfo> nearbyInfos = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).inGame && list.get(i).online && !relationModel.isFriend(list.get(i).uid)) {
                    // Nested scan: every nearby entry with the same uid is added, so a uid listed
                    // twice in the result is added twice.
                    for (int j = 0; j < res.infos.size(); j++) {
                        if (list.get(i).uid == res.infos.get(j).uid) {
                            nearbyInfos.add(res.infos.get(j));
                        }
                    }
                }
            }
            Logger.info(this, "nearby onlineStatusUpdate infos.size: " + (nearbyInfos == null ? "null" : nearbyInfos.size()));
            // No matches leave the adapter's nearby list unchanged. More than 20 matches are cut
            // to the first 20, in status-list order.
            if (nearbyInfos.size() > 0) {
                if(nearbyInfos.size()>20) {
                    nearbyInfos = nearbyInfos.subList(0,20);
                }
                adapter.setNearbyInfos(nearbyInfos);
            }
        } else {
            // The friend branch ignores the list argument and rereads the online friends from
            // RelationModel.
            List<Friend> friendList = relationModel.getOnlineFriendsList();
            // Sorting comes before the cut to 20, so the status ranking decides which friends are
            // kept.
            Collections.sort(friendList,new FriendComparator());
            if (friendList.size()>20) {
                friendList = friendList.subList(0,20);
            }
            Logger.info(this, "friend onlineStatusUpdate: friendList.size " + (friendList == null ? "null" : friendList.size()));
            adapter.setFriendList(friendList);
            List<Long> uids = new ArrayList<Long>();
            for (int i = 0; i < friendList.size(); i++) {
                uids.add(friendList.get(i).uid);
            }
            // Week stats are requested only for the friends shown. A non-null reply reaches the
            // adapter through onGetPKGameWeekStat.
            PKModel.instance.sendPKGameWeekStatReq(gameId, uids);
        }
    }

    // status 1 first, then status 2 or 4, then the rest
    private static class FriendComparator implements Comparator<Friend> {

        /**
         * Ranks friends by invitedUserStatus into three tiers: 1 first, then 2 or 4, then every
         * other value. Within a tier it returns 0, and Collections.sort is stable, so friends in
         * the same tier keep their earlier order. For example, statuses 3, 4, 1 sort to 1, 4, 3.
         */
        @Override
        public int compare(Friend o1, Friend o2) {
            if (o1.invitedUserStatus == 1){
                return o2.invitedUserStatus == 1 ? 0 : -1;
            }else if(o2.invitedUserStatus == 1){
                return 1;
            }else if(o1.invitedUserStatus == 2 || o1.invitedUserStatus == 4){
                return o2.invitedUserStatus == 2 || o2.invitedUserStatus == 4 ? 0 : -1;
            }else if(o2.invitedUserStatus == 2 || o2.invitedUserStatus == 4){
                return 1;
            }else{
                return 0;
            }

        }
    }

    @Override
    public void onGetPKGameWeekStat(Types.SPKGameWeekStatResult result) {
        // A null result is ignored, so the adapter keeps any earlier stats.
        if(result != null){
            adapter.setWeekStatResult(result);
        }
    }

    @Override
    public void onSendGetNearbyExploerUsersPKGame(Types.TRoomResultType res, Types.SNearbyExploerUsersRes nearbyExploerUsersRes) {
        // On success, collects every nearby uid and asks for their online status with type 4,
        // which onlineStatusUpdate routes to the nearby branch. On failure, nothing more is sent.
        if (res == Types.TRoomResultType.kRoomResultTypeOk && nearbyExploerUsersRes != null) {
            List<Long> uids = new ArrayList<Long>();
            for (int i = 0; i < nearbyExploerUsersRes.infos.size(); i++) {
                uids.add(nearbyExploerUsersRes.infos.get(i).uid);
            }
            OnlineModel.instance.sendOnlineGetUserStatusReq(uids, 4);
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // Any fetched base info redraws the whole list, whoever it belongs to.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPKCode(Types.TRoomResultType res, String pkCode) {
        // A failed reply leaves pkCode unchanged, so sharing stays blocked until some reply
        // succeeds.
        if(res == Types.TRoomResultType.kRoomResultTypeOk){
            this.pkCode = pkCode;
        }
    }

    @Override
    public void onGetSendPKGameIMPK(Types.TRoomResultType res, Types.PKGameIMPKInfo pkGameIMPKInfo) {
        // Entries aimed at a specific user, with a positive targetUid, are ignored.
        if(res == Types.TRoomResultType.kRoomResultTypeOk && pkGameIMPKInfo != null && pkGameIMPKInfo.targetUid <= 0){
            mPkId = pkGameIMPKInfo.pkId;
        }
    }

    public void shareClick(final int type) {
        // With both values present, the share listener is built in a TaskScheduler background task
        // and the method for the tapped platform is called. Otherwise a retry toast is shown and
        // nothing is shared.
        if(!StringUtils.isNullOrEmpty(pkCode) && !StringUtils.isNullOrEmpty(mPkId)){
            TaskScheduler.execute(new TaskScheduler.Task<Object>() {
                @Override
                public Object doInBackground() {
                    ShareBaseDialog.OnShareTypeSelectListener onShareTypeSelectListener = PKModel.instance.sharePKGame(13, (VLActivity) getOwnerActivity(), pkCode, gameId, NativeMapModel.myUid(), mPkId);
                    // A null listener from sharePKGame skips the platform call, and an unlisted id
                    // calls nothing.
                    if (onShareTypeSelectListener != null) {
                        switch (type) {
                            case R.id.pkgame_invite_wx_friend:
                                onShareTypeSelectListener.onWXFriends();//微信好友
                                break;
                            case R.id.pkgame_invite_wx_zone:
                                onShareTypeSelectListener.onWXZone();//微信朋友圈
                                break;
                            case R.id.pkgame_invite_qq_friend:
                                onShareTypeSelectListener.onQQFriends();//qq好友
                                break;
                            case R.id.pkgame_invite_qq_zone:
                                onShareTypeSelectListener.onQQZone();//qq空间
                                break;
                            case R.id.pkgame_invite_weibo:
                                onShareTypeSelectListener.onSinaWB();//新浪微博
                                break;
                        }
                    }
                    return null;
                }
            });
        }else{
            ToastUtil.show("小狼开小差了，请稍后重试");
        }
    }
}
