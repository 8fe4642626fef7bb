// Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk): no Weibo app here, so the API reports it missing and sends nothing.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
