// Stand-in for the two native methods of the old generation's SDK bridge (sdkwrapper.SdkWrapper,
// implemented by the old native core): a Robolectric shadow of just those methods (the rest of
// SdkWrapper runs unchanged). notifyTransmit hands an svc app's data to the old core's own modules:
// the stand-in core (standin.server.NativeMapService) keeps no svc-fed modules - its answers come from
// the opcodes the app calls - so the data ends there, as data of an app the core does not serve.
// onNativeTimer is the core's periodic tick: the stand-in core has no timers to run.
package standin.jni;

import com.duowan.makefriends.sdkwrapper.SdkWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SdkWrapper.class, isInAndroidSdk = false)
public class ShadowSdkWrapper {

    @Implementation
    protected void notifyTransmit(int appType, byte[] svcData) {
    }

    @Implementation
    protected void onNativeTimer() {
    }
}
