/*
 * Works as the response handler for a get-personal-info request on the freeze friends-template
 * queue. It reads getPersonalInfoResp and logs the result code through the queue's logger. Only
 * when the code is 0 does it convert datingInfo and userActInfo into a UserInfo and deliver it. On
 * any other code the receiver is never called.
 */
package com.duowan.makefriends.personaldata.dispather

import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo
import com.duowan.makefriends.personaldata.utils.UserInfoUtils
import net.lannovo.ProtoReceiver

internal class ReqGetUserInfoCallback(private val queue: FreezeFriendsTemplateServiceLannoVo,
                                      private val receiver: ProtoReceiver<com.duowan.makefriends.common.provider.personaldata.data.UserInfo>?) : (YyfriendsWwuserinfo.FriendsTemplateService) -> Unit {

    override fun invoke(result: YyfriendsWwuserinfo.FriendsTemplateService) {
        handleUserInfoResult(result)
    }

    fun handleUserInfoResult(result: YyfriendsWwuserinfo.FriendsTemplateService) {
        val response = result.getPersonalInfoResp
        queue.log.info("reqGetUserInfo result:" + response.header.resultCode)
        if (response.header.resultCode == 0) {
            val info = UserInfoUtils.toUserInfo(response.datingInfo, response.userActInfo)
            // With a null receiver the converted info is simply discarded.
            receiver?.onProto(info)
        }
    }
}
