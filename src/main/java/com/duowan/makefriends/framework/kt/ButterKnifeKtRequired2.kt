/*
 * Looks up each id in order and returns the views found; the first missing id stops the loop
 * through notFound, naming that id and the property.
 */
package com.duowan.makefriends.framework.kt

import android.view.View
import kotlin.reflect.KProperty

internal class ButterKnifeKtRequired2(
        private val ids: IntArray,
        private val finder: (Any?, Int) -> View?
) : (Any?, KProperty<*>) -> List<View> {
    override fun invoke(thisRef: Any?, desc: KProperty<*>): List<View> {
        val views = ArrayList<View>(ids.size)
        ids.forEach {
            views += finder(thisRef, it) ?: notFound(it, desc)
        }
        return views
    }
}
