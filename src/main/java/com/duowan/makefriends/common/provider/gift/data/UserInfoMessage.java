package com.duowan.makefriends.common.provider.gift.data;

/**
 * A user as the gift protocol carries it: uid, YY number and nickname.
 */
public class UserInfoMessage {
    public long uid;
    public long yyno;
    public String nickName;

    @Override
    public String toString() {
        return "UserInfoMessage{uid=" + uid + ", yyno=" + yyno + ", nickName='" + nickName + "'}";
    }
}
