/*
 * Declares small callback interfaces for web-page features: user nickname and id, third-party
 * binding, opening web pages or dialogs, closing windows, push settings, clipboard, saved images,
 * sharing, device data, JS logs and the friend list. Each nested interface is implicitly public
 * and static, so an implementer can pick only the ones it needs. Most methods take no arguments;
 * the others pass a URL, an id, a flag or log text.
 */
package com.duowan.makefriends.common.web;

public interface JavaScripteProxyCallbacks {

    interface OnGetUserNicknameCallback {
        void onGetUserNickname();
    }

    interface OnYYIDCallback {
        void onGetYYID();
    }

    interface OnGameReplay {
        void onCanAddFriendsInGame(String yyId);
    }

    interface OnThirdBindCallback {
        void onIsThirdLogin();

        void onGetThirdBindUrl();
    }

    interface OnOpenWebActivityCallback {
        void OnOpenWebActivity(String url);
    }

    interface OnOpenWebDialogCallback {
        /**
         * The three can* flags and isFullScreen travel with the URL and title, so the implementer
         * receives all dialog options in one call.
         */
        void OnOpenWebDialog(String url, String title, boolean isFullScreen, boolean canBack, boolean canClose, boolean canRefresh);
    }

    interface OnCloseWindowCallback {
        void onCloseWindow();
    }

    interface OnNativeSystemCallback {
        void onGetSystemPush();
    }
    interface OnCloseWindowWithUrlCallback {
        void OnCloseWindowWithUrl(String url);
    }

    interface OnSaveImageCallback {
        void onSaveImage(boolean success);
    }

    interface OnShareSucceedCallback {
        void onShareSucceed();
    }

    interface OnGetClipboardTextCallback {
        void onGetClipboardTextCallback();
    }

    /**
     * Holds five device queries in one interface, so an implementer must answer all of them.
     */
    interface OnDeviceCallback {
        void onGetIMEI();
        void onGetMac();
        void onGetHDID();
        void onGetLbs();
        void onGetVersion();
    }

    interface OnJsLogCallback {
        void onJsLogText(String tag, String logText);
    }

    interface OnJumpToFriendListViewCallback {
        void onJumpToFriendListView();
    }

}
