/*
 * Replaces [Image]...[/Image] tags in message text with an error text, then strips that error text
 * again, so images are removed and the error text remains only when nothing else is left. The
 * pattern is built once from the tag constants and shared by containsEmoticon and filterEmoticons.
 */
package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;

import com.yy.mobile.util.log.LogFacade;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于过滤图片标签，并替换为错误提醒
 */
public class ImageEmoticonFilter extends RichTextSpanner{

    public static final String IMAGE_TAG = "[Image]";
    public static final String IMAGE_END_TAG = "[/Image]";
    public static final String IMAGE_TAG_CN = "[图片]";
    protected static final String ANY_CONTENT_REGEX = ".*?";

    /**
     * Compiles to \[Image\].*?\[/Image\], and the lazy middle ends each match at the nearest end
     * tag.
     */
    public static final Pattern emoticonPattern = getEmoticonPattern();

    @Override
    public void apply(final Context c, final Spannable span, int start) {
        applyWithData(c, span, start, null);
    }


    @Override
    public void applyWithData(Context c, Spannable span, int start, Object data) {


    }

    //将原本的tag转换成正则表达式
    private static String convertTagToReg(String tag){
        // Only square brackets are escaped, so ".*?" passes through unchanged and keeps its regex
        // meaning.
        return tag.replace("[","\\[").replace("]","\\]");
    }

    private static Pattern getEmoticonPattern(){
        return Pattern
                .compile(convertTagToReg(IMAGE_TAG)+ convertTagToReg(ANY_CONTENT_REGEX) + convertTagToReg(IMAGE_END_TAG));
    }

    public static boolean containsEmoticon(String message) {
        Matcher matcher = emoticonPattern.matcher(message);
        return matcher.find();
    }


    public static String filterEmoticons(String message,String errMsg) {
        LogFacade.debug("ChannelImageEmoticonFilter start ",
                " message = " + message);
        if (containsEmoticon(message)) {
            String temp = emoticonPattern.matcher(message).replaceAll(errMsg);
            temp = temp.trim();
            // Every inserted error text is removed with its brackets escaped; e.g.
            // "[Image]x[/Image] hi" with "[err]" becomes "[err] hi", then " hi", then "hi".
            temp = temp.replaceAll(convertTagToReg(errMsg),"");
            message = temp.trim();
            // A message made only of images ends up empty here, so the error text alone is
            // returned.
            if(TextUtils.isEmpty(message)) {
                message = errMsg;
            }
            LogFacade.debug("ChannelImageEmoticonFilter end",
                    " messageReplce = " + message);
        }
        return message;
    }
}
