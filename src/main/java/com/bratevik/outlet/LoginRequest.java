package com.bratevik.outlet;

/**
 * The requests of the login module (module type 0), under the names the app uses. Each is the
 * matching request of OutletProtocol2, which holds the wire layout.
 */
public class LoginRequest {

    /**
     * A UDB auth request (its marshalled bytes in mAuthData) handed to the login server; the
     * answer comes back as a LoginEvent.LoginResNGEvent. Sent as a PropsRequest, with the auth
     * data as its 32-bit length-prefixed blob, as the older login path sends it too.
     */
    public static class LoginWithAuthReq extends OutletProtocol2.PropsRequest {
        public byte[] mAuthData;

        @Override
        public byte[] marshall() {
            data = mAuthData;
            return super.marshall();
        }
    }

    /** Logs the user out (the older login path sends the same request). */
    public static class LoginReqLogout extends OutletProtocol2.EmptyRequest2 {
    }

    /** Asks the SDK to reconnect its link to the login server. */
    public static class LoginLinkRecon extends OutletProtocol2.EmptyRequest8 {
    }

    /** The traffic of one polling period (0: 30 s, 1: 1 min, 2: 3 min): bytes received and sent. */
    public static class TrafficStatisticReq extends OutletProtocol2.KindIndexRequest {
        public TrafficStatisticReq(byte period, int rxBytes, int txBytes) {
            super(period, rxBytes, txBytes);
        }
    }
}
