/*
 * Base event packet that reports event type INVALID_EVENT and module type 10001 and unmarshalls
 * through its parent.
 */
package com.im.base;

public class ProtoEvent extends ProtoPacket {
    static final int INVALID_EVENT = 1;

    public int eventType() {
        return INVALID_EVENT;
    }

    public int modType() {
        return 10001;
    }

    public void unmarshall(byte[] Bytes) {
        super.unmarshall(Bytes);
    }
}
