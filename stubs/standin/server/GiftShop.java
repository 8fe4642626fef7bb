// Stand-in for the gift service's shop side (svc GiftAppId; gift.dispatcher.GiftDispatcher's JSON requests in
// GiftProtoPacker's frame: cmd 1005 my money, 1021 charge config, 1022 recharge order, 1047 coupons; answers with
// cmd + 1000 under the answer uri 0xF0D0F163 in the frame GiftDispatcher reads). What the code does not settle: which charge offers the shop sells
// (prices, diamonds, bonuses) - the shop starts with none and offer() adds them (a server's configuration); how a
// payment is confirmed - the pay stand-ins never pay, so an order stays unpaid and no diamonds are ever credited
// (balances start at 0, currency type 34 = happy diamonds as IGiftImpl reads them); coupons - nothing grants any.
// A recharge is answered result 1 with a pay order (payUrl) when its config id names an offer and its amount is
// that offer's price, else -400 (the client's "parameter error").
// Gifts (cmd 1010 gift list, 1009 send): which gifts a channel lists is the server's configuration too - no channel
// lists any until gift() adds one (app id, used channel, props id, name, price in happy diamonds). The list is
// answered with an md5Version made from its content; a client whose lastMd5Hash equals it gets an empty list (it
// keeps its cached copy, as GiftStores reads it). A send is checked against the sender's balance: a gift the
// sender's channel does not list is refused with -400; price x count above the balance with -3 (not enough
// diamonds, as IGiftImpl.onConsumeAndUse reads it); else the diamonds are taken, the receiver is counted the gifts
// (received()), the boards (Boards.add) count the diamonds paid to the receiver's charm, the sender's wealth and the
// contribution of the room (the channel sid the send names, when it names one), and the answer is 1. The gift notice
// (uri 0xF0F0F463, the frame GiftDispatcher.handleGiftNotification reads) then goes to the room's members (the users
// in the channel of the send's sid; here the client's session user when it is in it): sender, receiver, props id,
// count, the send's used channel and a JSON whose comboInfo counts this one send (combos are not kept); the names
// are left empty (the rooms fill them from the profiles). Bag gifts: nothing grants any.
// 1006 (answer 2006) lists the gifts a user (anchorUid) has received: recvPropsList of props id, count and the gift's
// icon (its staticUrl, where a channel lists it).
// A successful send of a gift the shop marks for the full-service broadcast (broadcasts(), configuration) is told to
// all rooms (GiftBroadcasts). credit(uid, diamonds) adds diamonds as a confirmed payment would: a test's own call,
// no route calls it (the pay stand-ins never pay).
package standin.server;

