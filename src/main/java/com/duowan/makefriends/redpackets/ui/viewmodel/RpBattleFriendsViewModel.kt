/*
 * Builds the red-packet battle list from the current friend list, with recommended strangers
 * appended once no friends are left to fetch. observeFriends queues friend uids, and each
 * friend-list update calls loadStealStatus. That call drains the queue in chunks of up to 30,
 * fetches today's steal amount and steal status for each chunk, and merges both into one map keyed
 * by uid. When the queue is empty, the same call loads recommended users instead. Every result is
 * pushed to listliveData as a full snapshot of that map.
 */
package com.duowan.makefriends.redpackets.ui.viewmodel

import android.arch.lifecycle.Observer
import android.support.v4.app.Fragment
import com.duowan.makefriends.common.provider.friend.IFriend
import com.duowan.makefriends.common.provider.online.IUserOnlineStatus
import com.duowan.makefriends.common.provider.redpackets.data.EStealStatus
import com.duowan.makefriends.common.provider.redpackets.data.EStealType
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.redpackets.api.IRpBattleFriendApi
import com.duowan.makefriends.redpackets.data.RpBattleItem
import com.duowan.makefriends.redpackets.dispatcher.KxdMoneyThiefLannoVo
import net.lannovo.ProtoReceiver

class RpBattleFriendsViewModel: BaseViewModel() {
    private val logger= SLoggerFactory.getLogger("RpBattleFriendsViewModel")
    /**
     * Friend uids not yet queried, in arrival order; loadStealStatus takes from the front and
     * removes what it takes, so a uid is queried again only if the friend list delivers it again.
     */
    private val pendingUids= LinkedHashSet<Long>()
    private val recommendedUids= LinkedHashSet<Long>()

    val friendsUidLiveData: SafeLiveData<Set<Long>> by lazy { SafeLiveData<Set<Long>>() }
    private val recommendList: MutableMap<Long,RpBattleItem> by lazy { LinkedHashMap<Long,RpBattleItem>() }
    /**
     * Holds every row shown: friends in insertion order, then recommended users merged in by
     * loadRecommendedUsers; listliveData always receives a copy of its values.
     */
    private val friendList: MutableMap<Long,RpBattleItem> by lazy { LinkedHashMap<Long,RpBattleItem>() }
    val listliveData: SafeLiveData<List<RpBattleItem>> by lazy { SafeLiveData<List<RpBattleItem>>() }
    val thiefStrangerAbleLiveData: SafeLiveData<Boolean> by lazy { SafeLiveData<Boolean>() }

    private val iFriend: IFriend by lazy { Transfer.getImpl(IFriend::class.java) }

    // Blocks a new load until a response to the previous one has arrived
    private var loadEnabled= true

    fun observeFriends(support: Fragment){
        val friendsUid: SafeLiveData<Set<Long>> = iFriend.friendList
        friendsUid.observe(support, Observer {
            if(it != null){
                logger.info("friendList size "+it.size)
                // Empty sets are still forwarded below, so the load they trigger finds nothing
                // pending and goes to recommended users.
                if(!it.isEmpty()){
                    pendingUids.addAll(it)
                }
                friendsUidLiveData.setValueIfActive(it)
            }
        })
        // Every value reaching friendsUidLiveData starts a load; if one is still waiting for a
        // response, loadStealStatus returns at once and the uids stay in pendingUids for a later
        // call.
        friendsUidLiveData.observe(support, Observer {
            loadStealStatus(support)
        })
    }

    fun loadStealStatus(support: Fragment){
        if(!loadEnabled){
            return
        }
        loadEnabled= false

        if(pendingUids.size==0){
            loadRecommendedUsers()
        }else{
            // Friends are queried in batches of at most 30
            val max = if (pendingUids.size<30){
               pendingUids.size
            }else{
                30
            }
            // The batch is a copy in insertion order, so removing these uids from pendingUids
            // leaves it intact for the callbacks below.
            val uids= pendingUids.toMutableList().subList(0,max)
            pendingUids.removeAll(uids)
            Transfer.getImpl(IUserOnlineStatus::class.java).queryOnlineStatus(uids,0)
            // This request and the steal-status request below run side by side and either may
            // answer first, so each callback keeps the field the other one already stored.
            val liveData = Transfer.getImpl(IRpBattleFriendApi::class.java).getTodayStealMoney(uids)
            liveData.observe(support, Observer {
                // Either response re-enables loading even while the other is still outstanding.
                loadEnabled=true
                if(it!= null){
                    uids.forEach { uid ->
                        val stealMoney = it.get(uid)
                        if(stealMoney !=null){
                            // A uid with no stored status defaults to AVAILABLE; the last argument
                            // is true for friend rows and false for recommended ones.
                            var battleItem= RpBattleItem(uid,EStealStatus.AVAILABLE,stealMoney,"",true)
                            val tmpItem= friendList.get(uid)
                            if(tmpItem != null){
                                battleItem= RpBattleItem(uid,tmpItem.stealStatus,stealMoney,"",true)
                            }
                            friendList.put(uid,battleItem)
                        }
                    }
                    listliveData.setValueIfActive(friendList.values.toList())
                }
            })
            KxdMoneyThiefLannoVo.instance.getStealStatus(EStealType.FRIEND,uids, ProtoReceiver {
                loadEnabled=true
                if (it != null){
                    logger.info("getStealStatusReq  uidStealStatus size "+it.size)
                    uids.forEach { uid ->
                        val stealStatus = it[uid]
                        if(stealStatus!=null){
                            // The steal amount stays 0 until the money response fills it in.
                            var uidStealStatus= RpBattleItem(uid,stealStatus,0,"",true)
                            val tmpItem= friendList.get(uid)
                            if(tmpItem != null){
                                uidStealStatus= RpBattleItem(uid,stealStatus,tmpItem.stealNum,"",true)
                            }
                            friendList.put(uid,uidStealStatus)
                        }
                    }
                    listliveData.setValueIfActive(friendList.values.toList())
                }
            })
        }

    }

    private fun loadRecommendedUsers(){
        KxdMoneyThiefLannoVo.instance.getRecommendedUser(30, ProtoReceiver {
            loadEnabled=true
            if (it != null){
                logger.info("getRecommendedUserReq  RecommendedUser size "+it.size)
                // Users who are already friends are dropped so they do not appear twice.
                val filterList= it.filter {
                    !Transfer.getImpl(IFriend::class.java).isFriend(it.uid)
                }
                logger.info("getRecommendedUserReq  RecommendedUser filter size "+(filterList.size))
                if(filterList.isNotEmpty()){
                    var unavaliableCount= 0
                    filterList.forEach {
                        if(it.status == EStealStatus.UNAVAILABLE){
                            unavaliableCount++
                        }
                        recommendedUids.add(it.uid)
                        var item= RpBattleItem(it.uid,it.status,0,it.desc,false)
                        recommendList.put(it.uid,item)
                    }
                    // The stranger option is reported off only when exactly five filtered
                    // recommendations are UNAVAILABLE; any other count leaves
                    // thiefStrangerAbleLiveData unchanged.
                    if(unavaliableCount==5){
                        thiefStrangerAbleLiveData.setValueIfActive(false)
                    }
                    // recommendList keeps entries from earlier calls, and putAll overwrites rows
                    // with matching uids, so repeated loads refresh recommendations rather than
                    // duplicate them.
                    friendList.putAll(recommendList)
                    listliveData.setValueIfActive(friendList.values.toList())
                }
            }

        })
    }

    override fun onCreate() {

    }

}
