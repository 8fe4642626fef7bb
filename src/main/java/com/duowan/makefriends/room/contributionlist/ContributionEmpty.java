/*
 * Marks an empty contribution board row. Its type selects between today's empty message and the
 * all-time empty message.
 */
package com.duowan.makefriends.room.contributionlist;

public class ContributionEmpty {
    public static final int TODAY_EMPTY = 0;
    public static final int ALL_EMPTY = 1;
    private int type;
    public ContributionEmpty(int type) {
        this.type = type ;
    }

    public int getType() {
        return type;
    }
}
