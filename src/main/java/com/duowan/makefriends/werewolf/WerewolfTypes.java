/*
 * Collects the numeric and string codes the game client exchanges and switches on: death reasons,
 * map regions, game modes, room-entry sources, stages, player statuses and tags, roles, on-screen
 * and middle-button actions, votes, speeches, results and sound keys. Each int group is paired
 * with an IntDef annotation kept only at SOURCE retention, so Android lint checks annotated fields
 * and parameters at build time, while at run time they are plain ints and any number passes.
 * Several groups reuse the same numbers, so a value can only be read together with the annotation
 * or field it came from. The sound-key strings are gathered into category arrays when the class
 * initializes.
 */
package com.duowan.makefriends.werewolf;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;

import static java.lang.annotation.RetentionPolicy.SOURCE;

/**
 * Pure constant holder: every member is static, either a constant or a nested annotation type, so
 * nothing here keeps per-instance state.
 */
public class WerewolfTypes {
    /**
     * Death reasons run 0 to 9 with no gaps, though they are declared out of numeric order; NoDie
     * (0) is the value for a player still alive, and Normal (1) and Wolf (2) are separate codes.
     */
    @Retention(SOURCE)
    @IntDef({WerewolfDieNoDie, WerewolfDieNormal, WerewolfDieWolf, WerewolfDieBomb, WerewolfDieWitch, WerewolfDieVote,
            WerewolfDieHunter, WerewolfDieBombman, WerewolfDieAvenger, WerewolfDieSilence})
    public @interface WerewolfDieReason {
    }

    /**
     * 无死亡
     */
    public static final int WerewolfDieNoDie = 0;
    /**
     * 夜晚刀死
     */
    public static final int WerewolfDieNormal = 1;
    /**
     * 自爆
     */
    public static final int WerewolfDieBomb = 3;
    /**
     * 白天投票出局死亡
     */
    public static final int WerewolfDieVote = 5;

    /**
     * 狼人刀死
     */
    public static final int WerewolfDieWolf = 2;
    /*女巫毒死*/
    public static final int WerewolfDieWitch = 4;
    /**
     * 猎人枪死
     */
    public static final int WerewolfDieHunter = 6;
    /**
     * 炸弹人炸死
     */
    public static final int WerewolfDieBombman = 7;
    /**
     * 仇人枪死
     */
    public static final int WerewolfDieAvenger = 8;

    /**
     * 被禁言死亡
     */
    public static final int WerewolfDieSilence = 9;

    /**
     * Region codes form two bands, 0 and 1 at the low end and 500 and 501 at the high end, so a
     * range check written for the low values does not cover the summer-holiday or nearby maps.
     */
    public static final int WerewolfRegionTypeNone = 0;

    public static final int WerewolfRegionTypeSiChuan = 1;

    /**
     * 暑假地图
     */
    public static final int WerewolfRegionTypeSummberHolidays = 500;

    public static final int WerewolfRegionTypeNearby = 501;

    /**
     * Lint accepts only the four region constants for anything marked with this annotation; 0 is
     * the no-region value.
     */
    @Retention(SOURCE)
    @IntDef({WerewolfRegionTypeNone, WerewolfRegionTypeSiChuan, WerewolfRegionTypeSummberHolidays, WerewolfRegionTypeNearby})
    public @interface WerewolfRegionType {
    }

    //狼人杀副本类型
    public static final int WerewolfGameUnknown = -1;
    /**
     * Special modes sit on their own hundreds (spy 100, guard 200, PK 400), apart from the small
     * mode numbers 0 to 9 below, so among these constants every value of 100 or more is one of
     * those three.
     */
    public static final int WerewolfGameGuard = 200;
    public static final int WerewolfGameSpy = 100;         //卧底
    public static final int WerewolfGamePK = 400;    //专家对决

    /**
     * Standard mode numbers are not contiguous: 4 and 6 have no constant here, so code that
     * indexes by mode number has to allow for the holes.
     */
    public static final int WerewolfGame9 = 0;    //9人局
    public static final int WerewolfGame12 = 1;   //12人局
    public static final int WerewolfHappy6 = 2;   //欢乐6
    public static final int WerewolfHappy9 = 3;   //欢乐9
    public static final int WerewolfGame12NoInterrupt = 5;  //不可打断的12人局
    public static final int WerewolfHappy10 = 7;  // 欢乐10
    public static final int WerewolfDoubleProphet6 = 8;  // 双预言家
    public static final int WerewolfFourHunter6 = 9;     //四猎人

    /**
     * Unknown (-1) is part of the allowed set, so lint accepts it as a mode value and a switch on
     * this type reaches it through its default branch unless it has its own case.
     */
    @Retention(SOURCE)
    @IntDef({WerewolfGameUnknown, WerewolfGame9, WerewolfGame12, WerewolfHappy6, WerewolfHappy9,
            WerewolfGame12NoInterrupt, WerewolfGamePK, WerewolfGameSpy, WerewolfGameGuard,
            WerewolfDoubleProphet6, WerewolfHappy10, WerewolfFourHunter6})
    public @interface WerewolfGameType {
    }

