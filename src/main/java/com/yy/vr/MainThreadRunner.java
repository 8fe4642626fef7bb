/*
 * Queues work for a rendering loop and runs it in batches. post queues a Runnable when called on
 * the main looper thread and runs it at once on any other thread. runPending, which
 * ProgramRenderer.draw calls at the start of each frame, runs the queued batch on the caller's
 * thread. A destroyed flag, set by ProgramRenderer.release and cleared by its constructor, makes
 * post drop every task.
 */
package com.yy.vr;

import android.os.Looper;

import com.duowan.mobile.utils.CameraLog;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * OpenGL渲染线程划分
 */
public class MainThreadRunner {

            /**
             * Tasks queued from the main thread. This queue is only read or changed while holding
             * lock.
             */
            private Queue<Runnable> pendingTasks = new LinkedBlockingQueue<Runnable>();
            /**
             * The batch that runPending is executing. It is filled from pendingTasks under the
             * lock and drained outside it, so tasks posted while a batch runs wait for the next
             * call.
             */
            private Queue<Runnable> runningTasks = new LinkedBlockingQueue<Runnable>();
            private final Object lock = new Object();
            private static volatile MainThreadRunner instance;

            private boolean destroyed; //销毁后不再接收任务

            /**
             * Creates the single instance on the first call. The method is synchronized, so only
             * one instance is ever built.
             */
            public static synchronized MainThreadRunner getInstance() {
                        if (instance == null) {
                                    synchronized (VRDirector.class) {
                                                if (instance == null) {
                                                            instance = new MainThreadRunner();
                                                }
                                    }
                        }
                        return instance;
            }

            public void post(Runnable r) {
                        if (destroyed) {
                                    return;
                        }
                        if (r == null) {
                                    return;
                        }

                        if (Looper.getMainLooper() == Looper.myLooper()) {
                                    synchronized (lock) {
                                                // Removing first means that posting the same
                                                // Runnable again moves it to the end of the queue,
                                                // instead of running it twice in one batch.
                                                pendingTasks.remove(r);
                                                pendingTasks.offer(r);
                                    }
                        } else {
                                    // Off the main looper the task runs synchronously on the
                                    // calling thread, so it can run before tasks still waiting in
                                    // the queue.
                                    r.run();
                        }
            }

            public void runPending() {
                        synchronized (lock) {
                                    runningTasks.addAll(pendingTasks);
                                    pendingTasks.clear();
                        }
                        
                        while (runningTasks.size() > 0) {
                                    runningTasks.poll().run();
                        }
            }

            public void markAsDestroy() {
                        CameraLog.info(this, "[Render][VR]--markAsDestroy");
                        destroyed = true;
            }

            public void markAsInitialized() {
                        CameraLog.info(this, "[Render][VR]--markAsInitialize");
                        destroyed = false;
            }
}
