/*
 * Loads a user's growth info in a coroutine and splits it into two outputs. levelLiveData gets the
 * level, or -1 when the user lacks the level-mark privilege. liveDataCar gets the privilege entry
 * with typeId 10007, wrapped in a list. A separate flag in liveDataReqCarInfoAfterResume records
 * whether a later request should be forced, and clearing it posts null.
 */
package com.duowan.makefriends.personaldata.viewmodel

import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.privilege.data.CarItemData
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import net.lannovo.launchCoroutine

class PersonInfoFragmentViewModel : BaseViewModel() {

    override fun onCreate() {

    }

    val liveDataCar: SafeLiveData<MutableList<CarItemData>> by lazy {
        SafeLiveData<MutableList<CarItemData>>()
    }

    fun reqCarInfo(userId: Long, forceParam: Boolean) {
        launchCoroutine {
            val xhUserGrownInfo: XhUserGrownInfo
            val grownList = if (forceParam) {
                Transfer.getImpl(IXhPrivilegeApi::class.java).getGrownInfoForce(listOf(userId))
            }else {
                Transfer.getImpl(IXhPrivilegeApi::class.java).getGrownInfo(listOf(userId))
            }
            // Stops on an empty list, a non-positive id or a first entry for a different user,
            // leaving both outputs unchanged.
            if (grownList == null || grownList.isEmpty() || userId <= 0 || grownList[0].uid != userId) {
                return@launchCoroutine
            }
            xhUserGrownInfo = grownList[0]

            // The level is posted before the privilege lookup, so it still updates when the lookup
            // below returns early.
            if (Transfer.getImpl(IXhPrivilegeApi::class.java).hasLevelMarkPrivilege(xhUserGrownInfo)) {
                levelLiveData.updateValue(xhUserGrownInfo.level)
            }else {
                levelLiveData.updateValue(-1)
            }

            val existPrivilegeIds = xhUserGrownInfo.newPrivilegeIdList
            val carId = existPrivilegeIds.firstOrNull {
                it.typeId == 10007L
            }
            val privilegeInfo = carId?.let {
                // no privilege info for the car id: stop here
                Transfer.getImpl(IXhPrivilegeApi::class.java).getPrivilegeById(it.typeId, carId.subType) ?: return@launchCoroutine
            }

            // Reuses the list instance already held, cleared in place. When no entry has typeId
            // 10007, an empty list is posted.
            val carDataList = liveDataCar.value?.apply {
                // 重新请求，需清除原来数据
                this.clear()
            } ?: mutableListOf<CarItemData>()

            privilegeInfo?.let {
                carDataList.add(CarItemData(it.extendContent, it.name))
            }

            liveDataCar.updateValue(carDataList)
        }
    }

    val liveDataReqCarInfoAfterResume: SafeLiveData<Boolean> by lazy { SafeLiveData<Boolean>() }

    /**
     * Only stores the flag; reqCarInfo is not called here.
     */
    fun setReqCarInfoAfterResume(forceParam: Boolean) {
        liveDataReqCarInfoAfterResume.updateValue(forceParam)
    }
    fun clearReqCarInfoAfterResume() {
        liveDataReqCarInfoAfterResume.updateValue(null)
    }

    val levelLiveData: SafeLiveData<Long> by lazy {
        SafeLiveData<Long>()
    }
}
