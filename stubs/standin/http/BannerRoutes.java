// Stand-in for the portal's banner server (the home Rooms tab banner: home.http.HomeHttp.getBanner through
// HttpProvider.roomListBanner, GET http://portal[-test].app.example/<app version>/android/getHomeBanner
// ?appId&sign&data={"market":...}). The operators set the banners of a market (Banners.add); none at start.
// - getHomeBanner answers {"data":{"code":1,"bannerList":[{"imgUrl":...,"linkValue":{"type":..,"url":..,
//   "sid":..,"ssid":..,"owUid":..}},...]}}: the banners set for the request's market, in the order they were set.
// - without a data parameter holding a JSON object, {"data":{"code":0}} and no list.
// Not settled by the code, so chosen here: the refusal's code 0 and that banners are kept per market.
package standin.http;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class BannerRoutes implements HttpStandin.Module {
    static final String[] HOSTS = {"portal.app.example", "portal-test.app.example"};
    static final String PATH_END = "/android/getHomeBanner";

    /** The banners the operators set: market -> banner objects as the answer lists them. */
    public static final class Banners {
        private final java.util.Map<String, List<JSONObject>> byMarket = new java.util.HashMap<>();

        /** Adds a banner of a market: its image and where it leads (link type, web url, room sid/ssid, owner). */
        public synchronized void add(String market, String imgUrl, int linkType, String url, long sid, long ssid,
                                     long owUid) throws Exception {
            if (!byMarket.containsKey(market)) {
                byMarket.put(market, new ArrayList<JSONObject>());
            }
            byMarket.get(market).add(new JSONObject().put("imgUrl", imgUrl).put("linkValue", new JSONObject()
                    .put("type", linkType).put("url", url).put("sid", sid).put("ssid", ssid).put("owUid", owUid)));
        }

        synchronized JSONArray of(String market) {
            JSONArray out = new JSONArray();
            List<JSONObject> list = byMarket.get(market);
            if (list != null) {
                for (JSONObject b : list) {
                    out.put(b);
                }
            }
            return out;
        }
    }

    @Override
    public void install(final HttpStandin web) {
        HttpStandin.Route banners = new HttpStandin.Route() {
            @Override
            public HttpStandin.Response answer(HttpStandin.Request request) throws Exception {
                if (!request.path.endsWith(PATH_END)) {
                    return HttpStandin.Response.json(404, "{\"code\":404,\"message\":\"no such page\"}");
                }
                JSONObject data;
                try {
                    data = new JSONObject(request.params.get("data"));
                } catch (Exception e) {
                    return HttpStandin.Response.json(200, new JSONObject().put("data", new JSONObject().put("code", 0)).toString());
                }
                JSONObject answer = new JSONObject().put("code", 1)
                        .put("bannerList", web.store(Banners.class).of(data.optString("market")));
                return HttpStandin.Response.json(200, new JSONObject().put("data", answer).toString());
            }
        };
        for (String host : HOSTS) {
            web.onPrefix(host, "/", banners);
        }
    }
}
