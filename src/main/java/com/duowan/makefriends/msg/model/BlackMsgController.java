/*
 * Blocks outgoing private messages when the current user is on the recipient's blacklist.
 * sendMessage asks isInHisBlack, which answers from a per-uid cache that stays valid for
 * TIMETOQUERY seconds. If the cache has no fresh entry, isInHisBlack sends a relation query and
 * reports QUERYING, and sendMessage parks the message per uid. The relation callback refreshes the
 * cache, then dealMsg either sends every parked message or reports each one as blocked to
 * MsgModel. clear resets both shared maps.
 */
package com.duowan.makefriends.msg.model;

import android.text.TextUtils;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.Message;
import com.duowan.makefriends.msg.bean.PKGameMessage;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.werewolf.statiscs.WerewolfStaticsHelper;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.RelationModelCallback;

public class BlackMsgController implements RelationModelCallback.SendCheckRelationReqCallback{
    private static final int TIMETOQUERY = 60; //当时间到Time+TIMETOQUERY秒时，再次去查询黑名单关系
    public static final int QUERYING = 2;
    public static final int INHISBLACK = 1;
    public static final int NOTBLACK = 0;

    private HashMap<Long, Long> mBlackMap = new HashMap<>();  //记录查询到的用户的——高31位为查询到的时间戳，低一位为是否在对方的黑名单里
    private HashMap<Long, List<ImMessage>> messageMap = new HashMap<>(); //缓存待发送的私信消息


    public void clear() {
        mBlackMap.clear();
        messageMap.clear();
    }

    public int isInHisBlack(long uid){
        long nowTime = System.currentTimeMillis()/1000;
        // An entry is fresh while its stored second plus 60 is greater than now: an entry stored
        // at second 1000 is used up to second 1059, and at 1060 a new query goes out. Each call
        // that finds no fresh entry sends its own request, until the callback writes one.
        if(mBlackMap.get(uid) != null && ((mBlackMap.get(uid)>>1)+TIMETOQUERY) > nowTime){
            int inBlack = (int)(mBlackMap.get(uid)&1);
            return inBlack;
        } else {
            queryInHisBlack(uid);
            return QUERYING;
        }
    }

    /**
     * A blocked message is marked SEND_FAIL and reported at once. A message queued during a query
     * is sent or reported later, from dealMsg.
     */
    public void sendMessage(ImMessage msg){
        int ret = isInHisBlack(msg.getUid());
        if(ret == INHISBLACK){
            msg.setStatus(Message.MsgStatus.SEND_FAIL);
            noticeInHisBlack(msg.getUid(),msg.getMsgId());
        } else if(ret == NOTBLACK) {
            //没在对方黑名单，正常发送
            sendMsg(msg);
        } else {
            //正在查询是否在对方黑名单中,先缓存，待查询返回后统一处理
            List<ImMessage> messages = messageMap.get(msg.getUid());
            if(messages == null){
                messages = new ArrayList<>();
            }
            messages.add(msg);
            messageMap.put(msg.getUid(),messages);
        }
    }

    private void noticeInHisBlack(long uid,long msgId){
        //通知UI显示发送失败且不能重试
        MakeFriendsApplication.instance().getModel(MsgModel.class).dealBlackMsg(msgId);
    }

    private void queryInHisBlack(long uid){
        nativemap.java.RelationModel.sendCheckRelationReq(uid,this);
    }


    @Override
    public void sendCheckRelationReq(Types.TRelationResponseCode responseCode, long uid, Types.TFriendStatus friendStatus) {
        boolean isInBlack = ((friendStatus == Types.TFriendStatus.kFriendStatusInHisBlacklist)||(friendStatus == Types.TFriendStatus.kFriendStatusInBothBlacklist));
        //记录查询时间和查询是否在对方黑名单中的结果
        if(isInBlack) {
            // Packs the query time in seconds, shifted left by one, with the blocked flag in bit
            // 0. For example, second 1000 becomes 2001 when blocked and 2000 when not;
            // isInHisBlack reads it back with >>1 and &1.
            mBlackMap.put(uid, ((System.currentTimeMillis()/1000)<<1)|((long)0x01));
        } else {
            mBlackMap.put(uid, ((System.currentTimeMillis()/1000)<<1)&(~((long)1)));
        }

        // Runs for every response. For a uid with nothing queued, only the cache changes.
        dealMsg(uid,isInBlack);

    }

    private void sendMsg(ImMessage msg){
        if (!PKGameMessage.isPKGameMessageType(msg.getMsgType())) {
            LogFacade.debug(this, "sendMsg" + LogUtil.jsonForDebug(msg));
            WerewolfStaticsHelper.reportCommonImEvent("speak", msg.getUid()).appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(msg.getUid())).report();
        }
        // Outgoing messages with a push title get it prefixed with the user's own nickname, so
        // nickname A and title hi give A:hi. If no profile is returned, the title is left
        // unprefixed.
        if (msg.isSendByMe() && !TextUtils.isEmpty(msg.getOnlyPushTitle())) {
            Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(NativeMapModel.myUid());
            if (personBaseInfo != null) {
                //消息title包含昵称
                msg.setPushTitle(personBaseInfo.nickname + ":" + msg.getOnlyPushTitle());
            }
        }

        // Type 820 goes out as a notify-type message with its raw message text and no record.
        // Every other type goes out with its send text, push title and fake type.
        if(msg.getMsgType() == 820){
            NativeMapModel.sendNormalMessageWithoutRecord(msg.getUid(), msg.getMsgText(), Types.TMsgType.EMsgTypeNotify);
        }else {
            NativeMapModel.sendNormalMessageTo(msg.getUid(), msg.getMsgId(), msg.getSendText(), msg.getOnlyPushTitle(), Types.TFakeType.valueOf(msg.getFakeType()));
        }
    }

    /**
     * 查询返回后，处理查询期间缓存的用户发送的私信
     */
    private void dealMsg(long uid,boolean ret){
        if(messageMap.containsKey(uid)){
            List<ImMessage> messages = messageMap.get(uid);
            if(ret){
                //已在对方黑名单中，不发送
                for(ImMessage msg : messages){
                    noticeInHisBlack(msg.getUid(),msg.getMsgId());
                }
            } else {
                //不在对方的黑名单中，正常发送之前的消息
                for(ImMessage msg : messages){
                    sendMsg(msg);
                }
            }
            // Dropping the list after draining means a later response for the same uid finds
            // nothing to resend.
            messageMap.remove(uid);
        }
    }
}
