/*
 * Runs the true-word question, flower, text-status and plugin-info features. Each outgoing call
 * goes to the TrueWordLannoVo singleton, and each reply comes back through an on* method. That
 * method either builds an IM message, updates local state, or forwards the data to an
 * IXhFtsPluginCallback dispatcher. onCreate must run before sendTrueWord, because it creates the
 * per-target rate-limit map. onSvcReady fetches the activity config and the string dictionary, and
 * getActivityUidConf(uid, configType) joins the two. The static sendFlowerTimeStamp is set by
 * flower replies and reset to -1 on each login.
 */
package com.duowan.makefriends.im.chat.trueword;

import com.duowan.makefriends.common.protocol.nano.FtsCommon;
import com.duowan.makefriends.common.protocol.nano.FtsPlugin;
import com.duowan.makefriends.common.provider.im.api.ITrueWord;
import com.duowan.makefriends.common.provider.login.callback.LoginCallback;
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhFtsPluginCallback;
import com.duowan.makefriends.common.provider.xunhuan.data.ActivityUidConf;
import com.duowan.makefriends.common.provider.xunhuan.data.FlowerStatus;
import com.duowan.makefriends.common.provider.xunhuan.data.Plugininfo;
import com.duowan.makefriends.common.provider.xunhuan.data.XhStringDic;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.im.api.IImLogic;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgFactory;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the replies that TrueWordLannoVo forwards and passes them to the IXhFtsPluginCallback
 * dispatchers. It also caches the activity config and the string dictionary read by
 * getActivityUidConf.
 */
@HubInject(api = ITrueWord.class)
public class TrueWordImpl implements ITrueWord, LoginCallback.LoginSuccess{

    /**
     * Maps each target uid to the earliest wall-clock millisecond at which another question may be
     * requested. Only a question reply that carries questionInfo writes to it.
     */
    private Map<Long, Long> nextTrueWordTimes;

    /**
     * Keyed by uid. The whole map is replaced on each non-empty config reply, and a reply that is
     * null or empty leaves the old entries in place.
     */
    private Map<Long , ActivityUidConf> activityUidConfs = new ConcurrentHashMap<>();

    /**
     * Maps a dictionary index to its string. Every dictionary reply clears it first, so an empty
     * reply leaves it empty.
     */
    private Map<Long , String> stringDics = new HashMap<>();

    /**
     * Holds a time in seconds, not milliseconds; -1 means unset. It is static, so every instance
     * and caller shares one value.
     */
    public static long sendFlowerTimeStamp = -1L;

    @Override
    public void onCreate() {
        Transfer.register(this);
        nextTrueWordTimes = new HashMap<>(10);
    }

    @Override
    public void onSvcReady() {
        sendPActivityUidConfReq();
        TrueWordLannoVo.getInstance().requestStringDic();
    }

    @Override
    public void sendTrueWord(long targetUid) {

        SLog.info("TrueWordImpl", "can send time %s , current time %s",
                nextTrueWordTimes.get(targetUid), System.currentTimeMillis());

        // The check uses >=, so a request is still refused at exactly the stored millisecond. A
        // uid with no stored time is never blocked.
        if (nextTrueWordTimes.get(targetUid) != null && nextTrueWordTimes.get(targetUid) >= System.currentTimeMillis()) {
            ToastUtil.showCenteredToast("你发的真心话太频繁哦");
            return;
        }
        TrueWordLannoVo.getInstance().requestTrueWordQuestion(targetUid);
    }

    @Override
    public void onGetTrueWordQuestion(FtsPlugin.PGetQuestionRes questionRes) {

        if (questionRes != null && questionRes.questionInfo != null) {
            // The server value is read as seconds from now. A nextTimestamp of 30 blocks this
            // target for 30000 ms counted from when the reply arrives.
            nextTrueWordTimes.put(questionRes.getTargetUid(), System.currentTimeMillis() + questionRes.getNextTimestamp() * 1000L);
            ImMessage msg = createTrueWordMessage(true, questionRes.getTargetUid(), questionRes.questionInfo);
            Transfer.getImpl(IImLogic.class).send(msg);

            SLog.info("TrueWordImpl", "onGetTrueWordQuestion %s \n nextTimestamp %s", msg, questionRes.getNextTimestamp());
        } else {
            SLog.info("TrueWordImpl", "onGetTrueWordQuestion questionRes.questionInfo is null ");
        }
    }

