package com.duowan.makefriends.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class whose names must survive shrinking, because they are read by reflection (JSON, proxies).
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface DontProguard {
    Attribute attribute() default Attribute.ALL;

    Extend extend() default Extend.INNERCLASS;
}
