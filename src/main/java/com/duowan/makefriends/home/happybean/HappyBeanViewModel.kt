/*
 * View model that holds no state and whose onCreate hook runs no code.
 */
package com.duowan.makefriends.home.happybean

import com.duowan.makefriends.framework.viewmodel.BaseViewModel

class HappyBeanViewModel : BaseViewModel() {
    override fun onCreate() {

    }

}
