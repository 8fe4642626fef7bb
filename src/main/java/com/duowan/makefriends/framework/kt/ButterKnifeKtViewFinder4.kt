/*
 * For a platform DialogFragment, searches the dialog first, then the fragment's view; null if
 * neither exists or holds the id.
 */
package com.duowan.makefriends.framework.kt

import android.app.DialogFragment
import android.view.View

private object ButterKnifeKtViewFinder4 : (DialogFragment, Int) -> View? {
    override fun invoke(it: DialogFragment, id: Int): View? {
        return it.dialog?.findViewById(id) ?: it.view?.findViewById(id)
    }
}
