/*
 * Marks a contribution board label for one time range and carries an open or closed state. The
 * state starts as CLOSE_STATE and is only changed by callers.
 */
package com.duowan.makefriends.room.contributionlist;

import nativemap.java.Types;

public class ContributionLabel {
    public static final int CLOSE_STATE = 0;
    public static final int OPEN_STATE = 1;
    int state = CLOSE_STATE;
    Types.TTimeType type;
    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public ContributionLabel(Types.TTimeType type) {
        this.type = type;
    }
}
