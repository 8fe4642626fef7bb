/*
 * Reports a share event under a fixed key. It also remembers, in static fields, the PK key and
 * game id of the last event sent, so other code can read them with getLastPKKey and getLastGameId.
 */
package com.duowan.makefriends.werewolf.statiscs;

public class ShareStatisticHelper extends BaseStatisticHelper {

    /**
     * Fields that are never set go out as 0, or as null for the two strings.
     */
    private int functionId;
    private int tabId;
    private int shareChannel;
    private long shareFriendUid;
    private String pkKey;
    private String gameId;
    private static String lastPKKey = "";
    private static String lastGameId = "";

    /**
     * key : 20014333
     */
    protected ShareStatisticHelper(String key) {
        super(key);
    }

    public static ShareStatisticHelper start() {
        return new ShareStatisticHelper("20014333");
    }

    public ShareStatisticHelper addFunctionId(int functionId) {
        this.functionId = functionId;
        return this;
    }

    public ShareStatisticHelper addTabId(int tabId) {
        this.tabId = tabId;
        return this;
    }

    public ShareStatisticHelper addShareChannel(int shareChannel) {
        this.shareChannel = shareChannel;
        return this;
    }

    public ShareStatisticHelper addShareFriendUid(long shareFriendUid) {
        this.shareFriendUid = shareFriendUid;
        return this;
    }

    public ShareStatisticHelper addPKKey(String pkKey) {
        this.pkKey = pkKey;
        return this;
    }

    public ShareStatisticHelper addGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public void end() {
        // The last values are recorded from this instance before the report is built, so a field
        // that was never set stores null. Until the first end(), both static values are empty
        // strings.
        lastPKKey = this.pkKey;
        lastGameId = this.gameId;
        mHelper.appendKeyValue("function_id", functionId);
        mHelper.appendKeyValue("tab_id", tabId);
        mHelper.appendKeyValue("share_channel", shareChannel);
        mHelper.appendKeyValue("share_friend_uid", shareFriendUid);
        mHelper.appendKeyValue("pk_key", pkKey);
        mHelper.appendKeyValue("gid", gameId);
        mHelper.report();
    }

    public static String getLastPKKey() {
        return lastPKKey;
    }

    public static String getLastGameId() {
        return lastGameId;
    }
}
