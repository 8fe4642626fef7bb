/*
 * Wraps the app's private SharedPreferences file named YYAPPUPDATE, so every instance reads and
 * writes the same stored values. Writes go in the order beginEdit, then putString or clearAll,
 * then commitEdit. putString and clearAll throw IllegalStateException when no beginEdit is
 * pending.
 */
package com.yy.yyappupdate.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 该类用于进行将数据存储值本地, 也支持对存储的数据进行读取的操作.
 */
public class UpdatePreferences {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public UpdatePreferences(Context context) {
        preferences = context.getSharedPreferences("YYAPPUPDATE",
                Context.MODE_PRIVATE);
    }

    public UpdatePreferences beginEdit() {
        editor = preferences.edit();
        return this;
    }

    public UpdatePreferences putString(String key, String val) {
        if (editor == null) {
            throw new IllegalStateException("Editor is NULL, call beginEdit first!");
        }
        editor.putString(key, val);
        return this;
    }

    public UpdatePreferences clearAll() {
        if (editor == null) {
            throw new IllegalStateException("Editor is NULL, call beginEdit first!");
        }
        editor.clear();
        return this;
    }

    /**
     * Commits synchronously and then drops the editor, so each further batch of writes needs a new
     * beginEdit. It returns false when no edit is pending.
     */
    public boolean commitEdit() {
        if (editor == null) {
            return false;
        }
        boolean result = editor.commit();
        editor = null;
        return result;
    }

    /**
     * Returns null for a key that was never stored.
     */
    public String getString(String key) {
        return preferences == null ? null : preferences.getString(key, null);
    }

}
