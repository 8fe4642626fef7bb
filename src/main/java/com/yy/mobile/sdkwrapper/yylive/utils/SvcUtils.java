/*
 * Helpers that build OutletRequests objects and send them on OutletClient's svc channel. Every
 * method catches Exception and logs it with LogFacade, so callers never see a failure thrown. The
 * send methods return the sequence number from sendRequest, or -1 when an exception occurs.
 */
package com.yy.mobile.sdkwrapper.yylive.utils;

import com.yy.mobile.util.log.LogFacade;
import com.bratevik.outlet.OutletClient;
import com.bratevik.outlet.OutletRequests;

/**
 * svc 通道
 */

public class SvcUtils {

    /**
     * Subscribe uri
     * @param uris
     */
    public static void subscribe(int... uris) {
        // Varargs allow zero URIs, which builds and sends a request with an empty list.
        try {
            final OutletRequests.ChoiceRequest request = new OutletRequests.ChoiceRequest(uris);
            OutletClient.instance().getSvc().sendRequest(request);
        } catch (Exception e) {
            LogFacade.exception("SvcUtils", "Subscribe error", e);
        }
    }

    /**
     * cancel subscribe uri
     * @param uris
     */
    public static void unsubscribe(int... uris) {
        // Mirrors subscribe but sends an IdListRequest to drop the given URIs.
        try {
            final OutletRequests.IdListRequest request = new OutletRequests.IdListRequest(uris);
            OutletClient.instance().getSvc().sendRequest(request);
        } catch (Exception e) {
            LogFacade.exception("SvcUtils", "CancelSubscribe error", e);
        }
    }


    public static int sendData(byte[] data, int uri, long toId) {
        // Stays -1 if building or sending throws, so callers can test for failure.
        int seq = -1;
        try {
            OutletRequests.LoginRequest request = new OutletRequests.LoginRequest(uri, toId, data);
            seq = OutletClient.instance().getSvc().sendRequest(request);
        } catch (Exception e) {
            LogFacade.exception("SvcUtils", "SendData error", e);
        }
        return seq;
    }

    public static int sendDataWithExtra(byte[] data, int uri, long toId, long extra) {
        int seq = -1;
        try {
            // This constructor takes extra before data, unlike the three-argument form used in
            // sendData.
            OutletRequests.LoginRequest request = new OutletRequests.LoginRequest(uri, toId, extra,data);
            seq = OutletClient.instance().getSvc().sendRequest(request);
        } catch (Exception e) {
            LogFacade.exception("SvcUtils", "SendData error", e);
        }
        return seq;
    }

}
