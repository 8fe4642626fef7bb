/*
 * Declares no members or behaviour; it is an empty class.
 */
package com.duowan.makefriends.im.msg;

public class TMsgType {
}
