/*
 * Declares a core API to start recording for an int duration and to stop it.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IJsRecord extends ICoreApi {

    void startRecord(int duration);

    void stopRecord();
}
