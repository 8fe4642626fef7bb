// Stand-in for the old IM SDK's native library (libimcloudsdk) behind com.im.jni.ImSdk: a
// Robolectric shadow of its natives, registered in src/test/resources/robolectric.properties.
// ImSdk's Java side runs unchanged; initSDK connects it to the in-process stand-in server
// (standin.server.ImService), sendRequest hands each request there, and the answers come back
// through ImSdk.onEvent.
package standin.jni;

import com.im.jni.ImSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import standin.server.SignalServer;

@Implements(value = ImSdk.class, isInAndroidSdk = false)
public class ShadowImSdk {

    @RealObject
    private ImSdk realSdk;

    @Implementation
    protected int initSDK(byte[] appPath) {
        final ImSdk sdk = realSdk;
        SignalServer.get().im().connect(new SignalServer.EventSink() {
            @Override
            public void onEvent(int module, int eventType, byte[] data) {
                sdk.onEvent(module, eventType, data);
            }
        });
        return 0;
    }

    @Implementation
    protected static int sendRequest(int modType, int reqType, byte[] data) {
        return SignalServer.get().im().onRequest(modType, reqType, data);
    }
}
