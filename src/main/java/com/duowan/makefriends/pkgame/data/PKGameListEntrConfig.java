/*
 * Holds promotion tips for the pk and co-op entries, plus a male-restriction flag.
 */
package com.duowan.makefriends.pkgame.data;

public class PKGameListEntrConfig {
    public String pkPromotionTips;
    public String coopPromotionTips;
    public boolean isMaleRestricted;
}
