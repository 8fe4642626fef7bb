/*
 * Int codes for the NVN play stage: negative values mark a join failure or a quit, zero is the
 * idle start, and 1 to 4 follow channel join, game join, play and finish in that order.
 */
package com.duowan.makefriends.game.nvngame.game.playlogic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NVNGamePlayStage {
    /** 加入游戏失败 */
    int NVN_PLAY_JOIN_FAIL = -1;
    /** 退出游戏 */
    int NVN_PLAY_QUIT_GAME = -2;
    /** 初始非游戏阶段*/
    int NVN_PLAY_NONE              = 0;
    /** 加入频道 */
    int NVN_PLAY_JOIN_CHANNEL      = 1;
    /** 加入游戏 */
    int NVN_PLAY_JOIN_GAME         = 2;
    /** 加入游戏成功，游戏中*/
    int NVN_PLAY_GAMING            = 3;
    /** 游戏结束 */
    int NVN_PLAY_GAME_FINISH       = 4;
}
