/*
 * Defines the command numbers and message classes of a mobile live-broadcast protocol, and
 * registers those classes with the ENT service's protocol mapper. Each outgoing request packs its
 * fields in a fixed order into a PacketBuilder and sets the result as the packet body. Each
 * incoming reply or broadcast reads the body back with a BaseUnpacker, popping fields in the same
 * order they were written. getMax returns a main command and getMin a sub-command; together they
 * identify one message class. Most bodies end with a String-to-String map of extra fields, and
 * GetTapeRsp also inflates a zlib-compressed block of bullet-comment lists.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.yyprotocol.core.Unpack;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.BaseUnpacker;
import com.yy.mobile.yyprotocol.core.PacketBuilder;
import com.yy.mobile.yyprotocol.core.ProtocolPacket;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.garvato.core.ServiceSetupHelper;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.ent.v2.ProtosMapper;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * 移动直播业务协议类
 */
public class MobileLiveProtocol {

    /**
     * Main command numbers, returned by getMax. The digits in each name are the decimal form of
     * its hex value; for example, 0x2328 is 9000 and 0xC96 is 3222. One main command covers a
     * family of messages, and the sub-command picks the message within that family.
     */
    public static final class MobileLiveCmd {

        /**
         * The main command of most messages here. It also covers the three broadcasts at
         * sub-commands 0x1B58, 0x1F40 and 0x2328.
         */
        public static final Uint32 CMD_9000 = new Uint32(0x2328);
        /**
         * Shared by the five VirtualUser messages: the query pair at sub-commands 0x1 and 0x2, and
         * the broadcasts at 0x3, 0x4 and 0x5.
         */
        public static final Uint32 CMD_3222 = new Uint32(0xC96);
        /**
         * Shared only by SingerGoldStatusReq (0x169) and SingerGoldStateRsp (0x16A).
         */
        public static final Uint32 CMD_3125 = new Uint32(0xC35);
        /**
         * Shared by three groups: the leave-replay pair (0x1F and 0x20), FindLiveRecordWhiteReq
         * with SingerGoldStatusRsp (0x15 and 0x16), and QueryRecordPageReq with QueryUserRecordRes
         * (0x17 and 0x18).
         */
        public static final Uint32 CMD_3306 = new Uint32(0xCEA);
        /**
         * Shared by the PVideoWarnMessageInfo broadcast (0xb) and the QueryCommonData pair (0x50
         * and 0x51).
         */
        public static final Uint32 CMD_1012 = new Uint32(0x3F4);
        /**
         * Shared by the ShareRecord and IsNeedRecord pairs, which use sub-commands 0x12C to 0x12F.
         */
        public static final Uint32 CMD_96 = new Uint32(0x60);
    }

    /**
     * Sub-command numbers, returned by getMin. A sub-command is only unique together with its main
     * command, so several names here share a value. SUB_CMD_VIRTUAL_1 equals SUB_CMD_1,
     * SUB_CMD_REPLAY_32 equals SUB_CMD_32, and SUB_CMD_WHITE_21 equals SUB_CMD_21. For example,
     * 0x20 under CMD_9000 is QueryVideoUrlReq, while 0x20 under CMD_3306 is
     * QueryLeaveReplayInfoRsp.
     */
    public static class MobileLiveSubCmd {

        public static final Uint32 SUB_CMD_1 = new Uint32(0x01);
        public static final Uint32 SUB_CMD_2 = new Uint32(0x02);
        public static final Uint32 SUB_CMD_13 = new Uint32(0x0d);
        public static final Uint32 SUB_CMD_5 = new Uint32(0x05);
        public static final Uint32 SUB_CMD_6 = new Uint32(0x06);
        public static final Uint32 SUB_CMD_7 = new Uint32(0x07);
        public static final Uint32 SUB_CMD_8 = new Uint32(0x08);
        public static final Uint32 SUB_CMD_9 = new Uint32(0x09);
        public static final Uint32 SUB_CMD_10 = new Uint32(0x0a);
        public static final Uint32 SUB_CMD_11 = new Uint32(0x0b);
        public static final Uint32 SUB_CMD_12 = new Uint32(0x0c);
        public static final Uint32 SUB_CMD_21 = new Uint32(0x15);
        public static final Uint32 SUB_CMD_22 = new Uint32(0x16);
        public static final Uint32 SUB_CMD_25 = new Uint32(0x19);
        public static final Uint32 SUB_CMD_26 = new Uint32(0x1a);
        public static final Uint32 SUB_CMD_27 = new Uint32(0x1b);
        public static final Uint32 SUB_CMD_28 = new Uint32(0x1c);
        /**
         * The two values 0x1F40 (8000) and 0x1B58 (7000) sit far above the request/response
         * numbers. They belong to the AnchorBallotBroad and AnchorStopLiveBC broadcasts under
         * CMD_9000.
         */
        public static final Uint32 SUB_CMD_8000 = new Uint32(0x1F40);
        public static final Uint32 SUB_CMD_7000 = new Uint32(0x1B58);
        /**
         * Has the same number as CMD_9000 itself. LivingAnchorAttentionBroad uses it as its
         * sub-command, so that message's pair is (0x2328, 0x2328).
         */
        public static final Uint32 SUB_CMD_9000 = new Uint32(0x2328);
        /**
         * Same value 0x01 as SUB_CMD_1, but QueryVirtualUserReq pairs it with CMD_3222, not
         * CMD_9000.
         */
        public static final Uint32 SUB_CMD_VIRTUAL_1 = new Uint32(0x01);
        public static final Uint32 SUB_CMD_VIRTUAL_2 = new Uint32(0x02);
        /**
         * The values 0x03 and 0x04 are used with CMD_3222 by VirtualUserOutBC and
         * VirtualUserEnterBroad.
         */
        public static final Uint32 SUB_CMD_3 = new Uint32(0x03);
        public static final Uint32 SUB_CMD_4 = new Uint32(0x04);
        /**
         * Same value 0x05 as SUB_CMD_5. CMD_9000 with 0x05 is the anchor heartbeat, while CMD_3222
         * with this constant is VirtualUserEnterBroadNew.
         */
        public static final Uint32 SUB_CMD_VIRTUAL_5 = new Uint32(0x05);

        /**
         * The constants 0x11 and 0x12 are the title-change pair. The list is not in numeric order,
         * so find a constant by value rather than by position.
         */
        public static final Uint32 SUB_CMD_18 = new Uint32(0x12);
        public static final Uint32 SUB_CMD_17 = new Uint32(0x11);
        public static final Uint32 SUB_CMD_19 = new Uint32(0x13);
        public static final Uint32 SUB_CMD_68 = new Uint32(0x44);
        public static final Uint32 SUB_CMD_39 = new Uint32(0x27);
        public static final Uint32 SUB_CMD_38 = new Uint32(0x26);
        public static final Uint32 SUB_CMD_40 = new Uint32(0x28);
        public static final Uint32 SUB_CMD_41 = new Uint32(0x29);
        public static final Uint32 SUB_CMD_42 = new Uint32(0x2A);
        public static final Uint32 SUB_CMD_43 = new Uint32(0x2B);
        public static final Uint32 SUB_CMD_32 = new Uint32(0x20);
        public static final Uint32 SUB_CMD_33 = new Uint32(0x21);
        public static final Uint32 SUB_CMD_36 = new Uint32(0x24);
        public static final Uint32 SUB_CMD_37 = new Uint32(0x25);
        public static final Uint32 SUB_CMD_34 = new Uint32(0x22);
        public static final Uint32 SUB_CMD_35 = new Uint32(0x23);
        public static final Uint32 SUB_CMD_31 = new Uint32(0x1F);
        /**
         * Same value 0x20 as SUB_CMD_32. QueryLeaveReplayInfoRsp pairs it with CMD_3306, which
         * keeps it apart from QueryVideoUrlReq under CMD_9000.
         */
        public static final Uint32 SUB_CMD_REPLAY_32 = new Uint32(0x20);
        public static final Uint32 SUB_CMD_48 = new Uint32(0x30);
        public static final Uint32 SUB_CMD_49 = new Uint32(0x31);
        public static final Uint32 SUB_CMD_50 = new Uint32(0x32);
        public static final Uint32 SUB_CMD_51 = new Uint32(0x33);
        public static final Uint32 SUB_CMD_52 = new Uint32(0x34);
        public static final Uint32 SUB_CMD_53 = new Uint32(0x35);
        public static final Uint32 SUB_CMD_54 = new Uint32(0x36);
        public static final Uint32 SUB_CMD_55 = new Uint32(0x37);
        public static final Uint32 SUB_CMD_56 = new Uint32(0x38);
        public static final Uint32 SUB_CMD_57 = new Uint32(0x39);
        public static final Uint32 SUB_CMD_58 = new Uint32(0x3A);
        public static final Uint32 SUB_CMD_59 = new Uint32(0x3B);
        /**
         * The pair 0x119/0x11A is used with CMD_9000 by ChannelIdByUid. The pair 0x169/0x16A below
         * is used with CMD_3125 by the gold-singer messages.
         */
        public static final Uint32 SUB_CMD_281 = new Uint32(0x119);
        public static final Uint32 SUB_CMD_282 = new Uint32(0x11A);
        public static final Uint32 SUB_CMD_361 = new Uint32(0x169);
        public static final Uint32 SUB_CMD_362 = new Uint32(0x16A);
        /**
         * Same values as SUB_CMD_21 and SUB_CMD_22, paired here with CMD_3306 by
         * FindLiveRecordWhiteReq and SingerGoldStatusRsp.
         */
        public static final Uint32 SUB_CMD_WHITE_21 = new Uint32(0x15);
        public static final Uint32 SUB_CMD_WHITE_22 = new Uint32(0x16);
        /**
         * Same value as SUB_CMD_11. Here PVideoWarnMessageInfo pairs it with CMD_1012.
         */
        public static final Uint32 SUB_CMD_WARN_11 = new Uint32(0x0b);
        public static final Uint32 SUB_CMD_80 = new Uint32(0x50);
        public static final Uint32 SUB_CMD_81 = new Uint32(0x51);
        public static final Uint32 SUB_CMD_23 = new Uint32(0x17);
        public static final Uint32 SUB_CMD_24 = new Uint32(0x18);
        /**
         * The four consecutive values 0x12C to 0x12F go with CMD_96: two for ShareRecord and two
         * for IsNeedRecord, request then reply.
         */
        public static final Uint32 SUB_CMD_300 = new Uint32(0x12C);
        public static final Uint32 SUB_CMD_301 = new Uint32(0x12D);
        public static final Uint32 SUB_CMD_302 = new Uint32(0x12E);
        public static final Uint32 SUB_CMD_303 = new Uint32(0x12F);
        public static final Uint32 SUB_CMD_66 = new Uint32(0x42);
        public static final Uint32 SUB_CMD_67 = new Uint32(0x43);
        public static final Uint32 SUB_CMD_70 = new Uint32(0x46);
        public static final Uint32 SUB_CMD_71 = new Uint32(0x47);
    }

