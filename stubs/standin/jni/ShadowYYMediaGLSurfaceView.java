// Stand-in for the native video renderer that draws into com.duowan.media.YYMediaGLSurfaceView: no
// engine runs here. This shadow replaces no method; it is registered in
// src/test/resources/robolectric.properties so that Robolectric instruments YYMediaGLSurfaceView:
// its Java code runs unchanged, its System.loadLibrary calls are the sandbox's no-op, and each
// native method returns its type's default (0, false, null).
package standin.jni;

import com.duowan.media.YYMediaGLSurfaceView;

import org.robolectric.annotation.Implements;

@Implements(value = YYMediaGLSurfaceView.class, isInAndroidSdk = false)
public class ShadowYYMediaGLSurfaceView {
}
