/*
 * Maps the integer show code of a single-game entry to an enum constant.
 */
package com.duowan.makefriends.game.singlegame.entity;

public enum EPKMetaSingleShowType {
    PKMetaSingleShowTypeGame(1),
    PKMetaSingleShowTypeH5Entrance(2),
    ;

    /**
     * Only written by the constructor; valueOf decodes through its own switch instead of reading
     * it.
     */
    private int value;

    private EPKMetaSingleShowType(int v) {
        this.value = v;
    }


    public static EPKMetaSingleShowType valueOf(int v) {
        switch (v) {
            case 1:
                return EPKMetaSingleShowType.PKMetaSingleShowTypeGame;
            case 2:
                return EPKMetaSingleShowType.PKMetaSingleShowTypeH5Entrance;
            // Any other code, such as 0 or 3, lands here, so the result is never null.
            default:
                return EPKMetaSingleShowType.PKMetaSingleShowTypeGame;
        }
    }
}
