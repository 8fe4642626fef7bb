/*
 * Finds a view by id in an activity's window, returning null when absent.
 */
package com.duowan.makefriends.framework.kt

import android.app.Activity
import android.view.View

private object ButterKnifeKtViewFinder2 : (Activity, Int) -> View? {
    override fun invoke(it: Activity, id: Int): View? {
        return it.findViewById(id)
    }
}
