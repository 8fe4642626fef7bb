/*
 * Builds an initializer that looks up each id in order and returns a list the same length as ids,
 * with null for each id not found.
 */
package com.duowan.makefriends.framework.kt

import android.view.View
import kotlin.reflect.KProperty

internal class ButterKnifeKtOptional2(
        private val ids: IntArray,
        private val finder: (Any?, Int) -> View?
) : (Any?, KProperty<*>) -> List<View?> {
    override fun invoke(thisRef: Any?, desc: KProperty<*>): List<View?> {
        val views = ArrayList<View?>(ids.size)
        ids.forEach {
            views += finder(thisRef, it)
        }
        return views.toList()
    }
}
