/*
 * Nested listener interface; RedPacketShareDialog implements its one callback by dismissing
 * itself.
 */
package com.duowan.makefriends.singlegame.redpacket;

public interface InviteVerifyCallbacks {

    public interface InviteVerifyListener {
        void onRedPacketInviteVerify();
    }
}
