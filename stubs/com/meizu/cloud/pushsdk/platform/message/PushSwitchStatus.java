// Stand-in for the Meizu push SDK's PushSwitchStatus result: a code and a message.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "PushSwitchStatus{code=" + code + ", message=" + message + "}";
    }
}
