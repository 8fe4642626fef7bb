/*
 * Declares an empty class with no members.
 */
package com.duowan.makefriends.im.msg;

public class MsgTextKey {
}
