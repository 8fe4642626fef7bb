/*
 * Finds a child view by id under the given view, or null.
 */
package com.duowan.makefriends.framework.kt

import android.view.View

private object ButterKnifeKtViewFinder1 : (View, Int) -> View? {
    override fun invoke(it: View, id: Int): View? {
        return it.findViewById(id)
    }
}
