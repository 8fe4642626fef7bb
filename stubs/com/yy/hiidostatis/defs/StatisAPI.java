package com.yy.hiidostatis.defs;

import android.content.Context;

import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiidostatis.api.StatisOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the hiido statistics SDK: a reporter of one app. Nothing leaves the device; the
 * reported events are kept in memory.
 */
public class StatisAPI {
    private StatisOption mOption;
    private final List<String> mReported = new ArrayList<>();

    public void init(Context context, StatisOption option) {
        mOption = option;
    }

    public StatisOption getOption() {
        return mOption;
    }

    public synchronized void reportStatisticContent(String act, StatisContent content, boolean immediately, boolean ignoreError) {
        if (mOption == null) {
            return;
        }
        mReported.add(act + " " + content);
    }

    public synchronized List<String> getReported() {
        return new ArrayList<>(mReported);
    }
}
