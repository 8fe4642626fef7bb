/*
 * Defines the wire messages for several user services and registers them all at once through
 * EntProtocolRegistry. Each message class names a service number (requestUri, returned by getMax)
 * and a message code (responseUri, returned by getMin), both taken from the nested ServiceUris and
 * ProtocolCodes tables. Request classes only encode: marshall packs their fields into the packet
 * content and unmarshall does nothing. Response classes only decode: unmarshall reads fields back
 * in a fixed order and marshall writes nothing. The field order on each side must therefore match
 * the peer's layout exactly.
 */
package com.garvato.core.user;

import com.yy.mobile.yyprotocol.core.Unpack;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.MarshalHelper;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.PacketBuilder;
import com.yy.mobile.yyprotocol.core.ProtocolPacket;
import com.yy.mobile.yyprotocol.core.UnmarshalHelper;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.BaseUnpacker;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.EntMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request and response messages for the user services. Each pair shares one service URI. The
 * request carries code n and its response carries n+1, for example ShenquRelationInfoReq 607 and
 * ShenquInfoRsp 608.
 */
public class UserProtocolRegistry {

    /**
     * 注册entService消息
     */
    @SuppressWarnings("unchecked")
    public static void registerProtocols(){
        // Registers all sixteen EntMessage classes of this file as one batch. CertificateStatus is
        // left out because it is only a list element inside the certificate responses, not a
        // message of its own. A new message class must be added here too.
        EntProtocolRegistry.register(ListCountReq.class,QupaiInfoRsp.class,TieziInfoReq.class,TieziInfoRsp.class,LiveTieziInfoReq.class,LiveTieziInfoRsp.class,
                ShenquRelationInfoReq.class,ShenquInfoRsp.class,GalleryInfoReq.class,GalleryInfoRsp.class,FindCertificateStatusReq.class,FindCertificateStatusRsp.class,
                FindRealNameCertificateStatusReq.class,FindRealNameCertificateStatusRsp.class,QuerySingerIsStarReq.class,QuerySingerIsStarRsp.class);
    }

    /**
     * Service numbers that the message classes return from getMax. Each request/response pair sits
     * under a single one of these.
     */
    public static final class ServiceUris {
        /**
         * Used by TieziInfoReq/Rsp (codes 1 and 2) and LiveTieziInfoReq/Rsp (codes 3 and 4).
         */
        public static final Uint32 serviceUriA = new Uint32(3118);
        /**
         * Used by ListCountReq/QupaiInfoRsp (605/606) and ShenquRelationInfoReq/ShenquInfoRsp
         * (607/608).
         */
        public static final Uint32 serviceUriB = new Uint32(3119);
        //用户数据接口
        public static final Uint32 serviceUriC = new Uint32(3301);
        //官方登记信息接口
        public static final Uint32 serviceUriD = new Uint32(3306);
        //明星用户接口
        public static final Uint32 serviceUriE = new Uint32(3124);

    }

    /**
     * Message codes that the message classes return from getMin. A code is only unique together
     * with its service number, which is why two constants share the value 1 and two share the
     * value 2.
     */
    public static class ProtocolCodes {
        /**
         * TieziInfoReq uses 1 and TieziInfoRsp uses 2; TitleCount uses 3 and 4, all under
         * serviceUriA.
         */
        public static final Uint32 codeOne = new Uint32(0x01);
        public static final Uint32 codeTwo = new Uint32(0x02);
        public static final Uint32 codeThree = new Uint32(0x03);
        public static final Uint32 codeFour = new Uint32(0x04);



        /**
         * These four codes all belong to serviceUriB and form two request/response pairs, 605 with
         * 606 and 607 with 608.
         */
        public static final Uint32 code605 = new Uint32(605);// ListCountReq.responseUri
        public static final Uint32 code606 = new Uint32(606);// QupaiInfoRsp.responseUri
        public static final Uint32 code607 = new Uint32(607);// ShenquRelationInfoReq.responseUri
        public static final Uint32 code608 = new Uint32(608);// ShenquInfoRsp.responseUri

