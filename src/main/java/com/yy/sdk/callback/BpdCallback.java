/*
 * Declares one listener group for bpd props events: props JSON arriving for an app, channel and
 * sub-channel, a props purchase or charge succeeding with the new balance, and props sent as a
 * broadcast or to one uid.
 */
package com.yy.sdk.callback;

import com.yy.sdk.TypeInfo;

/** Listeners for the bpd events Core dispatches (ids 50001+). */
public interface BpdCallback {

    interface BpdServiceRes {
        void onBpdPropsJsonArrived(long appId, long sid, long subSid, String propsJson);
        void onBuyBPDPropsSuccess(long appId, long propsId, long count, long balance);
        void onSendPropsBroadcast(TypeInfo.BPDSendPropsInfo sendPropsInfo);
        void onSendPropsUnicast(long uid, TypeInfo.BPDSendPropsInfo sendPropsInfo);
        void onBpdChargeSuccess(long appId, long uid, long amount, long balance, String orderId);
    }
}
