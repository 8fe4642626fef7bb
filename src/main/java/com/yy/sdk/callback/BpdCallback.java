package com.yy.sdk.callback;

import com.yy.sdk.TypeInfo;

/** Listeners for the bpd events Core dispatches (ids 50001+). */
public interface BpdCallback {

    interface BpdServiceRes {
        void onBpdPropsJsonArrived(long p0, long p1, long p2, String p3);
        void onBuyBPDPropsSuccess(long p0, long p1, long p2, long p3);
        void onSendPropsBroadcast(TypeInfo.BPDSendPropsInfo p0);
        void onSendPropsUnicast(long p0, TypeInfo.BPDSendPropsInfo p1);
        void onBpdChargeSuccess(long p0, long p1, long p2, long p3, String p4);
    }
}
