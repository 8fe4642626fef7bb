package com.garvato.core.mobilelive;

import com.garvato.core.CoreApi;

/**
 * The anchor's live invite push (asking fans to come to the live): send one with a text, cancel,
 * and ask for its pop-up state; answers come through IMobileLiveInvitePushClient.
 */
public interface MobileLiveSettings extends CoreApi {
    void setInviteCancelled(boolean cancelled);

    void sendInvitePush(String promoText);

    void queryPushPopStatus(int type);
}
