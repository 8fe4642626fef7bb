/*
 * Turns URLs in chat text into blue, underlined clickable links, each followed by an icon.
 * setSpannable finds URLs with UrlPattern and builds a new string with the three-character marker
 * "  a" after each one. It then matches that string with UrlPattern1 and puts the link spans on
 * the URL and an image span on the marker. The passed Spannable is not changed; the result is kept
 * in the spannable field and read through getSpannable.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;

import com.duowan.mobile.R;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseBrowerFilter extends InfoParseNumberFilter {

    public static final String REG_URL = "(http://|https://|ftp://|www\\.)[-A-Za-z0-9._\\/~%+&#?!=()@:$*',|]+";
    public static final Pattern UrlPattern = Pattern.compile(REG_URL);

    /**
     * Like REG_URL, but the two spaces and "a" must follow the URL. Only URLs already marked by
     * setSpannable match, and the match includes the marker.
     */
    public static final String REG_URL1 = "(http://|https://|ftp://|www\\.)[-A-Za-z0-9._\\/~%+&#?!=()@:$*',|]+  a";
    public static final Pattern UrlPattern1 = Pattern.compile(REG_URL1);

    /**
     * Returns one entry per non-overlapping match, keyed by start offset, with end exclusive and
     * safety always 1. Text without URLs gives an empty map.
     */
    public static Map<Integer,ParseBrowerInfo> parseBrowerLine(String msg) {
        Map<Integer, ParseBrowerInfo> mNumberMap = new HashMap<Integer, ParseBrowerInfo>();
        Matcher matcher = UrlPattern.matcher(msg);
        String url = "";
        while (matcher.find()) {
            try {
                url = msg.substring(matcher.start(), matcher.end());
                mNumberMap.put(matcher.start(), new ParseBrowerInfo(matcher.start(), matcher.end(), url, 1));
            } catch (NumberFormatException e) {
                Logger.e("zs---", "parse Brower id o error :%s", e);
            }
            Logger.v("","url = %d", url);
        }
        return mNumberMap;
    }

    public static Map<Integer,ParseBrowerInfo> parseBrowerLine1(String msg) {
        Map<Integer, ParseBrowerInfo> mNumberMap = new HashMap<Integer, ParseBrowerInfo>();
        Matcher matcher = UrlPattern1.matcher(msg);
        String url = "";
        while (matcher.find()) {
            try {
                url = msg.substring(matcher.start(), matcher.end());
                mNumberMap.put(matcher.start(), new ParseBrowerInfo(matcher.start(), matcher.end(), url, 1));
            } catch (NumberFormatException e) {
                Logger.e("zs---", "parse Brower id o error :%s", e);
            }
            Logger.v("","url = %d", url);
        }
        return mNumberMap;
    }
    Spannable spannable;

    private void setSpannable(Context context, Spannable spannable){
        Map<Integer,ParseBrowerInfo> map = parseBrowerLine(spannable.toString());
        Set<Map.Entry<Integer, ParseBrowerInfo>> set = map.entrySet();
        String tmpStr = spannable.toString();
        for(Map.Entry<Integer, ParseBrowerInfo> entry:new TreeMap<Integer, ParseBrowerInfo>(map).descendingMap().entrySet()){
            tmpStr = tmpStr.substring(0, entry.getValue().end) + "  a" + tmpStr.substring(entry.getValue().end);
        }
        // Only the local parameter is reassigned. The caller's Spannable keeps its text, and the
        // marked copy becomes both the span target and the stored result.
        spannable = new SpannableString(tmpStr);
        this.spannable = spannable;

        Map<Integer,ParseBrowerInfo> map2 = parseBrowerLine1(spannable.toString());
        Set<Map.Entry<Integer, ParseBrowerInfo>> set2 = map2.entrySet();
        for(Map.Entry<Integer, ParseBrowerInfo> entry:set2){
            ParseBrowerFilterClickSpan mClickSpan = new ParseBrowerFilterClickSpan(entry.getValue().url.substring(0,entry.getValue().url.length()- "  a".length()));
            Logger.v("ParseBrowerFilter...","zs -- url = " + entry.getValue().url);
            // A drawable is fetched for each link. Setting its bounds to its intrinsic size gives
            // the ImageSpan a size to draw.
            Drawable questionDra = context.getResources().getDrawable(R.drawable.wap_url_question);
            Object[] spans = StringUtils.toSpans(mClickSpan, new UnderlineSpan(), new ForegroundColorSpan(Color.BLUE));

            // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at a span's end join it, but text
            // inserted at its start does not.
            setSpan(spans, spannable,entry.getValue().start, entry.getValue().end- "  a".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            entry.getValue().url.substring(0,entry.getValue().url.length()- "  a".length());
            questionDra.setBounds(0, 0, questionDra.getIntrinsicWidth(),
                    questionDra.getIntrinsicHeight());
            // the icon covers the trailing marker character appended above
            Object[] spansV = StringUtils.toSpans(new ImageSpan(questionDra,ImageSpan.ALIGN_BOTTOM));
            setSpan(spansV, spannable,entry.getValue().end - 1,
                    entry.getValue().end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        }

    }

    /**
     * Null until applySpannable has run; after that, the marked text from the latest call.
     */
    public Spannable getSpannable() {
        return spannable;
    }

    /**
     * Click span for one link. url is the link text without the marker, and clicks reach listener
     * through the base class.
     */
    public class ParseBrowerFilterClickSpan extends InfoParseNumberFilterClickListener {
        String url;
        public ParseBrowerFilterClickSpan(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Match record holding offsets in the parsed text, the matched text and a safety value.
     * writeToParcel writes url, start, end and safety in that order.
     */
    public static class ParseBrowerInfo implements Parcelable {

        public int start;
        public int end;
        public String url;
        public int safety;
        public ParseBrowerInfo(int start, int end, String url, int safety) {
            this.start = start;
            this.end = end;
            this.url = url;
            this.safety = safety;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "[start = "+start+"; end = "+end+"; id = "+url+";safety = "+safety+"]";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeInt(start);
            dest.writeInt(end);
            dest.writeInt(safety);
        }

    }

    /**
     * color and extra are ignored; both entry points only run setSpannable.
     */
    @Override
    public void applySpannable(Context context, Spannable spannable, int color) {
        applySpannableWithExtra(context, spannable, color, null);
    }

    @Override
    public void applySpannableWithExtra(Context context, Spannable spannable, int color, Object extra) {
        setSpannable(context, spannable);
    }

    /**
     * True when the text holds at least one URL by the same pattern as parseBrowerLine.
     */
    public static boolean isBrowerParseMessage(CharSequence msg) {
        Matcher m = UrlPattern.matcher(msg);
        return m.find();
    }

}
