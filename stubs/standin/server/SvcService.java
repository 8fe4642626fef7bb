// Stand-in for the svc channel server (module 4 of the native signal SDK) and the app servers
// behind it. Decodes the svc requests as com.bratevik.outlet.SvcRequest / OutletRequests marshal
// them (data, subscribe, cancel, join and leave groups), keeps the subscriptions and groups, and
// hands each data request's protobuf-nano message to the route registered for its app id and
// uri. Every top-level message of the svc apps has the uri as field 1, the header as field 2 and
// the body under the field numbered like the uri; the answer is the same message type with the
// request's header (sequence id) and the route's body. A request of an unknown uri gets the
// protocol's error answer (the response uri with a non-zero result code in the header); data of
// an unknown app id or without a session gets the channel's status error. Some apps frame their
// messages with ProtoPacker's 12-byte header and carry the uri in another field (packedApp).
package standin.server;

import com.bratevik.base.Marshallable;
import com.duowan.makefriends.framework.svc.ISvcApp;
import com.duowan.makefriends.framework.proto.ProtoPacker;
import com.duowan.makefriends.framework.proto.ProtoUnpacker;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SvcService {

    /** Request types of the svc module (OutletRequests.RequestTypes). */
    static final int REQ_DATA = 1;
    static final int REQ_SUBSCRIBE = 2;
    static final int REQ_CANCEL_SUBSCRIBE = 3;
    static final int REQ_JOIN_GROUPS = 5;
    static final int REQ_LEAVE_GROUPS = 6;

    /** Event types of the svc module (OutletPacketCodes.PacketTypes). */
    static final int EVT_DATA = 1;
    static final int EVT_SUBSCRIBE_RES = 2;
    static final int EVT_CHANNEL_STATE = 4;
    static final int EVT_STATUS = 8;

    static final int STATE_CONNECTED = 2;
    static final int STATE_CLOSED = 5;

    /** Status error codes (OutletPacketCodes.StatusResponse). */
    static final int ERROR_AUTH = 1100;
    static final int ERROR_PARAM = 1103;

    /** Result code of the header of an answer to a uri that the server does not serve. */
    public static final int RESULT_UNKNOWN_URI = -404;

    /** One request of an svc app: decoded message, its uri, and the means to answer. */
    public interface Route<T extends MessageNano> {
        void answer(Call<T> call) throws Exception;
    }

    /** A route of an app whose messages are not protobuf: the raw bytes in, answers go out with deliver. */
    public interface RawRoute {
        void answer(int appId, long uid, byte[] msg);
    }

    private final Map<Integer, RawRoute> rawRoutes = new HashMap<>();

    /** Registers the route of an svc app whose messages are raw bytes (the gift service's JSON frames). */
    public synchronized void raw(ISvcApp svcApp, RawRoute route) {
        rawRoutes.put(svcApp.getCurrentAppId(), route);
    }

    /** The routes of one svc app, whose messages are all of the top-level type T. */
    public static final class App<T extends MessageNano> {
        final ISvcApp app;
        final Class<T> type;
        final Map<Integer, Route<T>> routes = new HashMap<>();
        /** The field that carries the uri ("uri" for most apps). */
        String uriField = "uri";
        /** Messages travel in ProtoPacker's frame (12-byte header with the uri) instead of bare. */
        boolean packed;
        /**
         * A uri without a route is treated like an app the server does not serve (the channel's
         * status error, no answer) instead of the protocol's error answer: for apps whose client
         * reads the answer's body without checking the result (PKInfo's dispatcher).
         */
        public boolean unroutedAsUnserved;

        App(ISvcApp app, Class<T> type) {
            this.app = app;
            this.type = type;
        }

        public App<T> on(int uri, Route<T> route) {
            routes.put(uri, route);
            return this;
        }
    }

    public final class Call<T extends MessageNano> {
        public final int appId;
        /** uid of the session that sent the request. */
        public final long uid;
        public final T request;
        public final int uri;
        final App<T> app;

        Call(App<T> app, int appId, long uid, T request, int uri) {
            this.app = app;
            this.appId = appId;
            this.uid = uid;
            this.request = request;
            this.uri = uri;
        }

        /** A new answer of the given uri, carrying the request's header with result code 0. */
        public T reply(int replyUri) {
            T m = newMessage(app.type);
            Nano.set(m, app.uriField, replyUri);
            Nano.set(m, "header", withResult(Nano.get(request, "header"), 0, ""));
            return m;
        }

        /** Sends an answer or a notice to this client. */
        public void send(T message) {
            byte[] bytes = MessageNano.toByteArray(message);
            if (app.packed) {
                bytes = new ProtoPacker().pack(((Number) Nano.get(message, app.uriField)).intValue(), bytes);
            }
            deliver(appId, bytes);
        }

        /** Answers with a non-zero result code (the protocol's error answer). */
        public void fail(int replyUri, int code, String info) {
            T m = newMessage(app.type);
            Nano.set(m, app.uriField, replyUri);
            Nano.set(m, "header", withResult(Nano.get(request, "header"), code, info));
            send(m);
        }

        /**
         * A notice for another user: delivered here when that user is this client's session,
         * else kept in that user's inbox (SvcService.inbox) as the server would hold it.
         */
        public void push(long toUid, T message) {
            if (toUid == server.sessionUid()) {
                send(message);
            } else {
                inbox(toUid).add(message);
            }
        }
    }

    private final SignalServer server;
    private final List<App<?>> apps = new ArrayList<>();
    private final Set<Integer> subscribed = new HashSet<>();
    private final Set<String> groups = new HashSet<>();
    private final Map<Long, List<MessageNano>> inboxes = new HashMap<>();

    SvcService(SignalServer server) {
        this.server = server;
    }

    /** Registers (or returns) the routes of an svc app whose messages are of type T. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends MessageNano> App<T> app(ISvcApp svcApp, Class<T> type) {
        for (App<?> a : apps) {
            if (a.app == svcApp && a.type == type) {
                return (App<T>) a;
            }
        }
        App<T> a = new App<>(svcApp, type);
        apps.add(a);
        return a;
    }

    /**
     * Registers (or returns) the routes of an svc app whose messages travel in ProtoPacker's frame
     * and carry their uri in uriField.
     */
    public synchronized <T extends MessageNano> App<T> packedApp(ISvcApp svcApp, Class<T> type, String uriField) {
        App<T> a = app(svcApp, type);
        a.packed = true;
        a.uriField = uriField;
        return a;
    }

    /** Notices kept for a user who is not this client's session. */
    public synchronized List<MessageNano> inbox(long uid) {
        List<MessageNano> l = inboxes.get(uid);
        if (l == null) {
            l = new ArrayList<>();
            inboxes.put(uid, l);
        }
        return l;
    }

    public synchronized boolean inGroup(long type, long id) {
        return groups.contains(type + ":" + id);
    }

    public synchronized boolean isSubscribed(int appId) {
        return subscribed.contains(appId);
    }

    int onRequest(int requestType, byte[] data) {
        Marshallable in = new Marshallable();
        in.unmarshall(data);
        switch (requestType) {
            case REQ_DATA:
                return onData(in.popInt(), in.popInt2Long(), in.popInt2Long(), in.popBytes32());
            case REQ_SUBSCRIBE:
            case REQ_CANCEL_SUBSCRIBE: {
                int[] ids = in.popIntArray();
                synchronized (this) {
                    for (int id : ids) {
                        if (requestType == REQ_SUBSCRIBE) {
                            subscribed.add(id);
                        } else {
                            subscribed.remove(id);
                        }
                    }
                }
                if (requestType == REQ_SUBSCRIBE) {
                    Marshallable out = new Marshallable();
                    out.pushInt(EVT_SUBSCRIBE_RES);
                    out.pushIntArray(ids);
                    out.pushIntArray(new int[0]);
                    server.emit(4, EVT_SUBSCRIBE_RES, out.marshall());
                }
                return SignalServer.SEND_OK;
            }
            case REQ_JOIN_GROUPS:
            case REQ_LEAVE_GROUPS: {
                int n = in.popInt();
                synchronized (this) {
                    for (int i = 0; i < n; i++) {
                        String g = in.popInt64() + ":" + in.popInt64();
                        if (requestType == REQ_JOIN_GROUPS) {
                            groups.add(g);
                        } else {
                            groups.remove(g);
                        }
                    }
                }
                return SignalServer.SEND_OK;
            }
            case 4: // a channel text line (SvcRequest.SvcTextChatReq): RoomTexts
                return RoomTexts.onText(server, data);
            default:
                status(ERROR_PARAM);
                return SignalServer.SEND_UNKNOWN;
        }
    }

    private int onData(int appId, long receiverType, long receiverId, byte[] msg) {
        long uid = server.sessionUid();
        if (uid == 0) {
            status(ERROR_AUTH);
            return SignalServer.SEND_OK;
        }
        RawRoute raw;
        synchronized (this) {
            raw = rawRoutes.get(appId);
        }
        if (raw != null) {
            raw.answer(appId, uid, msg);
            return SignalServer.SEND_OK;
        }
        App<?> app = findApp(appId);
        if (app == null) {
            status(ERROR_PARAM);
            return SignalServer.SEND_OK;
        }
        answer(app, appId, uid, msg);
        return SignalServer.SEND_OK;
    }

    private synchronized App<?> findApp(int appId) {
        for (App<?> a : apps) {
            if (a.app.getCurrentAppId() == appId) {
                return a;
            }
        }
        return null;
    }

    private <T extends MessageNano> void answer(App<T> app, int appId, long uid, byte[] msg) {
        T request;
        try {
            request = MessageNano.mergeFrom(newMessage(app.type), app.packed ? new ProtoUnpacker().unpack(msg) : msg);
        } catch (Exception e) {
            status(ERROR_PARAM);
            return;
        }
        Object uriField = Nano.get(request, app.uriField);
        if (!(uriField instanceof Number)) {
            // A message type without the uri field has no route here: the channel's status error.
            status(ERROR_PARAM);
            return;
        }
        int uri = ((Number) uriField).intValue();
        Call<T> call = new Call<>(app, appId, uid, request, uri);
        Route<T> route;
        synchronized (this) {
            route = app.routes.get(uri);
        }
        if (route == null) {
            if (app.unroutedAsUnserved) {
                status(ERROR_PARAM);
                return;
            }
            call.fail(uri + 1, RESULT_UNKNOWN_URI, "unknown uri " + uri);
            return;
        }
        try {
            route.answer(call);
        } catch (Exception e) {
            call.fail(uri + 1, RESULT_UNKNOWN_URI, String.valueOf(e));
        }
    }

    /** Sends svc data of an app to the client (ETSvcData: app id, then the bytes). */
    void deliver(int appId, byte[] data) {
        Marshallable out = new Marshallable();
        out.pushInt(EVT_DATA);
        out.pushInt(appId);
        out.pushBytes32(data);
        server.emit(4, EVT_DATA, out.marshall());
    }

    /** A notice that the server starts (no request): only reaches a subscribed app. */
    public void notify(int appId, MessageNano message) {
        if (isSubscribed(appId)) {
            deliver(appId, MessageNano.toByteArray(message));
        }
    }

    void channelState(int state) {
        Marshallable out = new Marshallable();
        out.pushInt(EVT_CHANNEL_STATE);
        out.pushInt(state);
        server.emit(4, EVT_CHANNEL_STATE, out.marshall());
    }

    private void status(int errorCode) {
        long now = System.currentTimeMillis() / 1000;
        Marshallable out = new Marshallable();
        out.pushInt(EVT_STATUS);
        out.pushInt(now);
        out.pushInt(now);
        out.pushInt(now);
        out.pushInt(errorCode);
        server.emit(4, EVT_STATUS, out.marshall());
    }

    private static <T> T newMessage(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy of the request header (a new one if there is none) with the result set. */
    private static Object withResult(Object header, int code, String info) {
        if (header == null) {
            return null;
        }
        try {
            MessageNano h = MessageNano.mergeFrom((MessageNano) newMessage(header.getClass()),
                    MessageNano.toByteArray((MessageNano) header));
            Class<?> resultType = Nano.type(h.getClass(), "result");
            if (resultType != null) {
                Object result = newMessage(resultType);
                Nano.set(result, "code", code);
                Nano.set(result, "info", info);
                Nano.set(h, "result", result);
            }
            return h;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
