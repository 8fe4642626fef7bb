/*
 * Static helpers for a short-video and song feature: they build cache subdirectory paths, format
 * counts, sizes, times and relative ages as display strings, parse numbers, ratios and date text
 * with fallback values, and colour hashtag text. They also run alpha and rotation animations on
 * views and shrink bitmaps by sampling or by lowering JPEG quality. The class keeps no mutable
 * state of its own. The only shared external value is a preference key that hasVersionChanged
 * reads. Several helpers build on others, such as the directory getters on getShenquDir and the
 * count formatters on divideToOneDecimal.
 */
package com.garvato.core.shenqu;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.http.DiskBasedCache;
import com.yy.mobile.util.DateFormatUtils;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.yy.mobile.util.valid.EmptyCheckUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShenquUtils {
    public static final String SHENQU_DIR_NAME = "shenqu";
    public static final String LABEL_SNAPSHOT_DIR_NAME = "labelsnapshot";

    public static final String DEFAULT_SHENQU_RELATIVE_DIR = "garvato" + File.separator + SHENQU_DIR_NAME;
    public static final int TYPE_ONE = 0x01;
    public static final int TYPE_TWO = 0x02;

    /* 神曲目录 */
    /** The float a text holds, or 0 for null or text that is not a number. */
    public static float toFloat(String value) {
        // Text is trimmed before parsing, so " 2.5 " gives 2.5, while blank or non-numeric text
        // gives 0.
        if (value == null || value.trim().isEmpty()) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static String getShenquDir() {
        // The root lives under the app cache directory and is created on demand. Every other
        // directory getter starts from here, so each of their calls also makes sure the root
        // exists.
        String shenquDir = DiskBasedCache.getCacheDir(AppConfig.getInstance().getContext(),"garvato").getAbsolutePath() + File.separator + SHENQU_DIR_NAME;
        File f = new File(shenquDir);
        if (!f.exists()) {
            f.mkdirs();
        }
        return shenquDir;
    }

    /*神曲相机目录*/
    public static String getCameraDir() {
        // Unlike the video-screen, audio and resource getters, this one also creates its own
        // subdirectory.
        File f = new File(getShenquDir() + File.separator + "camera");
        if(!f.exists()){
            f.mkdirs();
        }
        return f.getAbsolutePath();
    }

    public static String getVideoScreenDir(){
        // Only the shenqu root is created by this call; the videoscreen folder itself may not
        // exist yet.
        return getShenquDir() + File.separator + "videoscreen";
    }

    /**
     *标签截图目录
     */
    public static String getLabelSnapshotDir(){
        // Created on demand like the camera directory, so callers can write snapshots straight
        // into the returned path.
        String temp = getShenquDir() + File.separator + LABEL_SNAPSHOT_DIR_NAME;
        File f = new File(temp);
        if(!f.exists()){
            f.mkdirs();
        }
        return temp;
    }

    /**
     *图串视频目录
     */
    public static String getPicsToVideoDir(){
        // Nested under the camera folder, but neither camera nor pics2video is created here.
        return getShenquDir() + File.separator + "camera" + File.separator + "pics2video";
    }

    /**
     * 音频存储目录
     */
    public static String getAudioDir(){
        // Returns the path only; the audio folder is not created.
        return getShenquDir() + File.separator + "audio";
    }

    /**
     *神曲资源目录
     */
    public static String getResourcesDir(){
        return getShenquDir() + File.separator + "resources";
    }

    /**
     * 使用泛型代替强制类型转换的方法
     */
    public static <T> T castTo(Object o, Class<T> clazz) {
        // A null or mismatched object yields null instead of a ClassCastException, so callers must
        // null-check the result.
        if (clazz.isInstance(o)) {
            return clazz.cast(o);
        } else {
            return null;
        }
    }

    public static boolean identity(boolean src) {
        return src;
    }

    public static boolean fileExists(String path) {
        File f = new File(path);
        return f.exists();
    }

    public static void logStackTrace(String tag) {
        // Looks up the current thread in the map of all live threads, then logs each frame on its
        // own debug line under the given tag.
        StackTraceElement[] stackTrace = Thread.getAllStackTraces().get(Thread.currentThread());
        for (StackTraceElement e : stackTrace) {
            LogFacade.debug(tag, e.toString());
        }
    }

    /**
     * 保留一位小数 直接舍去
     *
     * @param divisorValue 被除数
     * @param devideValue  除数
     */
    public static String divideToOneDecimal(long divisorValue, int devideValue) {
        BigDecimal devisor = new BigDecimal(divisorValue);
        BigDecimal devide = new BigDecimal(devideValue);
        // ROUND_DOWN truncates toward zero at one decimal place, e.g. 199999 / 10000 gives "19.9",
        // not "20.0". A divisor of zero throws ArithmeticException.
        BigDecimal value = devisor.divide(devide, 1, BigDecimal.ROUND_DOWN);
        return value.toString();
    }

    public static StringBuffer formatWanCount(long net) {
        StringBuffer buffer = new StringBuffer();
        // At 100,000,000 and above the value is shown in 亿, from 10,000 in 万, and otherwise as the
        // raw number. For example, 123456 gives "12.3万".
        if (net >= 100000000) {
            buffer.append(ShenquUtils.divideToOneDecimal(net, 100000000));
            buffer.append("亿");
        }else if(net >= 10000){
            buffer.append(ShenquUtils.divideToOneDecimal(net, 10000));
            buffer.append("万");
        } else {
            buffer.append(net);
        }
        return  buffer;
    }

    public static StringBuffer formatWanCountAlt(long net) {
        StringBuffer buffer = new StringBuffer();
        if (net >= 100000000) {
            buffer.append(ShenquUtils.divideToOneDecimal(net, 100000000));
            buffer.append("亿");
        }else if(net >= 10000000){
            buffer.append(ShenquUtils.divideToOneDecimal(net, 10000));
            buffer.append("万");
        } else {
            buffer.append(net);
        }
        return  buffer;
    }

    /**
     * 用来判断XML字符串中是否含有异常字符
     */
    public static boolean hasInvalidXmlChar(String str) {
        return containsInvalidXmlChar(str);
    }

    /**
     * A char holds at most 0xFFFF, so a character outside the basic plane reaches this test as two
     * surrogate halves in 0xD800–0xDFFF. No range accepts those halves, so they count as invalid.
     * 0x0 is accepted here along with tab, line feed and carriage return.
     */
    public static boolean isValidXmlChar(char ch) {
        //#x9 | #xA | #xD | [#x20-#xD7FF] | [#xE000-#xFFFD] | [#x10000-#x10FFFF]
        return ch == 0x0 ||
                ch == 0x9 ||
                ch == 0xA ||
                ch == 0xD ||
                (ch >= 0x20 && ch <= 0xD7FF) ||
                (ch >= 0xE000 && ch <= 0xFFFD) ||
                (ch >= 0x10000 && ch <= 0x10FFFF);
    }

    //正则表达式不能匹配XML的ASCII控制字符, 而我们主要是要过滤这几个异常字符,所以用这个函数直接来处理.
    public static boolean containsInvalidXmlChar(String content) {
        boolean flag = false;
        int i = 0;
        int len = content.length();
        // Stops at the first rejected char. Empty text returns false, and null text throws on
        // length(). Because surrogates are rejected, any emoji makes the result true.
        while (i < len) {
            char ch = content.charAt(i);
            if (!isValidXmlChar(ch)) {
                flag = true;
                break;
            }
            i++;
        }
        return flag;
    }

    public static String formatWanString(int number) {

        String result = "" + number;

        // Values below 10,000, negatives included, fall through and come back as the plain number.
        double percentage =  (double) number / 10000;

        if(percentage >= 1 ) {
            // The value is rounded to one decimal by scaling by 10, e.g. 12345 → 1.2345 →
            // round(12.345)=12 → 1.2 → "1.2万".
            String percentageStr = "" +(double) Math.round(percentage * 10) / 10;

            if(percentageStr.indexOf(".") > 0) {
                // A trailing ".0" is dropped, e.g. 20000 → "2.0" → "2." → "2", giving "2万".
                percentageStr = percentageStr.replaceAll("0$", "").replaceAll("[.]$", "");
            }

            result = percentageStr + "万";
        }

        return result;
    }

    public static String removeEmoji(String str) {
        // The first two classes cover U+1F000–U+1F7FF written as surrogate pairs, and the third
        // covers U+2600–U+27FF. The pattern is compiled again on every call.
        String pattermStr = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern pattern = Pattern.compile(pattermStr, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(str);
        String ret = matcher.replaceAll("");
        return ret;
    }

    /**
     * 时间长度转换
     *
     * @param minute 分钟数
     * @return eg.12小时前 1个月前 六年前
     */
    public static String formatRelativeTime(int minute) {
        String time = "";
        // Worked cases: 90 minutes → hour 1 → "1小时前"; 1500 → hour 25 → "1天前"; 721 hours' worth →
        // "1个月前". Zero or negative minutes give "刚刚".
        if (minute > 59) {
            //大于等于1小时
            int hour = minute / 60;
            if (hour > 8760) {//大于一年
                time = hour / 8760 + "年前";
            } else if (hour > 720) {//大于30天
                time = hour / 720 + "个月前";
            } else if (hour > 23) {//大于24小时
                time = hour / 24 + "天前";
            } else {
                time = hour + "小时前";
            }
        } else if (minute > 0) {
            time = minute + "分钟前";
        } else {
            time = "刚刚";
        }

        return time;
    }

    /**
     * 根据 width*height 串计算高宽比,限制在0.5和2之间,解析失败时返回0.75
     *
     * @param widthAndHeight width和height组成的串,规则为: width*height
     */
    public static float parseAspectRatio(String widthAndHeight) {

        float whRatio = 0.75f;

        try {
            // The ratio is height over width, e.g. "720*1280" → 1.78, while "100*300" → 3.0 is
            // clamped to 2.0.
            String[] px = widthAndHeight.split("\\*");
            float width = Float.parseFloat(px[0]);
            float height = Float.parseFloat(px[1]);

            // Float division does not throw, so a width of 0 gives Infinity, which is clamped to
            // 2.0. Null text, a missing second part or unparsable numbers end in the catch and
            // keep 0.75.
            whRatio = height / width;
            if (whRatio > 2.0f) {
                whRatio = 2.0f;
            } else if (whRatio < 0.50f) {
                whRatio = 0.50f;
            }

        } catch (Throwable e) {
        }
        return whRatio;
    }

    /**
     * 上一次使用的版本
     */
    private static String splashFirstUseVersionKey = "splash_first_use_version";

    /**
     * 当前版本与上一次记录的版本是否不同
     */
    public static boolean hasVersionChanged() {
         String appVersionWithNoVersioncode = AppVersionUtil.getLocalVersion(AppConfig.getInstance().getContext()).getVersionNameWithoutCode();

        String oldVersion = PreferenceManager2.getInstance().getString(splashFirstUseVersionKey);

        // If no value was stored and the read returns null, equalsIgnoreCase returns false, so the
        // result is true.
        return !appVersionWithNoVersioncode.equalsIgnoreCase(oldVersion);
    }
    public static ObjectAnimator startRotateAnimation(View view){
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", new float[]{0.0F, 360.0F});
        rotationAnimator.setDuration(1500L);
        // One play plus 100 repeats at 1.5 s each. The animator is returned so the caller can
        // cancel it, for example through fadeOutAndHide's list.
        rotationAnimator.setRepeatCount(100);
        rotationAnimator.start();
        return rotationAnimator;
    }

    public static void fadeOutAndHide(final View targetView, final List<ObjectAnimator> animList) {
        // Views that are not visible are left untouched and no animator is started.
        if (targetView.getVisibility() == View.VISIBLE) {
            ObjectAnimator decAlpha = ObjectAnimator.ofFloat(targetView, "alpha", 0.8f, 0.0f);
            decAlpha.setDuration(400L);
            decAlpha.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the fade ends, every animator the caller put in the shared list is
                    // cancelled and the list is emptied. The caller's list therefore changes under
                    // it, and only then is the view hidden.
                    for (int i = 0; i < animList.size(); i++) {
                        animList.get(i).cancel();
                    }
                    animList.clear();
                    targetView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            decAlpha.start();
        }
    }

    public static void fadeInAndShow(final View targetView) {
        // Runs only for views that are not already visible. The alpha goes to 0.8, not full
        // opacity.
        if (targetView.getVisibility() != View.VISIBLE) {
            ObjectAnimator decAlpha = ObjectAnimator.ofFloat(targetView, "alpha", 0.0f, 0.8f);
            decAlpha.setDuration(400L);
            decAlpha.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Visibility is switched on when the fade starts, so the view is on screen
                    // while alpha rises.
                    targetView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            decAlpha.start();
        }
    }

    public static int parseIntOrDefault(String src, int defaultValue) {
        // Null, blank or non-numeric input is caught and the default is returned unchanged.
        int value = defaultValue;
        try {
            value = Integer.parseInt(src);
        } catch (Throwable th) {

        }
        return value;
    }

    /**
     * 计算字符串中(包括中英文标点符号)字符个数
     */
    public static int countChars(String str) {
        //中文、英文字母、中英文标点等都各算一个字符.
        int number = 0;
        if (StringUtils3.isEmpty(str)) {
            return number;
        }
        //将字符串逐个字符切割
        String[] arr = str.split("");
        for (int i = 0; i < arr.length; i++) {
            // Each piece is measured by its byte length in the platform default charset. Only
            // pieces of 1, 3 or 4 bytes add to the count.
            int length = arr[i].getBytes().length;
            if (length == 1) {
                number++;
            } else if (length == 3) {
                number++;
            } else if (length == 4) {
                number++;
            }
        }
        return number;
    }

    /**
     * 截取字符串的前若干个字符
     */
    public static String truncateChars(String str, int num) {
        // Text is rebuilt only when countChars exceeds num; otherwise the same string is returned.
        if (countChars(str) > num) {
            StringBuilder sb = new StringBuilder();
            String[] arr = str.split("");
            for (int i = 0; i <= num; i++) {
                sb.append(arr[i]);
            }
            str = sb.toString();
        }
        return str;
    }

    public static String getVideoFileName() {
        // Name uses the second-level timestamp, so two calls within one second yield the same file
        // name.
        return getCurrentTimeString() + ".mp4";
    }

    public static String getCurrentTimeString() {
        Date currentTime = new Date();
        String result = DateFormatUtils.getSimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(currentTime);
        return result;
    }

    /**
     * 高亮显示话题 #TopicMsg#String
     */
    public static Spannable highlightHashtags(CharSequence inputMsg) {
        // Uses a near-black base colour with alpha DD and a blue topic colour.
        return highlightHashtagsWithColors(inputMsg, Color.parseColor("#DD000000"), Color.parseColor("#5AA3E8"));
    }

    public static Spannable highlightHashtagsWithColors(CharSequence originStr, int strColor, int topicColor) {

        // The pattern is non-greedy, so "#a#b#c#" matches "#a#" and then "#c#", and "b" keeps the
        // base colour.
        return highlightByPattern(originStr, "#[^#]+?#", strColor, topicColor);
    }

    public static Spannable highlightByPattern(CharSequence originStr, String pattern, int strColor, int topicColor) {
        Spannable wordToSpan = null;
        // Empty input returns null, not an empty Spannable.
        if (originStr.length() <= 0) {
            return wordToSpan;
        }

        // A Spannable input is reused and spans are added to the caller's own object.
        if (originStr instanceof Spannable) {
            wordToSpan = (Spannable) originStr;
        } else {
            wordToSpan = new SpannableString(originStr);
        }

        ForegroundColorSpan fcs = new ForegroundColorSpan(strColor);
        // The base colour covers the whole text before
        // topic spans are laid on top.
        wordToSpan.setSpan(fcs, 0, wordToSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String tempStr = null;
        Matcher mentionMatcher = Pattern.compile(pattern).matcher(originStr);
        while (mentionMatcher.find()) {
            tempStr = mentionMatcher.group(0);
            String originString = originStr.toString();
            int startIndex = 0;
            while (true) {
                // Each matched topic text is searched again across the whole string, so every
                // occurrence is coloured. The same text matched twice adds duplicate spans over
                // the same ranges.
                startIndex = originString.indexOf(tempStr, startIndex);
                if (startIndex > -1) {
                    int lastToIndex = startIndex + tempStr.length();
                    fcs = new ForegroundColorSpan(topicColor);
                    wordToSpan.setSpan(fcs, startIndex, lastToIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The search resumes one char past the end of the occurrence.
                    startIndex = lastToIndex + 1;
                } else {
                    break;
                }
            }

        }
        return wordToSpan;
    }

    /**
     * 获取View的宽度,当没有绘制完成时使用默认值
     *
     * @param targetView 目标view
     * @param defaultVal 默认值
     */
    public static int getViewWidth(View targetView, int defaultVal) {
        // getWidth is 0 until the view has been laid out, and that is the case where the fallback
        // applies.
        int width = targetView.getWidth();
        //当View还没有绘制完毕的时候,采用默认对值
        if (width == 0) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            ((WindowManager) targetView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(outMetrics);
            //重新计算宽度与高度
            targetView.measure(View.MeasureSpec.makeMeasureSpec(outMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(outMetrics.heightPixels, View.MeasureSpec.AT_MOST));
            // On this path the returned width is defaultVal.
            if (width == 0) {
                width = defaultVal;
            }
        }

        return width;
    }

    /**
     * 判断资源类型
     *
     * @return 1:神曲，2短视频
     */
    public static int getResourceKind(long resId) {
        // Masks the top byte and shifts it down, e.g. 0x7F00000000000001 → 0x7F → TYPE_TWO. Every
        // other top byte gives TYPE_ONE.
        long type = (0xFF00000000000000L & resId) >> 56;
        return type != 0x7F ? TYPE_ONE : TYPE_TWO;
    }

    public static String formatGmtTime(long time) {
        SimpleDateFormat timeFormat = DateFormatUtils.getSimpleDateFormat("HH:mm:ss");
        // Formatting in GMT+0 turns a millisecond duration into clock form, e.g. 3723000 →
        // "01:02:03". Durations of 24 hours or more wrap around.
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        String timeString = timeFormat.format(time);
        return timeString;
    }

    /**
     * 把指定的时间字符串按照“yyyy-MM-dd HH:mm:ss”格式解析为时间戳
     */
    public static long parseDateTimeToMillis(String dateTime) {
        long result = 0;
        SimpleDateFormat sdf = DateFormatUtils.getSimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // A ParseException is logged and the result stays 0, so 0 means either failure or the
            // epoch.
            result = sdf.parse(dateTime).getTime();
        } catch (ParseException e) {
            LogFacade.error("ShenquUtils", "toMilliSecondTime ParseException e =" + e);
        }
        return result;
    }

    /**
     * 通过时间戳和格式字符串,格式化成指定格式字符串
     */
    public static String formatTimeString(long miliseconds, String aFormat) {

        String strTimeResult = null;
        // Null or empty format returns null.
        if (aFormat == null || aFormat.length() == 0) {
            return strTimeResult;
        }

        Calendar calendar = Calendar.getInstance();
        // 设置时间戳
        calendar.setTimeInMillis(miliseconds);

        int nYear = calendar.get(Calendar.YEAR);
        int nMonth = calendar.get(Calendar.MONTH) + 1;
        int nDay = calendar.get(Calendar.DAY_OF_MONTH);
        int nHour = calendar.get(Calendar.HOUR_OF_DAY);
        try {
            // The tokens are literal substrings replaced in order, e.g. "mon/day hour:min" at
            // month 3, day 5, 9 o'clock gives "03/05 09:00". Minutes and seconds are always "00",
            // and any word containing a token, such as "monday", is rewritten too.
            strTimeResult = aFormat.replaceAll("year", String.valueOf(nYear))
                    .replaceAll("mon", nMonth < 10 ? "0" + nMonth : nMonth + "")
                    .replaceAll("day", nDay < 10 ? "0" + nDay : nDay + "")
                    .replaceAll("hour", nHour < 10 ? "0" + nHour : nHour + "")
                    .replaceAll("min", "00")
                    .replaceAll("sec", "00");
        } catch (Exception ex) {
            LogFacade.error("ShenquUtils", "getFormatTimeString error! " + ex.toString());
        }
        return strTimeResult;
    }

    public static long parseDateHourToMillis(String dateHour) {
        long retMills = 0L;
        // Empty input, input without a space-separated time, or a time without ':' all return 0.
        if (!EmptyCheckUtil.isEmpty(dateHour)) {
            String[] dateHours = dateHour.split(" ");
            String datePart = "";
            String hourPart = "";
            if (!EmptyCheckUtil.isArrayEmpty(dateHours)) {
                datePart = dateHours[0];
                hourPart = dateHours.length > 1 ? dateHours[1] : "";
            }
            String hour = "";
            if (!EmptyCheckUtil.isEmpty(hourPart) && hourPart.indexOf(":") != -1) {
                hour = hourPart.split(":")[0];
            }
            if (!EmptyCheckUtil.isEmpty(datePart) && !EmptyCheckUtil.isEmpty(hour)) {
                // Only the hour survives, e.g. "<date> 14:35:10" becomes "<date> 14:00:00" before
                // parsing.
                retMills = parseDateTimeToMillis(datePart + " " + hour + ":" + "00" + ":" + "00");
            }
        }
        return retMills;
    }

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(long fileSize) {
        BigDecimal bigDecimalSize = new BigDecimal(fileSize);
        BigDecimal mbBigDeciaml = new BigDecimal(1024 * 1024);
        BigDecimal kbBigDeciaml = new BigDecimal(1024);
        String fileSizeStr = "";

        // Rounds up to one decimal place. 1,572,864 bytes → 1.5 → "1.5M", but exactly 1 MB gives
        // 1.0, which is not above 1, so it is shown as "1024.0K".
        float sizeInM = bigDecimalSize.divide(mbBigDeciaml, 1, BigDecimal.ROUND_UP).floatValue();
        if (sizeInM > 1) {
            fileSizeStr = sizeInM + "M";
        } else {
            // Small sizes round up, e.g. 500 bytes → 0.488 → "0.5K".
            float sizeInK = bigDecimalSize.divide(kbBigDeciaml, 1, BigDecimal.ROUND_UP).floatValue();
            fileSizeStr = sizeInK + "K";
        }
        return fileSizeStr;
    }

    public static Bitmap decodeSampledBitmap(Bitmap sourceBitmap, int targetWeidth, int targetHeigth) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The source is re-encoded as JPEG at quality 100 so BitmapFactory can read its bounds and
        // then decode a sampled copy. The source bitmap is not recycled.
        sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
        sampledOptions.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, only outWidth and outHeight are filled and the returned
        // bitmap is null. recycleBitmap copes with that null.
        Bitmap originalBitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, sampledOptions);

        //计算inSampleSize
        int inSampleWidth = (int) Math.ceil((float) sampledOptions.outWidth / (float) targetWeidth);
        // Each ratio is a ceiling, e.g. 1000×800 to 300×300 gives 4 and 3. The larger one (4)
        // becomes inSampleSize, so both sides fit within the target.
        int inSampleHeight = (int) Math.ceil((float) sampledOptions.outHeight / (float) targetHeigth);

        if (inSampleWidth > 1 || inSampleHeight > 1) {
            //返回的bitmap为原图片的几分之一
            if (inSampleWidth > inSampleHeight) {
                sampledOptions.inSampleSize = inSampleWidth;
            } else {
                sampledOptions.inSampleSize = inSampleHeight;
            }
        }
        sampledOptions.inJustDecodeBounds = false;

        Bitmap sampledBitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, sampledOptions);
        recycleBitmap(originalBitmap);
        return sampledBitmap;
    }

    public static void recycleBitmap(Bitmap bitmapToRecycle) {
        // Null or already recycled bitmaps are ignored, so calling this twice is harmless.
        if (bitmapToRecycle != null && !bitmapToRecycle.isRecycled()) {
            bitmapToRecycle.recycle();
        }
    }

    /**
     * 压缩图片,使JPEG数据不超过指定大小(KB);发生压缩时回收原图并返回新图片
     */
    public static Bitmap compressBitmapToSize(Bitmap compressedBitmap, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap targetBitmap = compressedBitmap;
        int options = 100;
        boolean compressed = false;
        compressedBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // maxSize is in KB with integer division, so 100.9 KB counts as 100. Quality drops by 10
        // per pass down to 0 and the loop stops there even if the data is still too large. For
        // example, with a 50 KB cap, passes at 120, 80 and 45 KB stop at quality 80.
        while ((baos.toByteArray().length / 1024) > maxSize && options > 0) {
            compressed = true;
            baos.reset();
            options -= 10;
            // 按新的质量重新压缩到baos中
            compressedBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // If no pass was needed the input is returned as is. Otherwise a new bitmap is decoded and
        // the input is recycled, so callers must stop using it.
        if(compressed){
            // 由压缩后的数据生成图片
            targetBitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);
            recycleBitmap(compressedBitmap);
        }
        return targetBitmap;
    }

    public static ShenquConstant.Type getTypeFromResId(long resId) {
        long type = (0xFF00000000000000L & resId) >> 56;
        LogFacade.debug("ShenquUtils", "checkType resId:" + resId + ", type:" + type);

        // Unlike getResourceKind, only top bytes 0x0F and 0x7F are mapped and every other value
        // yields None.
        if (type == 0x0F) {
            return ShenquConstant.Type.Shenqu;
        } else if (type == 0x7F) {
            return ShenquConstant.Type.ShortVideo;
        }

        return ShenquConstant.Type.None;
    }
}
