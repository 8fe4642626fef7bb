/*
 * Declares the callback through which ActivityModel hands activity broadcasts to interested code.
 */
package com.duowan.makefriends.activity;

import nativemap.java.Types;

public interface IActivityCallBack {

    interface IActivityCommonBroadCast {
        void onActivityCommonBroadCast(Types.SActivityCommonBroadCast stActivityBroadCast);
    }
}
