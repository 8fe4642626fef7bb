/*
 * Keeps the current user's PK grade and latest game summary, and maps grade levels to icon and
 * background resources. The constructor registers with NotificationCenter. An init-info
 * notification then triggers a grade request for my uid; the reply goes to IPKGradeFetchCallback
 * observers and, on success for me, is cached as my grade. Game summary notifications replace the
 * cached summary and grade before reaching IPKGameSummaryNotify observers. A remote config toggles
 * the result page, and checkGameResultDialog joins the finish notice with the summary to show the
 * result dialog.
 */
package com.duowan.makefriends.pkgame;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.pkgame.dialog.PKGameResultDialog;
import com.duowan.makefriends.repository.JsonHelper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.PkTransmit;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.PkTransmitCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class PKGradeModel implements NativeMapModelCallback.QueryInitInfoNotificationCallback,
        NativeMapModelCallback.WWPKGameSummaryNotification, PkTransmitCallback.SendGetGradeReqCallback {
    private static final String TAG = "PKGradeModel";

    /**
     * A single instance is created lazily by the holder class on first call, and its constructor
     * registers it as an observer.
     */
    public static PKGradeModel getInstance() {
        return InstanceHolder.Instance;
    }

    private PKGradeModel() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onQueryInitInfoNotification() {
        // Runs every time init info is reported, so my grade is requested again each time.
        sendGetMyGrade();
    }

    /**
     * Starts as true and changes only when fetchPKResultConfig reads enableResultPage. A failed
     * fetch or parse keeps the last value.
     */
    private boolean enablePKResult = true;

    /**
     * My cached grade. It is set by a successful grade reply for my uid or by a non-null game
     * summary, and stays null until one of them arrives.
     */
    private Types.SPKGradeInfo mMyGradeInfo;

    /**
     * The latest game summary. It is null until a summary notification or setGameSummaryInfo sets
     * it, and null again after clearGameSummaryInfo.
     */
    private Types.SPKUserGradeSummary mGameSummary;

    public void sendGetMyGrade() {
        sendGetGradeReq(NativeMapModel.myUid());
    }

    public void sendGetGradeReq(long uid) {
        LogFacade.debug(TAG, "sendGetGradeReq uid: %d", uid);
        // A zero uid is skipped, so nothing is sent and no reply arrives.
        if (uid != 0) {
            PkTransmit.sendGetGradeReq(uid, this);
        }
    }

    /**
     * One shared callback for grade-rule requests. It removes itself from PkTransmit on the first
     * reply and forwards only the first JSON string to IPKGameRuleCallback observers; an empty
     * list is dropped.
     */
    PkTransmitCallback.SendGetGradeRulesReqCallback gradeRulesReqCallback = new PkTransmitCallback.SendGetGradeRulesReqCallback() {
        @Override
        public void sendGetGradeRulesReq(Types.TRoomResultType result, final List<String> jsonInfo) {
            LogFacade.debug("SendGetGradeRulesReqCallback", jsonInfo.toString());
            PkTransmit.removeCallback(this);
            if (!FP.empty(jsonInfo)) {
                NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKGameRuleCallback.class).onPKGameRuleAck(jsonInfo.get(0));
            }
        }
    };

    @Override
    public void sendGetGradeReq(Types.TRoomResultType result, Types.SGetGradeInfo gradeInfo) {
        LogFacade.info(TAG, "sendGetGradeReq result: %s, gadeInfo: %s", result, LogUtil.jsonForDebug(gradeInfo));
        if (gradeInfo.gradeInfo != null) {
            LogFacade.info(TAG, "sendGetGradeReq, grade: %s,level:%d, uid:" + gradeInfo.uid, gradeInfo.gradeInfo.gradeText, gradeInfo.gradeInfo.gradeLevel);
        }
        // Every reply is broadcast to observers before filtering, including failed ones and
        // replies for other uids.
        NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKGradeFetchCallback.class).onPKGradeFetch(gradeInfo);
        // Only an OK reply for my own uid that carries a grade updates the cache, so looking up
        // other players never overwrites mine.
        if (result == Types.TRoomResultType.kRoomResultTypeOk && gradeInfo.uid == NativeMapModel.myUid()) {
            if (gradeInfo.gradeInfo != null) {
                mMyGradeInfo = gradeInfo.gradeInfo;
                LogFacade.info(TAG, "sendGetGradeReq:" + mMyGradeInfo.gradeText + "," + mMyGradeInfo.gradeLevel);
            }
        }
    }


    @Override
    public void onWWPKGameSummaryNotification(Types.SPKGameSummaryNotify summaryInfo) {
        LogFacade.info(TAG, "[onWWPKGameSummaryNotification] notify: %s", JsonHelper.toJson(summaryInfo));
        // The summary is stored first, so observers notified below already see the new summary and
        // grade through the getters.
        setGameSummaryInfo(summaryInfo.gradeSummary);
        NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKGameSummaryNotify.class).onGameSummaryNotify(summaryInfo);
    }

    /**
     * Levels 1 to 6 map to indices 0 to 5, and any other level falls back to index 0. Sizes 120
     * and 220 share the 120 array, 32 has its own array, and 500 or any other size uses the 500
     * array. For example, level 3 at size 220 reads index 2 of the 120 array.
     */
    public static Drawable getGradeIconDrawable(@IntRange(from = 1, to = 6) int gradeLevel, int size) {
        int resId;
        int stage = (gradeLevel >= 1 && gradeLevel <= 6) ? (gradeLevel - 1) : 0;
        switch (size) {
            case 120:
            case 220:
                resId = R.array.ww_grade_icon_120;
                break;
            case 500: {
                resId = R.array.ww_grade_icon_500;
                break;
            }
            case 32: {
                resId = R.array.ww_grade_icon_32;
                break;
            }
            default: {
                resId = R.array.ww_grade_icon_500;
                break;
            }
        }
        Resources res = MakeFriendsApplication.getContext().getResources();
        TypedArray icons = res.obtainTypedArray(resId);
        Drawable drawable = icons.getDrawable(stage);
        // The TypedArray must be recycled after use; the drawable has already been read out of it.
        icons.recycle();
        return drawable;
    }

    /**
     * Uses the same level and size rules as getGradeIconDrawable but returns the resource id, or 0
     * when the array entry holds no resource.
     */
    @DrawableRes
    public static int getGradeIconRes(@IntRange(from = 1, to = 6) int gradeLevel, int size) {
        int resId;
        int stage = (gradeLevel >= 1 && gradeLevel <= 6) ? (gradeLevel - 1) : 0;
        switch (size) {
            case 120:
            case 220:
                resId = R.array.ww_grade_icon_120;
                break;
            case 500: {
                resId = R.array.ww_grade_icon_500;
                break;
            }
            case 32: {
                resId = R.array.ww_grade_icon_32;
                break;
            }
            default: {
                resId = R.array.ww_grade_icon_500;
                break;
            }
        }
        Resources res = MakeFriendsApplication.getContext().getResources();
        TypedArray icons = res.obtainTypedArray(resId);
        int iconRes = icons.getResourceId(stage, 0);
        icons.recycle();
        return iconRes;
    }

    /**
     * Levels 1 and 2 get the low background, 3 and 4 the middle one, and 5 and above the high one.
     * Zero or negative levels also get the low one.
     */
    @DrawableRes
    public static int getGradeNameBgRes(@IntRange(from = 1, to = 6) int gradeLevel) {
        return gradeLevel <= 2 ? R.drawable.ww_pk_level_up_level_bg_low
                : gradeLevel <= 4 ? R.drawable.ww_pk_level_up_level_bg_middle
                : R.drawable.ww_pk_level_up_level_bg_height;
    }

    /**
     * The icon is given its minimum width and height as bounds, because setCompoundDrawables draws
     * using the drawable's existing bounds. A null view is ignored, but icon must not be null.
     */
    public static void setGradeAndIcon(TextView view, Drawable icon, boolean isSet2Left) {
        if (view != null) {
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            if (isSet2Left) {
                view.setCompoundDrawables(icon, null, null, null);
            } else {
                view.setCompoundDrawables(null, null, icon, null);
            }
        }
    }

    /**
     * The icon is loaded only when the view is not null.
     */
    public static void setGradeAndIcon(TextView view, @IntRange(from = 1, to = 6) int gradeLevel, int size, boolean isSet2Left) {
        if (view != null) {
            setGradeAndIcon(view, getGradeIconDrawable(gradeLevel, size), isSet2Left);
        }
    }

    /**
     * The dialog appears only when PKModel has a finish notice to show. Without a cached summary,
     * it passes one built by fakeGameSummary that holds only my cached grade.
     */
    public static void checkGameResultDialog() {
        // check PK Game result whether needs to show dialog.
        Types.SPKFinishNotify finishInfo = PKModel.instance.getFinishNotifyForShow();
        Types.SPKUserGradeSummary summaryInfo = PKGradeModel.getInstance().getGameSummary();
        if (summaryInfo == null) {
            summaryInfo = PKGradeModel.getInstance().fakeGameSummary();
        }
        if (finishInfo != null) {
            PKGameResultDialog.show(finishInfo.gameResult, summaryInfo, null);
        }
    }

    /**
     * roomType is passed through unchanged, and the reply arrives on gradeRulesReqCallback.
     */
    public void sendGetGradeRulesReq(int roomType) {
        PkTransmit.sendGetGradeRulesReq(roomType, gradeRulesReqCallback);
    }

    public Types.SPKGradeInfo getMyGradeInfo() {
        return mMyGradeInfo;
    }

    public void clearGameSummaryInfo() {
        mGameSummary = null;
    }

    /**
     * A null summary clears the summary but leaves my cached grade alone. A non-null summary also
     * replaces my grade, even when its gradeInfo is null.
     */
    public void setGameSummaryInfo(Types.SPKUserGradeSummary summaryInfo) {
        mGameSummary = summaryInfo;
        if(mGameSummary != null) {
            mMyGradeInfo = mGameSummary.gradeInfo;
        }
    }

    @Nullable
    public Types.SPKUserGradeSummary getGameSummary() {
        return mGameSummary;
    }

    /**
     * Never returns null: it is a new summary with only gradeInfo set, and gradeInfo is null if no
     * grade has been cached yet.
     */
    @NotNull
    public Types.SPKUserGradeSummary fakeGameSummary() {
        Types.SPKUserGradeSummary result = new Types.SPKUserGradeSummary();
        result.gradeInfo = mMyGradeInfo;
        return result;
    }

    /**
     * Runs asynchronously, so isPKResultEnable returns the previous value until the reply has been
     * parsed.
     */
    public void fetchPKResultConfig() {
        HttpClient.getAsync(HttpConfigUrlProvider.getPKGameResultConfig(), new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                LogFacade.exception(TAG, "[fetchPKResultConfig]", e);
            }

            @Override
            public void onSucceed(Call call, Response response, String result) {
                LogFacade.info(TAG, "[fetchPKResultConfig] result: %s", result);
                try {
                    JSONObject ret = new JSONObject(result);
                    // A reply that is not JSON, or has no boolean enableResultPage, throws here
                    // and keeps the old flag.
                    enablePKResult = ret.getBoolean("enableResultPage");
                } catch (Exception e) {
                    LogFacade.exception(TAG, "[fetchPKResultConfig]", e);
                }
            }
        });
    }

    public boolean isPKResultEnable() {
        return enablePKResult;
    }

    /**
     * Appends the string from CommonUtils.getRomeNumber after a space, or nothing when that string
     * is null or empty. For example, if it gives "V" for the level, "Gold" becomes "Gold V".
     */
    public static String getGradeNameWithLevel(String gradeName, int level) {
        String levelStr = CommonUtils.getRomeNumber(level);
        levelStr = TextUtils.isEmpty(levelStr) ? "" : (" " + levelStr);
        return gradeName + levelStr;
    }

    /**
     * The grade as one short label: grade text and level numeral ("" for a missing grade).
     */
    public String getGradeShortText(Types.SPKGradeInfo gradeInfo) {
        if (gradeInfo == null) {
            return "";
        }
        // A null gradeText becomes "", so the label never starts with the text "null".
        return getGradeNameWithLevel(gradeInfo.gradeText == null ? "" : gradeInfo.gradeText, gradeInfo.gradeLevel);
    }

    /**
     * How many grades (gradeId steps) mine still has to climb to reach target; 0 once reached.
     * Inside one grade a smaller gradeLevel is the higher one, so a target only some levels above
     * mine counts as 1. No grade of mine counts as starting below the first grade.
     */
    public int getGradeInfoDifference(Types.SPKGradeInfo target, Types.SPKGradeInfo mine) {
        if (target == null) {
            return 0;
        }
        if (mine == null) {
            return Math.max(target.gradeId, 0);
        }
        // For example, target id 4 level 1 against mine id 2 level 3 gives 2. Equal ids with
        // target level 1 against mine level 3 gives 1. A target id below mine gives 0.
        int grades = target.gradeId - mine.gradeId;
        if (grades > 0) {
            return grades;
        }
        if (grades == 0 && target.gradeLevel < mine.gradeLevel) {
            return 1;
        }
        return 0;
    }

    /**
     * Opens the grade help page (which explains the grades that unlock games) on the activity on
     * top, test or production host like GameGradeTipDialog, for the version of the user's best
     * grade (-1 when none).
     */
    public static void goToGradeUnlockWebView() {
        // Opening the page needs an activity to start from, so without one the method only logs
        // and returns.
        android.app.Activity activity = com.duowan.makefriends.vl.VLApplication.instance().getCurrentActivity();
        if (activity == null) {
            LogFacade.info(TAG, "goToGradeUnlockWebView: no activity");
            return;
        }
        com.duowan.makefriends.game.gamegrade.IGameRank rank =
                com.duowan.makefriends.framework.moduletransfer.Transfer.get(com.duowan.makefriends.game.gamegrade.IGameRank.class);
        int version = rank == null || rank.getBestGrade() == null ? -1 : rank.getBestGrade().version;
        boolean test = com.duowan.makefriends.framework.moduletransfer.Transfer
                .get(com.duowan.makefriends.common.provider.setting.ISetting.class).isTestServer();
        String url = (test ? "https://test.gamehall.example" : "https://gamehall.example")
                + "/a/levelhelp/index.html?gradeVersion=" + version;
        com.duowan.makefriends.toprush.NoNavWebActivity.navigateFrom(activity, url);
    }

    /**
     * The JVM initializes Instance once, on first access from getInstance, with no explicit
     * locking.
     */
    private static class InstanceHolder {
        private static PKGradeModel Instance = new PKGradeModel();
    }
}
