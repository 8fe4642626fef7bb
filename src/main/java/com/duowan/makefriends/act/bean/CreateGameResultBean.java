/*
 * Response bean that adds a nested result to what MFHttpBaseData carries. The nested ResultBean
 * holds winner and loser uids, avatars and nicknames, plus two money amounts. All of these are
 * exposed through plain getters and setters that do no checks.
 */
package com.duowan.makefriends.act.bean;

import com.duowan.makefriends.httputil.vo.makefriends.MFHttpBaseData;

public class CreateGameResultBean extends MFHttpBaseData {

    /**
     * Defaults to null, and getResult hands it back unchanged, so callers must handle a missing
     * result.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Plain holder with no validation: the setters accept any value, including null strings and
     * equal winner and loser uids.
     */
    public static class ResultBean {

        /**
         * money and remainMoney are doubles, so amounts carry binary floating-point rounding. Keep
         * that in mind when comparing or printing them.
         */
        private double money;
        /**
         * Uids are longs and are set independently of each other. Nothing ties the winner fields
         * to the loser fields.
         */
        private long winnerUid;
        private long loserUid;
        private String winnerAvatar;
        private String loserAvatar;
        private String winnerNickName;
        private String loserNickName;
        private double remainMoney;

        public long getWinnerUid() {
            return winnerUid;
        }

        public void setWinnerUid(long winnerUid) {
            this.winnerUid = winnerUid;
        }

        public long getLoserUid() {
            return loserUid;
        }

        public void setLoserUid(long loserUid) {
            this.loserUid = loserUid;
        }

        public String getWinnerAvatar() {
            return winnerAvatar;
        }

        public void setWinnerAvatar(String winnerAvatar) {
            this.winnerAvatar = winnerAvatar;
        }

        public String getLoserAvatar() {
            return loserAvatar;
        }

        public void setLoserAvatar(String loserAvatar) {
            this.loserAvatar = loserAvatar;
        }

        public String getWinnerNickName() {
            return winnerNickName;
        }

        public void setWinnerNickName(String winnerNickName) {
            this.winnerNickName = winnerNickName;
        }

        public String getLoserNickName() {
            return loserNickName;
        }

        public void setLoserNickName(String loserNickName) {
            this.loserNickName = loserNickName;
        }

        /**
         * Returns the stored amount as is: no rounding, clamping or sign check is applied.
         */
        public double getRemainMoney() {
            return remainMoney;
        }

        public void setRemainMoney(double remainMoney) {
            this.remainMoney = remainMoney;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
