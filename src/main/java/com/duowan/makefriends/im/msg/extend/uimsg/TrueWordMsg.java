/*
 * Question-and-answer row. parseContent reads the question and answer options from the JSON in
 * msgText, and markSelfAnswered updates that same JSON so the answered state survives a later
 * parse.
 */
package com.duowan.makefriends.im.msg.extend.uimsg;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.msg.ImMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrueWordMsg extends BaseUIMsg {

    public String promptMsg = "";//题目即消息文本
    public List<String> answers = new ArrayList<String>();
    public long questionId;
    public boolean hasSelfAnswer;

    public TrueWordMsg(ImMessage ms) {
        super(ms);
    }

    @Override
    public void parseContent() {
        try {
            // questionId and "msg" are read from the top level, while answers and selfAnswerId
            // come from the nested "data" object. For example,
            // {"questionId":7,"msg":"Q","data":{"answers":[{"content":"A"},{"content":"B"}],"selfAnswerId":3}}
            // gives answers [A, B] and hasSelfAnswer true.
            JSONObject json = new JSONObject(message.msgText);
            JSONObject body = json.optJSONObject("data");
            questionId = json.optLong("questionId");
            promptMsg = json.optString("msg");
            JSONArray jsonAnswers = body.optJSONArray("answers");
            for (int i = 0; i < jsonAnswers.length(); i++) {
                JSONObject jsAnswer = jsonAnswers.getJSONObject(i);
                String answer = jsAnswer.optString("content");
                answers.add(answer);
            }
            // A missing key gives -1, meaning not answered; any other value, 0 included, counts as
            // answered.
            hasSelfAnswer = body.optInt("selfAnswerId", -1) != -1;
            // Set last, so if parsing fails earlier, text stays unset.
            text = promptMsg;
        } catch (Exception e) {
            SLog.info("TrueWordMsg", "expand msg error ", e);
        }
    }

    @Override
    public int getItemViewId() {
        return message.isSendByMe ? ChatConstant.ChatImItemViewId.truewordSend : ChatConstant.ChatImItemViewId.truewordReceive;
    }

    //本地标记自己已回答该问题
    public void markSelfAnswered() {
        // Writes selfAnswerId 0 into the stored msgText. Since only a value other than -1 matters,
        // the next parseContent sees the question as answered.
        try {
            JSONObject json = new JSONObject(message.msgText);
            JSONObject body = json.optJSONObject("data");
            body.put("selfAnswerId", 0);
            message.msgText = json.toString();
            hasSelfAnswer = true;
        } catch (Exception e) {
            SLog.error("TrueWordMsg", "updateAnswer msg error ", e);
        }
    }
}
