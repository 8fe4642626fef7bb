/*
 * Asks the update server whether a newer version exists and fills request.info from its JSON
 * reply. run builds the query URL from local app and device details plus a signed timestamp and
 * issues a GET, and QueryCallback reads the body and hands it to parseResponse. Results reach the
 * callback on the main thread: 200 on success, 101 for an unusable body and 204 for HTTP or read
 * failures. HTTP failures also send a failure report.
 */
package com.yy.yyappupdate.tasks;

import com.yy.yyappupdate.AppUpdateRequestFactory;
import com.yy.yyappupdate.callback.IUpdateQueryCallback;
import com.yy.yyappupdate.callback.response.UpdateQueryResponse;
import com.yy.yyappupdate.http.Http;
import com.yy.yyappupdate.http.HttpService;
import com.yy.yyappupdate.http.UpdateURLBuilder;
import com.yy.yyappupdate.log.ULog;
import com.yy.yyappupdate.utility.UpdateInfoUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

class UpdateQueryRunnable extends UpdateTaskBase {

    private IUpdateQueryCallback callback;
    private int queryType;

    public UpdateQueryRunnable(int queryType, AppUpdateRequestFactory.UpdateRequest request,
                               TaskEngine.MainThreadNotifier notifier,
                               IUpdateQueryCallback callback) {
        super(request, notifier);
        this.callback = callback;
        this.queryType = queryType;
    }

    @Override
    public void run() {
        // A single timestamp feeds both the appendType parameter and the buildReportSign input, so
        // the two always agree.
        String time = new SimpleDateFormat("yyyyMMddhhmmss", Locale.CHINA).format(new Date());
        String systemVersion = request.info.localInfo.pid;
        String apkVer = request.info.localInfo.sourceVersion;
        String appName = UpdateInfoUtil.buildReportSign(systemVersion, apkVer, time, request.info.localInfo.appKey);
        String country = request.info.localInfo.country;
        String uinfo_mc = request.info.localInfo.uinfoMc;
        String uinfo_sp = UpdateInfoUtil.getCarrierName(request.context);
        String uinfo_ns = UpdateInfoUtil.getNetworkType(request.context);
        UpdateURLBuilder builder = new UpdateURLBuilder();
        // uid and yid are sent only for a non-zero uid.
        if (request.info.uid != 0) {
            builder.appendUid(Long.toString(request.info.uid));
            builder.appendYid(Long.toString(request.info.yid));
        }
        String host = UpdateInfoUtil.getCheckUpdateUrl();
        // Only the uinfoMc value is URL-encoded; the log line below prints it unencoded.
        String checkUpdateUrl = builder.prepend(host).
                appendPid(systemVersion).
                appendType(time).
                appendSystemVersion(apkVer).
                appendFlavor(Integer.toString(queryType)).
                appendAppName(appName).
                appendCountry(country).
                appendUinfoMc(UpdateInfoUtil.urlEncode(uinfo_mc)).
                appendUinfoSp(uinfo_sp).
                appendUinfoNs(uinfo_ns).
                build();
        ULog.info("[Http Update Query] host=%s,sv=%s,t=%s,uinfo_mc=%s,uinfo_sp=%s,uinfo_ns=%s",
                host, request.info.localInfo.sourceVersion, time, uinfo_mc, uinfo_sp, uinfo_ns);
        Http.get(checkUpdateUrl, new QueryCallback());
    }

