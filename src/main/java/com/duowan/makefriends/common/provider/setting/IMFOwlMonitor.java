/*
 * Declares a single no-argument start call on a core API component.
 */
package com.duowan.makefriends.common.provider.setting;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IMFOwlMonitor extends ICoreApi {
    void start();
}
