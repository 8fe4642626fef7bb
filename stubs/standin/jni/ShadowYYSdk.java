// Stand-in for the native signal SDK (libgnustl_shared, libprotocomm, libsignalsdk) behind
// com.bratevik.jni.YYSdk: a Robolectric shadow of YYSdk's native methods, registered for every
// run in src/test/resources/robolectric.properties. YYSdk's Java side (init, onEvent and the other
// methods the native code calls) runs unchanged; the natives hand the requests to the in-process
// stand-in server (standin.server.SignalServer), whose answers come back through YYSdk.onEvent.
package standin.jni;

import com.bratevik.jni.YYSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import standin.server.SignalServer;

@Implements(value = YYSdk.class, isInAndroidSdk = false)
public class ShadowYYSdk {

    @RealObject
    private YYSdk realSdk;

    /** Native init: the SDK connects to the server, which sends its events to this YYSdk. */
    @Implementation
    protected int InitSDK(byte[] initParam) {
        final YYSdk sdk = realSdk;
        SignalServer.get().connect(new SignalServer.EventSink() {
            @Override
            public void onEvent(int module, int eventType, byte[] data) {
                sdk.onEvent(module, eventType, data);
            }
        });
        return 0;
    }

    @Implementation
    protected static void DeInitSDK() {
        SignalServer.get().disconnect();
    }

    @Implementation
    protected static int sendRequest(int type, int subType, byte[] data) {
        return SignalServer.get().onRequest(type, subType, data);
    }

    /** No native info tables are kept: an empty answer, as the SDK gives for an unknown key. */
    @Implementation
    protected static byte[] queryInfo(int type, int subType, long id) {
        return new byte[0];
    }

    /** No local socket is opened. */
    @Implementation
    protected static int getLocalSockPort() {
        return 0;
    }

    @Implementation
    protected static byte[] getRow(int dbId, int tableId, int rowId) {
        return SignalServer.get().row(dbId, tableId, rowId);
    }

    @Implementation
    protected static byte[] getAllRows(int dbId, int tableId) {
        return new byte[0];
    }
}
