/*
 * Joins ICoreApi with the bind-phone bridge calls and adds loadPhoto, which takes activity-result
 * values plus an (Int, String) callback and returns an RxJava Disposable.
 */
package com.duowan.makefriends.common.provider.js

import android.content.Intent
import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeBindPhone
import io.reactivex.disposables.Disposable

interface IJsBindPhoneApi : ICoreApi, IJBridgeBindPhone {

    fun loadPhoto(requestCode: Int, resultCode: Int, intent: Intent?, callback: (Int, String) -> Unit): Disposable
}
