// Stand-in for the app's config servers (GET /xconfig/json?id=<config id>&p=<product> at
// config.app.example, fts.site.example and share-config.example: splash ad, boss config, game and
// share configs): it serves the JSON object kept for that product and id, and an empty object for
// an id that has no config yet (nothing set), as a config server with no entries does. A request
// without an id gets a 400.
package standin.http;

import java.util.HashMap;
import java.util.Map;

public final class ConfigRoutes implements HttpStandin.Module {
    static final String[] HOSTS = {"config.app.example", "fts.site.example", "share-config.example"};
    static final String PATH = "/xconfig/json";

    /** The configs the servers hold: product:id -> JSON object text. */
    public static final class State {
        private final Map<String, String> configs = new HashMap<>();

        /** Sets the config of a product and id (what the operators' console does). */
        public synchronized void put(String product, String id, String json) {
            configs.put(product + ":" + id, json);
        }

        synchronized String get(String product, String id) {
            return configs.get(product + ":" + id);
        }
    }

    @Override
    public void install(HttpStandin web) {
        final State state = web.store(State.class);
        HttpStandin.Route route = new HttpStandin.Route() {
            @Override
            public HttpStandin.Response answer(HttpStandin.Request request) {
                String id = request.params.get("id");
                if (id == null || id.isEmpty()) {
                    return HttpStandin.Response.json(400, "{\"code\":400,\"message\":\"no config id\"}");
                }
                String product = request.params.containsKey("p") ? request.params.get("p") : "";
                String json = state.get(product, id);
                return HttpStandin.Response.json(200, json == null ? "{}" : json);
            }
        };
        for (String host : HOSTS) {
            web.on(host, PATH, route);
        }
    }
}
