/*
 * Static helpers for message text. They find, wrap or detect [dyimg] image tags, detect the old
 * invite img tag, and classify type codes. parseMsgJson fills an ImMessage's type, body, source
 * and category from its JSON text.
 */
package com.duowan.makefriends.im.msg;

import com.duowan.makefriends.im.msg.extend.uimsg.IMPKMsg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class MsgTypeHelper {

    /**
     * Group 1 is everything between the first [dyimg] and the [/dyimg] that follows it.
     */
    private static Pattern imgPattern = Pattern
        .compile("\\[dyimg\\]([http://]?\\w+.*?)\\[/dyimg\\]");
    /**
     * Returns group 1 of the first match, or null when the text has no tag.
     */
    public static String extractImgUrl(String text) {
        Matcher matcher = imgPattern.matcher(text);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * Text that already matches returns its group 1 without tags. Other text is wrapped, so
     * "a.png" becomes "[dyimg]a.png[/dyimg]".
     */
    public static String wrapImgTag(String url) {
        Matcher matcher = imgPattern.matcher(url);
        if (matcher.find()) {
            return matcher.group(1);
        }

        return "[dyimg]" + url + "[/dyimg]";
    }

    public static boolean containsImg(String text) {
        Matcher matcher = imgPattern.matcher(text);

        return matcher.find();
    }

    /**
     * Matches an <img>invite:…</img> tag with three colon-separated digit runs that may be empty,
     * anywhere in the string. For example, "<img>invite:1:2:3</img>" matches.
     */
    public static boolean isInviteMessage(String str) {
        String srcExp = "(\\<img\\>invite:\\d*:\\d*:\\d*\\<\\/img\\>)";
        Pattern p = Pattern.compile(srcExp);
        Matcher m = p.matcher(str);
        return m.find();
    }

    public static boolean isPkMsgType(int msgType){
        return IMPKMsg.isPKMsgType(msgType);
    }
    /**
     * For example, msgText {"type":20,"msg":"x"} sets msgType 20 and content "x", and fromType and
     * category default to 0. A missing "msg" key sets content to "". Returns the same instance it
     * was given.
     */
    public static ImMessage parseMsgJson(ImMessage imMessage) {

        try {
            JSONObject jsonObject = new JSONObject(imMessage.msgText);
            imMessage.msgType = jsonObject.optInt("type", 0);

            imMessage.content = jsonObject.optString("msg", "");
            imMessage.fromType = jsonObject.optInt("msgFromType", 0);
            imMessage.category = jsonObject.optInt("msgCategory", 0);
        } catch (Exception e) {
            imMessage.msgType = 0;
        }
        return imMessage;
    }

    /**
     * Only the codes 811, 823 and 824 return true.
     */
    public static boolean isSpecialMsgType(int type) {
        switch (type) {
            case 824:
                return true;
            case 823:
                return true;
            case 811:
                return true;
            default:
                break;
        }
        return false;
    }
}
