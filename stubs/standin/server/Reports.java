// Stand-in for the illegal-content report server (svc app XhIlligalReportId, XhReportIllegal.XhReportIllegalProto with
// packetType as the uri; what xunhuan.proto.XhReportLannoVo sends): 1001 keeps a report and answers 1002 with result
// 0. The reporter is the session's user; the callers (person page, chat, room report dialogs) put the reported user
// into the field named reporterUid (0 when a room is reported), the room's sid into targetUid and its ssid into
// roomId (-1 or 0 outside a room). A report without a description and picture, or naming neither an existing user
// nor a room, is refused (code 4, the protocol's bad parameter). What the code does
// not settle: what the server then does with a report (review, penalties) - nothing here acts on it; reports() lists
// what was kept, oldest first.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.XhReportIllegal;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Reports implements SignalServer.Module {
    static final int URI_REPORT = 1001;
    static final int URI_REPORT_RES = 1002;
    static final int CODE_BAD_PARAM = 4;

    /** One kept report. */
    public static final class Report {
        public final long reporter;
        public final long reported;
        public final long room;
        public final int bizType;
        public final int reportType;
        public final String description;
        public final List<String> pictures;

        Report(long reporter, long reported, long room, int bizType, int reportType, String description, List<String> pictures) {
            this.reporter = reporter;
            this.reported = reported;
            this.room = room;
            this.bizType = bizType;
            this.reportType = reportType;
            this.description = description;
            this.pictures = pictures;
        }
    }

    private final List<Report> reports = new ArrayList<>();

    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    synchronized void keep(Report r) {
        reports.add(r);
    }

    @Override
    public void install(final SignalServer server) {
        SvcService.App<XhReportIllegal.XhReportIllegalProto> app =
                server.svc().app(SvcApp.XhIlligalReportId, XhReportIllegal.XhReportIllegalProto.class);
        app.uriField = "packetType";
        app.on(URI_REPORT, new SvcService.Route<XhReportIllegal.XhReportIllegalProto>() {
            @Override
            public void answer(SvcService.Call<XhReportIllegal.XhReportIllegalProto> call) {
                XhReportIllegal.ReportIllegalReq req = call.request.reportIllegalReqData;
                if (req == null) {
                    call.fail(URI_REPORT_RES, CODE_BAD_PARAM, "no report");
                    return;
                }
                Object d = Nano.field(req, "description");
                String description = d == null ? "" : d.toString();
                List<String> pictures = req.pictures == null ? new ArrayList<String>() : Arrays.asList(req.pictures);
                long reported = Nano.read(req, "reporterUid");
                long room = Nano.read(req, "targetUid");
                boolean user = reported > 0 && server.accounts().find(reported) != null;
                if ((description.isEmpty() && pictures.isEmpty()) || !(user || room > 0)) {
                    call.fail(URI_REPORT_RES, CODE_BAD_PARAM, "empty report or no such user");
                    return;
                }
                server.store(Reports.class).keep(new Report(call.uid, reported, room, req.bizType,
                        req.reportType, description, pictures));
                XhReportIllegal.XhReportIllegalProto res = call.reply(URI_REPORT_RES);
                res.reportIllegalResData = new XhReportIllegal.ReportIllegalRes();
                call.send(res);
            }
        });
    }
}
