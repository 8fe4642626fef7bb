// Stand-in for the old generation's native core library behind nativemap.java.Core.callNative
// (no loadLibrary for it exists in the app): a Robolectric shadow of that one native method,
// registered for every run in src/test/resources/robolectric.properties. Core's Java side
// (addCallback, the two onNativeEvent decoders) runs unchanged; each call goes to the in-process
// stand-in server (standin.server.NativeMapService), whose events come back through
// Core.onNativeEvent.
package standin.jni;

import nativemap.java.Core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.server.SignalServer;

@Implements(value = Core.class, isInAndroidSdk = false)
public class ShadowNativeMapCore {

    @Implementation
    protected static byte[] callNative(int id, byte[] data) {
        return SignalServer.get().nativeMap().call(id, data);
    }
}
