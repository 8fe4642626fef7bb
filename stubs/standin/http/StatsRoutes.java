// Stand-in for the statistics collector that the analytics SDK stand-in (com.yy.hiidostatis.api.HiidoSDK)
// sends each report to: POST <server>/c.gif with the JSON report {"act","event","uid","appkey","from",
// "ver","detail","fields"}, at the SDK's default server or at the test server the app names
// (sdkp.hiido.HiidoApi's "datatest" address, taken over here with HttpStandin.serveHost so it reaches
// this machine). The collector keeps every report it accepts, in arrival order, and answers
// {"code":0,"count":<reports it holds for that app key>}; a report without an act or app key, or that
// is not JSON, is refused with 400 and not kept. Queries: reports(act), and the fields of content
// reports of one event. Not settled by the code, so chosen here: the answer's layout (the SDK reads
// none of it) and the rule for refusals.
package standin.http;

import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StatsRoutes implements HttpStandin.Module {
    /** The servers' addresses: the SDK stand-in's default one and the app's test server. */
    static final String[] SERVERS = {"http://stat.hiido.example/c.gif", "http://datatest.hiido.com/c.gif"};

    /** One report as the collector keeps it. */
    public static final class Report {
        public final String act;
        public final String event;
        public final long uid;
        public final String appKey;
        public final String detail;
        public final Map<String, String> fields;

        Report(String act, String event, long uid, String appKey, String detail, Map<String, String> fields) {
            this.act = act;
            this.event = event;
            this.uid = uid;
            this.appKey = appKey;
            this.detail = detail;
            this.fields = fields;
        }

        @Override
        public String toString() {
            return act + (event.isEmpty() ? "" : ":" + event) + " uid=" + uid + " " + fields;
        }
    }

    /** What the collector holds. */
    public static final class Collected {
        private final List<Report> reports = new ArrayList<>();

        synchronized int add(Report r) {
            reports.add(r);
            int n = 0;
            for (Report x : reports) {
                if (x.appKey.equals(r.appKey)) {
                    n++;
                }
            }
            return n;
        }

        /** The reports of one kind ("launch", "login", "resume", "returncode", "content"...), in arrival order. */
        public synchronized List<Report> reports(String act) {
            List<Report> out = new ArrayList<>();
            for (Report r : reports) {
                if (r.act.equals(act)) {
                    out.add(r);
                }
            }
            return out;
        }

        public synchronized List<Report> all() {
            return new ArrayList<>(reports);
        }
    }

    @Override
    public void install(final HttpStandin web) {
        HttpStandin.Route collect = new HttpStandin.Route() {
            @Override
            public HttpStandin.Response answer(HttpStandin.Request request) throws Exception {
                JSONObject json;
                try {
                    json = new JSONObject(request.bodyText());
                } catch (Exception e) {
                    return HttpStandin.Response.json(400, "{\"code\":400,\"message\":\"not a report\"}");
                }
                String act = json.optString("act", "");
                String appKey = json.optString("appkey", "");
                if (act.isEmpty() || appKey.isEmpty()) {
                    return HttpStandin.Response.json(400, "{\"code\":400,\"message\":\"no act or app key\"}");
                }
                Map<String, String> fields = new LinkedHashMap<>();
                JSONObject f = json.optJSONObject("fields");
                if (f != null) {
                    for (Iterator<String> keys = f.keys(); keys.hasNext(); ) {
                        String k = keys.next();
                        fields.put(k, f.optString(k));
                    }
                }
                int count = web.store(Collected.class).add(new Report(act, json.optString("event", ""),
                        json.optLong("uid", 0), appKey, json.optString("detail", ""), fields));
                return HttpStandin.Response.json(200, new JSONObject().put("code", 0).put("count", count).toString());
            }
        };
        for (String server : SERVERS) {
            URI u = URI.create(server);
            if (!u.getHost().endsWith(".example")) {
                HttpStandin.serveHost(u.getHost());
            }
            web.on(u.getHost(), u.getPath(), collect);
        }
    }
}
