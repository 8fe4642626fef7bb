package com.duowan.makefriends.framework.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.duowan.makefriends.framework.slog.SLog;

/**
 * MutableLiveData whose observer registration logs failures instead of throwing them to the
 * caller.
 */
public class SafeLiveData<T> extends MutableLiveData<T> {


    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        // LiveData.observe throws IllegalArgumentException when the same observer is already
        // attached to a different owner. That case, and any other Exception, is logged and the
        // call returns without adding the observer.
        try {
            super.observe(owner, observer);
        } catch (Exception e) {
            SLog.error("SafeLiveData", "SafeLiveData observe error ", e);
        }
    }

    @Override
    public void observeForever(@NonNull Observer<T> observer) {
        // LiveData throws IllegalArgumentException if this observer is already bound to a
        // lifecycle. The error is logged and the observer is not added.
        try {
            super.observeForever(observer);
        } catch (Exception e) {
            SLog.error("SafeLiveData", "SafeLiveData observeForever error ", e);
        }
    }

    public void setValueIfActive(T value) {
        if (hasActiveObservers()) {
            // RoomSearchViewModel calls this from a GlobalScope coroutine (a worker thread)
            safeSetValue(value);
        }
    }

    public void postValueIfActive(T value) {
        if (hasActiveObservers()) {
            postValue(value);
        }
    }

    /** Sets the value now on the main thread, or posts it from any other thread. */
    public void safeSetValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    /** Same as {@link #safeSetValue}: set on the main thread, post from any other. */
    public void updateValue(T value) {
        safeSetValue(value);
    }

    public void safePostValue(T value) {
        postValue(value);
    }

    public T safeGetValue() {
        return getValue();
    }

    /** Same as {@link #getValue()}; the name callers use. */
    public T getSafeValue() {
        return getValue();
    }

    /** Same as {@link #safeSetValue}: set on the main thread, post from any other. */
    public void setSafeValue(T value) {
        safeSetValue(value);
    }

    /** Same as {@link #safeSetValue}: set on the main thread, post from any other. */
    public void setValueSafely(T value) {
        safeSetValue(value);
    }

    public void postValueSafely(T value) {
        postValue(value);
    }

    public void postSafeValue(T value) {
        postValue(value);
    }

    /** Same as {@link #observe}: a failure to add the observer is logged, not thrown. */
    public void safeObserve(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        observe(owner, observer);
    }

    @Override
    public void removeObserver(@NonNull Observer<T> observer) {
        super.removeObserver(observer);
    }

}
