package com.yy.mobile.ui.profile.subscribe;

/**
 * What a subscription list adapter tells its fragment: a callback type (the adapter's TYPE_ constants)
 * and the data it concerns.
 */
public interface UniversalCallback<T> {

    void onCallback(T callbackType, Object data);
}
