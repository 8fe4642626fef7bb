// Stand-in for the signalling servers behind the native SDKs (the svc channel, the login/AP
// server and the old nativemap core's servers): one small in-process server. The JNI shadows
// (standin.jni) hand it each request exactly as the app's code framed it; it decodes the request,
// keeps the state that requests change, and answers through the app's own event paths
// (YYSdk.onEvent, Core.onNativeEvent). Nothing is canned: every answer is computed from the
// request and the state.
package standin.server;

import android.os.Handler;
import android.os.Looper;

import com.bratevik.base.Marshallable;

import standin.http.HttpStandin;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SignalServer {

    /** The native SDK's result of sendRequest: 0 taken, anything else refused. */
    public static final int SEND_OK = 0;
    /** Refused: the server does not know this request (the app's code logs the code). */
    public static final int SEND_UNKNOWN = 1;

    /** The routes of one feature's stand-in server, installed into each new server (Modules). */
    public interface Module {
        void install(SignalServer server);
    }

    /** Where the native SDK hands its events: YYSdk.onEvent(module, eventType, data). */
    public interface EventSink {
        void onEvent(int module, int eventType, byte[] data);
    }

    private static SignalServer instance;
    private static Method currentApplication;

    /**
     * The server of the running application. A new application process (under Robolectric: each
     * test) starts with a fresh server, so no state leaks from one test into the next.
     */
    public static synchronized SignalServer get() {
        Object app = currentApplication();
        if (instance == null || instance.app != app) {
            SignalServer previous = instance;
            instance = new SignalServer(app);
            if (previous != null) {
                // The native SDK is one per process and stays initialised while its Java owner
                // (ProtoMgrImpl, a static) does: under Robolectric that owner outlives a test's
                // application, so its event sink carries over to the next application's server.
                instance.sink = previous.sink;
            }
        }
        return instance;
    }

    private static Object currentApplication() {
        try {
            if (currentApplication == null) {
                currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            }
            return currentApplication.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    final Accounts accounts = new Accounts();
    final AuthService auth = new AuthService(this);
    final SvcService svc = new SvcService(this);
    final NativeMapService nativeMap = new NativeMapService(this);
    final ImService im = new ImService(this);
    private final Map<String, Object> stores = new HashMap<>();
    private EventSink sink;
    private Handler events;
    /** uid of the client's session, 0 before a login. */
    private long sessionUid;
    /** uids of the accounts signed in on other devices (signInElsewhere). */
    private final Set<Long> elsewhere = new HashSet<>();

    private final Object app;

    private SignalServer(Object app) {
        this.app = app;
        Modules.installAll(this);
        // The web servers come up with the signalling servers, so the app's HTTP requests to the
        // *.example hosts are answered from the first native SDK call on.
        try {
            HttpStandin.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public SvcService svc() {
        return svc;
    }

    public NativeMapService nativeMap() {
        return nativeMap;
    }

    public ImService im() {
        return im;
    }

    public Accounts accounts() {
        return accounts;
    }

    /**
     * Per-feature state that the services of the parts keep (follow lists, rooms, inboxes...),
     * created on first use and dropped with the server.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T store(Class<T> type) {
        Object s = stores.get(type.getName());
        if (s == null) {
            try {
                s = type.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            stores.put(type.getName(), s);
        }
        return (T) s;
    }

    public synchronized long sessionUid() {
        return sessionUid;
    }

    synchronized void startSession(long uid) {
        sessionUid = uid;
        elsewhere.remove(uid);
        store(NativeLogins.class).sessionStarted(this, uid);
    }

    /**
     * Another device signs in to the account of this uid: the client's session of it is kicked off, and the
     * other device holds a session of it (until the client signs in to the account again).
     */
    public void signInElsewhere(long uid) {
        auth.signedInElsewhere(uid);
        synchronized (this) {
            if (accounts.find(uid) != null) {
                elsewhere.add(uid);
            }
        }
    }

    /** Whether the account of this uid holds a session here: the client's or another device's. */
    public synchronized boolean signedIn(long uid) {
        return uid != 0 && (uid == sessionUid || elsewhere.contains(uid));
    }

    synchronized void endSession() {
        sessionUid = 0;
    }

    /** The native SDK was initialised: events go to this sink from now on. */
    public synchronized void connect(EventSink sink) {
        this.sink = sink;
    }

    public synchronized void disconnect() {
        sink = null;
        sessionUid = 0;
    }

    /**
     * YYSdk.sendRequest(module, requestType, data): data is the request as ProtoMgrImpl
     * marshalled it. Module 0 is the login module, 1 the session (channel) module, 4 the svc module.
     */
    public int onRequest(int module, int requestType, byte[] data) {
        switch (module) {
            case 0:
                return auth.onLoginModuleRequest(requestType, data);
            case SessionChannels.MODULE:
                return SessionChannels.onRequest(this, requestType, data);
            case 4:
                return svc.onRequest(requestType, data);
            default:
                return SEND_UNKNOWN;
        }
    }

    /**
     * YYSdk.getRow(db, table, row): the native SDK's info tables (com.bratevik.db.ProtoTable), in
     * RowData's layout (int, byte, bool, bytes and string fields by field id). Database 0 table 0
     * (E_TBL_LOGINUINFO) row 1 is the logged-in user: uid, passport, login state. Any other row,
     * and this one before a login, is absent (an empty answer, "no such row").
     */
    public byte[] row(int dbId, int tableId, int rowId) {
        long uid = sessionUid();
        if (dbId != 0 || tableId != 0 || rowId != 1 || uid == 0) {
            return new byte[0];
        }
        Accounts.Account a = accounts.find(uid);
        Marshallable r = new Marshallable();
        r.pushInt(2);
        r.pushInt(0);           // LOGINUINFO.dwUid
        r.pushInt(uid);
        r.pushInt(5);           // LOGINUINFO.dwLoginState: logged in
        r.pushInt(1);
        r.pushInt(0);           // no byte fields
        r.pushInt(0);           // no bool fields
        r.pushInt(0);           // no bytes fields
        r.pushInt(1);
        r.pushInt(6);           // LOGINUINFO.strPassport
        r.pushString16(a == null ? "" : a.name);
        return r.marshall();
    }

    /**
     * Hands an event to the app as the native SDK does, on its own event thread: here the main
     * looper, so that a test delivers pending answers by idling it. Answers never arrive inside
     * the send call that caused them.
     */
    void emit(final int module, final int eventType, final byte[] data) {
        final EventSink target;
        synchronized (this) {
            target = sink;
            if (events == null) {
                events = new Handler(Looper.getMainLooper());
            }
        }
        if (target == null) {
            return;
        }
        events.post(new Runnable() {
            @Override
            public void run() {
                target.onEvent(module, eventType, data);
            }
        });
    }

    /** Posts work on the event thread (nativemap events use it too). */
    void post(Runnable r) {
        synchronized (this) {
            if (events == null) {
                events = new Handler(Looper.getMainLooper());
            }
        }
        events.post(r);
    }
}
