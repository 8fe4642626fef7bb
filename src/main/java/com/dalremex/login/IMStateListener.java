package com.dalremex.login;

import com.im.listener.IMListener;

import java.util.Map;

/**
 * Told of the IM state and of online queries, single and batched.
 */
public interface IMStateListener extends IMListener {
    void onImStateNotify(int stateCode);

    void onImGetOnline(String account, int rescode);

    void onImGetOnlineBatch(Map<String, Integer> onlineRes);
}
