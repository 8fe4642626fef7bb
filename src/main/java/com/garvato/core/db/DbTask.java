package com.garvato.core.db;

import com.garvato.core.CoreError;

/**
 * One database job of a BaseDbCore: execute runs on the database thread and leaves its
 * answer in result.value; then, on the main thread, onSucceed/onSuccess gets that value, or
 * onFail/onFailure the error if execute threw. A task overrides the pair it names.
 */
public abstract class DbTask {
    public final DbResult<Object> result = new DbResult<>();

    public abstract void execute() throws Exception;

    public void onSucceed(Object data) {
    }

    public void onSuccess(Object data) {
    }

    public void onFail(CoreError error) {
    }

    public void onFailure(CoreError error) {
    }

    void succeed() {
        onSucceed(result.value);
        onSuccess(result.value);
    }

    void fail(CoreError error) {
        result.error = error;
        onFail(error);
        onFailure(error);
    }
}
