package com.yy.mobile.util;

/**
 * <p>
 * 对FilterMatch的抽象
 * api java化
 */
@DontProguardClass
public class AhoCorasickUtils {

    /**
     * 释放敏感词词库
     */
    public static void javaDestroyDict() {
        FilterMatch.destroyDict();
    }

    /**
     * 将单个敏感词加入到内存中
     *
     * @param pattern     敏感词
     * @param prepAddWord 是否准备从内存中查找,必须调用了 addWord(String,true) 才能查找
     */
    public static void javaAddWord(String pattern, boolean prepAddWord) {
        // Passing false also disables lookups for words prepared earlier, until a later call
        // passes true.
        FilterMatch.addWord(pattern, prepAddWord);
    }

    /**
     * 判断字符串是否包含敏感词(必须调用了 addWord(String,true) 才能查找);
     *
     * @param str 待判断字符串
     * @return true 存在
     */
    public static boolean javaContainsSensitiveWord(String str) {
        // Always false if the native library failed to load or the last javaAddWord call passed
        // false.
        return FilterMatch.containsSensitiveWord(str);
    }

    /**
     * 屏蔽字符串中的敏感词(目前原样返回)
     *
     * @param before    待屏蔽字符串
     * @return 传入的字符串
     */
    public static String javaShieldWord(String before) {
        return FilterMatch.shieldWord(before);
    }
}
