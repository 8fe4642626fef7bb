package com.im.base;

/**
 * A packet of the IM SDK (requests and events are packets).
 */
public class ProtoPacket extends Marshallable {
}
