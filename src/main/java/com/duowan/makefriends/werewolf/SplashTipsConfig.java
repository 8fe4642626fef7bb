/*
 * Plain data holder pairing a long time value with an array of tip strings.
 */
package com.duowan.makefriends.werewolf;

import com.duowan.makefriends.common.INoProGuard;

public class SplashTipsConfig implements INoProGuard {
    public long time;
    public String[] tips;
}
