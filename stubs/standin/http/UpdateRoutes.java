// Stand-in for the app-update servers: the force-version list (update.fullupdate.IQueryForceUpdateService,
// GET <HttpProvider.updateRetrofit base>forceversion/getAll?user&time&nounce&productId) and the update
// query of the update SDK (com.yy.yyappupdate UpdateQueryRunnable, GET <UpdateInfoUtil check url>
// check4update?uid&yid&pid&t&sv&f&...). The operators publish releases of a product (version and
// what's new) and may set the lowest version still allowed; both start empty (nothing published).
// - getAll answers {"status":1000,"data":[...]}: the published versions below the lowest allowed one
//   (those must update at once); without user or productId, status 1001 and no list.
// - check4update answers, when the product has a published version newer than the request's sv:
//   {"description":{"link":<path of the release's update config file, url-encoded>,"note":<url-encoded
//   what's new of every newer release, newest first, one line each "version: text">},"r":<rule id>,
//   "updateInfo":"version=<newest>","cdnl":<this host>}; otherwise (no newer version, or no sv/pid) {} -
//   an answer without a description, which the SDK reads as "nothing to update". The SDK joins the link
//   and the apk path to each host of cdnl (http://<host><path>).
// - the update config file (GET /config/<pid>/<version>.xml), as the SDK's download parses it:
//   <update version="<version>"><apk url="/apk/<pid>/<version>.apk" hash="<md5 of the apk, hex>"/></update>;
//   the release's apk bytes at that path (GET /apk/<pid>/<version>.apk); 404 for a release not published.
// - the SDK's result reports (GET /report?cn=<product>&scode=<result code>&...): kept per product, in order
//   (Releases.reportedCodes); the answer {"count":<reports of the product so far>} (the SDK reads none).
// Not settled by the code, so chosen here: the status for a bad list request, the rule id (the
// product and the newest version), the note layout, the config and apk paths, the config file's root
// element name, updateInfo's text.
package standin.http;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class UpdateRoutes implements HttpStandin.Module {
    static final String[] LIST_HOSTS = {"update.app.example", "update-test.app.example"};
    static final String LIST_PATH = "/api/1/forceversion/getAll";
    static final String[] QUERY_HOSTS = {"appupdate.example", "update-test.example"};
    static final String QUERY_PATH = "/check4update";
    static final int LIST_OK = 1000;
    static final int LIST_BAD_REQUEST = 1001;

    /** Compares dotted versions by number ("6.4.10" > "6.4.9"); parts that are not numbers count 0. */
    static int compare(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static long part(String[] p, int i) {
        try {
            return i < p.length ? Long.parseLong(p[i]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** What the operators set up: releases per product and the lowest allowed version. */
    public static final class Releases {
        private final Map<String, TreeMap<String, String>> notes = new HashMap<>();
        private final Map<String, Map<String, byte[]>> apks = new HashMap<>();
        private final Map<String, String> lowest = new HashMap<>();

        private TreeMap<String, String> of(String product) {
            TreeMap<String, String> m = notes.get(product);
            if (m == null) {
                m = new TreeMap<>(new java.util.Comparator<String>() {
                    @Override
                    public int compare(String a, String b) {
                        return UpdateRoutes.compare(a, b);
                    }
                });
                notes.put(product, m);
            }
            return m;
        }

        /** Publishes a release of a product: its version, what's new, and its apk. */
        public synchronized void publish(String product, String version, String whatsNew, byte[] apk) {
            of(product).put(version, whatsNew);
            if (!apks.containsKey(product)) {
                apks.put(product, new HashMap<String, byte[]>());
            }
            apks.get(product).put(version, apk == null ? new byte[0] : apk.clone());
        }

        /** Versions of a product below this one must update at once. */
        public synchronized void setLowestAllowed(String product, String version) {
            lowest.put(product, version);
        }

        synchronized List<String> mustUpdate(String product) {
            List<String> out = new ArrayList<>();
            String min = lowest.get(product);
            if (min != null) {
                for (String v : of(product).keySet()) {
                    if (compare(v, min) < 0) {
                        out.add(v);
                    }
                }
            }
            return out;
        }

        /** The published releases newer than the version, newest first (version -> what's new). */
        synchronized List<String[]> newerThan(String product, String version) {
            List<String[]> out = new ArrayList<>();
            for (Map.Entry<String, String> e : of(product).descendingMap().entrySet()) {
                if (compare(e.getKey(), version) > 0) {
                    out.add(new String[]{e.getKey(), e.getValue()});
                }
            }
            return out;
        }

        private final Map<String, List<String>> reports = new HashMap<>();

        /** The result codes the SDK reported for a product (e.g. 900 downloaded, 204 bad apk), in order. */
        public synchronized List<String> reportedCodes(String product) {
            List<String> r = reports.get(product);
            return r == null ? new ArrayList<String>() : new ArrayList<>(r);
        }

        synchronized int report(String product, String code) {
            if (!reports.containsKey(product)) {
                reports.put(product, new ArrayList<String>());
            }
            reports.get(product).add(code);
            return reports.get(product).size();
        }

        synchronized byte[] apk(String product, String version) {
            Map<String, byte[]> m = apks.get(product);
            return m == null ? null : m.get(version);
        }
    }

    @Override
    public void install(final HttpStandin web) {
        HttpStandin.Route list = new HttpStandin.Route() {
            @Override
            public HttpStandin.Response answer(HttpStandin.Request request) throws Exception {
                String product = request.params.get("productId");
                String user = request.params.get("user");
                if (product == null || product.isEmpty() || user == null || user.isEmpty()) {
                    return HttpStandin.Response.json(200, new JSONObject().put("status", LIST_BAD_REQUEST).toString());
                }
                JSONArray data = new JSONArray();
                for (String v : web.store(Releases.class).mustUpdate(product)) {
                    data.put(v);
                }
                return HttpStandin.Response.json(200, new JSONObject().put("status", LIST_OK).put("data", data).toString());
            }
        };
        for (String host : LIST_HOSTS) {
            web.on(host, LIST_PATH, list);
        }
        HttpStandin.Route query = new HttpStandin.Route() {
            @Override
            public HttpStandin.Response answer(HttpStandin.Request request) throws Exception {
                String product = request.params.get("pid");
                String version = request.params.get("sv");
                if (product == null || product.isEmpty() || version == null || version.isEmpty()) {
                    return HttpStandin.Response.json(200, "{}");
                }
                List<String[]> newer = web.store(Releases.class).newerThan(product, version);
                if (newer.isEmpty()) {
                    return HttpStandin.Response.json(200, "{}");
                }
                String newest = newer.get(0)[0];
                StringBuilder note = new StringBuilder();
                for (String[] r : newer) {
                    note.append(note.length() == 0 ? "" : "\n").append(r[0]).append(": ").append(r[1]);
                }
                String link = "/config/" + product + "/" + newest + ".xml";
                JSONObject res = new JSONObject()
                        .put("description", new JSONObject()
                                .put("link", URLEncoder.encode(link, "UTF-8"))
                                .put("note", URLEncoder.encode(note.toString(), "UTF-8")))
                        .put("r", product + "-" + newest)
                        .put("updateInfo", "version=" + newest)
                        .put("cdnl", request.host);
                return HttpStandin.Response.json(200, res.toString());
            }
        };
        for (final String host : QUERY_HOSTS) {
            web.on(host, QUERY_PATH, query);
            web.on(host, "/report", new HttpStandin.Route() {
                @Override
                public HttpStandin.Response answer(HttpStandin.Request request) throws Exception {
                    String product = request.params.get("cn");
                    int count = web.store(Releases.class).report(product == null ? "" : product,
                            String.valueOf(request.params.get("scode")));
                    return HttpStandin.Response.json(200, new JSONObject().put("count", count).toString());
                }
            });
            web.onPrefix(host, "/config/", new HttpStandin.Route() {
                @Override
                public HttpStandin.Response answer(HttpStandin.Request request) throws Exception {
                    // /config/<product>/<version>.xml
                    String[] p = request.path.substring("/config/".length()).split("/");
                    String version = p.length == 2 && p[1].endsWith(".xml") ? p[1].substring(0, p[1].length() - 4) : null;
                    byte[] apk = version == null ? null : web.store(Releases.class).apk(p[0], version);
                    if (apk == null) {
                        return HttpStandin.Response.json(404, "{\"code\":404,\"message\":\"no such release\"}");
                    }
                    StringBuilder md5 = new StringBuilder();
                    for (byte b : java.security.MessageDigest.getInstance("MD5").digest(apk)) {
                        md5.append(String.format("%02x", b & 0xff));
                    }
                    String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><update version=\"" + version
                            + "\"><apk url=\"/apk/" + p[0] + "/" + version + ".apk\" hash=\"" + md5 + "\"/></update>";
                    return new HttpStandin.Response(200, "text/xml; charset=utf-8", xml.getBytes("UTF-8"));
                }
            });
            web.onPrefix(host, "/apk/", new HttpStandin.Route() {
                @Override
                public HttpStandin.Response answer(HttpStandin.Request request) throws Exception {
                    // /apk/<product>/<version>.apk
                    String[] p = request.path.substring("/apk/".length()).split("/");
                    byte[] apk = p.length == 2 && p[1].endsWith(".apk")
                            ? web.store(Releases.class).apk(p[0], p[1].substring(0, p[1].length() - 4)) : null;
                    if (apk == null) {
                        return HttpStandin.Response.json(404, "{\"code\":404,\"message\":\"no such release\"}");
                    }
                    return new HttpStandin.Response(200, "application/vnd.android.package-archive", apk);
                }
            });
        }
    }
}
