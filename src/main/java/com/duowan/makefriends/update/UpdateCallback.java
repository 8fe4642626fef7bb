/*
 * Declares a listener that receives a total size value on update.
 */
package com.duowan.makefriends.update;

public interface UpdateCallback {
    public interface OnUpdateListener {
        public void onUpdate(int totalSize);
    }
}
