/*
 * Holds a push command with its params and checks whether a command string is one of the four
 * names in CMD_LIST.
 */
package com.duowan.makefriends.push;

public class PushData {

    public static final String PK_GAME_MATCH = "PKGameMatch";
    public static final String JUMP_WEB_VIEW = "JumpWebView";
    public static final String JUMP_SQUARE_VIEW = "JumpSquareView";
    public static final String JUMP_MEET_CHANCE_VIEW = "JumpMeetChanceView";

    /**
     * Public and not final, so any code that replaces or edits it changes what cmdInUse accepts.
     */
    public static String[] CMD_LIST = new String[]{
            PK_GAME_MATCH,
            JUMP_WEB_VIEW,
            JUMP_SQUARE_VIEW,
            JUMP_MEET_CHANCE_VIEW,
    };

    public String cmd;
    public ParamsBean params;

    public static class ParamsBean {
        public String pkGameId;
        public String webUrl;
    }

    /**
     * Matching is exact and case-sensitive, and a null cmd returns false because equals is called
     * on the list entries.
     */
    public static boolean cmdInUse(String cmd) {
        for (String useAbleCmd : CMD_LIST) {
            if (useAbleCmd.equals(cmd)) {
                return true;
            }
        }
        return false;
    }

}
