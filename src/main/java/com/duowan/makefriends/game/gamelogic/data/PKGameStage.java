/*
 * Defines the int stage numbers for matching, native play and the js game side as source-only
 * annotations, plus stateless static predicates that classify the stages callers pass in. Play
 * stages rise from 0 through joining, loading, ready and started to report, quit and finish at 10,
 * with -1 for a failed join. Match stages rise from 0 to success at 6 and js stages from 0 to 5,
 * each with negative failure values. Most checks are range tests, so they depend on this numeric
 * order.
 */
package com.duowan.makefriends.game.gamelogic.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * PK流程阶段定义
 */
public class PKGameStage {
    /**
     * 匹配阶段定义
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GameMatchStage {

        /**
         * 无
         */
        int MATCH_STAGE_NONE = 0;
        /**
         * 开始匹配
         */
        int MATCH_STAGE_START = 1;
        /**
         * 匹配请求（注：匹配请求发送后的阶段）
         */
        int MATCH_STAGE_MATCH_REQ = 2;
        /**
         * 匹配通知（注：匹配通知服务返回后的阶段）
         */
        int MATCH_STAGE_MATCH_NOTIFY = 3;
        /**
         * 确认匹配（注：发过确认匹配数据后的阶段）
         */
        int MATCH_STAGE_CONFIRM = 4;
        /**
         * 确认匹配应答（注：收到正常后的阶段，可以进入游戏流程）
         */
        int MATCH_STAGE_CONFIRM_NOTIFY_WAITING = 5;
        /**
         * 匹配成功（注：全部准备好匹配成功后的阶段）
         */
        int MATCH_STAGE_SUC = 6;
        /**
         * 心跳失败
         */
        int MATCH_STAGE_HEARTBEAT_FAIL = -3;

