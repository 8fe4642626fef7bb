/*
 * Builds a portrait-sized result card for a finished werewolf game and can save a snapshot of it
 * as a shareable image. The constructor inflates the card layout, caches WerewolfResultModel and
 * picks a background from the game template. setData(gameResult) then runs a fixed sequence:
 * ConfigShareType maps my role, the game type and the result to a header layout and row width; the
 * header, result tip and opposing-side portraits are filled in; finally name, start time and
 * template-specific extras are set. After the card has been laid out, generateShareImage captures
 * it and saves it in a scheduled block, and getShareImage returns the saved value once that block
 * has run.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentLayoutHelper;
import com.duowan.makefriends.common.ui.percentlayout.PercentLinearLayout;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfResultModel;
import com.yy.mobile.util.log.LogFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class WerewolfResultShareView extends FrameLayout {

    private static final String TAG = "WerewolfResultShareView";
    public static final int TYPE_WOLF_WIN_9  = 0;
    public static final int TYPE_WOLF_FAIL_9 = 1;
    public static final int TYPE_MAN_WIN_9   = 2;
    public static final int TYPE_MAN_FAIL_9 = 3;
    public static final int TYPE_WOLF_WIN_12 = 4;
    public static final int TYPE_WOLF_FAIL_12 = 5;
    public static final int TYPE_MAN_WIN_12 = 6;
    public static final int TYPE_MAN_FAIL_12 = 7;
    public static final int TYPE_MAN_WIN_6 = 8;
    public static final int TYPE_MAN_FAIL_6 = 9;
    public static final int TYPE_WOLF_WIN_6 = 10;
    public static final int TYPE_WOLF_FAIL_6 = 11;
    public static final int TYPE_BOOM_WIN_9 = 12;
    public static final int TYPE_BOOM_FAIL_9 = 13;
    public static final int TYPE_MAN_WIN_10 = 14;
    public static final int TYPE_MAN_FAIL_10 = 15;
    public static final int TYPE_WOLF_WIN_10 = 16;
    public static final int TYPE_WOLF_FAIL_10 = 17;

    public static final int TYPE_NONE         = -1;

    @IntDef({TYPE_MAN_FAIL_9, TYPE_MAN_WIN_9, TYPE_WOLF_FAIL_9, TYPE_WOLF_WIN_9, TYPE_WOLF_WIN_12,
            TYPE_WOLF_FAIL_12, TYPE_MAN_WIN_12, TYPE_MAN_FAIL_12, TYPE_MAN_WIN_6, TYPE_MAN_FAIL_6,
            TYPE_WOLF_WIN_6, TYPE_WOLF_FAIL_6, TYPE_BOOM_WIN_9, TYPE_BOOM_FAIL_9, TYPE_MAN_WIN_10,
            TYPE_MAN_FAIL_10, TYPE_WOLF_WIN_10, TYPE_WOLF_FAIL_10, TYPE_NONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {}

    /**
     * Left at its initial -1 by every method shown here.
     */
    int mShareType = -1;

    int mGameResult = -1;

    /**
     * Layout resource id of the header chosen by ConfigShareType; -1 (equal to TYPE_NONE) means no
     * share type matched and inflateHeader will skip the header.
     */
    int mHeaderId = -1;

    /**
     * Most portraits the first row takes before inflateRoleContainer opens a second row; 0 until
     * ConfigShareType matches a type.
     */
    int      mRowCount;
    FrameLayout mHeaderContainer;
    ImageView mCloseEyeIV;
    TextView   mResultTip;

    PercentLinearLayout mRoleContainer;

    TextView mGameNameTV;
    TextView mStartTimeTV;
    LinearLayout mGuardResultLayout;
    LinearLayout mSpyResultLayout;

    TextView mWolfWordTV;
    TextView mGoodWordTV;

    View mMoonImage;

    /**
     * Holds the value returned by WerewolfResultModel.saveImage; stays empty until the block
     * scheduled by generateShareImage has run.
     */
    String mShareImage = "";

    WerewolfResultModel mShareModel;

    public WerewolfResultShareView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public WerewolfResultShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Views must be inflated and looked up before setBackground, which changes the moon view's
        // visibility.
        LayoutInflater.from(context).inflate(R.layout.ww_layout_werewolf_share, this);
        findAllViews();
        mShareModel = MakeFriendsApplication.instance().getModel(WerewolfResultModel.class);
        // Calls the private int overload below, not View.setBackground(Drawable).
        setBackground(WerewolfModel.instance.getGameTemplate());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sizes the card to the usable screen height with a width of 0.5624 of it; for example a
        // 1920 px screen with a 72 px status bar gives 1848 high and (int) 1039.3 = 1039 wide.
        int rawHeight = DimensionUtil.getScreenHeight(getContext()) - DimensionUtil.getStatusBarHeight();
        int rawWidth  = (int) (rawHeight * 0.5624);

        ViewGroup.LayoutParams lp =getLayoutParams();
        // A view with no parent yet may have no layout params, so new ones are created; otherwise
        // the existing ones are resized in place.
        if(lp == null) {
            lp = new ViewGroup.LayoutParams(rawWidth, rawHeight);
        } else {
            lp.width = rawWidth;
            lp.height = rawHeight;
        }
        setLayoutParams(lp);
        WerewolfModel.instance.reportShareEvent(2, 1, 0);
    }

    private void findAllViews() {
        mHeaderContainer = (FrameLayout) findViewById(R.id.header_container);
        mCloseEyeIV = (ImageView)findViewById(R.id.icon_close_eye);
        mResultTip = (TextView)findViewById(R.id.game_tip);
        mRoleContainer = (PercentLinearLayout)findViewById(R.id.role_container);
        mGameNameTV = (TextView)findViewById(R.id.game_name);
        mStartTimeTV = (TextView)findViewById(R.id.start_time);
        mGuardResultLayout = (LinearLayout)findViewById(R.id.guard_result);
        mSpyResultLayout = (LinearLayout)findViewById(R.id.spy_result);
        mWolfWordTV = (TextView)findViewById(R.id.wolf_word);
        mGoodWordTV = (TextView)findViewById(R.id.good_word);
        mMoonImage = findViewById(R.id.moon_view);
    }

    /**
     * Template 2 and template 3 each get their own background with the moon hidden; any other
     * template keeps the night background with the moon shown.
     */
    private void setBackground(int gameTemplate) {
        int resId = R.drawable.ww_werewolf_night_bg;
        int moonVisibility = View.VISIBLE;
        switch (gameTemplate) {
            case 2:
                moonVisibility = View.GONE;
                resId = R.drawable.ww_share_spy_bg;
                break;
            case 3:
                moonVisibility = View.GONE;
                resId = R.drawable.ww_guard_bg;
                break;
            default:
                break;
        }
        mMoonImage.setVisibility(moonVisibility);
        setBackgroundResource(resId);
    }

    /**
     * Steps run in this order because inflateHeader and inflateRoleContainer read mHeaderId and
     * mRowCount, which ConfigShareType sets from mGameResult.
     */
    public void setData(int gameResult) {
        mGameResult = gameResult;
        ConfigShareType();
        inflateHeader();
        setGameResultTip();
        inflateRoleContainer();
        WerewolfResultModel resultModel = MakeFriendsApplication.instance().getModel(WerewolfResultModel.class);
        mGameNameTV.setText(resultModel.getGameName());
        mStartTimeTV.setText(resultModel.getStartTimeStr());
        inflateTemplateData(WerewolfModel.instance.getGameTemplate());
    }

    /**
     * Template 2 shows the two role words only when both are non-empty; template 3 adds one icon
     * per mission result; other templates add nothing.
     */
    private void inflateTemplateData(int gameTemplate) {
        switch (gameTemplate) {
            case 2:
                if(TextUtils.isEmpty(mShareModel.wolfRoleWord)
                        || TextUtils.isEmpty(mShareModel.manRoleWord)) {
                    LogFacade.error(TAG, "[inflateTemplateData] empty role word, wolf: %s, man: %s", mShareModel.wolfRoleWord, mShareModel.manRoleWord);
                } else {
                    mSpyResultLayout.setVisibility(VISIBLE);
                    mWolfWordTV.setText(mShareModel.wolfRoleWord);
                    mGoodWordTV.setText(mShareModel.manRoleWord);
                }
                break;
            case 3:
                if(FP.empty(mShareModel.cacheGuardMissionResult)) {
                    LogFacade.error(TAG, "[inflateTemplateData] empty mission result list");
                } else {
                    mGuardResultLayout.setVisibility(VISIBLE);
                    for(Types.SGuardMissionResult r : mShareModel.cacheGuardMissionResult) {
                        // Null entries and status 1 are logged and skipped, so they get no icon.
                        if(r == null || r.status == 1) {
                            LogFacade.error(TAG, "[inflateTemplateData] wrong result: %s", JsonHelper.toJson(r));
                            continue;
                        }
                        ImageView icon = new ImageView(getContext());
                        // Status 2 and 3 pick different icons; any other status still adds a 40 by
                        // 40 ImageView with no image set.
                        if(r.status == 2) {
                            icon.setImageResource(R.drawable.ww_guard_result_man);
                        } else if (r.status == 3) {
                            icon.setImageResource(R.drawable.ww_guard_result_wolf);
                        }
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimensionUtil.getRhSize(40), DimensionUtil.getRhSize(40));
                        lp.rightMargin = DimensionUtil.getRhSize(4);
                        icon.setLayoutParams(lp);
                        mGuardResultLayout.addView(icon);
                    }
                }
                break;
        }
    }

    /**
     * Returns TYPE_NONE when my role is 0 or the game type is unknown. Result 2 counts as a win
     * for role 1 and result 1 for any other role, so role 1 in game type 5 with result 2 gives
     * TYPE_WOLF_WIN_12.
     */
    @ShareType
    private int getShareType() {
        int myRole = mShareModel.getMyRole();

        LogFacade.info(TAG, "[getShareType], role: %d, gameType: %d, gameResult: %d",
                myRole, mShareModel.getGameType(), mGameResult);

        boolean imWolf = myRole == 1;
        if (myRole != 0) {
            // Game types are grouped into the 9, 12, 6 and 10 families: 0 and 3, 1 and 5, then 2,
            // 8, 9, 100 and 200, then 7.
            switch (mShareModel.getGameType()) {
                case 0:
                case 3:
                    if(imWolf) {
                        return (mGameResult == 2) ? TYPE_WOLF_WIN_9 : TYPE_WOLF_FAIL_9;
                    } else {
                        return (mGameResult == 1) ? TYPE_MAN_WIN_9 : TYPE_MAN_FAIL_9;
                    }

                case 1:
                case 5:
                    if(imWolf) {
                        return (mGameResult == 2) ?
                                TYPE_WOLF_WIN_12 : TYPE_WOLF_FAIL_12;
                    } else {
                        return (mGameResult == 1) ?
                                TYPE_MAN_WIN_12 : TYPE_MAN_FAIL_12;
                    }

                case 2:
                case 8:
                case 9:
                case 100:
                case 200:
                    if(imWolf) {
                        return (mGameResult == 2) ?
                                TYPE_WOLF_WIN_6 : TYPE_WOLF_FAIL_6;
                    } else {
                        return (mGameResult == 1) ?
                                TYPE_MAN_WIN_6 : TYPE_MAN_FAIL_6;
                    }

                case 7:
                    if(imWolf) {
                        return (mGameResult == 2) ? TYPE_WOLF_WIN_10 : TYPE_WOLF_FAIL_10;
                    } else {
                        return (mGameResult == 1) ? TYPE_MAN_WIN_10 : TYPE_MAN_FAIL_10;
                    }

                default:
                    break;
            }
        }
        return TYPE_NONE;
    }

    private void inflateHeader() {
        // The header is inflated without a parent and given MATCH_PARENT width, WRAP_CONTENT
        // height params before being added to the container.
        if(mHeaderId != TYPE_NONE) {
            ViewGroup headerView = (ViewGroup) LayoutInflater.from(getContext()).inflate(mHeaderId, null);
            headerView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mHeaderContainer.addView(headerView);
            WerewolfShareHeader header = new WerewolfShareHeader(headerView);
            // The header view is handed to WerewolfShareHeader, which receives the same game
            // result.
            header.setData(mGameResult);
        } else {
            LogFacade.error(TAG, "[inflateHeader], wrong header id: %d", mHeaderId);
        }
    }

    private void setGameResultTip() {
        switch (mGameResult) {
            case 1:
                mResultTip.setText(getContext().getString((imWin() ?
                        R.string.ww_werewolf_share_man_win : R.string.ww_werewolf_share_wolf_fail)));
                break;
            case 2:
                mResultTip.setText(getContext().getString((imWin() ?
                        R.string.ww_werewolf_share_wolf_win : R.string.ww_werewolf_share_man_fail)));
                break;
        }
        // The closed-eye icon is hidden for a winner and shown otherwise.
        mCloseEyeIV.setVisibility(imWin() ? View.GONE : View.VISIBLE);
        if (mShareType == TYPE_MAN_WIN_6 || mShareType == TYPE_MAN_FAIL_6 || mShareType == TYPE_WOLF_WIN_6 || mShareType == TYPE_WOLF_FAIL_6) {
            mCloseEyeIV.setVisibility(View.VISIBLE);
        }
    }

    private void inflateRoleContainer() {
        // New portraits continue in the last existing row, if there is one, instead of always
        // starting a fresh row.
        PercentLinearLayout curContainer = mRoleContainer.getChildCount() > 0 ? (PercentLinearLayout) mRoleContainer.getChildAt(mRoleContainer.getChildCount() - 1) : null;
        if(mShareModel.cacheSeatStatus != null) {
            PercentLinearLayout.LayoutParams plp;
            for (int i = 0; i < mShareModel.cacheSeatStatus.length; i++) {
                WerewolfModel.WerewolfSeatStatus status = mShareModel.cacheSeatStatus[i];
                long uid = mShareModel.getUidBySeat(i);
                // 不把自己先输出
                if(status == null || status.role == 0 || uid <= 0 || uid == NativeMapModel.myUid()) continue;
                boolean wolfExtra = mShareModel.ImWolf() && !WerewolfResultModel.isWolf(status.role);
                boolean goodExtra = !mShareModel.ImWolf() && WerewolfResultModel.isWolf(status.role);
                if(wolfExtra || goodExtra) {
                    // Because && binds tighter than ||, a new row opens only when there is no row
                    // yet or the single first row is full. Once a second row exists, all later
                    // portraits go into it; with mRowCount 3 and five portraits the rows hold 3
                    // and 2.
                    if(curContainer == null || curContainer.getChildCount() >= mRowCount && mRoleContainer.getChildCount() == 1) {
                        curContainer = generateCurContainer();
                    }
                    WerewolfSharePortrait portrait = new WerewolfSharePortrait(getContext());
                    portrait.setData(i, !imWin());
                    // Only portraits after the first in a row get a left margin of 0.0386 of
                    // screen height, so each row starts flush.
                    if(curContainer.getChildCount() > 0) {
                        plp = new PercentLinearLayout.LayoutParams(getContext(), null);
                        plp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        plp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        plp.getPercentLayoutInfo().leftMarginPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(0.0386f, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
                        portrait.setLayoutParams(plp);
                    }
                    curContainer.addView(portrait);
                }
            }
        }

        layoutRoleContainer();
    }

    private void layoutRoleContainer() {
        PercentLinearLayout.LayoutParams lp = (PercentLinearLayout.LayoutParams) mRoleContainer.getLayoutParams();
        float margin = 0.027f;

        if(mShareModel.getGameType() == 2) {
            margin = imWin() ? 0.0495f : 0.027f;
        } else {
            margin =  imWin() && mShareModel.ImWolf() ? 0.0309f: 0.027f;
        }
        lp.getPercentLayoutInfo().topMarginPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(margin, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
        mRoleContainer.setLayoutParams(lp);
    }

    /**
     * Rows are centred horizontally. The first row keeps default params, and later rows get a top
     * gap of 0.0309 of screen height after a win or 0.0116 otherwise.
     */
    private PercentLinearLayout generateCurContainer() {
        PercentLinearLayout result = new PercentLinearLayout(getContext(), null);
        result.setOrientation(LinearLayout.HORIZONTAL);
        result.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        if(mRoleContainer.getChildCount() > 0) {
            PercentLinearLayout.LayoutParams lp = new PercentLinearLayout.LayoutParams(getContext(), null);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            float margin = imWin() ? 0.0309f : 0.0116f;
            lp.getPercentLayoutInfo().topMarginPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(margin, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
            result.setLayoutParams(lp);
        }
        mRoleContainer.addView(result);
        return result;
    }

    public void generateShareImage() {
        // A width of 0 means the view has not been laid out, so nothing is captured and
        // mShareImage keeps its previous value.
        if(getWidth() > 0) {
            // The bitmap is captured on the calling thread, while saving and recycling happen
            // later in the scheduled block.
            final Bitmap bitmap = YYImageUtils.getViewBitmap(this);
            VLScheduler.instance.schedule(0, 2, new VLBlock() {

                @Override
                protected void process(boolean canceled) {
                    // mShareImage is written from the block, so getShareImage can still return the
                    // old or empty value if called before the block has run.
                    mShareImage = WerewolfResultModel.saveImage(bitmap, IMG_NAME);
                    // The bitmap is recycled after saving, and a GC is requested to release its
                    // memory.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                        MakeFriendsApplication.causeGC();
                    }
                }
            });
        } else {
            LogFacade.warn(TAG, "[generateShareImage] wrong status");
        }
    }

    public static final String IMG_NAME = "WerewolfResultShare.jpg";
    public static final String FILE_NAME_PREFIX = "werewolf_result_";
    public String getShareImage() {
        // An empty value is logged but still returned, so callers must handle an empty string.
        if(FP.empty(mShareImage)) {
            LogFacade.error(TAG, "[getShareImage] empty image");
        }
        return mShareImage;
    }

    /**
     * Fills mHeaderId and mRowCount from getShareType. The 10-player wolf types reuse the 9-player
     * wolf headers, and TYPE_BOOM_FAIL_9 reuses the 12-player good-side fail header with a row
     * width of 1. TYPE_NONE matches no case, which leaves both fields unchanged.
     */
    public void ConfigShareType()
    {
        switch (getShareType()) {
            case TYPE_WOLF_WIN_9:
                mHeaderId = R.layout.ww_header_werewolf_share_wolf_win_9;
                mRowCount = 3;
                break;
            case TYPE_WOLF_FAIL_9:
                mHeaderId = R.layout.ww_header_werewolf_share_wolf_fail_9;
                mRowCount = 3;
                break;
            case TYPE_MAN_WIN_9:
                mHeaderId = R.layout.ww_header_werewolf_share_man_win_9;
                mRowCount = 3;
                break;
            case TYPE_MAN_FAIL_9:
                mHeaderId = R.layout.ww_header_werewolf_share_man_fail_9;
                mRowCount = 3;
                break;
            case TYPE_WOLF_WIN_12:
                mHeaderId = R.layout.ww_header_werewolf_share_wolf_win_12;
                mRowCount = 4;
                break;
            case TYPE_WOLF_FAIL_12:
                mHeaderId = R.layout.ww_header_werewolf_share_wolf_fail_12;
                mRowCount = 4;
                break;
            case TYPE_MAN_WIN_12:
                mHeaderId = R.layout.ww_header_werewolf_share_man_win_12;
                mRowCount = 4;
                break;
            case TYPE_MAN_FAIL_12:
                mHeaderId = R.layout.ww_header_werewolf_share_man_fail_12;
                mRowCount = 4;
                break;
            case TYPE_MAN_WIN_6:
                mHeaderId = R.layout.ww_header_werewolf_share_man_win_6;
                mRowCount = 4;
                break;
            case TYPE_MAN_FAIL_6:
                mHeaderId = R.layout.ww_header_werewolf_share_man_fail_6;
                mRowCount = 4;
                break;
            case TYPE_WOLF_WIN_6:
                mHeaderId = R.layout.ww_header_werewolf_share_wolf_win_6;
                mRowCount = 4;
                break;
            case TYPE_WOLF_FAIL_6:
                mHeaderId = R.layout.ww_header_werewolf_share_wolf_fail_6;
                mRowCount = 4;
                break;
            case TYPE_BOOM_FAIL_9:
                mHeaderId = R.layout.ww_header_werewolf_share_man_fail_12;
                mRowCount = 1;
                break;
            case TYPE_BOOM_WIN_9:
                mHeaderId = R.layout.ww_header_werewolf_share_boom_win_9;
                mRowCount = 4;
                break;
            case TYPE_MAN_WIN_10:
                mHeaderId = R.layout.ww_header_werewolf_share_man_win_10;
                mRowCount = 3;
                break;
            case TYPE_MAN_FAIL_10:
                mHeaderId = R.layout.ww_header_werewolf_share_man_fail_10;
                mRowCount = 3;
                break;
            case TYPE_WOLF_WIN_10:
                mHeaderId = R.layout.ww_header_werewolf_share_wolf_win_9;
                mRowCount = 3;
                break;
            case TYPE_WOLF_FAIL_10:
                mHeaderId = R.layout.ww_header_werewolf_share_wolf_fail_9;
                mRowCount = 3;
                break;
        }
    }

    /**
     * Role 0 never wins; role 1 wins only on result 2, and every other role wins only on result 1.
     */
    private boolean imWin() {
        int role = mShareModel.getMyRole();
        return role != 0 &&
                ((role == 1 && mGameResult == 2)
                        || (role != 1 && mGameResult == 1));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the background drops the view's reference to its background drawable once it
        // leaves the window.
        setBackgroundDrawable(null);
    }
}
