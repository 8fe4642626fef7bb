package com.duowan.makefriends.scheduler;

import com.duowan.makefriends.scheduler.exception.ErrorBundle;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Callbacks of background work, delivered on the UI thread by TaskScheduler. */
public class TaskCallback {

    /** Load result of a view (web or game page). */
    public interface ICallback {
        void onSuccess(String data);

        void onError(ErrorBundle error);
    }

    /**
     * A result callback. rType is the type argument R of the subclass, so a parser can build R
     * (String when it cannot be found).
     */
    public static abstract class Callback<R> {

        public final Type rType;

        public Callback() {
            Type type = String.class;
            Class<?> clazz = getClass();
            while (clazz != null && clazz != Object.class) {
                Type superType = clazz.getGenericSuperclass();
                if (superType instanceof ParameterizedType) {
                    type = ((ParameterizedType) superType).getActualTypeArguments()[0];
                    break;
                }
                clazz = clazz.getSuperclass();
            }
            rType = type;
        }

        public abstract void onSuccess(R result);

        public abstract void onError(ErrorBundle error);
    }

    /** A callback that needs only the result; errors are dropped. */
    public static abstract class Success<R> extends Callback<R> {
        @Override
        public void onError(ErrorBundle error) {
        }
    }

    /** A callback that first gets the cached value (if any), then the fresh one. */
    public static abstract class CacheAndNetCallBack<R> extends Callback<R> {

        public abstract void onCacheHit(R result);

        /** netAlreadyBack: the network answer came before the cache read failed. */
        public void onCacheHitFail(ErrorBundle error, boolean netAlreadyBack) {
        }

        @Override
        public void onError(ErrorBundle error) {
        }
    }
}
