/*
 * Looks up one user's online status, then either joins that user's game room or reports that they
 * left, optionally opening a chat. start shows a loading box and sends the status request.
 * onlineStatusUpdate arrives as a NotificationCenter observer, hides the box, acts only on a
 * single-entry reply for the pending uid, and then clears that uid. createInstance registers the
 * observer and onDestroy removes it.
 */
package com.duowan.makefriends.werewolf.mainpage.presenter;

import android.content.Context;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.werewolf.WerewolfBaseModel;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModelCallback;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.List;

import nativemap.java.Types;

public class FollowRoomPresenter implements OnlineModelCallback.sendOnlineGetGamingFriendReqCallback {

    private Context mContext;
    private long mUid;

    private LoadingTipBox mLoadingTipBox;

    /**
     * When false, a user who is not in a game only gets the toast, and no chat is opened.
     */
    private boolean mNeedToIm = true; //该状态可以控制是否指定要发私聊消息

    public static FollowRoomPresenter createInstance(Context context, long uid) {
        FollowRoomPresenter presenter = new FollowRoomPresenter();
        presenter.mContext = context;
        presenter.mUid = uid;
        NotificationCenter.INSTANCE.addObserver(presenter);
        return presenter;
    }

    /**
     * Reuses an existing presenter by hiding its dialog and replacing its context and uid. It
     * stays registered, so no second observer is added.
     */
    public static FollowRoomPresenter reCreateInstance(FollowRoomPresenter recyclerAdapter,Context context, long uid){
        if(recyclerAdapter != null){
            recyclerAdapter.stop();
            recyclerAdapter.mContext = context;
            recyclerAdapter.mUid = uid;
        } else {
            recyclerAdapter = createInstance(context, uid);
        }
        return recyclerAdapter;
    }

    public void onDestroy(){
        NotificationCenter.INSTANCE.removeObserver(this);
        stop();
    }



    public void showLoading(){
        if(mLoadingTipBox == null) {
            mLoadingTipBox = new LoadingTipBox(mContext);
        }

        mLoadingTipBox.setText(R.string.ww_mainpage_requesting);
        mLoadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                MakeFriendsApplication.showToast(R.string.ww_mainpage_request_timeout);
            }
        });
        // The value 1000*3 = 3000 is the timeout given to the box; if the box is not hidden by
        // then, the listener above shows the timeout toast.
        mLoadingTipBox.showDialog(1000*3);
    }

    public void hideLoading(){
        if(mLoadingTipBox != null){
            mLoadingTipBox.hideDialog();
        }
    }


    public void start(boolean needToIm){
        mNeedToIm = needToIm;
        showLoading();
        OnlineModel.instance.sendOnlineGetUserStatusReq(mUid);
    }

    public void start(){
        start(true);
    }

    public void stop(){
        if(mLoadingTipBox != null){
            mLoadingTipBox.hideDialog();
        }
    }


    @Override
    public void onlineStatusUpdate(List<Types.SUserOnlineStatus> list, int i) {
        // The box is hidden for every broadcast, including replies to other presenters' requests.
        hideLoading();
        // For example, a reply listing three users, or one user other than mUid, is ignored here.
        if(mUid == 0 || list.size() != 1 || list.get(0).uid != mUid){
            return;
        }
        if(list.get(0).inGame) {
            WerewolfBaseModel.setFollowGameInfo(mUid, false, 1);
            // The user's ssid is passed as both arguments.
            WerewolfModel.instance.sendGetGameRoomBySid(list.get(0).ssid, list.get(0).ssid);
        } else {
            if(mNeedToIm) {
                MFToast.showError(mContext.getString(R.string.ww_werewolf_ta_leaving_room));
                MsgUtil.visitMsgChat(mContext, mUid);
            } else {
                MFToast.showError(mContext.getString(R.string.ww_werewolf_ta_leaving_room));
            }
        }
        // Clearing mUid makes later broadcasts stop at the guard until reCreateInstance sets a new
        // uid.
        mUid = 0;
    }
}
