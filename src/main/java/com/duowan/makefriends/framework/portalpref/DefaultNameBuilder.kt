/*
 * NameBuilder that returns the name unchanged; PortalMethod treats it as "no builder".
 */
package com.duowan.makefriends.framework.portalpref

class DefaultNameBuilder : NameBuilder {
    override fun build(name: String): String = name
}
