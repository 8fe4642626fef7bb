package net.evnetra.transformer.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the abstract holder of a module's port interfaces; its {@code <Name>_Impl} is made by
 * {@link net.evnetra.transformer.PortTransformerBuilder}.
 */
@Retention(RetentionPolicy.CLASS)
public @interface PortTransformer {
}
