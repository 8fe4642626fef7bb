/*
 * Builds and sends one A/B test statistic event. start() creates a helper bound to a fixed event
 * key. The add* calls set fields and return the same object, so calls can be chained. end() writes
 * every field into the WerewolfStaticsHelper owned by this instance and reports it. Fields that
 * are never set keep their defaults, so position and function_id go out as empty strings and
 * tab_id as 0.
 */
package com.duowan.makefriends.werewolf.statiscs;

import com.yy.mobile.util.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ABTestStatisticHelper extends BaseStatisticHelper{

    private String position = "";
    private String functionId = "";
    private int tabId = 0;

    /**
     * Private, so start() is the only way to get an instance, and that fixes the event key.
     */
    private ABTestStatisticHelper(String key) {
        super(key);
    }

    public static ABTestStatisticHelper start() {
        return new ABTestStatisticHelper("20017213");
    }

    public ABTestStatisticHelper addPosition(int position) {
        // Stored as text, so 3 becomes "3" and is sent the same way as the empty default.
        this.position = String.valueOf(position);
        return this;
    }

    public ABTestStatisticHelper addFunctionId(@FunctionId String functionId) {
        this.functionId = functionId;
        return this;
    }

    public ABTestStatisticHelper addTabId(int tabId) {
        this.tabId = tabId;
        return this;
    }

    public void end() {
        Logger.debug(this, "[end] position: %s, function_id: %s, tabId: %d",
            position, functionId, tabId);
        mHelper.appendKeyValue("position", position);
        // abtest_type is always sent as B; no setter changes it.
        mHelper.appendKeyValue("abtest_type", "B");
        mHelper.appendKeyValue("function_id", functionId);
        mHelper.appendKeyValue("tab_id", tabId);
        mHelper.report();
    }

    /**
     * Values meant for addFunctionId; they are the strings reported as function_id.
     */
    public static final String FUNC_PUBLISH = "publish";
    public static final String FUNC_CLOSE = "close";
    public static final String FUNC_FILTER = "filter";
    public static final String FUNC_FILTER_MAN = "filter_man";
    public static final String FUNC_FILTER_GIRL = "filter_greil";
    public static final String FUNC_FILTER_ALL = "filter_all";
    public static final String FUNC_TAKE_PHOTO = "take_photo";
    public static final String FUNC_UPLOAD = "upload";
    public static final String FUNC_CHANGE = "change";
    public static final String FUNC_HEADER = "header";
    public static final String FUNC_LIKE = "like";
    public static final String FUNC_VIDEO_VIEW = "video_view";
    public static final String FUNC_PHOTO_CLICK = "photo_click";
    public static final String FUNC_IM_ENT = "im_ent";
    public static final String FUNC_GAME_ENT = "game_ent";
    public static final String FUNC_GAME_PARADISE = "game_paradise";
    public static final String FUNC_FRESHEN = "freshen";
    public static final String FUNC_MORE = "more";
    public static final String FUNC_PAGE_LOAD = "page_load";
    public static final String FUNC_MODEL_IM_SHOW = "model_im_show";
    public static final String FUNC_MODEL_GAME_SHOW = "model_game_show";

    @Retention(RetentionPolicy.SOURCE)
    public @interface FunctionId {}
}
