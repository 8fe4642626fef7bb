/*
 * Maps each way of joining a game challenge to the integer entrance code it carries.
 */
package com.duowan.makefriends.voiceroom.gameroom.impl

enum class EJoinGameEntrance(val entrance: Int) {
    /**
     * 游戏挑战窗口
     */
    EGameChallengeWindow(4),
    /**
     * 我要挑战
     */
    EIWantToChallenge(1),
    /**
     * 再次挑战
     */
    EChallengeAgain(2)

}
