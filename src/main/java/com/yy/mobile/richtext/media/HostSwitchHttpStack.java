/*
 * Builds the Apache HTTP request for each Request and, when a GET is being retried, rewrites its
 * URL so that one host marker is swapped for the other, giving the retry an alternate host.
 * createHttpRequest reads the retry count from the request's retry policy and calls the static
 * switchHost, which toggles between the two marker strings.
 */
package com.yy.mobile.richtext.media;

import com.yy.mobile.http.AuthFailureError;
import com.yy.mobile.http.Request;
import com.yy.mobile.http.HttpClientStack;
import com.yy.mobile.http.DebugLog;
import com.yy.mobile.util.log.LogFacade;

import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * 网络请求构造类，增加域名切换逻辑。
 *
 */
public class HostSwitchHttpStack extends HttpClientStack {
    // 需要进行切换的两个域名的标识
    public static final String dxHostMarker = "dximscreenshot";
    public static final String wtHostMarker = "wtimscreenshot";

    @Override
    protected HttpUriRequest createHttpRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws AuthFailureError {
        HttpUriRequest httpRequest;
        String requestUrl;
        // getSequence picks the method: 0 builds a GET, 1 builds a POST carrying the request's
        // entity, and any other value is logged and falls back to a GET on the unmodified URL.
        switch (request.getSequence()) {
            case 0: // GET
                requestUrl = request.getUrl();
                // 切换url逻辑
                if (request.getRetryPolicy().getCurrentRetryCount() > 0) {
                    requestUrl = switchHost(requestUrl);
                }
                httpRequest = new HttpGet(requestUrl);
                break;
            case 1: // POST
                // POSTs keep their URL even on retry.
                httpRequest = new HttpPost(request.getUrl());
                ((HttpPost) httpRequest).setEntity(request.getHttpEntity());
                break;
            default:
                DebugLog.error("Unknown request method.");
                httpRequest = new HttpGet(request.getUrl());
                break;
        }

        return httpRequest;
    }

    /** 切换域名逻辑. */
    public static String switchHost(String url) {
        if (url != null) {
            // The dx marker is checked first, so in a URL holding both markers only the dx
            // occurrences are replaced. replaceAll swaps every occurrence, and since the markers
            // have no regex metacharacters they match literally. For example, a host
            // dximscreenshot.a becomes wtimscreenshot.a, and passing that result back in restores
            // the original.
            if (url.indexOf(dxHostMarker) != -1) {
                url = url.replaceAll(dxHostMarker, wtHostMarker);

            } else if (url.indexOf(wtHostMarker) != -1) {
                url = url.replaceAll(wtHostMarker, dxHostMarker);
            }
        }
        // This logs even when url is null or holds neither marker; in both cases it is returned
        // unchanged.
        LogFacade.warn("Httplog", "switchToBackupHost url=%s", url);
        return url;
    }
}
