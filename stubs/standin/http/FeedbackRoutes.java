// Stand-in for the user feedback server (feedback.api.IUploadToReportImpl.uploadFeedback: POST
// https://config.app.example/userFeedback, IBs2UploadService on HttpProvider.adConfigRetrofit). The body is a
// multipart form: "nyy", the feedback as JSON ({"appId":...,"sign":...,"data":{...}}, FeedbackNyyValue), and
// an optional "file" part (the zipped logs). The server keeps each feedback it takes (the nyy text and the
// size of the log file) in the order they came. The app reads only the HTTP code; not settled by the code,
// so chosen here: 200 with {"code":0} for a form with a nyy part that is JSON, 400 otherwise.
package standin.http;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FeedbackRoutes implements HttpStandin.Module {
    public static final String HOST = "config.app.example";
    static final String PATH = "/userFeedback";

    /** One feedback the server took. */
    public static final class Feedback {
        public final JSONObject nyy;
        public final int logBytes;

        Feedback(JSONObject nyy, int logBytes) {
            this.nyy = nyy;
            this.logBytes = logBytes;
        }
    }

    /** The feedback taken so far. */
    public static final class Box {
        private final List<Feedback> list = new ArrayList<>();

        synchronized void add(Feedback f) {
            list.add(f);
        }

        public synchronized List<Feedback> all() {
            return new ArrayList<>(list);
        }
    }

    @Override
    public void install(final HttpStandin web) {
        web.on(HOST, PATH, new HttpStandin.Route() {
            @Override
            public HttpStandin.Response answer(HttpStandin.Request request) throws Exception {
                Map<String, Bs2Routes.Part> parts = Bs2Routes.parts(request.headers.get("content-type"), request.body);
                Bs2Routes.Part nyy = parts.get("nyy");
                JSONObject json;
                try {
                    json = nyy == null ? null : new JSONObject(new String(nyy.data, "UTF-8"));
                } catch (org.json.JSONException e) {
                    json = null;
                }
                if (json == null) {
                    return HttpStandin.Response.json(400, "{\"code\":400,\"message\":\"no nyy\"}");
                }
                Bs2Routes.Part file = parts.get("file");
                web.store(Box.class).add(new Feedback(json, file == null ? 0 : file.data.length));
                return HttpStandin.Response.json(200, "{\"code\":0}");
            }
        });
    }
}
