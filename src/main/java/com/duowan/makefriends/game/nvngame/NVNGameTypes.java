/*
 * Holds the int codes for why an NVN game is left, numbered 1 through 6.
 */
package com.duowan.makefriends.game.nvngame;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface NVNGameTypes {

    /**
     * SOURCE retention keeps this marker out of class files, so it only groups the int constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface NVNGameExitType {
        int GAME_EXIT_FORCE_FINISHED   = 1; //用户手动结束游戏，直接finish
        int GAME_EXIT_FORCE_GAMING     = 2; //用户手动结束游戏，还是要退到游戏界面
        int GAME_EXIT_NORMAL_FINISH    = 3; //游戏结束
        int GAME_EXIT_NULL_GAME_VIEW   = 4; //游戏界面为空
        int GAME_EXIT_JOIN_FAIL        = 5; //加入游戏失败
        int GAME_EXIT_ENGINE_START_FAIL = 6; //引擎启动失败
    }
}
