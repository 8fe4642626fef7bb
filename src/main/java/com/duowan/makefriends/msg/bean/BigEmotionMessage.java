/*
 * Turns a raw IM message whose text is a JSON object into a big-emotion message. createNew copies
 * the source, parses the "data" field (itself a JSON string) into EmotionData, and sets the
 * display content to the emotion name between slashes. The list row depends on who sent the
 * message, and setHasPlayed flips the played flag inside the stored raw text.
 */
package com.duowan.makefriends.msg.bean;

import com.duowan.makefriends.common.INoProGuard;
import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.adapter.VLBigEmotionReceiveType;
import com.duowan.makefriends.msg.adapter.VLBigEmotionSendType;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.vl.VLListView;

import nativemap.java.Types;

import org.json.JSONObject;

public class BigEmotionMessage extends GroupImMessage {

    public EmotionData emotionData;

    /**
     * Returns null when the source or its text is null, or when parsing fails. On failure it also
     * resets the source's type to 0.
     */
    public static ImMessage createNew(ImMessage message) {
        ImMessage message1 = null;
        if (message != null && message.getMsgText() != null) {
            BigEmotionMessage bigEmotionMessage = new BigEmotionMessage();
            try {
                bigEmotionMessage.clone(message);
                JSONObject object = new JSONObject(message.getMsgText());
                String dataString = object.getString("data");
                bigEmotionMessage.emotionData = JsonHelper.fromJson(dataString, EmotionData.class);
                bigEmotionMessage.setContent(bigEmotionMessage.getText());
                message1 = bigEmotionMessage;
            } catch (Exception e) {
                message.setMsgType(0);
                message1 = null;
            }
        }
        return message1;
    }

    public String getText() {
        // An emotion named "smile" gives "/smile/". It gives "" before parsing or when parsing
        // failed.
        return emotionData != null ? "/" + emotionData.emotionName + "/" : "";
    }

    public static String getDispText(Types.SRoomEmotionConfig emotionConfig) {
        return emotionConfig != null ? "/" + emotionConfig.cnname + "/" : "";
    }

    @Override
    public Class<? extends VLListView.VLListViewType> getListViewType() {
        return isSendByMe() ? VLBigEmotionSendType.class : VLBigEmotionReceiveType.class;
    }

    public void setHasPlayed() {
        // Edits the raw text in place. The flag sits inside the escaped "data" string, so the
        // pattern matches backslash-escaped quotes. The parsed emotionData.hasPlayed is not
        // changed by this.
        setMsgText(getMsgText().replace("\\\"hasPlayed\\\":false", "\\\"hasPlayed\\\":true"));
    }

    public static class EmotionData implements INoProGuard {
        public int emotionId;
        public String emotionName;
        public int resultIndex;
        public int groupId; // 大表情属于的组id
        public boolean hasPlayed;
    }
}
