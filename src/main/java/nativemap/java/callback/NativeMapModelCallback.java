/*
 * Declares listener contracts for request results and pushed events, each nested inside one outer
 * interface that has no methods of its own. Each contract carries the data of one result or event
 * as its method parameters, with payload types taken from the Types class. The code holds no state
 * and fixes no call order, so whatever invokes these methods decides when and on which thread they
 * run. Most contracts have one abstract method and can be written as a lambda;
 * LoginNotificationCallback and GuestLoginSucceccedNotificationCallback each pair a success method
 * with a failure method. Several contracts share one payload type, so one handler body can serve
 * more than one of them.
 */
package nativemap.java.callback;

import java.util.List;
import java.util.Map;

import nativemap.java.Types;

/**
 * Serves only as a namespace. Nested interfaces in an interface are implicitly public and static,
 * so callers name them as NativeMapModelCallback.Name and can implement any one without
 * implementing the outer type.
 */
public interface NativeMapModelCallback {


    /**     获取修改性别&昵称结果反馈     */
    interface SendUpdatePersonInfoReqCallback {
        /**
         * Gives the Types.TResponseCode, a String and a TModifySexType in one call, so a handler
         * gets the code and both values together rather than through separate callbacks.
         */
        void sendUpdatePersonInfoReq(Types.TResponseCode errCode, String info, Types.TModifySexType sexType);
    }


    /**     更新个人信息结果反馈     */
    interface UpdatePersonInfoCallback {
        /**
         * Only a boolean arrives and no changed values come with it, so the flag is the whole
         * outcome this call reports.
         */
        void updatePersonInfo(boolean isSuccessed);
    }


    /**   删除照片反馈     */
    interface SendDelPhotoReqCallback {
        /**
         * Keeps the response code and the SDelPhotosRes body as separate parameters, so a handler
         * can check the code before reading res.
         */
        void sendDelPhotoReq(Types.TResponseCode errCode, Types.SDelPhotosRes res);
    }


    /**     发布个人照片结果反馈        */
    interface SendPublishPhotoReqCallback {
        /**
         * Has the same code-then-body shape as sendDelPhotoReq, with an SPunishPhotosRes object as
         * the body.
         */
        void sendPublishPhotoReq(Types.TResponseCode errCode, Types.SPunishPhotosRes res);
    }


    /**     获取个人照片结果反馈        */
    interface SendGetPhotoListReqCallback {
        /**
         * Pairs the response code with a java.util.List of SPhotoInfo. The signature sets no
         * ordering, so entries keep whatever order the caller built.
         */
        void sendGetPhotoListReq(Types.TResponseCode errCode, List<Types.SPhotoInfo> res);
    }


    /**
     * 发送查询对个人信息请求的反馈(回调)
     * @param error             请求结果反馈信息
     * @param personInfo        查询到的个人信息
     */
    interface SendGetPersonInfoReqCallback {
        /**
         * Follows the request-result pattern of code first, then payload. Contrast
         * UserBaseInfoFetchedNotification, which delivers the smaller SPersonBaseInfo with no
         * code.
         */
        void sendGetPersonInfoReq(Types.TResponseCode error, Types.SPersonInfo personInfo);
    }


    /**
     * 个人信息变化通知回调
     */
    interface PersonInfoChangedNotificationCallback {
        /**
         * Takes no arguments, so it only signals that a change happened and carries none of the
         * changed data.
         */
        void onPersonInfoChangedNotification();
    }


    /**
     * 个人照片列表变化通知回调
     */
    interface PersonPhotoListChangedNotificationCallback {
        /**
         * The boolean is the only information passed, and both outcomes go through this one
         * method.
         */
        void onPersonPhotoListChangedNotification(boolean success);
    }


    /**
     * 个人照片列表上传完成通知回调
     */
    interface PersonPhotoListUploadedNotificationCallback {
        /**
         * Reports success and failure through the same method via isSuccesed, with no further
         * detail on failure.
         */
        void onPersonPhotoListUploadedNotification(boolean isSuccesed);
    }


    /**
     * 个人照片列表删除通知回调
     */
    interface PersonPhotoListDeletedNotificationCallback {
        /**
         * Receives a String tag instead of a photo object, so a handler can identify the deleted
         * item only through that tag.
         */
        void onPersonPhotoListDeletedNotification(String tag);
    }


    /**
     * 我的房间信息拉取完毕通知回调
     */
    interface MyRoomInfoFetchedNotification {
        /**
         * No payload is passed. Unlike most siblings, this interface name has no Callback suffix,
         * and references must use the exact name as it stands.
         */
        void onMyRoomInfoFetchedNotification();
    }


    /**
     * 拿到陪我玩数据
     */
    interface SendGetPlayWithMeListReqCallback {
        /**
         * Has the same two-part shape as sendGetPhotoListReq: a response code, then a List, here
         * of SPlayWithMeItem.
         */
        void sendGetPlayWithMeListReq(Types.TResponseCode error, List<Types.SPlayWithMeItem> items);
    }


    /**
     * 设置文本消息委托
     */
    interface SetTextMessageDelegateCallback {
        /**
         * Receives a long uid, a TChannelTextType, a String code and a dataJson String. The JSON
         * arrives as raw text, so parsing it and coping with malformed content are left to the
         * implementer.
         */
        void setTextMessageDelegate(long  uid, Types.TChannelTextType  type, String  code, String  dataJson);
    }


    /**
     * 最新消息通知回调
     */
    interface UpdateRecentMessageNotificationCallback {
        /**
         * Takes no arguments. Compare UpdateRecentSystemMessageNotificationCallback, which passes
         * the messages themselves.
         */
        void onUpdateRecentMessageNotification();
    }


    /**
     * 系统最新消息通知回调
     */
    interface UpdateRecentSystemMessageNotificationCallback{
        /**
         * Delivers messages as a List of Types.ImMessage, the same element type used by the
         * chat-room, small-room and IM arrival callbacks further down.
         */
        void onUpdateRecentSystemMessageNotification(List<Types.ImMessage> messages);
    }


    /**
     * 设置数据变化委托
     */
    interface SetDataChangedDelegateCallback {
        /**
         * Despite the set prefix, this is a no-argument method an implementer provides, not a
         * setter that registers anything.
         */
        void setDataChangedDelegate();
    }


    /**
     * 广告下载完成
     */
    interface AdvertDownloadOverCallback {
        /**
         * Carries no data about what was downloaded.
         */
        void onAdvertDownloadOver();
    }


    /**
     * “登录”回调
     */
    interface LoginNotificationCallback {
        /**
         * This is one of two abstract methods here, so the interface cannot be implemented by a
         * single lambda. An implementer must define both the success method and the failure
         * method.
         */
        void onLoginSucceccedNotification();
        /**
         * Failure comes with a Types.LoginResultData object, whereas the guest variant's failure
         * passes only an int errorCode.
         */
        void onLoginFailedNotification(Types.LoginResultData result);
    }


    /**
     * “游客登录”回调
     */
    interface GuestLoginSucceccedNotificationCallback {
        /**
         * Like LoginNotificationCallback, this interface joins success and failure, so both
         * methods must be implemented.
         */
        void onGuestLoginSucceccedNotification();
        /**
         * Failure arrives as a bare int with no reason text.
         */
        void onGuestLoginFailedNotification(int errorCode);
    }


    /**
     * native向JS发送的信息的回调
     */
    interface RoomGiftCallJSNotification {
        /**
         * The payload is one String, and the signature does not describe any structure inside it.
         */
        void onRoomGiftCallJSNotification(String s);
    }


    /**
     * “进入游戏成功”回调
     */
    interface EnterGameSuccessNotificationCallback {
        /**
         * Takes no arguments, so only the event itself is reported.
         */
        void onEnterGameSuccessNotification();
    }


    /**
     * “加入聊天室”回调
     */
    interface JoinChatRoomNotificationCallback {
        /**
         * Takes no arguments, like the channel join and quit notices nearby.
         */
        void onJoinChatRoomNotification();
    }


    /**
     * “正常退出频道”回调
     */
    interface QuitChannelNotificationCallback{
        /**
         * The explicit public modifier changes nothing, because interface methods are already
         * implicitly public and abstract.
         */
        public void onQuitChannelNotification();
    }


    /**
     * “进入频道成功”回调
     */
    interface JoinChannelSuccessNotificationCallback {
        /**
         * Join success and join failure live in two separate interfaces, so a listener for both
         * outcomes must implement this one and JoinChannelFailedNotificationCallback.
         */
        void onJoinChannelSuccessNotification();
    }


    /**
     * “进入频道失败”回调
     */
    interface JoinChannelFailedNotificationCallback {
        /**
         * The failure detail is an int named arg, and its values are not defined in this
         * signature.
         */
        void onJoinChannelFailedNotification(int arg);
    }


    /**
     * Audio Capture Error时通知界面层
     */
    interface AudioCaptureErrorNotification {
        /**
         * No error detail is passed, only the event.
         */
        public void onAudioCaptureErrorNotification();
    }


