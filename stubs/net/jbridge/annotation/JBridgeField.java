// Stand-in for the JBridge library (net.jbridge): marks a member for the bridge code generator.
package net.jbridge.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface JBridgeField {
}