    /**
     * Builds a type-13 JSON body: msg holds the question, and data holds the answers as id/content
     * pairs, the questionId, and "-1" in both answer-id fields. If a JSON call throws, the error
     * is logged and whatever fields were already set are still used.
     */
    private ImMessage createTrueWordMessage(boolean isSelf, long targetUid, FtsPlugin.QuestionInfo questionInfo) {
        JSONObject result = new JSONObject();
        try {
            result.put("type", 13);

            result.put("msg", questionInfo.getQuestion());

            JSONObject data = new JSONObject();
            JSONArray answersArray = new JSONArray();

            for (FtsPlugin.AnswerInfo answerInfo : questionInfo.answers) {
                JSONObject answer = new JSONObject();
                answer.put("id", answerInfo.getId());
                answer.put("content", answerInfo.getContent());
                answersArray.put(answer);
            }
            data.put("answers", answersArray);
            data.put("questionId", questionInfo.getQuestionId());
            data.put("peerAnswerId", "-1");
            data.put("selfAnswerId", "-1");
            result.put("data", data);
        } catch (Exception e) {
            SLog.error("TrueWordImpl", "createTrueWordMsg error", e);
        }
        ImMessage message;
        // A question this user requested becomes a self message, which onGetTrueWordQuestion
        // sends. A queried question becomes a local message, which onQueryTrueWordInfo hands to
        // IImLogic as if it had arrived from the server.
        if (isSelf) {
            message = MsgFactory.createSelfMsg(targetUid, result.toString());
        } else {
            message = MsgFactory.createLocalMsg(targetUid, result.toString());

        }
        message.pushTitle = "真心话";
        return message;
    }

    @Override
    public void queryTrueWordInfo(long targetUid, long questionId) {
        SLog.info("TrueWordImpl", "queryTrueWordInfo targetUid %s , questionId %s", targetUid, questionId);
        TrueWordLannoVo.getInstance().sendQueryTrueWordInfo(targetUid, questionId);
    }

    @Override
    public void onQueryTrueWordInfo(long targetUid, FtsPlugin.QuestionInfo questionInfo) {
        ImMessage message = createTrueWordMessage(false, targetUid, questionInfo);
        Transfer.getImpl(IImLogic.class).onMsgArrivedFromServer(Collections.singletonList(message));
    }

    @Override
    public void sendFlowerReq(long targetUid, int count, boolean isAnony) {
        TrueWordLannoVo.getInstance().sendFlowerRequest(targetUid, count, isAnony);
    }

    @Override
    public void onSendFlowerRes(long otherUid, int count, FlowerStatus status) {
        // A successful send stores the current time in seconds.
        if (status.getFlowerState() == 0) { //0为成功.
            sendFlowerTimeStamp = System.currentTimeMillis() / 1000;
        }

        Transfer.getDispatcher(IXhFtsPluginCallback.IFlowerCallback.class).onSendFlower(otherUid, count, status);
    }

    @Override
    public void sendPGetFlowerStatusReq() {
        TrueWordLannoVo.getInstance().requestFlowerStatus();
    }

    @Override
    public void onPGetFlowerStatusRes(FlowerStatus status) {
        // The time is stored only when no flowers are left and no timestamp has been set yet. This
        // keeps the first moment flowers ran out rather than overwriting it on each status reply.
        if (status.getCurFlowerCount() < 1 && sendFlowerTimeStamp == -1) {
            sendFlowerTimeStamp = System.currentTimeMillis() / 1000L;
        }

        Transfer.getDispatcher(IXhFtsPluginCallback.IFlowerCallback.class).onGetFlowerStatus(status);
    }

    @Override
    public void onPSendFlowerBroadcast(long sendUid, long receivedUid, int count, boolean isAnony) {
        Transfer.getDispatcher(IXhFtsPluginCallback.IFlowerCallback.class).onPSendFlowerBroadcast(sendUid, receivedUid, count, isAnony);

    }

    @Override
    public void sendPActivityUidConfReq() {
        TrueWordLannoVo.getInstance().requestActivityUidConf();
    }

