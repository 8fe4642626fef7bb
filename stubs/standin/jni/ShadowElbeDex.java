// Stand-in for the face and beauty filter engine (liborangefilterjni) behind com.elbedex.ElbeDex:
// no engine runs here. This shadow replaces no method; it is registered in
// src/test/resources/robolectric.properties so that Robolectric instruments ElbeDex: its Java code
// runs unchanged, its System.loadLibrary calls are the sandbox's no-op, and each native method
// returns its type's default (0, false, null).
package standin.jni;

import com.elbedex.ElbeDex;

import org.robolectric.annotation.Implements;

@Implements(value = ElbeDex.class, isInAndroidSdk = false)
public class ShadowElbeDex {
}
