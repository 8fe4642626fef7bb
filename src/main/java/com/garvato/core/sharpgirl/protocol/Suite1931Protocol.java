/*
 * Defines the wire messages for one service suite. Each nested EntProtocol class returns a main
 * command from getMax and a sub command from getMin, and moves its fields to or from a
 * ProtocolPacket. Messages that are only written fill marshall, messages that are only read fill
 * unmarshall, and a few do both. MoneyConfirmRequest is read and MoneyConfirmResponse is written,
 * so the Request and Response names do not tell the direction. Push and pop order is the wire
 * layout and must keep the same order and widths. registerAll hands every message class to
 * EntProtocolRegistry in one call.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.ProtocolPacket;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.EntProtocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: paase(3410) suite(1931) Info
 */
public class Suite1931Protocol {
    /**
     * The two main command values; every message class below returns one of them from getMax.
     */
    public static final class ServiceCommands {
        public static final Uint32 baseServiceCmd = new Uint32(3400);
        public static final Uint32 giftServiceCmd = new Uint32(3410);
    }

    /**
     * 支持什么类型的消息，则加入什么类型的SubCommand （最好不要在这里定义）
     * 类似外部应用层消息分组代码
     */
    public static final class SubCommands {

        /**
         * The 201/202/1000 group and the rank group belong to messages that use baseServiceCmd;
         * the gift and money groups belong to messages that use giftServiceCmd.
         */
        public static final Uint32 zanRequestSubCmd = new Uint32(201);
        public static final Uint32 zanResponseSubCmd = new Uint32(202);
        public static final Uint32 fansLoveSubCmd = new Uint32(1000);

        public static final Uint32 giftConfigRequestSubCmd = new Uint32(0x15);
        public static final Uint32 giftConfigResponseSubCmd = new Uint32(0x16);
        public static final Uint32 sendGiftRequestSubCmd = new Uint32(0x17);
        public static final Uint32 sendGiftResponseSubCmd = new Uint32(0x18);
        public static final Uint32 giftListSubCmd = new Uint32(0x1a);
        public static final Uint32 giftBroadcastSubCmd = new Uint32(0x1e);

        /**
         * Here the request value is numerically above the response value, the reverse of the other
         * request/response pairs in this class, so do not swap them to match the names.
         */
        public static final Uint32 moneyConfirmRequestSubCmd = new Uint32(0x04);
        public static final Uint32 moneyConfirmResponseSubCmd = new Uint32(0x03);

        public static final Uint32 renQiRankRequestSubCmd = new Uint32(0x65);
        public static final Uint32 renQiRankResponseSubCmd = new Uint32(0x66);
        public static final Uint32 renQiRankBroadcastSubCmd = new Uint32(0x68);

    }

    /**
     * A written-only message whose body is the count followed by a string map.
     */
    public static class ZanRequest implements EntProtocol { // 点赞

        public static final Uint32 mainCmd = ServiceCommands.baseServiceCmd;
        public static final Uint32 subCmd = SubCommands.zanRequestSubCmd;

        public Uint32 num = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMax() {
            return mainCmd;
        }

        @Override
        public Uint32 getMin() {
            return subCmd;
        }

        @Override
        public void marshall(ProtocolPacket sink) {
            Pack pack = new Pack();
            // Layout: num as uint32, then extendInfo as a string map; the bytes from Pack.toData
            // become the packet's whole data.
            pack.pushUint32(num);
            MarshalContainer.marshalStringMap(pack, extendInfo);
            sink.setData(pack.toData());
        }

        /**
         * Left empty, so passing an incoming packet to this class leaves num and extendInfo
         * unchanged.
         */
        @Override
        public void unmarshall(ProtocolPacket sink) {
        }

        @Override
        public String toString() {
            return "Req1931Zan {num = " + num + ",extendInfo = " + extendInfo + "}";
        }
    }

    /**
     * A read-only message; result and remain have no initializer and stay null until unmarshall
     * runs, which toString then shows as null.
     */
    public static class ZanResponse implements EntProtocol { // 点赞

        public static final Uint32 mainCmd = ServiceCommands.baseServiceCmd;
        public static final Uint32 subCmd = SubCommands.zanResponseSubCmd;

        public Uint32 result;
        public Uint32 remain;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMax() {
            return mainCmd;
        }

        @Override
        public Uint32 getMin() {
            return subCmd;
        }

        @Override
        public void marshall(ProtocolPacket sink) {
        }

