/*
 * Wraps an object in a dynamic proxy that reaches it only through a weak reference, so holding the
 * proxy does not keep the object alive. The proxy forwards each call while the object exists; once
 * the object is collected, or if the call throws, the call returns null.
 */
package com.duowan.makefriends.common;

import com.yy.mobile.util.log.LogFacade;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class MemoryHelper {

    /**
     * T must be an interface that obj's class declares directly, because getInterfaces omits
     * interfaces inherited from superclasses and the proxy is not an instance of the concrete
     * class; a null obj throws at getClass.
     */
    public static <T> T weakPoxy(T obj)
    {
        Class<?> sCls = obj.getClass();

        InvocationHandler invocationHandler = WeakInvocationHandler.createInstance(new WeakReference<Object>(obj));
        return  (T) Proxy.newProxyInstance(sCls.getClassLoader(), sCls.getInterfaces(), invocationHandler);
    }

    public static class WeakInvocationHandler<T> implements InvocationHandler {

        private WeakReference<T> mWeakObj;
        private WeakInvocationHandler(WeakReference<T> obj)
        {
            mWeakObj = obj;
        }

        public static <T> WeakInvocationHandler createInstance(WeakReference<T> obj)
        {
            return  new WeakInvocationHandler<T>(obj);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args)
                throws IllegalAccessException, InstantiationException, InvocationTargetException, Throwable {

            // An exception thrown by the target is logged and turned into a null result instead of
            // being rethrown.
            try {
                T impl = mWeakObj.get();
                if(impl!=null)
                {
                  return  method.invoke(impl,args);
                }
            }
            catch (InvocationTargetException ie)
            {
                LogFacade.error("MemoryHelper", "catch InvocationTargetException:"+ DebugHelper.getLogMsg(ie));
            }
            return  null;
        }
    }

}