    /**
     * ESpyGameSix and EGuardGameSix are both 0, so a bare 0 does not say which of the two is
     * meant; these E-prefixed game types have no IntDef and are not checked by lint.
     */
    public static final int ESpyGameSix = 0;
    public static final int EGuardGameSix = 0;
    /**
     * Basketball 5, Tongzhuo 4 and Toprush 6 overlap the werewolf mode numbers above (5 is also
     * WerewolfGame12NoInterrupt), so these values must be kept in fields apart from
     * WerewolfGameType values.
     */
    public static final int EGameTypeBasketBall = 5;
    public static final int EGameTypeTongzhuo = 4;
    public static final int EGameTypeToprush = 6;

    //模板类型以TemplateId取值
    public static final int EGameTemplateWerewolf = 1;
    /**
     * Template ids are a separate scale from game modes: spy is template 2 but game mode 100,
     * guard is template 3 but game mode 200, so a template id passed where a mode is expected
     * names a different game.
     */
    public static final int EGameTemplateSpy = 2;
    public static final int EGameTemplateGuard = 3;
    //从LinkCode加入的房间
    public static final int WerewolfRoomFromLink = 103;
    //通过创建房间加入的
    public static final int WerewolfRoomFromCreate = 104;
    //通过搜索好友加入
    public static final int WerewolfRoomFromSearchFriend = 105;
    /**
     * Room-entry sources fall in two bands, 1 to 7 and 103 to 109, with WerewolfRoomFromMax at 100
     * between them; 3 and 106 have no constant.
     */
    public static final int WerewolfRoomFromTribeRace = 7;
    //好友推荐
    public static final int WerewolfRoomFromFriend = 6;
    //从附近的人中进入
    public static final int WerewolfRoomFromNearby = 5;
    //比赛房间
    public static final int WerewolfRoomFromCompetition = 4;
    public static final int WerewolfRoomFromSearch = 2; //通过房间号搜索
    public static final int WerewolfRoomFromMatch = 1; //匹配
    //快速入房标
    public static final int WerewolfRoomFromQuickEnter = 107;
    //最大枚举
    public static final int WerewolfRoomFromMax = 100;
    //在线好友
    public static final int WerewolfRoomFromOnlineFriend = 108;

    //在同局好友
    public static final int WerewolfRoomFromSameGameUser = 109;

    /**
     * All thirteen room-entry constants, the value 100 included, are accepted by lint here.
     */
    @Retention(SOURCE)
    @IntDef({WerewolfRoomFromLink, WerewolfRoomFromCreate, WerewolfRoomFromSearchFriend, WerewolfRoomFromTribeRace,
            WerewolfRoomFromFriend, WerewolfRoomFromNearby, WerewolfRoomFromCompetition, WerewolfRoomFromSearch,
            WerewolfRoomFromMatch, WerewolfRoomFromQuickEnter, WerewolfRoomFromMax, WerewolfRoomFromOnlineFriend,
            WerewolfRoomFromSameGameUser})
    public @interface WerewolfRoomFromType {
    }


    /**
     * These mic and speaking-display flags reuse small numbers in pairs: UnChceked and
     * ShowOnlyTest are 1, Werewolf and MyMicShow are 2, GoodMan and InterruptShow are 3, so a
     * stored value cannot be mapped back to a single name.
     */
    public static final int UnChceked = 1;
    public static final int ShowNight = 0;
    public static final int Werewolf = 2;
    public static final int ShowOnlyTest = 1;
    /**
     * TestMic (4) and SpyBeMuted (5) are not part of SpeakMode, so lint rejects them where that
     * annotation is used.
     */
    public static final int TestMic = 4;
    public static final int MyMicShow = 2;
    public static final int GoodMan = 3;
    public static final int InterruptShow = 3;
    public static final int SpyBeMuted = 5;

    /**
     * Stage codes cover -1 and 1 to 19 with no gaps, and 0 has no stage. Numbers do not follow
     * play order: before-start kicking is 17 while start is 2, and the wolves-group stage is 19
     * while dark is 4, so a comparison such as stage < WerwolfStageSpeak does not tell whether a
     * stage comes earlier in a round.
     */
    @Retention(SOURCE)
    @IntDef({WerwolfStageError, WerwolfStageReady, WerwolfStageStart, WerwolfStageFinish, WerwolfStageDark, WerwolfStageWitch,
            WerwolfStageAttendPolice, WerwolfStageSelfBombDawn, WerwolfStageDawn, WerwolfStageHunter, WerwolfStagePoliceForward,
            WerwolfStagePoliceSpeakOrder, WerwolfStageSpeak, WerwolfStageVote, WerwolfStageVoteResult, WerwolfStageVotePolice,
            WerwolfStageAvenger, WerwolfStageBeforeStart, WerwolfStageNoFirstKill, kWerwolfStageWolvesGroup})
    public @interface WerwolfEStage {
    }

