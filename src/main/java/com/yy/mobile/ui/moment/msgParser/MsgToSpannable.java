/*
 * Static helpers for moment text, holding no state. They build display text from at-mention and
 * plain text messages, and pick the first picture URL for a preview. They also measure text
 * against a publish limit, where ASCII characters count one and all others count two.
 */
package com.yy.mobile.ui.moment.msgParser;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.duowan.mobile.R;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.moment.msgParser.msg.AtMsg;
import com.garvato.core.moment.msgParser.msg.ImgMsg;
import com.garvato.core.moment.msgParser.msg.LiveMsg;
import com.garvato.core.moment.msgParser.msg.Msg;
import com.garvato.core.moment.msgParser.msg.TxtMsg;
import com.garvato.core.moment.msgParser.msg.VideoMsg;

import java.util.List;

public class MsgToSpannable {
    /**
     * Maximum weighted length, as counted by calculateStringLength, that a moment may have.
     */
    public static final int PUBLISH_MOMENT_LIMIT_CONTENT_LENGTH = 280;

    /**
     * A null or empty list gives an empty builder. AtMsg is tested before TxtMsg, so an object
     * matching both gets the colored span; messages of other types add nothing.
     */
    public static SpannableStringBuilder generateSpannableStringFromJsonObject(List<Msg> msgList, Context context, int screenWidth, boolean hasImage) {
        SpannableStringBuilder spannableStringBuilder;

        if (msgList != null && msgList.size() != 0) {
            spannableStringBuilder = new SpannableStringBuilder();
            for (Msg msg : msgList) {
                if (msg instanceof AtMsg) {
                    spannableStringBuilder.append(generateSpanFromAtMsg((AtMsg) msg, context, screenWidth, hasImage));
                } else if (msg instanceof TxtMsg) {
                    if (msg != null) {
                        spannableStringBuilder.append(((TxtMsg) msg).txt);
                    }
                }

            }
        } else {
            spannableStringBuilder = new SpannableStringBuilder("");
        }

        return spannableStringBuilder;
    }

    /**
     * Returns from the first message in list order that has a picture. For an image message that
     * is its first image URL; for a live or video message it is the snapshot, when CollectionUtils
     * reports it non-empty. Returns an empty string when no message qualifies or the list is null
     * or empty.
     */
    public static String getFirstPicFromMsgList(List<Msg> msgList) {
        if (msgList != null && msgList.size() > 0) {
            for (Msg msg : msgList) {
                if (msg instanceof ImgMsg) {
                    ImgMsg imgMsg = (ImgMsg) msg;
                    if (imgMsg.images != null && imgMsg.images.size() > 0) {
                        return imgMsg.images.get(0).url;
                    }
                } else if (msg instanceof LiveMsg) {
                    LiveMsg liveMsg = (LiveMsg) msg;
                    if (!CollectionUtils.isEmpty(liveMsg.snapshot)) {
                        return liveMsg.snapshot;
                    }
                } else if (msg instanceof VideoMsg) {
                    VideoMsg videoMsg = (VideoMsg) msg;
                    if (!CollectionUtils.isEmpty(videoMsg.snapshot)) {
                        return videoMsg.snapshot;
                    }
                }
            }
            return "";
        }

        return "";
    }

    public static SpannableString generateSpanFromAtMsg(AtMsg atMsg, Context context, int screenWidth, boolean hasImage) {
        SpannableString atSpannableString;
        atSpannableString = new SpannableString(atMsg.txt);

        // Colors the whole mention text; the exclusive bounds keep text inserted at either edge
        // uncolored.
        atSpannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_color_21)), 0, atMsg.txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return atSpannableString;
    }

    /**
     * Character codes 1 to 126 count 1, and everything else, including 0 and 127, counts 2. For
     * example, two Latin letters plus one CJK character give 1 + 1 + 2 = 4.
     */
    public static long calculateStringLength(CharSequence string) {
        double len = 0;
        for (int i = 0; i < string.length(); i++) {
            int tmp = (int) string.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 1;
            } else {
                len += 2;
            }
        }
        return Math.round(len);
    }

    public static boolean isPublishMomentContenLengthInLimit(CharSequence string) {
        return calculateStringLength(string) <= PUBLISH_MOMENT_LIMIT_CONTENT_LENGTH;
    }

    /**
     * Returns the overflow as a negative count, so a weighted length of 285 gives "-5". At or
     * under 280 it returns an empty string.
     */
    public static String calculatePublishMomentLimitLength(CharSequence string) {
        long len = calculateStringLength(string);
        if (len > PUBLISH_MOMENT_LIMIT_CONTENT_LENGTH)
            return (PUBLISH_MOMENT_LIMIT_CONTENT_LENGTH - len) + "";
        else return "";
    }
}
