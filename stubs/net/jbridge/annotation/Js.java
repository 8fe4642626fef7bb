// Stand-in for the JBridge library (net.jbridge): the JavaScript name of a bridged member.
package net.jbridge.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Js {
    String value() default "";
}
