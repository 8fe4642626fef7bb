package net.evnetra.transformer.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The key under which a port method's parameter goes into its data. */
@Retention(RetentionPolicy.CLASS)
public @interface PortParameter {
    String value();
}
