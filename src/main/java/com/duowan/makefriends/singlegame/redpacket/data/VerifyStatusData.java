package com.duowan.makefriends.singlegame.redpacket.data;

/** Reply of the invite-verification status query: whether the user may submit an invite code. */
public class VerifyStatusData {

    private int code;
    private String msg;
    private Status data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Status getData() {
        return data;
    }

    public static class Status {
        private boolean commitable;

        public boolean isCommitable() {
            return commitable;
        }
    }
}
