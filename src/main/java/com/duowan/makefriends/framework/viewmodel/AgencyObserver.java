/*
 * Wraps another LiveData Observer and passes each onChanged value on to it. Any Throwable the
 * wrapped observer raises is caught and logged through SLog instead of being rethrown.
 */
package com.duowan.makefriends.framework.viewmodel;

import android.arch.lifecycle.Observer;

import com.duowan.makefriends.framework.slog.SLog;

import io.reactivex.annotations.NonNull;

class AgencyObserver<T> implements Observer<T> {
    private Observer<T> delegate;

    AgencyObserver() {
    }

    AgencyObserver(Observer<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onChanged(@NonNull T t) {
        try {
            delegate.onChanged(t);
        } catch (Throwable throwable) {
            SLog.error("AgencyObserver", "safeAccept error", throwable);
        }
    }

}
