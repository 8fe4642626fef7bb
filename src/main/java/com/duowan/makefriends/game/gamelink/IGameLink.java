/*
 * API for deciding whether to quit the link and for tracking the local speaker action.
 */
package com.duowan.makefriends.game.gamelink;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IGameLink extends ICoreApi {
    boolean shouldQuit();
    void setMySpeaker(int action);
    boolean isMySpeakerOpen();
}
