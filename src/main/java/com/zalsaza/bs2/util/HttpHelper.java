/*
 * Collects the parts of one request head and renders them when toString is called; reset restores
 * GET and "/" so one instance can build several requests. Parameters and headers keep insertion
 * order, and a name may repeat unless setHeader is used.
 */
package com.zalsaza.bs2.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the head of one raw HTTP/1.1 request: method, path with query parameters and headers;
 * toString gives the text to write to the socket (ending with the blank line).
 */
public class HttpHelper {
    private String mMethod = "GET";
    private String mPath = "/";
    private final List<String[]> mParams = new ArrayList<>();
    private final List<String[]> mHeaders = new ArrayList<>();

    public void reset() {
        mMethod = "GET";
        mPath = "/";
        mParams.clear();
        mHeaders.clear();
    }

    public void setMethod(String method) {
        mMethod = method;
    }

    public void setPath(String path) {
        // null becomes "/", and "a/b" becomes "/a/b".
        mPath = path == null ? "/" : path.startsWith("/") ? path : "/" + path;
    }

    public void setUrl(String url) {
        int s = url == null ? -1 : url.indexOf("://");
        if (s > 0 && url.substring(0, s).matches("[A-Za-z][A-Za-z0-9+.-]*")) {
            int e = s + 3;
            while (e < url.length() && "/?#".indexOf(url.charAt(e)) < 0) {
                e++;
            }
            url = url.substring(e);
        }
        setPath(url);
    }

    public void addParam(String name, String value) {
        mParams.add(new String[]{name, value});
    }

    public void addHeader(String name, String value) {
        mHeaders.add(new String[]{name, value});
    }

    /** Replaces any header of that name. */
    public void setHeader(String name, String value) {
        // Walks backwards so a removal does not shift entries still to be checked; names match
        // ignoring case.
        for (int i = mHeaders.size() - 1; i >= 0; i--) {
            if (mHeaders.get(i)[0].equalsIgnoreCase(name)) {
                mHeaders.remove(i);
            }
        }
        addHeader(name, value);
    }

    /**
     * null encodes as empty, and URLEncoder's form encoding turns a space into "+".
     */
    private static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(mMethod).append(' ').append(mPath);
        for (int i = 0; i < mParams.size(); i++) {
            String[] p = mParams.get(i);
            sb.append(i == 0 ? '?' : '&').append(enc(p[0]));
            // A null or empty value writes the bare name, so params a="" and b="1" give "?a&b=1".
            if (p[1] != null && p[1].length() > 0) {
                sb.append('=').append(enc(p[1]));
            }
        }
        sb.append(" HTTP/1.1\r\n");
        for (String[] h : mHeaders) {
            // Header values go out as given, without encoding.
            sb.append(h[0]).append(": ").append(h[1]).append("\r\n");
        }
        return sb.append("\r\n").toString();
    }
}