    /**
     * 未知错误
     */
    public static final int WerwolfStageError = -1;
    /**
     * 准备阶段
     */
    public static final int WerwolfStageReady = 1;
    /**
     * 游戏开始前踢人。
     */
    public static final int WerwolfStageBeforeStart = 17;
    /**
     * 开始游戏
     */
    public static final int WerwolfStageStart = 2;
    /**
     * 结束游戏
     */
    public static final int WerwolfStageFinish = 3;
    /**
     * 黑夜
     */
    public static final int WerwolfStageDark = 4;

    /**
     * 狼人组队阶段
     */
    public static final int kWerwolfStageWolvesGroup = 19;
    /**
     * 女巫阶段
     */
    public static final int WerwolfStageWitch = 5;
    /**
     * 上警阶段
     */
    public static final int WerwolfStageAttendPolice = 6;
    /**
     * 自爆之后根据投票结果安排发言顺序
     */
    public static final int WerwolfStageSelfBombDawn = 7;
    /**
     * 白昼
     */
    public static final int WerwolfStageDawn = 8;
    /**
     * 猎人行动阶段
     */
    public static final int WerwolfStageHunter = 9;
    /**
     * 仇人行动阶段。
     */
    public static final int WerwolfStageAvenger = 16;
    /**
     * 警长竞选发言顺序随机产生，同时竞选和上警 前端均已 上警 阶段为标志
     */
    public static final int WerwolfStagePoliceSpeakOrder = 10;
    /**
     * 警长竞选发言中
     */
    public static final int WerwolfStagePoliceForward = 11;

    /**
     * 开始发言
     */
    public static final int WerwolfStageSpeak = 12;
    /**
     * 投票
     */
    public static final int WerwolfStageVote = 13;
    /**
     * 投票完成一部分进入结果阶段
     */
    public static final int WerwolfStageVoteResult = 14;
    /**
     * 投票警长
     */
    public static final int WerwolfStageVotePolice = 15;

    /**
     * 首夜禁止刀
     */
    public static final int WerwolfStageNoFirstKill = 18;


    /**
     * Player statuses 0 to 4 describe seat and life state, and only one applies at a time. The
     * change-type codes declared next reuse 1 and 2 (CancelAttenPolice equals NotReady,
     * OnlineStatus equals Ready), and WerwolfEPlayerStatus also admits CancelAttenPolice and
     * Locked (10), so lint cannot tell a not-ready 1 from a cancel-campaign 1; the meaning depends
     * on which field carried it.
     */
    public static final int WerwolfPlayerStatusNoPlayer = 0;
    /**
     * 玩家未准备
     */
    public static final int WerwolfPlayerStatusNotReady = 1;
    /**
     * 玩家准备, 非死亡状态下必须是准备的
     */
    public static final int WerwolfPlayerStatusReady = 2;
    /**
     * 玩家死亡
     */
    public static final int WerwolfPlayerStatusDeath = 3;
    /**
     * 正常不死亡
     */
    public static final int WerwolfPlayerStatusNormal = 4;

    /**
     * 玩家取消竞选警长。
     */
    public static final int WerwolfPlayerStatusCancelAttenPolice = 1;
    /**
     * 在线状态
     */
    public static final int WerwolfPlayerStatusOnlineStatus = 2;
    /**
     * 羁绊状态
     */
    public static final int WerwolfPlayerStatusLocked = 10;
    /**
     * 打标枚举，每个时刻只有一个
     */
    @Retention(SOURCE)
    @IntDef({WerwolfPlayerStatusNoPlayer, WerwolfPlayerStatusNotReady, WerwolfPlayerStatusReady, WerwolfPlayerStatusDeath,
            WerwolfPlayerStatusNormal, WerwolfPlayerStatusCancelAttenPolice, WerwolfPlayerStatusLocked})
    public @interface WerwolfEPlayerStatus {
    }

    /**
     * 未知身份
     */
    public static final int WerwolfRoleNone = 0;
    /**
     * 狼人
     */
    public static final int WerwolfRoleWolf = 1;
    /**
     * 平民
     */
    public static final int WerwolfRoleVillager = 2;
    /**
     * 预言家
     */
    public static final int WerwolfRoleProphet = 3;
    /**
     * 女巫
     */
    public static final int WerwolfRoleWitch = 4;
    /**
     * 猎人
     */
    public static final int WerwolfRoleHunter = 5;
    /*
     * 守卫
     */
    public static final int WerwolfRoleGuard = 6;
    /**
     * 炸弹人
     */
    public static final int WerwolfRoleBomber = 7;
    /**
     * 仇人
     */
    public static final int WerwolfRoleAvenger = 8;
    /**
     * 老奶奶
     */
    public static final int WerwolfRoleGrandma = 9;

