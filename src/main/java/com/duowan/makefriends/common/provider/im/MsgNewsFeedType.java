/*
 * Declares an empty holder class containing an empty nested CateGory class.
 */
package com.duowan.makefriends.common.provider.im;

public class MsgNewsFeedType {
    public static class CateGory {
    }
}
