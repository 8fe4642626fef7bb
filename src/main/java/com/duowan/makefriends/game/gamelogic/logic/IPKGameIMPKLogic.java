/*
 * Declares the IMPK invite calls. An invite is sent for a game id to a target uid, then answered
 * or cancelled by its string pk id, and results can be re-checked after play or after leaving
 * mid-game.
 */
package com.duowan.makefriends.game.gamelogic.logic;

public interface IPKGameIMPKLogic {
    void sendIMPK(String gameId, long targetUid, int imPKFromType);

    void answerIMPK(String pkId, long targetUid, boolean isAccept, boolean hasInvitedGame);

    void cancelIMPK(String pkId, long targetUid);

    /***
     * 检查游戏结果
     */
    void updateIMPKResult();

    /***
     * 检查游戏结果，游戏中暂离
     */
    void updateIMPKResultForQuit();

    void fakePKMsg();
}
