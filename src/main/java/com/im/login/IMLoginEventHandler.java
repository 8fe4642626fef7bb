/*
 * Turns raw login-module event payloads into typed event objects. The constructor fills a map from
 * integer event type to event class. For each incoming event, onEvent looks up that class, creates
 * it by reflection, unmarshalls the bytes into it and forwards it with sendEvnt. Type 3 has no map
 * entry and is handled in a separate branch, and any other unknown type is dropped.
 */
package com.im.login;

import com.im.base.EventHandler;
import com.im.protocol.login.IMLoginEvent;

import java.util.TreeMap;

public class IMLoginEventHandler extends EventHandler {
    private static final String TAG = "ImLoginEventHandler";

    /**
     * Keyed by the same integer type codes that EvtTypeToMessage registers under module 0, so both
     * tables must change together.
     */
    private TreeMap<Integer, Class<? extends IMLoginEvent.ETImLoginEventBase>> mMapProtocol;

    public IMLoginEventHandler(IMLoginImpl imlogin){
        super(imlogin);
        mMapProtocol = new TreeMap<>();

        mMapProtocol.put(1, IMLoginEvent.IMEvtLoginRes.class);
        mMapProtocol.put(2, IMLoginEvent.IMEvtLogout.class);
        mMapProtocol.put(8, IMLoginEvent.IMEvtOnlineStatChange.class);
        mMapProtocol.put(100, IMLoginEvent.IMEvtSyncServerTime.class);
        mMapProtocol.put(6, IMLoginEvent.IMEvtWriteLog.class);
        mMapProtocol.put(9, IMLoginEvent.IMEvtUidUpdate.class);
        mMapProtocol.put(10, IMLoginEvent.IMEvtReportSuccess.class);
        mMapProtocol.put(11, IMLoginEvent.IMEvtReportFailure.class);
        mMapProtocol.put(12, IMLoginEvent.IMEvtImState.class);
        mMapProtocol.put(13, IMLoginEvent.IMEvtAskLoginTicket.class);
        mMapProtocol.put(101, IMLoginEvent.IMEvtGetImOnlineRes.class);
        mMapProtocol.put(102, IMLoginEvent.IMEvtGetImOnlineBatchRes.class);
        mMapProtocol.put(103, IMLoginEvent.IMEvtGetSyncTimeDiffRes.class);
    }

    @Override
    public void onEvent(int eType, byte[] data) {

        IMLoginEvent.ETImLoginEventBase evt =  null;

        try {
            // A null result here means the type has no registered class and goes to the switch
            // below instead of being forwarded.
            Class<? extends IMLoginEvent.ETImLoginEventBase> c = mMapProtocol.get(eType);
            if(c != null){
                // newInstance needs an accessible no-argument constructor; if it fails, the
                // exception is printed by the catch blocks and the event is lost.
                evt = c.newInstance();
                evt.unmarshall(data);
                sendEvnt(evt);
            }else{
                switch (eType){
                    case 3:
                        // The type 3 event is decoded here but, unlike mapped types, is not passed
                        // to sendEvnt.
                        IMLoginEvent.IMEvtUauthUpdate et = new IMLoginEvent.IMEvtUauthUpdate();
                        et.unmarshall(data);
                        break;
                    default:
                    break;
                }
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
