// Stand-in for the live (link-mic) data server's push-address service (com.garvato.core.LianMaiUrls
// .PUSH_ADDRESS_URL, asked by setting.SettingClientImpl.requestQrCode for a channel's push-stream
// addresses; its host is the data domain the app's LianMaiUrls names, under .example). The server hands
// each channel a stream key on first ask and keeps it, so the addresses stay the same for that channel:
// "push" (VR stream), "openPush" (common stream), "obsPush" (the OBS server url) and "obsCode" (the OBS
// stream name), with result 0. No channel id gives result 1.
package standin.http;

import com.garvato.core.LianMaiUrls;

import org.json.JSONObject;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class LiveRoutes implements HttpStandin.Module {
    static final int RESULT_NO_CHANNEL = 1;

    /** channel id -> the stream key handed out for it. */
    private final Map<Long, String> keys = new HashMap<>();

    synchronized String keyOf(long sid) {
        String k = keys.get(sid);
        if (k == null) {
            k = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            keys.put(sid, k);
        }
        return k;
    }

    private static long number(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void install(final HttpStandin web) {
        URI url = URI.create(LianMaiUrls.PUSH_ADDRESS_URL);
        web.on(url.getHost(), url.getPath(), new HttpStandin.Route() {
            @Override
            public HttpStandin.Response answer(HttpStandin.Request request) throws Exception {
                long sid = number(request.params.get("sid"));
                if (sid <= 0) {
                    return HttpStandin.Response.json(200, new JSONObject().put("result", RESULT_NO_CHANNEL).toString());
                }
                String key = web.store(LiveRoutes.class).keyOf(sid);
                String server = "rtmp://push." + request.host + "/live";
                String stream = sid + "?key=" + key;
                JSONObject res = new JSONObject()
                        .put("result", 0)
                        .put("push", server + "/" + stream + "&type=vr")
                        .put("openPush", server + "/" + stream)
                        .put("obsPush", server)
                        .put("obsCode", stream);
                return HttpStandin.Response.json(200, res.toString());
            }
        });
    }
}
