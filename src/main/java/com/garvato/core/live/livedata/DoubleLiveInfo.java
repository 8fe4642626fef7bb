package com.garvato.core.live.livedata;

/**
 * A two-column row of the ym live home lists (HomeItem.data): the left and right live items, the
 * row type (the HomeItem type the adapter copies in), whether the biz name is shown on the cards
 * (showBizFlag) and the module type the cards report their clicks under (fromType).
 */
public class DoubleLiveInfo {

    public LiveItemInfo2 left;
    public LiveItemInfo2 right;
    public int type;
    public int showBizFlag;
    public int fromType;

    public DoubleLiveInfo() {
    }
}
