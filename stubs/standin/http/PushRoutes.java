// Stand-in for the push server's web API at push-service.example (com.yy.pushsvc.report's
// YYSetTagHttp, YYDelTagHttp, YYTokenUnBindHttp, YYPushReportStatisticsHttp,
// YYPushDeviceInfoHttp): JSON posts keyed by the device's push token. It keeps each token's tags,
// its bound accounts, the vendor tokens reported for it and the message statistics received (each
// message's last state, and how often each state was reported: 2 arrived, 4 clicked), and
// answers with resCode 0 and what the request changed; a request without a token or app id gets a
// non-zero resCode, a body that is not JSON a 400. The device sign-in (YYTokenLoginHttp: PushLogin)
// and the account binding (YYTokenBindHttp: RegPushApp) go to the push server's sign-in host, which
// the app names in those classes' release urls (not under .example): the web stand-in takes that host
// over (HttpStandin.serveHost). PushLogin hands a device its push token (the same one each time for
// the same device id) and RegPushApp binds an account to a token the server handed out.
package standin.http;

import org.json.JSONArray;
import org.json.JSONObject;

import com.yy.pushsvc.report.YYTokenBindHttp;
import com.yy.pushsvc.report.YYTokenLoginHttp;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PushRoutes implements HttpStandin.Module {
    static final String HOST = "push-service.example";
    /** resCode of a request that names no token or no app. */
    static final int RES_NO_TOKEN = 1;
    static final int RES_NO_APP = 2;
    /** resCode of a sign-in that names no device, or a binding of an empty account. */
    static final int RES_NO_DEVICE = 3;
    static final int RES_NO_ACCOUNT = 4;
    /** resCode of a binding whose token the server never handed out. */
    static final int RES_UNKNOWN_TOKEN = 5;

    /** What the push server holds, per push token. */
    public static final class State {
        final Map<String, Set<String>> tags = new HashMap<>();
        final Map<String, Set<String>> accounts = new HashMap<>();
        final Map<String, Map<String, String>> vendorTokens = new HashMap<>();
        final Map<Long, Integer> messageStats = new HashMap<>();
        /** "msgId:stat" -> how many reports of that state the message got. */
        final Map<String, Integer> statCounts = new HashMap<>();
        /** device id -> the push token handed out to it at its sign-in. */
        final Map<String, String> deviceTokens = new HashMap<>();

        /** The token of a device, handed out at its first sign-in. */
        synchronized String tokenOf(String deviceId) {
            String t = deviceTokens.get(deviceId);
            if (t == null) {
                t = "push-token-" + (deviceTokens.size() + 1);
                deviceTokens.put(deviceId, t);
            }
            return t;
        }

        public synchronized boolean isHandedOut(String token) {
            return deviceTokens.containsValue(token);
        }

        public synchronized Set<String> tags(String token) {
            Set<String> t = tags.get(token);
            return t == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(t);
        }

        public synchronized Map<String, String> vendorTokens(String token) {
            Map<String, String> m = vendorTokens.get(token);
            return m == null ? new HashMap<String, String>() : new HashMap<>(m);
        }

        public synchronized Integer messageStat(long msgId) {
            return messageStats.get(msgId);
        }

        /** How many reports of this state (2 arrived, 4 clicked) the message got. */
        public synchronized int statCount(long msgId, int stat) {
            Integer n = statCounts.get(msgId + ":" + stat);
            return n == null ? 0 : n;
        }

        /** An account the client bound to its token (RegPushApp). */
        public synchronized void bind(String token, String account) {
            Set<String> a = accounts.get(token);
            if (a == null) {
                a = new LinkedHashSet<>();
                accounts.put(token, a);
            }
            a.add(account);
        }

        public synchronized boolean isBound(String token, String account) {
            Set<String> a = accounts.get(token);
            return a != null && a.contains(account);
        }
    }

    @Override
    public void install(final HttpStandin web) {
        final State state = web.store(State.class);
        String loginHost = URI.create(YYTokenLoginHttp.releaseLoginUrl).getHost();
        String bindHost = URI.create(YYTokenBindHttp.releaseBindUrl).getHost();
        HttpStandin.serveHost(loginHost);
        HttpStandin.serveHost(bindHost);
        web.on(loginHost, "/push/PushLogin", new HttpStandin.Route() {
            @Override
            public HttpStandin.Response answer(HttpStandin.Request request) throws Exception {
                JSONObject body = json(request);
                if (body == null) {
                    return badRequest();
                }
                if (body.optString("appid", "").isEmpty()) {
                    return respond(result(RES_NO_APP));
                }
                String device = body.optString("deviceID", "");
                if (device.isEmpty()) {
                    return respond(result(RES_NO_DEVICE));
                }
                return respond(result(0).put("tokenID", state.tokenOf(device)));
            }
        });
        web.on(bindHost, "/push/RegPushApp", new TokenRoute() {
            @Override
            HttpStandin.Response answer(JSONObject body, String token) throws Exception {
                if (!state.isHandedOut(token)) {
                    return respond(result(RES_UNKNOWN_TOKEN));
                }
                String account = body.optString("account", "");
                if (account.isEmpty()) {
                    return respond(result(RES_NO_ACCOUNT));
                }
                synchronized (state) {
                    // Without multiBind the token carries this account alone.
                    if (!body.optBoolean("multiBind", false)) {
                        state.accounts.remove(token);
                    }
                    state.bind(token, account);
                }
                return respond(result(0).put("account", account));
            }
        });
        web.on(HOST, "/push/SetTag", new TokenRoute() {
            @Override
            HttpStandin.Response answer(JSONObject body, String token) throws Exception {
                List<String> tags = strings(body.optJSONArray("tag"));
                Set<String> now;
                synchronized (state) {
                    Set<String> t = state.tags.get(token);
                    if (t == null || !body.optBoolean("append", false)) {
                        t = new LinkedHashSet<>();
                        state.tags.put(token, t);
                    }
                    t.addAll(tags);
                    now = new LinkedHashSet<>(t);
                }
                return respond(result(0).put("tag", new JSONArray(now)));
            }
        });
        web.on(HOST, "/push/DelTag", new TokenRoute() {
            @Override
            HttpStandin.Response answer(JSONObject body, String token) throws Exception {
                Set<String> now;
                synchronized (state) {
                    Set<String> t = state.tags.get(token);
                    if (t != null) {
                        t.removeAll(strings(body.optJSONArray("tag")));
                    }
                    now = t == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(t);
                }
                return respond(result(0).put("tag", new JSONArray(now)));
            }
        });
        web.on(HOST, "/push/UnregPushApp", new TokenRoute() {
            @Override
            HttpStandin.Response answer(JSONObject body, String token) throws Exception {
                String account = body.optString("account", "");
                boolean wasBound;
                synchronized (state) {
                    Set<String> a = state.accounts.get(token);
                    wasBound = a != null && a.remove(account);
                }
                // Unbinding is idempotent: an account that was not bound is not bound afterwards.
                return respond(result(0).put("account", account).put("wasBound", wasBound));
            }
        });
        web.on(HOST, "/push/ReportStatistics", new TokenRoute() {
            @Override
            HttpStandin.Response answer(JSONObject body, String token) throws Exception {
                // The answer lists the entries taken, which the client then drops from its store.
                JSONArray taken = new JSONArray();
                JSONArray stats = body.optJSONArray("pushMsgStat");
                for (int i = 0; stats != null && i < stats.length(); i++) {
                    JSONObject e = stats.optJSONObject(i);
                    if (e == null || !e.has("msgID") || !e.has("stat")) {
                        continue;
                    }
                    synchronized (state) {
                        state.messageStats.put(e.getLong("msgID"), e.getInt("stat"));
                        state.statCounts.put(e.getLong("msgID") + ":" + e.getInt("stat"),
                                state.statCount(e.getLong("msgID"), e.getInt("stat")) + 1);
                    }
                    taken.put(new JSONObject().put("msgID", e.getLong("msgID")).put("stat", e.getInt("stat")));
                }
                return respond(result(0).put("pushMsgStat", taken));
            }
        });
        web.on(HOST, "/push/ReportDeviceInfo", new TokenRoute() {
            @Override
            HttpStandin.Response answer(JSONObject body, String token) throws Exception {
                JSONObject vendors = body.optJSONObject("thirdTokens");
                int count = 0;
                synchronized (state) {
                    Map<String, String> m = state.vendorTokens.get(token);
                    if (m == null) {
                        m = new HashMap<>();
                        state.vendorTokens.put(token, m);
                    }
                    if (vendors != null) {
                        JSONArray names = vendors.names();
                        for (int i = 0; names != null && i < names.length(); i++) {
                            m.put(names.getString(i), vendors.optString(names.getString(i)));
                        }
                    }
                    count = m.size();
                }
                return respond(result(0).put("thirdTokenCount", count));
            }
        });
    }

    /** A route of a request on a handed-out token: a body that is no JSON is refused, then the token and app id are checked. */
    abstract static class TokenRoute implements HttpStandin.Route {
        @Override
        public final HttpStandin.Response answer(HttpStandin.Request request) throws Exception {
            JSONObject body = json(request);
            if (body == null) {
                return badRequest();
            }
            String token = body.optString("tokenID", "");
            int check = check(body, token);
            if (check != 0) {
                return respond(result(check));
            }
            return answer(body, token);
        }

        abstract HttpStandin.Response answer(JSONObject body, String token) throws Exception;
    }

    private static int check(JSONObject body, String token) {
        if (token.isEmpty()) {
            return RES_NO_TOKEN;
        }
        if (!body.has("appID") || body.optString("appID", "").isEmpty()) {
            return RES_NO_APP;
        }
        return 0;
    }

    private static JSONObject json(HttpStandin.Request request) {
        try {
            return new JSONObject(request.bodyText());
        } catch (Exception e) {
            return null;
        }
    }

    private static List<String> strings(JSONArray a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            out.add(a.optString(i));
        }
        return out;
    }

    private static JSONObject result(int resCode) throws Exception {
        return new JSONObject().put("resCode", resCode);
    }

    private static HttpStandin.Response respond(JSONObject body) {
        return HttpStandin.Response.json(200, body.toString());
    }

    private static HttpStandin.Response badRequest() {
        return HttpStandin.Response.json(400, "{\"resCode\":400}");
    }
}
