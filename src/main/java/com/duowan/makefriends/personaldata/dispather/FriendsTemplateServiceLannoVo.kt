/*
 * Sends profile, photo-album, server-tag and login requests through one lazily built LannoVo queue
 * and routes two kinds of server pushes. Each request builds a FriendsTemplateService message with
 * a selector in clientVersion and one sub-request, then enqueues it on the shared instance
 * together with a second number; the callback reads the matching response field. Outgoing messages
 * get common header fields in onProtoPreProcess, and incoming pushes flow through
 * onNotificationData into dispatchNotification, which picks the freeze or profile-update handler.
 * Results return either through ProtoReceiver callbacks or through a new SafeLiveData handed to
 * the caller, and the user's own profile and freeze state are passed on to IUserInfoPool and
 * UserFreezeCallBack.
 */
package com.duowan.makefriends.personaldata.dispather

import com.duowan.makefriends.common.protocol.nano.FriendCommon
import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.location.api.ILocation
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.callback.UserFreezeCallBack
import com.duowan.makefriends.common.provider.personaldata.data.PublishPhotoResp
import com.duowan.makefriends.common.provider.personaldata.data.ServerTag
import com.duowan.makefriends.common.provider.personaldata.data.UpdateUserInfoResp
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.UnsignedInteger
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.personaldata.api.IUserInfoPool
import com.duowan.makefriends.personaldata.utils.UserInfoUtils
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.ProtoReceiver
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

/**
 * FriendsTemplateService 协议队列
 */
@LannoVoClass(
        buildProtoLiteral = "parseFrom(new com.duowan.makefriends.framework.proto.ProtoUnpacker().unpackData(\$L))",
        protoContextLiteral = "getContext()",
        toByteArrayLiteral = "new com.duowan.makefriends.framework.proto.ProtoPacker().packData(proto.uri, com.google.protobuf.nano.MessageNano.toByteArray(proto))"
)
/**
 * The annotation literals tell LannoVoBuilder how to pack outgoing protos and unpack incoming
 * bytes for the generated subclass.
 */
abstract class FriendsTemplateServiceLannoVo : BaseLannoVo<YyfriendsWwuserinfo.FriendsTemplateService, Long>() {
    /**
     * Holds the one queue instance that every request method enqueues on, whichever object the
     * method is called on.
     */
    companion object {
        @JvmStatic
        val instance: FriendsTemplateServiceLannoVo by lazy {
            // Initializes the freeze queue's instance first, so reading this instance for the
            // first time also sets that one up; lazy runs the block only once.
            FreezeFriendsTemplateServiceLannoVo.instance.init()
            // The builder turns the abstract class and the shared BaseLannoVo.sender into the
            // concrete queue object.
            LannoVoBuilder.newBuilder(FriendsTemplateServiceLannoVo::class.java, BaseLannoVo.sender)
                    .build() as FriendsTemplateServiceLannoVo
        }
    }

    val logger: SLogger = SLoggerFactory.getLogger("FriendsTemplateService")
    override fun getOwnAppId() = SvcApp.MakeFriendsInfoAppId.getAppid()

    /**
     * Every server push for this service enters here and is routed only by its clientVersion.
     */
    override fun onNotificationData(data: YyfriendsWwuserinfo.FriendsTemplateService) {
        dispatchNotification(data)
    }

    /**
     * Hook for outgoing messages; stamps the shared header so individual request methods only set
     * their selector and sub-request.
     */
    override fun onProtoPreProcess(proto: YyfriendsWwuserinfo.FriendsTemplateService) {
        fillRequestHeader(proto)
    }

    protected fun dispatchNotification(proto: YyfriendsWwuserinfo.FriendsTemplateService) {
        logger.info("uri ${proto.clientVersion}")
        // Only two selectors are handled; any other push is logged and dropped. A 3521 push
        // without freezeUserNotice passes null on, which handleFreeze ignores.
        when (proto.clientVersion) {
            3401 ->
                handlePersonalInfoUpdate(proto.yyPersonalInfoBroadcast)
            3521 ->
                handleFreeze(proto.freezeUserNotice?.freezeInfo)
        }
    }

    protected fun fillRequestHeader(proto: YyfriendsWwuserinfo.FriendsTemplateService) {
        proto.requestType = 1
        proto.platformInfo = FriendCommon.PlatformInfo().apply { setPlatform(3) }
        // The session id is the next sequence value from the singleton queue, so ids keep
        // increasing across all requests.
        proto.setSessionId(instance.incrementAndGetSeqContext() as Long)
    }

