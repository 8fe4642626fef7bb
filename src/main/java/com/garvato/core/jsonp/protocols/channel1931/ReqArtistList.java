package com.garvato.core.jsonp.protocols.channel1931;

import com.garvato.core.jsonp.IEntJSONPProtocol;

/**
 * The JSONP request of channel 1931 for the channel's artists; EntJSONPManager sends it in a PJSONPRequest3460.
 */
public class ReqArtistList implements IEntJSONPProtocol {
    public static String JSONP_URI = "/channel1931/artistList";

    @Override
    public String getUri() {
        return JSONP_URI;
    }
}
