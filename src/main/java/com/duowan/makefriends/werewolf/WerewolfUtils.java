/*
 * Maps werewolf game values (roles, seat numbers and display actions) to strings and drawable ids,
 * and turns design sizes into screen pixels. Each mapping is a set of parallel arrays indexed
 * directly by the game value, so every array in a set must keep the order of the WerewolfTypes
 * constants and the same length. Values outside an array's range fall back to role none, 0 or null
 * rather than throwing. Strings are resolved through the application object on each call.
 */
package com.duowan.makefriends.werewolf;

import android.graphics.Bitmap;
import android.view.View;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentLayoutHelper;

public class WerewolfUtils {
    // Scales a size given against a 1294-unit reference to the current layout size
    public static int toPercentWidth(int width) {
        // For example, 647 on a 1080-pixel-wide screen gives 647 / 1294 × 1080 = 540; fractions
        // are truncated by the cast.
        return (int) (width / 1294.0F * PercentLayoutHelper.getScreenWidth());
    }

    /** Name and tag images of a role (WerewolfTypes.WerwolfERole). */
    public static class WerewolfRoleRes {
        public final String fullName;
        public final String simpleName;
        /** Role tag background while alive, and once dead. */
        public final int bgId;
        public final int dieBgId;

        WerewolfRoleRes(String fullName, String simpleName, int bgId, int dieBgId) {
            this.fullName = fullName;
            this.simpleName = simpleName;
            this.bgId = bgId;
            this.dieBgId = dieBgId;
        }
    }

    /** What a seat shows for a display action (WerewolfTypes.WerwolfEDisplayAction). */
    public static class WerewolfActionRes {
        /** Icon once the action is chosen; 0 when the action has none. */
        public final int feedbackId;
        /** Label while choosing; null when the action has none. */
        public final String actionStr;
        public final int bgId;

        WerewolfActionRes(int feedbackId, String actionStr, int bgId) {
            this.feedbackId = feedbackId;
            this.actionStr = actionStr;
            this.bgId = bgId;
        }
    }

