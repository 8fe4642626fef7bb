/*
 * A callback that lets a holder unregister itself for a given gift type.
 */
package com.duowan.makefriends.werewolf.gift.ui;

public interface HolderDetached {
    void onHolderDetached(int giftType);
}
