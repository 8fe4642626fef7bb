/*
 * Declares the calls the PK game's mic link layer exposes: it receives call responses and
 * notifies, and it keeps the last mic and speaker states plus the time the mic was opened.
 */
package com.duowan.makefriends.game.gamelogic.provider.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.game.bean.PKCallNotify;

public interface IPKGameCallApi extends ICoreApi {

    public void onPKCallRes(int resCode, int uid, int direction);

    public void onPKCallNotify(PKCallNotify notify);

    public boolean isOtherLinkMicOldVersion();

    public boolean isLastSpeakerOpen();

    public boolean getLastMicStatus();

    public void setLastMicStatus(boolean status);

    public void setLastSpeakerOpen(boolean isOpen);

    /**
     * @return 开麦时间
     */
    public long getLinkMicTime();

}
