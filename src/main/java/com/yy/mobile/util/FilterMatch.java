/*
 * Puts static sensitive-word methods in front of the native keyfilter pattern matcher. Two flags
 * gate the calls: the static initializer sets isLoadLibraryOk only if loading succeeds, and
 * isDictAddWordOk records whether the last addWord prepared the patterns. containsSensitiveWord
 * can only return true after some word has been added with prepAddMatch true. destroyDict clears
 * the flag and frees native memory, so searches return false until words are added and prepared
 * again.
 */
package com.yy.mobile.util;

import com.yy.mobile.util.log.LogFacade;

import java.util.concurrent.atomic.AtomicBoolean;

public class FilterMatch {

    private static AtomicBoolean isLoadLibraryOk = new AtomicBoolean(false);
    private static AtomicBoolean isDictAddWordOk = new AtomicBoolean(false);

    private final static String TAG = "FilterMatch";

    static {
        try {
            System.loadLibrary("keyfilter");
            isLoadLibraryOk.set(true);
            LogFacade.info(TAG, "loadLibrary success!");
        } catch (Throwable e) {
            LogFacade.error(TAG, "loadLibrary error!" + e);
        }
    }

    public static void destroyDict() {
        if (isLoadLibraryOk.get()) {
            // Clearing the flag before wmFree makes later searches return false instead of
            // touching the freed dictionary.
            isDictAddWordOk.set(false);
            wmFree();
        }
    }

    public static void addWord(String str, boolean prepAddMatch) {
        if (isLoadLibraryOk.get()) {
            wmAddPattern(str);
            if (prepAddMatch) {
                wmPrepPatterns();
            }
            // A call with prepAddMatch false clears the flag even if earlier words were prepared.
            // For example, addWord("a", true) then addWord("b", false) leaves searches returning
            // false.
            isDictAddWordOk.set(prepAddMatch);
        }
    }

    public static boolean containsSensitiveWord(String str) {
        if (isLoadLibraryOk.get() && isDictAddWordOk.get()) {
            // Only a native result of exactly 1 counts as a hit; any other value means no match.
            return wmSearch(str) == 1;
        } else {
            return false;
        }
    }

    public static String shieldWord(String before) {
        if (isLoadLibraryOk.get() && isDictAddWordOk.get()) {
            //todo 屏蔽词sdk
            return before;
        } else {
            return before;
        }
    }

    /**
     * 添加pattern
     *
     * @param strKey
     */
    private static native int wmAddPattern(String strKey);

    /**
     * 查询pattern
     *
     * @param str
     * @return 1 表示命中
     */
    private static native int wmSearch(String str);

    /**
     * prepPatterns
     */
    public static native int wmPrepPatterns();

    /**
     * 释放词库内存
     */
    private static native void wmFree();
}
