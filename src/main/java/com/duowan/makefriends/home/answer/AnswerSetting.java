/*
 * Holds an answer-game setting read from JSON: an enable flag, a list position, a URL and a nested
 * game description. fromJsonObj fills the four top-level fields and builds a fresh GameInfoBean
 * from the "gameInfo" object, handing it that object to parse its own nine fields. Getters and
 * setters then expose the values, and both levels print through toString for logging.
 */
package com.duowan.makefriends.home.answer;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerSetting {
    public final static String TAG = AnswerSetting.class.getSimpleName();
    private boolean enable;
    private GameInfoBean gameInfo;
    private int position;
    private String url;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public GameInfoBean getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfoBean gameInfo) {
        this.gameInfo = gameInfo;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Strict org.json getters throw JSONException on a missing key. Fields are assigned in order,
     * so a failure part way leaves earlier ones already replaced. For example, if "position" is
     * absent, enable and gameInfo hold new values while position and url keep old ones.
     */
    public void fromJsonObj(JSONObject obj) throws JSONException{
        enable = obj.getBoolean("enable");
        // A new GameInfoBean is made on every call, so a gameInfo reference handed out earlier is
        // not changed by a later parse.
        gameInfo = new GameInfoBean();
        gameInfo.fromJsonObj(obj.getJSONObject("gameInfo"));
        position = obj.getInt("position");
        url = obj.getString("url");
    }

    @Override
    public String toString() {
        // The null guard covers an instance whose gameInfo was never parsed or set.
        return "AnswerSetting{" +
                "enable=" + enable +
                ", gameInfo=" + (gameInfo == null ? null : gameInfo.toString()) +
                ", position=" + position +
                ", url='" + url + '\'' +
                '}';
    }

    /**
     * Game details nested inside the setting, filled only through its own fromJsonObj or the
     * setters.
     */
    public static class GameInfoBean {
        private String gameChannel;
        private String tagURL;
        private String gameId;
        private String gameURL;
        private String gameName;
        private String bgImageURL;
        private int gameMode;
        private boolean fullPeople;
        private int gameType;

        public String getGameChannel() {
            return gameChannel;
        }

        public void setGameChannel(String gameChannel) {
            this.gameChannel = gameChannel;
        }

        public String getTagURL() {
            return tagURL;
        }

        public void setTagURL(String tagURL) {
            this.tagURL = tagURL;
        }

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public String getGameURL() {
            return gameURL;
        }

        public void setGameURL(String gameURL) {
            this.gameURL = gameURL;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getBgImageURL() {
            return bgImageURL;
        }

        public void setBgImageURL(String bgImageURL) {
            this.bgImageURL = bgImageURL;
        }

        public int getGameMode() {
            return gameMode;
        }

        public void setGameMode(int gameMode) {
            this.gameMode = gameMode;
        }

        public boolean isFullPeople() {
            return fullPeople;
        }

        public void setFullPeople(boolean fullPeople) {
            this.fullPeople = fullPeople;
        }

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        /**
         * All nine keys are required; a missing one throws JSONException and leaves the fields
         * before it already overwritten.
         */
        public void fromJsonObj(JSONObject obj) throws JSONException{
            gameChannel = obj.getString("gameChannel");
            tagURL = obj.getString("tagURL");
            gameId = obj.getString("gameId");
            gameURL = obj.getString("gameURL");
            gameName = obj.getString("gameName");
            bgImageURL = obj.getString("bgImageURL");
            gameMode = obj.getInt("gameMode");
            fullPeople = obj.getBoolean("fullPeople");
            gameType = obj.getInt("gameType");
        }

        @Override
        public String toString() {
            return "GameInfoBean{" +
                    "gameChannel='" + gameChannel + '\'' +
                    ", tagURL='" + tagURL + '\'' +
                    ", gameId='" + gameId + '\'' +
                    ", gameURL='" + gameURL + '\'' +
                    ", gameName='" + gameName + '\'' +
                    ", bgImageURL='" + bgImageURL + '\'' +
                    ", gameMode=" + gameMode +
                    ", fullPeople=" + fullPeople +
                    ", gameType=" + gameType +
                    '}';
        }
    }
}
