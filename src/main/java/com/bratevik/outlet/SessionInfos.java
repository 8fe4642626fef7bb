/*
 * Decodes session data from byte arrays into three forms: a mic uid list with an index, a
 * multi-mic uid list, and role entries pairing a uid with a short level. Each decoder catches any
 * exception raised while popping and logs it under the YYSDK tag instead of throwing. A corrupt
 * payload therefore leaves the object partly filled rather than failing the caller.
 */
package com.bratevik.outlet;

import com.duowan.mobile.utils.CameraLog;
import com.bratevik.base.InfoMarshallable;
import com.bratevik.base.Marshallable;

import java.util.ArrayList;
import java.util.List;

public class SessionInfos {
    public static final int SESS_KIND_1 = 1;
    public static final int SESS_KIND_2 = 2;

    public static class SessMicList extends InfoMarshallable {
        public List<Long> micUidList;
        public int micIndex;

        public SessMicList() {
            this.micUidList = new ArrayList();
        }

        @Override
        public void unmarshall(byte[] payload) {
            // Payloads shorter than 10 bytes are skipped, leaving an empty list and micIndex 0.
            // payload.length is read before the guard, so payload must not be null.
            if (payload.length >= 10) {
                super.unmarshall(payload);
                try {
                    // The array and the index are both popped before any uid is added, so if
                    // popInt fails the list stays empty rather than half filled.
                    long[] arr = popIntArray2Long();
                    this.micIndex = popInt();
                    for (long val : arr) {
                        this.micUidList.add(Long.valueOf(val));
                    }
                } catch (Exception e) {
                    CameraLog.error("YYSDK", "exception on SessMicInfo.unmarshall e=%s", e.toString());
                }
            }
        }
    }

    public static class SessMutiMicList extends InfoMarshallable {
        public List<Long> micUids = new ArrayList();

        @Override
        public void unmarshall(byte[] payload) {
            if (payload.length >= 10) {
                super.unmarshall(payload);
                try {
                    long[] arr = popIntArray2Long();
                    for (long val : arr) {
                        this.micUids.add(Long.valueOf(val));
                    }
                } catch (Exception e) {
                    CameraLog.error("YYSDK", "exception on SessMutiMicInfo.unmarshall e=%s", e.toString());
                }
            }
        }
    }

    public static class SessUserRoles extends Marshallable {
        public List<ProtoHelper.UserEntry> userRoles;

        public SessUserRoles() {
            this.userRoles = new ArrayList();
        }

        @Override
        public void unmarshall(byte[] payload) {
            // Unlike the two list decoders, this one has no minimum-length check, and
            // super.unmarshall runs inside the try.
            try {
                super.unmarshall(payload);
                // The count comes from the payload, and zero or a negative count adds nothing.
                // Entries are added one per iteration, so a failure mid-loop keeps those read
                // before it.
                int count = popInt();
                for (int i = 0; i < count; i++) {
                    ProtoHelper.UserEntry entry = new ProtoHelper.UserEntry();
                    entry.uid = popInt2Long();
                    entry.level = popShort();
                    this.userRoles.add(entry);
                }
            } catch (Exception e) {
                CameraLog.error("YYSDK", "exception on SessUserRole.unmarshall e=%s", e.toString());
            }
        }
    }
}
