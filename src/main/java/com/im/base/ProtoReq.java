package com.im.base;

/**
 * A request to one module of the IM SDK; IMProtoMgrImpl sends it by modType and reqType, and
 * refuses reqType -1 (unset).
 */
public class ProtoReq extends ProtoPacket {
    public int modType() {
        return 0;
    }

    public int reqType() {
        return -1;
    }
}
