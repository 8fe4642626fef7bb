package com.duowan.makefriends.feedback.data;

/**
 * One log/feedback upload: the time range of the logs to collect (or collection by size), the
 * feedback text, contact and app id sent with it, and the file to attach once the logs are packed.
 */
public class UploadRequestInfo {

    public String startTime;
    public String endTime;
    public boolean collectBySize;
    public String content;
    public String contact;
    public String reportTime;
    public String appId;
    public String filePath;

    public UploadRequestInfo(String startTime, String endTime, boolean collectBySize, String content,
                             String appId, String reportTime, String contact, String filePath) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.collectBySize = collectBySize;
        this.content = content;
        this.contact = contact;
        this.reportTime = reportTime;
        this.appId = appId;
        this.filePath = filePath;
    }
}
