/*
 * Plain data holder pairing an icon URL string with an integer group id.
 */
package com.duowan.makefriends.room.model;

import com.duowan.makefriends.common.INoProGuard;

public class ImEmotionGroup implements INoProGuard{
    public String iconUrl;
    public int groupId;
}
