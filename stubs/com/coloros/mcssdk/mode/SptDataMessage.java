// Stand-in for the Oppo (coloros) push SDK's SptDataMessage; a() is the SDK's accessor of its content.
package com.coloros.mcssdk.mode;

public class SptDataMessage {
    private String content;

    public SptDataMessage(String content) {
        this.content = content;
    }

    public String a() {
        return content;
    }
}
