// Stand-in for the keyword filter library (libkeyfilter) behind com.yy.mobile.util.FilterMatch: a
// Robolectric shadow of its natives, registered in src/test/resources/robolectric.properties.
// FilterMatch's Java side runs unchanged (its System.loadLibrary is the sandbox's no-op); the
// dictionary is kept here: added patterns become searchable once prepared, and a search reports 1
// when the text contains any prepared pattern.
package standin.jni;

import com.yy.mobile.util.FilterMatch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(value = FilterMatch.class, isInAndroidSdk = false)
public class ShadowFilterMatch {
    private static final List<String> added = new ArrayList<>();
    private static final List<String> prepared = new ArrayList<>();

    @Implementation
    protected static synchronized int wmAddPattern(String strKey) {
        if (strKey == null || strKey.isEmpty()) {
            return 0;
        }
        added.add(strKey);
        return 1;
    }

    @Implementation
    protected static synchronized int wmPrepPatterns() {
        prepared.clear();
        prepared.addAll(added);
        return 1;
    }

    @Implementation
    protected static synchronized int wmSearch(String str) {
        if (str != null) {
            for (String p : prepared) {
                if (str.contains(p)) {
                    return 1;
                }
            }
        }
        return 0;
    }

    @Implementation
    protected static synchronized void wmFree() {
        added.clear();
        prepared.clear();
    }
}
