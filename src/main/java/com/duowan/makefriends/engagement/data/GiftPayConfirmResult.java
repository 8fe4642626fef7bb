/*
 * Holds a single integer code for a gift payment confirmation result.
 */
package com.duowan.makefriends.engagement.data;

import com.duowan.makefriends.common.INoProGuard;

public class GiftPayConfirmResult implements INoProGuard {
    public int code;
}
