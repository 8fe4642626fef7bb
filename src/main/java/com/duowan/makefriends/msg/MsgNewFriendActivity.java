package com.duowan.makefriends.msg;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.provider.friend.INewFriend;
import com.duowan.makefriends.framework.moduletransfer.Transfer;

/**
 * The new-friend messages screen that the older screens open (MsgUtil.visitMsgNewFriend, push
 * jumps, the main tabs): it shows the friend module's new-friend page, the same page the new
 * home reaches through INewFriend.
 */
public class MsgNewFriendActivity extends BaseSupportActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Transfer.getImpl(INewFriend.class).toNewFriendFragment(this, false);
        }
    }
}
