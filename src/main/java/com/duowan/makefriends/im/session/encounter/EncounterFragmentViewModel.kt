/*
 * Holds the encounter-type chat sessions for the encounter screen. onCreate asks the session logic
 * to report all sessions, and the list is expected back through onSession. onSession keeps only
 * encounter sessions and deletes any older than 48 hours. If there are none, it publishes the rest
 * as EncounterBeans. The other methods open chats or profiles, mark sessions read, delete one
 * session, and record through preferences whether the rule dialog was shown.
 */
package com.duowan.makefriends.im.session.encounter

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.provider.im.ChatArguments
import com.duowan.makefriends.common.provider.im.ChatFrom
import com.duowan.makefriends.common.provider.im.api.IImProvider
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.im.api.ISessionLogic
import com.duowan.makefriends.im.callback.MsgCallback
import com.duowan.makefriends.im.data.EncounterBean
import com.duowan.makefriends.im.session.Session
import com.duowan.makefriends.im.session.SessionType

class EncounterFragmentViewModel : BaseViewModel(), MsgCallback.SessionUpdated {

    private val pref by lazy {SharedPreferenceHelper.getPreference(EncounterPref::class.java)}

    private val sessionLogic by lazy { Transfer.getImpl(ISessionLogic::class.java) }

    private val encounterBeanList by lazy { mutableListOf<EncounterBean>() }

    /**
     * The latest filtered list, stale sessions included. markAllRead and deleteSessionByUid act on
     * it.
     */
    private var sessions: List<Session> = emptyList()

    val encounterBeanListener by lazy { SafeLiveData<List<EncounterBean>>() }

    override fun onCreate() {
        sessionLogic.notifyAllSession()
    }

    override fun onSession(sessions: MutableList<Session>) {
        this.sessions = sessions.filter { it.type == SessionType.ENCOUNTER }

        val bigger48H = findOver48Hours(ArrayList(this.sessions))
        if (!FP.isEmpty(bigger48H)) {
            SLog.info("EncounterFragmentViewModel", "findBigger48H not empty")
            // When stale sessions exist, this round deletes them and publishes nothing.
            sessionLogic.deleteSessions(bigger48H)
            return
        }

        // The same list instance is cleared, refilled and published each time.
        encounterBeanList.clear()
        encounterBeanList.addAll(this.sessions.toEncounterBeans())

        encounterBeanListener.setValueIfActive(encounterBeanList)

    }

    private fun findOver48Hours(
        list: List<Session>
    ): List<Session> {
        return list.filter { it.msgTimeSecond.isOver48Hours() }
    }

    private fun Long.isOver48Hours(): Boolean {
        // Integer division truncates to whole hours, so a session counts as stale only after 49
        // full hours. A gap of 176399 s gives 48 and is kept, while 176400 s gives 49 and is
        // deleted.
        return ((System.currentTimeMillis() / 1000 - this) / 60 / 60) > 48
    }

    fun openChat(fragment: BaseSupportFragment, uid: Long) {
        val arg = ChatArguments.ArgumentBuilder(uid)
                .chatFrom(ChatFrom.Encounter)
                .build()
        Transfer.getImpl(IImProvider::class.java).toChat(fragment, arg)
    }

    fun showPersonInfo3(fragment: BaseSupportFragment, uid: Long) {
        Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfo(fragment, uid)
    }

    fun needShowRuleDialog(): Boolean {
        return !pref.isRuleDialogShowed()
    }

    fun markRuleDialogShown() {
        pref.markRuleDialogShowed(true)
    }

    private fun List<Session>.toEncounterBeans(): List<EncounterBean> = map {
        EncounterBean(it.uid, null, it.content, true, it.unreadCount, it.msgTimeSecond)
    }

    fun markAllRead() {
        // Sends only the uids of sessions with unread messages.
        Transfer.getImpl(ISessionLogic::class.java).markImSessionsRead(sessions.filter { it.unreadCount != 0 }.map { it.uid })
    }

    fun deleteSessionByUid(uid: Long) {
        // Deletes the last session with this uid; an unknown uid does nothing.
        val session = sessions.lastOrNull { uid == it.uid }
        session?.run {
            // Deletion goes by uid, so the lookup above only checks that this uid is in the
            // current list.
            sessionLogic.deleteSession(this.uid)
        }
    }

}
