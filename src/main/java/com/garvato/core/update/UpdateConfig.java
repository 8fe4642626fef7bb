package com.garvato.core.update;

import com.yy.mobile.util.pref.PreferenceManager2;

/** Update bookkeeping kept in the preferences: when the app was first started. */
public class UpdateConfig {
    private static final String KEY_FIRST_START_TIME = "update_first_start_time";
    private static final UpdateConfig INSTANCE = new UpdateConfig();

    public static UpdateConfig getInstance() {
        return INSTANCE;
    }

    /** The first start's time (ms), 0 when not saved yet. */
    public long getFirstStartTime() {
        return PreferenceManager2.getInstance().getLong(KEY_FIRST_START_TIME, 0L);
    }

    public void saveFirstStartTime() {
        PreferenceManager2.getInstance().putLong(KEY_FIRST_START_TIME, System.currentTimeMillis());
    }
}