    /**
     * 获取陌生人资料
     */
    fun requestUserInfo(uid: Long, callback: ProtoReceiver<UserInfo>) {
        // A zero uid is only logged here; the request is still sent.
        if(uid == 0L) {
            logger.info("reqGetUsrInfo uid:$uid")
        }
        val req = YyfriendsWwuserinfo.FriendsTemplateService().apply {
            clientVersion = 3003
            getPersonalInfoReq = YyfriendsWwuserinfo.GetPersonalInfoReq().apply {
                // toInt keeps only the low 32 bits of the uid, e.g. 4294967295L is sent as -1.
                setTargetUid(uid.toInt())
            }
        }

        instance.enqueue(req, 3004) {
            val resp = it.getPersonalInfoResp
            logger.info("reqGetUserInfo result:${resp.header.resultCode}")
            // On a non-zero result code the callback is never called, so callers get no failure
            // signal.
            if(resp.header.resultCode == 0) {
                callback?.onProto(UserInfoUtils.buildUserInfo(resp.datingInfo, resp.userActInfo))
            }
        }
    }

    /**
     * 获取陌生人资料
     */
    fun requestBatchUserInfo(uids: List<Long>, callback: ProtoReceiver<List<UserInfo>>) {
        // Zero uids are dropped first; if none remain the method returns without sending and
        // without calling the callback.
        val newUids = uids.filter { it != 0L }
        if(FP.empty(newUids)) {
            return
        }
        logger.info("reqBatchGetUserInfo $newUids")
        val req = YyfriendsWwuserinfo.FriendsTemplateService().apply {
            clientVersion = 3029
            batchGetPersonalInfoReq = YyfriendsWwuserinfo.BatchGetPersonalInfoReq().apply {
                // Each uid is narrowed to Int the same way as in requestUserInfo.
                this.uids = newUids.map { it.toInt() }.toIntArray()
                // All optional sections are requested so the returned DatingInfo can fill a
                // complete UserInfo.
                setWithTags(true)
                setWithPhotos(true)
                setWithCar(true)
                setWithHobbies(true)
                setWithLocation(true)
                setWithFriends(true)
                setWithPets(true)
                setWithChildren(true)
                setWithVideo(true)
            }
        }
        instance.enqueue(req, 3030) {
            val resp = it.batchGetPersonalInfoResp
            // A missing response, missing header or non-zero code is logged and the callback is
            // skipped.
            if(resp?.header == null || resp.header.resultCode != 0) {
                logger.error("parseBatchPersonInfoResp res ${resp?.header?.resultCode}")
                return@enqueue
            }
            logger.info("parseBatchPersonInfoResp len %d", resp.datingInfos.size)
            val userInfos = ArrayList<UserInfo>()
            for (it in resp.datingInfos) {
                val userInfo = UserInfoUtils.toUserInfo(it)
                // When a returned profile belongs to the logged-in user, its raw DatingInfo is
                // also stored in the pool as the user's own data.
                if (userInfo.uid == Transfer.getImpl(ILogin::class.java).myUid) {
                    Transfer.getImpl(IUserInfoPool::class.java).putMyDatingInfo(it)
                }
                userInfos.add(userInfo)
            }
            callback.onProto(userInfos)
        }
    }

