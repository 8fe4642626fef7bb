/*
 * Plain record of one friend request, which NewFriendToastHolder forwards field by field to
 * IFriendOp.
 */
package com.duowan.makefriends.home.toast.data;

public class NewFriendToastData {
    public long uid;
    public String nickName;
    public long timestamp;
    public boolean followed;
    public boolean read;
    public int sourceType;
    public String extra;
}
