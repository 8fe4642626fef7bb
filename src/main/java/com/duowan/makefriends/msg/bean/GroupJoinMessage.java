/*
 * Turns a group "member joined" payload into a welcome line. createNew parses the "data" string
 * into JoinData, sets content to the welcome text and sets uid to 0. getText builds "欢迎" + nick +
 * "加入", shortening long nicknames. getShowText colours the part between the two-character prefix
 * and the two-character suffix.
 */
package com.duowan.makefriends.msg.bean;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.duowan.makefriends.common.INoProGuard;
import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.adapter.VLGroupJoinType;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.vl.VLListView;

import org.json.JSONObject;

public class GroupJoinMessage extends GroupImMessage {
    public JoinData joinData;

    public static ImMessage createNew(ImMessage src) {
        if (src == null || src.getMsgText() == null) {
            return null;
        }
        GroupJoinMessage dst = new GroupJoinMessage();
        try {
            dst.clone(src);
            JSONObject jsonObject = new JSONObject(src.getMsgText());
            String dataJson = jsonObject.getString("data");
            dst.joinData = JsonHelper.fromJson(dataJson, JoinData.class);
            dst.setContent(dst.getText());
            // Runs after clone, so getUid returns 0 for join notices instead of the copied sender
            // uid.
            dst.setUid(0L);
        } catch (Exception e) {
            src.setMsgType(MsgType.NORMAL);
            return null;
        }
        return dst;
    }

    @Override
    public Class<? extends VLListView.VLListViewType> getListViewType() {
        return VLGroupJoinType.class;
    }

    public CharSequence getShowText() {
        CharSequence text = getText();
        if (text != null) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // The span runs from index 2 to length - 2, which is the nickname. For nick "Tom" the
            // text "欢迎Tom加入" has length 7, so the span is [2, 5) and covers "Tom".
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#3094f2")), 2,
                    text.length() - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return ssb;
        }
        return null;
    }


    public String getText() {
        // Returns null when joinData or nick is missing; content then becomes null, and getContent
        // turns that into "".
        if (joinData != null && joinData.nick != null) {
            String nickName = joinData.nick;
            // A 12-character nick keeps its first 10 characters plus "…", so the shown name has at
            // most 11 characters.
            if (nickName.length() > 10) {
                nickName = nickName.substring(0, 10) + "…";
            }
            return "欢迎" + nickName + "加入";
        }
        return null;
    }

    /**
     * Filled by JsonHelper from the "data" JSON; only nick is used for display here.
     */
    public static class JoinData implements INoProGuard{
        public String nick;
        public long uid;
    }
}
