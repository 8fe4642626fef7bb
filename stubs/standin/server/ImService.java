// Stand-in for the IM cloud servers behind the old IM SDK (libimcloudsdk, com.im.jni.ImSdk): the
// requests that com.im.protomgr.IMProtoMgrImpl marshals (module type, request type, bytes) go to
// the route of their module and request type, which answers through ImSdk.onEvent. A request
// without a route is refused (sendRequest's non-zero result) and gets no answer.
package standin.server;

import java.util.HashMap;
import java.util.Map;

public final class ImService {

    public interface Route {
        /** Answers one request; returns sendRequest's result (SignalServer.SEND_OK when taken). */
        int answer(int modType, int reqType, byte[] data) throws Exception;
    }

    private final SignalServer server;
    private final Map<Long, Route> routes = new HashMap<>();
    private SignalServer.EventSink sink;

    ImService(SignalServer server) {
        this.server = server;
    }

    public synchronized ImService on(int modType, int reqType, Route route) {
        routes.put(((long) modType << 32) | (reqType & 0xffffffffL), route);
        return this;
    }

    /** The IM SDK was initialised: its events go to this sink. */
    public synchronized void connect(SignalServer.EventSink sink) {
        this.sink = sink;
    }

    /** Sends an IM event to the app on the SDK's event thread (after the current call). */
    public void emit(final int modType, final int eventType, final byte[] data) {
        final SignalServer.EventSink target;
        synchronized (this) {
            target = sink;
        }
        if (target == null) {
            return;
        }
        server.post(new Runnable() {
            @Override
            public void run() {
                target.onEvent(modType, eventType, data);
            }
        });
    }

    public int onRequest(int modType, int reqType, byte[] data) {
        Route route;
        synchronized (this) {
            route = routes.get(((long) modType << 32) | (reqType & 0xffffffffL));
        }
        if (route == null) {
            return SignalServer.SEND_UNKNOWN;
        }
        try {
            return route.answer(modType, reqType, data);
        } catch (Exception e) {
            return SignalServer.SEND_UNKNOWN;
        }
    }
}
