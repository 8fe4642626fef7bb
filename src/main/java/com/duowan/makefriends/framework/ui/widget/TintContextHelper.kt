/*
 * Finds the Activity behind a view's Context.
 */
package com.duowan.makefriends.framework.ui.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

object TintContextHelper {

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity, and throws if none is found.
     */
    fun findActivity(v: View): Activity {
        var context: Context = v.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.getBaseContext()
        }
        throw IllegalStateException("The $v 's Context is not an Activity.")
    }
}
