/*
 * Adapts a finder and one fixed id into an initializer that returns the view or null, ignoring the
 * property.
 */
package com.duowan.makefriends.framework.kt

import android.view.View
import kotlin.reflect.KProperty

internal class ButterKnifeKtOptional1(
        private val finder: (Any?, Int) -> View?,
        private val id: Int
) : (Any?, KProperty<*>) -> View? {
    override fun invoke(thisRef: Any?, desc: KProperty<*>): View? {
        return finder(thisRef, id)
    }
}
