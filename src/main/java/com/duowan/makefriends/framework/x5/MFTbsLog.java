/*
 * Subclasses TbsLogClient so that each line passed to writeLog goes to SLog at info level under
 * the MFTbsLog tag.
 */
package com.duowan.makefriends.framework.x5;

import android.content.Context;

import com.duowan.makefriends.framework.slog.SLog;
import com.tencent.smtt.utils.TbsLogClient;

public class MFTbsLog extends TbsLogClient {

    public MFTbsLog(Context context) {
        super(context);
    }

    @Override
    public void writeLog(String s) {
        SLog.info("MFTbsLog", s);

    }
}
