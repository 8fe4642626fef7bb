// Stand-in for the native audio engine's microphone-to-file recorder behind
// com.duowan.mobile.media.FileRecorder: no engine runs here. This shadow replaces no method; it is
// registered in src/test/resources/robolectric.properties so that Robolectric instruments
// FileRecorder: its Java code runs unchanged, its System.loadLibrary calls are the sandbox's no-op,
// and each native method returns its type's default (0, false, null).
package standin.jni;

import com.duowan.mobile.media.FileRecorder;

import org.robolectric.annotation.Implements;

@Implements(value = FileRecorder.class, isInAndroidSdk = false)
public class ShadowFileRecorder {
}
