/*
 * Delivers the full list of greetings in a single call.
 */
package com.duowan.makefriends.msg.widget;

import com.duowan.makefriends.msg.imrepository.MsgGreet;

import java.util.List;

public interface IGreetCallback {
    void onGetAllGreet(List<MsgGreet> greets);
}
