/*
 * Reads and writes voice messages embedded in text as a time, an opening tag, a URL, a closing tag
 * and trailing text, for example 00:05[dyimg][dysnd]url[/dysnd][/dyimg]. parseVoice splits such
 * text into a VoiceInfo using VOICE_PATTERN and parseTimeSeconds, and buildVoiceTag reverses it
 * using formatTime. downloadVoice hands the voice URL and a target file path to the shared
 * HttpRequestManager. ImVoiceSpan draws a drawable with a text label over it.
 */
package com.yy.mobile.richtext.media;

import android.content.Context;
import android.text.Spannable;
import android.text.style.DynamicDrawableSpan;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.SuccessListener;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VoiceFilter extends MediaFilter {

    private static final String VOICE_BEGIN = "[dyimg][dysnd]";
    private static final String VOICE_END = "[/dysnd][/dyimg]";

    private static final Pattern VOICE_PATTERN = compileTagPattern(VOICE_BEGIN, VOICE_END);
    /**
     * Finds an mm:ss pair anywhere in the text that comes before the tag.
     */
    private static final Pattern TIME_PATTERN = Pattern.compile("\\d{2}:\\d{2}");


    public static class VoiceInfo {
        public int seconds;
        public String url;
        public String suffix;
        public String sourceText;

        VoiceInfo() {
        }

        public VoiceInfo(int seconds, String url, String suffix, String sourceText) {
            this.seconds = seconds;
            this.url = url;
            this.suffix = suffix;
            this.sourceText = sourceText;
        }

        public boolean isValidUrl() {
            return StringUtils2.isNullOrEmpty(url) ? false : MediaFilter.isUrl(url);
        }

        public String formatTime() {
            // Example: 5 gives 00:05, 42 gives 00:42 and 60 gives 00:60, while anything longer is
            // clamped to 00:60.
            if (seconds < 10) {
                return "00:0" + String.valueOf(seconds);
            } else if (seconds <= 60) {
                return "00:" + String.valueOf(seconds);
            } else {
                return "00:60";
            }
        }
    }

    public static VoiceInfo parseVoice(String text) {
        VoiceInfo voiceInfo = null;
        if (containsVoice(text)) {
            Matcher m = VOICE_PATTERN.matcher(text);
            String timestr;
            // If the text holds several voice tags, each pass replaces voiceInfo, so the last
            // match wins and its time is read from all the text before it.
            while (m.find()) {
                voiceInfo = new VoiceInfo();
                voiceInfo.sourceText = text;
                timestr = text.substring(0, m.start());
                voiceInfo.seconds = parseTimeSeconds(timestr);
                // The URL is the tag body between VOICE_BEGIN and VOICE_END, and suffix is
                // everything after the closing tag.
                voiceInfo.url = text.substring(m.start() + VOICE_BEGIN.length(),
                        m.end() - VOICE_END.length());
                voiceInfo.suffix = text.substring(m.end());
            }
        }
        return voiceInfo;
    }

    public static int parseTimeSeconds(String timestr) {
        int timeSecs = 0;
        // Example: "01:30" gives 90. Text that fails the check, or whose pieces around the first
        // ":" don't parse as integers, gives 0, and a parse failure is also logged.
        if (!StringUtils2.isNullOrEmpty(timestr) && TIME_PATTERN.matcher(timestr).find()) {
            try {
                int min = Integer.parseInt(timestr.split(":")[0]);
                int sec = Integer.parseInt(timestr.split(":")[1]);
                timeSecs = min * 60 + sec;
            } catch (Exception e) {
                LogFacade.error("parseTimeStr", "parseTimeStr e = " + e);
            }
        }
        return timeSecs;
    }

    public static String buildVoiceTag(VoiceInfo voiceInfo) {
        if (voiceInfo == null) {
            return null;
        }
        // Round trip: 90 seconds are written back as 00:60, so rebuilding a tag keeps at most one
        // minute.
        String time = voiceInfo.formatTime();
        String url = voiceInfo.url;
        String suffix = voiceInfo.suffix;
        StringBuilder sb = new StringBuilder();
        // A null url or suffix is appended as the text "null".
        sb.append(time).
                append(VOICE_BEGIN).
                append(url).
                append(VOICE_END).
                append(suffix);
        return sb.toString();
    }

    public static boolean containsVoice(String text) {
        // Null or empty text returns false without running the pattern.
        return StringUtils2.isNullOrEmpty(text) ? false : VOICE_PATTERN.matcher(text).find();
    }

    public void downloadVoice(VoiceInfo voiceInfo, Context context, Spannable spannable, File outputFile) {
        HttpRequestManager manager = HttpRequestManager.getInstance();
        // voiceInfo and outputFile are dereferenced before the request is made, so neither may be
        // null.
        manager.uploadFile(voiceInfo.url, outputFile.getPath(),
                new SuccessListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handleResult(response);
                    }

                    public void handleResult(String outputFile) {
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                    }
                }, new ProgressListener() {
                    @Override
                    public void onProgress(ProgressInfo info) {
                    }
                }, true);
    }

    /**
     * Inner span that shows a drawable and draws its content string as a label on top of it.
     */
    class ImVoiceSpan extends DynamicDrawableSpan {
        private android.graphics.drawable.Drawable drawable;
        private String content;

        public ImVoiceSpan(android.graphics.drawable.Drawable drawable, String content) {
            this.drawable = drawable;
            this.content = content;
        }

        @Override
        public android.graphics.drawable.Drawable getDrawable() {
            return drawable;
        }

        @Override
        public void draw(android.graphics.Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, android.graphics.Paint paint) {
            // DynamicDrawableSpan draws the drawable first and the label goes on top; save and
            // restore keep the translation from affecting later drawing.
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            canvas.save();
            android.graphics.Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            float height = (float) Math.ceil(fontMetricsInt.descent - fontMetricsInt.ascent);
            // The label's baseline sits at half the line's baseline y plus 20 pixels, 10 pixels
            // right of x; height is computed only for the log line.
            float translateY = y / 2 + 20;
            LogFacade.debug("hjinw", "top = " + top +
                    ";y = " + y + ";bottom = " + bottom + ";height = " + height);
            canvas.translate(x + 10, translateY);
            canvas.drawText(content, 0, 0, paint);
            canvas.restore();
        }
    }

    @Override
    public void apply(Context context, Spannable text, int start) {
    }

    @Override
    public void applyWithData(Context context, Spannable text, int position, Object data) {
    }

}
