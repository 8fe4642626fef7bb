/*
 * Encodes outgoing plugin requests for the emotion config, for sending an emotion and for PK
 * prompts, and decodes the plugin's replies and broadcasts. Each send method fills an
 * XHPluginProto body and version code, then passes it to sendPluginProto. sendPluginProto attaches
 * a fresh header and sends the bytes to the plugin app id on the current channel. Incoming bytes
 * enter through onReceiveData, are parsed and switched on version, and each handler copies
 * protocol fields into app objects. The handlers forward these to the IEmotion implementation, or,
 * for PK prompts, to the callback stored by the latest request.
 */
package com.duowan.makefriends.emotion.dispatcher;

import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.protocol.nano.XhPlugin;
import com.duowan.makefriends.common.provider.channel.api.IChannel;
import com.duowan.makefriends.common.provider.game.emotion.EmotionConfigInfo;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotion;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig;
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender;
import com.duowan.makefriends.common.provider.toast.last3days.timer.PKPrompt;
import com.duowan.makefriends.common.provider.toast.last3days.timer.callback.PluginGetPKPromptCallback;
import com.duowan.makefriends.emotion.IEmotion;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.sdkp.svc.ISvcDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcApi;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Holds one pending PK prompt callback, so the same instance has to send the PK prompt request and
 * receive its response for that callback to fire.
 */
public class PluginDispatcher implements ISvcDispatcher {
    /**
     * Looked up once when the dispatcher is constructed and reused to fill the header of every
     * outgoing proto.
     */
    private IProtoHeaderAppender protoHeaderAppender = Transfer.getImpl(IProtoHeaderAppender.class);
    /**
     * Single slot written by sendPluginGetPKPromptReq2 and read by handlePKPromptRes. A newer
     * request replaces an older callback, and nothing clears it after a response.
     */
    private PluginGetPKPromptCallback pkPromptCallback;