        /**
         * 失败
         */
        int MATCH_STAGE_FAIL = -2;
        /**
         * 取消匹配
         */
        int MATCH_STAGE_CANCEL = -1;
    }


    /**
     * 游戏流程阶段定义
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GamePlayStage {

        /**
         * 无状态阶段
         * 刚初始化或者游戏完全结束了就没有状态了
         */
        int GAME_STAGE_NONE = 0;

        /**
         * 开始进入游戏
         * 注：必须先收到匹配成功状态后才能进入这个阶段
         * 注：重进过程也是正常流程，不需要走特殊流程
         */
        int GAME_STAGE_START_JOIN = 1;

        /**
         * 加入频道中
         * 注：此处为调用rtc接口加入频道中
         */
        int GAME_STAGE_JOIN_CHANNEL = 2;

        /**
         * 请求服务入座
         * 注：请求游戏服务入座
         */
        int GAME_STAGE_JOIN_GAME = 3;

        /**
         * 加入成功
         * 注：加入成功，但没开始对局
         */
        int GAME_STAGE_JOIN_SUC = 4;

        /**
         * 加载游戏
         * 注：此处为通知js加载游戏
         */
        int GAME_STAGE_LOADING = 5;

        /**
         * 游戏准备好
         * 注：js加载好游戏，通知native准备好
         */
        int GAME_STAGE_READY = 6;

        /**
         * 游戏开始（倒计时中）
         * 注：js收到开始对战，开始倒计时或游戏中
         */
        int GAME_STAGE_START = 7;

        /**
         * 上报结果
         * 注：游戏结束，js上报服务及native结果
         */
        int GAME_STAGE_REPORT_RESULT = 8;

        /**
         * 退出游戏
         * 注：开始退出游戏
         */
        int GAME_STAGE_QUIT = 9;

        /**
         * 完结
         * 注：不在房间中或者游戏完全退出的状态
         */
        int GAME_STAGE_FINISH = 10;

        /**
         * 加入游戏失败
         * 注：由于何种错误（视场景与开发）导致无法对局
         */
        int GAME_STAGE_JOIN_FAIL = -1;
    }

    /**
     * Stages reported from the js game side, kept apart from the native play stages above.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GameJsStage {

        /**
         * 无状态阶段
         * 刚初始化或者游戏完全结束了就没有状态了
         */
        int JS_STAGE_NONE = 0;

        /**
         * 加载游戏
         * 注：js加载游戏资源
         */
        int JS_STAGE_LOADING = 1;

        /**
         * js加载完成
         * 注：js加载好游戏资源
         */
        int JS_STAGE_FINISH_LOADING = 2;

        /**
         * 加载游戏失败
         * 注：js加载游戏资源失败
         */
        int JS_STAGE_LOAD_FAIL = 3;

        /**
         * 游戏开始
         * 注：收到服务器或通知pk开始，等待倒计时或正式开始游戏
         */
        int JS_STAGE_PK_START = 4;

        /**
         * 游戏结束
         * 注：游戏结束，js上报服务及native结果
         */
        int JS_STAGE_PK_FINISH = 5;
        /**
         * js游戏流程出错
         * 注：除上面的错误外其他js流程错误
         */
        int JS_STAGE_PK_EXCEPT_FINISH = -1;
    }

    /**
     * True only when the play stage is outside 1..5 and the match stage is not running; e.g. play
     * 6 with match 0 is inactive, while any match stage from 1 up, including success at 6, counts
     * as running here.
     */
    public static boolean isStageInactive(int pkStage, int matchStage){
        return !isPkRunning(pkStage) && !isMatchRunning(matchStage);
    }

    /**
     * Out of range means 0 or below, or 8 (report result) and above; e.g. -1 and 9 are out of
     * range, 7 is not.
     */
    public static boolean isStageOutOfRange(int pkStage){
        return pkStage >= GamePlayStage.GAME_STAGE_REPORT_RESULT || pkStage <= GamePlayStage.GAME_STAGE_NONE ;
    }

    /**
     * Over when the previous play stage was quit (9) or finish (10), or when the play, match and
     * previous play stages are all 0.
     */
    public static boolean isGameOver(int pkStage, int matchStage, int lastPkStage){
        return lastPkStage == GamePlayStage.GAME_STAGE_QUIT
                || lastPkStage == GamePlayStage.GAME_STAGE_FINISH
                || (pkStage == PKGameStage.GamePlayStage.GAME_STAGE_NONE && matchStage == PKGameStage.GamePlayStage.GAME_STAGE_NONE && lastPkStage == PKGameStage.GamePlayStage.GAME_STAGE_NONE);
    }

    /**
     * Only stages 1 (start join) and 2 (join channel); from 3 on, the seat request has begun and
     * this returns false.
     */
    public static boolean isJoining(int pkStage) {
        return pkStage >= GamePlayStage.GAME_STAGE_START_JOIN && pkStage < GamePlayStage.GAME_STAGE_JOIN_GAME;
    }

    /**
     * Ready once seated (exactly 4) or once js reaches pk start (4) or pk finish (5); js -1 alone
     * gives false.
     */
    public static boolean isLinkReady(int pkStage, int jsStage) {
        return pkStage == GamePlayStage.GAME_STAGE_JOIN_SUC || jsStage >= GameJsStage.JS_STAGE_PK_START;
    }

    /**
     * True for js stages 2 through 5 inclusive; 0, 1 and -1 give false.
     */
    public static boolean isLoadingStage(int jsStage) {
        return jsStage >= GameJsStage.JS_STAGE_FINISH_LOADING && jsStage <= GameJsStage.JS_STAGE_PK_FINISH;
    }


    /**
     * Running covers play stages 1 through 5; 0, -1, and ready (6) and later are not running.
     */
    public static boolean isPkRunning(int pkStage) {
        return pkStage > GamePlayStage.GAME_STAGE_NONE && pkStage < GamePlayStage.GAME_STAGE_READY;
    }

    /**
     * Any positive match stage up to the bound shown counts, so success (6) is included, while
     * zero and the negative fail and cancel stages are not.
     */
    public static boolean isMatchRunning(int matchStage) {
        return matchStage > GameMatchStage.MATCH_STAGE_NONE && matchStage <= 8;
    }

    /**
     * Exact match only; quit (9) is not finished.
     */
    public static boolean isFinished(int pkStage) {
        return pkStage == GamePlayStage.GAME_STAGE_FINISH;
    }

    /**
     * Exact match only; finish (10) is not quit.
     */
    public static boolean isQuit(int pkStage) {
        return pkStage == GamePlayStage.GAME_STAGE_QUIT;
    }


    /**
     * Below 1, which includes the -1 join failure, or 8 and above; e.g. 7 (started) returns false.
     */
    public static boolean isIdleOrEnded(int pkStage) {
        return pkStage < GamePlayStage.GAME_STAGE_START_JOIN || pkStage >= GamePlayStage.GAME_STAGE_REPORT_RESULT;
    }

    /**
     * Before the seat request, so 0, 1, 2 and -1 all return true.
     */
    public static boolean isBeforeStart(int pkStage) {
        return pkStage < GamePlayStage.GAME_STAGE_JOIN_GAME;
    }


    /**
     * A new match may start only while no game is being played (play stage idle or ended).
     */
    public static boolean canMatch(int playStage) {
        // E.g. play 10 allows a new match, play 5 does not.
        return isIdleOrEnded(playStage);
    }

    /**
     * Matching runs from MATCH_STAGE_START (1) up to the confirm wait (5); SUC and the negative
     * stages are no longer matching.
     */
    public static boolean isMatching(int matchStage) {
        // Narrower than isMatchRunning, which also counts success.
        return matchStage > GameMatchStage.MATCH_STAGE_NONE && matchStage < GameMatchStage.MATCH_STAGE_SUC;
    }

    /**
     * Stopping is allowed on exactly the stages isMatching accepts.
     */
    public static boolean canStopMatch(int matchStage) {
        return isMatching(matchStage);
    }

    /**
     * Confirm sent (4) or waiting for the others' confirms (5).
     */
    public static boolean isConfirming(int matchStage) {
        // Stage 3 (match notify) returns false here, though isMatching accepts it.
        return matchStage == GameMatchStage.MATCH_STAGE_CONFIRM
                || matchStage == GameMatchStage.MATCH_STAGE_CONFIRM_NOTIFY_WAITING;
    }

    /**
     * Same as isFinished: true only for play stage 10.
     */
    public static boolean isFinishStage(int playStage) {
        return isFinished(playStage);
    }

    /**
     * The game page has been entered: the game is ready, started or already past it.
     */
    public static boolean isPlayEntered(int playStage) {
        // Report (8), quit (9) and finish (10) count too; -1 does not.
        return playStage >= GamePlayStage.GAME_STAGE_READY;
    }

    /**
     * Gaming: seated (4) and not yet reporting, or the js side already started the pk.
     */
    public static boolean isGaming(int playStage, int jsStage) {
        // E.g. play 2 with js 4 is gaming through the js check, while play 8 with js 5 is not;
        // unlike isLinkReady, js 5 alone does not count.
        return (playStage >= GamePlayStage.GAME_STAGE_JOIN_SUC && playStage < GamePlayStage.GAME_STAGE_REPORT_RESULT)
                || jsStage == GameJsStage.JS_STAGE_PK_START;
    }
}
