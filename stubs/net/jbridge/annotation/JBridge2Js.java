// Stand-in for the JBridge library (net.jbridge): marks a type for the bridge code generator, whose output
// (the *_Impl classes) is part of the app.
package net.jbridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface JBridge2Js {
}
