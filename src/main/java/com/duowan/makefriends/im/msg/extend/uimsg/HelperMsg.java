/*
 * Chat item for a helper notice. parseContent reads the title, the content, a list of
 * title/content pairs, a link and a send time from the message text. It then shows the content as
 * the item text.
 */
package com.duowan.makefriends.im.msg.extend.uimsg;

import android.text.TextUtils;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.msg.ImMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HelperMsg extends BaseUIMsg{
    public String content;
    public String title;
    public List<NameValuePairs> descList = new ArrayList<>();
    public String linkTitle;
    public String linkUrl;
    public long sendTime;

    public HelperMsg(ImMessage message) {
        super(message);
    }

    @Override
    public void parseContent() {
        // Null or empty text leaves every field at its default and descList empty.
        if (message == null || TextUtils.isEmpty(message.msgText)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(message.msgText);
            title = json.optString("title");
            content = json.optString("content");
            text = content;

            // Unlike the optString reads, getJSONArray throws when descList is missing, which
            // leaves linkTitle, linkUrl and sendTime unset.
            JSONArray desc = json.getJSONArray("descList");
            if (desc !=null){
                for (int i =0;i<desc.length();i++){
                    JSONObject item = desc.getJSONObject(i);
                    String name = item.optString("title");
                    String value = item.optString("content");
                    // Entries are appended to the existing list, so parsing the same item twice
                    // would add them twice.
                    descList.add(new NameValuePairs(name,value));
                }
            }

            linkTitle = json.optString("linkTitle");
            linkUrl = json.optString("linkUrl");

            String timeStr = json.optString("sendTime");
            sendTime = parseTime(timeStr);
        } catch (Exception e) {
            SLog.error("HelperMsg", "[expand]", e);
        }
    }

    /**
     * Empty or non-numeric input gives 0: "12345" gives 12345, and "abc" gives 0.
     */
    private long parseTime(String time) {
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException e) {
            return 0L;
        }

    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.gameHelper;
    }

    /**
     * Immutable name/value pair built from the title and content of one descList entry.
     */
    public static final class NameValuePairs {
        public final String name;
        public final String value;

        public NameValuePairs(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String toString() {
            return "NameValuePairs[" + name + "," + value + "]";
        }
    }
}
