/*
 * Dialog accepted by IDialogManager: reports an integer priority and shows itself on a fragment
 * host.
 */
package com.duowan.makefriends.common.provider.home.intf

import com.duowan.makefriends.common.fragmentation.IFragmentSupport

interface IHomeDialog{

    fun getPriority(): Int

    fun showDialog(fragmentSupport: IFragmentSupport)
}
