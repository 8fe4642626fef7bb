package com.duowan.makefriends.game.nvngame.game.playlogic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Negative values are failure exits, zero is initial, positives rise from loading through start to
 * finish.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NVNGameJsStage {
    /** js 异常结束 */
    int NVN_GAME_JS_EXCEPTION_FINISH = -1;
    /** js加载失败 */
    int NVN_GAME_JS_LOADING_FAIL = -2;
    /** js 初始 */
    int NVN_GAME_JS_NONE = 0;
    /** js 加载中 */
    int NVN_GAME_JS_LOADING = 1;
    /** js 加载完成 */
    int NVN_GAME_JS_FINISH_LOADING = 2;
    /** js 启动游戏 */
    int NVN_GAME_JS_START = 3;
    /** js 结束游戏 */
    int NVN_GAME_JS_FINISH = 4;
}