    @Override
    public void onPActivityUidConfRes(List<ActivityUidConf> list) {
        // The list is serialised to JSON for the log only when debug logging is on.
        if (SLog.isDebug()) {
            TaskScheduler.a(new Runnable() {
                @Override
                public void run() {
                    SLog.debug("TrueWordImpl", "onPActivityUidConfRes: %s", JsonHelper.toJson(list));
                }
            });
        }
        if(list == null || list.size() == 0) {
            return;
        }

        // Clearing only after the non-empty check means a failed or empty refresh keeps the
        // previous configs.
        this.activityUidConfs.clear();
        for (ActivityUidConf uidConf : list) {
            SLog.info("TrueWordImpl" , uidConf.toString());
            this.activityUidConfs.put(uidConf.getUid() , uidConf);
        }
    }

    @Override
    public void onPQueryStringDicRes(List<XhStringDic> list) {
        if (SLog.isDebug()) {
            TaskScheduler.a(new Runnable() {
                @Override
                public void run() {
                    SLog.debug("TrueWordImpl", "onPQueryStringDicRes: %s", JsonHelper.toJson(list));
                }
            });
        }
        // The map is cleared before the empty check, so a reply with no entries wipes the
        // dictionary.
        this.stringDics.clear();
        if(FP.isEmpty(list)){
            return;
        }

        int length = list.size();
        for (int i = 0; i < length; i++) {
            // If two entries share an index, the later one overwrites the earlier.
            this.stringDics.put(list.get(i).getIndex() , list.get(i).getValue());
        }
    }

    @Override
    public ActivityUidConf getActivityUidConf(long uid) {

        return activityUidConfs.get(uid);
    }

    /**
     * Finds the first position i whose configType equals the requested one and whose dicIndex
     * array has an entry at i, then returns stringDics for dicIndex[i]. For example, with
     * configTypes [3, 5] and dicIndex [10, 11], configType 5 gives i = 1 and returns the
     * dictionary string for 11. The result is null when the uid, the type or the dictionary entry
     * is missing.
     */
    @Override
    public String getActivityUidConf(long uid, long configType) {
        ActivityUidConf uidConf = activityUidConfs.get(uid);
        if(uidConf == null){
            return null;
        }

        long[] configTypes = uidConf.getConfigType();
        if(FP.isEmpty(configTypes)){
            return null;
        }

        int length = configTypes.length;

        for (int i = 0; i < length; i++) {
            if(configTypes[i] == configType && uidConf.getDicIndex() != null && FP.size(uidConf.getDicIndex()) > i){
                long index = uidConf.getDicIndex()[i] ;
                return stringDics.get(index);
            }
        }

        return null;
    }

    @Override
    public long getSendFlowerTimeStamp() {
        return sendFlowerTimeStamp;
    }

    @Override
    public void getTextStatus(long targetUid, FtsCommon.RoomId roomId) {
        TrueWordLannoVo.getInstance().requestTextStatus(targetUid, roomId);
    }

    @Override
    public void onGetTextStatusRes(FtsCommon.RoomId roomId, FtsPlugin.TextStatus[] textStatuses) {
        Transfer.getDispatcher(IXhFtsPluginCallback.ITextStatuCallback.class).onSendGetTextStatus(roomId, textStatuses);
    }

    @Override
    public void onTextPermissionUnicast(FtsCommon.RoomId roomId, int textPermission) {
        Transfer.getDispatcher(IXhFtsPluginCallback.ITextPermissionBroadcast.class).onTextPermissionUnicast(roomId, textPermission);
    }

    @Override
    public void onLoginSuccess(long uid) {
        // Resetting to -1 lets the next status reply with no flowers record a fresh time for the
        // new login.
        sendFlowerTimeStamp = -1;
    }

    @Override
    public void sendPlugininfoReq(long targetUid) {
        TrueWordLannoVo.getInstance().requestPluginInfo(targetUid);
    }

    @Override
    public void onGetPluginInfoRes(Plugininfo plugininfo) {
        Transfer.getDispatcher(IXhFtsPluginCallback.IPlgininfoCallback.class).onGetPlugininfo(plugininfo);

    }
}
