package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChannelJoinHandler extends ResourceNinePatchSpan {

    private final static String PREFIX = "Y群";
    private final static String NUMBER_REG = "[0-9]+";
    private final static String GROUP_TICKET_REG = "(((?i)yy)://qun-\\[gaid=([0-9]+)&action=add])";

    private static final Pattern GROUP_TICKET_PATTERN = Pattern.compile(GROUP_TICKET_REG);
    private static final Pattern NUMBER_PATTERN = Pattern.compile(NUMBER_REG);

    public ChannelJoinHandler(int resourceId) {
        super(resourceId);
    }

    @Override
    public void apply(Context context, Spannable spannable, int color) {
        applyWithData(context, spannable, color, null);
    }

    @Override
    public void applyWithData(Context context, Spannable spannable, int color, Object data) {
        // Returning here skips loading the drawable when the text holds no link.
        if (!containsChannelLink(spannable)) {
            return;
        }

        // The drawable is kept in the field, so later calls reuse it instead of loading it again.
        if (ninePatchDrawable == null) {
            ninePatchDrawable = loadNinePatch(context);
        }

        setSpannable(spannable, color);

    }

    private void setSpannable(Spannable spannable) {
        setSpannable(spannable, Integer.MAX_VALUE);
    }

    private void setSpannable(Spannable spannable, int color) {
        // Each link gets two spans on the same range: an image span whose text is PREFIX plus the
        // id, and a click span carrying the id.
        for (ChannelMatch match : parseChannelMatches(spannable.toString())) {
            Object[] spans = StringUtils2.asArray(new Object[]{
                    new TextImageSpan(ninePatchDrawable, PREFIX + match.groupId, color),
                    new ChannelGroupSpan(match.groupId)
            });

            // Exclusive-exclusive flags keep text inserted later at either edge outside the spans.
            setSpans(java.util.Arrays.asList(spans), spannable, match.start, match.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static boolean containsChannelLink(CharSequence str) {
        return GROUP_TICKET_PATTERN.matcher(str).find();
    }

    public static String replaceChannelLinks(String str, String replace) {
        return GROUP_TICKET_PATTERN.matcher(str).replaceAll(replace).trim();
    }

    public static List<ChannelMatch> parseChannelMatches(String str) {
        List<ChannelMatch> result = new ArrayList<>();

        Matcher matcher = GROUP_TICKET_PATTERN.matcher(str);
        while (matcher.find()) {
            String matched = str.substring(matcher.start(), matcher.end());
            // the first number inside the link is the group id
            Matcher subMatcher = NUMBER_PATTERN.matcher(matched);
            try {
                if (subMatcher.find()) {
                    result.add(new ChannelMatch(
                            matcher.start(),
                            matcher.end(),
                            Long.parseLong(matched.substring(subMatcher.start(), subMatcher.end()))));
                }
            } catch (NumberFormatException e) {
                // A digit run too long for a long throws here; that link is logged and left out,
                // and the loop goes on.
                LogFacade.exception("linkparser", "parse Channel sid or subSid error :%s", e);
            }
        }
        return result;
    }


    /**
     * start and end are matcher offsets, with end exclusive, ready to pass to span setting.
     */
    public static class ChannelMatch {
        public int start;
        public int end;
        public long groupId;

        public ChannelMatch(int start, int end, long groupId) {
            this.start = start;
            this.end = end;
            this.groupId = groupId;
        }

        @Override
        public String toString() {
            return "[" +
                    "start = " + start + "; " +
                    "end = " + end + "; " +
                    "groupId = " + groupId +
                    "]";
        }
    }

    public class ChannelGroupSpan extends ClickSpan {

        public final long groupId;

        public ChannelGroupSpan(long groupId) {
            super();
            this.groupId = groupId;
        }
    }
}
