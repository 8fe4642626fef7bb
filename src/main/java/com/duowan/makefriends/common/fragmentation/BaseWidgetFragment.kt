/*
 * Base fragment that caches findViewById results by id so repeated lookups skip the view search.
 * getTargetDelegate clears the cache, and onDestroyView calls it so lookups on a new view start
 * fresh.
 */
package com.duowan.makefriends.common.fragmentation

import android.view.View

import java.util.HashMap

abstract class BaseWidgetFragment : BaseSupportFragment(){

    private var viewCache: HashMap<Int, View?>? = null

    fun isPageFragment(): Boolean {
        return false
    }

    fun needStatusBar(): Boolean {
        return false
    }

    open fun getTargetDelegate() {
        viewCache?.clear()
    }

    open fun findChildView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null entry, whether missing or cached after a failed search, triggers a new search, so
        // only found views are reused.
        var v = viewCache!![id]
        if (v == null) {
            // With no view yet or any more, returns null and caches nothing.
            v = view ?: return null
            v = v.findViewById<View>(id)
            viewCache!![id] = v
        }
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views are dropped after super.onDestroyView(), so later lookups query the view again.
        getTargetDelegate()
    }
}
