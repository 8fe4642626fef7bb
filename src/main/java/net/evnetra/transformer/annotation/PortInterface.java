package net.evnetra.transformer.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an interface whose methods are statistics ports; its {@code <Name>_Impl} turns each call
 * into {@link net.evnetra.transformer.data.PortData} for the method's processor.
 */
@Retention(RetentionPolicy.CLASS)
public @interface PortInterface {
}
