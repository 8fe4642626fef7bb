/*
 * Declares the callback contracts through which results of werewolf game-room requests are handed
 * back to the caller. WerewolfTransmitCallback has no methods of its own and only groups nested
 * interfaces. Each nested interface has exactly one method, so any of them can be implemented with
 * a lambda. Every callback method takes a Types.TRoomResultType first, followed by zero or more
 * payload values such as seat numbers, flags, ids or Types records. Interfaces whose method takes
 * only the result type carry no payload, so the result type is all the caller receives.
 */
package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types;

public interface WerewolfTransmitCallback {
    /**
     * Pairs the result with one Types.SRunAwaySeal record.
     */
    public interface SendGetRunAwaySealCallback {
        //逃跑封印
        void sendGetRunAwaySeal(Types.TRoomResultType type, Types.SRunAwaySeal user);
    }


    /**
     * No payload follows the result type.
     */
    public interface SendVoteCallback {
        //投票
        void sendVote(Types.TRoomResultType type);
    }

    /**
     * Hands back a long id together with the result.
     */
    public interface SendSetGameRoomPublicCallback {
        //公开游戏
        void sendSetGameRoomPublic(Types.TRoomResultType type, long id);
    }

    /**
     * The chosen player comes back as an int seat number.
     */
    public interface SendHunterActionCallback {
        //猎人指定玩家
        void sendHunterAction(Types.TRoomResultType type, int seat);
    }


    public interface SendVotePoliceCallback {
        //视角投票
        void sendVotePolice(Types.TRoomResultType type, int seat);
    }

    /**
     * Delivers info for several users at once, as a list of Types.SWerewolfUserInfo.
     */
    public interface SendGetGameUserInfoCallback {
        //获取用户房间内信息
        void sendGetGameUserInfo(Types.TRoomResultType type, List<Types.SWerewolfUserInfo> user);
    }

    public interface SendUseNoFirstKillCallback {
        // 是否使用\"不首刀\"
        void sendUseNoFirstKill(Types.TRoomResultType type, boolean isUse);
    }

    /**
     * Returns the checked target as an int id, plus two separate boolean flags, tell and isGod.
     */
    public interface SendProphetCheckCallback {
        //验人
        void sendProphetCheck(Types.TRoomResultType type, int tarId, boolean tell, boolean isGod);
    }

    public interface SendJoinGameCallback {
        //用户进入游戏房间
        void sendJoinGame(Types.TRoomResultType type, Types.SWerewolfJoinGameResultInfo user);
    }


    public interface SendLikeRequestCallback {
        //点赞
        void sendLikeRequest(Types.TRoomResultType type, Types.SWerewolfLikeInfo user);
    }

    public interface SendFetchFormWolvesTeamReqCallback {
        //是否入狼人组
        void sendFetchFormWolvesTeamReq(Types.TRoomResultType type, boolean isFetch);
    }

    /**
     * Delivers a single Types.SWerewolfGameHistoryInfo record, not a list.
     */
    public interface SendGetHistoryRecordCallback {
        void sendGetHistoryRecord(Types.TRoomResultType type, Types.SWerewolfGameHistoryInfo user);
    }

    public interface SendImRoomStarCallback {
        //收藏狼人游戏房间
        void sendImRoomStar(Types.TRoomResultType type);
    }

    public interface SendGameMasterKickCallback {
        //踢人
        void sendGameMasterKick(Types.TRoomResultType type);
    }

    /**
     * The config arrives as a plain String, so any parsing into structured values falls to the
     * implementer.
     */
    public interface SendGetConfigCallback {
        //获取config
        void sendGetConfig(Types.TRoomResultType type, String user);
    }

    /**
     * Only a boolean flag comes back with the result, not a record.
     */
    public interface SendAttendPoliceCallback {
        //竞选警长
        void sendAttendPolice(Types.TRoomResultType type, boolean user);
    }

    public interface SendWolfBombCallback {
        //自爆
        void sendWolfBomb(Types.TRoomResultType type, boolean user);
    }

    public interface SendGetStageInfoCallback {
        //获取房间信息 断线 刷新专用
        void sendGetStageInfo(Types.TRoomResultType type, Types.SWerewolfFullGameInfo user);
    }

    /**
     * Two seat targets come back, target1 and target2, in that order.
     */
    public interface SendGrandmaCheckCallback {
        //奶妈使用
        void sendGrandmaCheck(Types.TRoomResultType type, int target1, int target2);
    }


    public interface SendFowardPoliceCallback {
        //移交警长
        void sendFowardPolice(Types.TRoomResultType type, int seat);
    }

