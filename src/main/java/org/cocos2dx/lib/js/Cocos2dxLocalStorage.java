/*
 * Holds one static KeyValueStore that native code uses to set, get and remove string pairs.
 * initJNI must run first to create the store. Until then the item methods log an error and do
 * nothing, and getItemJNI returns null. destroyJNI releases the store and clears the field, so a
 * later initJNI can create a new one.
 */
package org.cocos2dx.lib.js;

import com.yy.webgame.runtime.none.RuntimeLog;
import com.yy.webgame.runtime.none.KeyValueStore;

public class Cocos2dxLocalStorage {
    private static final String TAG = "Cocos2dxLocalStorage";

    private static KeyValueStore store;

    public static boolean initJNI(String dbName, String tableName) {
        // A second call returns false and keeps the existing store; the names passed in are
        // ignored.
        if (store != null) {
            RuntimeLog.warn(TAG, "Cocos2dxLocalStorage was initialized, no need to initialize it again!");
            return false;
        }

        RuntimeLog.debug(TAG, "Cocos2dxLocalStorage.init: dbName: " + dbName + ", tableName: " + tableName);
        store = new KeyValueStore();
        return store.init(dbName, tableName);
    }

    public static void destroyJNI() {
        RuntimeLog.debug(TAG, "Cocos2dxLocalStorage.destroy ...");
        if (store != null) {
            store.destroy();
            store = null;
        }
    }

    public static void setItemJNI(String key, String value) {
        if (store != null) {
            store.setItem(key, value);
        } else {
            RuntimeLog.error(TAG, "Cocos2dxLocalStorage wasn't initialized!");
        }
    }

    public static String getItemJNI(String key) {
        // Stays null when there is no store, so the caller gets null rather than an exception.
        String value = null;
        if (store != null) {
            value = store.getItem(key);
        } else {
            RuntimeLog.error(TAG, "Cocos2dxLocalStorage wasn't initialized!");
        }
        return value;
    }

    public static void removeItemJNI(String key) {
        if (store != null) {
            store.removeItem(key);
        } else {
            RuntimeLog.error(TAG, "Cocos2dxLocalStorage wasn't initialized!");
        }
    }
}
