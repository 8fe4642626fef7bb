/*
 * Serializable record of a user's uid, level, nick and actNobleType, which start as zero or an
 * empty string.
 */
package com.garvato.core.noble;

import java.io.Serializable;

public class NobleInfo implements Serializable {

    public long uid = 0;

    public int level = 0;

    public String nick = "";

    /**
     * yynoble_pb.NobleType.OK:正常,1：到期
     */
    public int actNobleType = 0;

    @Override
    public String toString() {
        // uid and level are wrapped in single quotes, while nick is printed unquoted.
        return "NobleInfo{" +
                "uid='" + uid + '\'' +
                ", level='" + level + '\'' +
                ", nick=" + nick +
                ", actNobleType=" + actNobleType +
                '}';
    }
}
