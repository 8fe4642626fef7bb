package com.garvato.core.foundation.event;

/**
 * Posted on the EventBus after each location attempt: the location type, the result code as text
 * (LocationHelper.RESULT_OK, "666", on success, else the locator's error code) and a flag byte.
 */
public class LocationResultEvent {
    public final int type;
    public final String code;
    public final byte flag;

    public LocationResultEvent(int type, String code, byte flag) {
        this.type = type;
        this.code = code;
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "LocationResultEvent{type=" + type + ", code='" + code + "', flag=" + flag + '}';
    }
}
