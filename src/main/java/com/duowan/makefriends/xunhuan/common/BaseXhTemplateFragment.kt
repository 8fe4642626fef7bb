/*
 * Template-level component that can also check whether a child fragment tag is free.
 */
package com.duowan.makefriends.xunhuan.common

abstract class BaseXhTemplateFragment : BaseComponent() {

    /**
     * Same free-slot rule as addComponent, but keyed by tag instead of container id.
     */
    protected fun isTagAvailable(tag: String): Boolean {
        val findFragment = childFragmentManager.findFragmentByTag(tag)
        return findFragment == null || findFragment.isDetached
    }

}
