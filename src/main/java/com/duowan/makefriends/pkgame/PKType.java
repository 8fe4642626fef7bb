/*
 * Holds the integer and string codes used across the PK game feature: meta game types and modes,
 * matching types, download types, audio keys, entry and source types, call and play-again notices,
 * player and game status, and result codes. Numbers are unique only within a group, and several
 * groups reuse the same values, so an int carries meaning only together with the group it came
 * from. Two static helpers translate codes: matchType2GameMode turns a matching type into a game
 * mode, and getEntryStr turns an entry type into a display label. The nested annotations are
 * source-only labels for parameters that take values from these groups.
 */
package com.duowan.makefriends.pkgame;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PKType {

    /**
     * Meta game types run from 1 to 4. H5ANDMODULER (4) has the same number as
     * PKMetaGameModeSingle below, so the two groups must not be compared with each other.
     */
    public static final int PK_META_GAME_TYPE_H5 = 1;
    public static final int PK_META_GAME_TYPE_NATIVE = 2;
    public static final int PK_META_GAME_TYPE_MODULER = 3;
    public static final int PK_META_GAME_TYPE_H5ANDMODULER = 4;

    /**
     * 单机模式
     */
    public static final int PKMetaGameModeSingle = 4;
    /**
     * 同屏模式
     */
    public static final int PKMetaGameModeSameScreen = 5;
    /**
     * 抢鲜达模式
     */
    public static final int PKMetaGameModeRushRace = 6;
    /**
     * 游戏内快捷入口
     */
    public static final int PK_META_SHOW_TYPE_SCREEN_ENTRANCE = 2;
    /**
     * The show types are 1 for a game, 2 for the in-game shortcut entrance and 3 for the quick
     * rush-race entrance.
     */
    public static final int PK_META_SHOW_TYPE_GAME = 1;
    /**
     * 快速完成的游戏（抢鲜达）
     */
    public static final int PK_META_SHOW_RUSH_RACE_ENTRANCE = 3;
    /**
     * The single-game quit is 1 and the plain quit is 0.
     */
    public static final int PK_SINGLE_OPERATION_QUIT = 1;
    public static final int PK_OPERATION_QUIT = 0;
    /**
     * VS_1V1 is 0 and VS_2V2 is 1, unlike PKMatchingType2v2, which is 3, so a VS value cannot be
     * passed where a matching type is expected.
     */
    public static final int VS_1V1 = 0;
    public static final int VS_2V2 = 1;
    /**
     * 通畅渠道匹配
     */
    public static final int PKMatchingTypeNormal = 1;
    /**
     * 合作模式
     */
    public static final int PKMathchingTypeCooperation = 2;
    /**
     * 2V2模式
     */
    public static final int PKMatchingType2v2 = 3;
    /**
     * 图片PK
     */
    public static final int PKMatchingTypePic = 10001;
    /**
     * The file-type pair (H5 0, MODULER 1) uses the same numbers as the download-mode pair AUTO 0
     * and HAND 1 below, so only the annotation on a parameter tells which pair it means.
     */
    public static final int PK_DOWNLOAD_TYPE_H5 = 0;
    public static final int PK_DOWNLOAD_TYPE_MODULER = 1;
    /**
     * 自动下载
     */
    public static final int PK_DOWNLOAD_TYPE_AUTO = 0;
    /**
     * 手动下载
     */
    public static final int PK_DOWNLOAD_TYPE_HAND = 1;
    /**
     * 双倍积分
     */
    public static final String DOUBLE_SCORE = "doubleScore";
    /**
     * 10001 is also the value of PKMatchingTypePic, so a bare 10001 cannot be tied to one group
     * without context.
     */
    public static final int PKFromActPostPhoto = 10001;
    /**
     * FIVE_TIME_LEFT and DOUBLE_SCORE are string keys, not numbers; FIVE_TIME_LEFT is one of the
     * two entries in PKGameOtherAudio.
     */
    public static final String FIVE_TIME_LEFT = "fiveTimeLeft";
    /**
     * 红包小小乐游戏
     */
    public static final String RED_PACKET_GAME_ID = "hongbaoxiaoxiaole";
    /**
     * 小小乐游戏
     */
    public static final String XIAOXIAOLE_GAME_ID = "biaoqingxiaoxiaole";
    /**
     * 冲顶大会入口游戏
     */
    public static final String TOPRUSH_GAME_ID = "chongdingdahui_cdrk";
    /**
     * 同屏入口游戏
     */
    public static final String TONGPING_RUKOU_GAME_ID = "tongpingyouxi_tprk";
    /**
     * The prop, result and same-screen names are plain string keys, compared by content rather
     * than by number.
     */
    public static final String NEGATIVE_PROP = "negativeProp";
    public static final String POSITION_PROP = "positionProp";
    public static final String NORMAl_PROP = "normalProp";
    public static final String RESULT_WIN = "resultWin";
    public static final String RESULT_LOSE = "resultLose";
    public static final String SAMES_CREEN_SELECT_GAME = "samescreenSelectGame";
    public static final String SAMES_CREEN_SWITCH_GAME = "samescreenSwitchGame";
    public static final String SAMES_CREEN_ROUND_OVER = "samescreenRoundOver";
    public static final String SAMES_CREEN_GAME_OVER = "samescreenGameOver";
    /**
     * RED_PACKET_TIME and RED_PACKET_BGM, together with GAME_BG, DOUBLE_SCORE and FIVE_TIME_LEFT,
     * are the keys gathered in the two audio lists below: three in PKGameBgmAudio and two in
     * PKGameOtherAudio.
     */
    public static final String RED_PACKET_TIME = "redPacketTime";
    public static final String RED_PACKET_BGM = "redpacketBg";
    /**
     * 游戏背景音
     */
    public static final String GAME_BG = "gameBg";
    /**
     * 游戏背景音乐列表
     */
    public static final String[] PKGameBgmAudio = {GAME_BG, DOUBLE_SCORE, RED_PACKET_BGM};
    /**
     * 游戏其他音效列表
     */
    public static final String[] PKGameOtherAudio = {RED_PACKET_TIME, FIVE_TIME_LEFT};
    /**
     * getEntryStr has no label for this value, so it returns an empty string for 100.
     */
    public static final int PKEntryTypeOther = 100;
    /**
     * genFinishInfo(SPKGameInfo) uses this tip type for its single "game over" score item, and
     * genFinishInfo(int) writes the literal 1, which is the same value.
     */
    public static final int SCORE_ITEM_TYPE_TIP = 1;

    /**
     * 游戏结束结算展示
     */
    public static final int SCORE_ITEM_TYPE_DETAIL = 2;
    /**
     * 确认离开游戏
     */
    public static final int LEAVE_NORMAL = 0;

    /**
     * LEAVE_IM is 1, next to LEAVE_NORMAL 0.
     */
    public static final int LEAVE_IM = 1;
    /**
     * These IM source values run from 4 to 7, after the 1 to 3 taken by the PkGameIMPkFromType
     * constants further down.
     */
    public static final int EPkGameIMPkFromTypeInvite = 4;
    public static final int EPkGameIMPkFromTypeWechat = 5;
    public static final int EPkGameIMPkFromTypeQQ = 6;
    public static final int EPkGameIMPkFromTypeWeibo = 7;

    /**
     * 大厅入口来源app内
     */
    public static final int PKEntryTypeApp = 1;
    /**
     * qq分享入口
     */
    public static final int PKEntryTypeQQ = 2;
    /**
     * 微信分享入口
     */
    public static final int PKEntryTypeWX = 3;
    /**
     * 微博分享入口
     */
    public static final int PKEntryTypeWB = 4;


/**
 * 接听
 */
    public static final int PKCallAgree = 4;
    /**
     * 拒绝
     */
    public static final int PKCallRefuse = 2;
    /**
     * 用户离线
     */
    public static final int PKCallUserOffline = 1;
    /**
     * 用户繁忙(有通话..)
     */
    public static final int PKCallUserBusy = 2;
    /**
     * PK/PK申请被取消
     */
    public static final int PKCallApplyNotExist = 3;
    /**
     * 节目位繁忙
     */
    public static final int PKCallLineBusy = 4;
    /**
     * 匹配
     */
    public static final int PKCallStart = 1;
    /**
     * 停止匹配
     */
    public static final int PKCallStop = 3;
    /**
     * Call codes overlap heavily: PKCallAgree and PKCallLineBusy are both 4, PKCallRefuse and
     * PKCallUserBusy are both 2, and PKCallStart and PKCallUserOffline are both 1. A call value
     * can only be read correctly if the caller knows whether it is an action or a response.
     */
    public static final int PKCallAuto = 5;
    /**
     * 游戏开启
     */
    public static final int PKCallOpen = 6;
    /**
     * 游戏关闭
     */
    public static final int PKCallClose = 7;
    /**
     * 组队游戏开启
     */
    public static final int PKTeamCallOpen = 8;
    /**
     * 组队游戏关闭
     */
    public static final int PKTeamCallClose = 9;
    /**
     * 再来一局申请
     */
    public static final int PKPlayAgainApply = 1;

    /**
     * 对方已经离线
     */
    public static final int PKPlayAgainUserOffline = 20;
    /**
     * 对方忙
     */
    public static final int PKPlayAgainUserBusy = 21;
    /**
     * 请求过期
     */
    public static final int PKPlayAgainApplyNotExist = 22;
    /**
     * The play-again apply (1) and game-start (2) notices sit apart from the failure notices 20 to
     * 22, so a value of 20 or above means the request did not go through.
     */
    public static final int PKPlayAgainGameStart = 2;
    /**
     * 随机匹配
     */
    public static final int PKFromTypeRandomMatch = 1;
    /**
     * IM好友邀请
     */
    public static final int PKFromTypeInviteIMFriend = 2;
    /**
     * IM普通用户邀请
     */
    public static final int PKFromTypeInviteIMStranger = 3;

    /**
     * 游戏列表PK好友
     */
    public static final int PKFromTypeGameListFriend = 5;

    /**
     * 游戏列表匹配
     */
    public static final int PKFromTypeGameListMatch = 4;
    /**
     * 首页入口匹配
     */
    public static final int PKFromTypeHomeMatch = 11;
    /**
     * 面对面快速匹配
     */
    public static final int PKFromTypeFace2FaceMatch = 12;
    /**
     * PkCode匹配
     */
    public static final int PKFromTypePKCode = 6;
    /**
     * 照片墙入口
     */
    public static final int PKFromTypePhotoWall = 15;
    /**
     * 在线好友
     */
    public static final int PKFromTypeOnlineFriend = 16;
    /**
     * 斗电视
     */
    public static final int PKFromTypeDouTV = 17;
    /**
     * 玩家在线
     */
    public static final int PKPlayerOnline = 1;
    /**
     * 玩家离线
     */
    public static final int PKPlayerOffline = 2;
    /**
     * matchType2GameMode returns only NormalPK, Cooperation, NVN or Unknow (-1). It never returns
     * PKGameModeDefault (0).
     */
    public static final int PKGameModeDefault = 0;
    public static final int PKGameModeNormalPK = 1;
    public static final int PKGameModeCooperation = 2;
    public static final int PKGameModeNVN = 3;
    public static final int PKGameModeUnknow = -1;
    /**
     * The invite reward kinds are 1 and 2.
     */
    public static final int PKInviteRewardHLB = 1;
    public static final int PKInviteRewardHLZ = 2;
    /**
     * The join types are 1 for a player and 2 for a watcher.
     */
    public static final int PKJoinTypePlayer = 1;
    public static final int PKJoinTypeWatcher = 2;
    /**
     * These IM source values are 1 to 3, while the EPkGameIMPkFromType values above continue from
     * 4 to 7.
     */
    public static final int PkGameIMPkFromTypeIm = 1;
    public static final int PkGameIMPkFromTypeQuickPk = 2;
    public static final int PkGameIMPkFromTypeThird = 3;
    /**
     * H5 source values: 0 for none, 1 for matching and 2 for joining a game.
     */
    public static final int PKH5None = 0;
    public static final int PKH5ToMath = 1;
    public static final int PKH5ToJoinGame = 2;
    /**
     * The grade icon size constants hold exactly the numbers in their names.
     */
    public static final int PKGradeIconSize500 = 500;
    public static final int PKGradeIconSize220 = 220;
    public static final int PKGradeIconSize120 = 120;
    public static final int PKGradeIconSize32 = 32;
    /**
     * Game status moves from 0 (none) to 1 (running) to 2 (finished).
     */
    public static final int PKGameNone = 0;
    public static final int PKGameRunning = 1;
    public static final int PKGameFinish = 2;
    /**
     * genFinishInfo(int) marks players only for WIN and FAIL, and sets draw for DEUCE. Any other
     * value leaves the result as constructed.
     */
    public static final int PK_RESULT_WIN = 1;
    public static final int PK_RESULT_FAIL = 2;
    public static final int PK_RESULT_DEUCE = 3;

    /**
     * Collapses several matching types into one game mode. For example, PKMatchingTypePic (10001)
     * gives PKGameModeNormalPK (1), PKMatchingType2v2 (3) gives PKGameModeNVN (3), and any value
     * not listed, such as 0, gives -1. The annotation is kept only in source and defines no
     * values, so any int is accepted.
     */
    public static int matchType2GameMode(@EPKGameUserMatchingType int matchType) {
        int mode = PKGameModeUnknow;
        switch (matchType) {
            case PKType.PKMatchingTypeNormal:
            case PKType.PKMatchingTypePic:
                mode = PKGameModeNormalPK;
                break;
            case PKType.PKMathchingTypeCooperation:
                mode = PKGameModeCooperation;
                break;
            case PKType.PKMatchingType2v2:
                mode = PKGameModeNVN;
                break;
            default:
                mode = PKGameModeUnknow;
                break;
        }
        return mode;
    }

    /**
     * Only the three share entries get a label: QQ (2), WeChat (3) and Weibo (4). PKEntryTypeApp
     * (1), PKEntryTypeOther (100) and every other value return an empty string, which callers can
     * treat as showing no label.
     */
    public static String getEntryStr(@PKEnterType int entryType) {
        String entryStr = "";
        switch (entryType) {
            case PKEntryTypeQQ:
                entryStr = "来自QQ";
                break;
            case PKEntryTypeWX:
                entryStr = "来自微信";
                break;
            case PKEntryTypeWB:
                entryStr = "来自微博";
                break;
            default:
                break;
        }
        return entryStr;
    }

    /**
     * All of these annotations are kept only in source and declare no members. They do nothing at
     * run time and serve as labels on int or String parameters.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PKMetaGameType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PKDownloadFileType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PKDownloadType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PKMetaShowType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PKOperationType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VSGameType {

    }

    /**
     * 该注解用于定义游戏内音效
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PKGameAudio {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LeaveType {

    }

    /**
     * 比分的类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScoreItemType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EPKGradeIconSize {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EPKGameMode {

    }

    /**
     * Labels the parameter of matchType2GameMode.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EPKGameUserMatchingType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PKPlayerStatusChangeType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PkGameIMPkFromType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PKGameError {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PKGameResult {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PKGameStatus {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PKH5FromType {

    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface PKFromType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PKInviteRewardType {

    }


    /**
     * Labels the parameter of getEntryStr.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PKEnterType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PKPlayAgainNotifyType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PKCallAction {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PKJoinType {

    }

}
