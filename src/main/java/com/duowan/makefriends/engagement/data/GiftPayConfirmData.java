/*
 * Plain public fields for a gift payment confirmation: a code, message text, callback and URL
 * strings.
 */
package com.duowan.makefriends.engagement.data;

import com.duowan.makefriends.common.INoProGuard;

public class GiftPayConfirmData implements INoProGuard {
    public String callbackAddr;
    public int code;
    public String urlKey;
    public String displayMessage;
    public String urlType;
}