    /**
     * 请求服务器标签
     */
    fun requestServerTag(extInfo: String, tagType: Int, callback: ProtoReceiver<ServerTag>?) {
        logger.info("reqServerTag")
        val req = YyfriendsWwuserinfo.FriendsTemplateService().apply {
            clientVersion = 3535
            serverTagReq = YyfriendsWwuserinfo.GetServerTagReq().apply {
                setTagKey(extInfo)
                setTagType(tagType)
            }
        }
        instance.enqueue(req, 3536) {
            val resp = it.serverTagResp
            // Same failure rule as the batch request: log and skip the callback.
            if(resp?.header == null || resp.header.resultCode != 0) {
                logger.error("reqServerTag res ${resp?.header?.resultCode}")
                return@enqueue
            }
            logger.info("reqServerTag rsp")
            val ls = ArrayList<YyfriendsWwuserinfo.TagGroup>()
            // The tag groups are copied into a new list before being wrapped in ServerTag with the
            // response message.
            ls.addAll(resp.tagGroups)
            callback?.onProto(ServerTag(resp.message, ls))
        }
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(datingInfo: YyfriendsWwuserinfo.DatingInfo, syncYY: Boolean, callback: ProtoReceiver<UpdateUserInfoResp>?) {
        logger.info("reqUpdateUserInfo")
        val req = YyfriendsWwuserinfo.FriendsTemplateService().apply {
            clientVersion = 3001
            updatePersonalInfoReq = YyfriendsWwuserinfo.UpdatePersonalInfoReq().apply {
                this.datingInfo = datingInfo
                setSyncToYY(syncYY)
                // Profile updates sent here never change the avatar.
                setUpdateAvatar(false)
            }
        }
        instance.enqueue(req, 3002) {
            logger.info("reqUpdateUserInfo")
            val resp = it.updatePersonalInfoResp
            // The response DatingInfo is converted before the result code is checked, so it is
            // built even on failure.
            val userInfo = UserInfoUtils.toUserInfo(resp.datingInfo)
            if(resp.header.resultCode == 0) {
                // On success the pool receives the DatingInfo that was sent, not the one in the
                // response.
                Transfer.getImpl(IUserInfoPool::class.java).putMyDatingInfo(datingInfo)
            }
            // Unlike the other methods, the callback runs on both success and failure, carrying
            // the code, message, converted info and isSuccess.
            callback?.onProto(UpdateUserInfoResp(resp.header.resultCode, resp.header.resultMessage, userInfo, resp.isSuccess))
        }
    }

    /**
     * Returns the LiveData at once; the photo list is set later through setValueIfActive, and
     * nothing is set on failure.
     */
    fun getPhotoList(uid: Long, pageIndex: Int, pageSize: Int): SafeLiveData<List<YyfriendsWwuserinfo.PhotoInfo>> {
        logger.info("reqGetPhotoListReq $uid")
        val liveData = SafeLiveData<List<YyfriendsWwuserinfo.PhotoInfo>>()
        val req = YyfriendsWwuserinfo.FriendsTemplateService().apply {
            clientVersion = 3522
            getPhotoListReq = YyfriendsWwuserinfo.GetPhotoListReq().apply {
                setTargetUid(uid.toInt())
                setPageIndex(pageIndex)
                setPageSize(pageSize)
            }
        }
        instance.enqueue(req, 3523) {
            val resp = it.getPhotoListResp
            if (resp?.header == null || resp.header.resultCode != 0) {
                logger.error("reqGetPhotoListReq res ${resp?.header?.resultCode}")
                return@enqueue
            }
            logger.info("reqGetPhotoListReq rsp size ${FP.size(resp.photos)}")
            // The photos are copied into a new ArrayList before being published.
            liveData.setValueIfActive(ArrayList(resp.photos.toList()))
        }
        return liveData
    }

    fun publishPhoto(photoInfo: List<YyfriendsWwuserinfo.PublishPhotoInfo>): SafeLiveData<PublishPhotoResp> {
        val liveData = SafeLiveData<PublishPhotoResp>()
        val req = YyfriendsWwuserinfo.FriendsTemplateService().apply {
            clientVersion = 3531
            publishPhotoReq = YyfriendsWwuserinfo.PublishPhotoReq().apply {
                photos = photoInfo.toTypedArray()
            }
        }
        instance.enqueue(req, 3532) {
            val resp = it.publishPhotoResp
            if (resp?.header == null || resp.header.resultCode != 0) {
                // Every failure, including a missing header, is reported as code -1 with the same
                // fixed message, whatever the server's actual code was.
                liveData.setValueIfActive(PublishPhotoResp(-1, "相册已达到上限"))
                logger.error("reqPublishPhoto res ${resp?.header?.resultCode} msg ${resp?.header?.resultMessage}")
                return@enqueue
            }
            liveData.setValueIfActive(PublishPhotoResp(0, ""))
        }
        return liveData
    }

    fun batchDeletePhotos(imgIds: List<String>): SafeLiveData<Boolean> {
        val liveData = SafeLiveData<Boolean>()
        // An empty id list reports true straight away without sending a request.
        if(FP.empty(imgIds)) {
            liveData.setValueIfActive(true)
            return liveData
        }

        val req = YyfriendsWwuserinfo.FriendsTemplateService().apply {
            clientVersion = 3529
            batchDelPhotoReq = YyfriendsWwuserinfo.BatchDelPhotoReq().apply {
                photoIds = imgIds.toTypedArray()
            }
        }
        instance.enqueue(req, 3530) {
            logger.info("batchDelPhotoList ${it.batchDelPhotoResp.header.resultCode}")
            // The LiveData receives true only when the result code is 0.
            liveData.setValueIfActive(it.batchDelPhotoResp.header.resultCode == 0)
        }
        return liveData
    }

    fun likePhoto(uid: Long, imgId: String): SafeLiveData<Boolean> {
        val liveData = SafeLiveData<Boolean>()
        logger.info("likePhoto")
        val req = YyfriendsWwuserinfo.FriendsTemplateService().apply {
            clientVersion = 3527
            likePhotoReq = YyfriendsWwuserinfo.LikePhotoReq().apply {
                // sourceTag carries the image id and photoId carries the uid narrowed to Int.
                setSourceTag(imgId)
                setPhotoId(uid.toInt())
            }
        }
        instance.enqueue(req, 3528) {
            logger.info("likePhoto ${it.likePhotoResp.header.resultCode}")
            liveData.setValueIfActive(it.likePhotoResp.header.resultCode == 0)
        }
        return liveData
    }

    /**
     * 发送登录
     */
    fun sendUserLogin() {
        logger.info("sendUserLogin")
        val req = YyfriendsWwuserinfo.FriendsTemplateService().apply {
            clientVersion = 3043
            userLoginReq = YyfriendsWwuserinfo.UserLoginReq().apply {
                setDeviceToken(AppInfo.deviceId)

                val iLocation = Transfer.getImpl(ILocation::class.java)
                // The location is refreshed before city, latitude and longitude are read below.
                iLocation.getRealLocationFromPrefOrApi()
                // Real coordinates are sent only when a city is known and location is switched on;
                // otherwise a fixed address with coordinates 0,0 is sent.
                if (!FP.emptyText(iLocation.city) && iLocation.isLocationOpen) {
                    this.location = FriendCommon.LBSInfo().apply {
                        setAddress(iLocation.city)
                        setLatitude(iLocation.latitude.toFloat())
                        setLongitude(iLocation.longitude.toFloat())
                    }
                } else {
                    this.location = FriendCommon.LBSInfo().apply {
                        setAddress("火星")
                        setLatitude(0.0f)
                        setLongitude(0.0f)
                    }
                }
            }
        }
        instance.enqueue(req, 3044) {
            val resp = it.userLoginResp
            // Login errors are only logged; no freeze check happens then.
            if (resp?.header == null || resp.header.resultCode != 0) {
                logger.error("sendUserLogin error ${resp?.header?.resultCode}")
                return@enqueue
            }
            // The login response carries the same freeze info as a 3521 push, so both paths share
            // handleFreeze.
            handleFreeze(resp.freezeInfo)
        }
    }

    private fun handleFreeze(freezeInfo: YyfriendsWwuserinfo.FreezeInfo?) {
        // Only freezeStatus 1 triggers the callback; a null info or any other status does nothing.
        if (null != freezeInfo && freezeInfo.freezeStatus == 1) {
            // The duration is read as unsigned 32 bits, so a raw value of -1 becomes 4294967295.
            val time = UnsignedInteger.toUnsignedLong(freezeInfo.freezeDuration)
            val reason = freezeInfo.reason
            logger.info("sendUserLogin time $time reason $reason")
            Transfer.getDispatcher(UserFreezeCallBack::class.java).onFreeze(time, reason)
        }
    }

    private fun handlePersonalInfoUpdate(broadcast: YyfriendsWwuserinfo.YYPersonalInfoUpdateBroadcast?) {
        // A null broadcast or a broadcast without DatingInfo is ignored.
        broadcast ?: return
        if (broadcast.datingInfo == null) {
            return
        }
        logger.info("onPersonalInfoUpdateBroadcast uid=${broadcast.datingInfo.education} nickname=${broadcast.datingInfo.nickname}")
        // The cached user is looked up with education read as an unsigned id; if the pool has no
        // value, an empty UserInfo is merged instead.
        val userInfo = Transfer.getImpl(IUserInfoPool::class.java).getUserInfo(UnsignedInteger.toUnsignedLong(broadcast.datingInfo.education)).value
                ?: UserInfo()
        UserInfoUtils.mergeDatingInfo(userInfo, broadcast.datingInfo)
        // The merged UserInfo is handed back to the pool, which holds the updated profile.
        Transfer.getImpl(IUserInfoPool::class.java).onPersonalInfoUpdateBroadcast(userInfo)
    }
}
