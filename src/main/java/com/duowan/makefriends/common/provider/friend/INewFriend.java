/*
 * Contract of the new-friend flow: opening the new-friend fragment with a needLogin flag, and
 * taking relation protocol messages for an incoming request, a verify-status response and a batch
 * of fetched friend messages.
 */
package com.duowan.makefriends.common.provider.friend;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.protocol.nano.JFtsRelation;
import com.duowan.makefriends.common.provider.ICoreApi;

public interface INewFriend extends ICoreApi {
    void toNewFriendFragment(IFragmentSupport iFragmentSupport, boolean needLogin);

    void onAddFriendNotify(JFtsRelation.FriendMessage notify);

    void onSetFriendVerifyStatus(JFtsRelation.SetFriendVerifyStatusResp resp);

    void onGetFriendMessage(JFtsRelation.FriendMessage[] messages);
}
