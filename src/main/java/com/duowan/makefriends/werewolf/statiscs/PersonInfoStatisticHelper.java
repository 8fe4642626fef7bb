/*
 * Reports events from a profile page and keeps, in static state shared by all instances, the
 * entrance the page was opened from. Callers set the entrance with setCurEntrance before calling
 * end(). end() appends it as ent_id along with the instance's uid, function, page and badge
 * fields. Clearing the entrance resets it to 0 and notifies every registered
 * OnEntranceClearCallback.
 */
package com.duowan.makefriends.werewolf.statiscs;

import com.yy.mobile.util.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class PersonInfoStatisticHelper extends BaseStatisticHelper{

    private long act_uid = 0L;
    private String function_id = "";
    private int page_id = 0;
    private int badge = 0;
    /**
     * Shared by every instance and not reset by end(), so the value stays until it is set or
     * cleared.
     */
    private static int curEntrance;
    private static List<OnEntranceClearCallback> mClearCallbackList;
    /**
     * Runs the callbacks in the order they were added; null entries are skipped, and a callback
     * added twice runs twice.
     */
    private static void invokeCallback() {
        if (mClearCallbackList != null) {
            for (OnEntranceClearCallback callback : mClearCallbackList) {
                if (callback != null) {
                    callback.onEntranceClear();
                }
            }
        }
    }

    public static void setCurEntrance(int curEntrance) {
        PersonInfoStatisticHelper.curEntrance = curEntrance;
    }

    public static void clearCurEntrance() {
        setCurEntrance(0);
        invokeCallback();
    }

    /**
     * Clears only when the entrance is -1, so an entrance set anywhere else is left alone and no
     * callbacks run.
     */
    public static void clearSearchDialogEntrance() {
        if (curEntrance == -1) {
            setCurEntrance(0);
            invokeCallback();
        }
    }

    public static int getCurEntrance() {
        return curEntrance;
    }

    public static void addClearCallback(OnEntranceClearCallback callback) {
        // The list is created on first registration; before that, invokeCallback and
        // removeCallback do nothing.
        if (mClearCallbackList == null) {
            mClearCallbackList = new ArrayList<>();
        }
        mClearCallbackList.add(callback);
    }

    public static void removeCallback(OnEntranceClearCallback callback) {
        if (mClearCallbackList != null) {
            // Removes one occurrence of the callback, if it is present.
            mClearCallbackList.remove(callback);
        }
    }

    public static PersonInfoStatisticHelper start() {
        return new PersonInfoStatisticHelper("20017103");
    }

    private PersonInfoStatisticHelper(String key) {
        super(key);
    }

    public PersonInfoStatisticHelper addActUid(long uid) {
        this.act_uid = uid;
        return this;
    }

    public PersonInfoStatisticHelper addFunctionId(@FunctionId String funcId) {
        this.function_id = funcId;
        return this;
    }

    public PersonInfoStatisticHelper addPageId(int pageId) {
        this.page_id = pageId;
        return this;
    }

    public PersonInfoStatisticHelper addBadge(int bad) {
        this.badge = bad;
        return this;
    }

    public void end() {
        Logger.debug(this, "[end] act_uid: %d, function_id: %s, page_id: %d," +
            " badge: %d, ent_id: %d", act_uid, function_id, page_id, badge, curEntrance);
        mHelper.appendKeyValue("act_uid", act_uid);
        mHelper.appendKeyValue("function_id", function_id);
        mHelper.appendKeyValue("page_id", page_id);
        mHelper.appendKeyValue("badge", badge);
        // Example: after setCurEntrance(-1) the event carries ent_id 5, after setCurEntrance(2) it
        // carries 2, and after a clear it carries 0.
        mHelper.appendKeyValue("ent_id", curEntrance != -1 ? curEntrance : 5);// -1 为搜索弹窗进去
        mHelper.report();
    }

    public static final String FUNC_SHOW = "show";
    public static final String FUNC_HEADER_CLICK = "header_click";
    public static final String FUNC_TALK_CLICK = "talk_click";
    public static final String FUNC_GAME_ENT_CLICK = "game_ent_click";
    public static final String FUNC_BADGES_CLICK = "badges_click";
    public static final String FUNC_BADGES_SHOW = "badges_show";
    public static final String FUNC_GAME_ENT_SHOW = "game_ent_show";

    @Retention(RetentionPolicy.SOURCE)
    public @interface FunctionId {}

    public interface OnEntranceClearCallback {
        void onEntranceClear();
    }

    public static final String PLAY_WITH_TA = "play";
    public static final String MINI_GAME_RESULT = "mini_game_result";
    public static final String RANK_ENT_CLICK = "rank_ent_click";

    public static final String SQUARE_INFO_LIKE = "square_info_like";
}
