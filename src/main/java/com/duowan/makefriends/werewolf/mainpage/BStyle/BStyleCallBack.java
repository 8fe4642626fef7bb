/*
 * Declares a callback that hands a chosen gender filter value to a listener.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle;

public interface BStyleCallBack {

    interface GenderFiltrateCallback{
        void onGenderFiltrateCallback(String gender);
    }
}
