/*
 * Nests third-party binding callbacks; one signals bind success, another delivers a bind URL.
 */
package com.duowan.makefriends.thirdparty;

public interface Callback {

    public interface OnBindThirdLogin {
    }

    public interface OnThirdBindCallback {
        void onThirdBindSuccess();
    }

    public interface OnThirdpartyBind {
        void getBindUrl(String url);

    }
}