    /**
     * The five ROLE_ arrays have 11 entries each, one per role value, and validRole bounds all of
     * them by ROLE_NAMES.length.
     */
    private static final int[] ROLE_NAMES = {R.string.ww_role_name_none, R.string.ww_role_name_wolf, R.string.ww_role_name_villager, R.string.ww_role_name_prophet, R.string.ww_role_name_witch, R.string.ww_role_name_hunter, R.string.ww_role_name_guard, R.string.ww_role_name_bomber, R.string.ww_role_name_avenger, R.string.ww_role_name_grandma, R.string.ww_role_name_goodman};
    private static final int[] ROLE_SIMPLE_NAMES = {R.string.ww_role_simple_none, R.string.ww_role_simple_wolf, R.string.ww_role_simple_villager, R.string.ww_role_simple_prophet, R.string.ww_role_simple_witch, R.string.ww_role_simple_hunter, R.string.ww_role_simple_guard, R.string.ww_role_simple_bomber, R.string.ww_role_simple_avenger, R.string.ww_role_simple_grandma, R.string.ww_role_simple_goodman};
    private static final int[] ROLE_MARK_NAMES = {R.string.ww_role_mark_none, R.string.ww_role_mark_wolf, R.string.ww_role_mark_villager, R.string.ww_role_mark_prophet, R.string.ww_role_mark_witch, R.string.ww_role_mark_hunter, R.string.ww_role_mark_guard, R.string.ww_role_mark_bomber, R.string.ww_role_mark_avenger, R.string.ww_role_mark_grandma, R.string.ww_role_mark_goodman};
    private static final int[] ROLE_BG = {R.drawable.ww_role_tag_none_bg, R.drawable.ww_role_tag_wolf_bg, R.drawable.ww_role_tag_villager_bg, R.drawable.ww_role_tag_prophet_bg, R.drawable.ww_role_tag_witch_bg, R.drawable.ww_role_tag_hunter_bg, R.drawable.ww_role_tag_guard_bg, R.drawable.ww_role_tag_bomber_bg, R.drawable.ww_role_tag_avenger_bg, R.drawable.ww_role_tag_grandma_bg, R.drawable.ww_role_tag_goodman_bg};
    private static final int[] ROLE_DIE_BG = {R.drawable.ww_role_tag_none_die_bg, R.drawable.ww_role_tag_wolf_die_bg, R.drawable.ww_role_tag_villager_die_bg, R.drawable.ww_role_tag_prophet_die_bg, R.drawable.ww_role_tag_witch_die_bg, R.drawable.ww_role_tag_hunter_die_bg, R.drawable.ww_role_tag_guard_die_bg, R.drawable.ww_role_tag_bomber_die_bg, R.drawable.ww_role_tag_avenger_die_bg, R.drawable.ww_role_tag_grandma_die_bg, R.drawable.ww_role_tag_goodman_die_bg};
    /**
     * 12 entries each: index 0 is the image for seat 1.
     */
    private static final int[] SEAT_INDEX = {R.drawable.ww_seat_index_1, R.drawable.ww_seat_index_2, R.drawable.ww_seat_index_3, R.drawable.ww_seat_index_4, R.drawable.ww_seat_index_5, R.drawable.ww_seat_index_6, R.drawable.ww_seat_index_7, R.drawable.ww_seat_index_8, R.drawable.ww_seat_index_9, R.drawable.ww_seat_index_10, R.drawable.ww_seat_index_11, R.drawable.ww_seat_index_12};
    private static final int[] SEAT_INDEX_DIE = {R.drawable.ww_seat_index_1_die, R.drawable.ww_seat_index_2_die, R.drawable.ww_seat_index_3_die, R.drawable.ww_seat_index_4_die, R.drawable.ww_seat_index_5_die, R.drawable.ww_seat_index_6_die, R.drawable.ww_seat_index_7_die, R.drawable.ww_seat_index_8_die, R.drawable.ww_seat_index_9_die, R.drawable.ww_seat_index_10_die, R.drawable.ww_seat_index_11_die, R.drawable.ww_seat_index_12_die};
    /**
     * The two ACTION_ arrays have 20 entries each, and getActionRes bounds both by
     * ACTION_NAMES.length.
     */
    private static final int[] ACTION_NAMES = {R.string.ww_action_none, R.string.ww_action_kill, R.string.ww_action_check, R.string.ww_action_poison, R.string.ww_action_cure, R.string.ww_action_vote, R.string.ww_action_transfer, R.string.ww_action_hunt, R.string.ww_action_guard, R.string.ww_action_voted, R.string.ww_action_cured, R.string.ww_action_poisoned, R.string.ww_action_guarded, R.string.ww_action_kill_notify, R.string.ww_action_avenger, R.string.ww_action_check_notify, R.string.ww_action_multi_check, R.string.ww_action_mute, R.string.ww_action_choose_member, R.string.ww_action_remove_member};
    private static final int[] ACTION_FEEDBACK = {R.drawable.ww_action_feedback_none, R.drawable.ww_action_feedback_kill, R.drawable.ww_action_feedback_check, R.drawable.ww_action_feedback_poison, R.drawable.ww_action_feedback_cure, R.drawable.ww_action_feedback_vote, R.drawable.ww_action_feedback_transfer, R.drawable.ww_action_feedback_hunt, R.drawable.ww_action_feedback_guard, R.drawable.ww_action_feedback_voted, R.drawable.ww_action_feedback_cured, R.drawable.ww_action_feedback_poisoned, R.drawable.ww_action_feedback_guarded, R.drawable.ww_action_feedback_kill_notify, R.drawable.ww_action_feedback_avenger, R.drawable.ww_action_feedback_check_notify, R.drawable.ww_action_feedback_multi_check, R.drawable.ww_action_feedback_mute, R.drawable.ww_action_feedback_choose_member, R.drawable.ww_action_feedback_remove_member};

    private static String string(int id) {
        // Looked up on each call, so the result follows the application's current resources.
        return MakeFriendsApplication.getApplication().getString(id);
    }

    private static boolean validRole(int role) {
        return role >= 0 && role < ROLE_NAMES.length;
    }

    /** Names and tag images of the role; role none for values outside the known roles. */
    public static WerewolfRoleRes getRoleRes(int role) {
        // For example, role 42 or -1 falls back to WerwolfRoleNone, whose value then indexes all
        // four arrays.
        int r = validRole(role) ? role : WerewolfTypes.WerwolfRoleNone;
        return new WerewolfRoleRes(string(ROLE_NAMES[r]), string(ROLE_SIMPLE_NAMES[r]), ROLE_BG[r], ROLE_DIE_BG[r]);
    }

