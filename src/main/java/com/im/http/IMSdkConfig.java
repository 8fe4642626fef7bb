/*
 * Supplies relative folder names ending in "/", which HttpMgr places between the root dir and a
 * file name when building local paths.
 */
package com.im.http;

public class IMSdkConfig
{
    public static String portraitDir()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Protrait").append("/");
        return sb.toString();
    }

    public static String imageFileDir()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Image").append("/");
        return sb.toString();
    }

    public static String voiceFileDir()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Voice").append("/");
        return sb.toString();
    }
}
