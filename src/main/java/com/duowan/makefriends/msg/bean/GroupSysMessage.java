/*
 * Group system notices. createSysMsg builds the outgoing JSON from a string resource, with type
 * GROUP_SYS_NOTICE and a "text" field. createNew reads "text" back into both the field and the
 * content, and the message renders with the system-notice row.
 */
package com.duowan.makefriends.msg.bean;

import android.content.Context;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.adapter.VLChatMsgSysNoticeType;
import com.duowan.makefriends.vl.VLListView;

import org.json.JSONObject;

// 群系统通知消息
public class GroupSysMessage extends GroupImMessage {
    public static final String TEXT = "text";

    public String text;

    public static ImMessage createNew(ImMessage src) {
        if (src == null || src.getMsgText() == null) {
            return null;
        }
        GroupSysMessage dst = new GroupSysMessage();
        try {
            dst.clone(src);
            JSONObject jsonObject = new JSONObject(src.getMsgText());
            // optString yields "" when "text" is absent, so only malformed JSON reaches the catch
            // and resets the source to NORMAL.
            dst.text = jsonObject.optString(TEXT);
            dst.setContent(dst.text);
        } catch (Exception e) {
            src.setMsgType(MsgType.NORMAL);
            return null;
        }
        return dst;
    }

    @Override
    public Class<? extends VLListView.VLListViewType> getListViewType() {
        return VLChatMsgSysNoticeType.class;
    }

    public static String createSysMsg(int stringId) {
        JSONObject jsonObject = new JSONObject();
        try {
            Context context = MakeFriendsApplication.getContext();
            jsonObject.put(KEY_TYPE, MsgType.GROUP_SYS_NOTICE);
            // getString throws for an unknown resource id; the catch then returns null instead of
            // a payload.
            jsonObject.put(TEXT, context.getString(stringId));
            return jsonObject.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
