// Stand-in for the native voice recorder and player of com.yy.sdk.AudioProxy (libyycore's audio
// engine): no engine runs here. This shadow replaces no method; it is registered in
// src/test/resources/robolectric.properties so that Robolectric instruments AudioProxy: its Java
// code runs unchanged, its System.loadLibrary calls are the sandbox's no-op, and each native method
// returns its type's default (0, false, null).
package standin.jni;

import com.yy.sdk.AudioProxy;

import org.robolectric.annotation.Implements;

@Implements(value = AudioProxy.class, isInAndroidSdk = false)
public class ShadowAudioProxy {
}
