// Stand-in for the native sign-in SDK (UDB auth, libyyauth) behind com.yy.udbauth.AuthSDK: keeps
// the saved credits and tokens in memory, hashes passwords in Java and decodes the sign-in
// service's JSON replies into AuthEvent objects. No native code is loaded.
package com.yy.udbauth;

import android.content.Context;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuthSDK {
    private static final AtomicLong SEQ = new AtomicLong();
    private static final Map<String, String> CREDITS = new ConcurrentHashMap<>();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final ArrayList<String> VERIFY_APP_IDS = new ArrayList<>();
    private static volatile String webToken = "";

    public static boolean init(Context context, String dataFolder, String service, String appId, boolean isDebug) {
        AuthConfig.init(context, appId);
        return context != null;
    }

    /** A fresh request context; replies carry it back. */
    public static String generateSeqId() {
        return Long.toString(SEQ.incrementAndGet());
    }

    public static synchronized void insertVerifyAppid(String appid) {
        if (!VERIFY_APP_IDS.contains(appid)) {
            VERIFY_APP_IDS.add(appid);
        }
    }

    public static String getCredit(String uid) {
        return getCreditString(uid);
    }

    public static String getCreditString(String uid) {
        String credit = uid == null ? null : CREDITS.get(uid);
        return credit == null ? "" : credit;
    }

    public static void clearCredit(String uid) {
        if (uid != null) {
            CREDITS.remove(uid);
        }
    }

    public static String getTokenString(String appid) {
        String token = appid == null ? null : TOKENS.get(appid);
        return token == null ? "" : token;
    }

    /** The app token for appid signed with appkey: this stand-in keeps one token per app id. */
    public static String getToken2String(String appid, String appkey) {
        return getTokenString(appid);
    }

    public static String getWebTokenString() {
        return webToken;
    }

    public static String getOtpString(String appid) {
        return getTokenString(appid);
    }

    public static String getDeviceDataString() {
        Context context = AuthConfig.getContext();
        return AuthUtils.getDeviceId(context);
    }

    /** The form of the password that requests carry (SHA-1, lower-case hex). */
    public static String hashPassword(String password) {
        return digest("SHA-1", password);
    }

    public static String encryptPassword(String password) {
        return hashPassword(password);
    }

    public static String processString(String text) {
        return hashPassword(text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Decodes a reply: a JSON object whose "event" names the AuthEvent class ("LoginEvent", ...)
     * and whose other keys are that event's field names. A successful login also keeps the
     * reply's "credit", "token" (per "appid") and "web_token" for the getters above. Data that
     * is not such a reply gives a TimeoutEvent with uiAction 1.
     */
    public static AuthEvent.AuthBaseEvent parseEvent(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            Class<?> type = Class.forName(AuthEvent.class.getName() + "$" + json.getString("event"));
            AuthEvent.AuthBaseEvent event = (AuthEvent.AuthBaseEvent) type.getDeclaredConstructor().newInstance();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                Field field;
                try {
                    field = type.getField(key);
                } catch (NoSuchFieldException e) {
                    continue;
                }
                field.set(event, convert(field, json.get(key)));
            }
            if (event instanceof AuthEvent.LoginEvent && event.uiAction == 0) {
                AuthEvent.LoginEvent login = (AuthEvent.LoginEvent) event;
                if (login.uid != null && json.has("credit")) {
                    CREDITS.put(login.uid, json.getString("credit"));
                }
                if (json.has("appid") && json.has("token")) {
                    TOKENS.put(json.getString("appid"), json.getString("token"));
                }
                if (json.has("web_token")) {
                    webToken = json.getString("web_token");
                }
            }
            return event;
        } catch (Exception e) {
            AuthEvent.TimeoutEvent event = new AuthEvent.TimeoutEvent();
            event.uiAction = 1;
            event.description = String.valueOf(e.getMessage());
            return event;
        }
    }

    private static Object convert(Field field, Object value) throws Exception {
        Class<?> t = field.getType();
        if (value == JSONObject.NULL) {
            return t == int.class ? (Object) 0 : t == boolean.class ? (Object) false : null;
        }
        if (t == int.class) {
            return ((Number) value).intValue();
        }
        if (t == boolean.class) {
            return (Boolean) value;
        }
        if (t == String.class) {
            return String.valueOf(value);
        }
        if (t == AuthEvent.ThirdPartyInfo.class) {
            return fill(new AuthEvent.ThirdPartyInfo(), (JSONObject) value);
        }
        if (t == ArrayList.class) {
            JSONArray array = (JSONArray) value;
            ArrayList<AuthEvent.NextVerify> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fill(new AuthEvent.NextVerify(), array.getJSONObject(i)));
            }
            return list;
        }
        return value;
    }

    private static <T> T fill(T target, JSONObject json) throws Exception {
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                Field f = target.getClass().getField(key);
                f.set(target, convert(f, json.get(key)));
            } catch (NoSuchFieldException ignored) {
            }
        }
        return target;
    }
}
