/*
 * Holds pending GunPowder entries for rendering, with entries whose mExplosive reaches
 * EXPLOSIVE_HIGH put at the front. The queue holds at most 30 entries: adding at that size first
 * drops the oldest 20 except high ones.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShellQueue {
    private static final int KMAX = 30;
    /**
     * With KMAX at 30 this is 20.
     */
    private static final int KREMOVE = (KMAX * 2 / 3);

    /**
     * While set, offer, poll and clear return without doing anything.
     */
    private AtomicBoolean mShellLocker = new AtomicBoolean(false);
    private Deque<GunPowder> mShells = null;

    public ShellQueue() {
        mShells = new LinkedList<GunPowder>();
    }

    /**
     * At 30 entries the 20 at the head are polled. High entries among them are pushed back to the
     * front one by one, which reverses their order, then the new entry is added.
     */
    public synchronized void offer(GunPowder shell) {
        if (!mShellLocker.get()) {
            mShellLocker.set(true);
            if (mShells.size() >= KMAX) {
                List<GunPowder> el = new ArrayList<GunPowder>();
                for (int i = 0; i < KREMOVE; i++) {
                    GunPowder s = mShells.poll();
                    if (GunPowder.EXPLOSIVE_HIGH <= s.mExplosive) {
                        el.add(s);
                    }
                }
                if (mShells.size() >= KMAX) {
                    mShells.clear();
                } else {
                    if (el.size() > 0) {
                        for (GunPowder p : el) {
                            mShells.offerFirst(p);
                        }
                    }
                }
            }
            if (GunPowder.EXPLOSIVE_HIGH <= shell.mExplosive) {
                mShells.offerFirst(shell);
            } else {
                mShells.offer(shell);
            }
            mShellLocker.set(false);
        }
    }

    /**
     * Returns null when the queue is empty or the lock flag is set.
     */
    public synchronized GunPowder poll() {
        GunPowder shell = null;
        if (!mShellLocker.get()) {
            mShellLocker.set(true);
            shell = mShells.poll();
            mShellLocker.set(false);
        }
        return shell;
    }

    public synchronized void clear() {
        if (!mShellLocker.get()) {
            mShellLocker.set(true);
            mShells.clear();
            mShellLocker.set(false);
        }
    }
}
