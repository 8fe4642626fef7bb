package net.evnetra.transformer.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Several fixed key/value pairs that a port method adds to its data. */
@Retention(RetentionPolicy.CLASS)
public @interface PortPairArray {
    PortPair[] pairs();
}
