/*
 * Marks methods with an integer id, which defaults to 0; runtime retention lets the id be read
 * through reflection.
 */
package com.duowan.makefriends.sdkwrapper;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface SDKCallback {
    int id() default 0;
}
