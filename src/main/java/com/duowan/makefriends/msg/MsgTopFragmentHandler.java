/*
 * Implemented by fragments that report their type as an int.
 */
package com.duowan.makefriends.msg;

public interface MsgTopFragmentHandler {
    public int  getFragmentType();
}
