/*
 * Request fields for sending an IMPK invite to targetUid. The string fields default to empty.
 */
package com.duowan.makefriends.game.gamelogic.protodata;

public class PGameIMPKReq {
    public long targetUid;
    public String gameId = "";
    public String nickName = "";
    public String portrait = "";
    /***请求来源*/
    public int imPKFromType;
    @Override
    public String toString() {
        // Builds a JSON-like string: string values are double-quoted, and targetUid and
        // imPKFromType are left bare.
        return "{" +
                "\"targetUid\":" + targetUid +
                ",\"gameId\":\"" + gameId + '\"' +
                ",\"nickName\":\"" + nickName + '\"' +
                ",\"portrait\":\"" + portrait + '\"' +
                ",\"imPKFromType\":" + imPKFromType +
                '}';
    }
}
