package com.garvato.core.jsonp.protocols.channel1931;

import com.garvato.core.jsonp.IEntJSONPProtocol;

/**
 * The JSONP request of channel 1931 for a gift count increase; EntJSONPManager sends it in a PJSONPRequest3460.
 */
public class ReqIncreaseGift implements IEntJSONPProtocol {
    public static String JSONP_URI = "/channel1931/increaseGift";

    @Override
    public String getUri() {
        return JSONP_URI;
    }
}
