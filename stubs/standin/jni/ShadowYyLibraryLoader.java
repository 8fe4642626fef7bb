// Stand-in for loading the native libraries (.so files) that com.yy.androidlib.util.sdk.LibraryLoader
// loads (libyycore and the other YY SDK libraries): none is loaded here. This shadow replaces no
// method; it is registered (src/test/resources/robolectric.properties) so that Robolectric
// instruments that LibraryLoader, whose own code then runs with System.loadLibrary turned into the
// sandbox's no-op.
package standin.jni;

import com.yy.androidlib.util.sdk.LibraryLoader;

import org.robolectric.annotation.Implements;

@Implements(value = LibraryLoader.class, isInAndroidSdk = false)
public class ShadowYyLibraryLoader {
}
