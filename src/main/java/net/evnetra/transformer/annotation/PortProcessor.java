package net.evnetra.transformer.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.evnetra.transformer.processor.PortTransformerProcessor;

/** The processor that receives a port method's data. */
@Retention(RetentionPolicy.CLASS)
public @interface PortProcessor {
    Class<? extends PortTransformerProcessor> processor();
}
