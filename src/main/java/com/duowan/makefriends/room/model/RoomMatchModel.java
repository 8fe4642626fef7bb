/*
 * Auto-seats the user after joining a matched room. matchResult stores the matched room and a
 * context; the next join success or failure notification consumes and clears them. So matchResult
 * must be called before the join completes, and a join with no pending match does nothing here. On
 * success, when the room is not the user's own, a take-seat request is sent and the mic opens if
 * it succeeds; a room notification is shown when the app is in the background.
 */
package com.duowan.makefriends.room.model;

import android.content.Context;
import android.util.Log;

import com.duowan.makefriends.ForegroundService;
import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.vl.VLModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomModelCallback;

public class RoomMatchModel extends VLModel
        implements  NativeMapModelCallback.SmallRoomJoinFailedNotification,
                    NativeMapModelCallback.SmallRoomJoinSuccessNotification {

    private String TAG = "makefriends.RoomMatchModel";
    private Types.SMatchedRoomInfo mMatchRoomInfo;
    private Context          mNotificationContext;

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registers for the join notifications this class implements; without it neither handler
        // runs.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onSmallRoomJoinSuccessNotification() {
        if (mMatchRoomInfo != null) {
            Log.i(TAG, "onSmallRoomJoinSuccessNotification "+ mMatchRoomInfo.ownerUid);
            PersonModel personModel = getModel(PersonModel.class);
            if (!personModel.isMySelf(mMatchRoomInfo.ownerUid)) {//自己所创建的房间，不需要进行自动上座
                Log.i(TAG, "自动上座"+mMatchRoomInfo.ownerUid);
                SmallRoomModel.sendChangeSeatRequest(Types.TRoomChangeSeatType.ERoomChangeSeatTypeTakeSeat, 100L, new SmallRoomModelCallback.SendChangeSeatRequestCallback() {
                    @Override
                    public void sendChangeSeatRequest(Types.TRoomResultType result, Types.TRoomChangeSeatType type, long seatIndex, List<Types.SRoomSeatInfo> participant) {
                        // Unregisters the one-shot callback before handling the result.
                        NativeMapModel.removeCallback(this);
                        Log.i(TAG, "自动上座callback"+
                                (result == Types.TRoomResultType.kRoomResultTypeOk ? "success " : "failed "));
                        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                            RoomModel.openMic(true, true);
                        }
                    }
                });
            }
            // The notification is shown only when the stored context is a MakeFriendsActivity, the
            // app is in the background and the user is still in a room.
            if (mNotificationContext != null
                && mNotificationContext instanceof MakeFriendsActivity
                && MakeFriendsApplication.isAppBackground()) { //如果程序退后台通知执行完显示任务栏
                if (RoomModel.instance().isInRoom()) {
                    ForegroundService.showRoomNotification();
                }
            }
            // Cleared so a later join not started by a match does not repeat this.
            mMatchRoomInfo       = null;
            mNotificationContext = null;
        }
    }

    @Override
    public void onSmallRoomJoinFailedNotification(Types.SJoinRoomFailReason reason) {
        mMatchRoomInfo       = null;
        mNotificationContext = null;
    }

    public void matchResult(Types.SMatchedRoomInfo matchedRoomInfo, Context context) {
        mMatchRoomInfo       = matchedRoomInfo;
        mNotificationContext = context;
    }
}
