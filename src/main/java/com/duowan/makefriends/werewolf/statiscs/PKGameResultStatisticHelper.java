/*
 * Reports a PK game result event. start() makes a helper with a fixed key, reportFunc sets the
 * function_id, and end() appends it and sends the report through the helper's
 * WerewolfStaticsHelper.
 */
package com.duowan.makefriends.werewolf.statiscs;

import com.yy.mobile.util.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PKGameResultStatisticHelper extends BaseStatisticHelper {

    /**
     * Values meant for reportFunc, sent as function_id.
     */
    public static final String FUNC_SHOW = "show";
    public static final String FUNC_SEE_SHOW = "see_show";
    public static final String FUNC_SEE_CLICK = "see_click";
    public static final String FUNC_ACCEPT_SHOW = "accept_show";
    public static final String FUNC_ACCEPT_CLICK = "accept_click";
    public static final String FUNC_CHANGE_CLICK = "change_game_click";
    public static final String FUNC_PLAY_AGAIN = "play_again";

    /**
     * Stays null if reportFunc is not called before end().
     */
    private String function_id;

    @Retention(RetentionPolicy.SOURCE)
    public @interface FuncId {}

    /**
     * key : 20021647
     */
    protected PKGameResultStatisticHelper(String key) {
        // Protected, so a subclass can pass its own key; other callers go through start().
        super(key);
    }

    public static PKGameResultStatisticHelper start() {
        return new PKGameResultStatisticHelper("20021647");
    }

    /**
     * 设置上报的 function_id
     */
    public PKGameResultStatisticHelper reportFunc(@FuncId String funcId) {
        this.function_id = funcId;
        return this;
    }

    /**
     * 上报
     */
    public void end() {
        Logger.debug(this, "[end] function_id: %s", function_id);
        mHelper.appendKeyValue("function_id", function_id);

        mHelper.report();
    }
}