    /**
     * 记录某个上报事件
     */
    interface ReportStatisticsEventCallback {
        /**
         * Takes a long timestamp and an event name. ReportStatisticsDetailEventCallback adds a
         * double value and a detail String to this pair.
         */
        public void onReportStatisticsEvent(long  timestamp, String eventName);
    }


    /**
     * “服务器设置已拉取到本地”回调
     */
    interface ServerSettingFetchedNotificationCallback {
        /**
         * Takes no arguments, so any settings must be read from wherever they were stored.
         */
        void onServerSettingFetchedNotification();
    }


    /**
     * “初始化信息已拉取到本地”回调
     */
    interface QueryInitInfoNotificationCallback{
        public void onQueryInitInfoNotification();//初始化信息已拉取后回调
    }


    /**
     * 获得当前账号的version是否需要更新
     */
    interface ShouldCheckUpdateNotification {
        /**
         * The boolean shouldCheck is the whole result, and both true and false arrive through this
         * method.
         */
        public void onShouldCheckUpdateNotification(boolean shouldCheck);
    }


    /**
     * “user信息已拉取到本地”回调
     */
    interface MyInfoReadyNotificationCallback {
        /**
         * Takes no arguments, so the call itself is the whole signal.
         */
        void onMyInfoReadyNotification();
    }


    /**
     * “被其他客户端踢下线”回调
     */
    interface KickedByOtherClientNotificationCallback {
        /**
         * Gets an int code and a String reason, so a handler can branch on the code and show the
         * text.
         */
        void onKickedByOtherClientNotification(int code, String reason);
    }


    /**
     * “频道被踢”回调
     */
    interface ChannelKickedByOtherClientNotificationCallback {
        /**
         * Unlike KickedByOtherClientNotificationCallback, it passes no code or reason.
         */
        void onChannelKickedByOtherClientNotification();
    }


    /**
     * “自己被禁言了”回调
     */

    interface ChannelDisableVoiceNotificationCallback {
        /**
         * The map uses boxed Long keys and values. get on a missing key returns null, and unboxing
         * that into a long throws NullPointerException, so use containsKey or getOrDefault first.
         */
        void onChannelDisableVoiceNotification(Map<Long, Long> mapTemp);
    }


    /**
     * “文本语音数据”回调
     */
    interface TextVoiceDataCallback {
        /**
         * Receives one Types.TextVoiceData object per call.
         */
        public void onTextVoiceData(Types.TextVoiceData data);
    }


    /**
     * “频道完整资料到达”回调
     */
    interface ChannelFullInfoArrivedNotificationCallback {
        /**
         * Passes only the channel id as a long, not the channel info itself.
         */
        void onChannelFullInfoArrivedNotification(long channelId);
    }


    /**
     * “频道是否有密码变化”回调
     */
    interface ChannelHavePwdChangedNotificationCallback {
        /**
         * Has the same single long channel-id shape as ChannelFullInfoArrivedNotificationCallback.
         */
        void onChannelHavePwdChangedNotification(long channelId);
    }


    /**
     * “sub_channel detail变化回调”回调
     */
    interface SubChannelDetailChangedNotificationCallback {
        /**
         * Identifies the sub-channel only by its long id.
         */
        void onSubChannelDetailChangedNotification(long subChannelId);
    }


    /**
     * “频道人数变化回调”回调
     */
    interface ChannelOnlineCountNotificationCallback {
        /**
         * The count arrives as an int.
         */
        void onChannelOnlineCountNotification(int userCount);
    }


    /**
     * “频道内用户信息回调”回调
     */
    interface ChannelUserFetchedNotificationCallback {
        /**
         * Takes no arguments; the fetched users are not passed in.
         */
        void onChannelUserFetchedNotification();
    }


    /**
     * “用户停止说话”回调
     */
    interface StopSpeakNotificationCallback {
        /**
         * This method names its long parameter uid while the start callback names it userId. Both
         * are long, so one set keyed by that id can track who is speaking.
         */
        void onStopSpeakNotification(long uid);
    }


    /**
     * “用户开始说话”回调
     */
    interface StartSpeakNotificationCallback {
        /**
         * This is the counterpart of onStopSpeakNotification, and a handler pairs the two calls by
         * their matching long id.
         */
        void onStartSpeakNotification(long userId);
    }


    /**
     * “被移除”回调
     */
    interface BeingRemovedNotification {
        /**
         * Receives a long cid and no reason for the removal.
         */
        void onBeingRemovedNotification(long cid);
    }


    /**
     * “子频道切换”回调
     */
    interface SubChannelChangedNotificationCallback {
        /**
         * Success has no payload. Two separate failure interfaces follow, one with no arguments
         * and one with an int code.
         */
        void onSubChannelChangedNotification();
    }


    /**
     * “频道切换失败回调”回调
     */
    interface SubChannelChangeFailedNotificationCallback {
        /**
         * Carries no code. OnSubChannelChangeFailNotificationCallback below has the same comment
         * but passes an int.
         */
        void onSubChannelChangeFailedNotification();
    }


    /**
     * “频道切换失败回调”回调
     */
    interface OnSubChannelChangeFailNotificationCallback {
        /**
         * The method name repeats the On prefix as onOnSubChannelChangeFailNotification, so an
         * override must use exactly that spelling.
         */
        public void onOnSubChannelChangeFailNotification(int code);
    }


    /**
     * “CP详情更新”回调
     */
    interface IntimateChangeNotify {
        /**
         * Receives one SIntimateChangeNotify object per call.
         */
        void onIntimateChangeNotify(Types.SIntimateChangeNotify data);
    }

    /**
     * 亲密度等级变化推送
     */
    interface IntimateLevelChangePushNotify {
        /**
         * Receives one SIntimateLevelChangePushNotify object per call.
         */
        void onIntimateLevelChangePushNotify(Types.SIntimateLevelChangePushNotify data);
    }


    /**
     * “是否新用户登录”回调
     */
    interface IsNewWerewolfUserLoginedNotification {
        /**
         * Both true and false arrive through this single method.
         */
        void onIsNewWerewolfUserLoginedNotification(boolean isNewUser);
    }


    /**
     * “拉取我的粉丝到本地”回调
     */
    interface GetFansListNotificationCallback {
        /**
         * Reports only success or failure; the fetched list itself is not passed.
         */
        void onGetFansListNotification(boolean isSuccesed);
    }


    /**
     * “拉取我的关注到本地”回调
     */
    interface GetFollowListNotificationCallback {
        /**
         * Has the same boolean-only shape as the fans-list callback above, so the two can share
         * one handler body.
         */
        void onGetFollowListNotification(boolean isSuccesed);
    }


    /**
     * “增加为关注”回调
     */
    interface AddFollowNotificationCallback {
        /**
         * Carries a boolean outcome, whereas the cancel counterpart below carries nothing.
         */
        void onAddFollowNotification(boolean isSuccess);
    }


    /**
     * “取消关注”回调
     */
    interface CancelFollowNotificationCallback {
        /**
         * Has no success flag, unlike AddFollowNotificationCallback, so on its own this call
         * cannot tell a failed cancel from a successful one.
         */
        void onCancelFollowNotification();
    }


    /**
     * “支付成功”回调
     */
    interface ChargeSuccessedNotificationCallback{
        /**
         * Charge outcomes are split across three parameterless interfaces for success, failure and
         * cancel, so covering every outcome means implementing all three.
         */
        public void onChargeSuccessedNotification();
    }


    /**
     * “支付失败回调”回调
     */
    interface ChargeFailedNotificationCallback {
        /**
         * Takes no arguments, so the failure reason is not available from this call.
         */
        public void onChargeFailedNotification();
    }


    /**
     * “支付取消回调”回调
     */
    interface ChargeCancelNotificationCallback {
        /**
         * The third of the charge outcome interfaces, also with no parameters.
         */
        void onChargeCancelNotification();
    }


    /**
     * “消费与使用的结果反馈”回调
     */
    interface SendConsumeAndUseCallback {
        /**
         * The result is a TConsumeAndUseResult rather than a TResponseCode. It comes with a nonce
         * String that matches the result to its request.
         */
        void sendConsumeAndUse(Types.TConsumeAndUseResult aUseResponse, String aUseNonce);
    }


    /**
     * “开始发起支付请求”回调
     */
    interface SendChargeCallback {
        /**
         * Receives the amount as an int, a TPaymentType, a nonce and an extra String. The
         * signature does not state the unit of money.
         */
        public void sendCharge(int money, Types.TPaymentType type, String nonce, String extra);
    }


    /**
     *  “发送兑换红钻的请求”回调
     */
    interface SendExchangeRedDiamondCallback {
        /**
         * Reports a boolean outcome, two int counts and a nonce String, all in one call.
         */
        void sendExchangeRedDiamond(boolean isSucceed, int succeedCount, int redDiamondCount, String nonce);
    }


    /**
     *  “查询接收的道具信息的结果反馈”回调
     */
    interface QueryRecvPropsCallback {
        /**
         * hasMore is a boolean beside proList, so a handler can tell whether entries remain beyond
         * those delivered.
         */
        void queryRecvProps(Types.TQueryExchangeGiftListResult aResponse, boolean hasMore, List<Types.SExchangePropsInfo> proList);
    }


