/*
 * Holds integer result codes named none, fail and win, with a marker annotation that is kept only
 * in source and never reaches class files.
 */
package com.duowan.makefriends.toprush.data;

import com.duowan.makefriends.common.INoProGuard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TopRushTypes implements INoProGuard {

    public static final int JS_RESULT_NONE = -1;
    public static final int JS_RESULT_FAIL = 0;
    public static final int JS_RESULT_WIN = 1;

    /**
     * Source retention means this annotation only documents intent, and no runtime code can read
     * it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface JsResultType{}
}
