package com.garvato.core.mobilelive;

/**
 * Keys and codes of the mobile live and replay screens: the preference keys (front camera, the
 * new-live-page flag) and where a replay or a live page was opened from (the "path"/"from" ints
 * the navigation helpers carry in the intent and the statistics report). Each code is distinct.
 */
public final class MobileLiveConstants {
    /** Preference: the last camera used was the front one (default true). */
    public static final String IS_FRONT_CAMERA = "mobile_live_is_front_camera";
    /** Preference: open the mobile live page (default true). */
    public static final String PREF_MOBILE_LIVE_FLAG = "pref_mobile_live_flag";

    /** A live page opened with no known source. */
    public static final int DEFAULT_SOURCE = 0;

    /** Replay lists: the default one, a user's replays, an anchor's replays. */
    public static final int PATH_DEFAULT_REPLAY = 0;
    public static final int PATH_USER_REPLAY = 1;
    public static final int PATH_ANCHOR_REPLAY = 2;

    /** Where a replay was opened from. */
    public static final int REPLAY_SOURCE = 10;
    public static final int REPLAY_FROM_HOME = 11;
    public static final int REPLAY_FROM_LIVING_HOME = 12;
    public static final int REPLAY_SOURCE_LIVING_HOME = 13;
    public static final int REPLAY_FROM_PERSONAL = 14;
    public static final int REPLAY_FROM_MOMENT = 15;
    public static final int REPLAY_FROM_MOMENT_LIST = 16;
    public static final int REPLAY_FROM_USER_MOMENT = 17;
    public static final int FROM_ANCHOR_WORKS = 18;

    private MobileLiveConstants() {
    }
}
