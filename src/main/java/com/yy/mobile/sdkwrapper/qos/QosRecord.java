/*
 * Immutable value holding one QoS sample: a uri, a timeout flag and a time cost, read through
 * getters.
 */
package com.yy.mobile.sdkwrapper.qos;

public class QosRecord {

    private final String uri;
    private final boolean isTimeout;
    private final long timeCost;

    public QosRecord(String uri, boolean isRecoverFromTimeout, long timeCost){
        this.uri = uri;
        // The constructor's isRecoverFromTimeout argument is what isTimeout() returns.
        this.isTimeout = isRecoverFromTimeout;
        this.timeCost = timeCost;
    }

    public String getUri(){
        return uri;
    }

    public boolean isTimeout(){
        return isTimeout;
    }

    public long getTimeCost(){
        return timeCost;
    }

}