    /**
     * 只存在于前端，表示不知道是好人还是狼人
     */
    public static final int WerwolfRoleGoodMan = 10;
    /**
     * 游戏角色枚举
     */
    @Retention(SOURCE)
    @IntDef({WerwolfRoleNone, WerwolfRoleWolf, WerwolfRoleVillager, WerwolfRoleProphet, WerwolfRoleWitch, WerwolfRoleHunter,
            WerwolfRoleGuard, WerwolfRoleBomber, WerwolfRoleAvenger, WerwolfRoleGrandma, WerwolfRoleGoodMan})
    public @interface WerwolfERole {
    }

    /**
     * Player tags are 1 to 3 and 11, with 4 to 10 unused; the numbers overlap player statuses, so
     * tags and statuses belong in separate fields.
     */
    public static final int WerwolfNoPlayerTag = 1;
    public static final int WerwolfAttendPoliceTag = 2;
    public static final int WerwolfCancelAttendPoliceTag = 3;
    public static final int WerwolfCanVoteTag = 11;

    /**
     * 玩家标记枚举
     */
    @Retention(SOURCE)
    @IntDef({WerwolfNoPlayerTag, WerwolfAttendPoliceTag, WerwolfCancelAttendPoliceTag, WerwolfCanVoteTag})
    public @interface WerwolfPlayerTags {
    }

    /**
     * Action codes run 0 to 19 without gaps, and the acting and receiving forms are separate
     * codes: Vote 5 and Voted 9, Cure 4 and Cured 10, Poison 3 and Poisoned 11, Guard 8 and
     * Guarded 12.
     */
    public static final int WerwolfDisplayActionNone = 0;
    public static final int WerwolfDisplayActionKill = 1;
    public static final int WerwolfDisplayActionCheck = 2;
    public static final int WerwolfDisplayActionPoison = 3;
    public static final int WerwolfDisplayActionCure = 4;
    public static final int WerwolfDisplayActionVote = 5;
    public static final int WerwolfDisplayActionTransfer = 6;
    public static final int WerwolfDisplayActionHunt = 7;
    public static final int WerwolfDisplayActionGuard = 8;
    public static final int WerwolfDisplayActionVoted = 9;
    public static final int WerwolfDisplayActionCured = 10;
    public static final int WerwolfDisplayActionPoisoned = 11;
    public static final int WerwolfDisplayActionGuarded = 12;
    /**
     * Notify variants have their own codes, KillNotify 13 and CheckNotify 15, distinct from Kill
     * (1) and Check (2), so a switch needs a case for each.
     */
    public static final int WerwolfDisplayActionKillNotify = 13;
    public static final int WerwolfDisplayActionAvenger = 14;
    public static final int WerwolfDisplayActionCheckNotify = 15;
    public static final int WerwolfDisplayActionMultiCheck = 16;
    public static final int WerwolfDisplayActionMute = 17;
    public static final int WerwolfDisplayActionChooseMember = 18;
    public static final int WerwolfDisplayActionRemoveMember = 19;


    /**
     * Lint accepts all twenty action codes here, 0 (None) included.
     */
    @Retention(SOURCE)
    @IntDef({WerwolfDisplayActionNone, WerwolfDisplayActionKill, WerwolfDisplayActionCheck, WerwolfDisplayActionPoison,
            WerwolfDisplayActionCure, WerwolfDisplayActionVote, WerwolfDisplayActionHunt, WerwolfDisplayActionTransfer,
            WerwolfDisplayActionGuard, WerwolfDisplayActionVoted, WerwolfDisplayActionCured, WerwolfDisplayActionPoisoned,
            WerwolfDisplayActionGuarded, WerwolfDisplayActionKillNotify, WerwolfDisplayActionAvenger, WerwolfDisplayActionCheckNotify,
            WerwolfDisplayActionMultiCheck, WerwolfDisplayActionMute, WerwolfDisplayActionChooseMember, WerwolfDisplayActionRemoveMember})
    public @interface WerwolfEDisplayAction {
    }

    /**
     * 中间按钮的动作
     */
    public static final int WerwolfMiddleButtonNone = 0;
    /**
     * Button actions run 0 to 14 with no gaps and are plain values, not bit flags: Ready (1) |
     * CancelReady (2) gives 3, which is Giveup, so they cannot be combined.
     */
    public static final int WerwolfMiddleButtonReady = 1;
    public static final int WerwolfMiddleButtonCancelReady = 2;
    public static final int WerwolfMiddleButtonGiveup = 3;
    public static final int WerwolfMiddleButtonQuitPolice = 4;
    public static final int WerwolfMiddleButtonRunforPlice = 5;
    public static final int WerwolfMiddleButtonPoliceOrderSpeak = 6;
    public static final int WerwolfMiddleButtonGroupMatching = 7;
    public static final int WerwolfMiddleButtonInitMember = 8;
    public static final int WerwolfMiddleButtonEditMember = 9;
    public static final int WerwolfMiddleButtonToSeat = 10;
    public static final int WerwolfMiddleButtonFullSeat = 11;
    public static final int WerwolfMiddleButtonNoPermitToSeat = 12;
    public static final int WerwolfMiddleButtonDeath = 13;
    public static final int WerwolfMiddleButtonQuickMatch = 14;


