/*
 * Implements IRelation mostly by delegating to IUserRelation and INearby through Transfer, and
 * launches SearchFriendFragment for search. It also keeps two flags from the last
 * PUserTrustedNotify, both false until a notification arrives, and returns them on request.
 */
package com.duowan.makefriends.relation.provider;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.protocol.nano.FtsUser;
import com.duowan.makefriends.common.provider.relation.IRelation;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.relation.api.INearby;
import com.duowan.makefriends.relation.api.IUserRelation;
import com.duowan.makefriends.relation.callback.IUserRelationCallbacks;
import com.duowan.makefriends.relation.ui.activity.SearchFriendFragment;
import com.silencedut.hub_annotation.HubInject;

@HubInject(api = IRelation.class)
public class RelationImpI implements IRelation {
    
    /**
     * Both flags are overwritten together on each notify and are never reset here.
     */
    private boolean trusted = false;
    private boolean safeModeSwitchEnable = false;

    @Override
    public void showSearchFriendOrGroupActivity(IFragmentSupport mFragmentSupport) {
        SearchFriendFragment.launch(mFragmentSupport);
    }
    
    @Override
    public void onCreate() {
        // Registers this instance with Transfer.
        Transfer.subscribe(this);
    }

    @Override
    public void sendQueryMyImid() {
        Transfer.getImpl(IUserRelation.class).sendQueryMyImid();
    }

    @Override
    public void sendQueryImidByUid(long uid) {
        Transfer.getImpl(IUserRelation.class).sendQueryImidByUid(uid);
    }

    @Override
    public void removeApply(long yyid) {
        Transfer.getImpl(IUserRelation.class).removeApply(yyid);
    }

    @Override
    public void leaveIm() {
        Transfer.getDispatcher(IUserRelationCallbacks.LeaveChatCallback.class).onLeaveChatCallback();
    }

    @Override
    public void onSvcReady() {
        // When the service becomes ready, the pending apply uids are cleaned before the query for
        // the user's own id is sent again.
        Transfer.getImpl(IUserRelation.class).cleanApplyUid();
        Transfer.getImpl(IUserRelation.class).sendQueryMyImid();
    }

    @Override
    public boolean isFaceToFaceFrom() {
        // Face-to-face state lives in INearby; cleanFaceToFace only sets it to false there.
        return Transfer.getImpl(INearby.class).isFaceToFaceFrom();
    }

    @Override
    public void cleanFaceToFace() {
        Transfer.getImpl(INearby.class).setFaceToFaceFrom(false);
    }

    @Override
    public SafeLiveData<Long> getMyYYId() {
        // Hands back IUserRelation's LiveData directly rather than keeping a copy here.
        return Transfer.getImpl(IUserRelation.class).getMyYYId();
    }

    @Override
    public void onUserTrustedNotify(FtsUser.PUserTrustedNotify notify) {
        // Both values come from the latest notify; before any notify the getters return false.
        trusted = notify.getTrusted();
        safeModeSwitchEnable = notify.getSafeModeSwitchEnable();
    }

    @Override
    public boolean isTrusted() {
        return trusted;
    }

    @Override
    public boolean isSafeModeSwitchEnable() {
        return safeModeSwitchEnable;
    }
}
