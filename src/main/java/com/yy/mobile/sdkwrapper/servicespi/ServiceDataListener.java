/*
 * Callback contract for service traffic: raw data tagged with an int kind, and channel state
 * changes.
 */
package com.yy.mobile.sdkwrapper.servicespi;

public interface ServiceDataListener {

    static final int KIND_0 = 0;
    static final int KIND_1 = 1;
    static final int KIND_2 = 2;
    static final int KIND_3 = 3;
    static final int KIND_4 = 4;
    static final int KIND_5 = 5;

    void onSvcData(int kind, byte[] data);

    void onChannelState(int state);
}
