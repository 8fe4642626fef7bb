/*
 * Runs the true-word question feature for one-to-one chat, for both sending and receiving. On the
 * sending side, prepareTrueWordMessage asks SmallRoomPluginModel for a question only outside a
 * 180-second cooldown. The reply becomes the tracked question, and its send time drives a
 * once-per-second tick on mHandler that notifies observers until the cooldown ends or stopTimer
 * clears it. On the receiving side, isReceiveTrueWord recognises question messages by their JSON
 * questionId, caches them per question and queries the question details, then hands rebuilt
 * TrueWordMessage objects to the listener. answerTruth records the user's own answer and passes
 * its text to the listener, while receiveAnswer stores the other side's answer.
 */
package com.duowan.makefriends.msg.model;

import android.os.Handler;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.home.HomeModel;
import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.TrueWordMessage;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.repository.DBManager;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nativemap.java.SmallRoomPluginModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomPluginModelCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class TrueWordEngine implements SmallRoomPluginModelCallback.SendAnswerTrueWordsReqCallback, SmallRoomPluginModelCallback.SendGetTrueWordsReqCallback, SmallRoomPluginModelCallback.SendQueryTrueWordsReqCallback {

    interface MsgFunctionListener {
        void onTrueWordMessagePrepared(TrueWordMessage msg);

        void onTrueWordMessageReceive(List<ImMessage> messages);

        void onTrueWordAnswered(long uid, String text, int fakeType);
    }

    private MsgFunctionListener mListener;
    private Handler mHandler;

    public TrueWordEngine(MsgFunctionListener listener, Handler handler) {
        super();
        this.mListener = listener;
        this.mHandler = handler;
    }

    private long mCurrentUid;
    private static final long TRUE_WORD_DURATION = 3 * 60;
    // 作为接收方时 需要收集全部的真心话 记录起来
    private HashMap<Long, List<ImMessage>> mTruthMessageMap = new HashMap<>();
    /**
     * Per-uid placeholder questions, built when the server reports a cooldown, so that reopening
     * that chat can resume its countdown.
     */
    private HashMap<Long, TrueWordMessage> mUnAnswerTrueMessageMap = new HashMap<>();
    private boolean mIsTimerRunning;
    private int mMsgFromType = 0;
    /**
     * The question whose send time drives the cooldown. While it is null, getLastTime yields 0 and
     * there is no cooldown.
     */
    private TrueWordMessage mLastTrueWordMessage;

    public void setCurrentUid(final long currentUid) {
        mCurrentUid = currentUid;
        stopTimer();
        if (currentUid != 0) {
            // Posted after the runnable from stopTimer, so the handler queue runs that reset first
            // and it does not clear the restored placeholder.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLastTrueWordMessage = mUnAnswerTrueMessageMap.get(currentUid);
                    if (mLastTrueWordMessage != null) {
                        long timeNow = getTimeRemain();
                        // The countdown resumes only while fewer than 180 seconds have passed
                        // since the placeholder's send time. Otherwise the placeholder has expired
                        // and is dropped.
                        if (timeNow < TRUE_WORD_DURATION) {
                            startTimer();
                        } else {
                            mUnAnswerTrueMessageMap.remove(currentUid);
                        }
                    }
                }
            });
        }

    }

    public void prepareTrueWordMessage(long uid, int fakeType, int fromType) {
        long time = getTimeRemain();
        // With no tracked question, getTimeRemain equals the current epoch second, so the request
        // goes out. With a question sent at second 1000 and now 1100, only 100 seconds have
        // passed, so the cooldown result is posted instead.
        if (time > TRUE_WORD_DURATION) {
            mMsgFromType = fromType;
            SmallRoomPluginModel.sendGetTrueWordsReq(true, uid, fakeType, this);
        } else {
            NotificationCenter.INSTANCE.getObserver(MsgCallbacks.SendTrueWordMessage.class).onSendTrueWordMessageResult(Types.TRoomResultType.kRoomResultTypeGetTruthFrequently);
        }
    }

    public void clear() {
        mTruthMessageMap.clear();
        stopTimer();
    }

    public void receiveAnswer(ChatMessages.TrueWordAnswerMessage answerMessage) {
        DBManager.instance().answer(answerMessage, false);
        // Only an answer to the question being counted down ends the countdown. Answers to older
        // questions are only stored.
        if (mLastTrueWordMessage != null && answerMessage.questionMsgId == mLastTrueWordMessage.getMsgId()) {
            mLastTrueWordMessage.answer(answerMessage.answerId, false);
            stopTimer();
        }
    }

    public boolean isReceiveTrueWord(ImMessage imMessage) {
        try {
            // Any text that is not a JSON object with a numeric questionId throws here and is
            // treated as not a question.
            JSONObject jsonObject = new JSONObject(imMessage.getMsgText());
            long questionId = jsonObject.getLong("questionId");
            dealReceiveTruth(questionId, imMessage);
            return true;
        } catch (JSONException e) {
        }
        return false;
    }

    public void answerTruth(int answerId, TrueWordMessage last) {
        // Self-selected questions are answered only locally. Others also report the chosen answer
        // id to the server.
        if (!last.isSelfSelected()) {
            SmallRoomPluginModel.sendAnswerTrueWordsReq(last.getUid(), last.questionId, answerId, this);
        }

        last.answer(answerId, true);

        LogFacade.info(this, "[truth] answerTrueWord,question:%s", last.question);
        last.setIsRead(true);
        DBManager.instance().saveImMessage(last);
        String text = ChatMessages.TrueWordAnswerMessage.createSendText(last);
        mListener.onTrueWordAnswered(last.getUid(), text, last.getFakeType());
    }

    public void setLastTime(TrueWordMessage trueWordMessage) {
        // A newer send time replaces the tracked question. Because getLastTime is 0 when nothing
        // is tracked, any question with a positive send time is taken.
        if (trueWordMessage.getSendTime() > getLastTime()) {
            mLastTrueWordMessage = trueWordMessage;
            startTimer();
        }
    }

    private void noticeTimeUpdate(long time) {
        LogFacade.verbose(this, "noticeTimeUpdate,time:%d", time);
        NotificationCenter.INSTANCE.getObserver(MsgCallbacks.TrueMessageTimeCallback.class).onTrueMessageTimeUpdate();
    }

    private Runnable truthTimeRunner = new Runnable() {
        @Override
        public void run() {
            long time = getTimeRemain();
            noticeTimeUpdate(time);
            // Reposts one second later while fewer than 180 seconds have passed. Removing pending
            // callbacks first leaves a single queued tick, even if startTimer posted another.
            if (time < TRUE_WORD_DURATION) {
                mHandler.removeCallbacks(truthTimeRunner);
                mHandler.postDelayed(truthTimeRunner, 1000);
            } else {
                // Once the full 180 seconds have passed, the placeholder for the open chat is
                // discarded and the countdown stops.
                mUnAnswerTrueMessageMap.remove(mCurrentUid);
                stopTimer();
            }
        }
    };

    public void stopTimer() {
        // Runs on the handler, so it comes after any tick already posted. Clearing
        // mLastTrueWordMessage ends the cooldown, and the final update lets observers redraw.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mHandler.removeCallbacks(truthTimeRunner);
                mIsTimerRunning = false;
                mLastTrueWordMessage = null;
                noticeTimeUpdate(0);
            }
        });
    }

    private void startTimer() {
        if (!mIsTimerRunning) {
            mHandler.post(truthTimeRunner);
        }
    }

    private long nowSec() {
        return System.currentTimeMillis() / 1000;
    }

    private void dealAndNoticeTruth(long uid, int fakeType, long questionId, String question, List<TrueWordMessage.Answer> answerList, int fromType) {
        LogFacade.info(this, "[truth] dealAndNoticeTruth,uid:%d,questionId:%d", uid, questionId);
        // Stamped with the current second, so setLastTime makes it the tracked question and starts
        // the 180-second countdown.
        TrueWordMessage msg = TrueWordMessage.createTrueWordMessage(nowSec(), questionId, uid, fakeType, question, answerList);
        msg.setIsSendByMe(true);
        msg.setIsRead(true);
        msg.setFromType(fromType);
        msg.addFromTypeToMsgText(mMsgFromType);
        setLastTime(msg);
        mListener.onTrueWordMessagePrepared(msg);
    }

    private void dealReceiveTruth(long questionId, ImMessage imMessage) {
        LogFacade.info(this, "[truth] dealReceiveTruth,uid:%d,questionId:%d", imMessage.getUid(), questionId);
        // Messages are grouped by question id, and each one still sends a query. The first OK
        // response delivers and drops the whole group, so later responses find it empty.
        List<ImMessage> messages = mTruthMessageMap.get(questionId);
        if (messages == null) {
            messages = new ArrayList<>();
        }
        messages.add(imMessage);
        mTruthMessageMap.put(questionId, messages);
        SmallRoomPluginModel.sendQueryTrueWordsReq(questionId, this);
    }

    private void noticeReceiveTruth(Types.STrueWordsInfo info, List<ImMessage> messages) {
        LogFacade.info(this, "[truth] noticeReceiveTruth,questionId:%d,size:%d", info.questionId, messages.size());
        List<ImMessage> list = new ArrayList<>();
        for (ImMessage msg : messages) {
            // Each cached message keeps its own send time, uid, fake type and message id. The
            // question text and answers come from the server info.
            TrueWordMessage trueWordMessage = TrueWordMessage.createTrueWordMessage(msg.getSendTime(), info.questionId,
                    msg.getUid(), msg.getFakeType(), info.question, parseAnswer(info.answers));
            trueWordMessage.setMsgId(msg.getMsgId());
            list.add(trueWordMessage);
        }
        if (mListener != null) {
            mListener.onTrueWordMessageReceive(list);
        }
    }

    private List<TrueWordMessage.Answer> parseAnswer(List<Types.STrueWordsAnswerInfo> answerInfos) {
        List<TrueWordMessage.Answer> answers = new ArrayList<>();
        // A null or empty answer list yields an empty list. Answer ids are narrowed to int.
        if (!FP.empty(answerInfos)) {
            for (Types.STrueWordsAnswerInfo info : answerInfos) {
                TrueWordMessage.Answer answer = new TrueWordMessage.Answer();
                answer.content = info.answer;
                answer.id = (int) info.answerId;
                answers.add(answer);
            }
        }
        return answers;
    }

    @Override
    public void sendGetTrueWordsReq(Types.TRoomResultType eType, boolean isChang, long uid,
                                    long fakeType, long nextTimeSeconds, Types.STrueWordsInfo info) {
        LogFacade.info(this, "[truth] sendGetTrueWordsReq,result:%s,uid:%d,questionId:%d,quedtion:%s", eType, uid, info.questionId, info
                .question);
        // A new question is built only when the request asked for a change and succeeded.
        if (isChang && eType == Types.TRoomResultType.kRoomResultTypeOk) {
            dealAndNoticeTruth(uid, (int) fakeType, info.questionId, info.question, parseAnswer(info.answers), mMsgFromType);
        } else if (eType == Types.TRoomResultType.kRoomResultTypeGetTruthFrequently && mLastTrueWordMessage == null) {
            TrueWordMessage msg = new TrueWordMessage();
            msg.setUid(uid);
            msg.setIsSendByMe(true);
            // Back-dates the placeholder so that exactly nextTimeSeconds remain: with now at 1000
            // and 40 seconds to wait, the send time is 860, so 140 seconds count as elapsed.
            msg.setSendTime(nowSec() + nextTimeSeconds - TRUE_WORD_DURATION);
            msg.setFromType(mMsgFromType);
            msg.addFromTypeToMsgText(mMsgFromType);
            mUnAnswerTrueMessageMap.put(uid, msg);
            setLastTime(msg);
        }
        HomeModel.instance.saveChatUid(uid);
        NotificationCenter.INSTANCE.getObserver(MsgCallbacks.SendTrueWordMessage.class).onSendTrueWordMessageResult(eType);
    }

    @Override
    public void sendQueryTrueWordsReq(Types.TRoomResultType eType, Types.STrueWordsInfo info) {
        LogFacade.info(this, "[truth] sendQueryTrueWordsReq,result:%s,questionId:%d,quedtion:%s", eType, info.questionId, info.question);
        if (eType == Types.TRoomResultType.kRoomResultTypeOk) {
            List<ImMessage> messages = mTruthMessageMap.get(info.questionId);
            // A non-OK result leaves the cached messages in place for a later query.
            if (!FP.empty(messages)) {
                noticeReceiveTruth(info, messages);
                mTruthMessageMap.remove(info.questionId);
            }
        }
    }

    @Override
    public void sendAnswerTrueWordsReq(Types.TRoomResultType eType) {
        LogFacade.info(this, "[truth] sendAnswerTrueWordsReq,%s", eType);
    }

    public String getLastSendTrueWordTimeText() {
        // Seconds left in the cooldown: 50 elapsed gives 130, which is formatted as 2 minutes and
        // 10 seconds. An expired or absent cooldown gives an empty string.
        long remain = TRUE_WORD_DURATION - (nowSec() - getLastTime());
        if (remain > 0) {
            String text = MakeFriendsApplication.getApplication().getString(R.string.ww_str_ms_time, (remain / 60), (remain % 60));
            return text;
        } else {
            return "";
        }
    }

    private long getLastTime() {
        return mLastTrueWordMessage == null ? 0 : mLastTrueWordMessage.getSendTime();
    }

    /**
     * Returns the seconds elapsed since the tracked question's send time, or the current epoch
     * second when no question is tracked.
     */
    private long getTimeRemain() {
        return nowSec() - getLastTime();
    }
}
