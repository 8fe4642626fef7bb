/*
 * Callback that receives a red-dot identifier together with its count.
 */
package com.duowan.makefriends.settings.callback;

public interface PersonAccountRedDotCallback {

    void onRedDot(int redDotId ,int redDotCount);

}
