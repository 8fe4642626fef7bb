/*
 * Finds a view by id in a platform fragment's view; throws if that view is not created yet.
 */
package com.duowan.makefriends.framework.kt

import android.app.Fragment
import android.view.View

private object ButterKnifeKtViewFinder6 : (Fragment, Int) -> View? {
    override fun invoke(it: Fragment, id: Int): View? {
        return it.view!!.findViewById(id)
    }
}
