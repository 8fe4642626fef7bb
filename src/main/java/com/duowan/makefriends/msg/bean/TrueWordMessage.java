/*
 * Represents a true-word question message: a list of answers plus each side's chosen answer id,
 * where -1 means nothing is chosen yet. createTrueWordMessage builds one locally and serializes it
 * into the message text through initMsgText, and createNew parses that same JSON layout back.
 * answer() updates a choice and re-serializes, so the stored text keeps matching the fields.
 * getSendText sends only the type, question id and fake type.
 */
package com.duowan.makefriends.msg.bean;

import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.adapter.ChatMsgSpecialViews;
import com.duowan.makefriends.vl.VLListView;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrueWordMessage extends GroupImMessage {

    protected static final String KEY_ANSWER = "answers";
    public static final String KEY_ANSWER_CONTENT = "content";
    //key for answer list
    public static final String KEY_ANSWER_ID = "id";
    public static final String KEY_QUESTION_ID = "questionId";
    public static final String KEY_PEER_ANSWER_ID = "peerAnswerId";
    public static final String KEY_SELF_ANSWER_ID = "selfAnswerId";

    /**
     * answers must be non-null whenever initMsgText runs. A null list throws a
     * NullPointerException there, which the JSONException catch does not handle.
     */
    public List<Answer> answers;
    public String question;
    public long questionId;
    /**
     * -1 means no answer has been chosen. isPeerSelected and isSelfSelected test against it, and
     * initMsgText writes it out unchanged.
     */
    public int peerAnswerId = -1;
    public int selfAnswerId = -1;


    /**
     * 创建一条真心话消息对象
     */
    public static TrueWordMessage createTrueWordMessage(long sendTime, long questionId, long uid, int fakeType, String question, List<Answer> answerList) {
        TrueWordMessage message = new TrueWordMessage();
        message.answers = answerList;
        message.question = question;
        message.questionId = questionId;
        message.setFakeType(fakeType);
        message.setUid(uid);
        // The question serves both as the display content and as "msg" in the stored JSON text.
        message.setContent(question);
        message.setSendTime(sendTime);
        // The type is set to 13, the same value initMsgText writes into the JSON "type" field.
        message.setMsgType(13);
        // This call must come after answers, question and questionId are assigned, because it
        // serializes them.
        message.initMsgText();
        message.setPushTitle("真心话");
        return message;
    }


    @Override
    public String getSendText() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", getMsgType());
            json.put(KEY_QUESTION_ID, questionId);
            json.put("fake", getFakeType());
            // The send payload carries only these four keys, with "msg" left empty. The question
            // text and answers stay in the locally stored text built by initMsgText.
            json.put("msg", "");
        } catch (JSONException e) {
            LogFacade.error(this, "getSendText error ,%s", e.getMessage());
            // On a JSON error an empty string is returned rather than partial JSON.
            return "";
        }
        return json.toString();
    }


    /**
     * 初始化消息体
     */
    private void initMsgText() {
        try {
            JSONObject msgJson = new JSONObject();
            // Builds the layout
            // {"type":13,"msg":question,"data":{"answers":[{"id","content"}...],"questionId","peerAnswerId","selfAnswerId"}},
            // which is exactly what createNew reads back.
            msgJson.put("type", 13);
            msgJson.put("msg", question);
            JSONObject dataJson = new JSONObject();
            JSONArray answerJsonArray = new JSONArray();
            for (Answer answer : answers) {
                JSONObject answerJson = new JSONObject();
                answerJson.put(KEY_ANSWER_ID, answer.id);
                answerJson.put(KEY_ANSWER_CONTENT, answer.content);
                answerJsonArray.put(answerJson);
            }
            dataJson.put(KEY_ANSWER, answerJsonArray);
            dataJson.put(KEY_QUESTION_ID, questionId);
            dataJson.put(KEY_PEER_ANSWER_ID, peerAnswerId);
            dataJson.put(KEY_SELF_ANSWER_ID, selfAnswerId);
            msgJson.put("data", dataJson);
            setMsgText(msgJson.toString());
        } catch (JSONException e) {
            // On failure the text is cleared rather than left holding an earlier serialization.
            setMsgText("");
            LogFacade.error(this, "initMsgText error ,%s", e.getMessage());
        }
    }

    /**
     * 根据message对象转换成一个TrueWordMessage对象
     */
    public static TrueWordMessage createNew(ImMessage inputMsg) {
        if (inputMsg == null || inputMsg.getMsgText() == null) {
            return null;
        }
        TrueWordMessage trueWordMessage = new TrueWordMessage();
        // Every key is required, since the getters used are get* rather than opt*. Any missing key
        // throws a JSONException, which sets the input type to 0 and returns null, but only
        // JSONException is caught here.
        try {
            trueWordMessage.clone(inputMsg);
            JSONObject output = new JSONObject(inputMsg.getMsgText());
            trueWordMessage.question = output.getString("msg");
            JSONObject data = output.getJSONObject("data");
            JSONArray answers = data.getJSONArray(KEY_ANSWER);
            trueWordMessage.answers = new ArrayList<>();
            for (int i = 0; i < answers.length(); i++) {
                Answer answer = new Answer();
                JSONObject answerJson = answers.getJSONObject(i);
                answer.id = answerJson.getInt(KEY_ANSWER_ID);
                answer.content = answerJson.getString(KEY_ANSWER_CONTENT);
                trueWordMessage.answers.add(answer);
            }
            // Ids of -1 round-trip, so a side that has not answered stays unselected after
            // parsing.
            trueWordMessage.peerAnswerId = data.getInt(KEY_PEER_ANSWER_ID);
            trueWordMessage.selfAnswerId = data.getInt(KEY_SELF_ANSWER_ID);
            trueWordMessage.questionId = data.getLong(KEY_QUESTION_ID);
        } catch (JSONException e) {
            inputMsg.setMsgType(0);
            return null;
        }
        return trueWordMessage;
    }

    public boolean isPeerSelected() {
        return peerAnswerId != -1;
    }

    public boolean isSelfSelected() {
        return selfAnswerId != -1;
    }

    /**
     * 回答问题
     */
    public void answer(int answerId, boolean isSelf) {
        // Records a choice for either side and then rebuilds the message text. For example,
        // answer(2, true) sets selfAnswerId to 2 and the stored JSON gets "selfAnswerId":2.
        if (isSelf) {
            selfAnswerId = answerId;
        } else {
            peerAnswerId = answerId;
        }
        initMsgText();
    }

    public Answer getMyAnswer() {
        // Returns null when self has not chosen or there are no answers. Otherwise it searches
        // linearly for the answer whose id equals selfAnswerId, and returns null if none matches.
        if (!isSelfSelected() || FP.empty(answers)) {
            return null;
        }
        for (Answer answer : answers) {
            if (answer.id == selfAnswerId) {
                return answer;
            }
        }

        return null;
    }

    @Override
    public Class<? extends VLListView.VLListViewType> getListViewType() {
        return isSendByMe() ? ChatMsgSpecialViews.VLChatMsgTrueWordSendListViewType.class : ChatMsgSpecialViews.VLChatMsgTrueWordReceiveListViewType.class;
    }

    public static class Answer {
        public int id;
        public String content;
    }
}
