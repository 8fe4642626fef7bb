package com.garvato.core.ent.protos;

import com.yy.mobile.yyprotocol.core.ProtocolPacket;
import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * One message of the ent service: its service (max) and message (min) numbers, and its body,
 * written by marshall and read by unmarshall in the same order.
 */
public interface EntMessage {
    Uint32 getMax();

    Uint32 getMin();

    void marshall(ProtocolPacket packet);

    void unmarshall(ProtocolPacket packet);
}
