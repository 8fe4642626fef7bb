/*
 * Plain config for the PK game-result A/B test, holding an enable flag, a new-user timestamp and
 * an A-group limit, with a toString in JSON form.
 */
package com.duowan.makefriends.game.gameresult.data;

import com.duowan.makefriends.annotation.DontProguard;

@DontProguard
public class PKGameResultABTestConfig {

    public boolean isEnable;

    public long newUserTimestamp;

    public int aGroupLimit;

    @Override
    public String toString() {
        // Builds text such as {"isEnable":true,"newUserTimestamp":0,"aGroupLimit":2}, with values
        // unquoted.
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"isEnable\":").append(isEnable);
        sb.append(",\"newUserTimestamp\":").append(newUserTimestamp);
        sb.append(",\"aGroupLimit\":").append(aGroupLimit);
        sb.append('}');
        return sb.toString();
    }
}
