package com.bratevik.base;

/**
 * A record read from YYSdk.queryInfo (session and mic lists), not from an event.
 */
public class InfoMarshallable extends Marshallable {
}
