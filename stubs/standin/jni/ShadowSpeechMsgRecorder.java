// Stand-in for the native audio engine's voice message recorder behind
// com.duowan.mobile.media.SpeechMsgRecorder: no engine runs here. This shadow replaces no method;
// it is registered in src/test/resources/robolectric.properties so that Robolectric instruments
// SpeechMsgRecorder: its Java code runs unchanged, its System.loadLibrary calls are the sandbox's
// no-op, and each native method returns its type's default (0, false, null).
package standin.jni;

import com.duowan.mobile.media.SpeechMsgRecorder;

import org.robolectric.annotation.Implements;

@Implements(value = SpeechMsgRecorder.class, isInAndroidSdk = false)
public class ShadowSpeechMsgRecorder {
}
