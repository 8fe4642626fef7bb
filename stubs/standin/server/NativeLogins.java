// Stand-in for the old native core's own login (nativemap.java.NativeMapModel opcodes 0x29
// updateMyUid, 0x2a setIsLoggedIn, 0x6a myUid, 0x71 queryInitInfo): the core follows the user the
// sign-in server signed in on this client's session (SignalServer.sessionUid), answers myUid with
// that uid and, once that user is signed in (SignalServer.startSession) or when the app asks for its
// init info (0x71), sends the core's "init info ready" notification (Core.onNativeEvent id 33, no payload) that the old models
// (MsgModel -> DBManager.login, TribeGroupModel, PersonModel ...) wait for.
// Not settled by the code, so chosen here: the uid the app hands in with 0x29 is not taken over
// (the core keeps the session's user; a differing uid is only logged); init info is sent at each
// sign-in, and on 0x71 only when it was not sent for the session's user yet.
package standin.server;

import android.util.Log;

import com.yy.wrapper.PacketWriter;

public final class NativeLogins implements SignalServer.Module {
    static final int OP_UPDATE_MY_UID = 0x29;
    static final int OP_SET_IS_LOGGED_IN = 0x2a;
    static final int OP_MY_UID = 0x6a;
    static final int OP_QUERY_INIT_INFO = 0x71;
    /** Core.onNativeEvent(id, data): QueryInitInfoNotification. */
    static final int EV_QUERY_INIT_INFO = 33;

    /** The uid whose init info was last sent (0: none yet). */
    private long initInfoSentFor;

    @Override
    public void install(final SignalServer server) {
        server.nativeMap().on(OP_MY_UID, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                PacketWriter w = new PacketWriter();
                w.writeInt((int) c.uid);
                return w.toByteArray();
            }
        }).on(OP_UPDATE_MY_UID, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                long given = c.in.readUnsignedInt();
                if (given != c.uid) {
                    Log.w("StandinNativeLogins", "app says uid " + given + ", session is " + c.uid);
                }
                return null;
            }
        }).on(OP_SET_IS_LOGGED_IN, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                return null;
            }
        }).on(OP_QUERY_INIT_INFO, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                server.store(NativeLogins.class).initInfo(c);
                return null;
            }
        });
    }

    synchronized void initInfo(NativeMapService.Call c) {
        if (c.uid != 0 && c.uid != initInfoSentFor) {
            initInfoSentFor = c.uid;
            c.event(EV_QUERY_INIT_INFO, null);
        }
    }

    /** SignalServer.startSession: the sign-in server signed this user in; the core logs in too. */
    synchronized void sessionStarted(SignalServer server, long uid) {
        if (uid != 0) {
            initInfoSentFor = uid;
            server.post(new Runnable() {
                @Override
                public void run() {
                    nativemap.java.Core.onNativeEvent(EV_QUERY_INIT_INFO, new byte[0]);
                }
            });
        }
    }
}
