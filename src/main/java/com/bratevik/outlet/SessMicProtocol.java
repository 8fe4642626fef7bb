/*
 * Decodes one mic record from bytes, ignoring buffers under 10 bytes and logging any read failure
 * instead of throwing it.
 */
package com.bratevik.outlet;

import com.duowan.mobile.utils.CameraLog;
import com.bratevik.base.ProtoPacket;

public class SessMicProtocol {
    public static final int FLAG_DEFAULT = 1;

    public static class SessMicInfo extends ProtoPacket {
        public int micId;
        public byte[] micData;
        public byte[] micExtra;

        @Override
        public void unmarshall(byte[] bytes) {
            if (bytes.length >= 10) {
                super.unmarshall(bytes);
                // Fields popped before a failing read keep their values, and micExtra comes before
                // micData on the wire.
                try {
                    this.micId = popInt();
                    this.micExtra = popBytes32();
                    this.micData = popBytes32();
                } catch (Exception e) {
                    CameraLog.error("YYSDK", "exception on SessMicInfo.unmarshall e=%s", e.toString());
                }
            }
        }
    }
}
