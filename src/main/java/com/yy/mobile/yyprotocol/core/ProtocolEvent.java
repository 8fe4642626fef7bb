package com.yy.mobile.yyprotocol.core;

/**
 * A message of the yy protocol as it was received: its service type (max), its message type
 * (min) and its body, handed to clients that parse it themselves (IShenquClient.onChangeDetail).
 */
public class ProtocolEvent {
    private final Uint32 max;
    private final Uint32 min;
    private final byte[] body;

    public ProtocolEvent(Uint32 max, Uint32 min, byte[] body) {
        this.max = max;
        this.min = min;
        this.body = body;
    }

    public Uint32 getMax() {
        return max;
    }

    public Uint32 getMin() {
        return min;
    }

    public byte[] getBody() {
        return body;
    }
}
