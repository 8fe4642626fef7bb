package com.duowan.makefriends.annotation;

/**
 * Which related classes a DontProguard mark also covers.
 */
public enum Extend {
    INNERCLASS,
    SUBCLASS
}
