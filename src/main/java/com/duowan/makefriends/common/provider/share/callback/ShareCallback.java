/*
 * Groups three single-method callbacks for a share's error, cancel and completion. Each receives
 * only the share media type as an int.
 */
package com.duowan.makefriends.common.provider.share.callback;

public interface ShareCallback {
    interface OnShareError {
        void onError(int shareMediaType);
    }

    interface OnShareCancel {
        void onCancel(int shareMediaType);
    }

    interface OnShareComplete {
        void onComplete(int shareMediaType);
    }
}
