/*
 * Single-element test that may throw; FPArrays.copyByFilter logs and skips throwing elements.
 */
package com.duowan.makefriends.common.fp;

import android.support.annotation.NonNull;

public interface FPPredicate<T> {

    boolean test(@NonNull T t) throws Exception;
}
