package com.yy.mobile.util;

import android.util.Printer;

import com.yy.mobile.util.log.LogFacade;

/**
 * A Printer that writes each line to the app log under a fixed tag.
 */
public class TagPrinter implements Printer {

    private final String mTag;

    public TagPrinter(String tag) {
        mTag = tag;
    }

    @Override
    public void println(String x) {
        LogFacade.info(mTag, x);
    }
}
