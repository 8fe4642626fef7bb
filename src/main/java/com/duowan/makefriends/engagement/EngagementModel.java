/*
 * Wraps the native NativeMapModel layer for a voice-channel activity. It joins and quits channels,
 * forwards activity requests such as joining, liking guests, greeting and candidate queries, and
 * sends gifts with an optional HTTP confirmation step. Native events arrive on two paths: the
 * model itself handles channel lifecycle, speaking, text and gift notifications, while the nested
 * CallBack handles activity notices and request responses. Both paths rebroadcast to
 * EngagementCallbacks observers through NotificationCenter. The model keeps two pieces of state:
 * mJoinedChannelType, moved by the join, kick and quit notifications, and the shared CallBack
 * built in onCreate, which every request method passes to native.
 */
package com.duowan.makefriends.engagement;

import android.util.Log;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.engagement.data.GiftPayConfirmData;
import com.duowan.makefriends.engagement.data.GiftPayConfirmResult;
import com.duowan.makefriends.engagement.data.SSendGiftInfoExpand;
import com.duowan.makefriends.engagement.data.TextMessage;
import com.duowan.makefriends.http.HttpManager;
import com.duowan.makefriends.http.HttpResponse;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLDebug;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.vl.VLResHandler;
import com.google.gson.reflect.TypeToken;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.Types.SCandidateInfo;
import nativemap.java.Types.TResponseCode;
import nativemap.java.Types.TRoler;
import nativemap.java.Types.TSex;
import nativemap.java.callback.NativeMapModelCallback;

import org.json.JSONObject;

