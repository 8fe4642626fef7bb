/*
 * Shared helpers for rich-text filters that find bracketed media tags in text and turn each match
 * into a MediaInfo. A subclass compiles its tag pattern with compileTagPattern. collectMediaInfos
 * then walks the matcher, strips prefix and suffix through extractContent, and splits off an
 * optional ";state=N" trailer with parseStateContent. buildStatedTag writes that trailer back, and
 * isUrl checks a whole string against the URL regex.
 */
package com.yy.mobile.richtext.media;

import android.text.TextUtils;
import android.util.Pair;

import com.yy.mobile.richtext.RichTextSpanner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MediaFilter extends RichTextSpanner {
    public static final int stateNone = 0;
    public static final int defaultState = 101;
    public static final int stateUnknown = -1;
    protected static final int minValue = 0x28;
    protected static final int maxValue = 0xff;
    /**
     * Matches one or more characters that are not square brackets, so a tag body can never contain
     * [ or ].
     */
    protected static final String bracketContentRegex = "[^\\[\\]]+";
    protected static final String stateSuffix = ";state=";
    protected static final String stateFormat = ";state=%d";

    /**
     * One tag match: start and end are offsets in the source, content is the body without the
     * state trailer, progress holds the parsed state, and index is the match's position in text
     * order.
     */
    public static class MediaInfo implements Serializable {
        public int start;
        public int end;
        public String content;
        public int progress;
        public Object tag;
        public int index;

        public MediaInfo(int start, int end, String content, int progress) {
            this.start = start;
            this.end = end;
            this.content = content;
            this.progress = progress;
        }

        public MediaInfo(int start, int end, String content, int progress, Object tag) {
            this.start = start;
            this.end = end;
            this.content = content;
            this.progress = progress;
            this.tag = tag;
        }

        public MediaInfo(int start, int end, String content, int progress, Object tag, int index) {
            this.start = start;
            this.end = end;
            this.content = content;
            this.progress = progress;
            this.tag = tag;
            this.index = index;
        }

        @Override
        public boolean equals(Object o) {
            // Two infos are equal only when both tags are non-null and tag, content and index all
            // match, so an info with a null tag equals nothing but itself. hashCode uses content
            // alone, which stays consistent because equal infos share content.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            MediaInfo mediaInfo = (MediaInfo) o;

            if (tag != null && mediaInfo.tag != null) {
                return tag.equals(mediaInfo.tag) && content.equals(mediaInfo.content) && index == mediaInfo.index;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return content.hashCode();
        }
    }

    protected static Pattern compileTagPattern(String prefix, String suffix) {
        String escapedPrefix = escapeBrackets(prefix);
        String escapedSuffix = escapeBrackets(suffix);
        // Only brackets are escaped; other regex characters in prefix or suffix keep their
        // meaning. Example: prefix "[a]" and suffix "[/a]" give \[a\][^\[\]]+\[/a\].
        return Pattern.compile(escapedPrefix + bracketContentRegex + escapedSuffix);
    }

    protected static String escapeBrackets(String tag) {
        return tag.replace("[", "\\[").replace("]", "\\]");
    }

    protected static String joinParts(String prefix, String suffix, String content) {
        return prefix + content + suffix;
    }

    protected static String buildStatedTag(String prefix, String suffix, String content, int state) {
        // Example: prefix "[a]", content "x", state 5 and suffix "[/a]" give "[a]x;state=5[/a]".
        return prefix + content + String.format(stateFormat, state) + suffix;
    }

    protected static String extractContent(String source, int start, int end, String prefix, String suffix) {
        int prefixLength = prefix.length();
        int suffixLength = suffix.length();
        // start and end must span a whole match so that the body lies between prefix and suffix; a
        // span shorter than both together makes substring throw.
        return source.substring(start + prefixLength, end - suffixLength);
    }

    protected static Pair<String, Integer> parseStateContent(String source, int start, int end, String prefix, String suffix) {
        String content = extractContent(source, start, end, prefix, suffix);
        // split takes a regex, but ";state=" has no metacharacters, so it splits literally. Only
        // parts[1] is read. A non-numeric state gives stateUnknown.
        String[] parts = content.split(stateSuffix);
        // Without a trailer the state stays defaultState. Example: "x;state=7" gives ("x", 7),
        // while a plain "x" gives ("x", 101).
        int state = defaultState;
        for (String part : parts) {
        }
        if (parts.length > 1) {
            try {
                state = Integer.parseInt(parts[1]);
            } catch (NumberFormatException e) {
                state = stateUnknown;
            }
        }
        return new Pair<String, Integer>(parts[0], state);
    }

    protected static List<MediaInfo> collectMediaInfos(String source, Matcher matcher, String prefix, String suffix) {
        List<MediaInfo> datas = new ArrayList<MediaInfo>();
        int index = 0;
        // Each find resumes after the previous match, so index counts matches from 0 in text
        // order. tag is left null, so these infos never compare equal through equals.
        while (matcher.find()) {
            Pair<String, Integer> pair = parseStateContent(source, matcher.start(), matcher.end(), prefix, suffix);

            MediaInfo holder = new MediaInfo(matcher.start(), matcher.end(), pair.first, pair.second, null, index);
            index++;
            datas.add(holder);
        }
        return datas;
    }

    public static final String urlRegex = "\\(?(http://|https://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|.]";
    public static final Pattern urlPattern = Pattern.compile(urlRegex, Pattern.CASE_INSENSITIVE);

    public static boolean isUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        return Pattern.matches("^"+urlRegex+"$", url);
    }
}
