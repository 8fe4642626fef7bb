/*
 * Turns a plain interface into a working object through a dynamic proxy. getPortal checks the
 * interface, builds and caches one proxy per interface class, and sends each call to a
 * PortalMethod that lookupMethod creates once per reflected Method and caches. Each call then runs
 * prepare and execute on that shared PortalMethod while holding its lock. obtain keeps one
 * PortalPref for the whole process, and the Context from the first call to obtain is the one every
 * PortalMethod receives.
 */
package com.duowan.makefriends.framework.portalpref

import android.content.Context
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap

class PortalPref(private val context: Context) {

    private val proxyCache = ConcurrentHashMap<Class<*>, Any>()
    private val methodCache = ConcurrentHashMap<Method, PortalMethod<*>>()

    companion object {
        @Volatile
        private var instance: PortalPref? = null

        @JvmStatic
        @Synchronized
        fun obtain(context: Context): PortalPref {
            // Double-checked creation: later calls ignore their context argument and return the
            // instance built on the first call.
            if (instance == null) {
                synchronized(PortalPref::class) {
                    if (instance == null) {
                        instance = PortalPref(context)
                    }
                }
            }
            return instance!!
        }
    }

    fun <T> getPortal(portal: Class<T>): T {
        Util.validateService(portal)
        var proxy: Any? = proxyCache[portal]
        if (proxy == null) {
            proxy = Proxy.newProxyInstance(portal.classLoader, arrayOf(portal),
                    object : InvocationHandler {
                        override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
                            val portalMethod = lookupMethod(method)
                            // Proxy passes null args for no-parameter methods; prepare always runs
                            // before execute with the same args, one call at a time per method,
                            // since prepare leaves the key and file in the shared PortalMethod.
                            return synchronized(portalMethod) {
                                portalMethod.prepare(args)
                                portalMethod.execute(args)
                            }
                        }})
            proxyCache[portal] = proxy
        }
        return proxy as T
    }

    private fun lookupMethod(method: Method): PortalMethod<*> {
        // Lock-free fast path first; the re-check inside the synchronized block ensures two
        // threads never create two PortalMethods for the same Method.
        var portalMethod: PortalMethod<*>? = methodCache[method]
        if (portalMethod != null) return portalMethod
        synchronized(methodCache) {
            portalMethod = methodCache[method]
            if (portalMethod == null) {
                val created = PortalMethod<Any>(method, context)
                portalMethod = created
                methodCache[method] = created
            }
        }
        return portalMethod!!
    }

}
