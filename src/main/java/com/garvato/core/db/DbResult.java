/*
 * Carries a database call's outcome: a fixed result code, with a value and an error that callers
 * may reassign.
 */
package com.garvato.core.db;

import com.garvato.core.CoreError;

public class DbResult<T> {
    enum ResultCode { Successful, Failed }
    public T value;
    public CoreError error;
    public final ResultCode resultCode;

    /**
     * Defaults to success with no value or error.
     */
    public DbResult() {
        this(ResultCode.Successful, null, null);
    }

    public DbResult(ResultCode resultCode, T value, CoreError err) {
        this.resultCode = resultCode;
        this.value = value;
        this.error = err;
    }
}
