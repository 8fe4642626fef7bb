/*
 * Source-only type marker listing every state descriptor to generate from.
 */
package com.yy.android.annotation.store;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface StateFactory {

    StateCreater[] states();

}
