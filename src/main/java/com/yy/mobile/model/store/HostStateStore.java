/*
 * Single shared store of HostState, starting from an empty, all-null built state.
 */
package com.yy.mobile.model.store;

public class HostStateStore extends StateStore<HostState> {

    public static final HostStateStore INSTANCE = new HostStateStore();

    private HostStateStore() {
        setState(new HostState.HostStateBuilder().buildHostState());
    }
}