public class EngagementModel extends VLModel implements NativeMapModelCallback.JoinChannelSuccessNotificationCallback, NativeMapModelCallback.JoinChannelFailedNotificationCallback,
        NativeMapModelCallback.ChannelFullInfoArrivedNotificationCallback, NativeMapModelCallback.ChannelOnlineCountNotificationCallback,
        NativeMapModelCallback.QuitChannelNotificationCallback, NativeMapModelCallback.StartSpeakNotificationCallback, NativeMapModelCallback.StopSpeakNotificationCallback,
        NativeMapModelCallback.SetGiftInfoDelegateCallback, NativeMapModelCallback.ChannelKickedByOtherClientNotificationCallback,
        NativeMapModelCallback.SubChannelDetailChangedNotificationCallback,
        NativeMapModelCallback.SubChannelChangedNotificationCallback, RoomCallbacks.TextMessageDelegateCallBack {

    private static final String TAG = "EngagementModel";

    /**
     * Both display setters pass straight to the native layer; nothing is cached here, so
     * getDisplayChannelTitle reads back whatever native currently holds.
     */
    public void setDisplayChannelTitle(String title) {
        NativeMapModel.setDisplayChannelTitle(title);
    }

    public void setDisplayChannelLogo(String logo) {
        NativeMapModel.setDisplayChannelLogo(logo);
    }

    /**
     * Sets up observer plumbing before any native notice is hooked: this model is added as an
     * observer and EngagementCallbacks is registered as a callback interface. Then the shared
     * CallBack is created and installed for activity, key info, user-list, candidate and role
     * notices. Request methods below pass mCallBack, so calling them before this runs hands null
     * to the native side.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        NotificationCenter.INSTANCE.addObserver(this);
        NotificationCenter.INSTANCE.addCallbacks(EngagementCallbacks.class);
        // Message ids 4 and 5 are subscribed so they reach onMessage, which only logs them.
        registerMessageIds(4);
        registerMessageIds(5);
        mCallBack = new CallBack();
        NativeMapModel.onActivityInfoNotice(mCallBack);
        NativeMapModel.onKeyInfoNotice(mCallBack);
		NativeMapModel.setUserListArrivedDelegate(mCallBack);
        NativeMapModel.onCandidateListUpdateNotice(mCallBack);
        NativeMapModel.onRoleUpdate(mCallBack);
    }

    @Override
    public void onMessage(int msgid, Object msgparam) {
        Log.e("onMessage", "msgId:" + msgid);
    }

    /**
     * Any session this model still believes is open is quit first, before JoinChannelStart
     * observers are told and the native join begins. mJoinedChannelType is not changed here; it
     * moves to CHANNEL or QUIT only when the native success or failure notification arrives. The
     * chorus delegate is reattached on every join.
     */
    public void joinChannel(long sid, long subSid) {
       Log.e("joinChannel","#######joinChannel###########sid:"+sid+"####subSid"+subSid);
        if (mJoinedChannelType != JoinedChannelType.QUIT) {
            quitChannel();
        }
        NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.JoinChannelStartCallback.class).onJoinChannelStart();
        NativeMapModel.joinChannel(sid, subSid,
                Types.EJoinRoomType.EJoinRoomDefault);
        NativeMapModel.setChorusDelegate(mCallBack);
    }

    public void quitChannel() {
        NativeMapModel.quitChannel();
    }

    public int getDisplayChannelUserCount() {
        return NativeMapModel.getDisplayChannelUserCount();
    }

    public String getDisplayChannelTitle() {
        return NativeMapModel.getDisplayChannelTitle();
    }

    /**
     * True only after a join-success notification and when both ids match, with sid accepted as
     * either the asid or the top sid. For example, with top sid 100, asid 900 and sub sid 5, both
     * (100,5) and (900,5) match, but (100,6) does not.
     */
    public boolean isInSameChannel(long sid, long subSid) {
        return mJoinedChannelType == JoinedChannelType.CHANNEL && (sid == getChannelAsid() || sid == getTopSid()) && subSid == getSubSid();
    }

    public long getTopSid() {
        return NativeMapModel.getTopSid();
    }

    public Types.SChannelInfo getChannelInfo() {
        return NativeMapModel.getChannelInfo();
    }

    public Types.TSex getMySex() {
        return NativeMapModel.getSex();
    }

    public long getMyUid() {
        return  NativeMapModel.myUid();
    }

    public String getMyNickname() {
        return NativeMapModel.myNickname();
    }

    public long getPositionInCandidates() {
        return NativeMapModel.getPositionInCandidates();
    }

    public long getCharacter() {
        return NativeMapModel.getCharacter();
    }


    /**
     * Reads the cached profile from PersonModel rather than from native, and returns an empty
     * string instead of null when the profile or its base info is absent.
     */
    public String getMyPortrait() {
        PersonModel mPersonModel = VLApplication.instance().getModelManager().getModel(PersonModel.class);
        Types.SPersonInfo personInfo = mPersonModel.getMyPersonInfo();
        if (personInfo != null && personInfo.baseInfo != null) {
            return personInfo.baseInfo.portrait;
        } else {
            return "";
        }
    }

    /**
     * These activity requests return nothing; their responses come back to the shared CallBack,
     * which turns them into EngagementCallbacks notifications.
     */
    public void sendUserLeaveActivity() {
        NativeMapModel.sendUserLeaveActivity(mCallBack);
    }

    public void sendUserJoinActivity() {
        NativeMapModel.sendUserJoinActivity(mCallBack);
    }

    public void sendSelectLove(long sid, boolean confirm) {
        NativeMapModel.sendSelectLove(sid, confirm, mCallBack);
    }

    /**
     * Liking and greeting always address the guest role; the like request also passes a fixed true
     * flag.
     */
    public void sendUserLikeGuest(long sid, Types.TSex guestSex) {
        NativeMapModel.sendUserLikeGuest(sid, Types.TRoler.EGuest, guestSex, true, mCallBack);
    }

    public void sendSayHi(long sid, Types.TSex guestSex) {
        NativeMapModel.sendSayHi(sid, Types.TRoler.EGuest, guestSex, mCallBack);
    }

    public String getFullGodUrl(String type, int sex, int level, int direction) {
        return NativeMapModel.getFullGodUrl(type, sex, level, direction);
    }

    public List<Long> getChorusList() {
        return NativeMapModel.getChorusList();
    }

    /**
     * Passes the fixed arguments 0 and 20 along with the sex of the last candidate;
     * CallBack.sendGetCandidateRequest echoes lastSex back to observers with the result list.
     */
    public void sendGetCandidateRequest(Types.TSex lastSex) {
        NativeMapModel.sendGetCandidateRequest(0, 20, lastSex, mCallBack);
    }

    public boolean isMicOpened() {
        return SdkWrapper.instance().isMicOpened();
    }

    public long getChannelAsid() {
        return NativeMapModel.getAsid();
    }

    public long getSubSid() {
        return NativeMapModel.getSubSid();
    }

    /**
     * Builds a new SRoomId on each call from three separate native reads: sid takes the top sid,
     * ssid the sub sid and vid the asid.
     */
    public Types.SRoomId getCurRoomid() {
        Types.SRoomId roomId = new Types.SRoomId();
        roomId.sid = NativeMapModel.getTopSid();
        roomId.ssid = NativeMapModel.getSubSid();
        roomId.vid = NativeMapModel.getAsid();
        return roomId;
    }

    public boolean isHandsfree() {
        return SdkWrapper.instance().isHandsfree();
    }

    public long getWaitPosition() {
        return NativeMapModel.getWaitPosition();
    }

    public void resetWaitPosition() {
        NativeMapModel.resetWaitPosition();
    }

    public void sendPickupFreeProps(long selected, long level) {
        NativeMapModel.sendPickupFreeProps(selected, level, mCallBack);

    }

    public Types.SActivityKeyInfo getKeyInfo() {
        return NativeMapModel.getKeyInfo();
    }

    public Types.SPersonBaseInfo getUserBaseInfo(long uid) {
        return NativeMapModel.getUserBaseInfo(uid);
    }

    public Types.SGuestSeatInfo getInfoForGuest(long sid) {
        return NativeMapModel.getInfoForGuest(sid);
    }

    public boolean isPersonBeingLikedByMe(long uid) {
        return NativeMapModel.isPersonBeingLikedByMe(uid);
    }

    public List<Types.SChannelUserInfo> getChannelUsers() {
        return NativeMapModel.getChannelUsers();
    }

    /**
     * Requests the next page of channel users; arrival is reported through
     * CallBack.setUserListArrivedDelegate as a ChannelUserArrived notification.
     */
    public void queryChannelUserPage() {
        MLog.error(this, "queryChannelUserPage");
        NativeMapModel.queryChannelUserPage();
    }

    public JoinedChannelType getJoinedChannelType() {
        return mJoinedChannelType;
    }

    public void openMic(boolean isOpen){
        NativeMapModel.openMic(isOpen);
    }

    public void sendQueryUserCharacterReq(){
        NativeMapModel.sendQueryUserCharacterReq(mCallBack);
    }

    /**
     * Shared native callback target, created in onCreate and passed to every request; as a static
     * nested class it holds no reference back to this model.
     */
    private CallBack mCallBack;
    /**
     * Starts at QUIT. The join-success notification sets it to CHANNEL, and the join-failure, kick
     * and quit notifications set it back to QUIT. joinChannel and isInSameChannel read it.
     */
    private JoinedChannelType mJoinedChannelType = JoinedChannelType.QUIT;

    /**
     * Gift texts are dropped here because gifts reach the text observer through onSendGiftMessage
     * in setGiftInfoDelegate. Every other text type becomes a TextMessage for TextMessageCallback.
     */
    @Override
    public void onTextMessageDelegateCallBack(long target, Types.TChannelTextType type, String nickname, String text) {
        MLog.debug(TAG, "onTextMessage: %s", text);
        if(type!= Types.TChannelTextType.EChannelTextMyGift
                && type!= Types.TChannelTextType.EChannelTextOtherGift){
            NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.TextMessageCallback.class).onTextMessage(new TextMessage(type, nickname, text));
        }
    }

    public Types.TSendTextResult sendText(String text) {
        return NativeMapModel.sendTextMessage(text);
    }

    /**
     * Prop lists and lookups in this class all use native category 2, the same value sendGift
     * passes to sendConsumeAndUse.
     */
    public List<Types.PropInfo> getPropInfoList() {
        return NativeMapModel.getPropInfoList(2);
    }

    /**
     * Filters the list from getPropInfoList in place through the iterator, which allows removal
     * while walking. The same list object is returned, now holding only visible props.
     */
    public List<Types.PropInfo> getAvailablePropInfoList() {
        List<Types.PropInfo> list = getPropInfoList();
        Iterator<Types.PropInfo> iter = list.iterator();
        while (iter.hasNext()) {
            Types.PropInfo prop = iter.next();
            if(!prop.isVisible) {
                iter.remove();
            }
        }
        return list;
    }

    /**
     * Native is pointed at this method only after a successful join. The expand field holds JSON
     * in the shape sendGift writes; when it parses, receiverName and recvUid are filled from it. A
     * target that is not a number leaves recvUid unchanged and logs an error. Text observers and
     * then gift observers are notified even when expand cannot be parsed.
     */
    @Override
    public void setGiftInfoDelegate(Types.SSendGiftInfo sendGiftInfo) {
        MLog.info(TAG, "onSendGiftInfo, id: %d, count: %d", sendGiftInfo.giftId, sendGiftInfo.giftCount);
        SSendGiftInfoExpand info = (SSendGiftInfoExpand) JsonPreference.toObject(sendGiftInfo.expand, new TypeToken<SSendGiftInfoExpand>() {
        }.getType());
        if (info != null) {
            sendGiftInfo.receiverName = info.targetName;
            try {
                sendGiftInfo.recvUid = Long.parseLong(info.target);
            } catch (NumberFormatException e) {
                MLog.error(TAG, "target uid not long, error:"+e.toString());
            }
        }
        NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.TextMessageCallback.class).onSendGiftMessage(sendGiftInfo);
        NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.GiftNotification.class).onGiftNotification(sendGiftInfo);
    }

    public Types.PropInfo getGiftInfo(long giftId) {
        return NativeMapModel.getPropInfoById(2, giftId);
    }

    /**
     * Sends a gift through native consume-and-use and reports the outcome to rh. Failures before
     * the request (no key info, no compere, JSON error) still call handlerSuccess, with
     * EConsumeResultNotDefined as the parameter. Callers must therefore inspect the parameter
     * rather than rely on the success path alone.
     */
    public void sendGift(long targetUid, int giftId, int count, int position, final VLResHandler rh) {
        VLDebug.Assert(targetUid != 0);
        final long myUid = NativeMapModel.myUid();
        final Types.SActivityKeyInfo curInfo = NativeMapModel.getKeyInfo();
        if (curInfo == null) {
            MLog.error(TAG, "sendGift error, key info is null");
            rh.setParam(Types.TConsumeAndUseResult.EConsumeResultNotDefined);
            rh.handlerSuccess();
            return;
        }
        if (curInfo.compereInfo == null) {
            MLog.error(TAG, "sendGift error, key compere info is null");
            rh.setParam(Types.TConsumeAndUseResult.EConsumeResultNotDefined);
            rh.handlerSuccess();
            return;
        }
        // The native call receives the compere's uid and mine; the receiver chosen by targetUid
        // travels only inside the expand JSON.
        final long compereUid = curInfo.compereInfo.uid;

        com.duowan.makefriends.engagement.data.SSendGiftInfoExpand expand =
                new com.duowan.makefriends.engagement.data.SSendGiftInfoExpand();
        expand.target = String.valueOf(targetUid);
        // Position 0 selects the host label; any other position is formatted into the guest label,
        // so position 3 passes 3 to the guest format string.
        if (position == 0) {
            expand.targetName = VLApplication.getApplication().getString(R.string.engagement_send_gift_host);
        } else {
            expand.targetName = VLApplication.getApplication().getString(R.string.engagement_send_gift_guest_format, position);
        }
        expand.sendNick = NativeMapModel.myNickname();
        expand.sendLevel = NativeMapModel.myLevel();
        Types.SPersonBaseInfo receiverInfo = NativeMapModel.getUserBaseInfo(targetUid);
        // targetNick stays unset when native has no base info for the receiver.
        if (receiverInfo != null) {
            expand.targetNick = receiverInfo.nickname;
        }
        String expandContent;
        try {
            expandContent = JsonPreference.toJson(expand);
            // Quoting escapes the JSON as a string literal, and the next two steps strip its outer
            // quotes, leaving escaped content. For example, {"a":1} becomes "{\"a\":1}" after
            // quote and {\"a\":1} after stripping.
            expandContent = JSONObject.quote(expandContent);
            if (expandContent.startsWith("\"")) {
                expandContent = expandContent.substring(1);
            }
            if (expandContent.endsWith("\"")) {
                expandContent = expandContent.substring(0, expandContent.length() - 1);
            }
        } catch (Exception e) {
            MLog.error(TAG, "write expandContent failed:" + e.toString());
            rh.setParam(Types.TConsumeAndUseResult.EConsumeResultNotDefined);
            rh.handlerSuccess();
            return;
        }

        MLog.debug(TAG, "send gift, compereUid: %d, myUid: %d, giftId: %d, count: %d, expand: %s", compereUid, myUid, giftId, count, expandContent);

        // The handler is held weakly, so the pending native request does not keep it alive; if it
        // has been collected when the result arrives, the result is only logged.
        final WeakReference<VLResHandler> resHandlerWeakReference = new WeakReference<VLResHandler>(rh);
        NativeMapModel.sendConsumeAndUse(2, "", "", compereUid, myUid, giftId, count, expandContent, new NativeMapModelCallback.SendConsumeAndUseCallback() {
            @Override
            public void sendConsumeAndUse(Types.TConsumeAndUseResult result, String url) {
                MLog.info(TAG, "send Gift result: %s", result);
                VLResHandler rh = resHandlerWeakReference.get();
                if (rh != null) {
                    // A confirm-needed result does not complete rh here; rh is passed to
                    // confirmGiftPay along with the returned url, and that method completes it
                    // later.
                    if (result == Types.TConsumeAndUseResult.EConsumeResultConsumeConfirmNeed) {//需要弹窗确认代付
                        EngagementModel.this.confirmGiftPay(url, rh);
                    } else {
                        rh.setParam(result);
                        rh.handlerSuccess();
                    }

            }
        }});
    }

    /**
     * Fetches the confirmation details that a confirm-needed gift result points to. The fixed
     * parameter t=7 is appended with '&', so the url must already carry a query string. The
     * handler is again held weakly for the download callback.
     */
    private void confirmGiftPay(String url, VLResHandler rh) {
        final WeakReference<VLResHandler> resHandlerWeakReference =
                new WeakReference<VLResHandler>(rh);
        HttpManager.getManager().download(url + "&t=7", new HttpResponse() {

            @Override
            public void onDownload(String url, boolean success,
                    ByteBuffer data, String filePath) {
                MLog.info(TAG, "confirmGiftPay result: %b", success);
                VLResHandler rh = resHandlerWeakReference.get();
                if (rh != null) {
                    boolean parseSuccess = false;
                    if (success) {
                        try {
                            // The body is decrypted by native des3 and cut after its last closing
                            // brace, so bytes trailing the JSON are ignored; with no brace at all
                            // the string becomes empty. Any exception while decoding, parsing or
                            // reading displayMessage falls through to the NotDefined result below.
                            String res = NativeMapModel.des3Decode(new String(data.array()));
                            res = res.substring(0, res.lastIndexOf("}") + 1);
                            GiftPayConfirmData confirmData = (GiftPayConfirmData) JsonPreference.toObject(res, new TypeToken<GiftPayConfirmData>() {}.getType());
                            // An empty displayMessage is replaced by the app's default
                            // confirmation text, so the caller receives a message to show.
                            if (FP.empty(confirmData.displayMessage)) {
                                confirmData.displayMessage = VLApplication.getApplication().getString(R.string.engagement_gift_pay_confirm);
                            }
                            rh.setParam(confirmData);
                            rh.handlerSuccess();
                            parseSuccess = true;
                        } catch (Exception e) {
                            MLog.error(TAG, "confirmGiftPay error:" + e.toString());
                        }
                    }
                    // Covers both a failed download and a parse error, so a still-alive rh is
                    // completed on those paths too.
                    if (!parseSuccess) {
                        rh.setParam(Types.TConsumeAndUseResult.EConsumeResultNotDefined);
                        rh.handlerSuccess();
                    }
                }
            }
        });
    }

    /**
     * Both public entry points take the GiftPayConfirmData delivered by confirmGiftPay; they
     * differ only in the remind flag handed to confirmPay.
     */
    public void confirmPayWithoutRemind(com.duowan.makefriends.engagement.data.GiftPayConfirmData confirmData,
            final VLResHandler rh) {
        confirmPay(false, confirmData, rh);
    }

    public void confirmPayWithRemind(GiftPayConfirmData confirmData, final VLResHandler rh) {
        confirmPay(true, confirmData, rh);
    }

    /**
     * Builds the confirmation query, encrypts it with native des3, URL-encodes it and sends it to
     * the callbackAddr from the confirmation data. With remind=true, urlType 1 and urlKey k, the
     * plain query is confirm=1&urlType=1&deductSettings=0&t=7&urlKey=k; remind=false sets
     * deductSettings=1.
     */
    private void confirmPay(boolean remind, GiftPayConfirmData confirmData, final VLResHandler rh) {
        String reminds = remind ? "0" : "1";
        String url = "confirm=1&urlType=" + confirmData.urlType + "&deductSettings=" + reminds + "&t=7&urlKey=" + confirmData.urlKey;
        String des3Data = NativeMapModel.des3Encode(url);
        String data = "";
        try {
            // URL-encoding keeps reserved characters in the encrypted text from breaking the data
            // query value; an encoding failure completes rh with NotDefined and sends nothing.
            data = URLEncoder.encode(des3Data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            MLog.error(TAG, "encode confirm pay url error:" + e.toString());
            rh.setParam(Types.TConsumeAndUseResult.EConsumeResultNotDefined);
            rh.handlerSuccess();
            return;
        }
        // The final url is callbackAddr?data=<encoded>&t=7&ver=<display version>, so callbackAddr
        // is expected to carry no query string of its own.
        String callbackUrl = confirmData.callbackAddr + "?data=" + data + "&t=7&ver=" + NativeMapModel.getDisplayVersion();
        final WeakReference<VLResHandler> resHandlerWeakReference = new WeakReference<VLResHandler>(rh);
        HttpManager.getManager().download(callbackUrl, new HttpResponse() {

            @Override
            public void onDownload(String arg0, boolean success,
                    ByteBuffer data, String arg3) {
                MLog.info(TAG, "confirm pay result: %b", success);
                VLResHandler rh = resHandlerWeakReference.get();
                if (rh != null) {
                    // Any successful download reports EConsumeResultSucess; the parsed result code
                    // is only logged.
                    if (success) {
                        String res = new String(data.array());
                        GiftPayConfirmResult resData = (GiftPayConfirmResult) JsonPreference.toObject(res, new TypeToken<GiftPayConfirmResult>() {}.getType());
                        MLog.info(TAG, "confirm pay result code: %d", resData.code);
                        rh.setParam(Types.TConsumeAndUseResult.EConsumeResultSucess);
                        rh.handlerSuccess();
                    } else {
                        rh.setParam(Types.TConsumeAndUseResult.EConsumeResultNotDefined);
                        rh.handlerSuccess();
                    }
                }
            }
        });
    }

    public Types.PropInfo getPropInfoById(long selectedType) {
        return NativeMapModel.getPropInfoById(2, selectedType);
    }

    /**
     * Resets state to QUIT so that a later joinChannel does not quit first, then forwards the
     * channel type to observers.
     */
    @Override
    public void onJoinChannelFailedNotification(int channelType){
        mJoinedChannelType = JoinedChannelType.QUIT;
        NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.JoinChannelResultCallback.class).onJoinChannelFailed(channelType);
    }


    /**
     * State becomes CHANNEL only here. This is also where the gift delegate is attached, so
     * setGiftInfoDelegate starts receiving gifts, handsfree is switched on and the headset plug
     * receiver is registered; onQuitChannelNotification unregisters that receiver. Observers get
     * false as the success argument.
     */
    @Override
    public void onJoinChannelSuccessNotification(){
        StatisticsLogic.getInstance().reportEvent("v2_EnterShow_Show");
        MLog.info("onJoinChannelSuccess", "onJoinChannelSuccessNotification");
        mJoinedChannelType = JoinedChannelType.CHANNEL;
        NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.JoinChannelResultCallback.class).onJoinChannelSuccess(false);
        NativeMapModel.setGiftInfoDelegate(this);
        SdkWrapper.instance().handsfree(true);//默认免提
        getModel(RoomModel.class).registerHeadsetPlugReceiver();
    }

    /**
     * A kick moves state to QUIT and is forwarded to its own observer.
     */
    @Override
    public void onChannelKickedByOtherClientNotification() {
        MLog.error(TAG, "onChannelKickedByOtherClientNotification");
        mJoinedChannelType = JoinedChannelType.QUIT;
        NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.ChannelKickedByOtherClientCallback.class).onChannelKickedByOtherClient();
    }

    /**
     * This and the following channel notifications only relay native events to their matching
     * EngagementCallbacks observers, without changing state.
     */
    @Override
    public void onChannelFullInfoArrivedNotification(long sid) {
        Log.e("channelFullInfoArrived", "onChannelFullInfoArrivedNotification sid:" + sid);
        NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.ChannelFullInfoCallback.class).onChannelFullInfo(sid);

    }

    @Override
    public void onSubChannelDetailChangedNotification(long subSid) {
        Log.e("subChannelDetailChanged", "onSubChannelDetailChangedNotification subsid:" + subSid);
       NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.SubChannelDetailChangedCallback.class).onSubChannelDetailChanged(subSid);
    }

    @Override
    public void onSubChannelChangedNotification() {
        Log.e("onSubChannelChanged", "onSubChannelChangedNotification");
       NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.SubChannelChangedCallback.class).onSubChannelChanged();
    }


    @Override
    public void onChannelOnlineCountNotification(int count) {
        NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.ChannelOnlineCountCallback.class).onChannelOnlineCount(count);
    }

    /**
     * Notifies no observer; it only resets state and unregisters the headset receiver that was
     * registered on join success.
     */
    @Override
    public void onQuitChannelNotification(){
        MLog.error(TAG, "onQuitChannelNotification");
        mJoinedChannelType = JoinedChannelType.QUIT;
        getModel(RoomModel.class).unRegisterHeadsetPlugReceiver(true);

    }

    /**
     * Asks native directly rather than reading mJoinedChannelType. It is true when the top sid is
     * positive and the channel was joined with the default type, which is the type joinChannel
     * uses.
     */
    public boolean isInChannel(){
        if (NativeMapModel.getTopSid() > 0
                && NativeMapModel.getChannelType() == Types.EJoinRoomType.EJoinRoomDefault) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Speaking start and stop carry the speaker's uid and both go to the same SpeakCallback
     * observer.
     */
    @Override
    public void onStartSpeakNotification(long uid) {
        NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.SpeakCallback.class).onStartSpeak(uid);
    }

    @Override
    public void onStopSpeakNotification(long uid) {
        NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.SpeakCallback.class).onStopSpeak(uid);
    }

    /**
     * Receives native activity notices and request responses on behalf of the model and turns most
     * of them into NotificationCenter broadcasts. It has no fields and reads any extra data it
     * needs from NativeMapModel.
     */
    static class CallBack implements NativeMapModelCallback.OnKeyInfoNoticeCallback,
            NativeMapModelCallback.OnActivityInfoNoticeCallback,
            NativeMapModelCallback.SetChorusDelegateCallback,
            NativeMapModelCallback.OnCandidateListUpdateNoticeCallback,
            NativeMapModelCallback.SetUserListArrivedDelegateCallback,
            NativeMapModelCallback.SendUserJoinActivityCallback,
            NativeMapModelCallback.SendSelectLoveCallback,
            NativeMapModelCallback.SendUserLeaveActivityCallback,
            NativeMapModelCallback.SendUserLikeGuestCallback,
            NativeMapModelCallback.SendSayHiCallback,
            NativeMapModelCallback.SendGetCandidateRequestCallback,
            NativeMapModelCallback.SendQueryUserCharacterReqCallback,
            NativeMapModelCallback.SendPickupFreePropsCallback,
            NativeMapModelCallback.OnRoleUpdateCallback{

        /**
         * The parameter carries the whole key info. The compere uid falls back to 0 when compere
         * info is missing, and nick and avatar stay empty when native has no base info for that
         * uid. CompereInfo observers are told before KeyInfo observers.
         */
        @Override
        public void onKeyInfoNotice(Types.SActivityKeyInfo compereInfo) {
            Log.e("onKeyInfoNotice","onKeyInfoNotice:");
            final long compereUid = compereInfo.compereInfo != null ? compereInfo.compereInfo.uid : 0;
            String nick = "";
            String avatar = "";
            Types.SPersonBaseInfo baseInfo = NativeMapModel.getUserBaseInfo(compereUid);
            if (baseInfo != null) {
                nick = baseInfo.nickname;
                avatar = baseInfo.portrait;
            }

            NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.CompereInfoCallback.class).onCompereInfo(compereUid, nick, avatar);
            NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.KeyInfoCallback.class).onKeyInfo(compereInfo);
        }

        @Override
        public void onActivityInfoNotice(Types.SShowLoveInfo showLoveInfo, Types.SPublicLoveInfo publicLoveInfo, Types.SGuestLeaveInfo privateLoveInfo) {
            NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.ActivityInfoCallback.class).onActivityInfo(showLoveInfo, publicLoveInfo, privateLoveInfo);
        }

        @Override
        public void setChorusDelegate(long uid, boolean open) {
            NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.ChorusChangedCallback.class).onChorusChanged(uid, open);
        }

        /**
         * Both candidate lists are passed on unchanged.
         */
        @Override
        public void onCandidateListUpdateNotice(List<Types.SCandidateInfo> list, List<Types.SCandidateInfo> list2) {
            MLog.error(TAG, "onCandidateListUpdateNotice");
            NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.CandidateListUpdateCallback.class).onCandidateListUpdate(list, list2);

        }

        @Override
        public void setUserListArrivedDelegate() {
            MLog.error(TAG, "setUserListArrivedDelegate");
            NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.ChannelUserArrivedCallback.class).onChannelUserArrived();
        }

        /**
         * Only kRespOK reports success, carrying the index from native; every other code reports
         * onJoinFailed.
         */
        @Override
        public void sendUserJoinActivity(Types.TResponseCode code, int i, int index) {
            MLog.error(TAG, "sendUserJoinActivity code = " + code);
            if(code == Types.TResponseCode.kRespOK) {
                NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.JoinGameCallback.class).onJoinSuccess(index);
            } else {
                NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.JoinGameCallback.class).onJoinFailed();
            }
        }

        /**
         * Only kRespOK is reported, with the long value l; other codes produce no notification.
         */
        @Override
        public void sendSelectLove(TResponseCode code, long l, boolean b) {
            if(code == TResponseCode.kRespOK) {
                NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.sendLoveCallback.class).onSendLove(l);
            }
        }

        @Override
        public void sendUserLeaveActivity(TResponseCode code) {
            if(code == TResponseCode.kRespOK){
                NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.JoinGameCallback.class).onCancelJoinSuccess();
            }
        }

        /**
         * Three codes map to three observer methods; any other code produces no notification, and
         * nLeftDays is not passed on.
         */
        @Override
        public void sendUserLikeGuest(TResponseCode code, long guestUid, long nLeftDays) {
            if (code == TResponseCode.kRespOK) {
                NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.sendUserLikeGuestCallback.class).onSendUserSuccess();
            } else if (code == TResponseCode.kRespAlreadySupported) {
                NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.sendUserLikeGuestCallback.class).onSendUserSupport();
            } else if (code == TResponseCode.kRespGuestCannotSupportSameSex) {
                NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.sendUserLikeGuestCallback.class).onGuestCannotSupportSameSex();
            }
        }

        /**
         * On success, the greeting is also delivered to uid as a message built from my nickname
         * plus a fixed suffix, sent through sendNormalMessageWithoutRecord. An already-greeted
         * code maps to sendSayHiSend, and any other code is a failure.
         */
        @Override
        public void sendSayHi(TResponseCode code, long uid) {
            if (code == TResponseCode.kRespOK) {
                NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.sendSayHiCallback.class).sendSayHiSuccess();
                String saySomething = NativeMapModel.myNickname() + "和您打了个招呼";
                NativeMapModel.sendNormalMessageWithoutRecord(uid, saySomething, Types.TMsgType.EMsgTypeUser);
            } else if(code == TResponseCode.kRespAlreadySayHiToUser){
                NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.sendSayHiCallback.class).sendSayHiSend();
            } else {
                NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.sendSayHiCallback.class).sendSayHiFail();
            }
        }

        /**
         * The response code is not checked; observers get the list and lastSex whatever the code.
         */
        @Override
        public void sendGetCandidateRequest(TResponseCode code, List<SCandidateInfo> vec, TSex lastSex) {
            NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.CandidateResponseCallback.class).onCandidateResponse(vec, lastSex);
        }

        /**
         * Likewise forwarded without checking the response code.
         */
        @Override
        public void sendQueryUserCharacterReq(TResponseCode code, long uid, int nCharacter) {
            NotificationCenter.INSTANCE.getObserver(EngagementCallbacks.UserCharacterCallback.class).onUserCharacter(uid, nCharacter);

        }

        @Override
        public void sendPickupFreeProps(TResponseCode code, long propGroup, long itemID, long curPropType, long lastPropType) {

        }

        @Override
        public void onRoleUpdate(TRoler roler) {
            MLog.error(this, "onRoleUpdate roler:" +roler );
        }

    }

    /**
     * Session state held in mJoinedChannelType; QUIT means this model knows of no joined channel.
     */
    public enum JoinedChannelType {
        CHANNEL,
        ROOM,
        QUIT
    }
}
