/*
 * Turns a raw IM message whose text is JSON into a game-recommendation message. It holds a list of
 * game entries and a tip string, and the tip becomes the displayed content. Sent and received
 * messages get different list row types.
 */
package com.duowan.makefriends.msg.bean;

import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.adapter.VLPKRecommendGameReceiveListViewType;
import com.duowan.makefriends.msg.adapter.VLPKRecommendGameSendListViewType;
import com.duowan.makefriends.vl.VLListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PKRecommendGameMessage extends GroupImMessage {

    public List<String> recommendGames;
    public String recommendTips;

    public static class PKRecommendGameBean extends MsgTextBaseBean{

        public List<String> recommendGames;
        public String recommendTips;

    }
    @Override
    public Class<? extends VLListView.VLListViewType> getListViewType() {
        return isSendByMe() ? VLPKRecommendGameSendListViewType.class : VLPKRecommendGameReceiveListViewType.class;
    }

    public static ImMessage createNew(ImMessage imMsg) {
        PKRecommendGameMessage msg = null;
        if (imMsg != null && imMsg.getMsgText() != null) {
            msg = new PKRecommendGameMessage();
            try {
                msg.clone(imMsg);
                JSONObject jsonObj = new JSONObject(imMsg.getMsgText());
                JSONArray recGames = jsonObj.optJSONArray("recommendGames");
                // recommendGames stays null when the key is absent, so readers must handle null as
                // well as an empty list.
                if (recGames != null) {
                    msg.recommendGames = new ArrayList<>();
                    for (int i = 0; i < recGames.length(); i++) {
                        msg.recommendGames.add(recGames.optString(i));
                    }
                }
                // A missing key gives "", so the content is empty rather than null.
                msg.recommendTips = jsonObj.optString("recommendTips");
                msg.setContent(msg.recommendTips);
            } catch (Exception e) {
                // On bad JSON, the source message type is reset to 0 and null is returned.
                imMsg.setMsgType(0);
                msg = null;
            }
        }
        return msg;
    }
}
