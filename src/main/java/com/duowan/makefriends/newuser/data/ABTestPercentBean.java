package com.duowan.makefriends.newuser.data;

/**
 * The "newUserABTest" config: users whose uid % 100 is below percent are in the new-user test.
 * Filled from the config's JSON.
 */
public class ABTestPercentBean {

    private int percent;

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
