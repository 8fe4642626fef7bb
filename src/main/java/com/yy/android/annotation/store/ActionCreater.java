package com.yy.android.annotation.store;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/********************************************************************************
 *
 * 定义了生成 Action 的方式，通过指定 Action 名称、所在名称空间、类型和里面的字段
 */

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface ActionCreater {

    /***
     * 用来标识生成 Action 的名称
     *
     * @return Action 名称
     */
    String actionName();

    /***
     * Action 所在的名称空间
     *
     * @return 名称空间
     */
    String namespace() default "";

    /**
     * Action 的类型
     *
     * @return Action 类名
     */
    String actionClass() default "com.yy.mobile.model.Action";

    /**
     * Retention is SOURCE, so these values exist only for compile-time annotation processing.
     * Fields for the generated Action, empty by default.
     */
    FieldDescription[] fields() default {};
}
