package com.garvato.core.foundation;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Unpack;

/**
 * Where and when a user was last seen: a distance text ("3km") and a time text ("now"),
 * either may be empty. Read in wire order distance, time.
 */
public class LbsTimeInfo implements Marshallable {
    public String distance = "";
    public String time = "";

    @Override
    public void marshall(Pack pack) {
        pack.pushString(distance);
        pack.pushString(time);
    }

    @Override
    public void unmarshall(Unpack unpack) {
        distance = unpack.popString();
        time = unpack.popString();
    }

    @Override
    public String toString() {
        return "LbsTimeInfo{distance='" + distance + "', time='" + time + "'}";
    }
}
