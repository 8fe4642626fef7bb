package com.duowan.makefriends.framework.portalpref

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object Util {
    /**
     * Inspect the specified {@code service} interface to ensure it is an interface
     * that does not extend other interfaces.
     *
     * @param service the portal interface to validate
     * @throws IllegalArgumentException if the interface does not conform to the rules.
     */
    fun <T> validateService(service: Class<T>) {
        if (!service.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }

        // Only direct superinterfaces are checked; rejecting them keeps every proxied method
        // declared on the portal itself.
        val interfaces = service.interfaces
        if (!interfaces.isEmpty()) {
            throw IllegalArgumentException("API interfaces must not extend other interfaces.")
        }
    }

    /**
     * For example, List<String> gives List; wildcards, type variables and generic arrays throw.
     */
    fun toRawClass(type: Type): Class<*> {
        if (type is Class<*>) {
            return type
        }
        if (type is ParameterizedType) {
            return type.rawType as? Class<*> ?: throw IllegalArgumentException()
        }
        throw IllegalArgumentException("Expectd a raw class, but type is " + type + ", class is " + type.javaClass)
    }
}
