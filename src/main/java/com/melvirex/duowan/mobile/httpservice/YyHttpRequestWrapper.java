/*
 * Declares the kinds of form entry and the request priorities, each priority holding an int from 1
 * (Low) to 3 (High).
 */
package com.melvirex.duowan.mobile.httpservice;

public class YyHttpRequestWrapper {


    public static class FormEntry {
        public enum Type {
            String, File, ZipData, ZipFile, FileBlock, FileData
        }
    }

    public enum YyHttpRequestPriority {
        Low(1),
        Default(2),
        High(3);

        private int value;

        YyHttpRequestPriority(int value) {
            this.value = value;
        }
    }
}