    /**
     *  “查询送出的道具信息的结果反馈”回调
     */
    interface QuerySendPropsCallback {
        /**
         * Its parameter list is identical to QueryRecvPropsCallback's, so a class implementing
         * both tells them apart only by which method is called.
         */
        void querySendProps(Types.TQueryExchangeGiftListResult aResponse, boolean hasMore, List<Types.SExchangePropsInfo> proList);
    }


    /**
     *  “查询折扣列表的结果反馈”回调
     */
    interface QueryDiscountListCallback {
        /**
         * Has no result code; the List of SPropDiscountInfo is the whole payload.
         */
        void queryDiscountList(List<Types.SPropDiscountInfo> propDiscountInfos);
    }


    /**
     *  “获取我的道具信息”回调
     */
    interface QueryMyPropsInfoCallback{
        /**
         * Takes no arguments despite the query name.
         */
        public void queryMyPropsInfo();
    }


    /**
     *  “获取当前可用服务器标识的结果反馈”回调
     */
    interface SendGetServerTagReqCallback {
        /**
         * Pairs the response code with one SServerTag object.
         */
        void sendGetServerTagReq(Types.TResponseCode errCode, Types.SServerTag tags);
    }


    /**
     *  “弹出网页”回调
     */
    interface UserPopupWebNotification {
        /**
         * Receives the address as a plain String.
         */
        void onUserPopupWebNotification(String url);
    }


    /**
     *  “表情配置已拉取”回调
     */
    interface PluginEmotionConfigFetchedNotification {
        /**
         * Takes no arguments, so the configuration is not delivered with the call.
         */
        void onPluginEmotionConfigFetchedNotification();
    }


    /**
     *  “是否绑定手机的回调”回调
     */
    interface BindingMobileFetchedNotificationCallback {
        /**
         * Takes no arguments, so the binding state is not part of this call.
         */
        public void onBindingMobileFetchedNotification();
    }


    /**
     *  “注册完成”回调
     */
    interface RegisterFinishedCallback {
        /**
         * Takes no arguments.
         */
        void onRegisterFinished();
    }


    /**
     *  “添加好友通知”回调
     */
    interface AddFriendNotification{
        /**
         * Uses the same SFriendMessage payload type as FriendVerifyNotification, so both can share
         * handling code.
         */
        public void onAddFriendNotification(Types.SFriendMessage aMessage);
    }


    /**
     *  “黑名单列表发生变化”回调
     */
    interface BlackListUpdatedNotification {
        /**
         * Takes no arguments; the new list is not passed.
         */
        void onBlackListUpdatedNotification();
    }


    /**
     *  “好友列表发生变化”回调
     */
    interface FriendListUpdatedNotification{
        /**
         * Takes no arguments, matching the blacklist change notice above.
         */
        public void onFriendListUpdatedNotification();
    }


    /**
     *  “BaoDeng地址”回调
     */
    interface BaoDengUrlNotification {
        /**
         * Receives one SBaoDengUrlInfo object.
         */
        void onBaoDengUrlNotification(Types.SBaoDengUrlInfo baoDengUrlInfo);
    }


