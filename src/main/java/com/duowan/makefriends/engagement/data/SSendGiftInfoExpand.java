/*
 * Plain public fields with extra sender and target details for a sent gift: nicknames, level and
 * names.
 */
package com.duowan.makefriends.engagement.data;

import com.duowan.makefriends.common.INoProGuard;

public class SSendGiftInfoExpand implements INoProGuard {
    public String sendNick;
    public long sendLevel;
    public String target;
    public String targetName;
    public String targetNick;
}
