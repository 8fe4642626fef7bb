/*
 * Declares one core API call, invoke, which takes four strings and returns a string.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IJsFeedback extends ICoreApi
{
    String invoke (String ts, String appId, String userId, String token);
}
