// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt): where the browser SDK's log lines go.
package com.tencent.smtt.utils;

import android.content.Context;
import android.util.Log;

public class TbsLogClient {
    public TbsLogClient(Context context) {
    }

    public void writeLog(String line) {
        Log.i("TbsLog", line);
    }
}
