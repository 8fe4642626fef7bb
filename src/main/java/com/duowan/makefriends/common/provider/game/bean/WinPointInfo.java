/*
 * Turns a XhPkInfo.PKGetWinPointInfoRes reply into an object exposed only through getters.
 * fromProto copies the uid, the province and city from the nested location, and one GameItem for
 * each entry of the items array. toString prints the result as a JSON-style object, with each item
 * printed by GameItem.toString.
 */
package com.duowan.makefriends.common.provider.game.bean;

import com.duowan.makefriends.common.protocol.nano.XhPkInfo;

import java.util.ArrayList;
import java.util.List;

public class WinPointInfo {
    private long uid;
    private String province;
    private String city;
    private List<GameItem> gameItems;

    public static WinPointInfo fromProto(XhPkInfo.PKGetWinPointInfoRes p) {
        WinPointInfo info = new WinPointInfo();
        info.uid = p.getUid();
        // p.location is read directly, so a reply without a location object throws
        // NullPointerException before any item is copied.
        info.province = p.location.getProvince();
        info.city = p.location.getCity();

        // The list keeps the order of p.items, and an empty array yields an empty list rather than
        // null.
        List<GameItem> gameItems = new ArrayList<>();
        for(XhPkInfo.PKWinPointInfoItem item : p.items){
            GameItem gameItem = new GameItem();
            gameItem.gameId = item.getGameId();
            gameItem.ranking = item.getRanking();
            gameItem.winPoint = item.getWinPoint();
            gameItems.add(gameItem);
        }
        info.gameItems = gameItems;

        return info;
    }

    public long getUid() {
        return uid;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items also changes this
     * object.
     */
    public List<GameItem> getGameItems() {
        return gameItems;
    }

    @Override
    public String toString() {
        return "{" +
                "\"uid\":" + uid +
                ",\"province\":\"" + province + "\"" +
                ",\"city\":\"" + city + "\"" +
                ",\"gameItems\":" + gameItems +
                '}';
    }

    public static class GameItem {
        public String gameId;
        public int ranking;
        public int winPoint;

        @Override
        public String toString() {
            return "{" +
                    "\"gameId\":\"" + gameId + "\"" +
                    ",\"ranking\":" + ranking +
                    ",\"winPoint\":" + winPoint +
                    '}';
        }
    }
}
