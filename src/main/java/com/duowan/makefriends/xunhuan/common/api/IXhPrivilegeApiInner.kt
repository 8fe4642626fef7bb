/*
 * Privilege data: chat effect config loaded once, looked up by subtype, and a per-uid store of
 * growth info.
 */
package com.duowan.makefriends.xunhuan.common.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo
import com.duowan.makefriends.xunhuan.common.util.ChatEffects

/** 特权相关 */
 interface IXhPrivilegeApiInner : ICoreApi {

     fun loadChatEffectsConfig()

     /**
      * Nullable, so a subtype with no effect yields null.
      */
     fun getChatEffects(subType: Long): ChatEffects?

     fun getGrownInfo(uid: Long, remove: Boolean): XhUserGrownInfo?

     fun addGrownInfo(uid: Long, info: XhUserGrownInfo)

}
