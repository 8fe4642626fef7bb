// Stand-in for loading the old IM SDK's native library (libimcloudsdk), which
// com.im.base.IIMProtoMgr.instance() loads itself: none is loaded here. This shadow replaces no
// method; it is registered (src/test/resources/robolectric.properties) so that Robolectric
// instruments IIMProtoMgr, whose own code then runs with System.loadLibrary turned into the
// sandbox's no-op (its natives are ImSdk's, see ShadowImSdk).
package standin.jni;

import com.im.base.IIMProtoMgr;

import org.robolectric.annotation.Implements;

@Implements(value = IIMProtoMgr.class, isInAndroidSdk = false)
public class ShadowIIMProtoMgr {
}
