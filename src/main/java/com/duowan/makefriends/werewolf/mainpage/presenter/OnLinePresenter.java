/*
 * Caches online status for the uids a listener cares about. The request methods put uids into
 * mMapStatus as keys with null values and send OnlineModel requests. Replies arrive through
 * NotificationCenter, setOnLineStatus fills in only keys already present, and the listener is told
 * to refresh. The listener always receives uid 0, so it rereads statuses through getOnLineStatus.
 */
package com.duowan.makefriends.werewolf.mainpage.presenter;

import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModelCallback;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nativemap.java.Types;

public class OnLinePresenter implements OnlineModelCallback.sendOnlineGetGamingFriendReqCallback, OnlineModelCallback.sendPKOnlineCallback {

    /**
     * A key with a null value means requested but not yet answered; an absent key means untracked,
     * and replies for it are dropped. getOnLineStatus returns null in both cases.
     */
    private Map<Long, Types.SUserOnlineStatus> mMapStatus = new HashMap<>();
    private OnLinePresenterListenter mListener;

    private OnLinePresenter() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public interface OnLinePresenterListenter{
        void onUpdateOnLineStatus(long uid);
    }

    public static OnLinePresenter createInstance(OnLinePresenterListenter l){
        OnLinePresenter presenter = new OnLinePresenter();
        presenter.mListener = l;
        return presenter;
    }

    public void onDestroy(){
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    public Types.SUserOnlineStatus getOnLineStatus(long uid){
        return mMapStatus.get(uid);
    }

    /**
     * Adds the uid to the tracked set without clearing it, then sends a one-element list.
     */
    public void requestOnLineStatus(long uid){
        if(!mMapStatus.containsKey(uid)){
            mMapStatus.put(uid, null);
        }
        List<Long> uidList = new ArrayList<>();
        uidList.add(uid);
        OnlineModel.instance.sendOnlineGetUserStatusReq(uidList);
    }

    public void requestMoreOnLineStatus(List<Long> uidList){
        if(uidList != null){
            for(Long uid : uidList) {
                if (!mMapStatus.containsKey(uid)) {
                    mMapStatus.put(uid, null);
                }
            }
            OnlineModel.instance.sendOnlineGetUserStatusReq(uidList);
        }
    }

    /**
     * Replaces the tracked set; a null list leaves the set empty and sends nothing.
     */
    public void requestOnLineStatus(List<Long> uidList){
        mMapStatus.clear();
        if(uidList != null){
            for(Long uid : uidList){
                mMapStatus.put(uid, null);
            }
            OnlineModel.instance.sendOnlineGetUserStatusReq(uidList);
        }
    }

    /**
     * Clears the tracked set. When pkOnlineIntervalBy60s is true, a PK request is sent and its
     * reply comes through pkOnlineStatusUpdate; otherwise the listener is told to refresh at once.
     */
    public void requestOnLineStatusByTimeInterval(List<Long> uidList){
        mMapStatus.clear();
        if(uidList != null){
            boolean intervalBy60s = OnlineModel.instance.pkOnlineIntervalBy60s();
            if(intervalBy60s) {
                OnlineModel.instance.sendPKOnlineStatusReq(uidList);
            } else {
                if(mListener != null){
                    mListener.onUpdateOnLineStatus(0);
                }
            }
        }
    }

    /**
     * Example: with tracked keys {1, 2} and a reply for uids 2 and 3, uid 2 is stored, uid 3 is
     * ignored, and the method returns true.
     */
    private boolean setOnLineStatus(List<Types.SUserOnlineStatus> onLineStatusList) {
        boolean result = false;
        if(onLineStatusList != null) {
            for (Types.SUserOnlineStatus p : onLineStatusList) {
                if (mMapStatus.containsKey(p.uid)) {
                    mMapStatus.put(p.uid, p);
                    result = true;
                }
            }
        }

        return result;
    }

    @Override
    public void onlineStatusUpdate(List<Types.SUserOnlineStatus> list, int i) {
        // An empty reply returns without notifying the listener.
        if(list.isEmpty()) return;
        if(setOnLineStatus(list) && mListener != null){
            mListener.onUpdateOnLineStatus(0);
        }
    }

    @Override
    public void pkOnlineStatusUpdate() {
        if(mListener != null){
            mListener.onUpdateOnLineStatus(0);
        }
    }
}
