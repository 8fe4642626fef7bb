package com.bratevik.base;

/**
 * A request to one module of the signal SDK (session, login, svc and the rest).
 * ProtoMgrImpl.sendRequest sends it by its module and request type; a request type of -1
 * (unset) is refused.
 */
public class ProtoReq extends Marshallable {

    public int getModuleType() {
        return 0;
    }

    public int getRequestType() {
        return -1;
    }

    public final int getModType() {
        return getModuleType();
    }

    public final int getReqType() {
        return getRequestType();
    }
}
