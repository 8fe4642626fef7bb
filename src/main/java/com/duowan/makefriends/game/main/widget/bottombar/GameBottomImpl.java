/*
 * Converts gift and game data from other modules into what the PK bottom bar needs, using
 * providers looked up through Transfer on each call. Gift entries from IGiftProvider are copied
 * field by field into PKGiftHolder.PKGiftData. The spoof gift cooldown combines one gift's
 * buyTimeLimit with a last-send time that IGiftProvider stores, and it may rewrite that stored
 * time. A game's room template is mapped to the name used in reports.
 */
package com.duowan.makefriends.game.main.widget.bottombar;

import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider;
import com.duowan.makefriends.common.provider.gift.data.PKGiftData;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.pkgame.viewholder.PKGiftHolder;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

@HubInject(api = IGameBottom.class)
public class GameBottomImpl implements IGameBottom {

    @Override
    public void onCreate() {
    }

    @Override
    public PKGiftHolder.PKGiftData getPKSpoofGiftData(long giftId) {
        PKGiftHolder.PKGiftData giftData = new PKGiftHolder.PKGiftData();
        // A missing provider entry returns null, and the freshly built giftData is dropped.
        PKGiftData style = Transfer.getImpl(IGiftProvider.class).getPKSpoofGiftData(giftId);
        if (style == null) {
            return null;
        }
        giftData.buyTimeLimit = style.buyTimeLimit;

        giftData.freeCount = style.freeCount;
        giftData.giftId = style.giftId;

        giftData.iconUrl = style.iconUrl;
        giftData.maxRemainCnt = style.maxRemainCnt;

        giftData.name = style.name;
        giftData.price = style.price;

        return giftData;
    }

    @Override
    public int getPkSpoofLimitTime(long giftId) {
        // The gift is looked up before the time check, so an unknown giftId also gives 0.
        final PKGiftHolder.PKGiftData giftData = getPKSpoofGiftData(giftId);
        long time = Transfer.getImpl(IGiftProvider.class).getPkSpoofLastSendTime();
        // A stored time of 0 means there is no running cooldown.
        if (time == 0 || giftData == null) {
            return 0;
        }
        // remaining cooldown in seconds since the last spoof gift was sent
        long now = System.currentTimeMillis();
        // Elapsed time is truncated to whole seconds, e.g. buyTimeLimit 60 with a send 20,500 ms
        // ago gives 60 - 20 = 40.
        long spoofLimitTime = giftData.buyTimeLimit - ( (now - time) / 1000);
        // This happens only when the stored send time is at least a second ahead of now; the value
        // is capped at the full limit and the cooldown restarts from now.
        if (spoofLimitTime > giftData.buyTimeLimit) {
            spoofLimitTime = giftData.buyTimeLimit;
            Transfer.getImpl(IGiftProvider.class).setPkSpoofLastSendTime(now);
        } else if (spoofLimitTime <= 0) {
            Transfer.getImpl(IGiftProvider.class).setPkSpoofLastSendTime(0);
            spoofLimitTime = 0;
        }

        return (int) spoofLimitTime;
    }

    @Override
    public List<PKGiftHolder.PKGiftData> getPKGiftData() {
        List<PKGiftData> list = Transfer.getImpl(IGiftProvider.class).getPKGiftData();
        // If FP.isEmpty reports the provider list empty, the caller gets a new empty list, never
        // null.
        if (FP.isEmpty(list)) {
            return new ArrayList<>();
        }

        final List<PKGiftHolder.PKGiftData> dataList = new ArrayList<>();
        for (PKGiftData data: list) {
            PKGiftHolder.PKGiftData giftData = new PKGiftHolder.PKGiftData();
            giftData.giftId = data.giftId;

            giftData.price = data.price;
            giftData.name = data.name;

            giftData.iconUrl = data.iconUrl;
            giftData.freeCount = data.freeCount;
            giftData.buyTimeLimit = data.buyTimeLimit;
            giftData.maxRemainCnt = data.maxRemainCnt;
            dataList.add(giftData);

        }

        // The log line is built inside a Runnable that captures the final dataList; the same list
        // object is what the caller receives.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                SLog.info("GameBottomImpl", "getPKGiftData :%s", JsonHelper.toJson(dataList) );
            }
        };
        TaskScheduler.a(task);
        return dataList;
    }

    @Override
    public String getGameReportTemplateString(String gameId) {
        // Used both for a game that cannot be found and for any template the switch does not
        // match.
        final String defaultTemplate = "default";
        GameEntity gameEntity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId);
        if (gameEntity == null) {
            return defaultTemplate;
        }

        String templateStr;
        // Maps the room template to a report name: the default template gives "default", emoji
        // gives "emoji", and prop gives "item".
        switch (gameEntity.roomTemplate) {
            case PKMetaRoomTemplateDefault:
                templateStr = defaultTemplate;
                break;
            case PKMetaRoomTemplateEmoji:
                templateStr = "emoji";
                break;
            case PKMetaRoomTemplateProp:
                templateStr = "item";
                break;
            default:
                templateStr = defaultTemplate;
        }


        return templateStr;
    }
}
