/*
 * Bundles a tribe group's metadata with two bitmaps and an invite-friend visibility flag.
 */
package com.duowan.makefriends.tribe.bean;

import android.graphics.Bitmap;

import nativemap.java.Types;

public class GroupBaseBean {
    public Types.STribeGroupMeta tribeGroupMeta;
    public Bitmap                blurImg;
    public Bitmap                protrait;
    public boolean               inviteFriendVisival;
}
