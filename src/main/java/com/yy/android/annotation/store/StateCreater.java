/*
 * Source-only description of one generated state: its name, namespace, state and builder class
 * names, and fields; StateFactory groups these, and none of them survive compilation.
 */
package com.yy.android.annotation.store;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 状态定义描述如下，包括状态名、所在的名称空间、状态类、构建者和字段描述
 */

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.ANNOTATION_TYPE)
public @interface StateCreater {

    String stateName();

    String namespace() default "";

    String stateClass() default "com.yy.mobile.model.store.State";

    String builderClass() default "com.yy.mobile.model.store.State.Builder";

    FieldDescription[] fields() default {};
}
