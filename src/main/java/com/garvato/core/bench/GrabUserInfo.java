/*
 * Serializable holder of one user's if_win flag, benchPos, uid, nickName, sex and yyId, each
 * public and starting at false, zero or an empty string.
 */
package com.garvato.core.bench;

import java.io.Serializable;

public class GrabUserInfo implements Serializable {
    public boolean if_win = false;
    public int benchPos = 0;
    public long uid = 0;
    public String nickName = "";
    public int sex = 0;
    public long yyId = 0;

    /**
     * Prints every field in declaration order inside braces, so a fresh instance gives
     * GrabUserInfo = {if_win = false, benchPos = 0, uid = 0, ...}.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("GrabUserInfo = {");
        stringBuilder.append("if_win = ");
        stringBuilder.append(this.if_win);
        stringBuilder.append(", benchPos = ");
        stringBuilder.append(this.benchPos);
        stringBuilder.append(", uid = ");
        stringBuilder.append(this.uid);
        stringBuilder.append(", nickName = ");
        stringBuilder.append(this.nickName);
        stringBuilder.append(", sex = ");
        stringBuilder.append(this.sex);
        stringBuilder.append(", yyId = ");
        stringBuilder.append(this.yyId);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

}
