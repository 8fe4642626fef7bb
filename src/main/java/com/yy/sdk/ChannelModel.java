/*
 * Static bridge from Java callers to a native layer covering channel membership, mic-queue
 * control, channel queries, media, recording and media-event notifications. Most methods follow
 * one path: they push their arguments into a PackHelper in a fixed order, hand the packed bytes to
 * Core.callNative with a numeric code of their own, and, when a result is expected, wrap the reply
 * and read one value with UnPackHelper. The class holds no fields, so nothing is shared between
 * calls on the Java side. A null reply leaves each method's default in place: null for enum,
 * object and list results, 0 for numbers, false for booleans. The packed arguments carry no names,
 * only their push order, so each method's order is part of what it sends.
 */
package com.yy.sdk;

import com.duowan.media.YYMediaOutput;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public class ChannelModel {

    // 加入房间
    public static TypeInfo.ModelCallResult joinChannel(long sid, long subSid, boolean checkOtherClient, String kickToken,
                                                       String password) {
        // Stays null unless Core.callNative returns bytes, so callers must null-check before
        // switching on the result. A non-null reply is read as a single int status and mapped
        // through ModelCallResult.valueOf; every ModelCallResult method in the class shares this
        // shape.
        TypeInfo.ModelCallResult result = null;
        PackHelper packHelper = new PackHelper();
        // sid and subSid are narrowed with (int), so only their low 32 bits are packed. For
        // example, a sid of 4294967297 (2^32 + 1) goes out as 1, and 2147483648 goes out as
        // -2147483648.
        packHelper.push((int) sid);
        packHelper.push((int) subSid);
        // The payload is sid, subSid, checkOtherClient, kickToken, password, in that order.
        // Reordering these pushes changes which value sits in which position of the packed buffer.
        packHelper.push(checkOtherClient);
        packHelper.push(kickToken);
        packHelper.push(password);
        // 30001 selects this operation in Core.callNative. The codes run from 30001 up to 30153 in
        // file order, one per method, so each method's code is distinct.
        byte[] bytes = Core.callNative(30001, packHelper.array());
        if (bytes != null) {
            // ByteBuffer.wrap does not copy, so the UnPackHelper reads straight from the returned
            // array. Only the first int is consumed here; this method reads nothing after it.
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    // 退出房间
    public static TypeInfo.ModelCallResult quitChannel() {
        TypeInfo.ModelCallResult result = null;
        // Takes no arguments, so null is passed as the payload rather than an empty packed array.
        // Every parameterless call in the class uses this same null-payload convention.
        byte[] bytes = Core.callNative(30002, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //更新频道信息
    public static TypeInfo.ModelCallResult updateChannelInfo(long subSid, Map<Long, String> props) {
        TypeInfo.ModelCallResult result = null;
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) subSid);
        // subSid is packed first, then props through pushUintKeyMap; how a null or empty map is
        // encoded is up to that helper.
        packHelper.pushUintKeyMap(props);
        byte[] bytes = Core.callNative(30003, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    // 踢到顶级频道
    public static TypeInfo.ModelCallResult kickToTopChannel(long subSid, long beRemoveUid, long seconds,
                                                            String reason) {
        TypeInfo.ModelCallResult result = null;
        PackHelper packHelper = new PackHelper();
        // Same argument layout as kickOffChannel (subSid, uid, seconds, reason, with the three
        // numbers narrowed to int). Only the code passed to Core.callNative tells the two
        // operations apart.
        packHelper.push((int) subSid);
        packHelper.push((int) beRemoveUid);
        // seconds is narrowed to int like the ids, so it has to stay within 0..2147483647 to
        // arrive unchanged; 2147483648 would be packed as -2147483648.
        packHelper.push((int) seconds);
        packHelper.push(reason);
        byte[] bytes = Core.callNative(30004, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    // 移除房间
    public static TypeInfo.ModelCallResult kickOffChannel(long subSid, long beRemoveUid, long seconds, String reason) {
        TypeInfo.ModelCallResult result = null;
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) subSid);
        packHelper.push((int) beRemoveUid);
        packHelper.push((int) seconds);
        packHelper.push(reason);
        // Payload identical to kickToTopChannel's; the result is again only a ModelCallResult
        // status.
        byte[] bytes = Core.callNative(30005, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    // 查询子频道的具体信息
    public static TypeInfo.ModelCallResult querySubChannelDetail(long subsid) {
        TypeInfo.ModelCallResult result = null;
        PackHelper packHelper = new PackHelper();
        // The result is only the status int. This method returns no sub-channel data, unlike
        // subChannelInfoBySid, which unpacks a SubChannelInfo from its reply.
        packHelper.push((int) subsid);
        byte[] bytes = Core.callNative(30006, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    // 查询频道信息
    public static TypeInfo.ModelCallResult queryChannelInfo() {
        TypeInfo.ModelCallResult result = null;
        // Returns a ModelCallResult status only, like querySubChannelDetail; getChannelInfo is the
        // method here that actually decodes a ChannelInfo object.
        byte[] bytes = Core.callNative(30007, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //批量查询用户信息
    public static TypeInfo.ModelCallResult queryUserInfo(List<Long> uids) {
        TypeInfo.ModelCallResult result = null;
        PackHelper packHelper = new PackHelper();
        // uids goes through pushUintCollection, so the Long elements are packed by that helper
        // rather than by the per-value (int) casts used for single ids.
        packHelper.pushUintCollection(uids);
        byte[] bytes = Core.callNative(30008, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //查询频道 list 在线人数
    public static TypeInfo.ModelCallResult queryChannelOnlineCount(long topsid, List<Long> subsids) {
        TypeInfo.ModelCallResult result = null;
        PackHelper packHelper = new PackHelper();
        // topsid comes first as an int, then the subsids collection through pushUintCollection.
        packHelper.push((int) topsid);
        packHelper.pushUintCollection(subsids);
        byte[] bytes = Core.callNative(30009, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //查询频道管理员
    public static TypeInfo.ModelCallResult queryChannelAdmins() {
        TypeInfo.ModelCallResult result = null;
        byte[] bytes = Core.callNative(30010, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    // 查询子频道下的房间列表用户列表
    public static TypeInfo.ModelCallResult querySubChannelUserList(long subsid, long start, long num) {
        TypeInfo.ModelCallResult result = null;
        PackHelper packHelper = new PackHelper();
        // start and num are narrowed to int and packed after subsid, so the request is three
        // consecutive ints: subsid, start, num.
        packHelper.push((int) subsid);
        packHelper.push((int) start);
        packHelper.push((int) num);
        byte[] bytes = Core.callNative(30011, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //进入密码子频道
    public static TypeInfo.ModelCallResult changeSubChannel(long locksid, String psw) {
        TypeInfo.ModelCallResult result = null;
        PackHelper packHelper = new PackHelper();
        // locksid goes first as an int, then psw through the String overload of push.
        packHelper.push((int) locksid);
        packHelper.push(psw);
        byte[] bytes = Core.callNative(30012, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //查询该用户是否在某子频道被禁言
    public static TypeInfo.ModelCallResult queryUserTextVoiceIsDisable(long subsid, long uid) {
        TypeInfo.ModelCallResult result = null;
        PackHelper packHelper = new PackHelper();
        // subsid then uid, both narrowed. The reply is a ModelCallResult status, not a flag;
        // isDisableText and isDisableVoice are the methods that return booleans for a uid.
        packHelper.push((int) subsid);
        packHelper.push((int) uid);
        byte[] bytes = Core.callNative(30013, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //用户允许聊天
    public static TypeInfo.ModelCallResult setEnableChat(boolean enable) {
        TypeInfo.ModelCallResult result = null;
        PackHelper packHelper = new PackHelper();
        // enable is packed with the boolean overload of push, the only value in this request.
        packHelper.push(enable);
        byte[] bytes = Core.callNative(30014, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //禁用频道聊天
    public static TypeInfo.ModelCallResult disbaleChannelChat() {
        // disbaleChannelChat and enableChannelChat send no payload and decode the same status int;
        // they differ only by the code passed to Core.callNative.
        TypeInfo.ModelCallResult result = null;
        byte[] bytes = Core.callNative(30015, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //启用频道聊天
    public static TypeInfo.ModelCallResult enableChannelChat() {
        TypeInfo.ModelCallResult result = null;
        byte[] bytes = Core.callNative(30016, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //发送悄悄话
    public static TypeInfo.ModelCallResult sendWhisperText(long toUid, String text) {
        TypeInfo.ModelCallResult result = null;
        PackHelper packHelper = new PackHelper();
        // toUid is narrowed to int and packed before text, so the request is int then String.
        packHelper.push((int) toUid);
        packHelper.push(text);
        byte[] bytes = Core.callNative(30017, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //订阅在线用户广播
    public static TypeInfo.ModelCallResult subBroadcastOnlineUser(boolean sub) {
        TypeInfo.ModelCallResult result = null;
        PackHelper packHelper = new PackHelper();
        // sub is the only value; the same boolean choice is sent for both subscribing and
        // unsubscribing, under one code.
        packHelper.push(sub);
        byte[] bytes = Core.callNative(30018, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //加入排麦
    public static TypeInfo.MicQueueResult joinMicQueue() {
        // Mic-queue operations from here return MicQueueResult rather than ModelCallResult. The
        // reply is still one int, mapped by MicQueueResult.valueOf, and null when no reply comes
        // back.
        TypeInfo.MicQueueResult result = null;
        byte[] bytes = Core.callNative(30019, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.MicQueueResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //离开排麦
    public static TypeInfo.MicQueueResult leaveMicQueue() {
        TypeInfo.MicQueueResult result = null;
        byte[] bytes = Core.callNative(30020, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.MicQueueResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //踢人下麦
    public static TypeInfo.MicQueueResult kickOffMicQueue(long uid) {
        TypeInfo.MicQueueResult result = null;
        PackHelper packHelper = new PackHelper();
        // uid is the only argument and is narrowed to int, exactly as in tuorenMicQueue and
        // moveTopMicQueue.
        packHelper.push((int) uid);
        byte[] bytes = Core.callNative(30021, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.MicQueueResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //全员下麦
    public static TypeInfo.MicQueueResult kickOffAllMicQueue() {
        TypeInfo.MicQueueResult result = null;
        byte[] bytes = Core.callNative(30022, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.MicQueueResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //静麦
    public static TypeInfo.MicQueueResult muteMicQueue(boolean isMute) {
        TypeInfo.MicQueueResult result = null;
        PackHelper packHelper = new PackHelper();
        // isMute is sent as a boolean; disableMicQueue has the same single-boolean shape under the
        // next code.
        packHelper.push(isMute);
        byte[] bytes = Core.callNative(30023, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.MicQueueResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //禁麦
    public static TypeInfo.MicQueueResult disableMicQueue(boolean isDisable) {
        TypeInfo.MicQueueResult result = null;
        PackHelper packHelper = new PackHelper();
        packHelper.push(isDisable);
        byte[] bytes = Core.callNative(30024, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.MicQueueResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //拖人排麦
    public static TypeInfo.MicQueueResult tuorenMicQueue(long uid) {
        TypeInfo.MicQueueResult result = null;
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) uid);
        byte[] bytes = Core.callNative(30025, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.MicQueueResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //置顶
    public static TypeInfo.MicQueueResult moveTopMicQueue(long uid) {
        TypeInfo.MicQueueResult result = null;
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) uid);
        byte[] bytes = Core.callNative(30026, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.MicQueueResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //双倍时间
    public static TypeInfo.MicQueueResult doubleTimeMicQueue() {
        TypeInfo.MicQueueResult result = null;
        // No payload; the outcome comes back as a MicQueueResult like the other mic-queue
        // commands.
        byte[] bytes = Core.callNative(30027, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.MicQueueResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //移动队列
    public static TypeInfo.MicQueueResult moveMicQueue(boolean isDown, long uid) {
        TypeInfo.MicQueueResult result = null;
        PackHelper packHelper = new PackHelper();
        // The flag goes first, then uid. inviteChorusMicQueue and adminModChorusMicQueue pack in
        // the opposite order, uid then flag, so each method's order has to be kept as written.
        packHelper.push(isDown);
        packHelper.push((int) uid);
        byte[] bytes = Core.callNative(30028, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.MicQueueResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //邀请合唱
    public static TypeInfo.MicQueueResult inviteChorusMicQueue(long inviteeUid, boolean add) {
        TypeInfo.MicQueueResult result = null;
        PackHelper packHelper = new PackHelper();
        // uid then add; adminModChorusMicQueue uses the identical layout and differs only by its
        // code.
        packHelper.push((int) inviteeUid);
        packHelper.push(add);
        byte[] bytes = Core.callNative(30029, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.MicQueueResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //管理员修改合唱
    public static TypeInfo.MicQueueResult adminModChorusMicQueue(long inviteeUid, boolean add) {
        TypeInfo.MicQueueResult result = null;
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) inviteeUid);
        packHelper.push(add);
        byte[] bytes = Core.callNative(30030, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.MicQueueResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //回复合唱邀请
    public static TypeInfo.MicQueueResult inviteChorusResMicQueue(long micFirstUid, long res) {
        TypeInfo.MicQueueResult result = null;
        PackHelper packHelper = new PackHelper();
        // res is a long narrowed to int and packed as a second int after micFirstUid.
        packHelper.push((int) micFirstUid);
        packHelper.push((int) res);
        byte[] bytes = Core.callNative(30031, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.MicQueueResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //由于style改变而踢人下麦
    public static TypeInfo.MicQueueResult kickAllByStyleChanged() {
        TypeInfo.MicQueueResult result = null;
        // No payload; the reply is decoded the same way as kickOffAllMicQueue's.
        byte[] bytes = Core.callNative(30032, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.MicQueueResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }


    /**
     * Parameterless mic-queue call whose only output is a MicQueueResult status, null when
     * Core.callNative returns null.
     */
    public static TypeInfo.MicQueueResult canJoinMicQueue() {
        TypeInfo.MicQueueResult result = null;
        byte[] bytes = Core.callNative(30033, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            result = TypeInfo.MicQueueResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    //用户信息修改
    public static void sendUinfoModify(long uid, long sid, Map<Long, String> typeMap) {
        // Packs uid, sid, then typeMap through pushUintKeyMap. The reply from Core.callNative is
        // discarded, so callers get no status back from this method.
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) uid);
        packHelper.push((int) sid);
        packHelper.pushUintKeyMap(typeMap);
        Core.callNative(30034, packHelper.array());
    }


    /**
     * No arguments and no result; any bytes Core.callNative returns are dropped.
     */
    public static void kickOffInChannel() {
        Core.callNative(30035, null);
    }

    //返回应用支持的频道类型
    public static List<TypeInfo.ChannelAppType> subChannelAppTypes() {
        // popList decodes the reply as a list of ChannelAppType. The method returns null, not an
        // empty list, when no reply arrives, so callers must handle both a null and a possibly
        // empty list.
        List<TypeInfo.ChannelAppType> types = null;
        byte[] bytes = Core.callNative(30036, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            types = unPackHelper.popList(TypeInfo.ChannelAppType.class);
        }
        return types;
    }

    //获取用户所在房间的sid
    public static long sid() {
        byte[] bytes = Core.callNative(30037, null);
        // 0 is the fallback when there is no reply, so a returned 0 can't be told apart from a
        // call that produced nothing.
        long sid = 0;
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            sid = unPackHelper.popUint();
        }
        return sid;
    }

    //获取用户所在房间的asid
    public static long asid() {
        byte[] bytes = Core.callNative(30038, null);
        // The local is named sid but holds the value this code reads with popUint for asid; the
        // no-reply fallback is 0, as in sid().
        long sid = 0;
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            sid = unPackHelper.popUint();
        }
        return sid;
    }

    //获取用户所在房间的subSid
    public static long subSid() {
        byte[] bytes = Core.callNative(30039, null);
        // Same shape as sid() and asid(): no payload, one popUint value, 0 without a reply.
        long sid = 0;
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            sid = unPackHelper.popUint();
        }
        return sid;
    }

    //返回当前频道状态
    public static TypeInfo.ChannelState currentState() {
        // ChannelState.valueOf maps the reply's single int; null means no reply came back, not any
        // particular state.
        TypeInfo.ChannelState channelState = null;
        byte[] bytes = Core.callNative(30040, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            channelState = TypeInfo.ChannelState.valueOf(unPackHelper.popInt());
        }
        return channelState;
    }

    //获取当前频道游客频道ID
    public static long guestRoomSid() {
        byte[] bytes = Core.callNative(30041, null);
        // 0 is returned when no reply arrives, the same fallback the other id getters here use.
        long guestRoomSid = 0;
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            guestRoomSid = unPackHelper.popUint();
        }
        return guestRoomSid;
    }

    //获取当前频道子频道列表
    public static List<TypeInfo.SubChannelInfo> subChannelList() {
        // popList decodes SubChannelInfo entries; null without a reply, as with the other list
        // getters.
        List<TypeInfo.SubChannelInfo> subChannelInfoList = null;
        byte[] bytes = Core.callNative(30042, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            subChannelInfoList = unPackHelper.popList(TypeInfo.SubChannelInfo.class);
        }
        return subChannelInfoList;
    }

    //获取子频道用户列表
    public static List<TypeInfo.ChannelUserInformation> subChannelUserList() {
        List<TypeInfo.ChannelUserInformation> channelUserInfoList = null;
        // Sends no payload, unlike subChannelOnlineUserList, which sends a subSid and decodes the
        // same element type.
        byte[] bytes = Core.callNative(30043, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            channelUserInfoList = unPackHelper.popList(TypeInfo.ChannelUserInformation.class);
        }
        return channelUserInfoList;
    }

    //获取用户信息
    public static TypeInfo.ChannelUserInformation channelUserInfo(long uid) {
        // uid is packed as an int and the reply is decoded as one ChannelUserInformation with
        // popPackable, whereas subChannelUserList decodes a list of them with popList.
        TypeInfo.ChannelUserInformation channelUserInformation = null;
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) uid);
        byte[] bytes = Core.callNative(30044, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            channelUserInformation = unPackHelper.popPackable(TypeInfo.ChannelUserInformation.class);
        }
        return channelUserInformation;
    }

    //获取用户所在频道的频道角色
    public static TypeInfo.ChannelRole userChannelRole() {
        // No uid is sent here, unlike userChannelRoleByUid (uid) and userChannelRoleByUidAndSid
        // (uid then sid); all three decode one int through ChannelRole.valueOf.
        byte[] bytes = Core.callNative(30045, null);
        TypeInfo.ChannelRole channelRole = null;
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            channelRole = TypeInfo.ChannelRole.valueOf(unPackHelper.popInt());
        }
        return channelRole;
    }

    //获取指定用户在用户所在频道的频道角色
    public static TypeInfo.ChannelRole userChannelRoleByUid(long uid) {
        TypeInfo.ChannelRole channelRole = null;
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) uid);
        byte[] bytes = Core.callNative(30046, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            channelRole = TypeInfo.ChannelRole.valueOf(unPackHelper.popInt());
        }
        return channelRole;
    }

    //获取指定用户在指定频道的频道角色
    public static TypeInfo.ChannelRole userChannelRoleByUidAndSid(long uid, long sid) {
        TypeInfo.ChannelRole channelRole = null;
        PackHelper packHelper = new PackHelper();
        // Order is uid then sid, the reverse of the sid-first layout in joinChannel; both are
        // narrowed to int.
        packHelper.push((int) uid);
        packHelper.push((int) sid);
        byte[] bytes = Core.callNative(30047, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            channelRole = TypeInfo.ChannelRole.valueOf(unPackHelper.popInt());
        }
        return channelRole;
    }

    //返回频道信息
    public static TypeInfo.ChannelInfo getChannelInfo() {
        // popPackable decodes a single ChannelInfo object, which is the data queryChannelInfo does
        // not return.
        byte[] bytes = Core.callNative(30048, null);
        TypeInfo.ChannelInfo channelInfo = null;
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            channelInfo = unPackHelper.popPackable(TypeInfo.ChannelInfo.class);
        }
        return channelInfo;
    }

    //返回频道聊天状况，是否允许全员聊天，是否禁用频道聊天
    public static TypeInfo.ChannelTextStatus getChannelTextStatus() {
        // The reply's single int is mapped by ChannelTextStatus.valueOf; null if no reply.
        TypeInfo.ChannelTextStatus channelTextStatus = null;
        byte[] bytes = Core.callNative(30049, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            channelTextStatus = TypeInfo.ChannelTextStatus.valueOf(unPackHelper.popInt());
        }
        return channelTextStatus;
    }

    //返回当前频道信息
    public static TypeInfo.SubChannelInfo currentChannelInfo() {
        // Decodes a SubChannelInfo, the same type subChannelInfoBySid returns, rather than the
        // ChannelInfo that getChannelInfo returns.
        byte[] bytes = Core.callNative(30050, null);
        TypeInfo.SubChannelInfo channelInfo = null;
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            channelInfo = unPackHelper.popPackable(TypeInfo.SubChannelInfo.class);
        }
        return channelInfo;
    }

    //返回频道VIP设置列表
    public static List<TypeInfo.ChannelVipUser> channelVipList() {
        List<TypeInfo.ChannelVipUser> vipUserList = null;
        // popList decodes ChannelVipUser entries; null means no reply rather than an empty list.
        byte[] bytes = Core.callNative(30051, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            vipUserList = unPackHelper.popList(TypeInfo.ChannelVipUser.class);
        }
        return vipUserList;
    }

    //返回用户vip等级
    public static long userVipGrade(long uid) {
        // 0 is returned when no reply arrives, so callers can't tell a missing reply from a reply
        // that carries 0.
        long userVipGrade = 0;
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) uid);
        byte[] bytes = Core.callNative(30052, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            userVipGrade = unPackHelper.popUint();
        }
        return userVipGrade;
    }

    //返回vip类型
    public static long userVipType(long uid) {
        long userVipType = 0;
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) uid);
        // Same request as userVipGrade (one uid as an int) under a different code; the value is
        // also read with popUint.
        byte[] bytes = Core.callNative(30053, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            userVipType = unPackHelper.popUint();
        }
        return userVipType;
    }


    //获取子频道在线用户列表
    public static List<TypeInfo.ChannelUserInformation> subChannelOnlineUserList(long subSid) {
        List<TypeInfo.ChannelUserInformation> channelUserInformationList = null;
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) subSid);
        // subSid is sent as an int and the reply decoded as a list of ChannelUserInformation.
        byte[] bytes = Core.callNative(30054, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            channelUserInformationList = unPackHelper.popList(TypeInfo.ChannelUserInformation.class);
        }
        return channelUserInformationList;
    }

    //获取子频道在线人数
    public static long subChannelOnlineCount(long subSid) {
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) subSid);
        long count = 0;
        // The request is packed before the default is set; count stays 0 if Core.callNative
        // returns null.
        byte[] bytes = Core.callNative(30055, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            count = unPackHelper.popUint();
        }
        return count;
    }

    //获取子频道的孩子们
    public static List<TypeInfo.SubChannelInfo> subChannelChildrenBySid(long subSid) {
        List<TypeInfo.SubChannelInfo> subChannelInfoList = null;
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) subSid);
        // Decodes full SubChannelInfo entries with popList, whereas getSubChannelChildrenSidsBySid
        // returns only ids as a List<Long>.
        byte[] bytes = Core.callNative(30056, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            subChannelInfoList = unPackHelper.popList(TypeInfo.SubChannelInfo.class);
        }
        return subChannelInfoList;
    }

    //获取子频道信息
    public static TypeInfo.SubChannelInfo subChannelInfoBySid(long subSid) {
        TypeInfo.SubChannelInfo subChannelInfo = null;
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) subSid);
        byte[] bytes = Core.callNative(30057, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            subChannelInfo = unPackHelper.popPackable(TypeInfo.SubChannelInfo.class);
        }
        return subChannelInfo;
    }

    //返回频道树中该节点的子频道数量
    public static long getSubChannelChildrenCountBySid(long subSid) {
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) subSid);
        long count = 0;
        // One subSid in, one popUint count out, 0 without a reply.
        byte[] bytes = Core.callNative(30058, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            count = unPackHelper.popUint();
        }
        return count;
    }

    //返回频道树中该节点子树中的所有子频道sid
    public static List<Long> getSubChannelChildrenSidsBySid(long subSid) {
        List<Long> sids = null;
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) subSid);
        byte[] bytes = Core.callNative(30059, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            // popUintList yields the sids as a List<Long>; null if there is no reply.
            sids = unPackHelper.popUintList();
        }
        return sids;
    }

    //频道树上该频道的层级
    public static long channelItemLevelInTree(long subSid) {
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) subSid);
        long level = 0;
        // level stays 0 when no reply arrives, so a 0 here can also mean the call produced
        // nothing.
        byte[] bytes = Core.callNative(30060, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            level = unPackHelper.popUint();
        }
        return level;
    }

    //获取频道上麦队列
    public static List<Long> micQueueUids() {
        List<Long> uids = null;
        byte[] bytes = Core.callNative(30061, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            // popUintList yields the queue's uids as Longs in the order the reply lists them; null
            // if there is no reply.
            uids = unPackHelper.popUintList();
        }
        return uids;
    }

    //获取频道当前多人合唱用户
    public static List<Long> micQueueChorusMultis() {
        List<Long> micQueueChorusMultiList = null;
        byte[] bytes = Core.callNative(30062, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            // Same decoding as micQueueUids, under its own code.
            micQueueChorusMultiList = unPackHelper.popUintList();
        }
        return micQueueChorusMultiList;
    }

    //判断频道排麦静麦状态
    public static boolean micQueueIsMute() {
        // false is the no-reply fallback, so a false result may also mean the call returned
        // nothing; every boolean getter here shares this.
        byte[] bytes = Core.callNative(30063, null);
        boolean isMute = false;
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            isMute = unPackHelper.popBool();
        }
        return isMute;
    }

    //频道排麦禁麦状态
    public static boolean micQueueIsDisable() {
        byte[] bytes = Core.callNative(30064, null);
        boolean isDisable = false;
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            isDisable = unPackHelper.popBool();
        }
        return isDisable;
    }

    //排麦倒计时
    public static long micQueueTopCountDown() {
        long time = 0;
        byte[] bytes = Core.callNative(30065, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            // The reply's single popUint value is returned; 0 without a reply.
            time = unPackHelper.popUint();
        }
        return time;
    }

    /**
     * 麦上累计时长
     */
    public static long micQueueellapsedTime() {
        // Same shape as micQueuetotalTime and micQueueremainTime: no payload, one popUint value, 0
        // without a reply; each uses its own code.
        long time = 0;
        byte[] bytes = Core.callNative(30066, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            time = unPackHelper.popUint();
        }
        return time;
    }

    /**
     * 麦上总的时长
     */
    public static long micQueuetotalTime() {
        long time = 0;
        byte[] bytes = Core.callNative(30067, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            time = unPackHelper.popUint();
        }
        return time;
    }

    /**
     * 麦上剩余时长
     */
    public static long micQueueremainTime() {
        long time = 0;
        byte[] bytes = Core.callNative(30068, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            time = unPackHelper.popUint();
        }
        return time;
    }

    /**
     * 排麦队列中队头用户
     */
    public static long micQueueTopUid() {
        // A 0 uid is returned when no reply arrives, so 0 also stands for no answer.
        long uid = 0;
        byte[] bytes = Core.callNative(30069, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            uid = unPackHelper.popUint();
        }
        return uid;
    }

    /**
     * 用户是否在排麦队列中
     */
    public static boolean micQueueIsJoin() {
        // This overload sends nothing; micQueueIsJoin(long) sends a uid as an int under a
        // different code.
        byte[] bytes = Core.callNative(30070, null);
        boolean isJoin = false;
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            isJoin = unPackHelper.popBool();
        }
        return isJoin;
    }

    /**
     * 用户是否在多人合唱中
     */
    public static boolean micQueueIsInChorusMultis() {
        byte[] bytes = Core.callNative(30071, null);
        boolean isInSet = false;
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            isInSet = unPackHelper.popBool();
        }
        return isInSet;
    }

    /**
     * 指定用户是否在排麦队列中
     */
    public static boolean micQueueIsJoin(long uid) {
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) uid);
        // uid is narrowed to int; the result is a boolean read with popBool, false by default.
        byte[] bytes = Core.callNative(30072, packHelper.array());
        boolean isJoin = false;
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            isJoin = unPackHelper.popBool();
        }
        return isJoin;
    }

    /**
     * 指定用户是否在多人合唱中
     */
    public static boolean micQueueIsInChorusMultis(long uid) {
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) uid);
        // Same request layout as micQueueIsJoin(long), one int uid, under its own code.
        byte[] bytes = Core.callNative(30073, packHelper.array());
        boolean isInSet = false;
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            isInSet = unPackHelper.popBool();
        }
        return isInSet;
    }

    /*
     * 设置频道发言人权限
     */
    public static void channelSpeaker(long uid, boolean isAdd) {
        // uid then isAdd are packed and the reply is ignored; isChannelSpeaker is the matching
        // query, taking the same uid.
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) uid);
        packHelper.push(isAdd);
        Core.callNative(30074, packHelper.array());
    }

    /*
     * 用户是否为频道发言人
     */
    public static boolean isChannelSpeaker(long uid) {
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) uid);
        // One int uid in, one boolean out, false without a reply.
        byte[] bytes = Core.callNative(30075, packHelper.array());
        boolean isChanSpeaker = false;
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            isChanSpeaker = unPackHelper.popBool();
        }
        return isChanSpeaker;
    }

    /*
     * 获得此频道内鲜花的数量
     */
    public static long flowerCount() {
        // count stays 0 if there is no reply; read with popUint like the other flower getters.
        long count = 0;
        byte[] bytes = Core.callNative(30076, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            count = unPackHelper.popUint();
        }
        return count;
    }

    /*
     * 鲜花下次生长的剩余时间
     */
    public static long flowerGrownCountDown() {
        long time = 0;
        // The reply's popUint value is returned as is; 0 without a reply.
        byte[] bytes = Core.callNative(30077, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            time = unPackHelper.popUint();
        }
        return time;
    }

    /**
     * 鲜花增长周期
     */
    public static long flowerGrownPeriod() {
        long time = 0;
        byte[] bytes = Core.callNative(30078, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            time = unPackHelper.popUint();
        }
        return time;
    }

    /*
     * 鲜花容量
     */
    public static long flowerMaxCount() {
        // The local is named time but holds the count that popUint reads for flowerMaxCount.
        long time = 0;
        byte[] bytes = Core.callNative(30079, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            time = unPackHelper.popUint();
        }
        return time;
    }

    /**
     * 是否允许送花
     */
    public static boolean isAllowFlower() {
        boolean isAllow = false;
        // isAllow is false unless a reply arrives and popBool reads true.
        byte[] bytes = Core.callNative(30080, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            isAllow = unPackHelper.popBool();
        }
        return isAllow;
    }

    /**
     * 指定用户是否被禁言
     */
    public static boolean isDisableText(long uid) {
        boolean isDisableText = false;
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) uid);
        // One uid narrowed to int; isDisableVoice and isInSpeakableSet send the same layout under
        // their own codes.
        byte[] bytes = Core.callNative(30081, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            isDisableText = unPackHelper.popBool();
        }
        return isDisableText;
    }

    /**
     * 指定用户是否被禁麦
     */
    public static boolean isDisableVoice(long uid) {
        boolean isDisableVoice = false;
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) uid);
        byte[] bytes = Core.callNative(30082, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            isDisableVoice = unPackHelper.popBool();
        }
        return isDisableVoice;
    }

    /**
     * 是否是发言人集合的成员
     */
    public static boolean isInSpeakableSet(long uid) {
        boolean isInSpeakableSet = false;
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) uid);
        byte[] bytes = Core.callNative(30083, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            isInSpeakableSet = unPackHelper.popBool();
        }
        return isInSpeakableSet;
    }

    /**
     * 设置某用户在频道中需要禁麦
     *
     * @param disable true 表示禁麦 false 表示解禁
     * @param uid     表示被禁麦用户的uid
     * @param reason  原因
     */
    public static void setDisableVoice(boolean disable, long uid, String reason) {
        // Pushes disable, uid, reason, matching the order of the parameters; any reply is ignored.
        PackHelper packHelper = new PackHelper();
        packHelper.push(disable);
        packHelper.push((int) uid);
        packHelper.push(reason);
        Core.callNative(30084, packHelper.array());
    }

    /**
     * 开始媒体
     */
    public static void initMedia() {
        // No payload and no result pass through this call.
        Core.callNative(30085, null);
    }

    /**
     * 暂停频道
     */
    public static void pauseChannel() {
        // pauseChannel and resumeChannel both send no payload; only their codes differ.
        Core.callNative(30086, null);
    }

    /**
     * 重启频道
     */
    public static void resumeChannel() {
        Core.callNative(30087, null);
    }

    /**
     * 是否已经挂断频道
     */
    public static boolean isHangupChannel() {
        boolean is = false;
        // The boolean is read with popBool; false also covers a missing reply.
        byte[] bytes = Core.callNative(30088, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            is = unPackHelper.popBool();
        }
        return is;
    }

    /**
     * 暂停音频
     */
    public static void pauseAudio() {
        // pauseAudio and resumeAudio mirror pauseChannel and resumeChannel: no payload, reply
        // ignored.
        Core.callNative(30089, null);
    }

    /**
     * 重启音频
     */
    public static void resumeAudio() {
        Core.callNative(30090, null);
    }

    /**
     * 获取视频流列表
     */
    public static List<TypeInfo.VideoStream> videoStreams() {
        // popList decodes VideoStream entries; null if there is no reply.
        List<TypeInfo.VideoStream> videoStreamList = null;
        byte[] bytes = Core.callNative(30091, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            videoStreamList = unPackHelper.popList(TypeInfo.VideoStream.class);
        }
        return videoStreamList;
    }

    /**
     * 获取视频流个数
     */
    public static int videoStreamsCount() {
        // Unlike the other counts here, which use popUint into a long, this one is read with
        // popInt into an int.
        int count = 0;
        byte[] bytes = Core.callNative(30092, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            count = unPackHelper.popInt();
        }
        return count;
    }

    /**
     * 视频流是否打开
     */
    public static boolean isVideoStreamOpened(TypeInfo.VideoStream videoStream) {
        boolean is = false;
        PackHelper packHelper = new PackHelper();
        // The VideoStream is handed to PackHelper.push as a single value, so how its fields are
        // laid out is decided by that overload, not here.
        packHelper.push(videoStream);
        byte[] bytes = Core.callNative(30093, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            is = unPackHelper.popBool();
        }
        return is;
    }

    /**
     * 打开视频流
     */
    public static boolean openVideo(TypeInfo.VideoStream videoStream) {
        boolean is = false;
        PackHelper packHelper = new PackHelper();
        // Returns false both when the reply carries false and when no reply arrives.
        packHelper.push(videoStream);
        byte[] bytes = Core.callNative(30094, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            is = unPackHelper.popBool();
        }
        return is;
    }

    /**
     * 关闭视频流
     */
    public static void closeVideo(TypeInfo.VideoStream videoStream) {
        PackHelper packHelper = new PackHelper();
        packHelper.push(videoStream);
        // Same single-VideoStream payload as openVideo(VideoStream); the reply is not read.
        Core.callNative(30095, packHelper.array());
    }

    /**
     * 打开视频流(方式二)
     */
    public static boolean openVideo(long streamId, long userGroupId) {
        boolean is = false;
        PackHelper packHelper = new PackHelper();
        // streamId and userGroupId are passed to push as long values without the (int) narrowing
        // applied to uids; closeVideo(long, long) packs the same two values in the same order.
        packHelper.push(streamId);
        packHelper.push(userGroupId);
        byte[] bytes = Core.callNative(30096, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            is = unPackHelper.popBool();
        }
        return is;
    }

    /**
     * 关闭视频流(方式二)
     */
    public static void closeVideo(long streamId, long userGroupId) {
        PackHelper packHelper = new PackHelper();
        packHelper.push(streamId);
        packHelper.push(userGroupId);
        // Mirrors openVideo(long, long)'s payload but discards the reply.
        Core.callNative(30097, packHelper.array());
    }

    /**
     * 暂停视频
     */
    public static void pauseVideo() {
        // pauseVideo and resumeVideo send no payload and read nothing back.
        Core.callNative(30098, null);
    }

    /**
     * 重启视频
     */
    public static void resumeVideo() {
        Core.callNative(30099, null);
    }

    /**
     * 判断是否有发言权
     */
    public static boolean canSpeak() {
        boolean is = false;
        // No payload; the answer is one boolean, false without a reply.
        byte[] bytes = Core.callNative(30100, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            is = unPackHelper.popBool();
        }
        return is;
    }

    /**
     * 打开麦
     */
    public static boolean openMic() {
        boolean is = false;
        // openMic, forceOpenMic and closeMic share this shape: no payload, one boolean read back
        // with popBool.
        byte[] bytes = Core.callNative(30101, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            is = unPackHelper.popBool();
        }
        return is;
    }

    /**
     * 强制打开麦
     */
    public static boolean forceOpenMic() {
        boolean is = false;
        byte[] bytes = Core.callNative(30102, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            is = unPackHelper.popBool();
        }
        return is;
    }

    /**
     * 关闭麦
     */
    public static boolean closeMic() {
        boolean is = false;
        byte[] bytes = Core.callNative(30103, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            is = unPackHelper.popBool();
        }
        return is;
    }

    /**
     * 判断是否打开麦
     */
    public static boolean isMicOpened() {
        boolean is = false;
        byte[] bytes = Core.callNative(30104, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            is = unPackHelper.popBool();
        }
        return is;
    }

    /**
     * 设置免提
     */
    public static boolean handsfree(boolean handsfree) {
        boolean is = false;
        PackHelper packHelper = new PackHelper();
        // The requested mode is sent as a boolean; the returned boolean is whatever the reply
        // carries, false without one. isHandsfree reads the mode separately.
        packHelper.push(handsfree);
        byte[] bytes = Core.callNative(30105, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            is = unPackHelper.popBool();
        }
        return is;
    }

    /**
     * 判断是否为免提模式
     */
    public static boolean isHandsfree() {
        boolean is = false;
        byte[] bytes = Core.callNative(30106, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            is = unPackHelper.popBool();
        }
        return is;
    }

    /**
     * 开关音频
     */
    public static void switchMediaVoice(boolean enable) {
        PackHelper packHelper = new PackHelper();
        packHelper.push(enable);
        // enable is the only value sent; isMediaVoiceEnabled is the matching query.
        Core.callNative(30107, packHelper.array());
    }

    /**
     * 是否开启音频
     */
    public static boolean isMediaVoiceEnabled() {
        boolean isOpen = false;
        byte[] bytes = Core.callNative(30108, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            isOpen = unPackHelper.popBool();
        }
        return isOpen;
    }

    /**
     * 判断该视频流是否为活跃态
     */
    public static boolean isActiveVideoStream(long streamId, long uid) {
        boolean isActive = false;
        PackHelper packHelper = new PackHelper();
        // streamId stays a long while uid is narrowed to int, so the payload is a long followed by
        // an int.
        packHelper.push(streamId);
        packHelper.push((int) uid);
        byte[] bytes = Core.callNative(30109, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            isActive = unPackHelper.popBool();
        }
        return isActive;
    }

    /**
     * 更新音频最小缓冲时长
     */
    public static void updateAudioMinBuffer(long audioMinBuffer) {
        PackHelper packHelper = new PackHelper();
        // The buffer length is narrowed to int; updateVideoMinBuffer sends its value the same way
        // under its own code.
        packHelper.push((int) audioMinBuffer);
        Core.callNative(30110, packHelper.array());
    }

    /**
     * 更新视频最小缓冲时长
     */
    public static void updateVideoMinBuffer(long videoMinBuffer) {
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) videoMinBuffer);
        Core.callNative(30111, packHelper.array());
    }

    /**
     * 设置当前应用类型
     */
    public static void setApplicationType(long applicationType) {
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) applicationType);
        // applicationType is narrowed to int before packing; nothing is read back.
        Core.callNative(30112, packHelper.array());
    }

    /**
     * 设置低延迟开关
     */
    public static void setLowLateNcyMode(boolean lowLateNcyMode) {
        PackHelper packHelper = new PackHelper();
        // The flag is the only value packed; the reply is ignored.
        packHelper.push(lowLateNcyMode);
        Core.callNative(30113, packHelper.array());
    }

    /**
     * 设置播放的mp3文件路径
     */
    public static boolean setMp3FilePath(String bstrMp3FilePath, long freq, long channel) {
        boolean set = false;
        PackHelper packHelper = new PackHelper();
        // Path first, then freq and channel as ints. set stays false if no reply arrives.
        packHelper.push(bstrMp3FilePath);
        packHelper.push((int) freq);
        packHelper.push((int) channel);
        byte[] bytes = Core.callNative(30114, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            set = unPackHelper.popBool();
        }
        return set;
    }

    /**
     * 读取限定长度的PCM数据
     */
    public static byte[] readPcmData(long length) {
        byte[] pcm = null;
        PackHelper packHelper = new PackHelper();
        // length is narrowed to int. The PCM bytes come from popByteArray; the method returns null
        // without a reply and does not compare the returned array's size with length.
        packHelper.push((int) length);
        byte[] bytes = Core.callNative(30115, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            pcm = unPackHelper.popByteArray();
        }
        return pcm;
    }

    /**
     * 更新mp3文件处理的进度
     */
    public static boolean updateMp3FileProcess(String bstrMp3FilePath) {
        boolean isOk = false;
        PackHelper packHelper = new PackHelper();
        // The path is the only value sent; isOk is false unless popBool reads true.
        packHelper.push(bstrMp3FilePath);
        byte[] bytes = Core.callNative(30116, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            isOk = unPackHelper.popBool();
        }
        return isOk;
    }

    /**
     * 销毁mp3转换为PCM
     */
    public static void destroyMp3FileToPcm() {
        // No payload; any reply is ignored.
        Core.callNative(30117, null);
    }

    /**
     * 获取文件长度（毫秒）
     */
    public static long getFileLengthMS() {
        // The local is spelled lenght; it holds the popUint value, which the javadoc gives in
        // milliseconds, and 0 without a reply.
        long lenght = 0;
        byte[] bytes = Core.callNative(30118, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            lenght = unPackHelper.popUint();
        }
        return lenght;
    }

    /**
     * 开始PCM音频编码直播
     *
     * @param channel           声道数
     * @param samplingFrequency 采样率
     */
    public static void startEncodedAudioLive(long channel, int samplingFrequency) {
        // channel is narrowed to int and samplingFrequency is already an int, so both go out as
        // ints in channel-then-rate order.
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) channel);
        packHelper.push(samplingFrequency);
        Core.callNative(30119, packHelper.array());
    }

    /**
     * 停止PCM音频编码直播
     */
    public static void stopEncodedAudioLive() {
        Core.callNative(30120, null);
    }

    /**
     * 推送自定义PCM数据
     *
     * @param datas     PCM类型音频数据
     * @param pathNum   通道号
     * @param timestamp 时间戳
     */
    public static void pushPcmAudioData(byte[] datas, long pathNum, long timestamp) {
        PackHelper packHelper = new PackHelper();
        // datas is pushed first as a byte array, then pathNum and timestamp as ints; a timestamp
        // of 2147483648 would be packed as -2147483648 after the cast.
        packHelper.push(datas);
        packHelper.push((int) pathNum);
        packHelper.push((int) timestamp);
        Core.callNative(30121, packHelper.array());
    }

    /**
     * 推送外部自定义音频数据
     *
     * @param datas             pcm 格式音频数据
     * @param mixType           混音类型
     * @param samplingFrequency 采样率
     * @param channel           声道数
     */
    public static void pushOuterAudioData(byte[] datas, long mixType, long samplingFrequency, long channel) {
        PackHelper packHelper = new PackHelper();
        // Order is datas, mixType, samplingFrequency, channel; note that channel comes last here
        // but first in startEncodedAudioLive.
        packHelper.push(datas);
        packHelper.push((int) mixType);
        packHelper.push((int) samplingFrequency);
        packHelper.push((int) channel);
        Core.callNative(30122, packHelper.array());
    }

    /**
     * 获取开机以来时间戳
     */
    public static long getTickCount() {
        // count stays 0 without a reply; the value is read with popUint.
        long count = 0;
        byte[] bytes = Core.callNative(30123, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            count = unPackHelper.popUint();
        }
        return count;
    }

    /**
     * Sends index as an int and decodes the reply with popLong rather than popUint; streamId(int)
     * has the same shape under its own code, and both long results match the parameter types of
     * openVideo(long, long).
     */
    public static long userGroupId(int index) {
        long id = 0;
        PackHelper packHelper = new PackHelper();
        packHelper.push(index);
        byte[] bytes = Core.callNative(30124, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            id = unPackHelper.popLong();
        }
        return id;
    }

    public static long streamId(int index) {
        // Same request and decoding as userGroupId, differing only by its code.
        long id = 0;
        PackHelper packHelper = new PackHelper();
        packHelper.push(index);
        byte[] bytes = Core.callNative(30125, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            id = unPackHelper.popLong();
        }
        return id;
    }

    /**
     * Sends only the index and reads back one boolean, false without a reply.
     */
    public static boolean openVideoForTest(int index) {
        boolean isOk = false;
        PackHelper packHelper = new PackHelper();
        packHelper.push(index);
        byte[] bytes = Core.callNative(30126, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            isOk = unPackHelper.popBool();
        }
        return isOk;
    }

    /**
     * 开关图像数据通知
     *
     * @param isEnable 是否开启
     */
    public static void switchNotifyPictureData(boolean isEnable) {
        PackHelper packHelper = new PackHelper();
        // One boolean in, nothing read back; channelSwitchNotifyPictureData sends the same payload
        // under a different code.
        packHelper.push(isEnable);
        Core.callNative(30127, packHelper.array());
    }

    /**
     * 通知C++层传入伴奏文件路径
     *
     * @param bstrAecFilePath 伴奏文件路径
     */
    public static void setAVRecorderAccompaniment(String bstrAecFilePath) {
        PackHelper packHelper = new PackHelper();
        // The path string is the only value sent; the reply is ignored.
        packHelper.push(bstrAecFilePath);
        Core.callNative(30128, packHelper.array());
    }

    /**
     * true：代表只录制伴奏，不录制人声
     */
    public static void setPureAccompaniment(boolean onlyMusic) {
        PackHelper packHelper = new PackHelper();
        // onlyMusic is sent as a boolean; per the javadoc, true means recording only the
        // accompaniment.
        packHelper.push(onlyMusic);
        Core.callNative(30129, packHelper.array());
    }

    /**
     * 设置伴奏音量因子
     */
    public static void setAccompanimentFacor(long facor) {
        PackHelper packHelper = new PackHelper();
        // facor is narrowed to int before packing.
        packHelper.push((int) facor);
        Core.callNative(30130, packHelper.array());
    }

    /**
     * 停止录制伴奏
     */
    public static void stopAVRecorderAccompaniment() {
        Core.callNative(30131, null);
    }

    /**
     * 开始或暂停录制伴奏
     */
    public static void startOrPauseAVRecorderAccompaniment(boolean isPause) {
        PackHelper packHelper = new PackHelper();
        // isPause is the sole argument; both states go through this one code.
        packHelper.push(isPause);
        Core.callNative(30132, packHelper.array());
    }

    /**
     * 查询指定频道的权限
     */
    public static TypeInfo.SubChannelPermission subChannelPermission(long sid) {
        // sid is sent as an int and the reply's single int is mapped by
        // SubChannelPermission.valueOf; null if no reply.
        TypeInfo.SubChannelPermission permission = null;
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) sid);
        byte[] bytes = Core.callNative(30133, packHelper.array());
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            permission = TypeInfo.SubChannelPermission.valueOf(unPackHelper.popInt());
        }
        return permission;
    }

    /**
     * 历史频道列表
     */
    public static List<TypeInfo.HistoryChannelInfo> historyChannels() {
        List<TypeInfo.HistoryChannelInfo> historyChannelInfoList = null;
        // popList decodes HistoryChannelInfo entries; null means no reply, not an empty history.
        byte[] bytes = Core.callNative(30134, null);
        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            UnPackHelper unPackHelper = new UnPackHelper(buffer);
            historyChannelInfoList = unPackHelper.popList(TypeInfo.HistoryChannelInfo.class);
        }
        return historyChannelInfoList;
    }

    /**
     * 删除历史频道
     *
     * @param sid 频道id
     */
    public static void delHistoryChannel(long sid) {
        PackHelper packHelper = new PackHelper();
        // sid is narrowed to int; nothing is read back.
        packHelper.push((int) sid);
        Core.callNative(30135, packHelper.array());

    }

    /**
     * From here on, every channel... method only packs its arguments and discards any reply; none
     * of them returns a value.
     */
    public static void channelAudioLinkConnected() {
        Core.callNative(30136, null);
    }

    public static void channelAudioLinkDisConnected() {
        Core.callNative(30137, null);
    }

    public static void channelAudioStreamStarted(long uid) {
        // uid is the only argument, narrowed to int; channelAudioStreamStoped sends the same
        // layout under the next code.
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) uid);
        Core.callNative(30138, packHelper.array());
    }

    public static void channelAudioStreamStoped(long uid) {
        PackHelper packHelper = new PackHelper();
        packHelper.push((int) uid);
        Core.callNative(30139, packHelper.array());
    }

    public static void channelAudioVolume(long uid, long volume) {
        PackHelper packHelper = new PackHelper();
        // uid then volume, both narrowed to int.
        packHelper.push((int) uid);
        packHelper.push((int) volume);
        Core.callNative(30140, packHelper.array());
    }

    public static void channelVideoLinkConnected() {
        Core.callNative(30141, null);
    }

    public static void channelVideoLinkDisConnected() {
        Core.callNative(30142, null);
    }

    public static void channelVideoStreamArrived(long userGroupId, long streamId, long publishId, long streamFlag) {
        PackHelper packHelper = new PackHelper();
        // Layout is long, long, int, int: userGroupId and streamId are pushed as longs, publishId
        // and streamFlag narrowed to int.
        packHelper.push(userGroupId);
        packHelper.push(streamId);
        packHelper.push((int) publishId);
        packHelper.push((int) streamFlag);
        Core.callNative(30143, packHelper.array());
    }

    public static void channelVideoStreamClosed(long userGroupId, long streamId) {
        PackHelper packHelper = new PackHelper();
        // userGroupId then streamId as longs; channelVideoStreamStarted uses the same layout under
        // its own code.
        packHelper.push(userGroupId);
        packHelper.push(streamId);
        Core.callNative(30144, packHelper.array());
    }

    public static void channelVideoStreamStarted(long userGroupId, long streamId) {
        PackHelper packHelper = new PackHelper();
        packHelper.push(userGroupId);
        packHelper.push(streamId);
        Core.callNative(30145, packHelper.array());
    }

    public static void channelVideoMetaData(long streamId, long bitRate, long frameRate) {
        PackHelper packHelper = new PackHelper();
        // streamId stays a long while bitRate and frameRate are narrowed to int.
        packHelper.push(streamId);
        packHelper.push((int) bitRate);
        packHelper.push((int) frameRate);
        Core.callNative(30146, packHelper.array());
    }

    public static void channelMediaToSignal(long type, long uri, byte[] data) {
        PackHelper packHelper = new PackHelper();
        // type and uri go first as ints, then the data bytes, the reverse of pushPcmAudioData,
        // which leads with its byte array.
        packHelper.push((int) type);
        packHelper.push((int) uri);
        packHelper.push(data);
        Core.callNative(30147, packHelper.array());
    }

    public static void channelMediaFrameDataInfo(TypeInfo.VideoFrameDataInfo dataInfo) {
        PackHelper packHelper = new PackHelper();
        // The whole VideoFrameDataInfo is handed to push as a single value.
        packHelper.push(dataInfo);
        Core.callNative(30148, packHelper.array());
    }

    public static void channelSwitchNotifyPictureData(boolean isEnable) {
        PackHelper packHelper = new PackHelper();
        // Same single-boolean payload as switchNotifyPictureData, but under its own code.
        packHelper.push(isEnable);
        Core.callNative(30149, packHelper.array());
    }


    /**
     * channelMicStateInfoEvent and the three methods after it send no payload and ignore any
     * reply.
     */
    public static void channelMicStateInfoEvent() {
        Core.callNative(30150, null);
    }

    public static void channelHandsfreeStateEvent() {
        Core.callNative(30151, null);
    }

    public static void channelAudioCaptureErrorEvent() {
        Core.callNative(30152, null);
    }

    public static void channelAudioRenderErrorEvent() {
        Core.callNative(30153, null);
    }

    /**
     * Declared native, so its body is bound through JNI rather than written in Java, and unlike
     * most methods here it does not go through Core.callNative.
     */
    public static native void init();

    /**
     * Native, and returns a SendTextResultInfo object directly rather than packed bytes, so no
     * UnPackHelper step is involved; enumType is passed as a plain int.
     */
    public static native TypeInfo.SendTextResultInfo sendText(long dwUid, String bstrText, int enumType);

    /**
     * Native like init, with no arguments and no result.
     */
    public static native void uninit();

    /**
     * Protected static hook that takes a long value and forwards it unchanged to
     * YYMediaOutput.render.
     */
    protected static void onVideoRender(long videoParamPointer) {
        // getInstance is invoked first and its return value is not stored; render is then called
        // statically with the pointer value.
        YYMediaOutput.getInstance();
        YYMediaOutput.render(videoParamPointer);
    }
}
