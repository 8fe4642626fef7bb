/*
 * Carries only the result code of a gift payment confirmation.
 */
package com.duowan.makefriends.gift.bean;

import com.duowan.makefriends.common.INoProGuard;

public class GiftPayConfirmResult implements INoProGuard {
    public int code;
}
