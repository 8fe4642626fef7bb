/*
 * Provides one shared entry point to the home report interfaces, plus message-center helpers that
 * look up friendship and game mode before reporting. getInstance builds the single instance once
 * through PortTransformerBuilder, and the abstract getters hand out the report objects.
 */
package com.duowan.makefriends.home.statis;

import android.content.Context;

import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.framework.moduletransfer.Transfer;

import java.io.Serializable;

import net.evnetra.transformer.PortTransformerBuilder;
import net.evnetra.transformer.annotation.PortTransformer;

@PortTransformer
public abstract class HomeStatis implements Serializable {

    /**
     * Volatile so that the unlocked read in getInstance sees a fully built instance.
     */
    private static volatile HomeStatis instance;

    /**
     * Only the call that builds the instance uses its context; later calls return the stored
     * instance and ignore their argument.
     */
    public static HomeStatis getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        synchronized (HomeStatis.class) {
            // Checked again under the lock so that two threads which both saw null build only one
            // instance.
            if (instance == null) {
                instance = PortTransformerBuilder.newBuilder(context, HomeStatis.class).build();
            }
            return instance;
        }
    }

    public abstract HomeReport getHomeReport();

    public abstract MsgCenterReport getMsgCenterReport();

    public abstract PersonCenterReport getPersonCenterReport();

    public abstract VoiceRoomAndCardReport getVoiceRoomAndCardReport();

    public abstract FollowNotifyReport getFollowNotifyReport();

    public abstract RoomTabShowReport getRoomTabShowReport();

    public abstract RoomSearchReport getRoomSearchReport();

    public void reportImPkGame(String function_id, long push_uid, int location, String gid) {
        reportMsgCenterWithGame(function_id, "im_pk_game", push_uid, location, gid);
    }

    public void reportMsgCenterEvent(String function_id, String messageType, long push_uid, int location) {
        // Passes a null gid, so game_mode comes from getGameModeById(null).
        reportMsgCenterWithGame(function_id, messageType, push_uid, location, null);
    }

    public void reportMsgCenterWithGame(String function_id, String messageType, long push_uid, int location, String gid) {
        IFriend iFriend = Transfer.getImpl(IFriend.class);
        boolean isFriend = iFriend.isFriend(push_uid);
        String user_type = "";
        // Friend status decides user_type: a friend gives "1", anyone else gives "2".
        if (isFriend) {
            user_type = "1";
        } else {
            user_type = "2";
        }
        IPKGameData gameData = Transfer.getImpl(IPKGameData.class);
        int game_mode = gameData.getGameModeById(gid);
        // For example, reportImPkGame("f", 42, 3, "g") sends message_type im_pk_game, push_uid 42,
        // location 3 and gid g, plus the looked-up user_type and game_mode.
        getMsgCenterReport().reportMsgCenter(function_id, messageType, push_uid, location, gid, user_type, game_mode);

    }
}