        /**
         * GalleryInfoReq and GalleryInfoRsp use these under serviceUriC. They have the same values as
         * codeOne and codeTwo, but sit under another service.
         */
        public static final Uint32 codeOneB = new Uint32(0x01);
        public static final Uint32 codeTwoB = new Uint32(0x02);
        /**
         * FindCertificateStatusReq sends code 5 under serviceUriD, and its reply
         * FindCertificateStatusRsp comes back with codeSix.
         */
        public static final Uint32 codeFive = new Uint32(0x05);

        //官方登记信息数据
        public static final Uint32 codeSix = new Uint32(0x06);
        /**
         * FindRealNameCertificateStatusReq uses 7 and FindRealNameCertificateStatusRsp uses 8,
         * both under serviceUriD.
         */
        public static final Uint32 codeSeven = new Uint32(7);
        public static final Uint32 codeEight = new Uint32(8);

        //明星用户接口
        public static final Uint32 code341 = new Uint32(341);
        /**
         * QuerySingerIsStarReq takes 341 and QuerySingerIsStarRsp takes 342 under serviceUriE,
         * following the same n and n+1 pattern.
         */
        public static final Uint32 code342 = new Uint32(342);

    }

    /**
     * Request sent as (serviceUriB, 605). It carries a count string followed by a string map, and
     * its reply is decoded by QupaiInfoRsp.
     */
    public static class ListCountReq implements EntMessage {
        static public final Uint32 requestUri = ServiceUris.serviceUriB;
        /**
         * For a request, responseUri holds the request's own code (605); the reply QupaiInfoRsp
         * uses the next code, 606.
         */
        static public final Uint32 responseUri = ProtocolCodes.code605;

        /**
         * Sent as a string, not a number, and it is "0" unless the caller sets it.
         */
        public String count = "0";
        /**
         * Starts empty, so by default only an empty map follows the count on the wire.
         */
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket packet) {

            // The content is built from scratch on every call, so it reflects only the current
            // field values.
            PacketBuilder packetBuilder = new PacketBuilder();

            packetBuilder.pushString(this.count);
            // Written after the count. The receiver reads the two in this order, so swapping these
            // calls would make the packet undecodable.
            MarshalHelper.marshalStringMap(packetBuilder, this.extendInfo);

            packet.setContent(packetBuilder.build());
        }

        /**
         * No-op because instances of this class are only ever sent; the matching reply arrives as
         * QupaiInfoRsp.
         */
        @Override
        public void unmarshall(ProtocolPacket packet) {

        }

