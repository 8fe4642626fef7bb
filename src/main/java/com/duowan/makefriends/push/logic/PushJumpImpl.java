/*
 * Routes push-message jumps into room entry: process builds a JumpRoomData from the push JSON when
 * the jump type is "JumpRoom". jumpToRoom later reads a JumpRoomData parcelled into an Intent
 * under "JumpData" and uses it to enter a room from the given screen.
 */
package com.duowan.makefriends.push.logic;

import android.content.Context;
import android.content.Intent;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.push.IPushJump;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.push.data.JumpRoomData;
import com.silencedut.hub_annotation.HubInject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

@HubInject(api = IPushJump.class)
public class PushJumpImpl implements IPushJump {

    @Override
    public void process(String jumpType, Context context, JSONObject jsonObject, String pushId) throws JSONException {
        SLog.info("PushJumpImpl", "process: cmd = "+jumpType);
        // Any other jump type is only logged and otherwise ignored.
        if ("JumpRoom".equals(jumpType)) {
            JumpRoomData data = new JumpRoomData();
            data.process(context, jsonObject,pushId);
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void jumpToRoom(IFragmentSupport activity, @NotNull Intent intent) {
        JumpRoomData roomData = intent.getParcelableExtra("JumpData");
        if(roomData == null) {
            return;
        }
        SLog.info("Attention_PushJumpImpl", "jumpToRoom() called with: support = [" + activity + "], JUMP_DATA = [" + roomData.toString() + "]");
        roomData.enterRoom(activity);
        // Removing both extras means a second call with the same Intent finds no JumpData and
        // returns early, instead of entering the room again.
        intent.removeExtra("JumpData");
        intent.removeExtra("jumpType");
    }
}
