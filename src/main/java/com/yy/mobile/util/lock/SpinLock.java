/*
 * Busy-waiting lock whose owner is the thread stored in an atomic reference; it is not reentrant.
 */
package com.yy.mobile.util.lock;

import java.util.concurrent.atomic.AtomicReference;

public class SpinLock {

    private AtomicReference<Thread> sign = new AtomicReference<Thread>();

    public void lock() {
        Thread current = Thread.currentThread();
        while (!sign.compareAndSet(null, current)){}
    }


    public void unlock() {
        Thread current = Thread.currentThread();
        // A thread that does not own the lock leaves it unchanged.
        sign.compareAndSet(current, null);
    }
}
