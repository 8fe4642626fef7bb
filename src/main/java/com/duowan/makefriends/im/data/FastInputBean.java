/*
 * Holds preset phrase lists grouped under four keys: PK game win, loss and draw, and cooperative
 * game. They sit in an inner DataBean under a single data field. Both classes are plain
 * getter/setter beans with no logic.
 */
package com.duowan.makefriends.im.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

import java.util.List;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class FastInputBean {

    /**
     * Each constant spells exactly the name of one DataBean list field.
     */
    public static final String COOP_GAME = "coopGame";
    public static final String PKGAME_DRAW = "pkgameDraw";
    public static final String PKGAME_LOST = "pkgameLost";
    public static final String PKGAME_WIN = "pkgameWin";

    /**
     * Stays null until setData is called; getData returns it as is.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Each list is null until its setter runs, so callers of the getters must handle null.
     */
    public static class DataBean {

        private List<String> pkgameWin;
        private List<String> pkgameLost;
        private List<String> pkgameDraw;
        private List<String> coopGame;

        public List<String> getPkgameWin() {
            return pkgameWin;
        }

        public void setPkgameWin(List<String> pkgameWin) {
            this.pkgameWin = pkgameWin;
        }

        public List<String> getPkgameLost() {
            return pkgameLost;
        }

        public void setPkgameLost(List<String> pkgameLost) {
            this.pkgameLost = pkgameLost;
        }

        public List<String> getPkgameDraw() {
            return pkgameDraw;
        }

        public void setPkgameDraw(List<String> pkgameDraw) {
            this.pkgameDraw = pkgameDraw;
        }

        public List<String> getCoopGame() {
            return coopGame;
        }

        public void setCoopGame(List<String> coopGame) {
            this.coopGame = coopGame;
        }

        /**
         * Prints all four lists, which makes it useful for logging a parsed bean.
         */
        @Override public String toString() {
            return "DataBean{" +
                    "pkgameWin=" + pkgameWin +
                    ", pkgameLost=" + pkgameLost +
                    ", pkgameDraw=" + pkgameDraw +
                    ", coopGame=" + coopGame +
                    '}';
        }
    }
}