    /**
     * Lint accepts all fifteen button codes for parameters marked with this annotation.
     */
    @Retention(SOURCE)
    @IntDef({WerwolfMiddleButtonNone, WerwolfMiddleButtonReady, WerwolfMiddleButtonCancelReady, WerwolfMiddleButtonGiveup, WerwolfMiddleButtonQuitPolice,
            WerwolfMiddleButtonRunforPlice, WerwolfMiddleButtonPoliceOrderSpeak, WerwolfMiddleButtonGroupMatching, WerwolfMiddleButtonInitMember,
            WerwolfMiddleButtonEditMember, WerwolfMiddleButtonToSeat, WerwolfMiddleButtonFullSeat, WerwolfMiddleButtonNoPermitToSeat,
            WerwolfMiddleButtonDeath, WerwolfMiddleButtonQuickMatch})
    public @interface WerwolfEMiddleButtonAction {
    }

    /**
     * Vote kinds 1 to 3 separate the wolves' night kill vote, the police election and the daytime
     * vote; 0 is not a vote kind.
     */
    public static final int WerwolfVoteTypeWolfKill = 1;
    public static final int WerwolfVoteTypePolice = 2;
    public static final int WerwolfVoteTypeVote = 3;

    @Retention(SOURCE)
    @IntDef({WerwolfVoteTypeWolfKill, WerwolfVoteTypePolice, WerwolfVoteTypeVote})
    public @interface WerwolfEVoteType {
    }

    /**
     * 匹配游戏
     */
    public static final int WerwolfJoinGameTypeSuccess = 1;
    /**
     * Join outcomes run 1 to 9; only 1 is named a success, and the others describe why or how the
     * join did not go through as a plain entry.
     */
    public static final int WerwolfJoinGameTypeFull = 2;
    public static final int WerwolfJoinGameTypeFail = 3;
    public static final int WerwolfJoinGameTypeAllreadyInGame = 4;
    public static final int WerwolfJoinGameTypeAllocRoomFail = 5;
    /*发起快速组队后，进入其他人房间。*/
    public static final int WerwolfJoinGameTypeQuickInNearby = 6;
    /*玩家进入已有游戏的游戏树，但是游戏树已满*/
    public static final int WerwolfJoinGameTypeFullOnTree = 7;
    /*视为游戏结束*/
    public static final int WerwolfJoinGameTypeGameDismissed = 8;
    /* 无法加入，关注人战绩*/
    public static final int WerwolfJoinGameTypeTribeCompWatchFail = 9;

    @Retention(SOURCE)
    @IntDef({WerwolfJoinGameTypeSuccess, WerwolfJoinGameTypeFull, WerwolfJoinGameTypeFail, WerwolfJoinGameTypeAllreadyInGame, WerwolfJoinGameTypeAllocRoomFail,
    WerwolfJoinGameTypeQuickInNearby, WerwolfJoinGameTypeFullOnTree,WerwolfJoinGameTypeTribeCompWatchFail})
    public @interface WerwolfJoinGameType {
    }

    /**
     * Prophet check results are 1 unchecked, 2 wolf and 3 good; zero is outside the set.
     */
    public static final int WerwolfProphetNotCheck = 1;
    public static final int WerwolfProphetIsWolf = 2;
    public static final int WerwolfProphetIsGood = 3;

    @Retention(SOURCE)
    @IntDef({WerwolfProphetNotCheck, WerwolfProphetIsWolf, WerwolfProphetIsGood})
    public @interface WerwolfEProphetCheckType {
    }

    /**
     * Speech kinds 1 to 4 say why a player is speaking: police campaign, last words, after a
     * self-bomb, or the normal discussion.
     */
    public static final int WerwolfSpeakTypePolice = 1;
    public static final int WerwolfSpeakTypeLastWords = 2;
    public static final int WerwolfSpeakTypeSelfBomb = 3;
    public static final int WerwolfSpeakTypeDiscuss = 4;

    @Retention(SOURCE)
    @IntDef({WerwolfSpeakTypePolice, WerwolfSpeakTypeLastWords, WerwolfSpeakTypeSelfBomb, WerwolfSpeakTypeDiscuss})
    public @interface WerwolfESpeakType {
    }

    /**
     * Orders 1 and 2 are the two directions, named Up and Down, and 3 is the system-chosen order
     * used when the police speaking order is produced at random.
     */
    public static final int WerwolfSpeakOrderUp = 1;
    public static final int WerwolfSpeakOrderDown = 2;
    public static final int WerwolfSpeakOrderSystem = 3;

