package com.garvato.core.crash;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvato.core.AppContextHolder;

/**
 * The local record of recent crashes (their times, kept in a preferences file), so that a start
 * that follows a run of crashes can skip most of its work. A normal launch from the splash screen
 * clears it.
 */
public class CrashRecord {
    private static final String PREF_NAME = "CrashRecord";
    private static final String KEY_TIMES = "crash_times";
    /** This many crashes within WINDOW_MS make the crashes frequent. */
    public static final int FREQUENT_COUNT = 3;
    public static final long WINDOW_MS = 5 * 60 * 1000L;

    private static CrashRecord sInstance;

    public static synchronized CrashRecord getInstance() {
        if (sInstance == null) {
            sInstance = new CrashRecord();
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Adds a crash at the current time; only the last FREQUENT_COUNT times are kept. */
    public synchronized void recordCrash() {
        String old = prefs().getString(KEY_TIMES, "");
        StringBuilder sb = new StringBuilder();
        String[] times = old.isEmpty() ? new String[0] : old.split(",");
        for (int i = Math.max(0, times.length - (FREQUENT_COUNT - 1)); i < times.length; i++) {
            sb.append(times[i]).append(',');
        }
        sb.append(System.currentTimeMillis());
        prefs().edit().putString(KEY_TIMES, sb.toString()).commit();
    }

    /** True when FREQUENT_COUNT or more recorded crashes lie within the last WINDOW_MS. */
    public synchronized boolean isCrashFrequent() {
        String old = prefs().getString(KEY_TIMES, "");
        if (old.isEmpty()) {
            return false;
        }
        long now = System.currentTimeMillis();
        int count = 0;
        for (String t : old.split(",")) {
            try {
                if (now - Long.parseLong(t) <= WINDOW_MS) {
                    count++;
                }
            } catch (NumberFormatException ignored) {
                // a damaged entry does not count
            }
        }
        return count >= FREQUENT_COUNT;
    }

    public synchronized void resetLocalRecord() {
        prefs().edit().remove(KEY_TIMES).commit();
    }
}