    /** The role's full name ("" for none or an unknown role). */
    public static String fromRole(int role) {
        return validRole(role) && role != WerewolfTypes.WerwolfRoleNone ? string(ROLE_NAMES[role]) : "";
    }

    /** The one-character mark a player puts on a seat for a role guess ("" for none). */
    public static String markNameFromRole(int role) {
        return validRole(role) && role != WerewolfTypes.WerwolfRoleNone ? string(ROLE_MARK_NAMES[role]) : "";
    }

    /** Seat number image of seat seatIndex (0-based), greyed when dead; 0 past the 12 seats. */
    public static int getWerewolfSeatIndexImage(int seatIndex, boolean dead) {
        // For example, seat 11 gives the seat 12 image, while 12 or -1 gives 0.
        if (seatIndex < 0 || seatIndex >= SEAT_INDEX.length) {
            return 0;
        }
        return dead ? SEAT_INDEX_DIE[seatIndex] : SEAT_INDEX[seatIndex];
    }

    public static int getWerewolfSeatIndexImage(int seatIndex, WerewolfModel.WerewolfSeatStatus status) {
        // A null status counts as alive.
        return getWerewolfSeatIndexImage(seatIndex,
                status != null && status.seatStatus == WerewolfTypes.WerwolfPlayerStatusDeath);
    }

    /** The seat's action look; null for an unknown action. */
    public static WerewolfActionRes getActionRes(int actionType) {
        // Values at or below WerwolfDisplayActionNone, or at or past 20, give null.
        if (actionType <= WerewolfTypes.WerwolfDisplayActionNone || actionType >= ACTION_NAMES.length) {
            return null;
        }
        // Every action shares the same label background.
        return new WerewolfActionRes(ACTION_FEEDBACK[actionType], string(ACTION_NAMES[actionType]), R.drawable.ww_action_label_bg);
    }

    /** Identity card image of the role, decoded at the view's size; null for role none. */
    public static Bitmap getRoleBitmap(View design, int role) {
        if (design == null) {
            return null;
        }
        // Before layout, the view's size is 0 by 0, and that is the size passed on.
        return getRoleBitmap(role, design.getWidth(), design.getHeight());
    }

    public static Bitmap getRoleBitmap(int role, int width, int height) {
        int id = getRoleCardId(role);
        // Roles with no case in getRoleCardId, goodman among them, get no bitmap.
        if (id == 0) {
            return null;
        }
        return YYImageUtils.decodeSampledBitmapFromResource(id, width, height);
    }

    private static int getRoleCardId(int role) {
        switch (role) {
            case WerewolfTypes.WerwolfRoleWolf:
                return R.drawable.ww_werewolf_select_id_card_wolf;
            case WerewolfTypes.WerwolfRoleVillager:
                return R.drawable.ww_werewolf_select_id_card_villager;
            case WerewolfTypes.WerwolfRoleProphet:
                return R.drawable.ww_werewolf_select_id_card_prophet;
            case WerewolfTypes.WerwolfRoleWitch:
                return R.drawable.ww_werewolf_select_id_card_witch;
            case WerewolfTypes.WerwolfRoleHunter:
                return R.drawable.ww_werewolf_select_id_card_hunter;
            case WerewolfTypes.WerwolfRoleGuard:
                return R.drawable.ww_werewolf_select_id_card_guard;
            case WerewolfTypes.WerwolfRoleBomber:
                return R.drawable.ww_werewolf_select_id_card_boom;
            case WerewolfTypes.WerwolfRoleAvenger:
                return R.drawable.ww_werewolf_select_id_card_avenger;
            case WerewolfTypes.WerwolfRoleGrandma:
                return R.drawable.ww_werewolf_select_id_card_grandma;
            default:
                return 0;
        }
    }

    /** Size in design draft units (REF_DRAFT_WIDTH wide) as a fraction of the screen width. */
    public static float getPercent(int units) {
        // Reads REF_DRAFT_WIDTH from the common.ui PercentLayoutHelper, not the framework one that
        // supplies the screen width.
        return units / com.duowan.makefriends.common.ui.percentlayout.PercentLayoutHelper.REF_DRAFT_WIDTH;
    }

    public static float getPercentWidthDimen(int units) {
        return getPercent(units);
    }

    /** Size in design draft units as pixels of the current screen. */
    public static int getPercentDimen(int units) {
        // Rounds to the nearest pixel, whereas toPercentWidth truncates.
        return Math.round(getPercent(units) * PercentLayoutHelper.getScreenWidth());
    }
}