    /**
     * A parse failure, or any exception a handler throws (for example on a missing header or
     * body), is caught and logged here, so a bad packet is dropped and never reaches the caller.
     */
    @Override
    public void onReceiveData(@NotNull byte[] data) {
        XhPlugin.XHPluginProto pluginProto = null;
        try {
            pluginProto = XhPlugin.XHPluginProto.parseFrom(data);
            // dispatch by response uri
            switch (pluginProto.version) {
                case 50201:
                    handleGetEmotionConfigRes(pluginProto);
                    break;
                case 50203:
                    handleSendEmotionRes(pluginProto);
                    break;
                case 50206:
                    handleSendEmotionBroadcast(pluginProto);
                    break;
                case 50217:
                    handlePKPromptRes(pluginProto);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            SLog.exception("PluginDispatcer", "onReceiveData: XHPluginProto", e);
        }


    }

    /**
     * Replaces any header already on proto with a new one filled by protoHeaderAppender, then
     * serializes the whole message. It sends the bytes to the werewolf plugin app id, addressed
     * with the channel's current sid and ssid. A null proto is only logged and nothing is sent.
     */
    public void sendPluginProto(XhPlugin.XHPluginProto proto) {
        if (proto != null) {
            int appId = SvcApp.WerewolfPluginAppId.getAppid();
            proto.header = new XhCommon.WerwolfPHeader();
            protoHeaderAppender.applyWerewolfHeader(proto.header);
            SLog.info("PluginDispatcer", "[sendPluginProto] uri: %d, appId: %d, proto: %s", proto.version, appId, proto);

            // Fetched at send time on each call, unlike the header appender, which is cached in a
            // field.
            IChannel channel = Transfer.getImpl(IChannel.class);
            SvcApi.INSTANCE.sendDataTo(appId, channel.getSid(), channel.getSSid(), MessageNano.toByteArray(proto));
        } else {
            SLog.e("PluginDispatcer", "[sendPluginProto] null proto");
        }
    }

    /**
     * Requests the emotion config for userId; the reply comes back through onReceiveData into
     * handleGetEmotionConfigRes. Exceptions while building or sending are logged without the
     * exception and are not rethrown.
     */
    public void sendGetEmotionConfigReq(long userId){
        try {
            SLog.info("PluginDispatcer", "sendGetEmotionConfigReq:%d",userId);
            XhPlugin.XHPGetEmotionConfigReq xhpGetEmotionConfigReq = new XhPlugin.XHPGetEmotionConfigReq();
            xhpGetEmotionConfigReq.setUid(userId);
            XhPlugin.XHPluginProto proto = new XhPlugin.XHPluginProto();
            proto.version = 50200;
            proto.emotionConfigReq = xhpGetEmotionConfigReq;
            sendPluginProto(proto);
        }catch (Exception e){
            SLog.info("PluginDispatcer", "sendGetEmotionConfigReq error");
        }

    }

    /**
     * Only a result code of 0 leads to a callback; any other code is logged and the reply is
     * dropped without notifying IEmotion. A missing header or result makes the first line throw,
     * and onReceiveData catches that.
     */
    public void handleGetEmotionConfigRes(XhPlugin.XHPluginProto pluginProto){
        int result = pluginProto.header.result.code;
        SLog.info("PluginDispatcer", "onGetEmotionConfigRes result:%d",result);
        if ( result == 0 ) {
            EmotionConfigInfo emotionConfigInfo = new EmotionConfigInfo();
            XhPlugin.XHPGetEmotionConfigRes xhpGetEmotionConfigRes = pluginProto.emotionConfigRes;
            // The response count is stored as the config version.
            emotionConfigInfo.configVersion = xhpGetEmotionConfigRes.getCount();
            emotionConfigInfo.emotionConfig = new ArrayList<>();
            // Each protocol entry becomes one RoomEmotionConfig through the fixed field pairing
            // below. An empty configs array still gives an empty list, which is forwarded.
            for (XhPlugin.EmotionConfig config : xhpGetEmotionConfigRes.configs) {
                RoomEmotionConfig roomEmotionConfig = new RoomEmotionConfig();
                roomEmotionConfig.emotionId = config.getType();
                roomEmotionConfig.type = config.getCategory();
                roomEmotionConfig.sendEnable = config.getSortOrder();
                roomEmotionConfig.cnname = config.getName();
                roomEmotionConfig.enname = config.getIconUrl();
                roomEmotionConfig.resourceUrl = config.getPreviewUrl();
                roomEmotionConfig.imageCount =config.getMinLevel() ;
                roomEmotionConfig.iconImageIndex = config.getMaxLevel();
                roomEmotionConfig.animationIndexStart = config.getPrice();
                roomEmotionConfig.animationIndexEnd = config.getQuantity();
                roomEmotionConfig.animationDuration = config.getDuration();
                roomEmotionConfig.repeatCount = config.getRarity();
                roomEmotionConfig.resultIndexStart = config.getWeight();
                roomEmotionConfig.resultIndexEnd = config.getCooldown();
                roomEmotionConfig.resultDuration = config.getLimit();
                roomEmotionConfig.needClientVersion = config.getDescription();
                roomEmotionConfig.needPrivilegeId = config.getStartTime();
                roomEmotionConfig.resultCount = config.getEndTime();
                emotionConfigInfo.emotionConfig.add(roomEmotionConfig);
            }

            // The codes array is boxed into the list of emotion ids that can be sent together; an
            // empty array leaves the list empty.
            emotionConfigInfo.sendTogetherEmotionId = new ArrayList<>();
            for (int codes : xhpGetEmotionConfigRes.codes) {
                emotionConfigInfo.sendTogetherEmotionId.add(codes);

            }
            Transfer.getImpl(IEmotion.class).onGetEmotionConfigRes(emotionConfigInfo);
        }

    }

    /**
     * Sends the chosen emotion, with templateType widened to long and carried in the emotion's
     * timestamp field. The result comes back through handleSendEmotionRes, and failures while
     * building or sending are only logged.
     */
    public void sendWerewolfEmotionReq(int emotionId,int templateType){

        try {
            SLog.info("PluginDispatcer", "sendWerewolfEmotionReq:id:%d,templateType:%d",emotionId,templateType);
            XhPlugin.XHPSendEmotionReq xhpSendEmotionReq = new XhPlugin.XHPSendEmotionReq();
            xhpSendEmotionReq.emotion = new XhPlugin.Emotion();
            xhpSendEmotionReq.emotion.setEmotionId(emotionId);
            xhpSendEmotionReq.emotion.setTimestamp((long) templateType);
            XhPlugin.XHPluginProto proto = new XhPlugin.XHPluginProto();
            proto.version = 50202;
            proto.sendEmotionReq = xhpSendEmotionReq;
            sendPluginProto(proto);
        }catch (Exception e){
            SLog.info("PluginDispatcer", "sendWerewolfEmotionReq error");
        }

    }
    /**
     * Unlike the config handler, this always notifies IEmotion and passes the result code. For a
     * non-zero code the RoomEmotion passed along is freshly created, and none of its fields come
     * from the response.
     */
    public void handleSendEmotionRes(XhPlugin.XHPluginProto pluginProto){
        int result = pluginProto.header.result.code;
        RoomEmotion roomEmotion = new RoomEmotion();
        SLog.info("PluginDispatcer", "onSendEmotionRes result:%d",result);
        if ( result == 0)   {
            XhPlugin.XHPSendEmotionRes xhpSendEmotionRes = pluginProto.sendEmotionRes;
            // The echoed emotion's id, level and timestamp go into roomId, senderUid and
            // expireTime respectively.
            roomEmotion.roomId = xhpSendEmotionRes.emotion.getEmotionId();
            roomEmotion.senderUid = xhpSendEmotionRes.emotion.getLevel();
            roomEmotion.expireTime = xhpSendEmotionRes.emotion.getTimestamp();
        }
        Transfer.getImpl(IEmotion.class).onSendEmotionRes(result,roomEmotion);
    }
    /**
     * Broadcasts get no result check; the body is read unconditionally, so a missing broadcast or
     * emotion throws and onReceiveData catches it. The broadcast uid is stored in sendTime, and
     * the emotion's values are copied into sendTogetherEmotionIds, which stays empty when values
     * is empty.
     */
    private void handleSendEmotionBroadcast(XhPlugin.XHPluginProto pluginProto){
        XhPlugin.XHPSendEmotionBroadcast xhpSendEmotionBroadcast = pluginProto.sendEmotionBroadcast;
        RoomEmotion roomEmotion = new RoomEmotion();
        roomEmotion.roomId = xhpSendEmotionBroadcast.emotion.getEmotionId();
        roomEmotion.senderUid = xhpSendEmotionBroadcast.emotion.getLevel();
        roomEmotion.sendTime = xhpSendEmotionBroadcast.getUid();
        roomEmotion.expireTime = xhpSendEmotionBroadcast.emotion.getTimestamp();
        roomEmotion.sendTogetherEmotionIds = new ArrayList<>();
        for (int value : xhpSendEmotionBroadcast.emotion.values) {
            roomEmotion.sendTogetherEmotionIds.add(value);
        }
        Transfer.getImpl(IEmotion.class).onSendEmotionBroadcast(roomEmotion);
    }

    /**
     * Stores the callback before building the request, so it stays registered even if building or
     * sending then throws. Each argument goes into a request field by position, for example
     * firstLoginTime into partnerId and refuseCount into seed. The reply is delivered through
     * handlePKPromptRes.
     */
    public void sendPluginGetPKPromptReq2(long myUid,long firstLoginTime,int gameCount,int mySex,int promptCount,int refuseCount,
                                          PluginGetPKPromptCallback pluginGetPKPromptCallback) {
        try {
            SLog.info("PluginDispatcer", "sendPluginGetPKPromptReq() called with: myUid = [" + myUid + "], firstLoginTime = [" + firstLoginTime + "], gameCount = [" + gameCount + "], mySex = [" + mySex + "], promptCount = [" + promptCount + "], refuseCount = [" + refuseCount + "], callback = [" + pluginGetPKPromptCallback + "]");
            pkPromptCallback = pluginGetPKPromptCallback;
            XhPlugin.XHPPluginGetPKPromptReq xhppPluginGetPKPromptReq = new XhPlugin.XHPPluginGetPKPromptReq();
            xhppPluginGetPKPromptReq.setUserId(myUid);
            xhppPluginGetPKPromptReq.setPartnerId(firstLoginTime);
            xhppPluginGetPKPromptReq.setMatchId(gameCount);
            xhppPluginGetPKPromptReq.setGameType(mySex);
            xhppPluginGetPKPromptReq.setRoundId(promptCount);
            xhppPluginGetPKPromptReq.setSeed(refuseCount);
            XhPlugin.XHPluginProto proto = new XhPlugin.XHPluginProto();
            proto.version = 50216;
            proto.pkPromptReq = xhppPluginGetPKPromptReq;
            sendPluginProto(proto);
        }catch (Exception e){
            SLog.info("PluginDispatcer", "sendPluginGetPKPromptReq error");
        }
    }

    /**
     * Returns silently when the response has no PK prompt body or no request has registered a
     * callback. The callback stays stored afterwards, so a later response also reaches it.
     */
    private void handlePKPromptRes(XhPlugin.XHPluginProto pluginProto) {
        XhPlugin.XHPPluginGetPKPromptRes xhppPluginGetPKPromptRes = pluginProto.pkPromptRes;
        if (xhppPluginGetPKPromptRes == null || pkPromptCallback == null) {
            return;
        }
        PKPrompt pkPrompt = new PKPrompt();
        pkPrompt.ablePrompt = xhppPluginGetPKPromptRes.getEnabled();
        // gameIds references the response's values array itself, not a copy.
        pkPrompt.gameIds = xhppPluginGetPKPromptRes.values;
        pkPrompt.avatar = xhppPluginGetPKPromptRes.getTitle();
        pkPrompt.label =  xhppPluginGetPKPromptRes.getSubtitle();
        pkPrompt.promptText = xhppPluginGetPKPromptRes.getHint();
        pkPrompt.jumpPath = xhppPluginGetPKPromptRes.getExpireTime();
        pkPromptCallback.onGetPKPrompt(pkPrompt);
    }
}
