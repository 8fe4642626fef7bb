/*
 * Stores the signed-in accounts as one JSON array string under a single preferences key and
 * rebuilds the whole list on each read. Every change reads the list through getAccounts, edits it
 * in memory and writes all of it back through save. Because addAccount inserts at index 0, the
 * front entry is the last account added that is still stored, and getCurrentAccount returns it.
 * Usernames are the identity: adding a name drops any entry with that name first. Stored data that
 * cannot be parsed is wiped on read.
 */
package com.yy.udbauth.ui.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.udbauth.AuthEvent;
import com.yy.udbauth.ui.info.AccountInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts that signed in on this device, newest first, kept in the app's preferences. The
 * current account is the one that signed in last.
 */
public class AccountStore {
    private static final String PREFS = "udbauth_accounts";
    private static final String KEY = "accounts";

    private final SharedPreferences prefs;

    public AccountStore(Context context) {
        // The application context is used so the store holds no activity, and MODE_PRIVATE limits
        // the file to this app.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized List<AccountInfo> getAccounts() {
        List<AccountInfo> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                AccountInfo a = new AccountInfo();
                // A missing key reads back as null through the null fallback; save leaves null
                // fields out, so they round-trip as null.
                a.username = o.optString("username", null);
                a.nickname = o.optString("nickname", null);
                a.logo = o.optString("logo", null);
                a.detail = o.optString("detail", null);
                a.uid = o.optString("uid", null);
                a.sid = o.optString("sid", null);
                a.extern = o.optString("extern", null);
                // A missing loginTime reads as 0.
                a.loginTime = o.optLong("loginTime");
                list.add(a);
            }
        } catch (Exception e) {
            // Any parse error removes the whole stored array. This once, the entries parsed before
            // the error are still returned; later reads return an empty list.
            prefs.edit().remove(KEY).apply();
        }
        return list;
    }

    private boolean save(List<AccountInfo> list) {
        try {
            JSONArray array = new JSONArray();
            for (AccountInfo a : list) {
                JSONObject o = new JSONObject();
                // JSONObject.put with a null value stores no key, so a null field is simply absent
                // from the saved object.
                o.put("username", a.username);
                o.put("nickname", a.nickname);
                o.put("logo", a.logo);
                o.put("detail", a.detail);
                o.put("uid", a.uid);
                o.put("sid", a.sid);
                o.put("extern", a.extern);
                o.put("loginTime", a.loginTime);
                array.put(o);
            }
            // commit writes synchronously and reports whether the write succeeded; the public
            // mutators return that result.
            return prefs.edit().putString(KEY, array.toString()).commit();
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized AccountInfo getCurrentAccount() {
        List<AccountInfo> list = getAccounts();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * This method is not synchronized itself, but it goes through the synchronized
     * getAccountByName.
     */
    public boolean hasAccount(String username) {
        return getAccountByName(username) != null;
    }

    public synchronized AccountInfo getAccountByName(String username) {
        for (AccountInfo a : getAccounts()) {
            // A null username matches nothing, not even an entry whose name is null.
            if (username != null && username.equals(a.username)) {
                return a;
            }
        }
        return null;
    }

    public synchronized AccountInfo getAccountByUid(String uid) {
        for (AccountInfo a : getAccounts()) {
            if (uid != null && uid.equals(a.uid)) {
                return a;
            }
        }
        return null;
    }

    /** Saves the account of a successful login as the current one. */
    public boolean saveLoginAccount(AuthEvent.LoginEvent event) {
        if (event == null || event.uid == null) {
            return false;
        }
        // The name falls back from user to passport to uid. For example, user null and passport
        // "p" gives "p". uid is non-null here, so name is never null, but an empty name is still
        // rejected by addAccount.
        String name = event.user != null ? event.user : event.passport != null ? event.passport : event.uid;
        return addAccount(name, null, null, null, event.uid, null, null);
    }

    /** Adds the account, or replaces the one of the same name, as the current one. */
    public synchronized boolean addAccount(String username, String nickname, String logo,
            String detail, String uid, String sid, String extern) {
        if (username == null || username.isEmpty()) {
            return false;
        }
        List<AccountInfo> list = getAccounts();
        // The loop walks backwards so that removing index i does not shift entries not yet
        // checked; every entry sharing the name is removed.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (username.equals(list.get(i).username)) {
                list.remove(i);
            }
        }
        AccountInfo a = new AccountInfo();
        a.username = username;
        a.nickname = nickname;
        a.logo = logo;
        a.detail = detail;
        a.uid = uid;
        a.sid = sid;
        a.extern = extern;
        a.loginTime = System.currentTimeMillis();
        // Putting the new entry at index 0 makes it the current account.
        list.add(0, a);
        return save(list);
    }

    public synchronized boolean removeAccount(String username) {
        List<AccountInfo> list = getAccounts();
        boolean removed = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (username != null && username.equals(list.get(i).username)) {
                list.remove(i);
                removed = true;
            }
        }
        // When no entry matched, the short-circuit skips the write and the method returns false.
        return removed && save(list);
    }

    public synchronized boolean clearAccounts() {
        return prefs.edit().remove(KEY).commit();
    }

    /** Renames an account, keeping its place and data. */
    public synchronized boolean updateAccount(String srcName, String targetName) {
        List<AccountInfo> list = getAccounts();
        for (AccountInfo a : list) {
            if (srcName != null && srcName.equals(a.username)) {
                // Only the first match is renamed. It keeps its position, so it is the current
                // account only if it already was.
                a.username = targetName;
                return save(list);
            }
        }
        return false;
    }
}
