package com.duowan.makefriends.common.protocol.nano;

// Nested interfaces of integer constants for guard player status, toast, notification,
// game result, mission, vote, join, source, speak, role and stage values.
public interface XhGuard {

    interface GuardPlayerStatusChangeType {
        // 玩家在线状态改变通知
        int GuardPlayerStatusChangeOnOffline = 1;
    }

    interface GuardToastType {
        // 通用提示
        int GuardToastTypeIconCommon = 1;

        // 信息
        int GuardToastTypeIconInfo = 2;

        // ok 图标
        int GuardToastTypeIconOk = 3;

        // error 图标
        int GuardToastTypeIconError = 4;

        // 警告 感叹号
        int GuardToastTypeIconWarning = 5;
    }

    /**
     * The codes are 1, 2, 4 and 6, skipping 3 and 5, so none of them can be derived from a
     * position or an index.
     */
    interface GuardCommonNotifyType {
        // toast通知
        int GuardNotifyTypeToast = 1;

        // 公屏
        int GuardNotifyTypePublicScreen = 2;

        // 私屏
        int GuardNotifyTypePrivateScreen = 4;

        // 系统语音提醒通知
        int GuardNotifyTypeVoice = 6;
    }

    /**
     * These constants carry the Mission prefix, but they are the game's result codes.
     */
    interface GuardGameResultType {
        // 好人胜利
        int GuardMissionResultGoodWin = 1;

        // 狼人胜利
        int GuardMissionResultWolfWin = 2;
    }
    interface GuardMissionStatus {
        // 任务进行中
        int GuardMissionStatusInProgress = 1;

        // 任务成功
        int GuardMissionStatusSucc = 2;

        // 任务失败
        int GuardMissionStatusFail = 3;
    }
    /**
     * 0 means no vote yet, and it is also the value an unset int holds.
     */
    interface GuardVoteResultType {
        // 尚未投票
        int GuardVoteNone = 0;

        // 同意
        int GuardVoteAgree = 1;

        // 不同意
        int GuardVoteDisagree = 2;
    }

    interface GuardJoinType {
        // 参与玩家
        int GuardJoinTypePlayer = 1;

        // 参与观众
        int GuardJoinTypeWatcher = 2;

        // 玩游戏以及成为观众
        int GuardJoinTypePlayerOrWatcher = 3;
    }

    interface GuardFromType {
        // 快速匹配
        int GuardFromTypeRandomMatch = 1;

        // 找人玩
        int GuardFromTypeSearch = 2;

        // 邀请
        int GuardFromTypeInvite = 3;

        // 附近
        int GuardFromTypeNearby = 4;

        // 好友、群、最近玩
        int GuardFromTypeFriend = 5;
    }

    interface GuardSpeakType {
        // 讨论阶段
        int GurdSpeakTypeDiscuss = 1;
    }

    /**
     * 0 marks someone who is not a player, the same as an unset int.
     */
    interface GuardRole {
        // 非玩家
        int GuardRoleNone = 0;

        // 狼人
        int GuardRoleWolf = 1;

        // 村民
        int GuardRoleVillager = 2;
    }
    /**
     * The codes skip 3. 0 means no player in the slot, and it is also the value an unset int
     * holds.
     */
    interface GuardPlayerStatus {
        // 无玩家
        int GuardPlayerStatusNoPlayer = 0;

        // 未准备
        int GuardPlayerStatusNotReady = 1;

        // 准备
        int GuardPlayerStatusReady = 2;

        // 大多数情况的默认玩家状态
        int GuardPlayerStatusNormal = 4;
    }
    /**
     * Numeric order differs from declaration order here: 9 is declared before 8. Compare stages by
     * value, never by position in this list.
     */
    interface GuardStage {
        // 准备(玩家确认游戏开始)阶段
        int GuardStageReady = 1;

        // 游戏开始 女神阶段
        int GuardStagePreStart = 2;

        // 分配角色阶段
        int GuardStageInitRole = 3;

        // 游戏正式开始 女神阶段
        int GuardStageStart = 4;

        // 任务队长确认阶段
        int GuardStageInitCaptain = 5;

        // 任务队长初始队员选择阶段
        int GuardStageCaptainInitialMembers = 6;

        // 公布初始队员 阶段
        int GuardStagePubInitialMembers = 7;

        // 队长编辑队员阶段
        int GuardStageCaptainEditMembers = 9;

        // 发言阶段 - 实为讨论
        int GuardStageSpeak = 8;

        // 公布最终队员、投票 阶段
        int GuardStagePubFinalMemberAndVote = 10;

        // 队员投票结果 阶段
        int GuardStageMemberVoteResult = 11;

        // 换队长结果 阶段
        int GuardStageSwithCaptain = 12;

        // 开始任务投票 阶段
        int GuardStageStartMissionVote = 13;

        // 任务投票结果 阶段
        int GuardStageMissionResult = 14;

        // 女神相关阶段
        int GuardStageGoddessArrive = 15;

        // 游戏结束
        int GuardStageFinish = 16;

        // 游戏创建 至 游戏开始前
        int GuardStageBeforeStart = 17;

        // 狼人集合阶段
        int GuardStageWolvesGroup = 18;
    }
}
