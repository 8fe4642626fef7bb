// Stand-in for what the device's package manager gives every installed app and the host lacks: a
// native library directory (ApplicationInfo.nativeLibraryDir). On a device it is always set (the
// app's lib dir, which ProtoMgrImpl hands to the native signal SDK); Robolectric's package has
// none. This Robolectric shadow runs ApplicationInfo's real constructors and, when the copy has a
// data dir but no native library dir, sets the one older Android versions use: <dataDir>/lib.
// Registered for every run in src/test/resources/robolectric.properties. No .so is loaded from it.
package standin.jni;

import android.content.pm.ApplicationInfo;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(ApplicationInfo.class)
public class ShadowApplicationInfo {

    @RealObject
    private ApplicationInfo realInfo;

    @Implementation
    protected void __constructor__() {
        Shadow.invokeConstructor(ApplicationInfo.class, realInfo);
    }

    @Implementation
    protected void __constructor__(ApplicationInfo orig) {
        Shadow.invokeConstructor(ApplicationInfo.class, realInfo, ClassParameter.from(ApplicationInfo.class, orig));
        fillNativeLibraryDir();
    }

    @Implementation
    protected void __constructor__(Parcel source) {
        Shadow.invokeConstructor(ApplicationInfo.class, realInfo, ClassParameter.from(Parcel.class, source));
        fillNativeLibraryDir();
    }

    private void fillNativeLibraryDir() {
        if (realInfo.nativeLibraryDir == null && realInfo.dataDir != null) {
            realInfo.nativeLibraryDir = realInfo.dataDir + "/lib";
        }
    }
}
