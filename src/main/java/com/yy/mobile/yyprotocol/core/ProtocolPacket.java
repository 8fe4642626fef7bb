package com.yy.mobile.yyprotocol.core;

/**
 * The body of one ent message. A message either writes its fields into it (push...) or sets
 * a body built elsewhere (setBody and its other names); getBody gives the bytes.
 */
public class ProtocolPacket extends Pack {
    public ProtocolPacket() {
    }

    public ProtocolPacket(byte[] body) {
        setBody(body);
    }

    public void setBody(byte[] body) {
        buffer.reset();
        if (body != null) {
            buffer.write(body, 0, body.length);
        }
    }

    public byte[] getBody() {
        return toByteArray();
    }

    public void setContent(byte[] body) {
        setBody(body);
    }

    public byte[] getContent() {
        return getBody();
    }

    public void setData(byte[] body) {
        setBody(body);
    }

    public byte[] getData() {
        return getBody();
    }

    public void setPayload(byte[] body) {
        setBody(body);
    }

    public byte[] getPayload() {
        return getBody();
    }

    public void setBytes(byte[] body) {
        setBody(body);
    }

    public byte[] getBytes() {
        return getBody();
    }
}
