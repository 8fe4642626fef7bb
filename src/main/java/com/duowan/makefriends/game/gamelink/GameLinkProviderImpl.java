/*
 * Serves the IGameLinkProvider API by forwarding link queries to IGameLink and IPKGameCallApi,
 * which are looked up through Transfer on every call, and by sending game room statistics. Each
 * report method reads the game id, status and channel id from the IPKGameLogicApi data provider
 * and turns status and channel id into strings. It then asks IGameBottom for a report template
 * name keyed by that game id and passes all four values to one GameStatics room report call. The
 * only state held is the pk view visibility flag, which is set and read here and used by no other
 * method.
 */
package com.duowan.makefriends.game.gamelink;

import com.duowan.makefriends.common.provider.game.IGameLinkProvider;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameCallApi;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.duowan.makefriends.game.main.widget.bottombar.IGameBottom;
import com.duowan.makefriends.game.report.GameStatics;
import com.silencedut.hub_annotation.HubInject;

@HubInject(api = IGameLinkProvider.class)
public class GameLinkProviderImpl implements IGameLinkProvider{

    /**
     * Starts false on each new instance and changes only through setPKViewVisible.
     */
    boolean pkViewVisible = false;

    @Override
    public void onCreate() {
    }

    @Override
    public boolean isLink() {
        // With GameLinkImpl behind IGameLink, the link counts as active only while the mic is open
        // and the speaker action is not 7.
        return !Transfer.get(IGameLink.class).shouldQuit();
    }

    @Override
    public long getLinkMicTime() {
        return Transfer.get(IPKGameCallApi.class).getLinkMicTime();
    }

    @Override
    public boolean isLastSpeakerOpen() {
        return !Transfer.get(IPKGameCallApi.class).isLastSpeakerOpen();
    }

    @Override
    public void setPKViewVisible(boolean show) {
        pkViewVisible = show;
    }

    @Override
    public boolean isPkViewVisible() {
        return pkViewVisible;
    }

    @Override
    public void reportLinkMic() {
        // IPKGameLogicApi and its data provider are looked up again for each of the three values;
        // if either lookup returns null, a NullPointerException is thrown before anything is
        // reported.
        String gameId = Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getGameId();
        // String.valueOf gives the text form, so a status of 7 is sent as "7"; if the status is an
        // object and null, it is sent as "null".
        String gameStatus = String.valueOf(Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getGameStatus());
        String channelId = String.valueOf(Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getChannelId());
        // The template lookup is keyed by the game id read above, so the id must be fetched first.
        String templateName = Transfer.get(IGameBottom.class).getGameReportTemplateString(gameId);
        // GameStatics is reached with the application context held by AppContext.INSTANCE.
        GameStatics
                .getInstance(AppContext.INSTANCE.getContext())
                .getGameRoomReport()
                .reportOpenMic(gameId,gameStatus,channelId,templateName);
    }

    @Override
    public void reportOpenMic(int reason) {
        // Gathers the same four values as reportLinkMic, with the same lookups and null behaviour.
        String gameId = Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getGameId();
        String gameStatus = String.valueOf(Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getGameStatus());
        String channelId = String.valueOf(Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getChannelId());
        String templateName = Transfer.get(IGameBottom.class).getGameReportTemplateString(gameId);
        GameStatics
                .getInstance(AppContext.INSTANCE.getContext())
                .getGameRoomReport()
                .reportCloseMic(reason, gameId,gameStatus,channelId,templateName);
    }

    @Override
    public void reportOpenSpeaker() {
        // Same value gathering as reportLinkMic, sent to the open speaker report.
        String gameId = Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getGameId();
        String gameStatus = String.valueOf(Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getGameStatus());
        String channelId = String.valueOf(Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getChannelId());
        String templateName = Transfer.get(IGameBottom.class).getGameReportTemplateString(gameId);
        GameStatics
                .getInstance(AppContext.INSTANCE.getContext())
                .getGameRoomReport()
                .reportOpenSpeaker(gameId,gameStatus,channelId,templateName);
    }

    @Override
    public void reportCloseSpeaker() {
        // Same value gathering as reportLinkMic, sent to the close speaker report.
        String gameId = Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getGameId();
        String gameStatus = String.valueOf(Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getGameStatus());
        String channelId = String.valueOf(Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getChannelId());
        String templateName = Transfer.get(IGameBottom.class).getGameReportTemplateString(gameId);
        GameStatics
                .getInstance(AppContext.INSTANCE.getContext())
                .getGameRoomReport()
                .reportCloseSpeaker(gameId,gameStatus,channelId,templateName);
    }

    @Override
    public void reportClickProp() {
        // Same value gathering as reportLinkMic, sent to the prop click report.
        String gameId = Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getGameId();
        String gameStatus = String.valueOf(Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getGameStatus());
        String channelId = String.valueOf(Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getChannelId());
        String templateName = Transfer.get(IGameBottom.class).getGameReportTemplateString(gameId);
        GameStatics
                .getInstance(AppContext.INSTANCE.getContext())
                .getGameRoomReport()
                .reportClickProp(gameId,gameStatus,channelId,templateName);
    }

    @Override
    public void reportUseProp() {
        // Same value gathering as reportLinkMic, sent to the prop use report.
        String gameId = Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getGameId();
        String gameStatus = String.valueOf(Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getGameStatus());
        String channelId = String.valueOf(Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getChannelId());
        String templateName = Transfer.get(IGameBottom.class).getGameReportTemplateString(gameId);
        GameStatics
                .getInstance(AppContext.INSTANCE.getContext())
                .getGameRoomReport()
                .reportUseProp(gameId,gameStatus,channelId,templateName);
    }

    @Override
    public void reportQuitGame() {
        // Same value gathering as reportLinkMic, sent to the game quit report.
        String gameId = Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getGameId();
        String gameStatus = String.valueOf(Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getGameStatus());
        String channelId = String.valueOf(Transfer.get(IPKGameLogicApi.class).getGameDataProvider().getChannelId());
        String templateName = Transfer.get(IGameBottom.class).getGameReportTemplateString(gameId);
        GameStatics
                .getInstance(AppContext.INSTANCE.getContext())
                .getGameRoomReport()
                .reportGameQuit(gameId,gameStatus,channelId,templateName);
    }
}
