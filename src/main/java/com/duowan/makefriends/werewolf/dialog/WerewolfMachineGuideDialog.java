package com.duowan.makefriends.werewolf.dialog;

/**
 * Guide of the old main screen (main/MainActivity), which forwards its lifecycle here. Nothing in the tree shows
 * the guide, so there is never one to hide on pause, show again on resume or dismiss with the screen.
 */
public class WerewolfMachineGuideDialog {

    public static void onPause() {
    }

    public static void onResume() {
    }

    public static void onDestroy() {
    }
}
