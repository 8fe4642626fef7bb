/*
 * Serializable bean holding a gift level's effect URLs, level number, level value and large flag,
 * read and written only through getters and setters.
 */
package com.duowan.makefriends.gift.bean;

import java.io.Serializable;

public class GiftLevel implements Serializable {


    /**
     * Java serialization of this bean also needs GiftEffectUrls to be Serializable whenever this
     * field is non-null.
     */
    private GiftEffectUrls effectUrls;
    private int level;
    private int levelValue;
    private boolean large;

    public GiftEffectUrls getEffectUrls() {
        return effectUrls;
    }

    public void setEffectUrls(GiftEffectUrls effectUrls) {
        this.effectUrls = effectUrls;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevelValue() {
        return levelValue;
    }

    public boolean isLarge() {
        return large;
    }

    public void setLarge(boolean large) {
        this.large = large;
    }

    public void setLevelValue(int levelValue) {
        this.levelValue = levelValue;
    }
}
