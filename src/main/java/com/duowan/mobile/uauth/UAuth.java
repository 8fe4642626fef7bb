package com.duowan.mobile.uauth;

/**
 * The native token library of the signal SDK (UDB tickets and the tokens made from them for a
 * business). Its natives are stood in for by a Robolectric shadow (standin.jni.ShadowUAuth).
 */
public class UAuth {
    /** Forgets every ticket. */
    public static native void clearData();

    /** Keeps the user's ticket for the business. */
    public static native void setTicket(String businessName, String yyuser, byte[] ticket);

    /** The business's token, null without a ticket. */
    public static native byte[] getTokenB(String businessName);

    /** The business's token for the app, null without a ticket. */
    public static native byte[] getTokenB2(String businessName, String appName);

    /** The business's token for the app in Base64, null without a ticket. */
    public static native String getToken2(String businessName, String appName);
}
