/*
 * Declares callback contracts for per-user requests such as sign-in, friend coins, red dots,
 * boxes, items, daily tasks and achievements. WerewolfUserTransmitCallback only groups nested
 * interfaces, each with a single method, so each can be a lambda target. Every method takes a
 * Types.TRoomResultType first, then its payload, if any.
 */
package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types;

public interface WerewolfUserTransmitCallback {
    /**
     * The result comes with a long index value.
     */
    public interface SendSignHotDotReqCallback {
        //签到
        void sendSignHotDotReq(Types.TRoomResultType type, long index);
    }

    public interface SendGetFriendCoinListCallback {

        void sendGetFriendCoinList(Types.TRoomResultType type,  List<Types.SWerewolfFriendCoinInfo> value);

    }

    public interface SendGetPrivConfigCallback {

        void sendGetPrivConfig(Types.TRoomResultType type,  List<Types.SWerewolfPrivConfigInfo> value);

    }

    /**
     * Returns two ints after the result type: boxType first, then num.
     */
    public interface SendGetRedDotReqCallback {

        void sendGetRedDotReq(Types.TRoomResultType type,  int boxType,int num);

    }

    public interface SendGetMyTaskCountStatusCallback {

        void sendGetMyTaskCountStatus(Types.TRoomResultType type,  Types.SWerewolfTaskCountStatus value);
    }

    public interface SendTaskAddFriendReqCallback {

        void sendTaskAddFriendReq(Types.TRoomResultType type,  long value);
    }

    /**
     * Delivers a List of raw Long values rather than typed records.
     */
    public interface SendGetTodayGiftCoinListReqCallback {

        void sendGetTodayGiftCoinListReq(Types.TRoomResultType type,  List<Long> value);
    }

    /**
     * Returns the itemId as a long and the count as an int.
     */
    public interface SendExchangeOutOfDateItemReqCallback {

        void sendExchangeOutOfDateItemReq(Types.TRoomResultType type,  long itemId,int count);
    }

    public interface SendGetUserDailyTaskConfigCallback {

        void sendGetUserDailyTaskConfig(Types.TRoomResultType type,  List<Types.SWerewolfDailyTaskConfig> value);
    }

    /**
     * The payload is a single String value.
     */
    public interface SendSendFriendCoinReqCallback {

        void sendSendFriendCoinReq(Types.TRoomResultType type,  String value);
    }

    public interface SendUserShareCallback {

        void sendUserShare(Types.TRoomResultType type);
    }


    public interface SendBatchGetUserPrivCallback {

        void sendBatchGetUserPriv(Types.TRoomResultType type,  List<Types.SWerewolfUserPrivInfo> value);
    }

    public interface SendClearRedDotReqCallback {

        void sendClearRedDotReq(Types.TRoomResultType type);
    }

    public interface SendReceiveFriendCoinCallback {

        void sendReceiveFriendCoin(Types.TRoomResultType type, String userId);
    }

    /**
     * Pairs the int boxType with a String tip.
     */
    public interface SendGetBoxTipCallback {

        void sendGetBoxTip(Types.TRoomResultType type,  int boxType,String tip);
    }
    /**
     * Two lists come back in one call: Types.SWerewolfItemInfo entries first, then
     * Types.SWerewolfTaskOutOfDateItemInfo entries.
     */
    public interface SendGetItemReqCallback {

        void sendGetItemReq(Types.TRoomResultType type, List<Types.SWerewolfItemInfo> itemInfo,List<Types.SWerewolfTaskOutOfDateItemInfo> outOfDate);
    }
    public interface SendOpenBoxCallback {

        void sendOpenBox(Types.TRoomResultType type, Types.SWerewolfBonusInfo user);
    }

    public interface SendGetUserDailyTaskCallback {

        /**
         * Has the same List of Types.SWerewolfDailyTaskInfo shape as SendGetTaskAwardCallback, so
         * one handler can refresh the task list from either.
         */
        void sendGetUserDailyTask(Types.TRoomResultType type, List<Types.SWerewolfDailyTaskInfo> user);
    }

    /**
     * Only the result type is reported; no payload follows.
     */
    public interface SendReportUserIllegalCallback {
        void sendReportUserIllegal(Types.TRoomResultType type);
    }

    public interface SendUserChargeCallback {
        void sendUserCharge(Types.TRoomResultType type);
    }

    public interface SendGetAchivementConfigCallback {
        void sendGetAchivementConfig(Types.TRoomResultType type,  List<Types.SWerewolfAchieveConfig> info);
    }

    public interface SendAcceptAndRefundCoinCallback {

        void sendAcceptAndRefundCoin(Types.TRoomResultType type,  Types.SWerewolfAcceptAndRefundCoinInfo user);
    }

    public interface SendGetTaskAwardCallback {
        void sendGetTaskAward(Types.TRoomResultType type,  List<Types.SWerewolfDailyTaskInfo> user);
    }

    /**
     * Returns the boxes as a list of Types.SWerewolfBoxInfo.
     */
    public interface SendGetUserBoxCallback {
        void sendGetUserBox(Types.TRoomResultType type,  List<Types.SWerewolfBoxInfo> user);
    }

    public interface SendBroadcastSelfPrivCallback {
        void sendBroadcastSelfPriv(Types.TRoomResultType type);
    }

    public interface SendGetItemConfigCallback {
        void sendGetItemConfig(Types.TRoomResultType type,  List<Types.SWerewolfItemConfigInfo> item);
    }
}
