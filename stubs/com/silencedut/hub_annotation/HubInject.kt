// Stand-in for the silencedut Hub annotation library: marks the implementation of one or more hub APIs.
package com.silencedut.hub_annotation

import kotlin.reflect.KClass

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class HubInject(vararg val api: KClass<*>)
