/*
 * Lazily creates one shared GuidProvider under a class lock; getInstance does not call init.
 */
package com.yy.mobile.guid;

public class GuidManager {

    private static GuidSource sInstance = null;

    public synchronized static GuidSource getInstance() {
        if (sInstance == null) {
            sInstance = new GuidProvider();
        }
        return sInstance;
    }
}
