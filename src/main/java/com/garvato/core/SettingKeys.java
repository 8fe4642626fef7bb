/*
 * Collects shared string keys: preference keys for sound, vibration and notice switches, action
 * names for main-activity events, fragment tags, and a pair of key strings.
 */
package com.garvato.core;

public class SettingKeys {

    /**
     * The inner_ keys below are separate entries from these two, so each switch is stored under
     * its own name.
     */
    public static final String VOICE_SWITCH_KEY = "voice_switch";

    public static final String VIBRATE_SWITCH_KEY = "vibrate_switch";

    public static final String NOTICE_SETTINGS_KEY = "notice_settings";

    public static final String INNER_VIBRATE_SWITCH_KEY = "inner_vibrate_switch";

    public static final String INNER_VOICE_SWITCH_KEY = "inner_voice_switch";

    /**
     * These are plain action strings; sender and receiver must use the same constant to match.
     */
    public static final String MAIN_ACTIVITY_ON_NEW_INTENT_ACTION = "MAIN_ACTIVITY_ON_NEW_INTENT";
    public static final String MAIN_ON_LOGIN_SUCCEED_FROM_MOBILE_LIVE_ACTION = "MAIN_ON_LOGIN_SUCCEED_FROM_MOBILE_LIVE";

    public static final String TAG_FRAGMENT = "tag_fragment";
    public static final String TAG_CHILD_FRAGMENT = "tag_child_fragment";

    public static final String YYMAND_KEY = "yymand";
    public static final String ENCODED_KEY_VALUE = "YOUR_APP_SECRET";

}
