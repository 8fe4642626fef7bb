/*
 * Holds one process-wide statistics object, built lazily in getInstance, that hands out the two
 * report interfaces and turns room events into report calls. Entry details are stored first with
 * setEnterInfo and setGid. reportCardIn then consumes them and picks the report method from the
 * stored room type. recordStartTime and getStartTime keep a server timestamp for callers. The
 * reportPopup variants send popup events with most fields left blank.
 */
package com.duowan.makefriends.voiceroom.gameroom.statics;

import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.util.ServerTime;
import com.duowan.makefriends.framework.util.StringUtils;

import java.io.Serializable;

import net.evnetra.transformer.PortTransformerBuilder;
import net.evnetra.transformer.annotation.PortTransformer;

@PortTransformer
public abstract class GameRoomStatics implements Serializable {

    public static final SLogger LOG = SLoggerFactory.getLogger("GameRoomStatics");
    private static volatile GameRoomStatics sInstance;

    /**
     * Double-checked locking. The volatile field lets the fast path skip the lock once the
     * instance is built, and the re-check inside the lock stops two racing threads from building
     * two instances.
     */
    public static GameRoomStatics getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (GameRoomStatics.class) {
            if (sInstance == null) {
                sInstance = PortTransformerBuilder.newBuilder(AppContext.INSTANCE.getContext(), GameRoomStatics.class).build();
            }
        }
        return sInstance;
    }

    public abstract GameRoomReport getGameRoomReport();

    public abstract GameRoomAndCardReport getGameRoomAndCardReport();

    /**
     * isRemove true maps to popup_type 1 and false to 2. The shower id is sent as 0 here;
     * reportPopupWithShower passes a real one.
     */
    public void reportPopup(boolean isRemove, String functionId) {
        int popupType;
        if (isRemove) {
            popupType = 1;
        } else {
            popupType = 2;
        }
        getGameRoomReport().report("","" ,0,popupType, "",functionId,"", "","","");
    }

    public void reportPopupWithShower(boolean isRemove, long showerId, String functionId) {
        int popupType;
        if (isRemove) {
            popupType = 1;
        } else {
            popupType = 2;
        }
        getGameRoomReport().report("","" ,showerId,popupType, "",functionId,"", "","","");
    }

    /**
     * Stays -1 until recordStartTime runs, so getStartTime returns -1 if no time was recorded.
     */
    private long startTime = -1;
    private String gid;
    private long showerId;
    private int cardPosition;
    private int roomType;
    public void reportCardIn(long session_id, boolean isPerformance) {
        // A room type matching neither RoomInfo value sends nothing. For the first type,
        // shower_gamestart_out is 0 when gid is empty and 1 otherwise, so gid "" gives 0.
        if (roomType == RoomInfo.Companion.getFirstRoomType()) {
            getGameRoomAndCardReport().reportEnterGameRoom("card_in",
                    showerId,
                    cardPosition,
                    session_id,
                    isPerformance ? 1: 0,
                    StringUtils.isEmpty(gid) ? 0 : 1,
                    gid,
                    1,
                    "互动");
        } else if (roomType == RoomInfo.Companion.getSecondRoomType()) {
            getGameRoomAndCardReport().reportEnterCPRoom("card_in",
                        showerId,
                        cardPosition,
                        session_id,
                        isPerformance ? 1: 0,
                        2,
                        "互动");
        }
        // Clearing roomType means one setEnterInfo feeds at most one card_in report, as long as
        // neither RoomInfo type is 0. showerId, cardPosition and gid are kept as they were.
        roomType = 0;
    }


    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setEnterInfo(long showerId, int cardPosition, int roomType) {
        this.showerId = showerId;
        this.cardPosition = cardPosition;
        this.roomType = roomType;
    }

    public void recordStartTime() {
        startTime = ServerTime.instance.getServerTime();
    }

    public long getStartTime() {
        return startTime;
    }


}
