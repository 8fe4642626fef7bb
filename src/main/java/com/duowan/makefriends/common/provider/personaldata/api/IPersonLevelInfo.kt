/*
 * Person-level service. The getter may return null, while showPersonLevelDialog needs a non-null
 * XhUserLevelUpNotify and an IFragmentSupport host, so callers check the getter's result first.
 */
package com.duowan.makefriends.common.provider.personaldata.api

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.privilege.data.XhUserLevelUpNotify

interface IPersonLevelInfo:ICoreApi {
   fun showPersonLevelDialog(support: IFragmentSupport, levelUpNotify: XhUserLevelUpNotify)
   fun getPersonLevelUpNotify():XhUserLevelUpNotify?
}
