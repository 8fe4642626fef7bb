/*
 * Lists the three stages of a room activity flow (not started or ended, running, public display),
 * each tied to an integer code that converts both ways.
 */
package com.duowan.makefriends.common.provider.xunhuan.data;

/**
 * Description:玩法流程
 */
public enum RoomActionStatus {

    ActionStatusNotStartOrEnd(0),//结束或者未开始
    ActionStatusStart(1),//开始中
    ActionStatusPublic(2);//公示中

    final int value;

    RoomActionStatus(int value) {
        this.value = value;
    }

    public static RoomActionStatus valueOf(int value) {
        switch (value) {
            case 0:
                return ActionStatusNotStartOrEnd;
            case 1:
                return ActionStatusStart;
            case 2:
                return ActionStatusPublic;
        }
        // Any code other than 0, 1 or 2 falls back to the not-started-or-ended stage.
        return ActionStatusNotStartOrEnd;
    }

    public int getValue() {
        return value;
    }
}
