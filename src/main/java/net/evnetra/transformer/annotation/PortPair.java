package net.evnetra.transformer.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** A fixed key/value pair that a port method adds to its data. */
@Retention(RetentionPolicy.CLASS)
public @interface PortPair {
    String key();

    String value();
}
