/*
 * Turns each run of decimal digits in rich text into a clickable, underlined, colored span that
 * carries the parsed number. filterSpannable and filterSpannableWithExtra both end in
 * setSpannable. setSpannable uses parseNumberLine to find each run and its offsets, then attaches
 * a ParseNumberFilterClickSpan holding the value. isNumberParseMessage is a quick check for
 * whether any digit is present at all.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import com.yy.mobile.richtext.SpanFilter;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseNumberFilter extends SpanFilter {

    private static final String NUMBER_REG = "[0-9]+";
    private static final Pattern NUMBER_PATTERN = Pattern.compile(NUMBER_REG);

    /**
     * Holds one digit run as half-open [start, end) offsets into the scanned line, together with
     * its numeric value.
     */
    public static class ParseNumberInfo implements Parcelable {

        public int start;
        public int end;
        public long id;

        public ParseNumberInfo(int start, int end, long id) {
            this.start = start;
            this.end = end;
            this.id = id;
        }

        @Override
        public String toString() {
            return "[" + "start = " + start + "; end = " + end + "; id = " + id + "]";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeInt(start);
            dest.writeInt(end);
        }
    }

    /**
     * Results are keyed by start offset, so each run appears once. Example: "ab12cd345" yields {2:
     * [2,4) id 12, 6: [6,9) id 345}. A run too long for a long throws NumberFormatException, which
     * is logged, and that run is skipped; the info log then repeats the previous id.
     */
    public static Map<Integer, ParseNumberInfo> parseNumberLine(String line) {
        Map<Integer, ParseNumberInfo> map = new HashMap<Integer, ParseNumberInfo>();
        Matcher findmatcher = NUMBER_PATTERN.matcher(line);
        long id = 0;
        while (findmatcher.find()) {
            try {
                String strId = line.substring(findmatcher.start(), findmatcher.end());
                id = Long.parseLong(strId);
                map.put(findmatcher.start(), new ParseNumberInfo(findmatcher.start(), findmatcher.end(), id));
            } catch (NumberFormatException ex) {
                Logger.error("zs---", "parse Number id o error :%s", ex);
            }
            Logger.info("zs---", "id = %d", id);
        }
        return map;
    }

    private void setSpannable(Spannable spanText) {
        String line = spanText.toString();
        Map<Integer, ParseNumberInfo> map = parseNumberLine(line);
        // Each run gets three spans over the same range. The exclusive-exclusive flag stops them
        // from growing when text is typed at either edge.
        for (Map.Entry<Integer, ParseNumberInfo> item : map.entrySet()) {
            ParseNumberFilterClickSpan span = new ParseNumberFilterClickSpan(item.getValue().id);
            setSpans(CollectionUtils.asList(new Object[]{span,
                    new UnderlineSpan(),
                    new ForegroundColorSpan(0xFFFF00FF)}),
                    spanText, item.getValue().start, item.getValue().end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void filterSpannable(Context context, Spannable spanText, int flags) {
        filterSpannableWithExtra(context, spanText, flags, null);
    }

    @Override
    public void filterSpannableWithExtra(Context context, Spannable spanText, int flags, Object extra) {
        setSpannable(spanText);
    }

    /**
     * A non-static inner class, so each span keeps a reference to its filter; getNumber returns
     * the value parsed when the filter ran.
     */
    public class ParseNumberFilterClickSpan extends BaseClickSpan {

        final long mid;

        public ParseNumberFilterClickSpan(long id) {
            mid = id;
        }

        public long getNumber() {
            return mid;
        }
    }

    /**
     * Returns true as soon as a single digit is found, so it does not tell whether the number fits
     * in a long.
     */
    public static boolean isNumberParseMessage(CharSequence line) {
        Matcher findmatcher = NUMBER_PATTERN.matcher(line);
        return findmatcher.find();
    }

}
