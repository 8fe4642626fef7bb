// Stand-in for the Xiaomi push SDK's command result (command, its arguments, result code, reason).
package com.xiaomi.mipush.sdk;

import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage {
    private String command;
    private List<String> commandArguments = new ArrayList<>();
    private long resultCode;
    private String reason;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public void setCommandArguments(List<String> args) {
        commandArguments = args;
    }

    public long getResultCode() {
        return resultCode;
    }

    public void setResultCode(long code) {
        resultCode = code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "command=" + command + ", args=" + commandArguments + ", resultCode=" + resultCode + ", reason=" + reason;
    }
}