        @Override
        public void unmarshall(ProtocolPacket sink) {
            // Reads two uint32 values, result first and then remain, before the string map;
            // swapping the two pops would swap their meanings silently.
            Unpack usi = new Unpack(sink.getData());
            result = usi.popUint32();
            remain = usi.popUint32();
            UnmarshalContainer.unmarshalStringMap(usi, extendInfo);
        }

        @Override
        public String toString() {
            return "Rsp1931Zan {result = " + result + ", remain = " + remain + "}";
        }
    }

    /**
     * Both directions are implemented, and they use the same layout: a 64-bit sum followed by the
     * string map.
     */
    public static class FansLoveSumBroadcast implements EntProtocol { // 用户总的颜值广播

        public static final Uint32 mainCmd = ServiceCommands.baseServiceCmd;
        public static final Uint32 subCmd = SubCommands.fansLoveSubCmd;

        public Uint64 fansLoveSum = new Uint64(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMax() {
            return mainCmd;
        }

        @Override
        public Uint32 getMin() {
            return subCmd;
        }

        @Override
        public void marshall(ProtocolPacket sink) {
            Pack pack = new Pack();
            pack.pushUint64(fansLoveSum);
            MarshalContainer.marshalStringMap(pack, extendInfo);
            sink.setData(pack.toData());
        }

        @Override
        public void unmarshall(ProtocolPacket sink) {
            // Mirrors marshall with uint64 then the map, so a packet this class writes reads back
            // the same fieldsum and map.
            Unpack usi = new Unpack(sink.getData());
            fansLoveSum = usi.popUint64();
            UnmarshalContainer.unmarshalStringMap(usi, extendInfo);
        }

        @Override
        public String toString() {
            return " Bc1931SuiteEpFansLoveSum {  fansLoveSum = " + fansLoveSum + " extendInfoMsg = " + extendInfo + " }";
        }
    }

    /**
     * Read-only despite its name; the String and byte[] fields have no initializer and stay null
     * until unmarshall.
     */
    public static class MoneyConfirmRequest implements EntProtocol { // 收支条监听

        public static final Uint32 mainCmd = ServiceCommands.giftServiceCmd;
        public static final Uint32 subCmd = SubCommands.moneyConfirmRequestSubCmd;

        public String orderId;
        public Uint32 uid = new Uint32(0);
        public Uint32 moneyType = new Uint32(0);
        public Uint32 money = new Uint32(0);
        public String notifyText;
        public String confirmUrl;
        public byte[] appData;

        @Override
        public Uint32 getMax() {
            return mainCmd;
        }

        @Override
        public Uint32 getMin() {
            return subCmd;
        }

        @Override
        public void marshall(ProtocolPacket sink) {
        }

        @Override
        public void unmarshall(ProtocolPacket sink) {
            Unpack usi = new Unpack(sink.getData());

            // Seven fields in fixed order: orderId, then uid, moneyType and money as uint32, then
            // notifyText and confirmUrl, then appData as bytes.
            orderId = usi.popString();
            uid = usi.popUint32();
            moneyType = usi.popUint32();
            money = usi.popUint32();
            notifyText = usi.popString();
            confirmUrl = usi.popString();
            appData = usi.popBytes();
        }

        @Override
        public String toString() {
            return "Req1931MoneyConfirm {orderId = " + orderId + ",uid = " + uid + ",moneyType = " + moneyType + ",money = " + money + ",notifyText = " + notifyText + ",confirmUrl = " + confirmUrl + ",appData = " + appData + "}";
        }
    }

    /**
     * Written-only despite its name; it carries the user's answer back with the orderId and
     * appData it concerns.
     */
    public static class MoneyConfirmResponse implements EntProtocol {

        public static final Uint32 mainCmd = ServiceCommands.giftServiceCmd;
        public static final Uint32 subCmd = SubCommands.moneyConfirmResponseSubCmd;

        /**
         * Values meant for userChoice, which marshall sends as it stands without checking that it
         * is one of them.
         */
        public static final Uint32 choiceOne = new Uint32(1);
        public static final Uint32 choiceTwo = new Uint32(2);
        public static final Uint32 choiceThree = new Uint32(3);

        public Uint32 uid = new Uint32(0);
        public Uint32 userChoice = new Uint32(0);
        public String orderId;
        public String srcIp;
        public byte[] appData;

        @Override
        public Uint32 getMax() {
            return mainCmd;
        }

        @Override
        public Uint32 getMin() {
            return subCmd;
        }

