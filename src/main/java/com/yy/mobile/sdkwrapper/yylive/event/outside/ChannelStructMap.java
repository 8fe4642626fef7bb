/*
 * Wraps one TreeMap from Long to PropsResponse and returns that same instance from the getter, so
 * keys come back in ascending order and edits made by any holder stay visible.
 */
package com.yy.mobile.sdkwrapper.yylive.event.outside;

import android.support.annotation.NonNull;

import com.yy.mobile.bizmodel.live.PropsResponse;

import java.util.TreeMap;

public class ChannelStructMap {
    private final TreeMap<Long, PropsResponse> queryChannelStruct;

    public ChannelStructMap(@NonNull TreeMap<Long, PropsResponse> queryChannelStruct) {
        this.queryChannelStruct = queryChannelStruct;
    }

    public TreeMap<Long, PropsResponse> getQueryChannelStruct() {
        return queryChannelStruct;
    }
}
