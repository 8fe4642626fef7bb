package com.yy.mobile.ui.webview.webviewclient;

/**
 * What a CommonWebViewClient matches and where it sends a link: the clients named in
 * filterIdList each take links of this scheme or host, or open them in the app pkgName.
 */
public class ClientParams {
    public String scheme;
    public String host;
    public String pkgName;
    public int[] filterIdList;
}
