/*
 * Each instance builds a table from notification number to annotated method once, in its
 * constructor. notify drops numbers with no method and otherwise queues a message holding the
 * argument array. handleMessage, on the looper thread, looks the method up again, checks the
 * argument count and invokes it reflectively, rethrowing whatever the method throws.
 */
package com.yy.mobile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A Handler whose methods marked @MessageHandler(message = N) receive the notifications of
 * number N, on the handler's looper. A notification's arguments (msg.obj, an Object[]) become
 * the method's arguments.
 */
public class YYHandler extends Handler {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface MessageHandler {
        /** The notification number; some handlers name it value or messageId instead. */
        int message() default -1;

        int value() default -1;

        int messageId() default -1;
    }

    /**
     * message wins over value, and value wins over messageId. With value = 7 and message left at
     * -1 the number is 7; if all three are -1 the number is -1.
     */
    private static int numberOf(MessageHandler mh) {
        return mh.message() != -1 ? mh.message() : mh.value() != -1 ? mh.value() : mh.messageId();
    }

    private final SparseArray<Method> mMethods = new SparseArray<>();

    /** A handler on the main looper. */
    public YYHandler() {
        this(Looper.getMainLooper());
    }

    public YYHandler(Looper looper) {
        super(looper);
        // The walk starts at the runtime class, and only the first method found for a number is
        // kept. So a subclass method beats a superclass method with the same number, and within
        // one class the one getDeclaredMethods lists first wins.
        for (Class<?> c = getClass(); c != null && c != YYHandler.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                MessageHandler mh = m.getAnnotation(MessageHandler.class);
                if (mh != null && mMethods.get(numberOf(mh)) == null) {
                    // Lets private and package-private handler methods be invoked.
                    m.setAccessible(true);
                    mMethods.put(numberOf(mh), m);
                }
            }
        }
    }

    public boolean canHandleMessage(int what) {
        return mMethods.get(what) != null;
    }

    /** Posts notification what with its arguments to this handler's looper. */
    public void notify(int what, Object... args) {
        if (canHandleMessage(what)) {
            // A null args becomes an empty array, so msg.obj is always an Object[] for messages
            // sent through notify.
            obtainMessage(what, args == null ? new Object[0] : args).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        Method m = mMethods.get(msg.what);
        if (m == null) {
            return;
        }
        // A message sent another way, with a single non-array obj, reaches the method as one
        // argument.
        Object[] args = msg.obj instanceof Object[] ? (Object[]) msg.obj : new Object[]{msg.obj};
        // The counts must match exactly. YYHandlerMgr and EventDispatcher call notify(what,
        // event), which gives a one-element array, so their methods must take exactly one
        // parameter.
        if (args.length != m.getParameterTypes().length) {
            throw new IllegalArgumentException("message " + msg.what + " carries " + args.length
                    + " arguments, " + m.getName() + " takes " + m.getParameterTypes().length);
        }
        try {
            m.invoke(this, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // Unwraps the method's own exception so a RuntimeException or Error surfaces
            // unchanged; checked exceptions are wrapped in IllegalStateException.
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof Error) {
                throw (Error) t;
            }
            throw new IllegalStateException(t);
        }
    }
}
