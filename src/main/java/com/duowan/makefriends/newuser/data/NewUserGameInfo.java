/*
 * Plain data holder for the new-user A/B game list: a list of games, each with its own list of
 * mock users, plus a list of icon URLs. NewUserModel fills it once by copying fields from the
 * server response, and readers get it through getNewUserGameInfo. No field is validated or
 * defaulted, so every reference stays null until it is set.
 */
package com.duowan.makefriends.newuser.data;

import java.util.List;

public class NewUserGameInfo {

    public List<SingleGameInfoBean> getAbGameInfos() {
        return abGameInfos;
    }

    public void setAbGameInfos(List<SingleGameInfoBean> abGameInfos) {
        this.abGameInfos = abGameInfos;
    }

    /**
     * Icon URLs have a setter but no getter here, so they are visible only through toString.
     */
    public void setIconUrls(List<String> iconUrls) {
        this.iconUrls = iconUrls;
    }

    private List<SingleGameInfoBean> abGameInfos;
    private List<String> iconUrls;

    /**
     * One game entry. backUrl and gameCount have only setters, so outside toString they are
     * written but never read through this class.
     */
    public static class SingleGameInfoBean {

        public String getSvgUrl() {
            return svgUrl;
        }

        public void setSvgUrl(String svgUrl) {
            this.svgUrl = svgUrl;
        }

        public void setBackUrl(String backUrl) {
            this.backUrl = backUrl;
        }

        public void setGameCount(long gameCount) {
            this.gameCount = gameCount;
        }

        private String backUrl;
        private long gameCount;
        private String gameId;
        private String gameName;
        private int gameType;
        private String iconUrl;
        /**
         * Null until setMockUserInfos is called; NewUserModel always sets a list, which is empty
         * when the response entry has no mock users.
         */
        private List<MockUserBean> mockUserInfos;
        private String svgUrl;

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public List<MockUserBean> getMockUserInfos() {
            return mockUserInfos;
        }

        public void setMockUserInfos(List<MockUserBean> mockUserInfos) {
            this.mockUserInfos = mockUserInfos;
        }

        @Override
        public String toString() {
            return "SingleGameInfoBean{" +
                    "backUrl='" + backUrl + '\'' +
                    ", gameCount=" + gameCount +
                    ", gameId='" + gameId + '\'' +
                    ", gameName='" + gameName + '\'' +
                    ", gameType=" + gameType +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", mockUserInfos=" + mockUserInfos +
                    ", svgUrl='" + svgUrl + '\'' +
                    '}';
        }

        /**
         * Mock user entry holding only an avatar URL and a nickname, both copied straight from the
         * response.
         */
        public static class MockUserBean {

            private String avatarUrl;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            private String nickName;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            @Override
            public String toString() {
                return "MockUserBean{" +
                        "avatorUrl='" + avatarUrl + '\'' +
                        ", nickName='" + nickName + '\'' +
                        '}';
            }
        }
    }

    /**
     * Log labels differ from the field names (newUserAbGameInfos, newUserIconUrls), which matters
     * when searching logs; nested lists print through their elements' toString.
     */
    @Override
    public String toString() {
        return "NewUserGameInfo{" +
                "newUserAbGameInfos=" + abGameInfos +
                ", newUserIconUrls=" + iconUrls +
                '}';
    }
}
