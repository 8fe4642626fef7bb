/*
 * Gives each statistic helper its own WerewolfStaticsHelper, built from the key the subclass
 * passes in.
 */
package com.duowan.makefriends.werewolf.statiscs;

public abstract class BaseStatisticHelper {
    protected WerewolfStaticsHelper mHelper;

    protected BaseStatisticHelper(String key) {
        mHelper = new WerewolfStaticsHelper(key);
    }
}
