/*
 * Groups three nested listeners: message center friend display, message center tab click, and
 * empty-room visibility.
 */
package com.duowan.makefriends.home.callback;

public interface HomeCallback {

    interface MsgCenterFriendCallback {
        void onShowMsgCenterFriend();
    }
    interface MsgCenterTabClick {
        void onMsgCenterTabClick();
    }
    interface ShowRoomEmptyCallback {
        void onShowRoomEmptyCallback(boolean isShow);
    }

}
