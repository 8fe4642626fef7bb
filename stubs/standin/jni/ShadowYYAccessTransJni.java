// Stand-in for the UDP acceleration SDK (libYYAccessTransSDK) behind
// com.yy.yyaccesstranssdk.YYAccessTransJni: no engine runs here. This shadow replaces no method; it
// is registered in src/test/resources/robolectric.properties so that Robolectric instruments
// YYAccessTransJni: its Java code runs unchanged, its System.loadLibrary calls are the sandbox's
// no-op, and each native method returns its type's default (0, false, null).
package standin.jni;

import com.yy.yyaccesstranssdk.YYAccessTransJni;

import org.robolectric.annotation.Implements;

@Implements(value = YYAccessTransJni.class, isInAndroidSdk = false)
public class ShadowYYAccessTransJni {
}
