/*
 * Declares the push API: the push tag map, the notification channel id, and report calls for a
 * jump url, a show, a click and a jump.
 */
package com.duowan.makefriends.common.provider.push;

import com.duowan.makefriends.common.provider.ICoreApi;

import java.util.Map;

public interface IPush extends ICoreApi {

    Map<String,String> getTags();

    void reportJumpUrl(String url);

    void reportShow(String s);

    void reportClick(String s, String s1);

    void reportJump(String s);

    String getNotificationChannelId();
}
