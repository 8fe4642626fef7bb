// Stand-in for the analytics SDK's (hiidostatis) reporter, under its short name: the same as
// StatisAPI (vji init, vjn report).
package com.yy.hiidostatis.defs;

import android.content.Context;

import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiidostatis.api.clg;

public class clj extends StatisAPI {
    public void vji(Context context, clg option) {
        init(context, option);
    }

    public void vjn(String act, StatisContent content, boolean immediately, boolean ignoreError) {
        reportStatisticContent(act, content, immediately, ignoreError);
    }
}
