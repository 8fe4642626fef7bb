package com.duowan.makefriends.common.fp;

import android.support.annotation.NonNull;

/**
 * apply may throw. The toString helpers catch this and write "err".
 */
public interface FPFunction1<T, R> {
    /**
     * @param t object not null
     * @return a new value
     */
    @NonNull R apply(@NonNull T t) throws Exception;
}
