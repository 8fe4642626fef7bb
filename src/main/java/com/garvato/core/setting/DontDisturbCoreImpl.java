/*
 * Stores a do-not-disturb flag per user in private preferences, keyed by the uid as a decimal
 * string. A query remembers its uid in currentUid, and a later update writes to that uid. Both
 * calls answer through notifyClients.
 */
package com.garvato.core.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvato.core.AbstractBaseCore;
import com.yy.mobile.util.log.LogFacade;

/**
 * Keeps the do-not-disturb switch per user in the preferences. updateDontDisturbSetting sets it
 * for the user of the last query; with no user queried yet it fails (result 1).
 */
public class DontDisturbCoreImpl extends AbstractBaseCore implements DontDisturbCore {
    private static final String TAG = "DontDisturbCoreImpl";
    private static final String PREFS = "garvato_dont_disturb";
    static final long RESULT_OK = 0;
    static final long RESULT_FAILED = 1;

    /**
     * 0 until the first query; querying uid 0 also resets it to 0, which makes updates fail.
     */
    private long currentUid;

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void queryDontDisturbStatus(long uid) {
        currentUid = uid;
        // uid 0 always reads as off. Otherwise only a stored 1 means on, and a missing key reads
        // as 0, so off.
        boolean on = uid != 0 && prefs().getInt(String.valueOf(uid), 0) == 1;
        notifyClients(IDontDisturbClient.class, "onQueryDontDisturbStatus", RESULT_OK, on);
    }

    @Override
    public void updateDontDisturbSetting(int setting) {
        // Refuses the update when no non-zero uid has been queried, and reports RESULT_FAILED.
        if (currentUid == 0) {
            LogFacade.warn(TAG, "no user to set do-not-disturb for");
            notifyClients(IDontDisturbClient.class, "onSetDontDisturbResult", RESULT_FAILED);
            return;
        }
        // Only 1 is stored as 1; any other setting, for example 2 or -1, is stored as 0.
        prefs().edit().putInt(String.valueOf(currentUid), setting == 1 ? 1 : 0).apply();
        notifyClients(IDontDisturbClient.class, "onSetDontDisturbResult", RESULT_OK);
    }
}
