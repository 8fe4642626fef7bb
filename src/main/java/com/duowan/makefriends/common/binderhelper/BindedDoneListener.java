/*
 * Callback that BinderHelper runs once connecting and interface lookup are finished.
 */
package com.duowan.makefriends.common.binderhelper;

public interface BindedDoneListener {

    void onBinded();
}
