/*
 * Decides whether an incoming chat message may be shown. isValidMessage runs its checks in a fixed
 * order: it rejects blank text, then accepts rich text, channel links and the logged-in user's own
 * messages before any rejecting check runs. After that it rejects emoticons, URLs, emails, phone
 * numbers and blocked substrings, and finally applies a length cap. Every field is static, so the
 * single instance, the blocked-string list and the per-uid repeat counters are shared across all
 * callers.
 */
package com.garvato.core.channel;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.richtext.ImageEmoticonFilter;
import com.yy.mobile.richtext.RichTextChecker;
import com.yy.mobile.richtext.ChannelJoinHandler;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.StringUtils3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 消息过滤器
 */
public class ChannelMessageFilter {

    /**
     * Fallback cap that isValidMessage uses when the caller passes a maxLength of zero or less.
     */
    public static final int DEFAULT_MAX_LENGTH = 100;
    public static final int LONG_MAX_LENGTH = 500;

    /**
     * 识别多少条重复相同的消息判定为刷屏
     */
    private static final int SPAM_COUNT_LIMIT = 10;
    /**
     * 两条消息内容相似度超过90%的判定为相似
     */
    private static final double SIMILARITY_THRESHOLD = 0.9;
    /**
     * 识别超过20个字的相同消息为相同
     */
    private static final int MIN_SIMILARITY_LENGTH = 20;

    /**
     * 各个uid的聊天重复次数统计
     */
    private static Map<Long, AtomicInteger> similarCountMap = new HashMap<>();
    /**
     * 发言最后一条消息记录
     */
    private static Map<Long, String> lastMessageMap = new HashMap<>();

    /**
     * Eagerly created singleton; the private constructor means getInstance is the only way to
     * obtain it.
     */
    private static ChannelMessageFilter instance = new ChannelMessageFilter();
    /**
     * 屏蔽包含这些字符的消息
     */
    private static List<String> blockedPrefixes = new ArrayList<String>() {
        {
            // These entries are matched anywhere in the message by containsKeyword, not only at
            // its start.
            add("<?xml");
            add("yy://");
        }
    };

    private ChannelMessageFilter() {
    }

    public static ChannelMessageFilter getInstance() {
        return instance;
    }

    /**
     * 是否是重复相似的消息
     */
    private boolean isRepeatedSpam(Long uid, String word) {
        // Once a uid's similar count exceeds 10, every later message from it is flagged, whatever
        // its length. Nothing in this class resets or removes the count.
        AtomicInteger simiCount = similarCountMap.get(uid);
        if (simiCount != null && simiCount.intValue() > SPAM_COUNT_LIMIT) { //如果重复消息超过一定的数量
            return true;
        }

        if (word.length() < MIN_SIMILARITY_LENGTH) {  //如果字符太短
            return false;
        }

        // A uid's entry is written only when none exists, so later long messages are always
        // compared with the first one recorded.
        String lastMsg = lastMessageMap.get(uid); //判重
        if (lastMsg == null) {
            lastMessageMap.put(uid, word);
            return false;
        }

        // Example: two 20-character messages that differ in one character give distance 1 and
        // similarity 1 - 1/20 = 0.95, so the count goes up.
        if (similarity(word, lastMsg) >= SIMILARITY_THRESHOLD) {
            if (simiCount == null) {
                simiCount = new AtomicInteger(0);
                similarCountMap.put(uid, simiCount);
            }
            simiCount.incrementAndGet();
        }

        return false;
    }