    /**
     * Plain int result codes, unlike the Uint32 command constants. Each name repeats its own
     * value. To compare one with a decoded Uint32 field such as ret, call intValue() on the field
     * first.
     */
    public static class ResultCode {

        public static final int CODE_0 = 0;
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
        public static final int CODE_6 = 6;
        public static final int CODE_7 = 7;
        public static final int CODE_8 = 8;
        public static final int CODE_9 = 9;
        public static final int CODE_100 = 100;
        public static final int CODE_200 = 200;
    }

    /**
     * Passes every EntMessage class declared below to the mapper for
     * ServiceSetupHelper.ENT_SERVICE in a single register call, then logs one info line.
     * MobileLiveTanmuList and MobileLiveTanmuInfoMarshall are not in the list; they are reached
     * only through GetTapeRsp's decoding. A new message class is handed to the mapper only if it
     * is added to this argument list.
     */
    public static void registerProtocols() {

        // The trailing note on each line describes the class on that line. SingerGoldStatusRsp
        // sits after FindLiveRecordWhiteReq and shares its CMD_3306 main command, taking
        // sub-command 0x16 after 0x15. The reply under CMD_3125 is SingerGoldStateRsp.
        ProtosMapper.forServiceApp(ServiceSetupHelper.ENT_SERVICE).register(
        AnchorAuthReq.class,//主播启播连接房间
                AnchorAuthRsp.class,//主播启播连接房间回应
                AnchorAuthChRsp.class,//主播启播连接房间(多房间)
                FansSendBallotReq.class,//观众送票
                FansSendBallotRsp.class,//观众送票回调
                LiveShowStatusReq.class,//查询当前直播状态
                LiveShowStatusRsp.class,//查询当前直播状态回调
                AnchorStopLiveReq.class,//主播禁播
                AnchorStopLiveRsp.class,//主播禁播回调
                AnchorSendHeartBeatReq.class,//主播心跳
                AnchorSendHeartBeatRsp.class,//主播心跳回调
                AnchorStopLiveBC.class,//主播结束直播-广播
                AnchorBallotBroad.class,//主播赠票-广播
                FansEnterLivingReq.class,//开始看直播
                FansEnterLivingRsp.class,//开始看直播-回调
                QueryVirtualUserReq.class,//查询马甲用户列表
                QueryVirtualUserRsp.class,//查询马甲用户列表-回调
                VirtualUserOutBC.class,//马甲退出直播广播
                VirtualUserEnterBroadNew.class,//马甲进入直播/发言广播-回调
                VirtualUserEnterBroad.class,//马甲进入直播/发言广播-回调（废）
                FansChatMsgReq.class,//观众发起讨论
                FansChatMsgRes.class,//观众发起讨论-回调
                FansLeaveLiveingReq.class,//观众退出直播间
                FansLeaveLiveingRes.class,//观众退出直播间-回调
                GetTapeFansReq.class,//拉去回放的观众列表
                GetTapeFansRsp.class,//拉去回放的观众列表-回调
                GetTapeReq.class,//拉去回放
                GetTapeRsp.class,//拉去回放-回调
                QueryVideoUrlRsp.class,//获取预告的FMP4视频URL-回调
                QueryVideoUrlReq.class,//获取预告的FMP4视频URL
                QueryRecordHistoryReq.class,//查询主播历史记录
                QueryRecordHistoryRes.class,//查询主播历史记录-回调
                QueryLeaveReplayInfoReq.class,//获取留言点播FMP4地址
                QueryLeaveReplayInfoRsp.class,//获取留言点播FMP4地址-回调
                QueryAnchorCoverCheckResultRsp.class,//查询封面状态
                AnchorAlterTitleReq.class,//更新直播标题
                AnchorAlterTitleRsp.class,//更新直播标题-回调
                DeleteRecordHistoryReq.class,//删除历史回放
                DeleteRecordHistoryRsp.class,//删除历史回放-回调
                QueryReplayNumReq.class,//查询回放个数
                QueryReplayNumRsp.class,//查询回放个数-回调
                LivingAnchorAttentionBroad.class,//主播关注人数-广播
                AnchorQueryPredictReq.class,//查看预告
                AnchorQueryPredictRsp.class,//查看预告-回调
                AnchorStartPredictReq.class,//发布预告
                AnchorStartPredictRsp.class,//发布预告-回调
                AnchorAbandonPredictReq.class,//撤销预告
                AnchorAbandonPredictRsp.class,//撤销预告-回调
                Bs2TokenReq.class,//获取Bs2Token
                Bs2TokenRsp.class,//获取Bs2Token-回调
                RecentLiveReq.class,//获取上次直播信息
                RecentLiveRsp.class,//获取上次直播信息
                LiveSetRecordReq.class,//查看录播
                LiveSetRecordRsp.class,//查看录播
                ChannelIdByUidReq.class,//拉取直播唯一标识
                ChannelIdByUidRsp.class,//拉取直播唯一标识(回调）
                SingerGoldStatusReq.class,//查询是否金曲歌手
                SingerGoldStateRsp.class,//查询是否金曲歌手（回调）
                FindLiveRecordWhiteReq.class,//根据CID拉取开播策略
                SingerGoldStatusRsp.class,//根据CID拉取开播策略（回调）
                PVideoWarnMessageInfo.class,//视频警告消息（广播）
                ShareRecordReq.class,//通知服务器开始录像
                ShareRecordRsp.class,//通知服务器开始录像（回调）
                IsNeedRecordReq.class,//是否需要录像上传
                IsNeedRecordRsp.class,//是否需要录像上传（回调）
                GetUserLiveContextReq.class,//拿取主播直播上下文
                GetUserLiveContextRsp.class,//拿取主播直播上下文（回调）
                AnchorSimpleAuthReq.class,//简单角色验证
                AnchorSimpleAuthRsp.class,//简单角色验证
                QueryRecordPageReq.class,//查询主播历史纪录用于直播间内嵌页
                QueryUserRecordRes.class,//查询主播历史纪录用于直播间内嵌页
                QueryCommonDataReq.class,//从数据平台查询移动端需要的各种数据
                QueryCommonDataRes.class);//从数据平台查询移动端需要的各种数据
        // Tagged with this class's simple name, so each call of registerProtocols shows up once in
        // the log.
        LogFacade.info(MobileLiveProtocol.class.getSimpleName(), "registerProtocols");
    }

    /**
     * The anchor's start-broadcast request under CMD_9000 with sub-command 0x1. Its body is the
     * title, the location and extendInfo, in that order. Its replies are AnchorAuthRsp (0x2) and
     * AnchorAuthChRsp (0xd), under the same main command.
     */
    public static class AnchorAuthReq implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;//0x2328
        /**
         * getMin returns this value, so it is the sub-command of this request itself, not of a
         * reply; AnchorAuthRsp carries 0x2. The same naming pattern holds in every request class
         * below that declares REQUEST_CMD and RESPONSE_CMD.
         */
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_1;//0x1
        public String on; //直播标题
        public String broadcastLocation; //直播地址
        /**
         * Sent as the last body field. Because marshall writes two fixed keys into it, the map a
         * caller placed here is changed by sending.
         */
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Pushes on, then broadcastLocation, then the map; a receiver has to read them in this
         * order. Before packing, it writes mobileLiveReplay=true and ow=1 into extendInfo,
         * overwriting any caller value under those keys. The values are fixed, so marshalling
         * twice gives the same body. Example: extendInfo {k=v} goes out as {k=v,
         * mobileLiveReplay=true, ow=1}, in HashMap iteration order.
         */
        @Override
        public void marshall(ProtocolPacket out) {
            // A fresh builder on each call, so a body never carries data from an earlier marshall;
            // out.setBody then replaces the packet's body with it.
            PacketBuilder builder = new PacketBuilder();

            builder.pushString(on);
            builder.pushString(broadcastLocation);
            extendInfo.put("mobileLiveReplay", "true");
            extendInfo.put("ow", "1");

            // The map is packed after both strings. Adding a new field between them changes the
            // byte layout for any reader.
            MarshalContainer.marshallStringMap(builder, extendInfo);

            out.setBody(builder.build());
        }

        /**
         * Empty: a request class never decodes a body, so an incoming packet leaves these fields
         * as they are. The other request classes here use the same empty form.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        /**
         * Returns the main command; with getMin it forms the pair (0x2328, 0x1). Across the
         * classes in this file, each message's pair is different.
         */
        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {
            return RESPONSE_CMD;

        }