    /**
     *  “用户基本信息已拉取”回调
     */
    interface UserBaseInfoFetchedNotification {
        /**
         * Carries an SPersonBaseInfo directly with no response code, unlike sendGetBatchBaseInfo.
         */
        void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info);
    }


    /**
     *  “礼物飘屏通知”回调
     */
    interface GiftInfoArrivedNotification {
        /**
         * Receives one SSendGiftInfo per call.
         */
        void onGiftInfoArrivedNotification(Types.SSendGiftInfo mSSendGiftInfo);
    }


    /**
     *  “透传数据通知”回调
     */
    interface SendTransmitNotification {
        /**
         * Receives one STransmitData object, whose contents are not described by the signature.
         */
        void onSendTransmitNotification(Types.STransmitData data);
    }


    /**
     *  “弹出文本提示”回调
     */
    interface UserPopupTextNotification {
        /**
         * The text arrives as a Java String. The name contentUtf8 refers to the source encoding,
         * but a String holds characters, not bytes.
         */
        void onUserPopupTextNotification(String contentUtf8);
    }


    /**
     *  “免提状态变化”回调
     */
    interface HandsFreeStateChangedNotification {
        /**
         * Takes no arguments; the new state is not passed.
         */
        void onHandsFreeStateChangedNotification();
    }


    /**
     *  “增加到黑名单通知”回调
     */
    interface AddBlackNotificationCallback {
        /**
         * Each blacklist operation, add, remove and fetch, has its own interface with a boolean
         * outcome.
         */
        void onAddBlackNotification(boolean isSuccess);
    }


    /**
     *  “从黑名单中移除通知”回调
     */
    interface CancelBlackNotificationCallback {
        /**
         * Has the same boolean shape as AddBlackNotificationCallback.
         */
        void onCancelBlackNotification(boolean isSuccess);
    }


    /**
     *  “拉取黑名单列表到本地”回调
     */
    interface GetBlackListNotificationCallback {
        /**
         * Reports only success; the list contents are not passed.
         */
        void onGetBlackListNotification(boolean isSuccess);
    }


    /**
     *  “logout”回调
     */
    interface LogoutNotificationCallback {
        /**
         * Takes no arguments.
         */
        void onLogoutNotification();
    }


    /**
     *  “上报登录”回调
     */
    interface ReportLoginCallback {
        /**
         * Receives a single long serverSendingId.
         */
        void onReportLogin(long serverSendingId);
    }


    /**
     *  “群消息到达”回调
     */
    interface WWGroupImArrivedNotification {
        /**
         * Passes only the group id as a long, not the message.
         */
        void onWWGroupImArrivedNotification(long gid);
    }


    /**
     *  “加入群通知”回调
     */
    interface WWGroupImJoinGroupNotification {
        /**
         * Receives one SWerewolfJoinGroupNotifyInfo.
         */
        void onWWGroupImJoinGroupNotification(Types.SWerewolfJoinGroupNotifyInfo groupNotifyInfo);
    }


    /**
     *  “活动通用广播”回调
     */
    interface WWActivityCommonBroadCast {
        /**
         * Receives one SActivityCommonBroadCast.
         */
        void onWWActivityCommonBroadCast(Types.SActivityCommonBroadCast broadCast);
    }


    /**
     *  “猎人通知”回调
     */
    interface WWHunterNotification {
        /**
         * Receives one SHunterNotifyInfo.
         */
        void onWWHunterNotification(Types.SHunterNotifyInfo info);
    }


    /**
     *  “游戏结束信息”回调
     */
    interface WWGameFinishNotification {
        /**
         * SGameFinishInfo is also the payload of WWSpyGameFinishNotification and
         * WWGuardGameFinishNotification, so one result handler can serve all three.
         */
        void onWWGameFinishNotification(Types.SGameFinishInfo info);
    }


    /**
     *  “房间明星人气事件”回调
     */
    interface WWRoomStarPopularEventNotification {
        /**
         * Receives one SPopularEventInfo.
         */
        public void onWWRoomStarPopularEventNotification(Types.SPopularEventInfo info);
    }


    /**
     *  “用户特权通知”回调
     */
    interface WWUserPrivNotification {
        /**
         * Receives one SWerewolfUserPrivInfo.
         */
        void onWWUserPrivNotification(Types.SWerewolfUserPrivInfo privInfo);
    }


    /**
     *  “被踢通知”回调
     */
    interface WWWolfBeingKickedNotification {
        /**
         * This kick notice, WWGuardBeingKickedNotification and WWolfWatcherKickedNotification all
         * take a single String and differ only in method name.
         */
        void onWWWolfBeingKickedNotification(String contentUtf8);
    }


    /**
     *  “成就详情界面，“是否成就达成”通知信息”回调
     */
    interface WWUserAchieveNotification {
        /**
         * Receives one SWerewolfAchieveStatus.
         */
        void onWWUserAchieveNotification(Types.SWerewolfAchieveStatus status);
    }


    /**
     *  “点赞广播”回调
     */
    interface WWLikeNotification {
        /**
         * Receives one SWerewolfLikeInfoBroadcast.
         */
        public void onWWLikeNotification(Types.SWerewolfLikeInfoBroadcast like);
    }


    /**
     *  “面对面通知”回调
     */
    interface WWFaceToFaceNotification {
        /**
         * Receives one SFaceToFaceNotify.
         */
        public void onWWFaceToFaceNotification(Types.SFaceToFaceNotify notify);
    }


    /**
     *  “守卫模式被踢通知”回调
     */
    interface WWGuardBeingKickedNotification {
        /**
         * Has the same String-only shape as onWWWolfBeingKickedNotification.
         */
        public void onWWGuardBeingKickedNotification(String contentUtf8);
    }


    /**
     *  “旁观者被踢通知”回调
     */
    interface WWolfWatcherKickedNotification {
        /**
         * The interface name begins WWolf rather than WW and must be written exactly that way.
         */
        public void onWWolfWatcherKickedNotification(String contentUtf8);
    }


    /**
     *  “游戏中踢出房间的被踢玩家收到的确认”回调
     */
    interface WWSingleForceExitNotify {
        /**
         * Receives an SForceExit object rather than a text message.
         */
        void onWWSingleForceExitNotify(Types.SForceExit notify);
    }


    /**
     *  “发送表情通知”回调
     */
    interface WerewolfSendEmotionNotification {
        /**
         * SRoomEmotion is also used by PluginSendEmotionNotification and, as a List, by
         * PluginSendEmotionTogetherNotification.
         */
        public void onWerewolfSendEmotionNotification(Types.SRoomEmotion emotion);
    }


    /**
     *  “狼人杀阶段通知”回调
     */
    interface WWStageNotification {
        /**
         * This and SpyStageNotification both receive SWerewolfBroadcast, while
         * GuardStageNotification takes SGuardBroadcast.
         */
        void onWWStageNotification(Types.SWerewolfBroadcast broadcast);
    }


    /**
     *  “狼人本轮角色”回调
     */
    interface WWRoleNotification {
        /**
         * SRoleNotifyInfo is shared with WWSpyRoleNotification and WWGuardRoleNotification.
         */
        void onWWRoleNotification(Types.SRoleNotifyInfo info);
    }


    /**
     *  “设置房间公开广播”回调
     */
    interface WWSetRoomPublicNotification {
        /**
         * Receives one SWerwolfSetRoomPublicBroadcast.
         */
        void onWWSetRoomPublicNotification(Types.SWerwolfSetRoomPublicBroadcast broadcast);
    }


    /**
     *  “卧底模式游戏结束”回调
     */
    interface WWSpyGameFinishNotification {
        /**
         * Has the same payload type as WWGameFinishNotification.
         */
        void onWWSpyGameFinishNotification(Types.SGameFinishInfo info);
    }


    /**
     *  “当前阶段提示”回调
     */
    interface SpyStageNotification {
        /**
         * Has the same SWerewolfBroadcast payload as WWStageNotification.
         */
        void onSpyStageNotification(Types.SWerewolfBroadcast broadcast);
    }


    /**
     *  “数字卧底本轮角色”回调
     */
    interface WWSpyRoleNotification {
        /**
         * Has the same payload type as WWRoleNotification.
         */
        void onWWSpyRoleNotification(Types.SRoleNotifyInfo info);
    }


    /**
     *  “数字卧底本轮提示词”回调
     */
    interface WWSpyCardNotification {
        /**
         * SCardNotify is also the payload of WWGuardCardNotification.
         */
        void onWWSpyCardNotification(Types.SCardNotify notify);
    }


    /**
     *  “卧底模式主持人”回调
     */
    interface WWSpyGameMasterNotification {
        /**
         * The master is given as an int uid, the same as WWGameMasterNotification; the guard
         * variant names its int eventInfo.
         */
        void onWWSpyGameMasterNotification(int gameMasterUid);
    }


    /**
     *  “卧底模式组队通知”回调
     */
    interface WWSpyFormWolvesTeamNotification {
        /**
         * SFormWolvesTeamNotify is shared with WWGuardFormWolvesTeamNotification and
         * WWWerewolfFormTeamNotification.
         */
        void onWWSpyFormWolvesTeamNotification(Types.SFormWolvesTeamNotify notify);
    }


    /**
     *  “卧底模式组队价格通知”回调
     */
    interface WWSpyFormWolvesTeamPriceNotification {
        /**
         * SFormWolvesTeamPriceNotify is shared with the guard and werewolf price notifications.
         */
        void onWWSpyFormWolvesTeamPriceNotification(Types.SFormWolvesTeamPriceNotify notify);
    }


    /**
     *  “数字卧底打开关闭禁麦的信息”回调
     */
    interface WWSpyMuteMicNotification {
        /**
         * One of three mute callbacks taking only a boolean isMute, along with
         * WWGuardMuteMicNotification and WWMuteMicNotification.
         */
        void onWWSpyMuteMicNotification(boolean isMute);
    }


    /**
     *  “数字卧底被服务器抓下麦”回调
     */
    interface WWSpyBeingKickedNotification {
        /**
         * Receives a single String named str.
         */
        void onWWSpyBeingKickedNotification(String str);
    }


    /**
     *  “数字卧底本轮表决”回调
     */
    interface WWSpyVoteResultNotification {
        /**
         * SWerewolfVoteResult is also the payload of WWVoteResultNotification.
         */
        void onWWSpyVoteResultNotification(Types.SWerewolfVoteResult result);
    }


    /**
     *  “游戏元数据变化”回调
     */
    interface WWMetaGameChangeNotification {
        /**
         * Receives a single int numberWolves rather than a metadata object.
         */
        void onWWMetaGameChangeNotification(int numberWolves);
    }


    /**
     *  “服务器错误文本”回调
     */
    interface WWServerErrorTextNotification {
        /**
         * Receives the error text as a single String.
         */
        void onWWServerErrorTextNotification(String contentUtf8);
    }


    /**
     *  “守卫模式玩家状态变化”回调
     */
    interface WWGuardPlayerStatusChangedNotification {
        /**
         * Receives one SGuardPlayerStatusChangeInfo.
         */
        public void onWWGuardPlayerStatusChangedNotification(Types.SGuardPlayerStatusChangeInfo eventInfo);
    }


    /**
     *  “服务器文本通知”回调
     */
    interface WWServerTextNotification {
        /**
         * Receives one SServerTextInfo, as opposed to the String-only error text callback above.
         */
        public void onWWServerTextNotification(Types.SServerTextInfo eventInfo);
    }


    /**
     *  “守卫打开关闭禁麦的推送信息”回调
     */
    interface WWGuardMuteMicNotification {
        /**
         * Has the same boolean isMute shape as WWSpyMuteMicNotification.
         */
        void onWWGuardMuteMicNotification(boolean isMute);
    }


    /**
     *  “守卫本轮配合角色”回调
     */
    interface WWGuardRoleNotification {
        /**
         * Shares its SRoleNotifyInfo payload type with the werewolf and spy role callbacks.
         */
        public void onWWGuardRoleNotification(Types.SRoleNotifyInfo eventInfo);
    }


    /**
     *  “房间明星人气榜单”回调
     */
    interface WWRoomStarPopularAgedNotification {
        /**
         * The ranking arrives as a List of SPopularInfo, and the signature imposes no sort order.
         */
        void onWWRoomStarPopularAgedNotification(List<Types.SPopularInfo> rank);
    }


    /**
     *  “观战列表”回调
     */
    interface WWWatchListNotification {
        /**
         * Receives one SWatchListInfo.
         */
        public void onWWWatchListNotification(Types.SWatchListInfo eventInfo);
    }


    /**
     *  “房间明星排行变化”回调
     */
    interface WWRoomStarChangeNotification {
        /**
         * Despite the name eventInfo, the parameter is a List of SRoomStarRankInfo.
         */
        public void onWWRoomStarChangeNotification(List<Types.SRoomStarRankInfo> eventInfo);
    }


    /**
     *  “狼人行动通知”回调
     */
    interface WWWolfNotification {
        /**
         * Receives one SWolfActionInfo.
         */
        void onWWWolfNotification(Types.SWolfActionInfo eventInfo);
    }


    /**
     *  “目标禁麦消息”回调
     */
    interface WWWolfMuteNotification {
        /**
         * SWerewolfFriendActionInfo is shared with WWWolfKillNotification and
         * WWWolfPhophetSelectTargetNotification.
         */
        void onWWWolfMuteNotification(Types.SWerewolfFriendActionInfo eventInfo);
    }


    /**
     *  “用户连胜奖励通知”回调
     */
    interface WWUserWinStreakNotification {
        /**
         * Receives one SWerewolfUserNewWinPrizeInfo.
         */
        void onWWUserWinStreakNotification(Types.SWerewolfUserNewWinPrizeInfo eventInfo);
    }


    /**
     *  “PK呼叫通知”回调
     */
    interface WWPKCallNotification {
        /**
         * The final on this parameter binds nothing for implementers, who may declare it with or
         * without final.
         */
        void onWWPKCallNotification(final Types.SPKCallNotify notify);
    }


    /**
     *  “游戏开始”回调
     */
    interface WWPKGameGameStartNotification {
        /**
         * As with the other final parameters here, final does not carry over to implementations.
         */
        void onWWPKGameGameStartNotification(final Types.SPKGameStartNotify notify);
    }


    /**
     *  “心跳异常”回调
     */
    interface WWPKGameHeartbeatExceptionNotification {
        /**
         * Receives a TRoomResultType value rather than a notify object.
         */
        void onWWPKGameHeartbeatExceptionNotification(final Types.TRoomResultType resultType);
    }


    /**
     *  “结算通知（总结面板）”回调
     */
    interface WWPKGameSummaryNotification {
        /**
         * Receives one SPKGameSummaryNotify.
         */
        void onWWPKGameSummaryNotification(final Types.SPKGameSummaryNotify notify);
    }


    /**
     *  “守卫通知”回调
     */
    interface WWGuardNotification {
        /**
         * Receives one SGuardNotifyInfo.
         */
        public void onWWGuardNotification(Types.SGuardNotifyInfo eventInfo);
    }


    /**
     *  “玩家游戏状态变化”回调
     */
    interface WWPKGamePlayerGameStatusNotification {
        /**
         * Receives one SPKPlayerGameStatusNotify.
         */
        public void onWWPKGamePlayerGameStatusNotification(final Types.SPKPlayerGameStatusNotify notify);
    }


    /**
     *  “守卫模式组队结果”回调
     */
    interface WWGuardFormWolvesTeamNotification {
        /**
         * Has the same SFormWolvesTeamNotify payload as the spy and werewolf team callbacks.
         */
        public void onWWGuardFormWolvesTeamNotification(Types.SFormWolvesTeamNotify eventInfo);
    }


    /**
     *  “守卫模式主持人”回调
     */
    interface WWGuardGameMasterNotification {
        /**
         * Passes the master as an int named eventInfo.
         */
        public void onWWGuardGameMasterNotification(int eventInfo);
    }


    /**
     *  “游戏结束”回调
     */
    interface WWGuardGameFinishNotification {
        /**
         * The third of the callbacks receiving SGameFinishInfo.
         */
        public void onWWGuardGameFinishNotification(Types.SGameFinishInfo eventInfo);
    }


    /**
     *  “守卫模式组队价格”回调
     */
    interface WWGuardFormWolvesTeamPriceNotification {
        /**
         * Has the same SFormWolvesTeamPriceNotify payload as its spy and werewolf counterparts.
         */
        public void onWWGuardFormWolvesTeamPriceNotification(Types.SFormWolvesTeamPriceNotify eventInfo);
    }


    /**
     *  “守卫模式卡牌”回调
     */
    interface WWGuardCardNotification {
        /**
         * Has the same SCardNotify payload as WWSpyCardNotification.
         */
        public void onWWGuardCardNotification(Types.SCardNotify eventInfo);
    }


    /**
     *  “组队通知”回调
     */
    interface WWMakeTeamNotification {
        /**
         * Receives one SGuardMakeTeamInfo.
         */
        public void onWWMakeTeamNotification(Types.SGuardMakeTeamInfo eventInfo);
    }


    /**
     *  “任务未通过”回调
     */
    interface WWGuardMissionDisagreeNotification {
        /**
         * Takes no arguments, so the vote details are not included.
         */
        public void onWWGuardMissionDisagreeNotification();
    }


    /**
     *  “守卫投票”回调
     */
    interface WWGuardMemberVoteNotification {
        /**
         * Receives one SGuardVoteInfo.
         */
        public void onWWGuardMemberVoteNotification(Types.SGuardVoteInfo eventInfo);
    }


    /**
     *  “刷新我的游戏信息”回调
     */
    interface WWRefreshMyGameInfoNotification {
        /**
         * Takes no arguments.
         */
        public void onWWRefreshMyGameInfoNotification();
    }


    /**
     *  “抢角色通知”回调
     */
    interface WWSnatchRoleNotification {
        /**
         * Receives one SWerewolfSnatchRole.
         */
        public void onWWSnatchRoleNotification(Types.SWerewolfSnatchRole eventInfo);
    }


    /**
     *  “服务器“暂弃本局”收到的的通知”回调
     */
    interface WWGameDroppedNotification {
        /**
         * Takes no arguments.
         */
        public void onWWGameDroppedNotification();
    }


    /**
     *  “元模块变化”回调
     */
    interface WWMetaModulerChangeNotification {
        /**
         * Receives a single int named eventInfo.
         */
        public void onWWMetaModulerChangeNotification(int eventInfo);
    }


    /**
     *  “女巫行动通知”回调
     */
    interface WWWitchNotification {
        /**
         * Receives one SWitchActionInfo.
         */
        public void onWWWitchNotification(Types.SWitchActionInfo eventInfo);
    }


    /**
     *  “额外游戏开始”回调
     */
    interface WWExtraGameStartNotification {
        /**
         * Takes no arguments.
         */
        public void onWWExtraGameStartNotification();
    }


    /**
     *  “狼人组队通知”回调
     */
    interface WWWerewolfFormTeamNotification {
        /**
         * Has the same payload type as the spy and guard team notifications.
         */
        public void onWWWerewolfFormTeamNotification(Types.SFormWolvesTeamNotify eventInfo);
    }


    /**
     *  “强制退出通知”回调
     */
    interface WWPKForceExitNotification {
        /**
         * Receives one SPKForceExitNotify.
         */
        public void onWWPKForceExitNotification(Types.SPKForceExitNotify eventInfo);
    }


    /**
     *  “收到密钥”回调
     */
    interface DekeyReceivedNotification {
        /**
         * Receives a single long v, and final has no effect on implementers.
         */
        void onDekeyReceivedNotification(final long v);
    }


    /**
     *  “密钥失败”回调
     */
    interface DekeyFailedNotification {
        /**
         * Takes no arguments; no failure reason is given.
         */
        void onDekeyFailedNotification();
    }


    /**
     *  “用户已存在”回调
     */
    interface WWPKGameUserExistNotification {
        /**
         * Receives one SPKUserExist.
         */
        void onWWPKGameUserExistNotification(Types.SPKUserExist userExist);
    }


    /**
     *  “IM PK取消”回调
     */
    interface WWPKGameImPKCancelNotification {
        /**
         * Receives the cancel text as a single String.
         */
        void onWWPKGameImPKCancelNotification(String contentUtf8);
    }


    /**
     *  “游戏加载失败”回调
     */
    interface WWPKGameLoadFailNotification {
        /**
         * Receives one SPKGameLoadFailNotify.
         */
        void onWWPKGameLoadFailNotification(Types.SPKGameLoadFailNotify notify);
    }


    /**
     *  “游戏内PK通知”回调
     */
    interface KWWPKGameInGamePKNotification {
        /**
         * Receives one PkGameInGamePkNotify.
         */
        void onKWWPKGameInGamePKNotification(final Types.PkGameInGamePkNotify notify);
    }


    /**
     *  “抢角色无首杀通知”回调
     */
    interface WWSnatchNoFirstKillNotification {
        /**
         * Receives one SWerewolfSnatchNoFirstKillInfo.
         */
        public void onWWSnatchNoFirstKillNotification(Types.SWerewolfSnatchNoFirstKillInfo eventInfo);
    }


    /**
     *  “禁麦通知”回调
     */
    interface WWMuteMicNotification {
        /**
         * Has the same boolean isMute signature as the spy and guard mute callbacks.
         */
        void onWWMuteMicNotification(boolean isMute);
    }


    /**
     *  “确认通知”回调
     */
    interface WWPKGameConfirmNotification {
        /**
         * Receives one PkGameConfirmNotify.
         */
        void onWWPKGameConfirmNotification(final Types.PkGameConfirmNotify notify);
    }


    /**
     *  “IM PK通知”回调
     */
    interface KWWPKGameIMPKNotification {
        /**
         * Receives one PkGameImPkNotify, named v.
         */
        void onKWWPKGameIMPKNotification(final Types.PkGameImPkNotify v);
    }


    /**
     *  “用户匹配通知”回调
     */
    interface WWPKGameUserMatchNotification {
        /**
         * Receives one PkUserMatchNotify.
         */
        void onWWPKGameUserMatchNotification(final Types.PkUserMatchNotify notify);
    }


    /**
     *  “再次游戏的返回”回调
     */
    interface WWPKPlayAgainNotification {
        /**
         * Receives one SPKPlayAgainNotify.
         */
        public void onWWPKPlayAgainNotification(Types.SPKPlayAgainNotify eventInfo);
    }


    /**
     *  “预言家通知”回调
     */
    interface WWProphetNotification {
        /**
         * SProphetNotifyInfo is also the payload of WWGrandmaNotification.
         */
        void onWWProphetNotification(Types.SProphetNotifyInfo eventInfo);
    }


    /**
     *  “部落新消息”回调
     */
    interface WWTribeNewMsgNotification {
        /**
         * Notifications arrive batched as a List of STribeNotify.
         */
        void onWWTribeNewMsgNotification(List<Types.STribeNotify> notifyList);
    }


    /**
     *  “进场词通知”回调
     */
    interface WWGetInWordsNotification {
        /**
         * Receives one SGetInWordsInfo.
         */
        void onWWGetInWordsNotification(Types.SGetInWordsInfo eventInfo);
    }


    /**
     *  “冲榜结果通知”回调
     */
    interface KWWTopRushResultNotification {
        /**
         * Receives one TopRushResultNotify.
         */
        public void onKWWTopRushResultNotification(Types.TopRushResultNotify eventInfo);
    }


    /**
     *  “冲榜获胜者通知”回调
     */
    interface KWWTopRushResultWinnerNotification {
        /**
         * Receives one TopRushResultWinnerNotify.
         */
        public void onKWWTopRushResultWinnerNotification(Types.TopRushResultWinnerNotify eventInfo);
    }


    /**
     *  “冲榜人数”回调
     */
    interface KWWTopRushUserCountNotification {
        /**
         * The count arrives wrapped in a TopRushUserCountNotify object, not as a bare int.
         */
        public void onKWWTopRushUserCountNotification(Types.TopRushUserCountNotify eventInfo);
    }


    /**
     *  “复活卡通知”回调
     */
    interface KWWTopRushReviveCardNotification {
        /**
         * Receives one TopRushReviveCardNotify.
         */
        public void onKWWTopRushReviveCardNotification(Types.TopRushReviveCardNotify eventInfo);
    }


    /**
     *  “验证码的返回信息”回调
     */
    interface VerifyCodeReceivedCallback {
        /**
         * Receives one VerifyCodeReceivedData object.
         */
        void onVerifyCodeReceived(Types.VerifyCodeReceivedData verifyCodeReceivedData);
    }


    /**
     *  “聊天室消息到达”回调
     */
    interface ChatRoomChatMessageArrivedCallback {
        /**
         * Delivers one ImMessage per call, whereas ChatImMessageArrivedCallback delivers a List.
         */
        void onChatRoomChatMessageArrived(Types.ImMessage message);
    }


    /**
     *  “小房间推荐频道已拉取”回调
     */
    interface SmallRoomRecommendChannelFetchedNotification {
        /**
         * SRoomInfo is also the payload of SmallRoomInfoUpdatedNotification.
         */
        void onSmallRoomRecommendChannelFetchedNotification(Types.SRoomInfo roomInfo);
    }


    /**
     *  “小房间状态变化”回调
     */
    interface SmallRoomStateChangeNotification {
        /**
         * Receives one SSmallRoomStatChangeInfo.
         */
        void onSmallRoomStateChangeNotification(Types.SSmallRoomStatChangeInfo info);
    }


    /**
     *  “游戏模式解锁”回调
     */
    interface WWUnlockGameModNotification {
        /**
         * Receives one SGameModeUnlockNotify.
         */
        void onWWUnlockGameModNotification(Types.SGameModeUnlockNotify notify);
    }


    /**
     *  “照片点赞结果反馈”回调
     */
    interface SendLikePhotoReqCallback {
        /**
         * Only a response code is returned, with no result body.
         */
        void sendLikePhotoReq(Types.TResponseCode errCode);
    }


    /**
     *  “IM PK接受”回调
     */
    interface KWWPKGameIMPKAcceptNotification {
        /**
         * Receives one PkGameImPkAcceptNotify.
         */
        void onKWWPKGameIMPKAcceptNotification(Types.PkGameImPkAcceptNotify notify);
    }


    /**
     *  “PK胜点通知”回调
     */
    interface WWPKWinPointNotification {
        /**
         * Receives one SPKWinPointNotify.
         */
        void onWWPKWinPointNotification(Types.SPKWinPointNotify notify);
    }


    /**
     *  “角色被抢”回调
     */
    interface WWRoleSnatchedNotification {
        /**
         * The role is given as a bare int.
         */
        void onWWRoleSnatchedNotification(int role);
    }


    /**
     *  “PK游戏列表变化”回调
     */
    interface WWPKGameListChangeNotification {
        /**
         * Receives one SPKGameListChangeNotify.
         */
        void onWWPKGameListChangeNotification(Types.SPKGameListChangeNotify notify);
    }


    /**
     *  “匹配到房间”回调
     */
    interface PluginMatchRoomNotification {
        /**
         * Receives one SMatchedRoomInfo.
         */
        void onPluginMatchRoomNotification(Types.SMatchedRoomInfo info);
    }


    /**
     *  “小房间聊天消息到达”回调
     */
    interface SmallRoomChatMessageArrived {
        /**
         * Like ChatRoomChatMessageArrivedCallback, it receives a single ImMessage.
         */
        void onSmallRoomChatMessageArrived(Types.ImMessage message);
    }


    /**
     *  “新IM消息”回调
     */
    interface NewImMessageNotificationCallback {
        /**
         * Passes only a long uid, not the message.
         */
        void onNewImMessageNotification(long uid);
    }


    /**
     *  “发送表情”回调
     */
    interface PluginSendEmotionNotification {
        /**
         * Receives one SRoomEmotion per call; the together variant receives a List.
         */
        void onPluginSendEmotionNotification(Types.SRoomEmotion emotion);
    }


    /**
     *  “加入小房间成功”回调
     */
    interface SmallRoomJoinSuccessNotification {
        /**
         * Has no payload; failure goes through SmallRoomJoinFailedNotification with a reason.
         */
        void onSmallRoomJoinSuccessNotification();
    }


    /**
     *  “麦位状态事件”回调
     */
    interface MicStateInfoEventNotification {
        /**
         * Takes no arguments, so the mic state is not passed.
         */
        void onMicStateInfoEventNotification();
    }


    /**
     *  “房间模板帽子变化”回调
     */
    interface RoomTemplateHatChangedNotification {
        /**
         * Takes no arguments.
         */
        void onRoomTemplateHatChangedNotification();
    }


    /**
     *  “小房间队列变化”回调
     */
    interface SmallRoomQueueChangedNotification {
        /**
         * Receives one SRoomQueueChangeInfo.
         */
        void onSmallRoomQueueChangedNotification(Types.SRoomQueueChangeInfo info);
    }


    /**
     *  “小房间模板变化”回调
     */
    interface SmallRoomTemplateChangedNotification {
        /**
         * Takes no arguments.
         */
        void onSmallRoomTemplateChangedNotification();
    }


    /**
     *  “狼人预言结果”回调
     */
    interface WWWolfPhophetResultNotification {
        /**
         * Receives one SWerewolfProphetResultInfo.
         */
        void onWWWolfPhophetResultNotification(Types.SWerewolfProphetResultInfo info);
    }


    /**
     *  “上传高清头像”回调
     */
    interface UploadHdPortraitNotificationCallback {
        /**
         * Reports only a boolean outcome.
         */
        void onUploadHdPortraitNotification(boolean isSuccess);
    }


    /**
     *  “送花通知”回调
     */
    interface PluginSendFlowerNotification {
        /**
         * Receives one SRoomSendFlowerInfo.
         */
        void onPluginSendFlowerNotification(Types.SRoomSendFlowerInfo info);
    }


    /**
     *  “道具列表已拉取”回调
     */
    interface PropListFetchedNotification {
        /**
         * Takes no arguments; the list is not passed.
         */
        void onPropListFetchedNotification();
    }


    /**
     *  “快速PK通知”回调
     */
    interface KWWPKGameQuickPKNotification {
        /**
         * Receives one QuickPKNotify.
         */
        void onKWWPKGameQuickPKNotification(Types.QuickPKNotify notify);
    }


    /**
     *  “真心话通知”回调
     */
    interface PluginTrueWordsNotification {
        /**
         * Receives one STrueWordsInfo.
         */
        void onPluginTrueWordsNotification(Types.STrueWordsInfo info);
    }


    /**
     *  “守卫模式阶段通知”回调
     */
    interface GuardStageNotification {
        /**
         * Takes SGuardBroadcast, unlike the SWerewolfBroadcast used by the werewolf and spy stage
         * callbacks.
         */
        void onGuardStageNotification(Types.SGuardBroadcast broadcast);
    }


    /**
     *  “小房间自己禁言状态变化”回调
     */
    interface SmallRoomMineForbiddenChangedNotification {
        /**
         * The new state arrives as a TRoomSeatUserStatus value.
         */
        void onSmallRoomMineForbiddenChangedNotification(Types.TRoomSeatUserStatus status);
    }


    /**
     *  “房间模板信息”回调
     */
    interface RoomTemplateInfoNotification {
        /**
         * Receives one SRoomTemplateInfo.
         */
        void onRoomTemplateInfoNotification(Types.SRoomTemplateInfo info);
    }


    /**
     *  “狼人击杀通知”回调
     */
    interface WWWolfKillNotification {
        /**
         * Has the same SWerewolfFriendActionInfo payload as WWWolfMuteNotification.
         */
        void onWWWolfKillNotification(Types.SWerewolfFriendActionInfo info);
    }


    /**
     *  “麦上用户音量”回调
     */
    interface KAuidoMicUserVolumeNotification {
        /**
         * Volumes come as a Map of boxed Long to Long. Looking up a user who is absent returns
         * null, which throws NullPointerException if unboxed to long.
         */
        void onKAuidoMicUserVolumeNotification(Map<Long, Long> volumes);
    }


    /**
     *  “PK连胜通知”回调
     */
    interface WWPKWinStreakNotification {
        /**
         * Receives one SPKWinStreakInfo.
         */
        void onWWPKWinStreakNotification(Types.SPKWinStreakInfo info);
    }


    /**
     *  “小房间活动通知”回调
     */
    interface SmallRoomActivityNotification {
        /**
         * Receives one SSmallRoomActivityInfo.
         */
        void onSmallRoomActivityNotification(Types.SSmallRoomActivityInfo info);
    }


    /**
     *  “小房间座位信息”回调
     */
    interface SmallRoomSeatsInfoNotification {
        /**
         * Receives one SSmallRoomSeatInfo.
         */
        void onSmallRoomSeatsInfoNotification(Types.SSmallRoomSeatInfo info);
    }


    /**
     *  “加入小房间失败”回调
     */
    interface SmallRoomJoinFailedNotification {
        /**
         * The reason arrives as an SJoinRoomFailReason value.
         */
        void onSmallRoomJoinFailedNotification(Types.SJoinRoomFailReason reason);
    }


    /**
     *  “PK玩家状态”回调
     */
    interface WWPKPlayerStatusNotification {
        /**
         * Receives one SPKPlayerStatusNotify.
         */
        void onWWPKPlayerStatusNotification(Types.SPKPlayerStatusNotify notify);
    }


    /**
     *  “小房间安全模式变化”回调
     */
    interface SmallRoomSafeModeChangedNotification {
        /**
         * The new mode is the boolean isSafeMode.
         */
        void onSmallRoomSafeModeChangedNotification(boolean isSafeMode);
    }


    /**
     *  “房间模板情侣列表”回调
     */
    interface RoomTemplateLoversNotification {
        /**
         * Lovers arrive as a List of SRoomLoverInfo.
         */
        void onRoomTemplateLoversNotification(List<Types.SRoomLoverInfo> lovers);
    }


    /**
     *  “小房间被拖动座位”回调
     */
    interface SmallRoomBeingDraggedNotification {
        /**
         * The kind of seat change arrives as a TRoomChangeSeatType value.
         */
        void onSmallRoomBeingDraggedNotification(Types.TRoomChangeSeatType type);
    }


    /**
     *  “PK全员加入”回调
     */
    interface WWPKAllJoinNotification {
        /**
         * Players arrive as a List of SPKPlayer.
         */
        void onWWPKAllJoinNotification(List<Types.SPKPlayer> players);
    }


    /**
     *  “IM消息到达”回调
     */
    interface ChatImMessageArrivedCallback {
        /**
         * Messages arrive batched in a List, whereas ChatRoomChatMessageArrivedCallback delivers
         * one ImMessage per call.
         */
        void onChatImMessageArrived(List<Types.ImMessage> messages);
    }


    /**
     *  “小房间角色变化”回调
     */
    interface SmallRoomRoleChangedNotification {
        /**
         * Takes no arguments.
         */
        void onSmallRoomRoleChangedNotification();
    }


    /**
     *  “创建聊天室成功”回调
     */
    interface CreateChatRoomSuccessNotificationCallback {
        /**
         * Create success and create failure are separate interfaces, both with no arguments.
         */
        void onCreateChatRoomSuccessNotification();
    }


    /**
     *  “房间礼物积分变化”回调
     */
    interface RoomGiftScoreChangedNotification {
        /**
         * The score is a long.
         */
        void onRoomGiftScoreChangedNotification(long score);
    }


    /**
     *  “创建聊天室失败”回调
     */
    interface CreateChatRoomFailNotificationCallback {
        /**
         * Has no failure reason.
         */
        void onCreateChatRoomFailNotification();
    }


    /**
     *  “IM消息通知”回调
     */
    interface ChatImMessageNotificationCallback {
        /**
         * The message is a plain String here rather than an ImMessage object.
         */
        void onChatImMessageNotification(String message);
    }


    /**
     *  “小房间信息更新”回调
     */
    interface SmallRoomInfoUpdatedNotification {
        /**
         * Has the same SRoomInfo payload as SmallRoomRecommendChannelFetchedNotification.
         */
        void onSmallRoomInfoUpdatedNotification(Types.SRoomInfo roomInfo);
    }


    /**
     *  “小房间自动上座”回调
     */
    interface SmallRoomAutoTakeSeatNotification {
        /**
         * Takes no arguments.
         */
        void onSmallRoomAutoTakeSeatNotification();
    }


    /**
     *  “房间送礼通知”回调
     */
    interface RoomGiftSendNotification {
        /**
         * Receives one SRoomGiftSendInfo.
         */
        void onRoomGiftSendNotification(Types.SRoomGiftSendInfo info);
    }


    /**
     *  “狼人组队价格通知”回调
     */
    interface WWWerewolfFormWolvesTeamPriceNotification {
        /**
         * The third callback taking SFormWolvesTeamPriceNotify.
         */
        void onWWWerewolfFormWolvesTeamPriceNotification(Types.SFormWolvesTeamPriceNotify notify);
    }


    /**
     *  “连续登录通知”回调
     */
    interface ContinueLoginNotification {
        /**
         * Receives one SContinueLoginInfo.
         */
        void onContinueLoginNotification(Types.SContinueLoginInfo info);
    }


    /**
     *  “退出小房间”回调
     */
    interface SmallRoomQuitNotification {
        /**
         * Takes no arguments.
         */
        void onSmallRoomQuitNotification();
    }


    /**
     *  “玩家状态变化”回调
     */
    interface WWPlayerStatusChangedNotification {
        /**
         * Receives one SPlayerStatusChangeInfo, unlike the guard variant, which takes
         * SGuardPlayerStatusChangeInfo.
         */
        void onWWPlayerStatusChangedNotification(Types.SPlayerStatusChangeInfo info);
    }


    /**
     *  “PK游戏结束”回调
     */
    interface WWPKGameEndNotification {
        /**
         * Receives one SPKGameEndNotify.
         */
        void onWWPKGameEndNotification(Types.SPKGameEndNotify notify);
    }


    /**
     *  “投票结果”回调
     */
    interface WWVoteResultNotification {
        /**
         * Has the same SWerewolfVoteResult payload as WWSpyVoteResultNotification.
         */
        void onWWVoteResultNotification(Types.SWerewolfVoteResult result);
    }


    /**
     *  “小房间用户列表变化”回调
     */
    interface SmallRoomUserListChangedNotification {
        /**
         * The new count arrives as an int.
         */
        void onSmallRoomUserListChangedNotification(int count);
    }


    /**
     *  “查询我的聊天室”回调
     */
    interface QueryMyChatRoomNotificationCallback {
        /**
         * Takes no arguments; the not-found case has its own interface,
         * QueryMyChatRoomNoExsitNotificationCallback.
         */
        void onQueryMyChatRoomNotification();
    }


    /**
     *  “价格列表已拉取”回调
     */
    interface PriceListFetchedNotification {
        /**
         * The result is a bare int.
         */
        void onPriceListFetchedNotification(int result);
    }


    /**
     *  “子频道更新自己的角色”回调
     */
    interface SubchannelUpdateSelfRoleNotificationCallback {
        /**
         * Takes no arguments.
         */
        void onSubchannelUpdateSelfRoleNotification();
    }


    /**
     *  “被踢出小房间”回调
     */
    interface SmallRoomBeingKickedNotification {
        /**
         * Takes no arguments and no reason.
         */
        void onSmallRoomBeingKickedNotification();
    }


    /**
     *  “房间动画通知”回调
     */
    interface RoomAnimationNotification {
        /**
         * Receives one SRoomAnimationInfo.
         */
        void onRoomAnimationNotification(Types.SRoomAnimationInfo info);
    }


    /**
     *  “消息发送成功”回调
     */
    interface SendMessageSuccessNotification {
        /**
         * Success and failure both carry SSendMsgResult, but through separate interfaces, this one
         * and SendMessageSFailNotification.
         */
        void onSendMessageSuccessNotification(Types.SSendMsgResult result);
    }


    /**
     *  “惩罚信息通知”回调
     */
    interface WWPunishInfoNotification {
        /**
         * Receives one SPunishInfo.
         */
        void onWWPunishInfoNotification(Types.SPunishInfo info);
    }


    /**
     *  “真心话匹配通知”回调
     */
    interface PluginMatchTrueWordsNotification {
        /**
         * Receives one STrueWordsMatchInfo.
         */
        void onPluginMatchTrueWordsNotification(Types.STrueWordsMatchInfo info);
    }


    /**
     *  “成长信息已查询”回调
     */
    interface GrownInfoQueriedNotification {
        /**
         * Receives one SUserGrownInfo.
         */
        void onGrownInfoQueriedNotification(Types.SUserGrownInfo info);
    }


    /**
     *  “小房间用户变化”回调
     */
    interface SmallRoomUserChangeNotification {
        /**
         * Receives one SSmallRoomUserChangeInfo.
         */
        void onSmallRoomUserChangeNotification(Types.SSmallRoomUserChangeInfo info);
    }


    /**
     *  “小房间房主开麦”回调
     */
    interface SmallRoomOwnerMicOpenedNotification {
        /**
         * Takes no arguments.
         */
        void onSmallRoomOwnerMicOpenedNotification();
    }


    /**
     * Receives a refresh result.
     */
    interface SendRefreshFakeNameCallback {
        /**
         * Gives a Types.TResponseCode together with the resulting nickname String in one call.
         */
        void sendRefreshFakeName(Types.TResponseCode tRespcode, String nickname);
    }

    /**
     *  “批量获取基本信息的结果反馈”回调
     */
    interface SendGetBatchBaseInfoCallback {
        /**
         * This batch form returns a List of SPersonBaseInfo beside the response code, whereas
         * UserBaseInfoFetchedNotification delivers one object with no code.
         */
        void sendGetBatchBaseInfo(Types.TResponseCode errCode, List<Types.SPersonBaseInfo> infos);
    }


    /**
     *  “房间模板选择情侣”回调
     */
    interface RoomTemplateSelectLoverNotification {
        /**
         * Takes no arguments.
         */
        void onRoomTemplateSelectLoverNotification();
    }


    /**
     *  “用户升级通知”回调
     */
    interface LevelUpNotification {
        /**
         * Receives one SUserLevelUpInfo.
         */
        void onLevelUpNotification(Types.SUserLevelUpInfo info);
    }


    /**
     *  “账号冻结通知”回调
     */
    interface AccountFreezeNotification {
        /**
         * Receives one SAccountFreezeInfo.
         */
        void onAccountFreezeNotification(Types.SAccountFreezeInfo info);
    }


    /**
     *  “被踢后更新频道用户”回调
     */
    interface UpdateChannelUserForKickedOffNotificationCallback {
        /**
         * Takes no arguments.
         */
        void onUpdateChannelUserForKickedOffNotification();
    }


    /**
     *  “外婆通知”回调
     */
    interface WWGrandmaNotification {
        /**
         * Has the same SProphetNotifyInfo payload as WWProphetNotification.
         */
        void onWWGrandmaNotification(Types.SProphetNotifyInfo info);
    }


    /**
     *  “狼人预言家选择目标”回调
     */
    interface WWWolfPhophetSelectTargetNotification {
        /**
         * The third callback taking SWerewolfFriendActionInfo.
         */
        void onWWWolfPhophetSelectTargetNotification(Types.SWerewolfFriendActionInfo info);
    }


    /**
     *  “小房间上锁状态变化”回调
     */
    interface SmallRoomLockChangedNotification {
        /**
         * The new state is the boolean isLocked.
         */
        void onSmallRoomLockChangedNotification(boolean isLocked);
    }


    /**
     *  “消息发送失败”回调
     */
    interface SendMessageSFailNotification {
        /**
         * Has the same SSendMsgResult payload as the success notification.
         */
        void onSendMessageSFailNotification(Types.SSendMsgResult result);
    }


    /**
     *  “音乐操作通知”回调
     */
    interface MusicActionNotification {
        /**
         * Receives one SMusicActionInfo.
         */
        void onMusicActionNotification(Types.SMusicActionInfo info);
    }


    /**
     *  “PK游戏完成”回调
     */
    interface WWPKGameFinishNotification {
        /**
         * Receives one SPKFinishNotify.
         */
        void onWWPKGameFinishNotification(Types.SPKFinishNotify notify);
    }


    /**
     *  “一起发送表情”回调
     */
    interface PluginSendEmotionTogetherNotification {
        /**
         * Receives a List of SRoomEmotion, the batched form of PluginSendEmotionNotification.
         */
        void onPluginSendEmotionTogetherNotification(List<Types.SRoomEmotion> emotions);
    }


    /**
     *  “房间礼物掉落”回调
     */
    interface RoomGiftDropNotification {
        /**
         * Receives one SRoomGiftDropInfo.
         */
        void onRoomGiftDropNotification(Types.SRoomGiftDropInfo info);
    }


    /**
     *  “我的聊天室不存在”回调
     */
    interface QueryMyChatRoomNoExsitNotificationCallback {
        /**
         * Takes no arguments.
         */
        void onQueryMyChatRoomNoExsitNotification();
    }


    /**
     *  “加入小频道成功”回调
     */
    interface JoinSmalllChannelSuccessNotificationCallback {
        /**
         * Takes no arguments.
         */
        void onJoinSmalllChannelSuccessNotification();
    }


    /**
     *  “游戏主持人”回调
     */
    interface WWGameMasterNotification {
        /**
         * Gives the master as an int uid.
         */
        void onWWGameMasterNotification(int gameMasterUid);
    }


    /**
     *  “夜间互动更新”回调
     */
    interface NightTeaseUpdateNotification {
        /**
         * Receives one SNightTeaseUpdateInfo.
         */
        void onNightTeaseUpdateNotification(Types.SNightTeaseUpdateInfo info);
    }


    /**
     *  “新用户登录”回调
     */
    interface NewUserLoginedNotification {
        /**
         * Takes no arguments, unlike IsNewWerewolfUserLoginedNotification, which passes a boolean.
         */
        void onNewUserLoginedNotification();
    }


    /**
     *  “合作模式排名”回调
     */
    interface WWPKCoopModeRankNotification {
        /**
         * Receives one SCoopModeRankNotify.
         */
        void onWWPKCoopModeRankNotification(Types.SCoopModeRankNotify notify);
    }


    /**
     *  “好友验证通知”回调
     */
    interface FriendVerifyNotification {
        /**
         * Has the same SFriendMessage payload as AddFriendNotification.
         */
        void onFriendVerifyNotification(Types.SFriendMessage message);
    }


    /**
     *  “登录状态变化”回调
     */
    interface LoginStateChangedNotificationCallback {
        /**
         * Both logged-in and logged-out states arrive through the boolean isLogined.
         */
        void onLoginStateChangedNotification(boolean isLogined);
    }


    /**
     *  “小房间网页任务变化”回调
     */
    interface SmallRoomWebMissionChangedNotification {
        /**
         * Takes no arguments.
         */
        void onSmallRoomWebMissionChangedNotification();
    }


    /**
     *  “全局连胜通知”回调
     */
    interface WWPKGlobalWinStreakNotification {
        /**
         * Receives one SGlobalWinStreakNotify.
         */
        void onWWPKGlobalWinStreakNotification(Types.SGlobalWinStreakNotify notify);
    }


    /**
     *  “复仇者通知”回调
     */
    interface WWAvengerNotification {
        /**
         * Both true and false arrive through the boolean isAvenger.
         */
        void onWWAvengerNotification(boolean isAvenger);
    }


    /**
     *  记录某个带详情的上报事件
     */
    interface ReportStatisticsDetailEventCallback {
        /**
         * Extends the plain statistics event with a double value and a detail String, keeping the
         * long timestamp first.
         */
        void onReportStatisticsDetailEvent(long timestamp, String eventName, double value, String detail);
    }

    // Championship and tribe race notifications observed by CompetitionModel and TribeCompetitionModel.
    interface WWCompetitionPlayerCountNotification {
        /**
         * Receives one SPlayCountNotify per call.
         */
        void onWWCompetitionPlayerCountNotification(Types.SPlayCountNotify notify);
    }

    /**
     * Receives one SGameRankNotify.
     */
    interface WWCompetitionRankNotification {
        void onWWCompetitionRankNotification(Types.SGameRankNotify notify);
    }

    /**
     * The out score arrives as a bare int rather than an object.
     */
    interface WWCompetitionOutScoreBroadCast {
        void onWWCompetitionOutScoreBroadCast(int outScore);
    }

    /**
     * Receives one SJoinGameNotify.
     */
    interface WWCompetitionJoinGameNotification {
        void onWWCompetitionJoinGameNotification(Types.SJoinGameNotify notify);
    }

    /**
     * Takes SGameFinishNotify, a different type from the SGameFinishInfo used by the werewolf, spy
     * and guard finish callbacks.
     */
    interface WWCompetitionGameFinishNotification {
        void onWWCompetitionGameFinishNotification(Types.SGameFinishNotify notify);
    }

    /**
     * The parameter is named makeTeamChangeInfo but is typed SGroupRaceMakeTeamNotify.
     */
    interface WWGroupRaceMakeTeamNotification {
        void onWWGroupRaceMakeTeamNotification(Types.SGroupRaceMakeTeamNotify makeTeamChangeInfo);
    }

    /**
     * Receives one SGroupRaceGameInfo.
     */
    interface WWGroupRaceInfoNotification {
        void onWWGroupRaceInfoNotification(Types.SGroupRaceGameInfo gameInfo);
    }

    /**
     * Receives one SGroupRaceJoinGameNotify.
     */
    interface WWGroupRaceJoinGameNotification {
        void onWWGroupRaceJoinGameNotification(Types.SGroupRaceJoinGameNotify notify);
    }

    /**
     * Receives one SGroupRacePersonOutInfo.
     */
    interface WWGroupRacePersonOutNotification {
        void onWWGroupRacePersonOutNotification(Types.SGroupRacePersonOutInfo personOutInfo);
    }

    /**
     * Receives one SGroupRaceToRaceInfo.
     */
    interface WWGroupRaceTryToRaceNotification {
        void onWWGroupRaceTryToRaceNotification(Types.SGroupRaceToRaceInfo info);
    }

    /**
     * Room results arrive as a List of SGroupRaceRoomResultDetail, whereas the team result below
     * arrives as a single SGroupRaceResultInfo.
     */
    interface WWGroupRaceRoomResultNotification {
        void onWWGroupRaceRoomResultNotification(List<Types.SGroupRaceRoomResultDetail> info);
    }

    /**
     * Receives one SGroupRaceResultInfo.
     */
    interface WWGroupRaceTeamResultNotification {
        void onWWGroupRaceTeamResultNotification(Types.SGroupRaceResultInfo info);
    }
}
