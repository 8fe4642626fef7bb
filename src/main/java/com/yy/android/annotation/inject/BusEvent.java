package com.yy.android.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事件注册，标记处理事件的方法
 */

@Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
public @interface BusEvent {

    /**控制是否生效*/
    boolean enabled() default true;

}
