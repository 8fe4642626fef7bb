/*
 * Declares the bottom-bar data service: PK gift data, the spoof gift cooldown in whole seconds,
 * and a game's report template name.
 */
package com.duowan.makefriends.game.main.widget.bottombar;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.pkgame.viewholder.PKGiftHolder;

import java.util.List;

public interface IGameBottom extends ICoreApi {

    PKGiftHolder.PKGiftData getPKSpoofGiftData(long giftId);

    int getPkSpoofLimitTime(long giftId);

    List<PKGiftHolder.PKGiftData> getPKGiftData();

    String getGameReportTemplateString(String gameId);
}
