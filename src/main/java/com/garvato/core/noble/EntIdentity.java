package com.garvato.core.noble;

/**
 * The entertainment identity (noble / VIP level) of a user; the ym profile screens build
 * their level badge helpers on it (SubEntIdentity).
 */
public class EntIdentity {
}
