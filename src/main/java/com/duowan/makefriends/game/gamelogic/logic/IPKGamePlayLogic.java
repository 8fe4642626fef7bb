/*
 * Declares in-game operations: querying game info and extra info, quitting, joining the channel
 * with a login token or the audio channel, switching the mic, reporting a JSON result string and
 * clearing game state.
 */
package com.duowan.makefriends.game.gamelogic.logic;

public interface IPKGamePlayLogic {
    /***查询游戏详情
     *
     */
    void updateGameInfo();

    void getGameExtraInfo(String gameId, String requestType);

    /***
     * 退出游戏
     */
    void quitGame();
    void quitGameInner();

    /***
     * 加入游戏语音房间
     */
    void joinChannel(long roomId, byte[] loginToken);
    void joinAudioChannel(long roomId, long uid, boolean isMute);
    void openAudioMic();
    void closeAudioMic();

    /***
     * 上报游戏结果
     */
    void reportGameResult(String gameResJson);

    /***
     * 清除标志位，包括gameId, pkId, roomId等
     */
    void clearGame();

}
