package com.yy.udbauth.ui.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecentRecordStore {

    private static final String PREFS_NAME = "98SDF8";
    private static final String KEY_RECORDS = "f823";
    private static final int MAX_RECORDS = 3;

    /**
     * Adds a new record to the recent records list.
     * If a record with the same key already exists, it will be removed first.
     * When MAX_RECORDS or more are stored, the list is trimmed before adding.
     * Records are stored as "timestamp_record".
     * @param context The application context
     * @param record The record to add
     */
    public synchronized static void addRecord(Context context, String record) {
        if (record != null) {
            removeRecord(context, record);
            Set<String> stringSet = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getStringSet(KEY_RECORDS, new HashSet<String>());
            if (stringSet.size() >= MAX_RECORDS) {
                trimRecords(context);
                stringSet = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getStringSet(KEY_RECORDS, new HashSet<String>());
            }
            // Copy so the change is seen as new and gets persisted
            stringSet = new HashSet<String>(stringSet);
            stringSet.add(System.currentTimeMillis() + "_" + record);
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putStringSet(KEY_RECORDS, stringSet).apply();
        }
    }

    /**
     * Removes a record from the recent records list.
     * @param context The application context
     * @param record The record to remove (key to match)
     */
    public synchronized static void removeRecord(Context context, String record) {
        Set<String> stringSet = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getStringSet(KEY_RECORDS, new HashSet<String>());
        ArrayList<String> arrayList = new ArrayList(stringSet);

        for (int i = 0; i < arrayList.size(); i++) {
            String str = arrayList.get(i);
            if (str != null && str.indexOf("_") >= 0 &&
                str.substring(str.indexOf("_") + 1).equals(record)) {
                arrayList.remove(i);
            }
        }

        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putStringSet(KEY_RECORDS, new HashSet(arrayList)).apply();
    }

    /**
     * Gets all stored records, sorted in descending order.
     * Records are returned with timestamps removed.
     * @param context The application context
     * @return List of records (without timestamps)
     */
    public synchronized static List<String> getRecords(Context context) {
        Set<String> stringSet = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getStringSet(KEY_RECORDS, new HashSet<String>());
        ArrayList<String> arrayList = new ArrayList(stringSet);

        // Sort in descending order (newer timestamps first)
        Collections.sort(arrayList, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return -s1.compareTo(s2); // descending order
            }
        });

        // Remove timestamps from records
        for (int i = 0; i < arrayList.size(); i++) {
            String record = arrayList.get(i);
            if (record != null && record.indexOf("_") >= 0) {
                record = record.substring(record.indexOf("_") + 1);
                arrayList.set(i, record);
            }
        }

        return arrayList;
    }

    /**
     * Internal method to trim stored records.
     * Sorts newest first and removes entries from index 2 on.
     * @param context The application context
     */
    private static void trimRecords(Context context) {
        Set<String> stringSet = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getStringSet(KEY_RECORDS, new HashSet<String>());
        ArrayList<String> arrayList = new ArrayList(stringSet);

        // Sort in descending order (newer first)
        Collections.sort((List<String>) arrayList, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return -s1.compareTo(s2); // descending order
            }
        });

        for (int i = 2; i < arrayList.size(); i++) {
            arrayList.remove(i);
        }

        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putStringSet(KEY_RECORDS, new HashSet(arrayList)).apply();
    }
}
