/*
 * Converts a pair of game type and sub-type id into a display name and into the room's player
 * count. Game type 1 has six werewolf modes, while types 2 and 3 each have a single mode that is
 * reached by typeId 0 or by 100 or 200. Pairs that are not listed give an empty name or a limit of
 * 0.
 */
package com.duowan.makefriends.werewolf;

public class WerewolfGameTypeUtils {

    /**
     * Example: (1, 7) gives "10人明牌局". Werewolf typeIds 4 and 6, or any other unlisted id, give "".
     */
    public static String getGameTypeStr(int gameType, int typeId) {
        StringBuilder strBuilder = new StringBuilder();
        if (gameType == 1) {
            switch (typeId) {
                case 0:
                    strBuilder.append("9人普通局");
                    break;
                case 1:
                    strBuilder.append("12人普通局");
                    break;
                case 2:
                    strBuilder.append("6人新手局");
                    break;
                case 3:
                    strBuilder.append("9人明牌局");
                    break;
                case 7:
                    strBuilder.append("10人明牌局");
                    break;
                case 5:
                    strBuilder.append("12人专业局");
                    break;
                default:
                    break;
            }
        } else if (gameType == 2) { // comedy
            switch (typeId) {
                case 0:
                case 100:
                    strBuilder.append("欢乐卧底");
                    break;
                default:
                    break;
            }
        } else if (gameType == 3) { // guard
            switch (typeId) {
                case 0:
                case 200:
                    strBuilder.append("抵抗护卫队");
                    break;
                default:
                    break;
            }
        }
        return strBuilder.toString();
    }

    /**
     * The counts match the numbers in getGameTypeStr's names, so (1, 5) gives 12. Unlike that
     * method, any gameType other than 1 or 2 takes the last branch. For example, (9, 200) gives 6
     * even though its name is "".
     */
    public static int getGameTypeLimit(int gameType,int typeId){
        // Stays 0 for any pair that no case lists.
        int enterLimit = 0 ;
        if (gameType == 1) {
            switch (typeId) {
                case 0:
                case 3:
                    enterLimit = 9 ;
                    break;
                case 7:
                    enterLimit = 10 ;
                    break;
                case 1:
                case 5:
                    enterLimit = 12 ;
                    break;
                case 2:
                    enterLimit = 6 ;
                    break;
            }
        }else if (gameType == 2) {
            switch (typeId) {
                case 0:
                case 100:
                    enterLimit = 6 ;
                    break;
            }
        }else{
            switch (typeId) {
                case 0:
                case 200:
                    enterLimit = 6 ;
                    break;
            }
        }
        return enterLimit;
    }
}
