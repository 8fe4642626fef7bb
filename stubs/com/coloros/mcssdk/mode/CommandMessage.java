// Stand-in for the Oppo (coloros) push SDK's command message; a(), c() and e() are the SDK's
// accessors of the command, the response code and the parameters.
package com.coloros.mcssdk.mode;

public class CommandMessage {
    private final int command;
    private final int responseCode;
    private final String params;

    public CommandMessage(int command, int responseCode, String params) {
        this.command = command;
        this.responseCode = responseCode;
        this.params = params;
    }

    public int a() {
        return command;
    }

    public int c() {
        return responseCode;
    }

    public String e() {
        return params;
    }
}