    @Retention(SOURCE)
    @IntDef({WerwolfSpeakOrderUp, WerwolfSpeakOrderDown, WerwolfSpeakOrderSystem})
    public @interface WerwolfESpeakOrder {
    }


    /**
     * Change types reuse the player-status numbers 1, 2 and 10; this annotation marks a value
     * naming which aspect of a player changed, not the player's status itself.
     */
    @Retention(SOURCE)
    @IntDef({WerwolfPlayerStatusCancelAttenPolice, WerwolfPlayerStatusOnlineStatus, WerwolfPlayerStatusLocked})
    public @interface WerwolfPlayerStatusChangeType {
    }

    /**
     * Witch choices are 1 waive, 2 kill and 3 save; they differ from the action codes Poison (3)
     * and Cure (4), so a witch choice has to be translated, not passed on as an action code.
     */
    public static final int WerwolfActionWaiver = 1;
    public static final int WerwolfActionKill = 2;
    public static final int WerwolfActionSave = 3;


    @Retention(SOURCE)
    @IntDef({WerwolfActionWaiver, WerwolfActionKill, WerwolfActionSave})
    public @interface WerwolfEWitchAction {
    }

    /**
     * 狼人
     */
    public static final int WerewolfChannelTypeWerewolf = 1;
    /**
     * 卧底
     */
    public static final int WerewolfChannelTypeSpy = 2;
    /**
     * 无法进入频道的身份
     */
    public static final int WerewolfChannelTypeNone = 0;

    /**
     * Zero is the no-channel value, so a test of type != 0 separates roles that may enter a
     * channel from those that may not.
     */
    @Retention(SOURCE)
    @IntDef({WerewolfChannelTypeWerewolf, WerewolfChannelTypeSpy, WerewolfChannelTypeNone})
    public @interface WerwolfChannelType {
    }


    /**
     * SpeakMode admits five names but only four numbers, 0 to 3, because Werewolf and MyMicShow
     * share 2; a Java switch cannot hold separate cases for both, since duplicate case labels do
     * not compile.
     */
    @Retention(SOURCE)
    @IntDef({ShowNight, ShowOnlyTest, Werewolf, MyMicShow, InterruptShow})
    public @interface SpeakMode {

    }


    /**
     * Results are -1 for none, 1 and 2 for the two sides' wins and 11 for DayOut; 3 to 10 have no
     * result constant.
     */
    public static final int WerewolfGameResultNone = -1;
    /*好人胜利*/
    public static final int WerewolfGameResultGoodWin = 1;
    /*狼人胜利*/
    public static final int WerewolfGameResultWolfWin = 2;
    /**
     * DayOut is 11 and positive, so a test such as result > 0 counts it alongside the two wins
     * rather than with None.
     */
    public static final int WerewolfGameResultDayOut = 11;

    @Retention(SOURCE)
    @IntDef({WerewolfGameResultNone, WerewolfGameResultGoodWin, WerewolfGameResultWolfWin, WerewolfGameResultDayOut})
    public @interface WerwolfEGameResult {

    }


    /*不用抽卡*/
    public static final int WerewolfRoleCardNone = 1;
    /*单次抽卡*/
    public static final int WerewolfRoleCardSinglePick = 2;
    /*全员抽卡*/
    public static final int WerewolfRoleCardAllPick = 3;

    /**
     * Role card modes start at 1, so 1 (no draw) rather than 0 is the value to send when no cards
     * are drawn.
     */
    @Retention(SOURCE)
    @IntDef({WerewolfRoleCardNone, WerewolfRoleCardSinglePick, WerewolfRoleCardAllPick})
    public @interface WerwolfRoleCardType {

    }


    /*消耗欢乐币*/
    public static final int WerewolfConsumeHappyCoinConsume = 1;
    /*无需消耗欢乐币*/
    public static final int WerewolfConsumeHappyCoinNotConsume = 2;

    /**
     * Happy-coin request types are 1 to consume and 2 to skip; a zero value fits neither.
     */
    @Retention(SOURCE)
    @IntDef({WerewolfConsumeHappyCoinConsume, WerewolfConsumeHappyCoinNotConsume})
    public @interface WerewolfConsumeHappyCoinReqType {

    }

    /*设置房间公共性 来自战绩*/
    public static final int WerewolfSetRoomPubliCartoon = 1;
    /*非公开模式*/
    public static final int WerewolfSetRoomPublicModeJump = 1;
    /*公开模式*/
    public static final int WerewolfSetRoomPublicModePublic = 2;
    /*非公开模式*/
    public static final int WerewolfSetRoomPublicModeCartoon = 3;
    /*来自房主设置公共性*/
    public static final int WerewolfSetRoomPublicSetPublic = 2;