        @Override
        public void marshall(ProtocolPacket sink) {
            Pack pack = new Pack();
            // Writes uid, userChoice, orderId, srcIp and appData in that order; the last three
            // have no initializer and are handed to Pack exactly as the caller set them.
            pack.pushUint32(uid);
            pack.pushUint32(userChoice);
            pack.pushString(orderId);
            pack.pushString(srcIp);
            pack.pushBytes(appData);

            sink.setData(pack.toData());
        }

        @Override
        public void unmarshall(ProtocolPacket sink) {
        }

        @Override
        public String toString() {
            return "Rsp1931MoneyConfirm {uid = " + uid + ", userChoice = " + userChoice + ", orderId = " + orderId + ", srcIp = " + srcIp + ", appData = " + appData + "}";
        }
    }

    /**
     * Written-only request whose body is only the string map, so an empty extendInfo makes the
     * whole request.
     */
    public static class GetGiftConfigRequest implements EntProtocol { // 获取礼物配置

        public static final Uint32 mainCmd = ServiceCommands.giftServiceCmd;
        public static final Uint32 subCmd = SubCommands.giftConfigRequestSubCmd;

        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMax() {
            return mainCmd;
        }

        @Override
        public Uint32 getMin() {
            return subCmd;
        }

        @Override
        public void marshall(ProtocolPacket sink) {
            Pack pack = new Pack();
            MarshalContainer.marshalStringMap(pack, extendInfo);
            sink.setData(pack.toData());
        }

        @Override
        public void unmarshall(ProtocolPacket sink) {
        }

        @Override
        public String toString() {
            return "Req1931GetGiftConfig {extendInfo = " + extendInfo + "}";
        }
    }

    public static class GetGiftConfigResponse implements EntProtocol {

        public static final Uint32 mainCmd = ServiceCommands.giftServiceCmd;
        public static final Uint32 subCmd = SubCommands.giftConfigResponseSubCmd;

        public String version;
        public String configUrl;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMax() {
            return mainCmd;
        }

        @Override
        public Uint32 getMin() {
            return subCmd;
        }

        @Override
        public void marshall(ProtocolPacket sink) {
        }

        @Override
        public void unmarshall(ProtocolPacket sink) {
            // Reads version, then configUrl, then the map; both strings stay null if this never
            // runs.
            Unpack usi = new Unpack(sink.getData());
            version = usi.popString();
            configUrl = usi.popString();
            UnmarshalContainer.unmarshalStringMap(usi, extendInfo);
        }

        @Override
        public String toString() {
            return "Rsp1931GetGiftConfig {version = " + version + ", configUrl = " + configUrl + "}";
        }
    }

    /**
     * Written-only; the numeric fields default to 0 and the two names start as null.
     */
    public static class SendGiftRequest implements EntProtocol {

        public static final Uint32 mainCmd = ServiceCommands.giftServiceCmd;
        public static final Uint32 subCmd = SubCommands.sendGiftRequestSubCmd;

        public Uint32 type = new Uint32(0);
        public Uint32 num = new Uint32(0);
        public Uint32 fromId = new Uint32(0);
        public Uint32 toId = new Uint32(0);
        public Uint32 channelId = new Uint32(0);
        public String fromName;
        public String toName;
        public Uint32 isFree = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMax() {
            return mainCmd;
        }

        @Override
        public Uint32 getMin() {
            return subCmd;
        }

        @Override
        public void marshall(ProtocolPacket sink) {
            Pack pack = new Pack();
            // Layout: type, num, fromId, toId and channelId as uint32, then fromName and toName,
            // then isFree as uint32 after the strings, then the map. Reordering the field
            // declarations is harmless, but reordering these pushes changes the wire format.
            pack.pushUint32(type);
            pack.pushUint32(num);
            pack.pushUint32(fromId);
            pack.pushUint32(toId);
            pack.pushUint32(channelId);
            pack.pushString(fromName);
            pack.pushString(toName);
            pack.pushUint32(isFree);
            MarshalContainer.marshalStringMap(pack, extendInfo);
            sink.setData(pack.toData());
        }

        @Override
        public void unmarshall(ProtocolPacket sink) {
        }

        @Override
        public String toString() {
            return "Req1931SendGift {type = " + type + ", num = " + num + ", fromId = " + fromId + ", toId = " + toId + ", channelId = " + channelId + ", fromName = " + fromName + ", toName = " + toName + ", isFree = " + isFree + ", extendInfo = " + extendInfo + "}";
        }
    }

    public static class SendGiftResponse implements EntProtocol {

        public static final String giftNumKey = "gift_num";
        public static final Uint32 mainCmd = ServiceCommands.giftServiceCmd;
        public static final Uint32 subCmd = SubCommands.sendGiftResponseSubCmd;

