/*
 * Queues the dialogs to show after a werewolf match and shows them one at a time. Callers wrap
 * each dialog's payload in a nested data class. The class's type code also sets its place in the
 * queue: add inserts the entry, sorts the list by ascending code, and may call showFirstDialog,
 * which removes the head and opens the matching dialog. The showingOneDialog flag gates every
 * show, but this class only reads it, so whoever opens and closes dialogs must set it and call
 * showFirstDialog again to move on. A single shared instance is reached through instance().
 */
package com.duowan.makefriends.werewolf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.werewolf.achievement.AchieveObtainManager;
import com.duowan.makefriends.werewolf.dialog.WerewolfGameResultDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfMagicalEndingShareDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfRewardDialog;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nativemap.java.Types;

public class GameDialogManager {

    private static final String TAG = "GameDialogManager";


    /**
     * 胜利场次
     */
    public static final int DIALOG_GAME_PLAY_WIN_COUNT = 200;

    public static final int DIALOG_ADD_FRIEND = 300;

    /**
     * 神奇结局分享
     */
    public static final int DIALOG_GOD_PLOT = 400;

    /**
     * 比赛成就
     */
    public static final int DIALOG_ACHIEVEMENT = 500;


    /**
     * 比赛结果
     */
    public static final int DIALOG_GAME_RESULT = 100;

    /**
     * Type codes that showFirstDialog opens with the reward dialog.
     */
    private int[] rewardDialogList = new int[]{DIALOG_GAME_PLAY_WIN_COUNT, DIALOG_ADD_FRIEND};

    /**
     * While true, showFirstDialog does nothing and queued entries wait; it starts false and is
     * never assigned inside this class.
     */
    public boolean showingOneDialog = false;