    /**
     * Returns false after posting code 101 itself, so QueryCallback just returns; a missing
     * description object returns false without posting anything.
     */
    private boolean parseResponse(String response) throws Exception {
        try {
            JSONObject json = new JSONObject(response);
            JSONObject description = json.optJSONObject("description");
            if (description == null) {
                return false;
            }
            String linkStr = description.optString("link");
            String noteStr = description.optString("note");
            // optString gives an empty string for a missing key, which decodes to itself; a
            // malformed percent escape makes decode throw IllegalArgumentException, which the
            // outer catch treats as a parse error.
            if (linkStr != null) {
                try {
                    linkStr = URLDecoder.decode(linkStr, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    ULog.error("[Http Update Query] parse error! Exception: %s", e.toString());
                }
            }
            if (noteStr != null) {
                try {
                    noteStr = URLDecoder.decode(noteStr, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    ULog.error("[Http Update Query] parse error! Exception: %s", e.toString());
                }
            }
            request.info.downloadUrl = linkStr;
            request.info.note = noteStr;
            // ruleId is later saved to preferences by the install step.
            request.info.ruleId = json.optString("r");
            String updateInfo = json.optString("updateInfo");
            // updateInfo is required, and its absence becomes code 101 through the catch.
            if (UpdateInfoUtil.isEmpty(updateInfo)) {
                throw new IllegalStateException("parse json failed! updateInfo is null!");
            }
            request.info.updateInfo = updateInfo;

            // cdnl is a list separated by '|': a|b gives two URLs, a trailing a| drops the empty
            // tail and gives one, while a||b or a missing key leaves an empty element for
            // isCdnListValid to test.
            String[] cdnUrls = json.optString("cdnl").split("\\|");
            if (!isCdnListValid(cdnUrls)) {
                throw new IllegalStateException("parse json failed! cdnList is empty!");
            }
            // Arrays.asList returns a fixed-size list backed by the array, so fileUrls does not
            // support add or remove.
            List<String> cdnList = Arrays.asList(cdnUrls);
            request.info.fileUrls = cdnList;
        } catch (Exception e) {
            ULog.error("[Http Update Query]Json parse error! json string:%s", response);
            notifyQueryResult(101, false);
            return false;
        }
        return true;
    }

    /**
     * On the main thread, state becomes 1 before the callback runs, so the callback already sees
     * the query as done; the response wraps request.info.note.
     */
    private void notifyQueryResult(final int code, final boolean success) {
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    request.state = 1;
                }
                if (callback != null) {
                    callback.onQueryResult(code, new UpdateQueryResponse(request.info.note));
                }
            }
        });
    }

    /**
     * Rejects an empty array or any element that UpdateInfoUtil.isEmpty flags.
     */
    private boolean isCdnListValid(String[] cdnUrls) {
        if (cdnUrls.length <= 0) {
            return false;
        }
        int index = 0;
        while (index < cdnUrls.length) {
            if (UpdateInfoUtil.isEmpty(cdnUrls[index])) {
                return false;
            }
            index++;
        }
        return true;
    }

    class QueryCallback implements HttpService.OnHttpConnectListener {

        @Override
        public void onHttpConnectedSuccess(int resCode, HttpResponse strContent) {
            if (resCode != 200) {
                ULog.error("[Http Update Query] resCode Error! resCode:%d", resCode);
                notifyQueryResult(204, false);
                reportQueryFailure();
                return;
            }
            try {
                InputStream contentStream = strContent.getInputStream();
                // readLine strips line breaks, so a multi-line body is joined into one string
                // before JSON parsing.
                BufferedReader copyIn = new BufferedReader(new InputStreamReader(contentStream));
                StringBuilder builder = new StringBuilder();
                String line = null;
                while ((line = copyIn.readLine()) != null) {
                    builder.append(line);
                }
                if (!parseResponse(builder.toString())) {
                    return;
                }
                notifyQueryResult(200, true);
            } catch (Exception e) {
                ULog.error("[Http Update Query] HttpConnet Failed, Exception:%s", e.toString());
                notifyQueryResult(204, false);
            }
        }

        @Override
        public void onHttpConnectedFailed(String message) {
            ULog.error("[Http Update Query] HttpConnet Failed, message:%s", message);
            notifyQueryResult(204, false);
            reportQueryFailure();
        }

        /**
         * Reports result code 100 with product id 0 for HTTP-level query failures.
         */
        private void reportQueryFailure() {
            new UpdateResultReporter.Builder()
                    .setContext(request.context)
                    .setProductId(0)
                    .setResultCode(100)
                    .fromUpdateInfo(request.info)
                    .build()
                    .report();
        }
    }
}
