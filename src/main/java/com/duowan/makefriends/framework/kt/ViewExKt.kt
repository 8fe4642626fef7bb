/*
 * Adds a View extension that returns the owning Activity via TintContextHelper.
 */
package com.duowan.makefriends.framework.kt

import android.app.Activity
import android.view.View
import com.duowan.makefriends.framework.ui.widget.TintContextHelper

fun View.findActivity(): Activity = TintContextHelper.findActivity(this)
