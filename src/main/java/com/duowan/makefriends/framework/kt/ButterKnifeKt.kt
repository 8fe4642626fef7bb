/*
 * Supplies delegated properties that find a child view by id in a support Fragment's view or a
 * ViewHolder's item view. Each bindView hands a finder object to required, which wraps the lookup
 * in Lazy so it runs once, on first read, and is then cached. A failed lookup ends in
 * throwNotFound's IllegalStateException naming the id and the property.
 */
package com.duowan.makefriends.framework.kt

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> = required(id, fragmentFinder)
fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> = required(id, holderFinder)

/**
 * Shared with the list initializers so every missing id reports the same message.
 */
fun notFound(id: Int, desc: KProperty<*>): Nothing = throwNotFound(id, desc)

private val fragmentFinder: (Fragment, Int) -> View? = ButterKnifeKtViewFinder7
private val holderFinder: (RecyclerView.ViewHolder, Int) -> View? = ButterKnifeKtViewFinder8

// Resolves the view on first access and fails if the id is not in the layout
private fun <T, V : View> required(
        id: Int,
        finder: (T, Int) -> View?
) = Lazy { t: T, desc: KProperty<*> -> (finder(t, id) ?: notFound(id, desc)) as V }

// Computes the view once, on the first read of the property.
private class Lazy<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private object EMPTY

    private var value: Any? = EMPTY

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == EMPTY) {
            value = initializer(thisRef, property)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}

private fun throwNotFound(id: Int, desc: KProperty<*>): Nothing {
    throw IllegalStateException("View ID $id for '${desc.name}' not found.")
}
