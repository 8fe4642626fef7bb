// Stand-in for loading the native libraries (.so files) that com.duowan.mobile.LibraryLoader
// loads for YYSdk and the media engines: none is loaded here. This shadow replaces no method; it
// is registered (src/test/resources/robolectric.properties) so that Robolectric instruments
// LibraryLoader, whose own code then runs with System.loadLibrary turned into the sandbox's no-op.
package standin.jni;

import com.duowan.mobile.LibraryLoader;

import org.robolectric.annotation.Implements;

@Implements(value = LibraryLoader.class, isInAndroidSdk = false)
public class ShadowLibraryLoader {
}
