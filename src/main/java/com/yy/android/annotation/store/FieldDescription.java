/*
 * Source-only description of one generated field: its name, type name, optional prefix and
 * dependency list, used as array members in ActionCreater and StateCreater.
 */
package com.yy.android.annotation.store;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段描述，包括字段名、类型、前缀和依赖
 */

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.ANNOTATION_TYPE)
public @interface FieldDescription {

    String fieldName();

    String fieldType();

    /**
     * @return 参数前缀
     */
    String fieldPrefix() default "";

    String[] dependencies() default {};
}
