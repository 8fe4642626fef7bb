/*
 * Contract for showing three kinds of floating overlay: a friend card, an invitation into a game
 * room with a song score, and an invite to play a game recently won against.
 */
package com.duowan.makefriends.common.provider.home.callback;

/**
 * 展示悬浮层的，比如个人信息，游戏邀请，查看动态
 */
public interface ISuperToast {


    void showFriendToast(long friendId, String friendNick, long currentUId, boolean isCurrentUserHost, boolean haveNews, int playSinMonth, String friendIconUrl);

    void showGameInviteToast(String invitorNick, String mRoomId, String roomImgUrl, long gameLogId, double songScores, String invitorIconUrl);

    void showPkLast3daysInviteToast(String nick, int winCount, String game, String gameIconUrl, String iconUrl, long uid);
}