    public interface SendSetUserPhoneReqCallback {
        //设置用户手机号
        void sendSetUserPhoneReq(Types.TRoomResultType type);
    }

    public interface SendAvengerActionCallback {
        //复仇者
        void sendAvengerAction(Types.TRoomResultType type, int seat);
    }

    /**
     * Gives a Types.SWerewolfGameRoomInfo. SendGetGamingRoomCallback, SendGetGameRoomByIdCallback,
     * SendGetGameRoomBySidCallback and SendCreateGameRoomCallback deliver the same record type, so
     * one handler can serve all five.
     */
    public interface SendGetProxyGameRoomCallback {
        //根据roomId获取代练房
        void sendGetProxyGameRoom(Types.TRoomResultType type, Types.SWerewolfGameRoomInfo user);
    }

    public interface SendChangeSeatCallback {
        //换座位
        void sendChangeSeat(Types.TRoomResultType type, int user);
    }


    public interface SendWitchActionCallback {
        //女巫行为
        void sendWitchAction(Types.TRoomResultType type);

    }

    public interface SendGetDieGuideInfoReqCallback {
        //获取死亡引导内容
        void sendGetDieGuideInfoReq(Types.TRoomResultType type, Types.SWerewolfDieGuideInfo user);
    }

    public interface SendPoliceSpeakOrderCallback {
        //警长选择发言顺序
        void sendPoliceSpeakOrder(Types.TRoomResultType type);
    }

    public interface SendGetInWordsCallback {
        //获取大厅跑马灯
        void sendGetInWords(Types.TRoomResultType type);
    }

    public interface SendReadyCallback {
        //准备 换座后调
        void sendReady(Types.TRoomResultType type);
    }

    public interface SendGetGamingRoomCallback {
        //获取游戏进行状态
        void sendGetGamingRoom(Types.TRoomResultType type, Types.SWerewolfGameRoomInfo user);
    }

    public interface SendGuardActionCallback {
        //守人行为
        void sendGuardAction(Types.TRoomResultType type, int tarId);
    }

    public interface SendSnatchRoleCallback {
        //占卜师抢身份
        void sendSnatchRole(Types.TRoomResultType type, int user);
    }

    /**
     * Has the same parameter shape as SendGetGameRoomBySidCallback and differs only in its
     * interface and method name.
     */
    public interface SendGetGameRoomByIdCallback {
        //依据房间id获取房间信息
        void sendGetGameRoomById(Types.TRoomResultType type, Types.SWerewolfGameRoomInfo roomInfo);
    }

    public interface SendGetGameRoomBySidCallback {
        //依据sid获取房间信息
        void sendGetGameRoomBySid(Types.TRoomResultType type, Types.SWerewolfGameRoomInfo roomInfo);
    }


    public interface SendMuteOtherCallback {
        //禁言
        void sendMuteOther(Types.TRoomResultType type);
    }


    /**
     * Returns a list of Types.SWerewolfGameForbiddenInfo entries rather than a single permission
     * value.
     */
    public interface SendGetGameRoomPermissionCallback {
        // 获取大厅显示权限 gameUsers
        void sendGetGameRoomPermission(Types.TRoomResultType type, List<Types.SWerewolfGameForbiddenInfo> roomInfo);
    }

    public interface SendCheckSitReqCallback {
        // 检查 suid 是否和系统配置一致
        void sendCheckSitReq(Types.TRoomResultType type);
    }

    public interface SendGetRoleStatisticCallback {
        //角色统计
        void sendGetRoleStatistic(Types.TRoomResultType type, Types.SWerewolfRoleStatisticRes roomInfo);
    }


    public interface SendFinishGameCallback {
        // 关闭房间
        void sendFinishGame(Types.TRoomResultType type);
    }

    public interface SendCreateGameRoomCallback {
        //创建游戏
        void sendCreateGameRoom(Types.TRoomResultType type, Types.SWerewolfGameRoomInfo rooms);

    }

    public interface SendWolfKillCallback {
        //剩下狼人刀人
        void sendWolfKill(Types.TRoomResultType type);
    }


    /**
     * Carries a boolean val and a separate int reason code.
     */
    public interface SendChangeJoinTypeCallback {
        // 警长重新竞选，或者清除警徽
        void sendChangeJoinType(Types.TRoomResultType type, boolean val, int reason);
    }

    /**
     * The public mode comes back as a String rather than as a flag or an enum.
     */
    public interface SendGetPublicPermissionCallback {
        // 获取公开权限
        void sendGetPublicPermission(Types.TRoomResultType type, String publicMode);
    }

    public interface SendFinishWordsCallback {
        // 遗言发送完毕
        void sendFinishWords(Types.TRoomResultType type);
    }
}
