/*
 * Maps the name given in @Name to the preference file name used.
 */
package com.duowan.makefriends.framework.portalpref

interface NameBuilder {
    fun build(name: String): String
}
