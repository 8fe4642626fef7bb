/*
 * Keeps crash records in SharedPreferences, each keyed by crash id with a JSON string as its
 * value, and turns them into CrashInfo objects. getAllCrash parses every entry and deletes any
 * entry it cannot parse. delCrash and clear remove entries with synchronous commits.
 */
package com.yy.sdk.crashreport;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@Deprecated
public class CrashDB {
    private final SharedPreferences mSharedPref;

    private static final String TAG = "CrashDB";

    public CrashDB(SharedPreferences sp) {
        mSharedPref = sp;
    }

    /**
     * Returns true whether or not the key existed.
     */
    public synchronized boolean delCrash(String crashid) {
        if (mSharedPref.contains(crashid)) {
            mSharedPref.edit().remove(crashid).commit();
        }

        return true;
    }

    public synchronized List<CrashInfo> getAllCrash() {
        List<CrashInfo> result = new ArrayList<>();

        Map<String, ?> all = mSharedPref.getAll();
        // An empty list, never null, is returned when nothing is stored.
        if (null == all || all.isEmpty()) {
            return result;
        }

        for (Map.Entry<String, ?> entry : all.entrySet()) {
            try {
                // The value must be a String holding a JSON object with crash_type, data,
                // dump_file_key, log_file_key and user_log_file_key. A non-string value or a
                // missing key throws and falls into the catch.
                JSONObject json = new JSONObject((String) entry.getValue());
                CrashInfo info = new CrashInfo();
                info.crashId = entry.getKey();
                info.crashType = CrashInfo.CrashType.toString(json.getInt("crash_type"));
                info.nyyData = json.getString("data");
                if (null == info.nyyData || info.nyyData.isEmpty()) {
                    info.nyyData = "load all crash, nyydata is null";
                }
                // File keys are added in a fixed order: dump, then log, then user log.
                info.fileList.add(json.getString("dump_file_key"));
                info.fileList.add(json.getString("log_file_key"));
                info.fileList.add(json.getString("user_log_file_key"));
                result.add(info);

                Log.i(TAG, String.format("read crash:%s", entry.getKey()));
            } catch (Exception ex) {
                // The unreadable entry is removed so it is not tried again on the next load.
                // Calling the synchronized delCrash re-enters the monitor already held here, so it
                // does not block.
                delCrash(entry.getKey());
                Log.e(TAG, String.format("read crash error:[%s] %s",
                            entry.getKey(), ReportUtils.getStackTrace(ex))
                );
            }
        }

        return result;
    }

    public void clear() {
        // Removes every key in this preferences file, with a synchronous commit.
        mSharedPref.edit().clear().commit();
    }


}