    /**
     * Request types and modes share numbers: PubliCartoon and ModeJump are both 1, SetPublic and
     * ModePublic are both 2, so the request type, which says where the request came from, must be
     * kept apart from the mode it sets.
     */
    @Retention(SOURCE)
    @IntDef({WerewolfSetRoomPubliCartoon, WerewolfSetRoomPublicSetPublic})
    public @interface WerewolfSetRoomPublicReqType {

    }

    /**
     * Modes run 1 to 3, and lint accepts only these three for values marked with this annotation.
     */
    @Retention(SOURCE)
    @IntDef({WerewolfSetRoomPublicModeJump, WerewolfSetRoomPublicModePublic, WerewolfSetRoomPublicModeCartoon})
    public @interface WerewolfSetRoomPublicMode {

    }

    /*文字通知的展示方式*/
    public static final int WerewolfTextNotifyToast = 1;
    /**
     * Display styles 1 to 7 have no IntDef, so lint does not check values of this group.
     */
    public static final int WerewolfTextNotifyChannelText = 2;
    public static final int WerewolfTextNotifyTips = 3;
    public static final int WerewolfTextNotifyPrivateText = 4;
    public static final int WerewolfTextNotifyDarkInfo = 5;
    public static final int WerewolfTextNotifyVoice = 6;
    public static final int WerewolfTextNotifyBigToast = 7;

    /*卧底游戏结果：平局*/
    public static final String SPY_RESULT_DRAW = "1012";
    /*卧底游戏结果：平民胜利*/
    public static final String SPY_GOOD_MAN_WIN = "1007";
    /*卧底游戏结果：卧底胜利*/
    public static final String SPY_WOLF_WIN = "1008";

    /*守卫游戏结果：平民胜利*/
    public static final String GUARD_GOOD_MAN_WIN = "1025";
    /*守卫游戏结果：狼人胜利*/
    public static final String GUARD_WOLF_WIN = "1026";

    /**
     * 类型：仅供guard 游戏内
     */
    public static final String GUARD_BGM = "guard_bgm";
    /*水晶刷新*/
    public static final String WEREWOLF_CRYSTAL_REFRESH = "werwolf_crystal_flash";
    /*血量补满*/
    public static final String WEREWOLF_BLOOD_FULL = "werwolf_blood_full";

    /**
     * The sound keys from here on are public static but not final, so any code can reassign them.
     * The category arrays below copy the references when the class initializes, so a later
     * reassignment changes the field but not the arrays: setting WEREWOLF_DARK to another key
     * leaves WEREWOLF_SYS[1] at "werwolf_dark". Every sound key declared in the class ends up in
     * at least one of the four arrays.
     */
    public static String WEREWOLF_START_GAME = "werwolf_start_game";
    public static String WEREWOLF_DARK = "werwolf_dark";
    /**
     * The dark background key is one of only two members of WEREWOLF_GAME_BGM and also sits in
     * WEREWOLF_BGM, as does GUARD_BGM, so code that walks both arrays meets each of them twice.
     */
    public static String WEREWOLF_DARK_BGM_AUDIO = "werewolf_dark_bgm";
    public static String WEREWOLF_WOLF = "werwolf_wolf";
    public static String WEREWOLF_PROPHET = "werwolf_prophet";
    /**
     * WEREWOLF_GRANDMA is listed twice in WEREWOLF_SYS, at index 4 and as its last element at
     * index 18, so a loop over that array visits it twice.
     */
    public static String WEREWOLF_GRANDMA = "werwolf_grandma";
    public static String WEREWOLF_GUARD = "werwolf_guard";
    public static String WEREWOLF_WITCH = "werwolf_witch";
    public static String WEREWOLF_ATTEND_POLICE_STAGE = "werwolf_attend_police_stage";
    public static String WEREWOLF_VOTE_STAGE = "werwolf_vote_stage";
    public static String WEREWOLF_DAWN_STAGE = "werwolf_dawn_stage";
    /**
     * The values mix werewolf_ and werwolf_ prefixes and are stored exactly as written, so match
     * against these fields rather than retyped literals.
     */
    public static String WEREWOLF_MAN_FAIL = "werewolf_man_fail";
    public static String WEREWOLF_RESULT_WIN = "werwolf_result_win";
    public static String WEREWOLF_WOLF_FAIL = "werewolf_wolf_fail";
    public static String WEREWOLF_RESULT_LOSE = "werwolf_result_lose";
    public static String WEREWOLF_BOMBER_WIN = "werwolf_bomber_win";
    public static String WEREWOLF_RESULT_DRAW = "werwolf_result_draw";
    public static String WEREWOLF_HUNTER_GUN = "werewolf_hunter_gun";
    public static String WEREWOLF_PASS_SPEAK = "werewolf_pass_speak";
    public static String WEREWOLF_PASS_SPEAK_COUNT = "werewolf_speak_pass_count";
    public static String WEREWOLF_AVENGER_BOMB = "werwolf_avenger_bomb";
    public static String WEREWOLF_AVENGER_WIN = "werwolf_avenger_win";
    /**
     * Both grandma verdict keys go into WEREWOLF_BGM, while WEREWOLF_GRANDMA itself goes into
     * WEREWOLF_SYS.
     */
    public static String WEREWOLF_GRADMA_IS_GOOD = "werwolf_gradma_isGood";
    public static String WEREWOLF_GRADMA_IS_BAD = "werwolf_gradma_isBad";
    public static String WEREWOLF_GAME_FINISH = "werwolf_game_finish";
    public static String WEREWOLF_GUARD_PROTECT = "werwolf_guard_protect";
    public static String WEREWOLF_PROPHET_GOOD = "werwolf_prophet_good";
    public static String WEREWOLF_PROPHET_WOLF = "werwolf_prophet_wolf";
    public static String WEREWOLF_WOLF_KILL = "werwolf_wolf_kill";
    public static String WEREWOLF_WITCH_DRUG = "werwolf_witch_drug";
    public static String WEREWOLF_WITCH_SAVE = "werwolf_witch_save";
    /**
     * The victory and defeat animation keys go into WEREWOLF_BGM, not with the win and lose result
     * keys in WEREWOLF_SYS.
     */
    public static String WEREWOLF_VICTORY_SVGA = "werewolf_victory_svga";
    public static String WEREWOLF_DEFEAT_SVGA = "werewolf_defeat_svga";

