/*
 * Finds a view by id in a support fragment's view for the fragment bindView; throws before the
 * view exists.
 */
package com.duowan.makefriends.framework.kt

import android.support.v4.app.Fragment
import android.view.View

object ButterKnifeKtViewFinder7 : (Fragment, Int) -> View? {
    override fun invoke(it: Fragment, id: Int): View? {
        return it.view!!.findViewById(id)
    }
}
