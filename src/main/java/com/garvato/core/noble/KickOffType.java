package com.garvato.core.noble;

/** Flags passed with a kick-off to KickOffUtils. */
public class KickOffType {
    /** A plain kick-off by the server (the account signed in elsewhere). */
    public static final int KICK_OFF_FLAG = 1;
}
