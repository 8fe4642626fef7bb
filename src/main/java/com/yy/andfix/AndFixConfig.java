/*
 * Holds one compile-time switch, ENABLED, fixed at true.
 */
package com.yy.andfix;

/**
 * andfix config
 */
public final class AndFixConfig {
    public final static boolean ENABLED = true;
}
