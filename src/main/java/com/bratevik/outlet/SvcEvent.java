package com.bratevik.outlet;

/**
 * The events of the svc module (module type 4), under the names the app uses. Each is the
 * matching answer of OutletPacketCodes, which holds the wire layout; the ET* forms add the
 * field names of the newer callers.
 */
public class SvcEvent {

    public static class DataResponse extends OutletPacketCodes.DataResponse {
    }

    public static class ArrayResponse extends OutletPacketCodes.ArrayResponse {
    }

    public static class ResultResponse extends OutletPacketCodes.ResultResponse {
    }

    public static class ExtendedInfoResponse extends OutletPacketCodes.ExtendedInfoResponse {
    }

    public static class LinkInfoResponse extends OutletPacketCodes.LinkInfoResponse {
    }

    /** Data of one svc app: mSvcType is the app, mData its bytes. */
    public static class ETSvcData extends DataResponse {
        public int mSvcType;
        public byte[] mData;

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            mSvcType = status;
            mData = data;
        }
    }

    /** The apps a subscription succeeded and failed for. */
    public static class ETSvcSubscribeRes extends ArrayResponse {
        public int[] mSuccessTypes;
        public int[] mFailSvcTypes;

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            mSuccessTypes = onlineUids;
            mFailSvcTypes = offlineUids;
        }
    }

    /** The svc channel's state (ResultResponse.STATE_*; 2 is connected). */
    public static class ETSvcChannelState extends ResultResponse {
    }
}
