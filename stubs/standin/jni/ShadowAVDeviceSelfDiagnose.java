// Stand-in for the native audio/video device self-diagnosis behind
// com.duowan.mobile.media.AVDeviceSelfDiagnose: no engine runs here. This shadow replaces no
// method; it is registered in src/test/resources/robolectric.properties so that Robolectric
// instruments AVDeviceSelfDiagnose: its Java code runs unchanged, its System.loadLibrary calls are
// the sandbox's no-op, and each native method returns its type's default (0, false, null).
package standin.jni;

import com.duowan.mobile.media.AVDeviceSelfDiagnose;

import org.robolectric.annotation.Implements;

@Implements(value = AVDeviceSelfDiagnose.class, isInAndroidSdk = false)
public class ShadowAVDeviceSelfDiagnose {
}
