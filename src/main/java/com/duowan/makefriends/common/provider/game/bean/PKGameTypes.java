/*
 * Gathers the integer and string codes the PK game code uses for entry, mode, status, join role,
 * result, matching end, source, path node, exit reason, room operation, IM invite and match mode.
 * Each set sits in a nested annotation type with source retention, which leaves nothing in class
 * files, so callers read the nested fields directly. All values are compile-time constants that
 * are copied into callers when those callers compile, so changing one means rebuilding the code
 * that uses it.
 */
package com.duowan.makefriends.common.provider.game.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PKGameTypes {

    /**
     * These are the two entry codes that the EPKEntId group points to. They live at the top level
     * because that annotation type declares no members of its own.
     */
    int PKEntIdTypeQuickStart = 1;
    int PKEntIdTypeSelectGame = 2;

    String XIAOXIAOLE_GAME_ID = "biaoqingxiaoxiaole";

    /**
     * Mode codes run from 1 to 8, with -1 for an unknown mode, so 0 is not a valid mode here.
     * Several groups below do use 0 to mean none.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GameMode {
        // 1v1
        int GAME_MODE_PK = 1;
        // 多人协作
        int GAME_MODE_COOP = 2;
        // 多人nvn
        int GAME_MODE_NVN = 3;
        // 单人
        int GAME_MODE_SINGLE = 4;
        // 同屏竞技
        int GAME_MODE_SAME_SCREEN = 5;
        // 抢滩
        int GAME_MODE_RUSH_RACE = 6;
        //异步pk
        int GAME_MODE_SINGLE_ASYNC_PK = 7;

        //野战
        int GAME_MODE_WILD_WAR = 8;

        // UNKNOW
        int GAME_MODE_UNKONW = -1;
    }

    /**
     * Player status and game status both reserve 0 for no status, which is the value an int field
     * holds before anything is assigned.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayerStatus {

        int PLAYER_STATUS_NONE = 0;
        int PLAYER_STATUS_ONLINE = 1;
        int PLAYER_STATUS_OFFLINE = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GameStatus {

        int GAME_STATUS_NONE = 0;
        int GAME_STATUS_RUNNING = 1;
        int GAME_STATUS_FINISH = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GameJoinType {

        int JOIN_TYPE_PLAYER = 1;
        int JOIN_TYPE_WATCHER = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PKGameResultType {
        int PK_RESULT_NONE = 0;
        int PK_RESULT_WIN = 1;
        int PK_RESULT_FAIL = 2;
        int PK_RESULT_DEUCE = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EPKMatchingCancelType {
        int PK_MATCHING_FINISH_TYPE_CANCEL = 0; //取消匹配
        int PK_MATCHING_FINISH_TYPE_EXCEPTION = 1;//匹配过程中发生异常
        int PK_MATCHING_FINISH_TYPE_NORMAL = 2;//找到另一个用户准备开启游戏
    }

    // 取值见 PKEntIdTypeQuickStart / PKEntIdTypeSelectGame
    @Retention(RetentionPolicy.SOURCE)
    public @interface EPKEntId {
    }

    /**
     * Source codes are not contiguous, running 12 to 14 and then 18 to 19, so a range check would
     * also accept unassigned values such as 15.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GameFromType {
        int GAME_FROM_FACE_2_FACE = 12;
        int GAME_FROM_IM_FRIEND = 13;
        int GAME_FROM_IM_STRANGER = 14;
        int GAME_FROM_HOME_RANDOM_MATCH = 18;
        int GAME_FROM_HOME_GAME_MATCH = 19;
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface PKGamePathNodeType {//游戏中路径节点上报
        int GAME_PATH_NODE_NONE = 0;
        int GAME_PATH_NODE_MATCH = 1;
        int GAME_PATH_NODE_IM = 2;
        int GAME_PATH_FACE_TO_FACE = 3;//面对面游戏
    }


    /**
     * Exit reasons are numbered 1 to 16 with no zero entry, so an exit code of 0 matches none of
     * them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PKGameExitType {
        int GAME_EXIT_NORMAL_FINISH = 1;                //游戏正常结束
        int GAME_EXIT_NULL_GAME_VIEW = 2;               //缺少gameview
        int GAME_EXIT_FORCE_FINISHED = 3;               //游戏已结束，作为参赛者，强制再启动游戏视为退出游戏
        int GAME_EXIT_FORCE_GAMING = 4;                 //正在进行游戏，作为参赛者，重新启动游戏视为退出游戏
        int GAME_EXIT_OTHER_JOIN_TIMEOUT = 5;           //非参赛玩家等待其他人join超时，自动退出游戏
        int GAME_EXIT_GAME_LOAD_TIMEOUT = 6;            //非参赛玩家等待游戏加载资源超时，视为中途退出游戏
        int GAME_EXIT_GAME_RESULT_TIMEOUT = 7;          //非参赛玩家获取游戏结果超时，视为中途退出游戏
        int GAME_EXIT_GAME_MATCH_FAIL = 8;              //游戏匹配失败
        int GAME_EXIT_NETWORK_RECONNECT_TIMEOUT = 9;    //游戏网络重连超时
        int GAME_EXIT_GAME_JOIN_FAIL = 10;              //游戏加入失败
        int GAME_EXIT_GAME_EXCEPTION_FINISH = 11;       //游戏异常结束（包括逃跑）
        int GAME_EXIT_GAME_LOADING_FAIL = 12;           //游戏资源加载失败
        int GAME_EXIT_GAME_OTHER_LOAD_TIMEOUT = 13;     //等待其他人加载游戏资源超时
        int GAME_EXIT_OTHER_ESCAPE = 14;                //对方玩家逃跑，自己玩家胜利
        int GAME_EXIT_GAME_ENGINE_START_FAIL = 15;      //引擎初始化失败
        int GAME_EXIT_GAME_AFTER_START = 16;            //StartGameView之前的job全部成功开始StartGameView时的自动退出
    }

    /**
     * Operation codes start at 0 for the quit-and-rematch case, so 0 here is a real operation
     * rather than an empty value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PKOperationType {

        int PK_OPERATION_QUIT = 0;//退出，并重新匹配
        int PK_SINGLE_OPERATION_QUIT = 1;//单人匹配房间退出
        int PK_GROUP_QUIT = 2;//组队匹配退房
        int PK_GROUP_QUIT_NOT_ROOM_OWNER = 3;//房主PK 转语音房 所有组员退房
        int PK_GROUP_QUIT_WILD_GAME = 4;//野战结束后退房
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VSGameType {
        int VS_1V1 = 0;
        int VS_2V2 = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface IMPKFromType {
        int IM_PK_FROM_IM = 1;
        int IM_PK_FROM_QUICK_PK = 2;
        int IM_PK_FROM_INVITE = 4;//邀请入口
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface IMPKMsgStatus {
        int IM_PK_STATUS_VALID = 1;// 默认状态(有效，未处理)
        int IM_PK_STATUS_TIMEOUT = 2;// 超时状态(无效)
        int IM_PK_STATUS_CANCEL = 3;// 取消状态(无效)
        int IM_PK_STATUS_ACCEPT = 4;// 接受状态(无效)
        int IM_PK_STATUS_IGNORE = 5;// 忽略状态(无效)
        int IM_PK_STATUS_FINISH = 6;// PK完成
        int IM_PK_STATUS_MATCH = 7;// PK匹配中
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PKGameResultFromType {
        int RESULT_FROM_NONE = 0;
        int RESULT_FROM_IM = 1;
        int RESULT_FROM_GAME_LIST = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GameEntryType {
        int ENTRY_TYPE_APP = 1;
        /**
         * Only ENTRY_TYPE_APP is not deprecated, and using any of the other entry types draws a
         * deprecation warning from the compiler.
         */
        @Deprecated
        int ENTRY_TYPE_QQ = 2;
        @Deprecated
        int ENTRY_TYPE_WX = 3;
        @Deprecated
        int ENTRY_TYPE_WB = 4;
        /**
         * 其它第三方入口
         */
        @Deprecated
        int ENTRY_TYPE_OTHER = 5;
    }

    /**
     * 匹配的游戏类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MatchGameMode {
        /**
         * Apart from 0 for none, match modes use 10001 and 10002, which lie outside the 1 to 8 and
         * -1 range of GameMode, so a value from one set never equals a code in the other.
         */
        int MATCH_GAME_MODE_NONE = 0;
        int MATCH_GAME_MODE_PIC = 10001;
        int MATCH_GAME_MODE_RACE = 10002;
    }

}
