/*
 * Client-side request senders. Each public send method registers its callback with Core and writes
 * the returned int callback id into a PacketWriter, followed by its own arguments. It then hands
 * the bytes to Core.callNative under a fixed integer code. The codes run consecutively from 587 to
 * 612, one per method, with no code used twice. The class holds no state: the callback object
 * never enters the payload, only the int id from Core.addCallback does, and removeCallback lets a
 * caller unregister a callback through Core.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import java.util.List;

import nativemap.java.callback.WerewolfUserTransmitCallback.*;

public class WerewolfUserTransmit {


    /**
     * Forwards straight to Core.removeCallback; because it takes Object, a callback of any of the
     * nested callback types can be passed here.
     */
    public static void removeCallback(Object callback) {
        Core.removeCallback(callback);
    }

    /**
     * 获取用户任务计数状态
     */
    public static void sendGetMyTaskCountStatus(SendGetMyTaskCountStatusCallback res) {
        // Registering res before the packet is built means the id exists by the time it is
        // written; for this request that id is the entire payload, with no other fields.
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        // The callback id is the first field written in this and every other send method, so any
        // arguments follow it in parameter order.
        _w.writeInt(_cbid);
        Core.callNative(587, _w.toByteArray());
    }

    /**
     * 获取用户日常任务配置
     */
    public static void sendGetUserDailyTaskConfig(SendGetUserDailyTaskConfigCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        // This method has the same zero-argument shape as the 587 request and differs only in its
        // code, so sending it under 587 instead would give Core.callNative byte-identical input
        // apart from the code.
        Core.callNative(588, _w.toByteArray());
    }

    /**
     * 获取用户日常任务
     */
    public static void sendGetUserDailyTask(SendGetUserDailyTaskCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        Core.callNative(589, _w.toByteArray());
    }

    /**
     * 领取任务奖励
     */
    public static void sendGetTaskAward(int taskId, SendGetTaskAwardCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        // taskId follows the id as a second int, so with id 12 and taskId 5 the writer receives
        // writeInt(12) and then writeInt(5).
        _w.writeInt(taskId);
        Core.callNative(590, _w.toByteArray());
    }

    /**
     * 用户分享
     */
    public static void sendUserShare(SendUserShareCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        Core.callNative(591, _w.toByteArray());
    }

    /**
     * 用户充值
     */
    public static void sendUserCharge(SendUserChargeCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        Core.callNative(592, _w.toByteArray());
    }

    /**
     * 获取宝箱信息
     */
    public static void sendGetUserBox(SendGetUserBoxCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        Core.callNative(593, _w.toByteArray());
    }

    /**
     * 开启宝箱
     */
    public static void sendOpenBox(int type, SendOpenBoxCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        // type is written exactly as given; nothing here checks its range before it goes out under
        // code 594.
        _w.writeInt(type);
        Core.callNative(594, _w.toByteArray());
    }

    /**
     * 获取特权配置
     */
    public static void sendGetPrivConfig(SendGetPrivConfigCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        Core.callNative(595, _w.toByteArray());
    }

    /**
     * 批量获取用户特权信息
     */
    public static void sendBatchGetUserPriv(int priv, List<Long> uids, SendBatchGetUserPrivCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        // priv comes before the uid list, and the list is handed to writeCollection unchanged, so
        // its encoding and any handling of a null or empty list are decided by PacketWriter.
        _w.writeInt(priv);
        _w.writeCollection(uids);
        Core.callNative(596, _w.toByteArray());
    }

    /**
     * 广播自己的特权信息
     */
    public static void sendBroadcastSelfPriv(SendBroadcastSelfPrivCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        Core.callNative(597, _w.toByteArray());
    }

    /**
     * 获取宝箱提示
     */
    public static void sendGetBoxTip(int box, SendGetBoxTipCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        _w.writeInt(box);
        Core.callNative(598, _w.toByteArray());
    }

    /**
     * 举报用户违规
     */
    public static void sendReportUserIllegal(int reason, long targetUid, SendReportUserIllegalCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        _w.writeInt(reason);
        // The widths are mixed: two ints (the id and reason) come first, then one long
        // (targetUid).
        _w.writeLong(targetUid);
        Core.callNative(599, _w.toByteArray());
    }

    /**
     * 获取今日礼物币列表
     */
    public static void sendGetTodayGiftCoinListReq(SendGetTodayGiftCoinListReqCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        Core.callNative(600, _w.toByteArray());
    }

    /**
     * 发送好友金币
     */
    public static void sendSendFriendCoinReq(long touid, int annum, SendSendFriendCoinReqCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        // Here the long touid comes before the int annum, the reverse of sendReportUserIllegal,
        // because each method writes its arguments in parameter order.
        _w.writeLong(touid);
        _w.writeInt(annum);
        Core.callNative(601, _w.toByteArray());
    }

    /**
     * 获取好友金币列表
     */
    public static void sendGetFriendCoinList(SendGetFriendCoinListCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        Core.callNative(602, _w.toByteArray());
    }

    /**
     * 接受并退还金币
     */
    public static void sendAcceptAndRefundCoin(SendAcceptAndRefundCoinCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        // This is a zero-argument request like sendGetFriendCoinList; only its code, 603, tells
        // the two apart.
        Core.callNative(603, _w.toByteArray());
    }

    /**
     * 领取好友金币
     */
    public static void sendReceiveFriendCoin(long uid, SendReceiveFriendCoinCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        _w.writeLong(uid);
        Core.callNative(604, _w.toByteArray());
    }

    /**
     * 获取成就配置
     */
    public static void sendGetAchivementConfig(SendGetAchivementConfigCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        Core.callNative(605, _w.toByteArray());
    }

    /**
     * 获取红点提示
     */
    public static void sendGetRedDotReq( int tipId, SendGetRedDotReqCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        _w.writeInt(tipId);
        Core.callNative(606, _w.toByteArray());
    }

    /**
     * 清除红点提示
     */
    public static void sendClearRedDotReq(int clientAppId, int tipId, SendClearRedDotReqCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        // clientAppId and tipId are both ints, so swapping the two arguments at a call site still
        // compiles but changes which value lands in which payload slot.
        _w.writeInt(clientAppId);
        _w.writeInt(tipId);
        Core.callNative(607, _w.toByteArray());
    }

    /**
     * 获取物品配置
     */
    public static void sendGetItemConfig(SendGetItemConfigCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        Core.callNative(608, _w.toByteArray());
    }

    /**
     * 获取物品请求
     */
    public static void sendGetItemReq( long itemId, SendGetItemReqCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        // itemId goes through writeLong, so values outside the int range pass through intact.
        _w.writeLong(itemId);
        Core.callNative(609, _w.toByteArray());
    }

    /**
     * 兑换过期物品请求
     */
    public static void sendExchangeOutOfDateItemReq(long slyId, SendExchangeOutOfDateItemReqCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        _w.writeLong(slyId);
        Core.callNative(610, _w.toByteArray());
    }

    /**
     * 添加好友任务请求
     */
    public static void sendTaskAddFriendReq(long uid, SendTaskAddFriendReqCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        _w.writeLong(uid);
        Core.callNative(611, _w.toByteArray());
    }

    /**
     * Follows the same pattern with no arguments, using 612, the highest code in this class.
     */
    public static void sendSignHotDotReq(SendSignHotDotReqCallback res) {
        int _cbid = Core.addCallback(res);

        PacketWriter _w = new PacketWriter();

        _w.writeInt(_cbid);
        Core.callNative(612, _w.toByteArray());
    }
}
