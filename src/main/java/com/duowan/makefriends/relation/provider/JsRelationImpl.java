/*
 * Bridges relation actions called from JavaScript to app modules: opening the friend-or-group
 * search screen for the calling activity, dispatching a jump-to-friend-list callback, and sending
 * a friend request for a uid.
 */
package com.duowan.makefriends.relation.provider;

import android.app.Activity;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.friend.IFriendCallBack;
import com.duowan.makefriends.common.provider.js.IJsRelationApi;
import com.duowan.makefriends.common.provider.relation.IRelation;
import com.duowan.makefriends.common.provider.taglog.IBridgeLog;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLogger;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

import net.jbridge.runtime.JBridgeContext;

import org.jetbrains.annotations.NotNull;

@HubInject(api = IJsRelationApi.class)
public class JsRelationImpl implements IJsRelationApi {
    private SLogger log = Transfer.getImpl(IBridgeLog.class).getLog("JsRelationImpl");

    @Override
    public void onCreate() {

    }

    @Override
    public void jumpToAddFriendView(@NotNull final JBridgeContext context) {

        // The screen is opened inside a Runnable handed to TaskScheduler.b, and the activity is
        // looked up only when that Runnable runs.
        TaskScheduler.b(new Runnable() {
            @Override
            public void run() {
                Activity activity = context.getActivityRef().get();
                // The reference may have been cleared; instanceof is false for null, so a cleared
                // reference or an activity without IFragmentSupport opens nothing.
                if(activity instanceof IFragmentSupport) {
                    Transfer.getImpl(IRelation.class).showSearchFriendOrGroupActivity((IFragmentSupport) activity);
                }
            }
        });
    }

    @Override
    public void jumpToFriendListView() {
        // Only dispatches the callback; the navigation is done by whichever listener handles it.
        Transfer.getDispatcher(IFriendCallBack.OnJumpToFriendListViewCallback.class).onJumpToFriendListView();
    }

    @Override
    public void addFriend(long uid) {
        Transfer.getImpl(IFriend.class).addFriend(uid, 0);
    }
}
