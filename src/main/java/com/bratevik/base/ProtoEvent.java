package com.bratevik.base;

/**
 * An event from a module of the signal SDK, told apart by module and event type.
 */
public class ProtoEvent extends Marshallable {

    public int getModuleType() {
        return 0;
    }

    public int getEventType() {
        return 0;
    }
}
