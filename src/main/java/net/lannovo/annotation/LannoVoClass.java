package net.lannovo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to mark a proto class handled through LannoVo.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface LannoVoClass {
    /**
     * Literal expression of the proto context.
     */
    String protoContextLiteral();

    /**
     * Literal expression of proto object's {@code uri} value, default to {@code "uri"}.
     */
    String uriLiteral() default "uri";

    /**
     * Literal expression to build the proto, default to {@code "parseFrom($L)"}.
     */
    String buildProtoLiteral() default "parseFrom($L)";

    /**
     * Literal expression of proto object's {@code toByteArray} value, default to
     * {@code "com.google.protobuf.nano.MessageNano.toByteArray(proto)"}.
     */
    String toByteArrayLiteral() default "com.google.protobuf.nano.MessageNano.toByteArray(proto)";
}