        /**
         * No separator precedes location. A title "abc" with location "x" therefore prints as
         * AnchorAuthReq{title=abclocation=x, extendInfo={...}}.
         */
        @Override
        public String toString() {
            return "AnchorAuthReq{title=" + on + "location=" + broadcastLocation +
                    ", extendInfo=" + extendInfo + '}';
        }
    }

    /**
     * Reply at CMD_9000/0x2 with a result code, a channel id and the extra map. Both numbers start
     * at zero, so they read as 0 until unmarshall runs.
     */
    public static class AnchorAuthRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;//0x2328
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_2;//0x2

        public Uint32 ret = new Uint32(0);
        public Uint32 cid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops ret, then cid, then fills the map instance the field already holds. Both values are
         * Uint32, so swapping the two pops would exchange result and channel id without any
         * decoding error.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            ret = unpacker.popUint32();
            cid = unpacker.popUint32();
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "AnchorAuthRsp{cid=" + cid + ", result=" + ret + ", extendInfo=" + extendInfo + '}';
        }
    }

    /**
     * Multi-room variant of the auth reply at CMD_9000/0xd. Instead of one result, it carries a
     * Uint32-to-String map, logged as room2reason, followed by the extra map.
     */
    public static class AnchorAuthChRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;//0x2328
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_13;//0xd

        public Map<Uint32, String> cidrets = new HashMap<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Reads the Uint32-keyed map first and the String-keyed map second. Each uses its own
         * container helper because the key types differ.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            UnmarshalContainer.unmarshallUint32StringMap(unpacker, cidrets);
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "AnchorAuthChRsp{room2reason=" + cidrets + ", extendInfo=" + extendInfo + '}';
        }
    }

    /**
     * A viewer sends ballots to an anchor at CMD_9000/0x7. Unlike most requests, it declares no
     * REQUEST_CMD/RESPONSE_CMD constants; getMax and getMin return the shared constants directly.
     * The reply class is FansSendBallotRsp at 0x8.
     */
    public static class FansSendBallotReq implements EntMessage {

        public Uint32 uid = new Uint32(0);
        public Uint32 ballotcount = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Layout is uid, ballotcount, then the map. For example, anchor 123 and count 5 are packed
         * as the Uint32 123, the Uint32 5, then the map. Both numbers default to 0 if unset.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();

            builder.pushUint32(uid);
            builder.pushUint32(ballotcount);
            MarshalContainer.marshallStringMap(builder, extendInfo);

            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_9000;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_7;
        }

        /**
         * Logs uid under the label anchorUid and ballotcount under count, which tells what these
         * short names carry.
         */
        @Override
        public String toString() {
            return "FansSendBallotReq{anchorUid=" + uid + ", count=" + ballotcount + ", extend=" + extendInfo + '}';
        }
    }

    /**
     * Reply at CMD_9000/0x8: four Uint32 fields, then the map, each defaulting to 0 before
     * decoding.
     */
    public static class FansSendBallotRsp implements EntMessage {

        public Uint32 ret = new Uint32(0);
        public Uint32 topsid = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 icount = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pop order is ret, topsid, uid, icount, then the map. Since all four are Uint32, any
         * reordering still decodes but assigns values to the wrong fields.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            ret = unpacker.popUint32();
            topsid = unpacker.popUint32();
            uid = unpacker.popUint32();
            icount = unpacker.popUint32();
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);

        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_9000;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_8;
        }

        /**
         * Label mapping: ret is result, topsid is fansUid, uid is anchorUid and icount is count.
         */
        @Override
        public String toString() {
            return "FansSendBallotRsp{result=" + ret + ", fansUid=" + topsid + ", anchorUid=" + uid + ", count="
                    +
                    icount + ", extend=" + extendInfo + '}';
        }
    }

    /**
     * Requests an anchor's live status at CMD_9000/0xb, sending the anchor's uid and extendInfo.
     * LiveShowStatusRsp carries the next sub-command, 0xc.
     */
    public static class LiveShowStatusReq implements EntMessage {

        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Body is uid followed by the map. A uid left unset goes out as 0, from the field's
         * initial value.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();

            builder.pushUint32(uid);
            MarshalContainer.marshallStringMap(builder, extendInfo);

            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_9000;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_11;
        }


        @Override
        public String toString() {
            return "LiveShowStatusReq{anchorUid=" + uid + ", extend=" + extendInfo + '}';
        }
    }

    /**
     * Live-status reply at CMD_9000/0xc. Next to the fields it defines the Uint32 constants 0 to 3
     * and the strings "0" and "1" as public values.
     */
    public static class LiveShowStatusRsp implements EntMessage {

        public static final Uint32 VALUE_ZERO = new Uint32(0);
        public static final Uint32 VALUE_ONE = new Uint32(1);
        public static final Uint32 VALUE_TWO = new Uint32(2);
        public static final Uint32 VALUE_THREE = new Uint32(3);

        public static final String STR_ZERO = "0";
        public static final String STR_ONE = "1";

        public Uint32 ret = new Uint32(0);
        public Uint32 topSid = new Uint32(0);
        public Uint32 subSid = new Uint32(0);
        public Uint32 gcount = new Uint32(0);
        public Uint32 fcount = new Uint32(0);
        public String on; //直播标题
        public String iin; //直播地址
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops five Uint32 values, then the two strings, then the map. The order must match the
         * sender exactly, because a string read at a Uint32 position would shift every later
         * field.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            ret = unpacker.popUint32();
            topSid = unpacker.popUint32();
            subSid = unpacker.popUint32();
            gcount = unpacker.popUint32();
            fcount = unpacker.popUint32();
            on = unpacker.popString();
            iin = unpacker.popString();
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_9000;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_12;
        }

        /**
         * Decodes the short names: topSid is logged as cid, subSid as timeLength, gcount as
         * ballotCount, fcount as guestCount, on as title and iin as location.
         */
        @Override
        public String toString() {
            return "LiveShowStatusRsp{result=" + ret + ", cid=" + topSid + ", timeLength=" + subSid + ", " +
                    "ballotCount=" + gcount + ", guestCount=" + fcount + ", title='" + on + '\'' + ", location='" + iin
                    +
                    '\'' + ", extend=" + extendInfo + '}';
        }
    }

    /**
     * The anchor's stop-live request at CMD_9000/0x9. The body is extendInfo alone, so any extra
     * parameter has to travel in that map.
     */
    public static class AnchorStopLiveReq implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;//0x2328
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_9;//0x9


        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Packs only the map. An empty extendInfo still yields a body, holding just the map's
         * encoding.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();

            MarshalContainer.marshallStringMap(builder, extendInfo);

            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        /**
         * The first string piece is empty and the next one starts with a comma, so an empty map
         * prints as AnchorStopLiveReq{, extendInfo={}}.
         */
        @Override
        public String toString() {
            return "AnchorStopLiveReq{" +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Stop-live reply at CMD_9000/0xa: a result code, three counters and the map.
     */
    public static class AnchorStopLiveRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;//0x2328
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_10;//0xa


        /**
         * Uint32 constants 0 to 5. They are Uint32 objects, so comparing them with a decoded ret
         * means comparing Uint32 values, not ints.
         */
        public static final Uint32 VALUE_ZERO = new Uint32(0);
        public static final Uint32 VALUE_ONE = new Uint32(1);
        public static final Uint32 VALUE_TWO = new Uint32(2);
        public static final Uint32 VALUE_THREE = new Uint32(3);
        public static final Uint32 VALUE_FOUR = new Uint32(4);
        public static final Uint32 VALUE_FIVE = new Uint32(5);

        public Uint32 ret = new Uint32(0);
        public Uint32 ps = new Uint32(0);
        public Uint32 fsc = new Uint32(0);
        public Uint32 icount = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pop order is ret, ps, fsc, icount, then the map. toString logs ps as timeLength, fsc as
         * ballotCount and icount as guestCount. AnchorStopLiveBC reuses these field names but logs
         * them the other way round, so check each class's toString before reading fsc or icount.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            ret = unpacker.popUint32();
            ps = unpacker.popUint32();
            fsc = unpacker.popUint32();
            icount = unpacker.popUint32();
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }


        @Override
        public String toString() {
            return "AnchorStopLiveRsp{result=" + ret + ", timeLength=" + ps + ", ballotCount="
                    + fsc +
                    ", guestCount=" + icount + ", extendInfo=" + extendInfo + '}';
        }
    }

    //主播结束直播广播
    public static class AnchorStopLiveBC implements EntMessage {

        /**
         * A broadcast rather than a reply, under CMD_9000 at sub-command 0x1B58 (7000). The eight
         * constants are Uint32 0 to 7, defined next to the fields for this message.
         */
        public static final Uint32 VALUE_ZERO = new Uint32(0);//0
        public static final Uint32 VALUE_ONE = new Uint32(1);//1
        public static final Uint32 VALUE_TWO = new Uint32(2);//2
        public static final Uint32 VALUE_THREE = new Uint32(3);//3
        public static final Uint32 VALUE_FOUR = new Uint32(4);//4
        public static final Uint32 VALUE_FIVE = new Uint32(5);//5
        public static final Uint32 VALUE_SIX = new Uint32(6);//6
        public static final Uint32 VALUE_SEVEN = new Uint32(7);//7


        public Uint32 ret = new Uint32(0);
        public Uint32 topsid = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 ps = new Uint32(0);
        public Uint32 icount = new Uint32(0);
        public Uint32 fsc = new Uint32(0);
        /**
         * A string field, read after the six Uint32 fields.
         */
        public String on;//结束消息
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops ret, topsid, uid, ps, icount and fsc, then the string on, then the map. Here icount
         * is read before fsc, the reverse of AnchorStopLiveRsp's order, so the two decoders cannot
         * share code as written.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());

            ret = unpacker.popUint32();
            topsid = unpacker.popUint32();
            uid = unpacker.popUint32();
            ps = unpacker.popUint32();
            icount = unpacker.popUint32();
            fsc = unpacker.popUint32();
            on = unpacker.popString();
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_9000;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_7000;
        }

        /**
         * Logs topsid as cid, uid as anchorUid, icount as ballotCount, fsc as guestCount and on as
         * finishMsg. The first three labels have no comma between them, for example
         * result=0cid=5anchorUid=9.
         */
        @Override
        public String toString() {
            return "AnchorStopLiveBC{result=" + ret + "cid=" + topsid + "anchorUid=" + uid
                    + ", timeLength=" + ps + ", ballotCount=" + icount + ", guestCount=" + fsc +
                    ", finishMsg=" + on + ", extend=" + extendInfo + '}';
        }
    }

    //主播赠票广播
    public static class AnchorBallotBroad implements EntMessage {

        /**
         * Broadcast at CMD_9000 with sub-command 0x1F40 (8000). It starts directly with topSid,
         * with no result code in front as the replies have.
         */
        public Uint32 topSid = new Uint32(0);
        public Uint32 subSid = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 icount = new Uint32(0);
        public Uint32 fsc = new Uint32(0);
        /**
         * Named extend, not extendInfo as in the other messages, although it is filled the same
         * way.
         */
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Order is topSid, subSid, uid, icount, fsc, then the map.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());

            topSid = unpacker.popUint32();
            subSid = unpacker.popUint32();
            uid = unpacker.popUint32();
            icount = unpacker.popUint32();
            fsc = unpacker.popUint32();
            UnmarshalContainer.unmarshallStringMap(unpacker, extend);
        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_9000;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_8000;
        }

        /**
         * Logs uid as anchorUid, icount as increaseCount and fsc as totalCount.
         */
        @Override
        public String toString() {
            return "AnchorBallotBroad{topSid=" + topSid + ", subSid=" + subSid + ", anchorUid=" + uid +
                    ", increaseCount=" + icount + ", totalCount=" + fsc + ", extend=" + extend + '}';
        }
    }

    // 主播心跳
    public static class AnchorSendHeartBeatReq implements EntMessage {

        /**
         * Anchor heartbeat request at CMD_9000/0x5. The body is extendInfo alone.
         * AnchorSendHeartBeatRsp answers at 0x6 under the same main command.
         */
        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;//0x2328
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_5;//0x5

        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Packs only the map, as AnchorStopLiveReq does. The two requests differ only in their
         * sub-command.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();

            MarshalContainer.marshallStringMap(builder, extendInfo);

            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "AnchorSendHeartBeatReq{" +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

    }

    /**
     * Heartbeat reply at CMD_9000/0x6: ret, then the map.
     */
    public static class AnchorSendHeartBeatRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;//0x2328
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_6;//0x6

        /**
         * Uint32 constants 0, 1 and 2, declared next to ret.
         */
        public static final Uint32 VALUE_ZERO = new Uint32(0);
        public static final Uint32 VALUE_ONE = new Uint32(1);
        public static final Uint32 VALUE_TWO = new Uint32(2);

        public Uint32 ret = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Reads ret, then the map. Any extra value added after ret on the sending side would have
         * to be popped here before the map.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            ret = unpacker.popUint32();
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "AnchorSendHeartBeatRsp{" +
                    "result=" + ret +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /*观众进入直播间查退出直播间*/
    //开始看直播
    public static class FansEnterLivingReq implements EntMessage {

        /**
         * A viewer's start-watching request at CMD_9000/0x15, carrying the anchor's uid (logged as
         * anchorUid) and extendInfo. FansEnterLivingRsp takes 0x16.
         */
        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Body is uid, then the map. uid starts at 0 here, unlike the uid of the leave request
         * further down.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();
            builder.pushUint32(uid);
            MarshalContainer.marshallStringMap(builder, extendInfo);
            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_9000;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_21;
        }

        @Override
        public String toString() {
            return "FansEnterLivingReq{anchorUid=" + uid + ", extend=" + extendInfo + '}';
        }
    }

    /**
     * Reply at CMD_9000/0x16: ret, then the map.
     */
    public static class FansEnterLivingRsp implements EntMessage {

        public Uint32 ret = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Same two-step decode as the heartbeat reply: pop the Uint32, then fill the map.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            ret = unpacker.popUint32();
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_9000;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_22;
        }

        @Override
        public String toString() {
            return "FansEnterLivingRsp{result=" + ret + ", extend=" + extendInfo + '}';
        }
    }

    //观众退出
    public static class FansLeaveLiveingReq implements EntMessage {

        /**
         * A viewer's leave request at CMD_9000/0x19. uid has no initial value, so it stays null
         * until a caller assigns it before marshall.
         */
        public Uint32 uid;
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Body is uid, then the map, the same layout as FansEnterLivingReq under a different
         * sub-command.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();
            builder.pushUint32(uid);
            MarshalContainer.marshallStringMap(builder, extendInfo);
            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_9000;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_25;
        }

        @Override
        public String toString() {
            return "FansLeaveLiveingReq{anchorUid=" + uid + ", extend=" + extendInfo + '}';
        }
    }

    /**
     * Reply at CMD_9000/0x1a: ret, then the map.
     */
    public static class FansLeaveLiveingRes implements EntMessage {

        /**
         * No initial value: before unmarshall runs, ret is null and toString prints result=null.
         */
        public Uint32 ret;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            ret = unpacker.popUint32();
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_9000;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_26;
        }

        @Override
        public String toString() {
            return "FansLeaveLiveingRes{result=" + ret + ", extend=" + extendInfo + '}';
        }
    }

    //观众发言
    public static class FansChatMsgReq implements EntMessage {

        /**
         * A viewer's chat request at CMD_9000/0x1b. Its reply is FansChatMsgRes at 0x1c.
         */
        public Uint32 uid;
        /**
         * The message text, logged as msgString. Like uid, it starts null and has to be set before
         * marshall.
         */
        public String cs;
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Pushes uid, then cs, then the map.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();
            builder.pushUint32(uid);
            builder.pushString(cs);
            MarshalContainer.marshallStringMap(builder, extendInfo);
            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_9000;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_27;
        }

        @Override
        public String toString() {
            return "FansChatMsgReq{anchorUid=" + uid + "msgString=" + cs + ", extend=" + extendInfo + '}';
        }
    }

    /**
     * Chat reply at CMD_9000/0x1c: ret, then the map.
     */
    public static class FansChatMsgRes implements EntMessage {

        /**
         * Starts null, as in FansLeaveLiveingRes; only unmarshall gives it a value.
         */
        public Uint32 ret;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            ret = unpacker.popUint32();
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_9000;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_28;
        }

        @Override
        public String toString() {
            return "FansChatMsgRes{result=" + ret + ", extend=" + extendInfo + '}';
        }
    }

    //拉去正在直播马甲
    public static class QueryVirtualUserReq implements EntMessage {

        /**
         * Asks for the VirtualUser list of the anchor in uid, at CMD_3222/0x1. The reply and the
         * in/out broadcasts that follow share that main command.
         */
        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Body is uid, then the map.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();
            builder.pushUint32(uid);
            MarshalContainer.marshallStringMap(builder, extendInfo);
            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_3222;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_VIRTUAL_1;
        }

        @Override
        public String toString() {
            return "QueryVirtualUserReq{anchorUid=" + uid + ", extendInfo=" + extendInfo + '}';
        }
    }

    /**
     * Reply at CMD_3222/0x2 with a result, the anchor uid, a list of user uids and the map.
     */
    public static class QueryVirtualUserRsp implements EntMessage {

        public Uint32 ret = new Uint32(0);
        public Uint32 anchorUid = new Uint32(0);
        public List<Uint32> ulist = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops ret and anchorUid, then a Uint32 list into ulist, then the map. The list is read
         * before the map, and both helpers fill the collections this object already holds.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            ret = unpacker.popUint32();
            anchorUid = unpacker.popUint32();
            UnmarshalContainer.unmarshallUint32List(unpacker, ulist);
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_3222;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_VIRTUAL_2;
        }

        /**
         * Keeps log lines short: when StringUtils2.sizeOf reports more than 10 uids, only
         * ulist.size() is printed. Three uids print as [1, 2, 3], while 25 print as 25.
         */
        @Override
        public String toString() {
            return "QueryVirtualUserRsp{result=" + ret + ", anchorUid=" + anchorUid + ", " +
                    "userList="
                    + (
                    StringUtils2.sizeOf(ulist) > 10 ? ulist.size() : ulist) +
                    ", extendInfo=" + extendInfo + '}';
        }
    }

    //马甲广播
    public static class VirtualUserEnterBroadNew implements EntMessage {
        /**
         * Broadcast at CMD_3222/0x5. Along with anchorId it carries two counters, logged as
         * inc_count and total_count, and the uid list.
         */
        public Uint32 anchorId = new Uint32(0);
        /**
         * incCount and fansCount have no initial value, so they stay null until unmarshall fills
         * them.
         */
        public Uint32 incCount;
        public Uint32 fansCount;
        public List<Uint32> userList = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Reads anchorId, incCount and fansCount, then the uid list and the map.
         * VirtualUserEnterBroad at 0x4 has no counters, so the two decoders are not
         * interchangeable.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            anchorId = unpacker.popUint32();
            incCount = unpacker.popUint32();
            fansCount = unpacker.popUint32();
            UnmarshalContainer.unmarshallUint32List(unpacker, userList);
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_3222;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_VIRTUAL_5;
        }

        /**
         * Applies the same cap as QueryVirtualUserRsp: more than 10 uids are printed as a count
         * only.
         */
        @Override
        public String toString() {
            return "VirtualUserEnterBroadNew{" +
                    "anchorid=" + anchorId +
                    ", inc_count=" + incCount +
                    ", total_count=" + fansCount +
                    ", userlist=" + (
                    StringUtils2.sizeOf(userList) > 10 ? userList.size() : userList) +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Broadcast at CMD_3222/0x4: anchorUid, a uid list and the map. This class and the New variant
     * are both registered, each with its own sub-command.
     */
    public static class VirtualUserEnterBroad implements EntMessage {

        public Uint32 anchorUid = new Uint32(0);
        public List<Uint32> userList = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Reads anchorUid, then the list, then the map, with no counters between them.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            anchorUid = unpacker.popUint32();
            UnmarshalContainer.unmarshallUint32List(unpacker, userList);
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_3222;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_4;
        }

        @Override
        public String toString() {
            return "VirtualUserEnterBroad{" +
                    "anchorUid=" + anchorUid +
                    ", userList=" + (
                    StringUtils2.sizeOf(userList) > 10 ? userList.size() : userList) +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Broadcast at CMD_3222/0x3 about one VirtualUser leaving. All three ids default to 0 before
     * decoding.
     */
    public static class VirtualUserOutBC implements EntMessage {

        public Uint32 outUid = new Uint32(0);
        public Uint32 cid = new Uint32(0);
        public Uint32 anchorUid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Order is outUid, cid, anchorUid, then the map. Swapping the first and last pops would
         * still decode, with the wrong uids.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            outUid = unpacker.popUint32();
            cid = unpacker.popUint32();
            anchorUid = unpacker.popUint32();
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_3222;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_3;
        }

        @Override
        public String toString() {
            return "VirtualUserOutBC{outUid=" + outUid + ", cid=" + cid + ", anchorUid=" + anchorUid +
                    ", extendInfo=" + extendInfo + '}';
        }
    }

    //回放
    public static class GetTapeFansReq implements EntMessage {

        /**
         * Requests a replay's viewer list at CMD_9000/0x28. tn is the tape key, logged as
         * tape_key. GetTapeFansRsp answers at 0x29.
         */
        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_40;

        public String tn;
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Pushes tn, then the map.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();
            builder.pushString(tn);
            MarshalContainer.marshallStringMap(builder, extendInfo);
            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "GetTapeFansReq{tape_key=" + tn + ", extendInfo=" + extendInfo + '}';
        }
    }

    /**
     * Reply at CMD_9000/0x29: tn first, then a Uint32 list of fan uids, then the map.
     */
    public static class GetTapeFansRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_41;

        public String tn;
        public List<Uint32> fansList = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops the string before the list. The list helper fills the fansList instance the object
         * already holds.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            tn = unpacker.popString();
            UnmarshalContainer.unmarshallUint32List(unpacker, fansList);
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        /**
         * Prints the whole fan list with no size cap, unlike the VirtualUser messages.
         */
        @Override
        public String toString() {
            return "GetTapeFansRsp{tape_key=" + tn + ", fansUidList=" + fansList + ", extendInfo=" +
                    extendInfo + '}';
        }
    }

    /**
     * Requests a replay at CMD_9000/0x2a. tn is logged as tape_key and bt as begin_time.
     */
    public static class GetTapeReq implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_42;

        public String tn;
        /**
         * Defaults to 0 when a caller sets only tn.
         */
        public Uint32 bt = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Pushes tn, then bt, then the map; the string comes first on the wire.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();
            builder.pushString(tn);
            builder.pushUint32(bt);
            MarshalContainer.marshallStringMap(builder, extendInfo);
            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "GetTapeReq{tape_key=" + tn + "begin_time=" + bt + ", extendInfo=" + extendInfo + '}';
        }
    }

    /**
     * Replay reply at CMD_9000/0x2b. It carries the tape header, counters, and comment lists keyed
     * by Uint32. Comment lists reach dmap two ways: directly from the body, and from zd once
     * inflated.
     */
    public static class GetTapeRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_43;

        /**
         * Echoes the tape key; toString labels the numbers after it begin_time (bt), duration_time
         * (dt), is_dirty, ballot_count (bc) and fans_count (fc).
         */
        public String tn;
        public Uint32 bt = new Uint32(0);
        public Uint32 dt = new Uint32(0);
        /**
         * Must be nonzero for the compressed block to be decoded, alongside iz and zs.
         */
        public Uint32 dirty = new Uint32(0);
        public Uint32 bc = new Uint32(0);
        public Uint32 fc = new Uint32(0);
        /**
         * Logged as is_zip. Only the value 1 turns on decompression.
         */
        public Uint32 iz = new Uint32(0);
        /**
         * Logged as zSize. It sets the output buffer length and the maximum bytes per read, and
         * twice its value sets the inflater's input buffer size.
         */
        public Uint32 zs = new Uint32(0);
        /**
         * Empty until unmarshall replaces it with the compressed bytes popped from the body.
         */
        public byte[] zd = new byte[0];
        /**
         * Values are MobileLiveTanmuList entries decoded by that class's unmarshall.
         */
        public Map<Uint32, MobileLiveTanmuList> dmap = new HashMap<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Reads the plain body first: tn, seven Uint32 values, the zd bytes, the dmap map and the
         * extra map. Only after the whole body is consumed does it turn to the compressed block,
         * so a decompression failure leaves every field read before it intact.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());

            tn = unpacker.popString();
            bt = unpacker.popUint32();
            dt = unpacker.popUint32();
            dirty = unpacker.popUint32();
            bc = unpacker.popUint32();
            fc = unpacker.popUint32();
            iz = unpacker.popUint32();
            zs = unpacker.popUint32();
            // The bytes are popped as one field, between zs and the dmap map, so their position in
            // the body is fixed.
            zd = unpacker.popBytes();
            // Passes the class so that each map value is built and filled through
            // MobileLiveTanmuList.unmarshall.
            UnmarshalContainer.unmarshallUint32Map(unpacker, dmap, MobileLiveTanmuList.class);
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);

            // 压缩的弹幕数据解压后再合并进 dmap
            if (iz.intValue() == 1 && dirty.intValue() != 0 && zs.intValue() > 0) {
                // All three conditions must hold: iz equal to 1, dirty nonzero and zs positive.
                // With iz=1, dirty=1 and zs=4096, a 4096-byte buffer is allocated here. With
                // dirty=0, zd is ignored even when iz is 1.
                byte[] tarzData = new byte[zs.intValue()];
                // The input stream reads from the zd array in memory, so no file or socket is
                // involved.
                ByteArrayInputStream inputs = new ByteArrayInputStream(zd);
                // A default Inflater expects zlib-wrapped data, not raw deflate or gzip.
                Inflater decompress = new Inflater();
                // The third argument is the input buffer size, 2*zs, which is 8192 for zs=4096. It
                // only controls how many compressed bytes are fed to the inflater per step.
                InflaterInputStream unCompInStr = new InflaterInputStream(inputs, decompress, zs.intValue() * 2);
                try {
                    while (true) {
                        // Each pass reads at most zs inflated bytes into the start of tarzData,
                        // overwriting the previous pass.
                        int len = unCompInStr.read(tarzData, 0, zs.intValue());
                        // A return of -1 means the inflated stream is exhausted and ends the loop.
                        // This is the loop's only exit apart from an exception.
                        if (len == -1) {
                            break;
                        }
                        // A pass that fills fewer than zs bytes is logged as a warning with both
                        // numbers, for example "diff size = 4096, read = 3000". A full pass is
                        // logged at debug level, and parsing continues either way.
                        if (zs.intValue() != len) {
                            LogFacade.warn(GetTapeRsp.this, "GetTapeRsp diff size = " + zs.intValue() + ", " +
                                    "read = " + len);
                        } else {
                            LogFacade.debug(GetTapeRsp.this, "GetTapeRsp size = " + zs.intValue());
                        }
                        // Each pass wraps tarzData in a new unpacker from offset 0.
                        BaseUnpacker tapeUnpacker = new BaseUnpacker(tarzData);
                        // Decodes a Uint32-keyed map of MobileLiveTanmuList into dmap, the same
                        // map already filled from the uncompressed body.
                        UnmarshalContainer.unmarshallUint32Map(tapeUnpacker, dmap, MobileLiveTanmuList.class);
                    }
                } catch (Throwable th) {

                    // Any Throwable from inflating or parsing is logged and not rethrown.
                    // unmarshall then returns normally, with dmap holding whatever was parsed
                    // before the failure.
                    LogFacade.error(GetTapeRsp.this, th);

                } finally {
                    try {
                        // The stream is closed in finally whether the loop ended on -1 or on an
                        // exception.
                        unCompInStr.close();
                    } catch (Throwable th2) {

                        // A failure while closing is only logged, so it can never replace an error
                        // already logged by the catch block.
                        LogFacade.error(GetTapeRsp.this, th2);

                    }
                }
            }
        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        /**
         * Prints all of dmap, including every comment list it holds.
         */
        @Override
        public String toString() {
            return "GetTapeRsp{tape_key=" + tn + ", begin_time=" + bt + ", duration_time=" + dt
                    + ", ballot_count=" + bc + ", is_dirty=" + dirty + ", fans_count=" + fc + ", is_zip="
                    +
                    iz + ", zSize=" + zs + ", discuss_map=" + dmap + ", extendInfo=" + extendInfo + '}';
        }
    }

    /**
     * One value of GetTapeRsp.dmap. It implements Marshallable and Serializable rather than
     * EntMessage, so it has no command pair and is not registered. unmarshall reads a list of
     * MobileLiveTanmuInfoMarshall entries, then a string map.
     */
    public static class MobileLiveTanmuList implements Marshallable, Serializable {

        /**
         * Shares its name with MobileLiveTanmuInfoMarshall's String field content, but here it is
         * the whole list of entries.
         */
        public List<MobileLiveTanmuInfoMarshall> content = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();


        @Override
        public void marshall(Pack builder) {

            MarshalContainer.marshallList(builder, content);
        }

        /**
         * Reads the list first, then the map. The element class is passed so that each entry is
         * built and filled by its own unmarshall.
         */
        @Override
        public void unmarshall(Unpack unpacker) {

            UnmarshalContainer.unmarshallList(unpacker, content, MobileLiveTanmuInfoMarshall.class);
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }
    }

    /**
     * One entry of a comment list, decoded as a uid followed by a string.
     */
    public static class MobileLiveTanmuInfoMarshall implements Marshallable, Serializable {

        public Uint32 uid = new Uint32(0);
        public String content;


        @Override
        public void marshall(Pack builder) {

        }

        /**
         * Pops uid, then content.
         */
        @Override
        public void unmarshall(Unpack unpacker) {

            uid = unpacker.popUint32();
            content = unpacker.popString();
        }
    }

    /**
     * Requests a preview video URL at CMD_9000/0x20, sending tapekey (logged as programID) and the
     * map.
     */
    public static class QueryVideoUrlReq implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_32;

        public String tapekey;
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Pushes tapekey, then the map.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();
            builder.pushString(tapekey);
            MarshalContainer.marshallStringMap(builder, extendInfo);
            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "QueryVideoUrlReq{programID=" + tapekey + ", extendInfo=" + extendInfo + '}';
        }
    }

    /**
     * Reply at CMD_9000/0x21 with ret and two strings, logged as imageUrl (iu) and videoUrl (vu).
     */
    public static class QueryVideoUrlRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_33;

        /**
         * Uint32 constants 0 to 4, declared next to ret.
         */
        public static final Uint32 VALUE_ZERO = new Uint32(0);
        public static final Uint32 VALUE_ONE = new Uint32(1);
        public static final Uint32 VALUE_TWO = new Uint32(2);
        public static final Uint32 VALUE_THREE = new Uint32(3);
        public static final Uint32 VALUE_FOUR = new Uint32(4);

        public Uint32 ret = new Uint32(0);
        public String iu;
        public String vu;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops ret, then iu, then vu, then the map. The two strings are told apart only by their
         * order.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            ret = unpacker.popUint32();
            iu = unpacker.popString();
            vu = unpacker.popString();
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "QueryVideoUrlRsp{result=" + ret + ", imageUrl=" + iu + ", videoUrl=" + vu + ", " +
                    "extendInfo=" + extendInfo + '}';
        }
    }

    /**
     * Paged history request at CMD_9000/0x22. QueryRecordPageReq sends the same three numbers, in
     * the same order, under CMD_3306/0x17.
     */
    public static class QueryRecordHistoryReq implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_34;

        public Uint32 anchorid = new Uint32(0);
        public Uint32 offset = new Uint32(0);
        public Uint32 size = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Pushes anchorid, offset, size, then the map, each number defaulting to 0. For example,
         * offset 20 with size 10 sends 20 and then 10.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();
            builder.pushUint32(anchorid);
            builder.pushUint32(offset);
            builder.pushUint32(size);
            MarshalContainer.marshallStringMap(builder, extendInfo);
            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "QueryRecordHistoryReq{anchorId=" + anchorid + ", offset=" + offset + ", size=" + size + ", " +
                    "extendInfo=" + extendInfo + '}';
        }
    }

    /**
     * Reply at CMD_9000/0x23. Each element of recordlist is one record, held as a String-to-String
     * map.
     */
    public static class QueryRecordHistoryRes implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_35;

        /**
         * Uint32 constants 0 and 1, declared next to ret.
         */
        public static final Uint32 VALUE_ZERO = new Uint32(0);
        public static final Uint32 VALUE_ONE = new Uint32(1);

        public Uint32 ret = new Uint32(0);
        public Uint32 anchorid = new Uint32(0);
        public List<Map<String, String>> recordlist = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops ret and anchorid, then a list of string maps, then the extra map.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            ret = unpacker.popUint32();
            anchorid = unpacker.popUint32();
            UnmarshalContainer.unmarshallStringMapList(unpacker, recordlist);
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        /**
         * Prints the whole record list, one map per record.
         */
        @Override
        public String toString() {
            return "QueryRecordHistoryRes{result=" + ret + ", anchorId=" + anchorid + ", recordlist=" +
                    recordlist.toString() + ", " +
                    "extendInfo=" + extendInfo + '}';
        }
    }

    /**
     * Request at CMD_3306/0x1f. It sends the string pid first, then the two Uint32 ids.
     */
    public static class QueryLeaveReplayInfoReq implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_3306;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_31;

        public String pid;//历史id
        public Uint32 aid = new Uint32(0);//anchor id
        public Uint32 uid = new Uint32(0);//user id
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Pushes pid, aid, uid, then the map. Here the string comes before the numbers, unlike
         * most requests.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();
            builder.pushString(pid);
            builder.pushUint32(aid);
            builder.pushUint32(uid);
            MarshalContainer.marshallStringMap(builder, extendInfo);
            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "QueryLeaveReplayInfoReq{pid=" + pid + ", anchorId=" + aid + ", uid=" + uid + ", " +
                    "extendInfo=" + extendInfo + '}';
        }
    }

    /**
     * Reply at CMD_3306 with sub-command 0x20 (SUB_CMD_REPLAY_32). Its layout matches
     * QueryRecordHistoryRes, with st in place of anchorid.
     */
    public static class QueryLeaveReplayInfoRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_3306;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_REPLAY_32;

        public static final Uint32 VALUE_ZERO = new Uint32(0);
        public static final Uint32 VALUE_ONE = new Uint32(1);

        public Uint32 ret = new Uint32(0);
        public Uint32 st = new Uint32(0);
        public List<Map<String, String>> recordlist = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops ret, st, the record map list, then the extra map.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            ret = unpacker.popUint32();
            st = unpacker.popUint32();
            UnmarshalContainer.unmarshallStringMapList(unpacker, recordlist);
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        /**
         * Logs st under the label type.
         */
        @Override
        public String toString() {
            return "QueryLeaveReplayInfoRsp{result=" + ret + ", type=" + st + ", recordlist=" +
                    recordlist.toString() + ", " +
                    "extendInfo=" + extendInfo + '}';
        }
    }

    /**
     * Cover check result at CMD_9000/0x44: ret and two strings, logged as pid (pic) and url (ps).
     */
    public static class QueryAnchorCoverCheckResultRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_68;

        public static final Uint32 VALUE_ZERO = new Uint32(0);
        public static final Uint32 VALUE_ONE = new Uint32(1);

        public Uint32 ret = new Uint32(0);
        public String pic;
        public String ps;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops ret, then pic, then ps, then the map.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            ret = unpacker.popUint32();
            pic = unpacker.popString();
            ps = unpacker.popString();
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "QueryAnchorCoverCheckResultRsp{result=" + ret + ", pid=" + pic + ", url=" + ps + ", " +
                    "extendInfo=" + extendInfo + '}';
        }
    }

    /**
     * Title change request at CMD_9000/0x11. title starts null and has to be set before marshall.
     */
    public static class AnchorAlterTitleReq implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_17;

        public String title;//title
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Pushes title, then the map.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();
            builder.pushString(title);
            MarshalContainer.marshallStringMap(builder, extendInfo);
            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "AnchorAlterTitleReq{title=" + title + ", extendInfo=" + extendInfo + '}';
        }
    }

    /**
     * Title change reply at CMD_9000/0x12. It returns a title after the result code, and defines
     * Uint32 constants 0 to 2.
     */
    public static class AnchorAlterTitleRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_18;

        public static final Uint32 VALUE_ZERO = new Uint32(0);
        public static final Uint32 VALUE_ONE = new Uint32(1);
        public static final Uint32 VALUE_TWO = new Uint32(2);

        public Uint32 ret = new Uint32(0);
        public String title;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops ret, then title, then the map.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            ret = unpacker.popUint32();
            title = unpacker.popString();
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        /**
         * No comma separates result and title, for example result=0title=abc.
         */
        @Override
        public String toString() {
            return "AnchorAlterTitleRsp{result=" + ret + "title=" + title + ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    // Replay 查询回放个数
    public static class QueryReplayNumReq implements EntMessage {

        /**
         * Replay count request at CMD_9000/0x24 for the user in uid. QueryReplayNumRsp answers at
         * 0x25.
         */
        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_36;

        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Pushes uid, then the map.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();

            builder.pushUint32(uid);
            MarshalContainer.marshallStringMap(builder, extendInfo);

            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "QueryReplayNumReq{uid=" + uid + ", extendInfo=" + extendInfo + '}';
        }
    }

    /**
     * Reply at CMD_9000/0x25: ret, uid, icount (logged as count), then the map.
     */
    public static class QueryReplayNumRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_37;

        public Uint32 ret = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 icount = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * The three Uint32 pops must stay in the order ret, uid, icount, or the count ends up in
         * the wrong field.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            ret = unpacker.popUint32();
            uid = unpacker.popUint32();
            icount = unpacker.popUint32();
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "QueryReplayNumRsp{uid=" + uid + ", result=" + ret + ", count=" + icount + ", " +
                    "extendInfo=" + extendInfo + '}';
        }
    }

    /**
     * Deletes recorded programs at CMD_9000/0x26. All ids travel in one request.
     */
    public static class DeleteRecordHistoryReq implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_38;

        /**
         * Holds the program ids, logged as programId. The string-collection helper writes the
         * whole Vector as one field.
         */
        public Vector<String> tapeindex = new Vector<>();
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Packs the id collection first, then the map.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();

            MarshalContainer.marshallStringCollection(builder, tapeindex);
            MarshalContainer.marshallStringMap(builder, extendInfo);

            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "DeleteRecordHistoryReq { " +
                    "programId = " + tapeindex +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Delete reply at CMD_9000/0x27: ret, then the map.
     */
    public static class DeleteRecordHistoryRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_39;

        public Uint32 ret = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();


        @Override
        public void marshall(ProtocolPacket out) {

        }

        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            ret = unpacker.popUint32();
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "DeleteRecordHistoryRsp { " +
                    "result = " + ret +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Broadcast at CMD_9000 with sub-command 0x2328, the same number as its main command. It
     * carries anchorid and totalNum, logged as attentionCount.
     */
    public static class LivingAnchorAttentionBroad implements EntMessage {

        public Uint32 anchorid = new Uint32(0);
        public Uint32 totalNum = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops anchorid, then totalNum, then the map. No result code comes first.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker bu = new BaseUnpacker(out.getBody());

            anchorid = bu.popUint32();
            totalNum = bu.popUint32();
            UnmarshalContainer.unmarshallStringMap(bu, extendInfo);

        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_9000;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_9000;
        }

        /**
         * The first piece starts with a comma, so the output begins "LivingAnchorAttentionBroad{,
         * anchorUid=".
         */
        @Override
        public String toString() {

            return "LivingAnchorAttentionBroad{" +
                    ", anchorUid=" + anchorid +
                    ", attentionCount=" + totalNum +
                    ", extend=" + extendInfo +
                    '}';
        }
    }

    //查看预告
    public static class AnchorQueryPredictReq implements EntMessage {

        /**
         * View-preview request at CMD_9000/0x30. Only extendInfo is sent; AnchorQueryPredictRsp
         * answers at 0x31.
         */
        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_48;

        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Packs the map alone.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();
            MarshalContainer.marshallStringMap(builder, extendInfo);
            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {

            return "AnchorQueryPredictReq { " +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Reply at CMD_9000/0x31: ret, pid, title, then the map.
     */
    public static class AnchorQueryPredictRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_49;

        public Uint32 ret = new Uint32(0);
        public Uint32 pid = new Uint32(0);//predict id
        public String title;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops ret, then pid, then title, then the map.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker bu = new BaseUnpacker(out.getBody());

            ret = bu.popUint32();
            pid = bu.popUint32();
            title = bu.popString();
            UnmarshalContainer.unmarshallStringMap(bu, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        /**
         * The labels are joined without separators, for example "result = 0previewId = 7title =
         * x".
         */
        @Override
        public String toString() {

            return "AnchorQueryPredictRsp { " +
                    "result = " + ret +
                    "previewId = " + pid +
                    "title = " + title +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    //发布预告
    public static class AnchorStartPredictReq implements EntMessage {

        /**
         * Publish-preview request at CMD_9000/0x32. AnchorStartPredictRsp answers at 0x33.
         */
        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_50;

        public String title;
        /**
         * Declared after title but pushed before it. The push order in marshall, not the field
         * order, defines the wire layout.
         */
        public Uint32 predictid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Pushes predictid, then title, then the map.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();

            builder.pushUint32(predictid);
            builder.pushString(title);

            MarshalContainer.marshallStringMap(builder, extendInfo);

            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        /**
         * Logs title under the label programId.
         */
        @Override
        public String toString() {

            return "AnchorStartPredictReq { " +
                    "previewId = " + predictid +
                    "programId = " + title +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Reply at CMD_9000/0x33: ret, then the map.
     */
    public static class AnchorStartPredictRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_51;

        public Uint32 ret = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker bu = new BaseUnpacker(out.getBody());

            ret = bu.popUint32();
            UnmarshalContainer.unmarshallStringMap(bu, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {

            return "AnchorStartPredictRsp { " +
                    "result = " + ret +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Withdraw-preview request at CMD_9000/0x34, sending only predictid and the map. The reply
     * class takes 0x35.
     */
    public static class AnchorAbandonPredictReq implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_52;
        public Uint32 predictid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Pushes predictid, then the map.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();

            builder.pushUint32(predictid);

            MarshalContainer.marshallStringMap(builder, extendInfo);

            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {

            return "AnchorAbandonPredictReq { " +
                    "previewId = " + predictid +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Reply at CMD_9000/0x35: ret, then the map.
     */
    public static class AnchorAbandonPredictRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_53;

        public Uint32 ret = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker bu = new BaseUnpacker(out.getBody());

            ret = bu.popUint32();
            UnmarshalContainer.unmarshallStringMap(bu, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {

            return "AnchorAbandonPredictRsp { " +
                    "result = " + ret +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    //cdn 拿Token协议
    public static class Bs2TokenReq implements EntMessage {

        /**
         * Token request at CMD_9000/0x36 for the file in filename. Bs2TokenRsp answers at 0x37.
         */
        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_54;

        public String filename;
        public Map<String, String> extendInfo = new HashMap<>();


        /**
         * Pushes filename, then the map.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();

            builder.pushString(filename);

            MarshalContainer.marshallStringMap(builder, extendInfo);

            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }


        /**
         * Logs under the label GetBs2TokenReq rather than the class name.
         */
        @Override
        public String toString() {

            return "GetBs2TokenReq { " +
                    "filename = " + filename +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Token reply at CMD_9000/0x37.
     */
    public static class Bs2TokenRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_55;

        public Uint32 ret = new Uint32(0);
        /**
         * Popped as its own Uint32 before mtoken. The string is decoded separately, so this number
         * is not used to read it.
         */
        public Uint32 icount = new Uint32(0); // token 长度
        public String mtoken;
        public Map<String, String> extendInfo = new HashMap<>();


        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops ret, icount, mtoken, then the map.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker bu = new BaseUnpacker(out.getBody());

            ret = bu.popUint32();
            icount = bu.popUint32();
            mtoken = bu.popString();
            UnmarshalContainer.unmarshallStringMap(bu, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {

            return "GetBs2TokenRsp { " +
                    ", ret = " + ret +
                    ", len = " + icount +
                    ", token = " + mtoken +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    // 获取上次直播信息
    public static class RecentLiveReq implements EntMessage {
        /**
         * Request for the last broadcast's details at CMD_9000/0x38, with only the map. The reply
         * takes 0x39.
         */
        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_56;

        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Packs the map alone.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();

            MarshalContainer.marshallStringMap(builder, extendInfo);

            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }


        @Override
        public String toString() {

            return "QueryRecentLiveReq { " +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Reply at CMD_9000/0x39: ret, sId (logged as recentLiveId), title, then the map.
     */
    public static class RecentLiveRsp implements EntMessage {
        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_57;

        public Uint32 ret = new Uint32(0);
        public String sId;

        public String title;

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * The two strings are popped in the order sId, then title, and are told apart only by that
         * order.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker bu = new BaseUnpacker(out.getBody());

            ret = bu.popUint32();
            sId = bu.popString();
            title = bu.popString();
            UnmarshalContainer.unmarshallStringMap(bu, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }


        /**
         * Logs under the label QueryRecentLiveRsp.
         */
        @Override
        public String toString() {

            return "QueryRecentLiveRsp { " +
                    ", ret = " + ret +
                    ", recentLiveId = " + sId +
                    ", title = " + title +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    //历史查看信息
    public static class LiveSetRecordReq implements EntMessage {

        /**
         * Request at CMD_9000/0x3a for the program in mprogramid. The reply takes 0x3b.
         */
        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_58;

        public String mprogramid;
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Pushes mprogramid, then the map.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();
            builder.pushString(mprogramid);
            MarshalContainer.marshallStringMap(builder, extendInfo);
            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        /**
         * Logs mprogramid as programId, under the label QueryLiveSetRecordReq.
         */
        @Override
        public String toString() {
            return "QueryLiveSetRecordReq { " +
                    ", programId = " + mprogramid +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Reply at CMD_9000/0x3b: ret, then a list of record maps, then the extra map.
     */
    public static class LiveSetRecordRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_59;

        public Uint32 ret = new Uint32(0);

        public List<Map<String, String>> recordlist = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops ret, then the record list, then the map, with no id in between.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker bu = new BaseUnpacker(out.getBody());

            ret = bu.popUint32();

            UnmarshalContainer.unmarshallStringMapList(bu, recordlist);
            UnmarshalContainer.unmarshallStringMap(bu, extendInfo);

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "QueryLiveSetRecordRsp { " +
                    ", ret = " + ret +
                    ", recordlist = " + recordlist +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Requests a channel id for uid at CMD_9000/0x119. ChannelIdByUidRsp answers at 0x11A.
     */
    public static class ChannelIdByUidReq implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_281;

        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Pushes uid, then the map.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();

            builder.pushUint32(uid);

            MarshalContainer.marshallStringMap(builder, extendInfo);

            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        /**
         * Logs under the label PGetChannelIdByUidReq.
         */
        @Override
        public String toString() {
            return "PGetChannelIdByUidReq { " +
                    ", uid = " + uid +
                    ", extendInfo = " + extendInfo +
                    " }";
        }

    }

    /**
     * Reply at CMD_9000/0x11A: ret, cid, then the map.
     */
    public static class ChannelIdByUidRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_282;

        public Uint32 ret = new Uint32(0);
        public Uint32 cid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops ret before cid. Both are Uint32, so only their order keeps them apart.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker bu = new BaseUnpacker(out.getBody());

            ret = bu.popUint32();
            cid = bu.popUint32();
            UnmarshalContainer.unmarshallStringMap(bu, extendInfo);

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "PGetChannelIdByUidRsp { " +
                    ", ret = " + ret +
                    ", cid = " + cid +
                    ", extendInfo = " + extendInfo +
                    " }";
        }

    }

    /**
     * Gold-singer check at CMD_3125/0x169 for uid. SingerGoldStateRsp carries 0x16A under the same
     * main command.
     */
    public static class SingerGoldStatusReq implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_3125;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_361;

        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Pushes uid, then the map.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();

            builder.pushUint32(uid);

            MarshalContainer.marshallStringMap(builder, extendInfo);

            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "PQuerySingerIsGoldSingerReq { " +
                    ", uid = " + uid +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Reply at CMD_3125/0x16A: ret, uid and state, then the map.
     */
    public static class SingerGoldStateRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_3125;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_362;

        public Uint32 ret = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 state = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops ret, uid, state, then the map.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker bu = new BaseUnpacker(out.getBody());

            ret = bu.popUint32();
            uid = bu.popUint32();
            state = bu.popUint32();

            UnmarshalContainer.unmarshallStringMap(bu, extendInfo);
        }

        @Override
        public Uint32 getMax() {
            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {
            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "PQuerySingerIsGoldSingerRsp { " +
                    ", ret = " + ret +
                    ", uid = " + uid +
                    ", state = " + state +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Request at CMD_3306/0x15 for a uid, cid and showid. SingerGoldStatusRsp carries the next
     * sub-command, 0x16.
     */
    public static class FindLiveRecordWhiteReq implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_3306;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_WHITE_21;

        public Uint32 uid = new Uint32(0);
        public Uint32 cid = new Uint32(0);
        public Uint32 showid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Pushes uid, cid, showid, then the map, each defaulting to 0.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();

            builder.pushUint32(uid);
            builder.pushUint32(cid);
            builder.pushUint32(showid);

            MarshalContainer.marshallStringMap(builder, extendInfo);

            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "FindLiveRecordWhiteReq4Mobile { " +
                    ", uid = " + uid +
                    ", cid = " + cid +
                    ", showid = " + showid +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Reply at CMD_3306/0x16: ret and flag, then the map.
     */
    public static class SingerGoldStatusRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_3306;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_WHITE_22;

        public Uint32 ret = new Uint32(0);
        public Uint32 flag = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops ret, then flag, then the map.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker bu = new BaseUnpacker(out.getBody());

            ret = bu.popUint32();
            flag = bu.popUint32();
            UnmarshalContainer.unmarshallStringMap(bu, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        /**
         * Logs under the same label as SingerGoldStateRsp. In the log, the two are told apart by
         * flag versus uid and state.
         */
        @Override
        public String toString() {
            return "PQuerySingerIsGoldSingerRsp { " +
                    ", ret = " + ret +
                    ", flag = " + flag +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Warning broadcast at CMD_1012/0xb. The whole body is one Uint32-to-String map, with no
     * result code and no String map. VALUE_200 and VALUE_199 are Uint32 constants declared next to
     * it.
     */
    public static class PVideoWarnMessageInfo implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_1012;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_WARN_11;

        public static final Uint32 VALUE_200 = new Uint32(200);
        public static final Uint32 VALUE_199 = new Uint32(199);


        /**
         * Unlike the other messages, its keys are Uint32, so it is filled by the Uint32-to-String
         * helper.
         */
        public Map<Uint32, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Reads just the one map and nothing before or after it.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unmarshaller = new BaseUnpacker(out.getBody());

            UnmarshalContainer.unmarshallUint32StringMap(unmarshaller, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "PVideoWarnMessageInfo{" +
                    "extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Recording request at CMD_96/0x12C. ShareRecordRsp answers at 0x12D.
     */
    public static class ShareRecordReq implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_96;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_300;

        public String pid;
        public String channel;
        public Uint32 scid = new Uint32(0);
        public Uint32 scid2 = new Uint32(0);
        public Uint32 hostid = new Uint32(0);
        public Uint32 user_uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Wire order is pid, scid, scid2, hostid, user_uid, channel, then the map. channel is
         * declared second but pushed last, after the four Uint32 values.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();

            builder.pushString(pid);
            builder.pushUint32(scid);
            builder.pushUint32(scid2);
            builder.pushUint32(hostid);
            builder.pushUint32(user_uid);
            builder.pushString(channel);

            MarshalContainer.marshallStringMap(builder, extendInfo);

            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        /**
         * Logs scid as topCid, scid2 as subCid, hostid as anchorUid and user_uid as userUid.
         */
        @Override
        public String toString() {
            return "ShareRecordReq { " +
                    ", pid = " + pid +
                    ", topCid = " + scid +
                    ", subCid = " + scid2 +
                    ", anchorUid = " + hostid +
                    ", userUid = " + user_uid +
                    ", channel = " + channel +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Reply at CMD_96/0x12D: ret, then the map.
     */
    public static class ShareRecordRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_96;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_301;

        public Uint32 ret = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops ret, then the map.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker bu = new BaseUnpacker(out.getBody());

            ret = bu.popUint32();
            UnmarshalContainer.unmarshallStringMap(bu, extendInfo);

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "ShareRecordRsp { " +
                    ", ret = " + ret +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Asks at CMD_96/0x12E whether the program in pid needs recording. IsNeedRecordRsp answers at
     * 0x12F.
     */
    public static class IsNeedRecordReq implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_96;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_302;

        public String pid;
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Pushes pid, then the map.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder bu = new PacketBuilder();

            bu.pushString(pid);

            MarshalContainer.marshallStringMap(bu, extendInfo);

            out.setBody(bu.build());

        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "IsNeedRecordReq { " +
                    "pid = " + pid +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Reply at CMD_96/0x12F: ret, flag, then the map.
     */
    public static class IsNeedRecordRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_96;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_303;

        /**
         * In Java the int literal 0xffffffff is -1, the same argument GetUserLiveContextRsp
         * passes. So before unmarshall, ret does not hold the 0 that other replies start with.
         */
        public Uint32 ret = new Uint32(0xffffffff);
        public Uint32 flag = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops ret, then flag, then the map, overwriting the initial ret.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker bu = new BaseUnpacker(out.getBody());

            ret = bu.popUint32();
            flag = bu.popUint32();
            UnmarshalContainer.unmarshallStringMap(bu, extendInfo);
        }

        @Override
        public Uint32 getMax() {
            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {
            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "IsNeedRecordRsp { " +
                    "ret = " + ret +
                    ",flag = " + flag +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Requests the anchor's live context at CMD_9000/0x42, with only the map. The reply takes
     * 0x43.
     */
    public static class GetUserLiveContextReq implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_66;

        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Packs the map alone.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();

            MarshalContainer.marshallStringMap(builder, extendInfo);

            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "GetUserLiveContextReq { " +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Reply at CMD_9000/0x43: ret, cid, sid, ts, then the map.
     */
    public static class GetUserLiveContextRsp implements EntMessage {

        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_9000;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_67;

        /**
         * Built from the int -1, the same bit pattern as 0xffffffff, so an undecoded instance is
         * not holding 0.
         */
        public Uint32 ret = new Uint32(-1);
        public Uint32 cid = new Uint32(0);
        public Uint32 sid = new Uint32(0);
        public Uint32 ts = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops four Uint32 values in the order ret, cid, sid, ts, then the map.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker bu = new BaseUnpacker(out.getBody());

            ret = bu.popUint32();
            cid = bu.popUint32();
            sid = bu.popUint32();
            ts = bu.popUint32();
            UnmarshalContainer.unmarshallStringMap(bu, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        /**
         * Logs each field under its own name, with no label mapping.
         */
        @Override
        public String toString() {
            return "GetUserLiveContextRsp { " +
                    "result = " + ret +
                    ",cid = " + cid +
                    ",sid = " + sid +
                    ",ts = " + ts +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    //查询主播历史纪录
    public static class QueryRecordPageReq implements EntMessage {
        /**
         * Paged history request at CMD_3306/0x17, with the same anchorId, offset and size layout
         * as QueryRecordHistoryReq. QueryUserRecordRes answers at 0x18.
         */
        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_3306;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_23;

        public Uint32 anchorId = new Uint32(0);
        public Uint32 offset = new Uint32(0);
        public Uint32 size = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Pushes anchorId, offset, size, then the map.
         */
        @Override
        public void marshall(ProtocolPacket out) {
            PacketBuilder builder = new PacketBuilder();
            builder.pushUint32(anchorId);
            builder.pushUint32(offset);
            builder.pushUint32(size);
            MarshalContainer.marshallStringMap(builder, extendInfo);
            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {
        }

        @Override
        public Uint32 getMax() {
            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {
            return RESPONSE_CMD;
        }

        /**
         * Prints the label QueryRecordHistoryReq. In the log, only the command pair tells this
         * class apart from the CMD_9000 request of that name.
         */
        @Override
        public String toString() {
            return "QueryRecordHistoryReq{" +
                    "anchorId=" + anchorId +
                    ", offset=" + offset +
                    ", size=" + size +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

    }

    /**
     * Reply at CMD_3306/0x18: ret, then the record map list, with no anchor id between them as in
     * QueryRecordHistoryRes. Uint32 constants 0 and 1 are declared next to ret.
     */
    public static class QueryUserRecordRes implements EntMessage {
        public static final Uint32 REQUEST_CMD = MobileLiveCmd.CMD_3306;
        public static final Uint32 RESPONSE_CMD = MobileLiveSubCmd.SUB_CMD_24;

        public static final Uint32 VALUE_ZERO = new Uint32(0);
        public static final Uint32 VALUE_ONE = new Uint32(1);

        public Uint32 ret = new Uint32(0);

        public List<Map<String, String>> recordlist = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops ret, then the record list, then the map.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker bu = new BaseUnpacker(out.getBody());

            ret = bu.popUint32();

            UnmarshalContainer.unmarshallStringMapList(bu, recordlist);
            UnmarshalContainer.unmarshallStringMap(bu, extendInfo);

        }

        @Override
        public Uint32 getMax() {

            return REQUEST_CMD;
        }

        @Override
        public Uint32 getMin() {

            return RESPONSE_CMD;
        }

        @Override
        public String toString() {
            return "QueryUserRecordRes{" +
                    "result=" + ret +
                    ", recordlist=" + recordlist.toString() +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    //简单角色验证
    public static class AnchorSimpleAuthReq implements EntMessage {

        /**
         * Simple role check at CMD_9000/0x46, sending only extendInfo. AnchorSimpleAuthRsp answers
         * at 0x47.
         */
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Packs the map alone.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();

            MarshalContainer.marshallStringMap(builder, extendInfo);

            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {

        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_9000;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_70;
        }

        @Override
        public String toString() {
            return "AnchorSimpleAuthReq{" +
                    "extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Reply at CMD_9000/0x47: ret, then the map.
     */
    public static class AnchorSimpleAuthRsp implements EntMessage {

        public Uint32 ret = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {

        }

        /**
         * Pops ret, then the map.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());
            ret = unpacker.popUint32();
            UnmarshalContainer.unmarshallStringMap(unpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_9000;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_71;
        }

        @Override
        public String toString() {
            return "AnchorSimpleAuthRsp{" +
                    "result=" + ret +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }
    //kpi数据结果查询
    public static class QueryCommonDataReq implements EntMessage {

        /**
         * FLAG_ONE and FLAG_TWO are the int values 1 and 2, for use as key. The request goes out
         * at CMD_1012/0x50.
         */
        public static final int FLAG_ONE=1;
        public static final int FLAG_TWO=2;

        /**
         * Starts at FLAG_ONE (1) unless a caller sets another value.
         */
        public Uint32 key = new Uint32(FLAG_ONE);
        /**
         * uid, topSid and subSid have no initial value. All three are pushed after key, so each
         * has to be set before marshall.
         */
        public Uint32 uid;
        public Uint32 topSid;
        public Uint32 subSid;
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Wire order is key, uid, topSid, subSid, then the map.
         */
        @Override
        public void marshall(ProtocolPacket out) {

            PacketBuilder builder = new PacketBuilder();

            builder.pushUint32(key);
            builder.pushUint32(uid);
            builder.pushUint32(topSid);
            builder.pushUint32(subSid);

            MarshalContainer.marshallStringMap(builder, extendInfo);

            out.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket out) {
        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_1012;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_80;
        }

        /**
         * Logs topSid as tid and subSid as sid, the names QueryCommonDataRes uses for its fields.
         */
        @Override
        public String toString() {
            return "PCliQueryCommonDataReq{" +
                    "key=" + key +
                    ", uid=" + uid +
                    ", tid=" + topSid +
                    ", sid=" + subSid +
                    ", extra=" + extendInfo +
                    '}';
        }
    }

    /**
     * Reply at CMD_1012/0x51. Its first five Uint32 fields line up with the four ids the request
     * sends, plus a leading result.
     */
    public static class QueryCommonDataRes implements EntMessage {

        /**
         * All the scalar fields start null, so only after unmarshall do they hold values.
         */
        public Uint32 result;
        public Uint32 key;
        public Uint32 uid;
        public Uint32 tid;
        public Uint32 sid;
        public String value;
        public List<Map<String, String>> data = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket out) {
        }

        /**
         * Pops result, key, uid, tid and sid, then the string value, a list of string maps into
         * data, and finally the extra map.
         */
        @Override
        public void unmarshall(ProtocolPacket out) {

            BaseUnpacker unpacker = new BaseUnpacker(out.getBody());

            result = unpacker.popUint32();
            key = unpacker.popUint32();
            uid = unpacker.popUint32();
            tid = unpacker.popUint32();
            sid = unpacker.popUint32();
            value = unpacker.popString();
            UnmarshalContainer.unmarshallStringMapList(unpacker,data);
            UnmarshalContainer.unmarshallStringMap(unpacker,extendInfo);
        }

        @Override
        public Uint32 getMax() {

            return MobileLiveCmd.CMD_1012;
        }

        @Override
        public Uint32 getMin() {

            return MobileLiveSubCmd.SUB_CMD_81;
        }

        /**
         * Prints the whole data list along with value, quoting value in single quotes.
         */
        @Override
        public String toString() {
            return "PCliQueryCommonDataRes{" +
                    "result=" + result +
                    ", key=" + key +
                    ", uid=" + uid +
                    ", tid=" + tid +
                    ", sid=" + sid +
                    ", value='" + value + '\'' +
                    ", data=" + data +
                    ", extra=" + extendInfo +
                    '}';
        }
    }

}
