// Stand-in for MMKV's native library (libmmkv, libc++_shared) behind the served com.tencent.mmkv.MMKV:
// a Robolectric shadow of MMKV's native methods (and of doInitialize, which loads the library), kept
// in memory for the running application. Each store (mmkvWithID's id) is a key-value map; values
// keep their type, a decode of a missing key or of another type gives the caller's default, as the
// library's typed decoding does. MMKV's Java side runs unchanged. Register it in
// src/test/resources/robolectric.properties; no .so is loaded.
package standin.jni;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gives each store id a handle numbered from 1 in order of first use and keeps one map per handle;
 * when ActivityThread's current application changes, both maps are emptied, so values do not
 * outlive a test, unlike MMKV, whose data stays in files under the root dir.
 */
@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {

    @RealObject
    private MMKV realMmkv;

    private static final Map<String, Long> HANDLES = new HashMap<>();
    private static final Map<Long, Map<String, Object>> STORES = new HashMap<>();
    private static Object application;
    private static Method currentApplication;

    /** The stores of the running application: a new application (each test) starts empty. */
    private static synchronized Map<String, Object> store(long handle) {
        Object app = currentApplication();
        if (app != application) {
            application = app;
            HANDLES.clear();
            STORES.clear();
        }
        Map<String, Object> m = STORES.get(handle);
        if (m == null) {
            m = new LinkedHashMap<>();
            STORES.put(handle, m);
        }
        return m;
    }

    private static synchronized long handle(String id) {
        store(0);
        Long h = HANDLES.get(id);
        if (h == null) {
            h = (long) (HANDLES.size() + 1);
            HANDLES.put(id, h);
        }
        return h;
    }

    private static Object currentApplication() {
        try {
            if (currentApplication == null) {
                currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            }
            return currentApplication.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    private long own() {
        return ReflectionHelpers.<Long>getField(realMmkv, "nativeHandle");
    }

    @SuppressWarnings("unchecked")
    private static <T> T read(long handle, String key, Class<T> type, T dflt) {
        Map<String, Object> m = store(handle);
        synchronized (ShadowMMKV.class) {
            Object v = m.get(key);
            return type.isInstance(v) ? (T) v : dflt;
        }
    }

    private static boolean write(long handle, String key, Object value) {
        Map<String, Object> m = store(handle);
        synchronized (ShadowMMKV.class) {
            if (value == null) {
                m.remove(key);
            } else {
                m.put(key, value);
            }
        }
        return true;
    }

    /** No library to load: the root dir is kept, as the native init does. */
    @Implementation
    protected static String doInitialize(String rootDir, String cacheDir, MMKV.LibLoader loader, MMKVLogLevel logLevel) {
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
        return rootDir;
    }

    @Implementation
    protected static void jniInitialize(String rootDir, String cacheDir, int logLevel) {
    }

    @Implementation
    protected static void onExit() {
    }

    @Implementation
    protected static long getMMKVWithID(String id, int mode, String cryptKey, String rootPath) {
        return handle(id);
    }

    @Implementation
    protected static long getMMKVWithIDAndSize(String id, int size, int mode, String cryptKey) {
        return handle(id);
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return handle("mmkv.default");
    }

    @Implementation
    protected static long getMMKVWithAshmemFD(String id, int fd, int metaFd, String cryptKey) {
        return handle(id);
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    @Implementation
    protected static void setLogLevel(int level) {
    }

    @Implementation
    protected static void setCallbackHandler(boolean logReDirecting, boolean hasCallback) {
    }

    @Implementation
    protected static void setWantsContentChangeNotify(boolean notify) {
    }

    /**
     * Fixed at 4096 here, while MMKV reports the device's page size.
     */
    @Implementation
    protected static int pageSize() {
        return 4096;
    }

    @Implementation
    protected static String version() {
        // A fixed text here instead of the library's version string.
        return "standin";
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return write(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean dflt) {
        return read(handle, key, Boolean.class, dflt);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return write(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int dflt) {
        return read(handle, key, Integer.class, dflt);
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return write(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long dflt) {
        return read(handle, key, Long.class, dflt);
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return write(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float dflt) {
        return read(handle, key, Float.class, dflt);
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return write(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double dflt) {
        return read(handle, key, Double.class, dflt);
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        return write(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String dflt) {
        return read(handle, key, String.class, dflt);
    }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        return write(handle, key, value == null ? null : new HashSet<>(Arrays.asList(value)));
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        HashSet<?> s = read(handle, key, HashSet.class, null);
        return s == null ? null : s.toArray(new String[0]);
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        return write(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        byte[] b = read(handle, key, byte[].class, null);
        return b == null ? null : b.clone();
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        Map<String, Object> m = store(handle);
        synchronized (ShadowMMKV.class) {
            return m.containsKey(key);
        }
    }

    @Implementation
    protected long count(long handle) {
        Map<String, Object> m = store(handle);
        synchronized (ShadowMMKV.class) {
            return m.size();
        }
    }

    @Implementation
    protected long totalSize(long handle) {
        // A made-up 16 bytes per key here; MMKV reports the size of the store's file.
        return count(handle) * 16;
    }

    @Implementation
    protected long actualSize(long handle) {
        return totalSize(handle);
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        write(handle, key, null);
    }

    @Implementation
    protected int valueSize(long handle, String key, boolean actualSize) {
        Object v = read(handle, key, Object.class, null);
        if (v == null) {
            return 0;
        }
        return v instanceof byte[] ? ((byte[]) v).length : String.valueOf(v).length();
    }

    @Implementation
    protected String[] allKeys() {
        Map<String, Object> m = store(own());
        synchronized (ShadowMMKV.class) {
            return m.keySet().toArray(new String[0]);
        }
    }

    @Implementation
    protected void removeValuesForKeys(String[] keys) {
        for (String k : keys) {
            write(own(), k, null);
        }
    }

    @Implementation
    protected void clearAll() {
        Map<String, Object> m = store(own());
        synchronized (ShadowMMKV.class) {
            m.clear();
        }
    }

    @Implementation
    protected void trim() {
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void clearMemoryCache() {
    }

    @Implementation
    protected void sync(boolean sync) {
    }

    /**
     * lock, unlock and tryLock do nothing here, and tryLock always succeeds; MMKV takes a lock
     * shared across processes.
     */
    @Implementation
    protected void lock() {
    }

    @Implementation
    protected void unlock() {
    }

    @Implementation
    protected boolean tryLock() {
        return true;
    }

    @Implementation
    protected String mmapID() {
        synchronized (ShadowMMKV.class) {
            for (Map.Entry<String, Long> e : HANDLES.entrySet()) {
                if (e.getValue() == own()) {
                    return e.getKey();
                }
            }
        }
        return null;
    }

    @Implementation
    protected String cryptKey() {
        // Always null here, even for a store opened with a crypt key, where MMKV returns that key.
        return null;
    }

    @Implementation
    protected boolean reKey(String key) {
        // Changes nothing here and still reports success, where MMKV re-encrypts the store with
        // the new key.
        return true;
    }

    @Implementation
    protected void checkReSetCryptKey(String key) {
    }

    @Implementation
    protected void checkContentChangedByOuterProcess() {
    }
}
