// Stand-in for the silencedut Hub annotation library: marks the implementation of one or more hub APIs.
package com.silencedut.hub_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface HubInject {
    Class<?>[] api();
}
