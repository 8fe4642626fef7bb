/*
 * Packet holding a single int, popped right after the base class unmarshalls the bytes.
 */
package com.norletix.video;

import com.bratevik.base.ProtoPacket;

public class IntMessage extends ProtoPacket {

    public int value;

    public int getValue() {
        return value;
    }

    @Override
    public void unmarshall(byte[] data) {
        super.unmarshall(data);
        value = popInt();
    }
}
