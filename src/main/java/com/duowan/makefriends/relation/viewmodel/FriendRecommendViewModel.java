/*
 * A view model whose only working behaviour is forwarding an LBS status change to
 * IRequestLBSCallback listeners. setRefreshing does nothing, and getNearbyUsers always returns an
 * empty immutable list.
 */
package com.duowan.makefriends.relation.viewmodel;

import com.duowan.makefriends.common.data.NearbyNewUserInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.relation.callback.IRequestLBSCallback;

import java.util.Collections;
import java.util.List;

public class FriendRecommendViewModel extends BaseViewModel {

    @Override
    protected void onCreate() {

    }

    public void setRefreshing(Boolean refreshEnable) {

    }

    public void notifyLbsStatusChanged() {
        Transfer.getDispatcher(IRequestLBSCallback.class).onRequestLBSStatusChange();
    }

    public List<NearbyNewUserInfo> getNearbyUsers() {
        return Collections.emptyList();
    }
}
