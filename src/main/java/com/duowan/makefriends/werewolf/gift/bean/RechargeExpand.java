/*
 * Holds a single public int, src, with no behavior or validation.
 */
package com.duowan.makefriends.werewolf.gift.bean;

public class RechargeExpand {
    public int src;
}
