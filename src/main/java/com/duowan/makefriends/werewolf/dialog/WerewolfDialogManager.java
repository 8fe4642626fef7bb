/*
 * Defines the operation-type codes and the callback interface for operation dialogs, and passes
 * showOperation calls on to WerewolfOperationDialog.showDialog.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.app.Dialog;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 狼人游戏对话框管理类，尽量使用此类展示对话框
 */
public class WerewolfDialogManager {
    /**
     * Each callback receives the dialog, so the listener decides whether and when to close it.
     */
    public interface OperationListener {
        void onOkClick(Dialog dialog);
        void onCancelClick(Dialog dialog);

        /**
         * 倒计时结束
         */
        void onTimeout(Dialog dialog);
    }

    /**
     * Default listener: both clicks do nothing, and a timeout closes the dialog if one is given;
     * subclasses override only what they need.
     */
    public static class SimpleOperationListener implements OperationListener {
        @Override
        public void onOkClick(Dialog dialog) { }

        @Override
        public void onCancelClick(Dialog dialog) { }

        @Override
        public void onTimeout(Dialog dialog) {
            if(dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * The values do not follow declaration order: READY_ERROR is 2 and DEATH_QUIT is 3. A new code
     * must not reuse a value.
     */
    public static final int OPT_TYPE_WOLF_BOOM = 0;
    public static final int OPT_TYPE_GAMING_QUIT = 1;
    public static final int OPT_TYPE_DEATH_QUIT = 3;
    public static final int OPT_TYPE_READY_ERROR = 2;
    public static final int OPT_TYPE_GAME_OUT_DAY = 4;
    public static final int OPT_TYPE_READY_QUIT_GAME = 5;
    public static final int OPT_TYPE_CREATE_ROOM_LEAVE = 6;
    public static final int OPT_TYPE_GAME_ROOM_PUBLIC = 7;
    public static final int OPT_TYPE_MACHINE_GUIDE = 8;
    public static final int OPT_TYPE_HUNTER_ACTION = 9;
    public static final int OPT_TYPE_WITCH_ACTION = 10;
    public static final int OPT_TYPE_AVENGER_ACTION = 11;
    public static final int OPT_TYPE_MATCH = 12;
    public static final int OPT_TYPE_PK_QUICK = 13;
    public static final int OPT_TYPE_NONE = -1;
    /**
     * With source retention the IntDef only lets lint check arguments and nothing is checked at
     * run time; a new constant must also be added to this list.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({OPT_TYPE_CREATE_ROOM_LEAVE,
            OPT_TYPE_GAME_ROOM_PUBLIC,
            OPT_TYPE_HUNTER_ACTION,
            OPT_TYPE_READY_QUIT_GAME,
            OPT_TYPE_WOLF_BOOM,
            OPT_TYPE_GAME_OUT_DAY,
            OPT_TYPE_READY_ERROR,
            OPT_TYPE_GAMING_QUIT,
            OPT_TYPE_DEATH_QUIT,
            OPT_TYPE_MACHINE_GUIDE,
            OPT_TYPE_AVENGER_ACTION,
            OPT_TYPE_WITCH_ACTION,
            OPT_TYPE_MATCH,
            OPT_TYPE_PK_QUICK,
            OPT_TYPE_NONE})

    public @interface OperationType{};

    /**
     * Passes -1 as the time argument.
     */
    public static void showOperation(@OperationType int type, OperationListener listener){
        WerewolfOperationDialog.showDialog(type,-1, listener);
    }

    /**
     * time goes to WerewolfOperationDialog unchanged.
     */
    public static void showOperation(@OperationType int type, int time, OperationListener listener){
        WerewolfOperationDialog.showDialog(type, time, listener);
    }
}