        /**
         * Six codes, 0 through 5, typed Uint16 to match result.
         */
        public static final Uint16 resultCode0 = new Uint16(0);
        public static final Uint16 resultCode1 = new Uint16(1);
        public static final Uint16 resultCode2 = new Uint16(2);
        public static final Uint16 resultCode3 = new Uint16(3);
        public static final Uint16 resultCode4 = new Uint16(4);
        public static final Uint16 resultCode5 = new Uint16(5);

        public Uint16 result;
        public Uint32 freeLeft = new Uint32(0);
        public Uint32 type = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMax() {
            return mainCmd;
        }

        @Override
        public Uint32 getMin() {
            return subCmd;
        }

        @Override
        public void marshall(ProtocolPacket sink) {
        }

        @Override
        public void unmarshall(ProtocolPacket sink) {
            Unpack usi = new Unpack(sink.getData());
            // result is popped as a 16-bit value, narrower than the uint32 fields after it, so
            // changing its width would shift where freeLeft and type are read.
            result = usi.popUint16();
            freeLeft = usi.popUint32();
            type = usi.popUint32();
            UnmarshalContainer.unmarshalStringMap(usi, extendInfo);
        }

        @Override
        public String toString() {
            return "Rsp1931SendGift {result = " + result + ", freeLeft = " + freeLeft + ", type = " + type + "}";
        }
    }

    /**
     * Read-only; list is filled from the packet, and it is never cleared here before filling.
     */
    public static class GiftListResponse implements EntProtocol {

        public static final Uint32 mainCmd = ServiceCommands.giftServiceCmd;
        public static final Uint32 subCmd = SubCommands.giftListSubCmd;

        public List<PBroadCastGiftMessage> list = new ArrayList<PBroadCastGiftMessage>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMax() {
            return mainCmd;
        }

        @Override
        public Uint32 getMin() {
            return subCmd;
        }

        @Override
        public void marshall(ProtocolPacket sink) {
        }

        @Override
        public void unmarshall(ProtocolPacket sink) {
            Unpack usi = new Unpack(sink.getData());
            // The element class tells unmarshalList what to build for each entry, and each entry
            // is decoded by PBroadCastGiftMessage.unmarshall; the list comes before the map.
            UnmarshalContainer.unmarshalList(usi, list, PBroadCastGiftMessage.class);
            UnmarshalContainer.unmarshalStringMap(usi, extendInfo);
        }

        @Override
        public String toString() {
            return "Rsp1931SendGift {list = " + list + "}";
        }
    }

    /**
     * A list element rather than a whole packet: it reads from a shared Unpack, so its pops must
     * consume exactly its own bytes or the next element and the trailing map misalign.
     */
    public static class PBroadCastGiftMessage implements Marshallable, Serializable {

        public Uint32 fromId = new Uint32(0);
        public Uint32 toId = new Uint32(0);
        public String fromName;
        public String toName;
        public String giftName;
        public Uint32 num = new Uint32(0);
        public Uint32 type = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void marshall(Pack pack) {
        }

        @Override
        public void unmarshall(Unpack usi) {
            // Element layout: fromId and toId as uint32, then fromName, toName and giftName, then
            // num and type as uint32, then the map.
            fromId = usi.popUint32();
            toId = usi.popUint32();
            fromName = usi.popString();
            toName = usi.popString();
            giftName = usi.popString();
            num = usi.popUint32();
            type = usi.popUint32();
            UnmarshalContainer.unmarshalStringMap(usi, extendInfo);
        }
    }

    /**
     * Both directions use the same layout, the string map only, so a request this class writes can
     * be read back by this same class.
     */
    public static class RenQiRankRequest implements EntProtocol {//人气榜请求协议

        public static final Uint32 mainCmd = ServiceCommands.baseServiceCmd;
        public static final Uint32 subCmd = SubCommands.renQiRankRequestSubCmd;

        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMax() {
            return mainCmd;
        }

        @Override
        public Uint32 getMin() {
            return subCmd;
        }

        @Override
        public void marshall(ProtocolPacket data) {
            Pack pack = new Pack();
            MarshalContainer.marshalStringMap(pack, extendInfo);
            data.setData(pack.toData());
        }

        @Override
        public void unmarshall(ProtocolPacket data) {
            Unpack usi = new Unpack(data.getData());
            UnmarshalContainer.unmarshalStringMap(usi, extendInfo);
        }

        @Override
        public String toString() {
            return "Req1931RenQiRank {extendInfoMsg = " + extendInfo + "}";
        }
    }

