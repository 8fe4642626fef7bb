/*
 * Request fields for answering an IMPK invite. Every string field starts empty rather than null.
 */
package com.duowan.makefriends.game.gamelogic.protodata;

public class PGameIMPKAcceptReq {
    public String pkId = "";
    public String gameId = "";
    public boolean isAccept;
    /***是否是邀请游戏消息*/
    public boolean hasInvitedGame;
    public String routeInfo = "";
    public String nickname = "";
    public String portrait = "";

}
