// Stand-in for the full-service gift broadcast (svc app NewBroadcast, FtsBroadcast.FtsBroadcastProto type 99901, what
// xunhuan.dispatcher.BroadcastDispatcher hears; the client joins the broadcast groups of xunhuan.common.BroadcastConsts
// in XhFullServiceBroadcastViewModel). GiftShop calls sent() after each successful gift send (cmd 1009).
// What the code does not settle, so chosen here: which sends are broadcast - the gift config names no such mark, so
// the shop's own configuration does (GiftShop.Shop.broadcasts(propsId)): every successful send of a marked gift, in
// any room, is broadcast; nothing else. The broadcast's fields (PFullServiceGiftBroadcast names no gift field): sendName
// and toName carry the sender's and the receiver's uid, worth the gift's props id, count the count sent, title the
// gift's name, totalWorth the diamonds paid (price x count), description the send time (ms, as the dispatcher parses
// it), roomId the room the send names (its vid from Rooms when it is a room there), extra an empty JSON object (no
// kxd room). Users online: the client's session user, when it has joined a broadcast group (broadcasts are not kept
// for anyone else).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.FtsBroadcast;
import com.duowan.makefriends.common.protocol.nano.FtsCommon;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.duowan.makefriends.xunhuan.common.BroadcastConsts;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import org.json.JSONObject;


final class GiftBroadcasts {
    static final int TYPE_GIFT = 99901;

    private GiftBroadcasts() {
    }

    /** A gift send of the sender that succeeded (the request as GiftDispatcher sent it): broadcast it when its gift is marked. */
    static void sent(SignalServer server, GiftShop.Shop shop, long sender, JSONObject req) {
        try {
            int propsId = (int) req.optLong("propsId");
            JSONObject gift = null;
            synchronized (shop) {
                if (!shop.broadcastGifts.contains(propsId)) {
                    return;
                }
                gift = shop.giftOf(req);
            }
            if (gift == null) {
                return;
            }
            long count = req.optLong("count");
            long price = gift.getJSONArray("pricingList").getJSONObject(0).getLong("currencyAmount");
            long sid = req.optLong("sid");
            Rooms.Room room = server.store(Rooms.class).room(sid);
            FtsCommon.RoomId roomId = room != null ? room.toProto().roomId
                    : new FtsCommon.RoomId().setSid(sid).setSsid(req.optLong("ssid"));

            byte[] buf = new byte[1024];
            CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buf);
            out.writeString(1, gift.getString("name"));
            out.writeUInt64(3, propsId);
            out.writeUInt64(4, count);
            out.writeUInt64(5, sender);
            out.writeUInt64(6, req.optLong("recveruid"));
            out.writeString(8, String.valueOf(price * count));
            out.writeString(9, String.valueOf(System.currentTimeMillis()));
            out.writeMessage(10, roomId);
            out.writeString(11, "{}");
            byte[] body = new byte[buf.length - out.spaceLeft()];
            System.arraycopy(buf, 0, body, 0, body.length);

            FtsBroadcast.FtsBroadcastProto notice = new FtsBroadcast.FtsBroadcastProto();
            notice.type = TYPE_GIFT;
            notice.header = new FtsCommon.PHeader();
            notice.giftBroadcast = MessageNano.mergeFrom(new FtsBroadcast.PFullServiceGiftBroadcast(), body);
            SvcService svc = server.svc();
            if (svc.inGroup(BroadcastConsts.GROUP_ID, BroadcastConsts.SUBGROUP_ID)
                    || svc.inGroup(BroadcastConsts.GROUP_ID, BroadcastConsts.SECOND_SUBGROUP_ID)) {
                svc.deliver(SvcApp.NewBroadcast.getCurrentAppId(), MessageNano.toByteArray(notice));
            }
        } catch (Exception e) {
            android.util.Log.w("GiftBroadcasts", "broadcast not made", e);
        }
    }
}
