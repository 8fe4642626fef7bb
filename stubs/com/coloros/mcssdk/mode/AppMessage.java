// Stand-in for the Oppo (coloros) push SDK's AppMessage; a() is the SDK's accessor of its content.
package com.coloros.mcssdk.mode;

public class AppMessage {
    private String content;

    public AppMessage(String content) {
        this.content = content;
    }

    public String a() {
        return content;
    }
}
