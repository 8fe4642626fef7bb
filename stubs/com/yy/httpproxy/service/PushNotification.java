// Stand-in for the push proxy client library (com.yy.httpproxy): one notification pushed by the service.
package com.yy.httpproxy.service;

public class PushNotification {
    public String id;
    public String title;
    public String content;
    public String payload;

    public PushNotification(String id, String title, String content, String payload) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.payload = payload;
    }
}