    /**
     * Read for the rank list; its layout, a list of RenQiRankItem followed by the map, is the same
     * as RenQiRankBroadcast's.
     */
    public static class RenQiRankResponse implements EntProtocol {//人气榜普通响应协议

        public static final Uint32 mainCmd = ServiceCommands.baseServiceCmd;
        public static final Uint32 subCmd = SubCommands.renQiRankResponseSubCmd;

        public List<RenQiRankItem> sortedList = new ArrayList<RenQiRankItem>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMax() {
            return mainCmd;
        }

        @Override
        public Uint32 getMin() {
            return subCmd;
        }

        @Override
        public void marshall(ProtocolPacket data) {
            Pack pack = new Pack();
            MarshalContainer.marshalCollection(pack, sortedList);
            MarshalContainer.marshalStringMap(pack, extendInfo);

        }

        @Override
        public void unmarshall(ProtocolPacket data) {
            Unpack usi = new Unpack(data.getData());
            // Items are decoded by RenQiRankItem.unmarshall in wire order, which is the order of
            // sortedList.
            UnmarshalContainer.unmarshalList(usi, sortedList, RenQiRankItem.class);
            UnmarshalContainer.unmarshalStringMap(usi, extendInfo);
        }

        @Override
        public String toString() {
            return "Rsp1931RenQiRank{" +
                    "sortedList=" + sortedList +
                    ", extendInfo=" + extendInfo +
                    "}";
        }
    }

    /**
     * Shares its layout with RenQiRankResponse; only the sub command separates a pushed update
     * from a reply.
     */
    public static class RenQiRankBroadcast implements EntProtocol {//人气榜更新广播

        public static final Uint32 mainCmd = ServiceCommands.baseServiceCmd;
        public static final Uint32 subCmd = SubCommands.renQiRankBroadcastSubCmd;

        public List<RenQiRankItem> sortedList = new ArrayList<RenQiRankItem>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMax() {
            return mainCmd;
        }

        @Override
        public Uint32 getMin() {
            return subCmd;
        }

        @Override
        public void marshall(ProtocolPacket data) {
            Pack pack = new Pack();
            MarshalContainer.marshalCollection(pack, sortedList);
            MarshalContainer.marshalStringMap(pack, extendInfo);
        }

        @Override
        public void unmarshall(ProtocolPacket data) {
            Unpack usi = new Unpack(data.getData());
            UnmarshalContainer.unmarshalList(usi, sortedList, RenQiRankItem.class);
            UnmarshalContainer.unmarshalStringMap(usi, extendInfo);
        }

        @Override
        public String toString() {
            return "Bc1931RenQiRank{" +
                    "sortedList=" + sortedList +
                    ", extendInfo=" + extendInfo +
                    "}";
        }
    }

    /**
     * A list element used by both rank messages; marshall and unmarshall mirror each other, so an
     * item round-trips unchanged.
     */
    public  static class RenQiRankItem implements Marshallable {//排行榜itm

        public Uint32 uid = new Uint32(0);
        public Uint32 renqi = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void marshall(Pack pack) {
            // Element layout: uid, then renqi as uint32, then the map; any change here must match
            // both rank messages' peers.
            pack.pushUint32(uid);
            pack.pushUint32(renqi);
            MarshalContainer.marshalStringMap(pack, extendInfo);
        }

        @Override
        public void unmarshall(Unpack usi) {
            uid = usi.popUint32();
            renqi = usi.popUint32();
            UnmarshalContainer.unmarshalStringMap(usi, extendInfo);
        }

        @Override
        public String toString() {
            return "RenQiRankItem{" +
                    "uid=" + uid +
                    ", renqi=" + renqi +
                    ", extendInfo=" + extendInfo +
                    "}";
        }
    }

    /**
     * 所有类加入这个声明，需要创建多少个类就加多少个
     */
    public static void registerAll() {
        // Lists all thirteen EntProtocol classes in this file. PBroadCastGiftMessage and
        // RenQiRankItem are not listed, because they are only reached as list elements. Adding a
        // new message class means adding it here to register it.
        EntProtocolRegistry.register(ZanRequest.class, ZanResponse.class,
                FansLoveSumBroadcast.class, MoneyConfirmRequest.class, MoneyConfirmResponse.class,
                GetGiftConfigRequest.class, GetGiftConfigResponse.class,
                SendGiftRequest.class, SendGiftResponse.class, GiftListResponse.class,RenQiRankRequest.class,RenQiRankResponse.class,RenQiRankBroadcast.class );
    }

}
