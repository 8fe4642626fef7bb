package com.duowan.mobile;

/** The outside libraries the app is built with ("group:name:version"), shown in the developer settings. */
public class DependencyInfo {
    public static final String[] DEPENDED_SDK_INFO = {
            "com.github.bumptech.glide:glide:4.8.0",
            "com.squareup.okhttp3:okhttp:3.12.13",
            "io.reactivex.rxjava2:rxjava:2.2.21",
            "io.reactivex.rxjava2:rxandroid:2.1.1",
            "com.google.code.gson:gson:2.8.5",
            "com.facebook.stetho:stetho:1.5.1",
            "com.android.support:appcompat-v7:28.0.0",
    };
}
