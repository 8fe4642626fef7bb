/*
 * Keeps the local user's speaker action as an int, with 7 counted as closed, and combines it with
 * the AudioApi microphone state to decide whether the game link should end.
 */
package com.duowan.makefriends.game.gamelink;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.sdkp.audio.AudioApi;
import com.silencedut.hub_annotation.HubInject;

@HubInject(api = IGameLink.class)
public class GameLinkImpl implements IGameLink{
    // 7 means the speaker is closed
    private int currentAction = 7;

    @Override
    public boolean shouldQuit() {
        SLog.info("GameLinkImpl", "shouldQuit isMicOpen :%s,mMyCurrentAction is close:%s", AudioApi.INSTANCE.isMicOpened(), currentAction == 7);
        // Mic open with action 3 gives false; a closed mic gives true whatever the action.
        if (!AudioApi.INSTANCE.isMicOpened() || currentAction == 7 ){
            return true;
        }
        return false;
    }

    @Override
    public void setMySpeaker(int action) {
        currentAction = action;
    }

    @Override
    public boolean isMySpeakerOpen() {
        return currentAction != 7;
    }

    @Override
    public void onCreate() {
    }
}
