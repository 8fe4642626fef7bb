package com.garvato.core.db;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreError;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * A core that keeps its data in the core database: its DbTasks run one after another on the
 * database thread, and their results come back on the main thread.
 */
public abstract class BaseDbCore extends AbstractBaseCore {
    private static Handler dbHandler;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static synchronized Handler dbHandler() {
        if (dbHandler == null) {
            HandlerThread thread = new HandlerThread("CoreDb");
            thread.start();
            dbHandler = new Handler(thread.getLooper());
        }
        return dbHandler;
    }

    protected <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        return CoreInstanceFactory.getHelper().getTableDao(clazz);
    }

    protected void submitTask(final DbTask task) {
        dbHandler().post(new Runnable() {
            @Override
            public void run() {
                CoreError error = null;
                try {
                    task.execute();
                } catch (Throwable e) {
                    error = new CoreError(CoreError.Domain.Db, 0, e.getMessage(), e);
                }
                final CoreError failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            task.succeed();
                        } else {
                            task.fail(failure);
                        }
                    }
                });
            }
        });
    }

    /** Whether the core database can be opened (the app context is known). */
    public boolean isDbContextAttached() {
        return CoreInstanceFactory.isAttached();
    }

    protected void runTask(DbTask task) {
        submitTask(task);
    }
}
