/*
 * Declares a callback for a channel message blocked by a phone-binding limit.
 */
package com.duowan.makefriends.sdkwrapper;

public interface SdkWrapperCallback {
    // 在渠道(群、喇叭)发言发现绑定手机限制
    interface SendChannelTextBindPhoneLimitCallback {
        void onSendChannelTextBindPhoneLimit( long channelId );
    }
}
