/*
 * API for requesting a PK prompt: the caller passes user id, highest push sequence, dark flag,
 * scene, screen width and version, and gets a PKPrompt back through the callback.
 */
package com.duowan.makefriends.common.provider.toast.last3days.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.toast.last3days.timer.callback.PluginGetPKPromptCallback;

public interface ILast3Days extends ICoreApi {

    void sendPluginGetPKPromptReq(long uid, long curMaxPusSeq, int isDark, int pkRateScene,
                                  int screenWidth, int ver, PluginGetPKPromptCallback callback);
}