    public boolean isValidMessage(Long uid, String word, int maxLength) {
        // Null, empty and whitespace-only messages are rejected before any other check.
        if (StringUtils2.isEmpty(word) || StringUtils2.isEmpty(word.trim())) {
            return false;
        }

        // These accepts come before every rejecting check, so rich text or a channel link passes
        // even if it also contains a URL or phone number.
        if (RichTextChecker.containsRichText(word) //第一个判定对于分享频道等消息亦通过
                || ChannelJoinHandler.containsChannelLink(word)) {  //分享频道消息亦通过
            return true;
        }

        // When a user is logged in, uid is unboxed here and must not be null; when nobody is
        // logged in, the && short-circuits first.
        if(LoginUtil.isLogined() && LoginUtil.getCurrentUserId() == uid.longValue()) { //自己发的消息直接通过
            return true;
        }

        if (ImageEmoticonFilter.containsEmoticon(word)) {  //判定是否贴图
            return false;
        }

        if (containsUrl(word)) { //是否含有链接
            return false;
        }

        if (containsEmail(word)) {  //是否含有EMAIL
            return false;
        }

        if (containsPhone(word)) { //是否含有手机号
            return false;
        }

        for (String s : blockedPrefixes) { //是否包含应该屏蔽的字符
            if(containsKeyword(word, s)) {
                return false;
            }
        }

        // Example: maxLength 0 becomes 100, so a 100-character message passes and a 101-character
        // one fails.
        maxLength = maxLength <= 0 ? DEFAULT_MAX_LENGTH : maxLength ; //如果长度超过一定的数值
        return word.length() <= maxLength;
    }

    /**=======
     * 一些匹配检测的正则表达式
     *=======*/

    public static Pattern EMAIL_PATTERN =
            Pattern.compile("\\w+(\\.\\w+)*@\\w+(\\.\\w+)+");

    /**
     * Matches a three-digit prefix from the listed sets followed by eight more digits, eleven
     * digits in all, anywhere in the text.
     */
    public static Pattern PHONE_PATTERN =
            Pattern.compile("((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}");

    public static Pattern URL_PATTERN =
            Pattern.compile(
                    "(http://|ftp://|https://|www|rtsp://|igmp://|file://|rtspt://|rtspu://)?[^\u4e00-\u9fbb\\s]*?\\.(com|net|cn|me|tw|fr|htm|html|php|jpg|png|asp|css|bmp|ico|js|xml|swf)[^\u4e00-\u9fbb\\s]*");


    /**=======
     * 检测功能的具体实现
     *=======*/

    public static boolean containsEmail(String content) {
        Matcher matcher = EMAIL_PATTERN.matcher(content);
        return matcher.find();
    }

    public static boolean containsPhone(String content) {
        Matcher matcher = PHONE_PATTERN.matcher(content);
        return matcher.find();
    }

    public static boolean containsUrl(String content) {
        Matcher matcher = URL_PATTERN.matcher(content);

        while (true) {
            if (!matcher.find()) {
                return false;
            }
            // A match that contains either whitelisted domain string is skipped and the search
            // goes on. The method returns true on the first match that contains neither.
            if ((matcher.group().indexOf("yy.com") != -1) || (matcher.group().indexOf("duowan.com") != -1)) {
                continue;
            }
            return true;
        }
    }

    public static String stripPunctuation(String source) {
        // Removes every Unicode punctuation, separator (including spaces), symbol, mark and
        // other/control character. The pattern is compiled again on each call.
        String str = "[\\pP\\pZ\\pS\\pM\\pC]";
        Pattern pattern = Pattern.compile(str);
        return pattern.matcher(source).replaceAll("");
    }

    /**
     * 计算相似度: 去掉标点后的编辑距离与较长原串长度之比
     */
    public static double similarity(String soc, String tar)
    {
        // Example: "ab,c" against "abc" strips to "abc" and "abc", distance 0, similarity 1.0. The
        // divisor uses the unstripped lengths. If both inputs are empty, the result is 0.0/0,
        // which is NaN and compares false against any threshold.
        return 1 - (double) StringUtils3.levenshteinDistance(stripPunctuation(soc), stripPunctuation(tar))
                / Math.max(soc.length(), tar.length());
    }

    public static boolean containsKeyword(String content, String word) {
        return content.contains(word);
    }

    /**
     * 添加需要屏蔽的字符
     */
    public static void addBlockedPrefix(String prefix) {
        // The list is static and shared, so an added entry applies to every later isValidMessage
        // call.
        blockedPrefixes.add(prefix);
    }
}
