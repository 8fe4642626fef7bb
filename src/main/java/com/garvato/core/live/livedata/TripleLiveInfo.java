package com.garvato.core.live.livedata;

/**
 * A three-column row of the ym live home lists (HomeItem.data): the left, middle and right live items.
 */
public class TripleLiveInfo {

    public LiveItemInfo2 left;
    public LiveItemInfo2 medium;
    public LiveItemInfo2 right;

    public TripleLiveInfo() {
    }
}
