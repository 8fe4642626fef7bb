// Stand-in for the log-trace server (svc app XhTraceAppId, XhTrace.XHTraceProto, uri as the command; what
// settings.log.lannovo.XhTraceLannoVo sends) and its web side (GET <HttpProvider.traceUploadLog base>
// uploadLog?data={"token","uid","upload_id","log_url"}, what log.api.UploadModel sends once the log pack
// is in the BS2 store). The operators ask a user's logs of a time span (requestLogs: trace id, start and
// end in seconds); the server gives the request an upload id and keeps it open until the user's app
// reports the pack's address. 78002 answers (78003) the caller's open requests; a request made while the
// user's app is connected and subscribed to the app is also pushed at once (78001). uploadLog closes the
// open request of that uid and upload id with the log url ({"code":0}); a report without a token, of
// another user's or an unknown/closed upload id, or without a url is refused ({"code":1}) and changes
// nothing. Not settled by the code, so chosen here: the upload id's form, the web answer's layout.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.protocol.nano.XhTrace;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.http.HttpStandin;

public final class TraceLogs implements SignalServer.Module, HttpStandin.Module {
    static final int URI_NOTIFY = 78001;
    static final int URI_OPEN = 78002;
    static final String[] WEB_HOSTS = {"svr.app.example", "svr-test.app.example"};
    static final String WEB_PATH = "/trace/uploadLog";

    /** One log request. */
    public static final class Request {
        public final long uid;
        public final String uploadId;
        public final String traceId;
        public final long startSec;
        public final long endSec;
        /** Where the user's app put the pack; null while open. */
        public volatile String logUrl;

        Request(long uid, String uploadId, String traceId, long startSec, long endSec) {
            this.uid = uid;
            this.uploadId = uploadId;
            this.traceId = traceId;
            this.startSec = startSec;
            this.endSec = endSec;
        }

        XhTrace.PXHTraceUploadNotify toProto() {
            return new XhTrace.PXHTraceUploadNotify().setTraceId(traceId).setUploadId(uploadId)
                    .setStartTime(startSec).setEndTime(endSec);
        }
    }

    private final Map<String, Request> requests = new LinkedHashMap<>();
    private SignalServer server;

    /** The operators ask a user's logs of [startSec, endSec]; returns the request. */
    public Request requestLogs(long uid, String traceId, long startSec, long endSec) {
        Request r;
        synchronized (this) {
            r = new Request(uid, "up" + uid + "-" + (requests.size() + 1), traceId, startSec, endSec);
            requests.put(r.uploadId, r);
        }
        if (server != null && server.sessionUid() == uid) {
            XhTrace.XHTraceProto notice = new XhTrace.XHTraceProto();
            notice.uri = URI_NOTIFY;
            // Pushed notices carry a header too (no request's sequence id): the client reads every message's
            // context from it.
            notice.header = new XhCommon.WerwolfPHeader();
            notice.uploadNotify = r.toProto();
            server.svc().notify(SvcApp.XhTraceAppId.getAppid(), notice);
        }
        return r;
    }

    synchronized List<Request> open(long uid) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests.values()) {
            if (r.uid == uid && r.logUrl == null) {
                out.add(r);
            }
        }
        return out;
    }

    synchronized boolean close(long uid, String uploadId, String url) {
        Request r = requests.get(uploadId);
        if (r == null || r.uid != uid || r.logUrl != null || url == null || url.isEmpty()) {
            return false;
        }
        r.logUrl = url;
        return true;
    }

    public synchronized Request find(String uploadId) {
        return requests.get(uploadId);
    }

    @Override
    public void install(final SignalServer s) {
        s.store(TraceLogs.class).server = s;
        s.svc().app(SvcApp.XhTraceAppId, XhTrace.XHTraceProto.class)
                .on(URI_OPEN, new SvcService.Route<XhTrace.XHTraceProto>() {
                    @Override
                    public void answer(SvcService.Call<XhTrace.XHTraceProto> call) {
                        XhTrace.XHTraceProto res = call.reply(URI_OPEN + 1);
                        res.getNotifyRes = new XhTrace.PXHTraceGetNotifyRes();
                        List<Request> open = s.store(TraceLogs.class).open(call.uid);
                        res.getNotifyRes.notifies = new XhTrace.PXHTraceUploadNotify[open.size()];
                        for (int i = 0; i < open.size(); i++) {
                            res.getNotifyRes.notifies[i] = open.get(i).toProto();
                        }
                        call.send(res);
                    }
                });
    }

    @Override
    public void install(HttpStandin web) {
        HttpStandin.Route report = new HttpStandin.Route() {
            @Override
            public HttpStandin.Response answer(HttpStandin.Request request) throws Exception {
                JSONObject data;
                try {
                    data = new JSONObject(request.params.get("data"));
                } catch (Exception e) {
                    return HttpStandin.Response.json(200, "{\"code\":1,\"message\":\"no data\"}");
                }
                boolean ok = !data.optString("token", "").isEmpty()
                        && SignalServer.get().store(TraceLogs.class).close(data.optLong("uid", 0),
                        data.optString("upload_id", ""), data.optString("log_url", ""));
                return HttpStandin.Response.json(200, ok ? "{\"code\":0}" : "{\"code\":1,\"message\":\"refused\"}");
            }
        };
        for (String host : WEB_HOSTS) {
            web.on(host, WEB_PATH, report);
        }
    }
}
