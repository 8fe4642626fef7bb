// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt): the browser SDK's log.
package com.tencent.smtt.utils;

public class TbsLog {
    private static TbsLogClient client;

    public static void setTbsLogClient(TbsLogClient tbsLogClient) {
        client = tbsLogClient;
    }

    public static void i(String tag, String msg) {
        if (client != null) {
            client.writeLog(tag + ": " + msg);
        }
    }
}
