/*
 * Declares top-rush business operations: refreshing and reading the invite code, reporting
 * exceptions, entering the game or H5 page, sending channel text, and clearing.
 */
package com.duowan.makefriends.toprush;

public interface ITopRushBusinessLogic extends ITopRushApi{

    void onTopRushException(final String desc);

    void clear();

    void updateInviteCode();

    String getInviteCode();

    void toTopRushGame(String msg);

    void toTopRushH5(String msg);

    void sendChannelText(String msg);
}
