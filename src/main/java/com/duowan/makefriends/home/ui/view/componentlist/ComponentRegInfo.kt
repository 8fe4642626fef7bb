package com.duowan.makefriends.home.ui.view.componentlist

import android.content.Context
import android.view.View

/**
 * How one component type of the home list is built: COMPONENT_REG_INFOS keeps one per
 * ComponentType value, and the list adapter asks it for a new view per holder.
 */
class ComponentRegInfo(private val creator: (Context) -> View) {

    fun createView(context: Context): View = creator(context)
}
