package com.garvato.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a registered object as the receiver of a client event: CoreManager's
 * notifyClients(clientClass, "name", args) calls each registered method of that name whose
 * annotation names clientClass. The files name that class under several member names; any
 * one of them may be set.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CoreEvent {
    Class<?> coreClientClass() default Void.class;

    Class<?> value() default Void.class;

    Class<?> clientClass() default Void.class;

    Class<?> client() default Void.class;

    Class<?> cls() default Void.class;

    Class<?> clazz() default Void.class;

    Class<?> coreClientCls() default Void.class;

    Class<?> coreClientInterface() default Void.class;

    Class<?> eventClass() default Void.class;

    Class<?> library() default Void.class;
}