import com.duowan.makefriends.sdkp.svc.SvcApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GiftShop implements SignalServer.Module {
    /** The uri of a request (GiftProtoPacker) and of its answer (GiftDispatcher). */
    static final long URI = 0xF0E0F163L;
    static final long ANSWER_URI = 0xF0D0F163L;
    /** The in-room gift notice (GiftDispatcher: a gift was sent in the room). */
    static final long NOTICE_URI = 0xF0F0F463L;
    static final int HAPPY_DIAMOND = 34;
    static final int OK = 1;
    static final int BAD_PARAM = -400;
    static final int NOT_ENOUGH_DIAMONDS = -3;

    /** The shop's state: offers, balances and pay orders. */
    public static final class Shop {
        final Map<Integer, JSONObject> offers = new LinkedHashMap<>();
        final Map<Long, Long> diamonds = new HashMap<>();
        final List<JSONObject> orders = new ArrayList<>();
        /** "appId/usedChannel" -> the gifts that channel lists. */
        final Map<String, List<JSONObject>> gifts = new HashMap<>();
        /** receiver uid -> (props id -> gifts received). */
        final Map<Long, Map<Integer, Integer>> received = new HashMap<>();
        /** The send answers given, oldest first (each: senderuid, recveruid, propsId, amount, result ...). */
        final List<JSONObject> sends = new ArrayList<>();
        /** The props ids whose successful sends are broadcast to all rooms (GiftBroadcasts). */
        final java.util.Set<Integer> broadcastGifts = new java.util.HashSet<>();

        /** Marks a gift for the full-service broadcast (server configuration). */
        public synchronized void broadcasts(int propsId) {
            broadcastGifts.add(propsId);
        }

        /** Lists a gift in a channel of an app (server configuration): props id, name, price in happy diamonds. */
        public synchronized void gift(int appId, int usedChannel, int propsId, String name, int price) {
            try {
                JSONObject g = new JSONObject();
                g.put("propsId", propsId);
                g.put("name", name);
                g.put("type", 0);
                g.put("visible", "true");
                JSONObject pricing = new JSONObject();
                pricing.put("currencyType", HAPPY_DIAMOND);
                pricing.put("currencyAmount", price);
                pricing.put("userTypeLimit", 0);
                g.put("pricingList", new JSONArray().put(pricing));
                g.put("desc", new JSONObject().put("staticUrl", ""));
                List<JSONObject> list = gifts.get(appId + "/" + usedChannel);
                if (list == null) {
                    list = new ArrayList<>();
                    gifts.put(appId + "/" + usedChannel, list);
                }
                list.add(g);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /** The answers to the gift sends so far, oldest first. */
        /** The gift a send request names (its app, channel and props id), or null. */
        synchronized JSONObject giftOf(JSONObject req) throws JSONException {
            JSONObject gift = null;
            List<JSONObject> list = gifts.get(req.optLong("appId") + "/" + req.optInt("usedChannel"));
            for (int i = 0; list != null && i < list.size(); i++) {
                if (list.get(i).getInt("propsId") == (int) req.optLong("propsId")) {
                    gift = list.get(i);
                }
            }
            return gift;
        }

        /** The icon of a gift of this props id in any channel that lists it, else empty. */
        synchronized String iconOf(int propsId) throws JSONException {
            for (List<JSONObject> list : gifts.values()) {
                for (JSONObject g : list) {
                    if (g.getInt("propsId") == propsId) {
                        return g.getJSONObject("desc").optString("staticUrl");
                    }
                }
            }
            return "";
        }

        public synchronized List<JSONObject> sends() {
            return new ArrayList<>(sends);
        }

        /** How many gifts of this props id the user has received. */
        public synchronized int received(long uid, int propsId) {
            Map<Integer, Integer> r = received.get(uid);
            Integer n = r == null ? null : r.get(propsId);
            return n == null ? 0 : n;
        }

        /** Adds (or replaces) a charge offer: config id, price in yuan, diamonds given, bonus rate (offersType 2 when > 0). */
        public synchronized void offer(int cid, float price, long diamondsGiven, int bonusRate) {
            try {
                JSONObject o = new JSONObject();
                o.put("cid", cid);
                o.put("srcAmount", (double) price);
                o.put("destAmount", diamondsGiven);
                o.put("offersType", bonusRate > 0 ? 2 : 0);
                o.put("offersRate", bonusRate);
                offers.put(cid, o);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /** The pay orders the users opened, oldest first (each: uid, cid, amount, channel, method, paid). */
        public synchronized List<JSONObject> orders() {
            return new ArrayList<>(orders);
        }

        public synchronized long diamonds(long uid) {
            Long d = diamonds.get(uid);
            return d == null ? 0 : d;
        }
    }

    /** Credits the user's happy diamonds as a confirmed payment would (a test's own call; no route calls it). */
    public static void credit(long uid, long diamonds) {
        Shop shop = SignalServer.get().store(Shop.class);
        synchronized (shop) {
            shop.diamonds.put(uid, shop.diamonds(uid) + diamonds);
        }
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().raw(SvcApp.GiftAppId, new SvcService.RawRoute() {
            @Override
            public void answer(int appId, long uid, byte[] msg) {
                Frame in = Frame.read(msg);
                if (in == null) {
                    return;
                }
                JSONObject reply = answerJson(server.store(Shop.class), uid, in.cmd, in.json);
                if (reply != null) {
                    server.svc().deliver(appId, Frame.write(in.prodId, in.cmd + 1000, reply.toString()));
                    if (in.cmd == 1009 && reply.optInt("result") == OK) {
                        counted(server, reply, in.json);
                        GiftBroadcasts.sent(server, server.store(Shop.class), uid, in.json);
                    }
                }
            }
        });
    }

    /** A send that succeeded (its answer and request): the boards count it and the room's members hear of it. */
    static void counted(SignalServer server, JSONObject reply, JSONObject req) {
        long sender = reply.optLong("senderuid");
        long to = reply.optLong("recveruid");
        long sid = req.optLong("sid");
        long paid;
        Shop shop = server.store(Shop.class);
        try {
            synchronized (shop) {
                paid = shop.giftOf(req).getJSONArray("pricingList").getJSONObject(0).getLong("currencyAmount")
                        * reply.optLong("amount");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Boards boards = server.store(Boards.class);
        boards.add(1, to, paid);
        boards.add(2, sender, paid);
        if (sid != 0) {
            boards.add(3, sid, paid);
        }
        long me = server.sessionUid();
        if (me == 0 || !server.store(SessionChannels.class).membersOf(sid).contains(me)) {
            return;
        }
        try {
            JSONObject notice = new JSONObject();
            notice.put("comboInfo", new JSONObject().put("comboHits", 1));
            byte[] json = notice.toString().getBytes(StandardCharsets.UTF_8);
            java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
            Frame.le(b, 0, 4);
            Frame.le(b, NOTICE_URI, 4);
            Frame.le(b, 200, 2);
            Frame.le(b, sender, 4);
            Frame.le(b, 0, 2);
            Frame.le(b, 0, 2);
            Frame.le(b, to, 4);
            Frame.le(b, 0, 2);
            Frame.le(b, 0, 2);
            b.write(0);
            Frame.le(b, reply.optLong("propsId"), 4);
            Frame.le(b, reply.optLong("amount"), 4);
            b.write(0);
            Frame.le(b, json.length, 2);
            b.write(json);
            Frame.le(b, 0, 4 + 2 + 2 + 8);
            Frame.le(b, reply.optLong("usedChannel"), 4);
            byte[] out = b.toByteArray();
            Frame.put(out, 0, out.length, 4);
            server.svc().deliver(SvcApp.GiftAppId.getAppid(), out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject answerJson(Shop shop, long uid, int cmd, JSONObject req) {
        try {
            JSONObject r = new JSONObject();
            r.put("seq", req.optLong("seq"));
            synchronized (shop) {
                switch (cmd) {
                    case 1005: {
                        JSONObject acc = new JSONObject();
                        acc.put("currencyType", HAPPY_DIAMOND);
                        acc.put("amount", shop.diamonds(uid));
                        acc.put("freezed", 0);
                        r.put("result", OK);
                        r.put("accountList", new JSONArray().put(acc));
                        return r;
                    }
                    case 1021: {
                        JSONArray list = new JSONArray();
                        for (JSONObject o : shop.offers.values()) {
                            list.put(new JSONObject(o.toString()));
                        }
                        r.put("result", OK);
                        r.put("currencyType", req.optInt("currencyType", HAPPY_DIAMOND));
                        r.put("confList", list);
                        return r;
                    }
                    case 1022: {
                        JSONObject offer = shop.offers.get(req.optInt("chargeCurrencyConfigId"));
                        if (offer == null || Math.abs(offer.getDouble("srcAmount") - req.optDouble("amount")) > 0.001
                                || req.optString("payChannel").isEmpty()) {
                            r.put("result", BAD_PARAM);
                            return r;
                        }
                        JSONObject order = new JSONObject();
                        order.put("orderId", "o" + uid + "-" + (shop.orders.size() + 1));
                        order.put("uid", uid);
                        order.put("cid", offer.getInt("cid"));
                        order.put("amount", offer.getDouble("srcAmount"));
                        order.put("diamonds", offer.getLong("destAmount"));
                        order.put("channel", req.optString("payChannel"));
                        order.put("method", req.optString("payMethod"));
                        order.put("paid", false);
                        shop.orders.add(order);
                        r.put("result", OK);
                        r.put("payUrl", "out_trade_no=" + order.getString("orderId") + "&total_fee=" + order.getDouble("amount")
                                + "&subject=" + order.getLong("diamonds") + "&channel=" + order.getString("channel"));
                        return r;
                    }
                    case 1010: {
                        List<JSONObject> list = shop.gifts.get(req.optLong("appId") + "/" + req.optInt("usedChannel"));
                        JSONArray props = new JSONArray();
                        if (list != null) {
                            for (JSONObject g : list) {
                                props.put(new JSONObject(g.toString()));
                            }
                        }
                        String md5 = Integer.toHexString(props.toString().hashCode());
                        r.put("result", OK);
                        r.put("appId", req.optLong("appId"));
                        r.put("uid", uid);
                        r.put("usedChannel", req.optInt("usedChannel"));
                        r.put("md5Version", md5);
                        r.put("urlPrefix", "");
                        r.put("propsList", md5.equals(req.optString("lastMd5Hash")) ? new JSONArray() : props);
                        return r;
                    }
                    case 1009: {
                        int propsId = (int) req.optLong("propsId");
                        int count = req.optInt("count");
                        long to = req.optLong("recveruid");
                        r.put("senderuid", uid);
                        r.put("recveruid", to);
                        r.put("propsId", propsId);
                        r.put("amount", count);
                        r.put("appid", req.optLong("appId"));
                        r.put("usedChannel", req.optInt("usedChannel"));
                        r.put("currencyType", HAPPY_DIAMOND);
                        JSONObject gift = shop.giftOf(req);
                        shop.sends.add(r);
                        if (gift == null || count <= 0 || to <= 0) {
                            r.put("result", BAD_PARAM);
                            return r;
                        }
                        long cost = (long) gift.getJSONArray("pricingList").getJSONObject(0).getInt("currencyAmount") * count;
                        if (cost > shop.diamonds(uid)) {
                            r.put("result", NOT_ENOUGH_DIAMONDS);
                            return r;
                        }
                        shop.diamonds.put(uid, shop.diamonds(uid) - cost);
                        Map<Integer, Integer> got = shop.received.get(to);
                        if (got == null) {
                            got = new HashMap<>();
                            shop.received.put(to, got);
                        }
                        got.put(propsId, shop.received(to, propsId) + count);
                        r.put("result", OK);
                        return r;
                    }
                    case 1006: {
                        JSONArray list = new JSONArray();
                        Map<Integer, Integer> got = shop.received.get(req.optLong("anchorUid"));
                        for (Map.Entry<Integer, Integer> e : got == null ? new HashMap<Integer, Integer>().entrySet() : got.entrySet()) {
                            JSONObject d = new JSONObject();
                            d.put("propsId", e.getKey());
                            d.put("count", e.getValue());
                            d.put("iconUrl", shop.iconOf(e.getKey()));
                            list.put(d);
                        }
                        r.put("result", OK);
                        r.put("recvPropsList", list);
                        return r;
                    }
                    case 1047:
                        r.put("result", OK);
                        r.put("userCouponList", new JSONArray());
                        return r;
                    default:
                        return null;
                }
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** GiftProtoPacker's frame: length, uri, version/status, flag, product id, cmd, JSON (all little-endian). */
    static final class Frame {
        int prodId;
        int cmd;
        JSONObject json;

        static Frame read(byte[] b) {
            try {
                if (b.length < 19 || le(b, 4, 4) != URI) {
                    return null;
                }
                Frame f = new Frame();
                f.prodId = (int) le(b, 11, 2);
                f.cmd = (int) le(b, 13, 2);
                int n = (int) le(b, 15, 4);
                f.json = new JSONObject(new String(b, 19, n, StandardCharsets.UTF_8));
                return f;
            } catch (Exception e) {
                return null;
            }
        }

        /** The answer as GiftDispatcher reads it: length, uri, status, 3 skipped bytes, product id, cmd, JSON. */
        static byte[] write(int prodId, int cmd, String json) {
            byte[] s = json.getBytes(StandardCharsets.UTF_8);
            byte[] b = new byte[4 + 4 + 2 + 3 + 2 + 2 + 4 + s.length];
            put(b, 0, b.length, 4);
            put(b, 4, ANSWER_URI, 4);
            put(b, 8, 200, 2);
            put(b, 11, 1, 1);
            put(b, 13, prodId, 2);
            put(b, 15, cmd, 2);
            put(b, 17, s.length, 4);
            System.arraycopy(s, 0, b, 21, s.length);
            return b;
        }

        static long le(byte[] b, int at, int n) {
            long v = 0;
            for (int i = 0; i < n; i++) {
                v |= (long) (b[at + i] & 0xFF) << (8 * i);
            }
            return v;
        }

        static void le(java.io.ByteArrayOutputStream b, long v, int n) {
            for (int i = 0; i < n; i++) {
                b.write((int) (v >> (8 * i)) & 0xFF);
            }
        }

        static void put(byte[] b, int at, long v, int n) {
            for (int i = 0; i < n; i++) {
                b[at + i] = (byte) (v >> (8 * i));
            }
        }
    }
}
