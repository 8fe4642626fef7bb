/*
 * Core API that publishes check-in query and operation responses, plus a popup Boolean, as
 * LiveData; clearPopupSignDialog goes with that flag, and the dialog can be shown through an
 * IFragmentSupport or inside a container view id with a nullable FragmentManager.
 */
package com.duowan.makefriends.common.provider.sign.api

import android.arch.lifecycle.LiveData
import android.support.v4.app.FragmentManager
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.protocol.nano.KxdCheckin
import com.duowan.makefriends.common.provider.ICoreApi

interface ISign: ICoreApi{

    val signData: LiveData<KxdCheckin.PCheckinQueryRes>

    val signRes:LiveData<KxdCheckin.PCheckinOpRes>

    val popupSignDialog: LiveData<Boolean>

    fun clearPopupSignDialog()

    fun showSignDialog(fragmentSupport: IFragmentSupport)

    fun showDialogInContainer(containerViewId:Int, fragmentManager: FragmentManager?)
}
