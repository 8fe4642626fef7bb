/*
 * Finds a view by id in a dialog's content, returning null when absent.
 */
package com.duowan.makefriends.framework.kt

import android.app.Dialog
import android.view.View

private object ButterKnifeKtViewFinder3 : (Dialog, Int) -> View? {
    override fun invoke(it: Dialog, id: Int): View? {
        return it.findViewById(id)
    }
}
