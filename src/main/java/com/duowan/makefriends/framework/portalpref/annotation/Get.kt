package com.duowan.makefriends.framework.portalpref.annotation

/**
 * On a portal method: the preference key it works on. On the first parameter (without a value): the key is
 * given in that argument.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Get(val value: String = "")
