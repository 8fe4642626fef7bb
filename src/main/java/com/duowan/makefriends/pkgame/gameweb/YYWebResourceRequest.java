package com.duowan.makefriends.pkgame.gameweb;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import java.util.Collections;
import java.util.Map;

/**
 * A plain GET of url, as the URL-only shouldInterceptRequest callback reports it, so that the
 * URL-only and the request-based callbacks share one lookup.
 */
public class YYWebResourceRequest implements WebResourceRequest {

    private final String url;

    public YYWebResourceRequest(String url) {
        this.url = url;
    }

    @Override
    public Uri getUrl() {
        return url == null ? null : Uri.parse(url);
    }

    @Override
    public boolean isForMainFrame() {
        return false;
    }

    @Override
    public boolean hasGesture() {
        return false;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return Collections.emptyMap();
    }
}
