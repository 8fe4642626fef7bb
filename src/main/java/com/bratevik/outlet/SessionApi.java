package com.bratevik.outlet;

/**
 * The session module as the module owner hands it out (see ISession).
 */
public interface SessionApi extends ISession {
}
