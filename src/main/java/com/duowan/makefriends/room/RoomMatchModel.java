/*
 * Keeps the result of a room match until the join notification for it arrives, then acts on it
 * once. matchResult stores the matched room info and a context. onCreate registers this model with
 * NotificationCenter so it receives join success and failure notifications. On success, if the
 * room owner is not the current user, it asks to take a seat and opens the mic when the reply is
 * OK. It may also show a room notification when the activity is in the background. Either outcome
 * clears the stored state, so a join that arrives without a preceding matchResult does nothing.
 */
package com.duowan.makefriends.room;

import android.content.Context;
import android.util.Log;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.vl.VLModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomModelCallback;

public class RoomMatchModel extends VLModel
                       implements NativeMapModelCallback.SmallRoomJoinFailedNotification,
                                  NativeMapModelCallback.SmallRoomJoinSuccessNotification
{

    private String TAG = "makefriends.RoomMatchModel";
    private Types.SMatchedRoomInfo mMatchRoomInfo;
    private Context mNotificationContext;

    @Override
    protected void onCreate() {
        super.onCreate();
        // Without this registration neither join callback below would be delivered.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onSmallRoomJoinSuccessNotification() {
        // Joins that did not come from a stored match are ignored.
        if(mMatchRoomInfo == null)
            return;

        Log.i(TAG, "onSmallRoomJoinSuccessNotification " + mMatchRoomInfo.ownerUid);

        PersonModel personModel = getModel(PersonModel.class);
        // No seat request is sent when the current user owns the matched room.
        if(!personModel.isMySelf(mMatchRoomInfo.ownerUid)) {
            Log.i(TAG, "自动上座" + mMatchRoomInfo.ownerUid);
            SmallRoomModel.sendChangeSeatRequest(Types.TRoomChangeSeatType.ERoomChangeSeatTypeTakeSeat, 100, new SmallRoomModelCallback.SendChangeSeatRequestCallback() {
                @Override
                public void sendChangeSeatRequest(Types.TRoomResultType changeSeatResult, Types.TRoomChangeSeatType type, long uid, List<Types.SRoomSeatInfo> seats) {
                    // The callback unregisters itself when its reply arrives, before it handles
                    // the result.
                    NativeMapModel.removeCallback(this);
                    Log.i(TAG, "自动上座callback" + (changeSeatResult == Types.TRoomResultType.kRoomResultTypeOk ? "success " : "failed "));
                    if (changeSeatResult == Types.TRoomResultType.kRoomResultTypeOk) {
                       RoomModel.openMic(true, true);
                    }
                }
            });
        }

        // The notification is shown only when the context is a MakeFriendsActivity that is not in
        // the foreground and the RoomModel reports being in a room.
        if(mNotificationContext != null) {
            if(mNotificationContext instanceof MakeFriendsActivity) {
                MakeFriendsActivity activity = (MakeFriendsActivity) mNotificationContext;
                if(!activity.isAtForeground()) {
                    RoomModel roomModel  = activity.getModel(RoomModel.class);
                    if(roomModel != null && roomModel.isInRoom()) {
                        activity.showRoomNotification();
                    }
                }
            }
        }

        // The state is cleared after handling, so a second success notification finds null and
        // returns early.
        mMatchRoomInfo = null;
        mNotificationContext = null;
    }


    @Override
    public void onSmallRoomJoinFailedNotification(Types.SJoinRoomFailReason infoErroCode) {

        // A failed join just discards the pending match.
        mMatchRoomInfo = null;
        mNotificationContext = null;
    }

    /**
     * Nothing happens until a join notification arrives. A second call before then replaces the
     * earlier info and context.
     */
    public void matchResult(Types.SMatchedRoomInfo info, Context context) {
        mMatchRoomInfo = info;
        mNotificationContext = context;
    }
}
