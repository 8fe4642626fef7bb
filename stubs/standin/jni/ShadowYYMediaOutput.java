// Stand-in for the native media output (video decode and render) behind
// com.duowan.media.YYMediaOutput: no engine runs here. This shadow replaces no method; it is
// registered in src/test/resources/robolectric.properties so that Robolectric instruments
// YYMediaOutput: its Java code runs unchanged, its System.loadLibrary calls are the sandbox's no-
// op, and each native method returns its type's default (0, false, null).
package standin.jni;

import com.duowan.media.YYMediaOutput;

import org.robolectric.annotation.Implements;

@Implements(value = YYMediaOutput.class, isInAndroidSdk = false)
public class ShadowYYMediaOutput {
}
