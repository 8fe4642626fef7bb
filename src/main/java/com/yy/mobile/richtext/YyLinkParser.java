package com.yy.mobile.richtext;

import com.yy.mobile.util.log.LogFacade;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析yy一些链接
 */
public class YyLinkParser {

    public static final String uidLinkRegex = "(((?i)yy)://(\\d+))";
    public static final String pdLinkRegex = "((((?i)yy)://pd-)((\\[([^\\].]+)\\])|(\\w+))(/\\[([^\\]]+)\\])?)";

    public static final Pattern uidLinkPattern = Pattern.compile(uidLinkRegex,
            Pattern.CASE_INSENSITIVE);

    public static final Pattern pdLinkPattern = Pattern.compile(pdLinkRegex,
            Pattern.CASE_INSENSITIVE);

    public static boolean containsPdLink(CharSequence msg) {
        CharSequence temp = normalizeLinks(msg);
        if (temp == null) {
            return false;
        }
        Matcher matcher = pdLinkPattern.matcher(temp);
        return matcher.find();
    }

    public static CharSequence normalizeLinks(CharSequence msg) {

        Matcher matcher = uidLinkPattern.matcher(msg);

        CharSequence temp = msg;
        while (matcher.find()) {

            try {
                CharSequence link = temp.subSequence(matcher.start(), matcher.end());

                CharSequence yy = link.subSequence(0, 2);

                String replacement = link.toString().replace(yy, "yy").toString()
                        .replace("yy://", "yy://pd-");

                temp = uidLinkPattern.matcher(temp).replaceFirst(replacement);
                // The text has changed, so a fresh matcher is needed; rewritten links no longer
                // match, so each pass reaches the next plain link.
                matcher = uidLinkPattern.matcher(temp);
            } catch (Throwable t) {
                LogFacade.error("[ChannelAirTicketParser]",
                        "[parseCompleteFormatMsg] error! " + t);
            }
        }
        return temp;
    }

}
