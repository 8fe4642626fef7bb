package com.bratevik.outlet;

import java.util.ArrayList;
import java.util.List;

/**
 * The mic queue events of the session module (packet type 10002) under the names the app's
 * handlers use. The mic event type is the code of the ResponseTypes layout; each event is read
 * with the layout of its ResponseTypes response, which also fetches the mic lists it changes.
 */
public class SessMicEvent {
    public static final int MIC_PUSH_2_MUTI_MIC = ResponseTypes.ResponseType.TYPE_1;
    public static final int MIC_TIMEOUT = ResponseTypes.ResponseType.TYPE_2;
    public static final int MIC_KICK_ALL = ResponseTypes.ResponseType.TYPE_13;
    public static final int MIC_KICK = ResponseTypes.ResponseType.TYPE_19;
    public static final int MIC_ADD_BATCH = ResponseTypes.ResponseType.TYPE_20;
    public static final int MIC_LEAVE = ResponseTypes.ResponseType.TYPE_22;

    /** A mic queue event: its type, the user, and the mic lists when the event changed them. */
    public static class ETSessMic extends SessEvent.ETSessBase {
        protected final ResponseTypes.BaseResponse res;
        public long uid;
        public boolean isMicListChanged;
        public List<Long> micList = new ArrayList<>();
        public boolean isMutiMicListChanged;
        public List<Long> mutiMicList = new ArrayList<>();

        public ETSessMic() {
            this(new ResponseTypes.BaseResponse());
        }

        protected ETSessMic(ResponseTypes.BaseResponse res) {
            super(10002);
            this.res = res;
        }

        @Override
        public void unmarshall(byte[] data) {
            res.unmarshall(data);
            uid = res.uid;
            isMicListChanged = res.needsMicList();
            micList = res.micList;
            isMutiMicListChanged = res.needsMutiMicList();
            mutiMicList = res.mutiMicList;
        }

        /** The mic event type (one of the MIC_ constants). */
        public int micEvtType() {
            return res.code;
        }
    }

    /** The multi-mic list was pushed. */
    public static class ETSessMicPush2MutiMic extends ETSessMic {
        public ETSessMicPush2MutiMic() {
            super(new ResponseTypes.LongResponse());
        }
    }

    /** Users joined the mic queue. */
    public static class ETSessMicAddBatch extends ETSessMic {
        public List<Long> uids = new ArrayList<>();

        public ETSessMicAddBatch() {
            super(new ResponseTypes.LongListResponse());
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            uids = ((ResponseTypes.LongListResponse) res).values;
        }
    }

    /** Users left the mic queue. */
    public static class ETSessMicLeave extends ETSessMic {
        public List<Long> uids = new ArrayList<>();

        public ETSessMicLeave() {
            super(new ResponseTypes.LongListResponseB());
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            uids = ((ResponseTypes.LongListResponseB) res).values;
        }
    }

    /** Admin admin_uid took user uid off the mic queue. */
    public static class ETSessMicKick extends ETSessMic {
        public long admin_uid;

        public ETSessMicKick() {
            super(new ResponseTypes.TwoLongFlagResponse());
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            ResponseTypes.TwoLongFlagResponse r = (ResponseTypes.TwoLongFlagResponse) res;
            admin_uid = r.first;
            uid = r.second;
        }
    }

    /** Admin admin_uid cleared the mic queue. */
    public static class ETSessMicKickAll extends ETSessMic {
        public long admin_uid;

        public ETSessMicKickAll() {
            super(new ResponseTypes.LongFlagResponse());
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            admin_uid = ((ResponseTypes.LongFlagResponse) res).value;
        }
    }

    /** User uid's time on the mic ran out. */
    public static class ETSessMicTimeout extends ETSessMic {
        public ETSessMicTimeout() {
            super(new ResponseTypes.UserIdResponse());
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            uid = ((ResponseTypes.UserIdResponse) res).userId;
        }
    }
}
