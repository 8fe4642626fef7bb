/*
 * Receives the PKPrompt that an ILast3Days prompt request produces.
 */
package com.duowan.makefriends.common.provider.toast.last3days.timer.callback;

import com.duowan.makefriends.common.provider.toast.last3days.timer.PKPrompt;

public interface PluginGetPKPromptCallback {
    void onGetPKPrompt(PKPrompt prompt);
}
