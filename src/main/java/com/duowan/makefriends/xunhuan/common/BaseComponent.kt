/*
 * Base fragment for room UI components that hold other components in their own child fragment
 * manager. Subclasses place children into container views by id. They can add a child only when
 * the slot is free, or reuse whatever attached fragment is already there. Back presses go through
 * an overridable hook that defaults to the parent class's handling.
 */
package com.duowan.makefriends.xunhuan.common

import android.support.annotation.IdRes
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.xunhuan.XhRoomFragment

/**
 * 表示一个组件
 */
abstract class BaseComponent : BaseSupportFragment() {

    /**
     * The slot counts as free when the container holds no fragment or only a detached one;
     * otherwise the given component is not added at all.
     */
    protected fun addComponent(@IdRes id: Int, component: BaseComponent) {
        val findFragment = childFragmentManager.findFragmentById(id)
        childFragmentManager.beginTransaction().apply {
            if (findFragment == null || findFragment.isDetached) {
                add(id, component).commit()
            }
        }
    }

    /**
     * The creator lambda runs only when no attached fragment sits in the slot, so no instance is
     * built when an existing one is reused.
     */
    protected fun getOrCreateComponent(@IdRes id: Int, componentCreator: () -> BaseComponent): BaseComponent? {
        childFragmentManager.findFragmentById(id)?.let {
            if (!it.isDetached) return it as BaseComponent
        }
        val component = componentCreator()
        childFragmentManager.beginTransaction().add(id, component).commit()
        return component
    }

    override fun isDarkFont(): Boolean {
        return false
    }

    override fun isRootPaddingTop(): Boolean {
        return false
    }

    /**
     * Back handling is routed through setBlockClickArg, so subclasses override that hook rather
     * than this method.
     */
    override fun onBackPressedSupport(): Boolean {
        return setBlockClickArg()
    }

    protected open fun setBlockClickArg(): Boolean {
        return super.onBackPressedSupport()
    }

    /**
     * Nullable because the lookup can find no room fragment.
     */
    fun getRoomFragment(): XhRoomFragment? {
        return findFragment(XhRoomFragment::class.java)
    }

}
