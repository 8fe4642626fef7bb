/*
 * Turns session updates into the greet list shown by GreetFragment and carries out that page's
 * actions. onSession keeps only GREET sessions, rebuilds greetBeanList from them and publishes it.
 * queryUserInfo then fetches user info for the same uids and publishes the list again with
 * userInfo filled in. The other methods pass deletes, read marks, chat and profile navigation to
 * implementations obtained through Transfer.
 */
package com.duowan.makefriends.im.session.greet

import android.arch.lifecycle.Observer
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.im.ChatArguments
import com.duowan.makefriends.common.provider.im.ChatFrom
import com.duowan.makefriends.common.provider.im.api.IImProvider
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.im.api.ISessionLogic
import com.duowan.makefriends.im.callback.GreetClickCallback
import com.duowan.makefriends.im.callback.MsgCallback
import com.duowan.makefriends.im.data.GreetBean
import com.duowan.makefriends.im.session.Session
import com.duowan.makefriends.im.session.SessionType

class GreetFragmentViewModel : BaseViewModel(), MsgCallback.SessionUpdated{

    private val sessionLogic: ISessionLogic by lazy { Transfer.getImpl(ISessionLogic::class.java) }

    /**
     * One list instance is reused: every publish hands observers this same object, which
     * fillUserInfo later changes in place.
     */
    private val greetBeanList: MutableList<GreetBean> by lazy { mutableListOf<GreetBean>() }
    val greetBeanLiveData: SafeLiveData<List<GreetBean>> by lazy { SafeLiveData<List<GreetBean>>() }

    /**
     * Greet-only snapshot replaced on each onSession; queryUserInfo, markSessionsRead,
     * deleteSessionByUid and GreetFragment.exitIfNoSession all read it.
     */
    var sessions: List<Session> = listOf()
        private set

    override fun onCreate() {
        sessionLogic.notifyAllSession()
    }

    override fun onSession(sessions: MutableList<Session>) {
        // Cleared first so beans of sessions no longer present do not linger; new beans start with
        // null userInfo until the query returns.
        greetBeanList.clear()
        this.sessions = sessions.filter { it.type == SessionType.GREET }

        greetBeanList.addAll(this.sessions.map { GreetBean(it.uid,null,it.content,it.unreadCount,it.msgTimeSecond) })

        greetBeanLiveData.safeSetValue(greetBeanList)

        queryUserInfo()
    }

     fun queryUserInfo(){
        SLog.info("GreetFragmentViewModel", "querySessionsUserInfo")
        val personal = Transfer.getImpl(IPersonal::class.java)
        val uidList = sessions.map { it.uid }
        val infoLiveData= personal.getListUserInfo(uidList, false)
        // One-shot observer: it removes itself on its first callback, even when that value is
        // null, and in that case nothing is published.
        infoLiveData.observeForever(object : Observer<List<UserInfo>> {
            override fun onChanged(t: List<UserInfo>?) {
                infoLiveData.removeObserver(this)
                if(t != null) {
                    fillUserInfo(t)
                    greetBeanLiveData.safeSetValue(greetBeanList)
                }

            }
        })
    }

    private fun fillUserInfo(list: List<UserInfo>) {

        // Indexed by uid so each bean is matched in one lookup. A bean whose uid is missing from
        // the reply gets null userInfo, and for a repeated uid the last entry wins.
        val infoMap = HashMap<Long, UserInfo>(list.size)
        list.forEach {
            infoMap.put(it.uid, it)
        }
        greetBeanList.forEach {
            it.userInfo = infoMap[it.uid]
        }
    }

    fun markSessionsRead() {
        val sessionLogic = Transfer.getImpl(ISessionLogic::class.java)

        // Only sessions with unread messages are sent: uid 1 with 3 unread and uid 2 with 0 yield
        // [1].
        sessionLogic.markImSessionsRead(sessions.filter { it.unreadCount !=0 }.map { it.uid })
    }

    fun deleteSessionByUid(uid:Long){
        val targetList = sessions.filter{uid == it.uid}
        // Deletes only when a greet session with this uid exists; with no match nothing is sent to
        // sessionLogic.
        val targetSession = if (targetList.isEmpty()) null else targetList.last()
        targetSession?.let {
            sessionLogic.deleteSession(it.uid)
        }
    }

    fun openChat(fragment: BaseSupportFragment, uid:Long){
        var chatArgument = ChatArguments.ArgumentBuilder(uid)
                .chatFrom(ChatFrom.Encounter)
                .build()

        // The cast throws ClassCastException if the fragment does not implement IFragmentSupport;
        // showPersonInfo4 has the same requirement.
        Transfer.getImpl(IImProvider::class.java).toChat(fragment as IFragmentSupport, chatArgument)
    }

    fun showPersonInfo4(fragment: BaseSupportFragment, uid:Long){
        Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfo(fragment as IFragmentSupport,uid)
    }

    fun notifyGreetClick(){
        Transfer.getDispatcher(GreetClickCallback::class.java).onGreetClick()
    }

}
