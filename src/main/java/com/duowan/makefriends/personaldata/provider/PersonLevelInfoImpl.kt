/*
 * Keeps the latest level-up notice and opens the level-up dialog. getPersonLevelUpNotify returns
 * the stored notice, which is set before the dialog is shown and is never cleared here.
 */
package com.duowan.makefriends.personaldata.provider

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.personaldata.api.IPersonLevelInfo
import com.duowan.makefriends.common.provider.privilege.data.XhUserLevelUpNotify
import com.duowan.makefriends.personaldata.ui.dialog.PersonLevelUpDialog
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IPersonLevelInfo::class])
class PersonLevelInfoImpl : IPersonLevelInfo {

    /**
     * Null until the first showPersonLevelDialog call; each call replaces it.
     */
    private var levelUpNotify: XhUserLevelUpNotify? = null
    override fun onCreate() {
    }
    override fun showPersonLevelDialog(support: IFragmentSupport, levelUpNotify: XhUserLevelUpNotify) {
        this.levelUpNotify = levelUpNotify
        PersonLevelUpDialog.show(support)
    }

    override fun getPersonLevelUpNotify(): XhUserLevelUpNotify? {
        return levelUpNotify
    }
}