        /**
         * The pair (getMax, getMin), here (serviceUriB, 605), is what tells this message apart
         * from the others in the file.
         */
        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }

    }

    /**
     * Response only: unpack fills the fields and pack writes nothing.
     */
    public static class QupaiInfoRsp implements EntMessage {
        /**
         * Same service as ListCountReq; only the code, 606 instead of 605, marks this class as the
         * reply.
         */
        static public final Uint32 requestUri = ServiceUris.serviceUriB;
        static public final Uint32 responseUri = ProtocolCodes.code606;

        /**
         * These defaults ("0", "0", "") stay in place if unmarshall is never called on this
         * object.
         */
        public String count = "0";
        public String past = "0";
        public String title = "";
        public Map<String, String> stats = new HashMap<String, String>();
        public Map<String, String> details = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket packet) {

        }

        @Override
        public void unmarshall(ProtocolPacket packet) {

            // The unpacker reads the content front to back, so each pop consumes the next field in
            // sequence.
            BaseUnpacker unpacker = new BaseUnpacker(packet.getContent());

            // The three strings are read in the order count, past, title. This differs from the
            // declaration order of the fields, which puts past before title.
            this.count = unpacker.popString();
            this.past = unpacker.popString();
            this.title = unpacker.popString();
            // Both maps are passed in and filled as they are, not reassigned, and stats is read
            // before details.
            UnmarshalHelper.unmarshalStringMap(unpacker, this.stats);
            UnmarshalHelper.unmarshalStringMap(unpacker, this.details);

        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }

    }

    /**
     * Encodes the same layout as ListCountReq (count string, then string map) but is sent as
     * (serviceUriA, 3).
     */
    public static class LiveTieziInfoReq implements EntMessage {
        static public final Uint32 requestUri = ServiceUris.serviceUriA;
        static public final Uint32 responseUri = ProtocolCodes.codeThree;

        public String count = "0";
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket packet) {

            PacketBuilder packetBuilder = new PacketBuilder();

            // Count first and extendInfo second, matching every other count-based request in this
            // file.
            packetBuilder.pushString(this.count);
            MarshalHelper.marshalStringMap(packetBuilder, this.extendInfo);

            packet.setContent(packetBuilder.build());

        }

        @Override
        public void unmarshall(ProtocolPacket packet) {

        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }

    }

    /**
     * Reply to LiveTieziInfoReq, code 4 under serviceUriA. It decodes the same five fields in the
     * same order as QupaiInfoRsp.
     */
    public static class LiveTieziInfoRsp implements EntMessage {
        /**
         * Key names spelled the same as the decoded fields: "count", "title", "past", "desc".
         */
        static public final String keyCount = "count";
        static public final String keyTitle = "title";
        static public final String keyPast = "past";
        static public final String keyDesc = "desc";

        /**
         * Replies come back as (serviceUriA, 4), one above the request code 3.
         */
        static public final Uint32 requestUri = ServiceUris.serviceUriA;
        static public final Uint32 responseUri = ProtocolCodes.codeFour;

        public String count = "0";
        public String past = "0";
        public String title = "";
        public Map<String, String> stats = new HashMap<String, String>();
        public Map<String, String> details = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket packet) {
        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
            // Decodes the same count, past and title strings and the stats and details maps as
            // QupaiInfoRsp, in the same order.
            BaseUnpacker unpacker = new BaseUnpacker(packet.getContent());

            this.count = unpacker.popString();
            this.past = unpacker.popString();
            this.title = unpacker.popString();
            UnmarshalHelper.unmarshalStringMap(unpacker, this.stats);
            UnmarshalHelper.unmarshalStringMap(unpacker, this.details);

        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }

    }

    /**
     * Same encoding as LiveTieziInfoReq but with code 1 under serviceUriA, so the two are told
     * apart only by their codes.
     */
    public static class TieziInfoReq implements EntMessage {

        static public final Uint32 requestUri = ServiceUris.serviceUriA;
        static public final Uint32 responseUri = ProtocolCodes.codeOne;

        public String count = "0";
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket packet) {

            PacketBuilder packetBuilder = new PacketBuilder();

            // The order is fixed: the count string is written before the extendInfo map.
            packetBuilder.pushString(this.count);
            MarshalHelper.marshalStringMap(packetBuilder, this.extendInfo);

            packet.setContent(packetBuilder.build());

        }

        @Override
        public void unmarshall(ProtocolPacket packet) {

        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }

    }

    /**
     * Reply to TieziInfoReq with code 2. It decodes the same layout as QupaiInfoRsp.
     */
    public static class TieziInfoRsp implements EntMessage {
        static public final String keyCount = "count";
        static public final String keyTitle = "title";
        static public final String keyPast = "past";
        static public final String keyDesc = "desc";

        /**
         * Code 2 under serviceUriA; TitleCount uses 3 and 4 under the same service.
         */
        static public final Uint32 requestUri = ServiceUris.serviceUriA;
        static public final Uint32 responseUri = ProtocolCodes.codeTwo;

        public String count = "0";
        public String past = "0";
        public String title = "";
        public Map<String, String> stats = new HashMap<String, String>();
        public Map<String, String> details = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket packet) {
        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
            // A change to this read order has to be made in all five response classes that share
            // this layout.
            BaseUnpacker unpacker = new BaseUnpacker(packet.getContent());

            this.count = unpacker.popString();
            this.past = unpacker.popString();
            this.title = unpacker.popString();
            UnmarshalHelper.unmarshalStringMap(unpacker, this.stats);
            UnmarshalHelper.unmarshalStringMap(unpacker, this.details);

        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }

    }

    //ShenquRelationInfoReq
    public static class ShenquRelationInfoReq implements EntMessage {

        /**
         * Request code 607 under serviceUriB; the reply is ShenquInfoRsp with 608.
         */
        static public final Uint32 requestUri = ServiceUris.serviceUriB;
        static public final Uint32 responseUri = ProtocolCodes.code607;

        public String count = "0";
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket packet) {

            PacketBuilder packetBuilder = new PacketBuilder();

            // Same payload as ListCountReq; only the code, 607 instead of 605, separates the two
            // requests on serviceUriB.
            packetBuilder.pushString(this.count);
            MarshalHelper.marshalStringMap(packetBuilder, this.extendInfo);

            packet.setContent(packetBuilder.build());

        }

        @Override
        public void unmarshall(ProtocolPacket packet) {

        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }

    }

    //ShenquInfoRsp
    public static class ShenquInfoRsp implements EntMessage {
        static public final String keyCount = "count";
        static public final String keyTitle = "title";
        static public final String keyPast = "past";
        static public final String keyDesc = "desc";

        /**
         * Matches ShenquRelationInfoReq by service and by code, 608 being its request code plus
         * one.
         */
        static public final Uint32 requestUri = ServiceUris.serviceUriB;
        static public final Uint32 responseUri = ProtocolCodes.code608;

        public String count = "0";
        public String past = "0";
        public String title = "";
        public Map<String, String> stats = new HashMap<String, String>();
        public Map<String, String> details = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket packet) {
        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
            // Any missing trailing field would leave the later fields at their defaults or fail,
            // depending on the unpacker; the layout is the same as for TieziInfoRsp.
            BaseUnpacker unpacker = new BaseUnpacker(packet.getContent());

            this.count = unpacker.popString();
            this.past = unpacker.popString();
            this.title = unpacker.popString();
            UnmarshalHelper.unmarshalStringMap(unpacker, this.stats);
            UnmarshalHelper.unmarshalStringMap(unpacker, this.details);

        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }

    }

   //GalleryInfoReq
    public static class GalleryInfoReq implements EntMessage {

        /**
         * (serviceUriC, 1). The code equals TieziInfoReq's, so the service number alone separates
         * them.
         */
        static public final Uint32 requestUri = ServiceUris.serviceUriC;
        static public final Uint32 responseUri = ProtocolCodes.codeOneB;

        public String count = "0";
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket packet) {

            PacketBuilder packetBuilder = new PacketBuilder();

            // Same count-then-map payload as the other count requests.
            packetBuilder.pushString(this.count);
            MarshalHelper.marshalStringMap(packetBuilder, this.extendInfo);

            packet.setContent(packetBuilder.build());

        }

        @Override
        public void unmarshall(ProtocolPacket packet) {

        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }

    }

    //GalleryInfoRsp
    public static class GalleryInfoRsp implements EntMessage {
        static public final String keyCount = "count";
        static public final String keyTitle = "title";
        static public final String keyPast = "past";
        static public final String keyDesc = "desc";

        /**
         * (serviceUriC, 2), one above GalleryInfoReq's code under the same service.
         */
        static public final Uint32 requestUri = ServiceUris.serviceUriC;
        static public final Uint32 responseUri = ProtocolCodes.codeTwoB;

        public String count = "0";
        public String past = "0";
        public String title = "";
        public Map<String, String> stats = new HashMap<String, String>();
        public Map<String, String> details = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket packet) {
        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
            // Reads count, past and title, then the stats and details maps, like the other count
            // responses.
            BaseUnpacker unpacker = new BaseUnpacker(packet.getContent());

            this.count = unpacker.popString();
            this.past = unpacker.popString();
            this.title = unpacker.popString();
            UnmarshalHelper.unmarshalStringMap(unpacker, this.stats);
            UnmarshalHelper.unmarshalStringMap(unpacker, this.details);

        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }

    }

    //FindCertificateStatusReq
    public static class FindCertificateStatusReq implements EntMessage {

        /**
         * Sent to serviceUriD with code 5; the reply is FindCertificateStatusRsp with code 6.
         */
        static public final Uint32 requestUri = ServiceUris.serviceUriD;
        static public final Uint32 responseUri = ProtocolCodes.codeFive;

        /**
         * Ids are 64-bit here. The list starts empty, in which case only an empty list and the map
         * are sent.
         */
        public List<Uint64> vuids = new ArrayList<Uint64>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket packet) {

            PacketBuilder packetBuilder = new PacketBuilder();

            // The id list is written before the map, and the response echoes per-id results in its
            // vstatuses list.
            MarshalHelper.marshalUint64List(packetBuilder, vuids);
            MarshalHelper.marshalStringMap(packetBuilder, this.extendInfo);

            packet.setContent(packetBuilder.build());

        }

        @Override
        public void unmarshall(ProtocolPacket packet) {

        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }

        /**
         * Lists both fields for logging; the Uint64 elements print through their own toString.
         */
        @Override public String toString() {
            return "FindCertificateStatusReq { vuids = " + this.vuids + ", extendInfo = " + this.extendInfo + " }";
        }
    }

    //FindCertificateStatusRsp
    public static class FindCertificateStatusRsp implements EntMessage {

        /**
         * Code 6 under serviceUriD, the reply to code 5.
         */
        static public final Uint32 requestUri = ServiceUris.serviceUriD;
        static public final Uint32 responseUri = ProtocolCodes.codeSix;

        /**
         * 0 until a reply is decoded. The result is reported through errcode and errmsg rather
         * than an exception.
         */
        public Uint32 errcode = new Uint32(0);
        public String errmsg = "";
        public List<CertificateStatus> vstatuses = new ArrayList<CertificateStatus>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket packet) {
        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
            BaseUnpacker unpacker = new BaseUnpacker(packet.getContent());

            // Read order: errcode, errmsg, the status list, then the extension map.
            this.errcode = unpacker.popUint32();
            this.errmsg = unpacker.popString();
            // Receives CertificateStatus.class so that it can produce each list entry, which then
            // decodes itself through CertificateStatus.unmarshall.
            UnmarshalHelper.unmarshalList(unpacker, this.vstatuses, CertificateStatus.class);
            UnmarshalHelper.unmarshalStringMap(unpacker, this.extendInfo);

        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }

        @Override public String toString() {
            return "FindCertificateStatusRsp { errcode = " + this.errcode + ", errmsg = " + this.errmsg + ", vstatuses = " + this.vstatuses.toString() + ", extendInfo = " + this.extendInfo + " }";
        }
    }

    //findrealnamecertificatestatus
    public static class FindRealNameCertificateStatusReq implements EntMessage {

        /**
         * Same service as FindCertificateStatusReq but with code 7, so the two requests share a
         * layout and differ only in code.
         */
        static public final Uint32 requestUri = ServiceUris.serviceUriD;
        static public final Uint32 responseUri = ProtocolCodes.codeSeven;

        /**
         * 64-bit ids, like FindCertificateStatusReq.
         */
        public List<Uint64> vuids = new ArrayList<Uint64>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket packet) {

            PacketBuilder packetBuilder = new PacketBuilder();

            // Same order as FindCertificateStatusReq: the id list first, then extendInfo.
            MarshalHelper.marshalUint64List(packetBuilder, vuids);
            MarshalHelper.marshalStringMap(packetBuilder, this.extendInfo);

            packet.setContent(packetBuilder.build());

        }

        @Override
        public void unmarshall(ProtocolPacket packet) {

        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }

        @Override public String toString() {
            return "FindRealNameCertificateStatusReq { vuids = " + this.vuids + ", extendInfo = " + this.extendInfo + " }";
        }
    }

    /**
     * Reply to code 7. It decodes the same layout as FindCertificateStatusRsp, including
     * CertificateStatus entries.
     */
    public static class FindRealNameCertificateStatusRsp implements EntMessage {

        static public final Uint32 requestUri = ServiceUris.serviceUriD;
        /**
         * Code 8, one above the request's 7, under serviceUriD.
         */
        static public final Uint32 responseUri = ProtocolCodes.codeEight;

        public Uint32 errcode = new Uint32(0);
        public String errmsg = "";
        public List<CertificateStatus> vstatuses = new ArrayList<CertificateStatus>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket packet) {
        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
            BaseUnpacker unpacker = new BaseUnpacker(packet.getContent());

            // Must read in the same errcode, errmsg, list, map order as FindCertificateStatusRsp.
            this.errcode = unpacker.popUint32();
            this.errmsg = unpacker.popString();
            UnmarshalHelper.unmarshalList(unpacker, this.vstatuses, CertificateStatus.class);
            UnmarshalHelper.unmarshalStringMap(unpacker, this.extendInfo);

        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }

        @Override public String toString() {
            return "FindRealNameCertificateStatusRsp { errcode = " + this.errcode + ", errmsg = " + this.errmsg + ", vstatuses = " + this.vstatuses.toString() + ", extendInfo = " + this.extendInfo + " }";
        }
    }

    /**
     * One element of the vstatuses lists. Its marshall is empty, so it is only ever decoded.
     */
    public static class CertificateStatus implements Marshallable {

        /**
         * Both stay 0 until unmarshall fills them from the list entry.
         */
        public Uint64 uid = new Uint64(0);
        public Uint32 status = new Uint32(0);

        @Override
        public void marshall(Pack pb) {

        }

        @Override
        public void unmarshall(Unpack bu) {
            // Each entry is a 64-bit uid followed by a 32-bit status; reading them the other way
            // round would shift every later entry.
            this.uid = bu.popUint64();
            this.status = bu.popUint32();
        }

        @Override public String toString() {
            return "CertificateStatus{" +
                    "uid=" + this.uid +
                    ", status=" + this.status +
                    '}';
        }
    }

    //QuerySingerIsStarReq
    public static class QuerySingerIsStarReq implements EntMessage {
        /**
         * (serviceUriE, 341). The reply is QuerySingerIsStarRsp at 342.
         */
        static public final Uint32 requestUri = ServiceUris.serviceUriE;
        static public final Uint32 responseUri = ProtocolCodes.code341;

        /**
         * 32-bit here, unlike the 64-bit vuids in the certificate requests; a uid above the 32-bit
         * range cannot be sent in this field.
         */
        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();


        @Override
        public void marshall(ProtocolPacket packet) {

            PacketBuilder packetBuilder = new PacketBuilder();

            // The uid comes first and extendInfo after it.
            packetBuilder.pushUint32(this.uid);
            MarshalHelper.marshalStringMap(packetBuilder, this.extendInfo);

            packet.setContent(packetBuilder.build());

        }

        @Override
        public void unmarshall(ProtocolPacket packet) {

        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }

        @Override public String toString() {
            return "PQuerySingerIsStarReq{" +
                    "uid=" + this.uid +
                    ", extendInfo=" + this.extendInfo +
                    '}';
        }
    }

    //QuerySingerIsStarRsp
    public static class QuerySingerIsStarRsp implements EntMessage {
        /**
         * Code 342, one above the request's 341, under serviceUriE.
         */
        static public final Uint32 requestUri = ServiceUris.serviceUriE;
        static public final Uint32 responseUri = ProtocolCodes.code342;

        public Uint32 result = new Uint32(0);         //返回结果
        /**
         * The uid is echoed back as a 32-bit value, and state is read right after it.
         */
        public Uint32 uid = new Uint32(0);
        public Uint32 state = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();


        @Override
        public void marshall(ProtocolPacket packet) {
        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
            BaseUnpacker unpacker = new BaseUnpacker(packet.getContent());

            // Read order: result, uid, state, then the extension map.
            this.result = unpacker.popUint32();
            this.uid = unpacker.popUint32();
            this.state = unpacker.popUint32();
            UnmarshalHelper.unmarshalStringMap(unpacker, this.extendInfo);

        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }

        @Override public String toString() {
            return "PQuerySingerIsStarRsp{" +
                    "result=" + this.result +
                    ", uid=" + this.uid +
                    ", state=" + this.state +
                    ", extendInfo=" + this.extendInfo +
                    '}';
        }
    }
}
