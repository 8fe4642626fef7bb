/*
 * Sends message-center reports. Callers pass the function, message type, sender uid and position,
 * and the class adds whether the sender is a friend and the game mode for a gid. Everything then
 * goes to the MsgCenterReport returned by getReport. The single instance comes from
 * PortTransformerBuilder and is built once under a lock.
 */
package com.duowan.makefriends.friend.statis;

import android.content.Context;

import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.framework.moduletransfer.Transfer;

import java.io.Serializable;

import net.evnetra.transformer.PortTransformerBuilder;
import net.evnetra.transformer.annotation.PortTransformer;

@PortTransformer
public abstract class FriendStatis implements Serializable {
    public abstract MsgCenterReport getReport();
    private static volatile FriendStatis instance;

    /**
     * Uses double-checked locking on a volatile field: the first caller's context builds the
     * instance and later contexts are ignored.
     */
    public static FriendStatis getInstance(Context context){
        if(instance != null){
            return instance;
        } else {
            synchronized(FriendStatis.class){
                if(instance == null){
                    instance = PortTransformerBuilder.newBuilder(context, FriendStatis.class).build();
                }
                return instance;
            }
        }
    }

    public void reportMessage(String functionId, String messageType, long pushUid, int location) {
        reportMessageWithGid(functionId, messageType, pushUid, location, null);
    }

    /**
     * user_type is "1" for a friend and "2" for anyone else. gid may be null, as reportMessage
     * passes it, and goes to the game-mode lookup unchanged.
     */
    public void reportMessageWithGid(String functionId, String messageType, long pushUid, int location, String gid) {
        boolean isFriend = Transfer.getImpl(IFriend.class).isFriend(pushUid);
        String userType = isFriend ? "1" : "2";
        int gameMode = Transfer.getImpl(IPKGameData.class).getGameModeById(gid);
        getReport().reportMsgCenter(functionId, messageType, pushUid, location, gid, userType, gameMode);
    }
}
