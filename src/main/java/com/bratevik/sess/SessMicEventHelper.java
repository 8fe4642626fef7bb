package com.bratevik.sess;

import android.util.SparseArray;

import com.bratevik.outlet.SessMicEvent;
import com.duowan.mobile.utils.YLog;

/**
 * Reads a mic queue packet as the event of its mic event type and hands it to the session's
 * watchers; a type with no event of its own goes out as a plain ETSessMic.
 */
public class SessMicEventHelper {
    private final SessionImpl mSess;
    private final SparseArray<Class<? extends SessMicEvent.ETSessMic>> mTypes = new SparseArray<>();

    public SessMicEventHelper(SessionImpl sess) {
        mSess = sess;
        mTypes.put(SessMicEvent.MIC_PUSH_2_MUTI_MIC, SessMicEvent.ETSessMicPush2MutiMic.class);
        mTypes.put(SessMicEvent.MIC_TIMEOUT, SessMicEvent.ETSessMicTimeout.class);
        mTypes.put(SessMicEvent.MIC_KICK_ALL, SessMicEvent.ETSessMicKickAll.class);
        mTypes.put(SessMicEvent.MIC_KICK, SessMicEvent.ETSessMicKick.class);
        mTypes.put(SessMicEvent.MIC_ADD_BATCH, SessMicEvent.ETSessMicAddBatch.class);
        mTypes.put(SessMicEvent.MIC_LEAVE, SessMicEvent.ETSessMicLeave.class);
    }

    public void handle(int micEvtType, byte[] data) {
        Class<? extends SessMicEvent.ETSessMic> cls = mTypes.get(micEvtType, SessMicEvent.ETSessMic.class);
        try {
            SessMicEvent.ETSessMic evt = cls.newInstance();
            evt.unmarshall(data);
            mSess.sendEvent(evt);
        } catch (InstantiationException | IllegalAccessException e) {
            YLog.info("YYSDK", "SessMicEventHelper::handle, exception!!! type=" + micEvtType);
        }
    }
}
