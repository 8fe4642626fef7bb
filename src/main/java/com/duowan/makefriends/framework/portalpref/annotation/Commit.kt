/*
 * A marker annotation for functions, with no values, readable by reflection at run time.
 */
package com.duowan.makefriends.framework.portalpref.annotation

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Commit
