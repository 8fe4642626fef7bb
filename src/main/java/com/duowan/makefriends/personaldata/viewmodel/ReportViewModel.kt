/*
 * A view model with no state or work of its own; onCreate does nothing.
 */
package com.duowan.makefriends.personaldata.viewmodel

import com.duowan.makefriends.framework.viewmodel.BaseViewModel

class ReportViewModel : BaseViewModel() {
    override fun onCreate() {
    }
}
