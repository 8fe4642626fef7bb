package com.duowan.makefriends.framework.portalpref.annotation

import com.duowan.makefriends.framework.portalpref.DefaultNameBuilder
import com.duowan.makefriends.framework.portalpref.NameBuilder
import kotlin.reflect.KClass

/**
 * The preference file a portal method works on; a builder other than DefaultNameBuilder makes the file
 * name from value.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Name(val value: String, val builder: KClass<out NameBuilder> = DefaultNameBuilder::class)
