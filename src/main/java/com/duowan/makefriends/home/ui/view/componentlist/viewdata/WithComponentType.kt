package com.duowan.makefriends.home.ui.view.componentlist.viewdata

import com.duowan.makefriends.home.ui.view.componentlist.ComponentType

/**
 * Names the component types (list holder kinds) that a ComViewDataImpl subclass draws; the same
 * types its getHolderType() returns for its template ids.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class WithComponentType(vararg val value: ComponentType)
