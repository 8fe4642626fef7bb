package com.duowan.makefriends.pkgame;

public class PKLivingModel {
    private static String anchorResKey = "is_anchor_res";
    private static String gameStatusResKey = "game_status_res";
    private static String attackNotifyKey = "attack_notify";
    private static String competitionAttackedNotifyKey = "competition_attacked_notify";

    /**
     * Carries the gift weight as a long.
     */
    public interface OnLivingGiftCallback {
        void onLivingGiftCallback(long giftWeight);
    }

    public interface OnLivingAttackedCallback {
        void onLivingAttacked();
    }

}
