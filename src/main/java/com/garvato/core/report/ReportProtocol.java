package com.garvato.core.report;

import java.util.Map;

/** Sends a user report (of a channel, user or content) to the service. */
public interface ReportProtocol {

    void sendReport(int type, long chid, int style, long suid, String content, String extParUrlEncoder,
                    String extProductorParm, Map<String, String> extendInfo);
}
