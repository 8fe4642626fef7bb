/*
 * Plain holder for three death counts, one per side, each starting at zero.
 */
package com.duowan.makefriends.werewolf;

public class WerewolfVSData {
    public int werewolfDeadCount;
    public int godDeadCount;
    public int villagerDeadCount;
}
