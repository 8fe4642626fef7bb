/*
 * Carries the sid, the tokens, the game URL and the room id used to join a PK game. Instances come
 * from fromProto, which copies a protobuf game resource, or from the copy constructor. Both leave
 * the field defaults in place when given null.
 */
package com.duowan.makefriends.common.provider.game.gamelogic.data;

import com.duowan.makefriends.common.protocol.nano.XhPkgame;

import java.util.Arrays;

public class PGameJoinResource {
    public long sid;
    public byte[] token = new byte[0];
    public byte[] audioToken;
    public String gameUrl = "";
    public String roomId = "";

    /**
     * Makes a shallow copy: token and audioToken point to the same arrays as the source, so a
     * change to their bytes shows in both objects.
     */
    public PGameJoinResource(PGameJoinResource res) {
        super();
        if (res != null) {
            this.sid = res.sid;
            this.token = res.token;
            this.audioToken = res.audioToken;
            this.gameUrl = res.gameUrl;
            this.roomId = res.roomId;
        }
    }

    public PGameJoinResource() {}

    public static PGameJoinResource fromProto(XhPkgame.PPkGameGameResource res) {
        PGameJoinResource pRes = new PGameJoinResource();
        if (res != null) {
            pRes.sid = res.getSid();
            pRes.token = res.getToken();
            pRes.audioToken = res.getAudioToken();
            pRes.gameUrl = res.getGameUrl();
            pRes.roomId = res.getRoomId();
        }
        return pRes;
    }

    @Override
    public String toString() {
        return "{" +
                "\"sid\":" + sid +
                ",\"token\":" + Arrays.toString(token) +
                ",\"audioToken\":" + Arrays.toString(audioToken) +
                ",\"gameUrl\":\"" + gameUrl + "\"" +
                ",\"roomId\":\"" + roomId + "\"" +
                '}';
    }
}
