/*
 * Holds a list of entries, each pairing a string id with an int percent and an on/off flag, and
 * provides toString methods for logging them. The outer toString prints the list through the
 * list's own toString, which calls each entry's toString in turn.
 */
package com.duowan.makefriends.feedback.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

import java.util.List;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class AutoReportLogBean {
    /**
     * Null until setGameList is called; toString then prints gameList=null.
     */
    private List<GameUploadBean> gameList;

    public List<GameUploadBean> getGameList() {
        return gameList;
    }

    public void setGameList(List<GameUploadBean> gameList) {
        this.gameList = gameList;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("AutoReportLogBean{");
        sb.append("gameList=").append(gameList);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Plain mutable record; percent stays 0 and open stays false when their setters are never
     * called.
     */
    public static class GameUploadBean {
        private String gameid;
        private int percent;
        private boolean open;

        public String getGameid() {
            return gameid;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("GameListBean{");
            // The id is wrapped in single quotes, so a null id prints as 'null'.
            sb.append("gameid='").append(gameid).append('\'');
            sb.append(", percent=").append(percent);
            sb.append(", open=").append(open);
            sb.append('}');
            return sb.toString();
        }
    }
}
