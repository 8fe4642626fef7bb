package com.bratevik.base;

/**
 * A packet named by type and sub type; sent as a request of module getType() and request type
 * getSubType().
 */
public class ProtoPacket extends ProtoRequest {

    public int getType() {
        return 0;
    }

    public int getSubType() {
        return -1;
    }

    @Override
    public int getModuleType() {
        return getType();
    }

    @Override
    public int getRequestType() {
        return getSubType();
    }
}
