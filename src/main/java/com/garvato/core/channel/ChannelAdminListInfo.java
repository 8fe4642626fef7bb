/*
 * Keeps a list of long admin ids in a CopyOnWriteArrayList beside a LongSparseArray of AdminInfo
 * keyed by long, plus a success flag; clear resets all three together.
 */
package com.garvato.core.channel;

import android.support.v4.util.LongSparseArray;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelAdminListInfo implements Serializable {
    public boolean isReqSuccess = false;
    public List<Long> channelAdminList = new CopyOnWriteArrayList<Long>();
    public LongSparseArray<AdminInfo> channelAdminMap = new LongSparseArray<AdminInfo>();

    public void clear() {
        this.isReqSuccess = false;
        this.channelAdminList.clear();
        this.channelAdminMap.clear();
    }
}