    /**
     * The gold coin and gold box keys make up WEREWOLF_OUT_GAME and appear in no other array.
     */
    public static String WEREWOLF_GET_GOLD_COIN = "werewolf_get_gold_coin";
    public static String WEREWOLF_OPEN_GOLD_BOX = "werewolf_open_gold_box";

    //展示使用
    public static String WEREWOLF_ROLE_CONFIRM = "werwolf_confirm_role";

    // 角色死亡,旁白音效
    public static String WEREWOLF_DEAD = "werewolf_dead";

    //BGM类音效列表
    static final String[] WEREWOLF_BGM = {WEREWOLF_HUNTER_GUN, WEREWOLF_DARK_BGM_AUDIO,
            WEREWOLF_AVENGER_BOMB, WEREWOLF_GUARD_PROTECT, WEREWOLF_WITCH_DRUG,
            WEREWOLF_WITCH_SAVE, WEREWOLF_WOLF_KILL, WEREWOLF_VICTORY_SVGA, WEREWOLF_DEFEAT_SVGA,
            WEREWOLF_PASS_SPEAK, WEREWOLF_PROPHET_GOOD, WEREWOLF_PROPHET_WOLF, WEREWOLF_GAME_FINISH,
            WEREWOLF_BLOOD_FULL, WEREWOLF_CRYSTAL_REFRESH, GUARD_BGM, WEREWOLF_PASS_SPEAK_COUNT, WEREWOLF_DEAD,
            WEREWOLF_GRADMA_IS_BAD, WEREWOLF_GRADMA_IS_GOOD};
    //系统音效
    static final String[] WEREWOLF_SYS = {WEREWOLF_START_GAME, WEREWOLF_DARK, WEREWOLF_WOLF
            , WEREWOLF_PROPHET, WEREWOLF_GRANDMA, WEREWOLF_GUARD, WEREWOLF_WITCH, WEREWOLF_ATTEND_POLICE_STAGE
            , WEREWOLF_VOTE_STAGE, WEREWOLF_DAWN_STAGE, WEREWOLF_MAN_FAIL, WEREWOLF_RESULT_WIN, WEREWOLF_WOLF_FAIL,
                                                        WEREWOLF_RESULT_LOSE, WEREWOLF_BOMBER_WIN, WEREWOLF_RESULT_DRAW, WEREWOLF_AVENGER_WIN
            , WEREWOLF_ROLE_CONFIRM, WEREWOLF_GRANDMA};
    //游戏外的
    static final String[] WEREWOLF_OUT_GAME = {WEREWOLF_GET_GOLD_COIN, WEREWOLF_OPEN_GOLD_BOX};
    //游戏中的BGM
    static final String[] WEREWOLF_GAME_BGM = {WEREWOLF_DARK_BGM_AUDIO, GUARD_BGM};


    /**
     * The listed modes are literal numbers matching WerewolfHappy6 (2), WerewolfHappy9 (3),
     * WerewolfHappy10 (7), WerewolfDoubleProphet6 (8), WerewolfFourHunter6 (9) and WerewolfGamePK
     * (400); as literals they do not follow a renumbered constant. The field is public, static and
     * not final, and its elements can be changed from anywhere.
     */
    public static int[] WEREWOLF_EXPOSE_GAME = {2, 3, 7, 8, 9, 400};


    /**
     * The template annotation covers ids 1 to 3 only; the E-prefixed game-type numbers above are
     * not part of it.
     */
    @Retention(SOURCE)
    @IntDef({EGameTemplateWerewolf, EGameTemplateSpy, EGameTemplateGuard})
    public @interface TGameTemplate {

    }
}