    /**
     * Linear scan over rewardDialogList: 200 gives true, 100 gives false.
     */
    private boolean isRewardType(int dialogType) {
        boolean exist = false;
        for (int i = 0; i < rewardDialogList.length; i++) {
            if (rewardDialogList[i] == dialogType) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * Orders entries by ascending type code, folding the difference to -1, 0 or 1;
     * Collections.sort is stable, so entries with equal codes keep their insertion order. With the
     * current codes, the result dialog (100) sorts first and the achievement dialog (500) last.
     */
    private Comparator<GameDialogBaseData> comparator = new Comparator<GameDialogBaseData>() {
        @Override
        public int compare(GameDialogBaseData lhs, GameDialogBaseData rhs) {
            int minus = lhs.getDataType() - rhs.getDataType();
            return minus > 0 ? 1 : (minus == 0 ? 0 : -1);
        }
    };

    private List<GameDialogBaseData> mGameDialogList = new ArrayList<>();
    /**
     * The private constructor means only classes nested in GameDialogManager can extend this base.
     */
    public static abstract class GameDialogBaseData {
        private GameDialogBaseData() {
        }

        public abstract int getDataType();
    }

    public static class WinCountData extends GameDialogBaseData {
        Types.SWerewolfUserNewWinPrizeInfo info;

        public WinCountData(Types.SWerewolfUserNewWinPrizeInfo info) {
            this.info = info;
        }

        @Override
        public int getDataType() {
            return DIALOG_GAME_PLAY_WIN_COUNT;
        }
    }

    public static class MagicEndingData extends GameDialogBaseData {
        String shareUrl;

        public MagicEndingData(String url) {
            shareUrl = url;
        }

        @Override
        public int getDataType() {
            return DIALOG_GOD_PLOT;
        }
    }

    public static class GameResultData extends GameDialogBaseData {
        int gameResult;
        int timeout;
        Bitmap blurBitmap;

        /**
         * The scene is captured when the entry is created, not when its dialog opens, so the
         * picture shows the screen at add time.
         */
        public GameResultData(int dataGameResult, int dataTimeOut, View currentScene) {
            gameResult = dataGameResult;
            timeout = dataTimeOut;
            blurBitmap = genBlurBitmap(currentScene);
        }

        /**
         * Draws the view into a new RGB_565 bitmap of the view's current size. It returns null for
         * a null view, or when anything thrown is caught, after asking the app to collect garbage;
         * a zero width that createBitmap rejects or running out of memory both end this way.
         */
        private Bitmap genBlurBitmap(View currentScene) {
            Bitmap bitmap = null;
            if (currentScene != null) {
                try {
                    bitmap = Bitmap.createBitmap(currentScene.getWidth(),
                            currentScene.getHeight(), Bitmap.Config.RGB_565);
                    currentScene.draw(new Canvas(bitmap));
                } catch (Throwable e) {
                    MakeFriendsApplication.causeGC();
                    LogFacade.exception(TAG, "[sGameResultData]", e);
                }
            }
            return bitmap;
        }

        @Override
        public int getDataType() {
            return DIALOG_GAME_RESULT;
        }
    }

    public static class AchievementData extends GameDialogBaseData {
        public AchievementData() {
        }

        @Override
        public int getDataType() {
            return DIALOG_ACHIEVEMENT;
        }
    }

    /**
     * Registers with NotificationCenter; the holder below builds the only instance, so this runs
     * once.
     */
    private GameDialogManager() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public static final GameDialogManager instance() {
        return SingletonHandler.INSTANCE;
    }

    /**
     * INSTANCE is built when instance() first touches this holder, relying on JVM class
     * initialization to run the constructor once.
     */
    private static class SingletonHandler {
        private static final GameDialogManager INSTANCE = new GameDialogManager();
    }

    public void add(GameDialogBaseData data, boolean isMatchEnd) {
        add(data, isMatchEnd, false);
    }

    /**
     * Null data is only logged. Normally the entry is sorted into place and the count-update
     * observers are notified; with isForceShow it goes to the head unsorted and no count update is
     * sent. A show is tried when no dialog is showing and the match has ended, or always when
     * forced; a forced entry still waits at the head while showingOneDialog is true, because
     * showFirstDialog checks the flag.
     */
    public void add(GameDialogBaseData data, boolean isMatchEnd, boolean isForceShow) {
        if (data != null) {
            if (!isForceShow) {
                mGameDialogList.add(data);
                Collections.sort(mGameDialogList, comparator);
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IUpdateGameDialogCountCallback.class).onUpdateCount();
            } else {
                mGameDialogList.add(0, data);
            }

            LogFacade.trace(TAG, "add showingOneDialog %b, showDialog %b dataType = %d, quickShow = %b",
                    showingOneDialog, isMatchEnd, data.getDataType(), isForceShow);
            if (!showingOneDialog && isMatchEnd) {
                showFirstDialog();
            } else if (isForceShow) {
                showFirstDialog();
            }
        } else {
            LogFacade.error(TAG, "add data is null");
        }
    }

    /**
     * Removes and opens the head entry only when the queue is non-empty and no dialog is showing;
     * it does not set showingOneDialog itself. Achievement entries carry no data and hand off to
     * AchieveObtainManager's own pending dialog. An entry whose code matches no branch is removed
     * without opening anything.
     */
    public void showFirstDialog() {
        LogFacade.error(TAG, "show list size = %d, showOneDialog %b", FP.size(mGameDialogList), showingOneDialog);

        if (!FP.empty(mGameDialogList) && !showingOneDialog) {
            GameDialogBaseData data = mGameDialogList.remove(0);

            LogFacade.debug(TAG, "showFirstDialog data type: %d", data.getDataType());
            if (data.getDataType() == DIALOG_GOD_PLOT) {
                MagicEndingData magicEndingData = (MagicEndingData) data;
                WerewolfMagicalEndingShareDialog.showDialog(magicEndingData.shareUrl);
            } else if (data.getDataType() == DIALOG_ACHIEVEMENT) {
                AchieveObtainManager.instance().showPendingDialog();
            } else if (isRewardType(data.getDataType())) {
                WinCountData winCountData = (WinCountData) data;
                WerewolfRewardDialog.showDialog(winCountData.info);
            } else if (data.getDataType() == DIALOG_GAME_RESULT) {
                GameResultData gameResultData = (GameResultData) data;
                WerewolfGameResultDialog.show(gameResultData.gameResult, gameResultData.timeout, gameResultData.blurBitmap);
            }
        }
    }

    /**
     * Drops every queued entry and also clears AchieveObtainManager, leaving showingOneDialog
     * unchanged.
     */
    public void clearAll() {
        LogFacade.info(TAG, "clearAll");

        mGameDialogList.clear();
        AchieveObtainManager.instance().clearAll();
    }

    /**
     * Returns one more than the number of queued entries: two queued gives 3, and an empty queue
     * gives 1.
     */
    public int size() {
        return FP.size(mGameDialogList) + 1;
    }

}
