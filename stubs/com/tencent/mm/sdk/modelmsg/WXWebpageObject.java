// Stand-in for the older WeChat SDK (com.tencent.mm.sdk): no WeChat app here, so nothing is installed, requests are refused and pay stays unpaid.
package com.tencent.mm.sdk.modelmsg;

/** A shared web page (its URL). */
public final class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject() {
    }

    public WXWebpageObject(String url) {
        this.webpageUrl = url;
    }

    @Override
    public int type() {
        return 5;
    }
}
