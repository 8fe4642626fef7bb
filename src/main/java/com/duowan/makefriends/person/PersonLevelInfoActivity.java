/*
 * Renders one user's level page: a level badge, growth-rate label, experience progress, today's
 * growth and a row of privilege icons. onCreate reads the uid extra. For the signed-in user it
 * paints the locally held detail at once and shows the today-growth section; for anyone else it
 * hides that section and appends the uid to the privilege page address. In both cases it then
 * sends a level-detail query whose callback, sendQueryUserLevelDetailReq, repaints through
 * setData, the only method that writes data into the views. Tapping the growth or privilege
 * section opens the matching page in WebActivity.
 */
package com.duowan.makefriends.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.StrokeTextView;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.personaldata.ui.view.GrowthProgressBar;
import com.duowan.makefriends.person.widget.PrivilegeItem;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Core;
import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomUserModelCallback;

public class PersonLevelInfoActivity extends MakeFriendsActivity implements View.OnClickListener,
        SmallRoomUserModelCallback.SendQueryUserLevelDetailReqCallback {
    private static final String GROWTH_URL = "http://page.example/xh_growing/index.html";
    /**
     * Not final because onCreate appends a uid query for other users, so the value can differ per
     * instance.
     */
    private String PRIVILEGE_URL = "http://page.example/xh_growing/detail.html";
    public static final String KEY_UID = "uid";
    private static final String TAG = "PersonLevelInfoActivity";
    private MFTitle mTitle;
    private StrokeTextView mLevelSTV;
    private StrokeTextView mMoonLevelSTV;
    private TextView mLevelTV;
    private TextView mGrowthTV;
    private LinearLayout mPrivileges;
    private TextView mLevelProgressTV;
    private GrowthProgressBar mGrownBar;
    private RelativeLayout mLevelContainer;
    private View mTodayGrowth;
    private TextView mGrowthRateTV;
    private View mDashDiv;
    /**
     * Owner of the shown level; -1 from the intent means no uid was passed.
     */
    private long mUid;

    /**
     * Puts the uid under KEY_UID, the extra onCreate requires; starting without it leaves the page
     * empty.
     */
    public static void navigateFrom(Context context, long uid) {
        Intent intent = new Intent(context, PersonLevelInfoActivity.class);
        intent.putExtra(KEY_UID, uid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_person_level_info);
        Intent intent = getIntent();
        // This early return and the one below come before findAllViewsById, so no views are looked
        // up and no query is sent.
        if (intent == null) {
            LogFacade.error(TAG, "get null intent onCreate");
            return;
        }

        mUid = intent.getLongExtra(KEY_UID, -1L);
        if (mUid == -1) {
            LogFacade.error(TAG, "get error uid onCreate");
            return;
        }

        findAllViewsById();

        mTitle.setTitle(R.string.ww_level_my_level);

        mTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The user's own detail is shown from local data before the network reply, so the page is
        // filled without waiting.
        if (mUid == NativeMapModel.myUid()) {
            Types.SUserLevelDetailInfo info = SmallRoomUserModel.getMyLevelDetailInfo();
            setData(info);
            mTodayGrowth.setVisibility(View.VISIBLE);
            mDashDiv.setVisibility(View.VISIBLE);
        } else {
            mTodayGrowth.setVisibility(View.GONE);
            mDashDiv.setVisibility(View.GONE);
            // For example, uid 123 makes the privilege address end with ?uid=123.
            PRIVILEGE_URL += ("?uid=" + mUid);
        }

        // Sent for every valid uid, the user's own included, so the local data is replaced when
        // the reply arrives.
        SmallRoomUserModel.sendQueryUserLevelDetailReq(mUid, this);
    }

    /**
     * Must run after setContentView. Both clickable sections route to onClick in this activity.
     */
    private void findAllViewsById(){
        mTitle = (MFTitle) findViewById(R.id.mf_title);
        mLevelSTV = (StrokeTextView) findViewById(R.id.stv_level);
        mMoonLevelSTV = (StrokeTextView) findViewById(R.id.stv_level_moon);
        mLevelProgressTV = (TextView) findViewById(R.id.tv_level_progress);
        mLevelTV = (TextView) findViewById(R.id.tv_level);
        mGrowthTV = (TextView) findViewById(R.id.tv_today_growth);
        mPrivileges = (LinearLayout) findViewById(R.id.ll_privileges_container);
        mGrownBar = (GrowthProgressBar) findViewById(R.id.gpb_growth);
        mLevelContainer = (RelativeLayout) findViewById(R.id.rl_level_container);
        mTodayGrowth = findViewById(R.id.ll_today_growth);
        mTodayGrowth.setOnClickListener(this);
        findViewById(R.id.ll_privilege).setOnClickListener(this);
        mGrowthRateTV = (TextView) findViewById(R.id.tv_growth_rate);
        mDashDiv = findViewById(R.id.view_dash);
    }

    /**
     * Null info is logged and ignored, leaving whatever the views showed before.
     */
    private void setData(Types.SUserLevelDetailInfo info) {
        if (info == null) {
            LogFacade.error(TAG, "get null info when setData");
            return;
        }

        // Levels 20 to 39 use the moon background and moon badge. Level 40 and up uses the sun
        // background, and levels below 20 use the star one, both with the plain badge.
        if (info.level >= 20 && info.level < 40) {
            mLevelContainer.setBackgroundResource(R.drawable.ww_bg_level_moon);
            mLevelSTV.setVisibility(View.GONE);
            mMoonLevelSTV.setVisibility(View.VISIBLE);
            mMoonLevelSTV.setText("" + info.level);
        } else {
            mMoonLevelSTV.setVisibility(View.GONE);
            mLevelSTV.setVisibility(View.VISIBLE);
            mLevelSTV.setText("" + info.level);
            mLevelContainer.setBackgroundResource(info.level >= 40 ? R.drawable.ww_bg_level_sun : R.drawable.ww_bg_level_star);
        }

        mLevelSTV.setText("" + info.level);

        // Levels 1 to 9 are zero-padded, so 7 becomes "07"; 0 and two-digit levels show as they
        // are.
        mLevelTV.setText(getString(R.string.ww_level_value, info.level <= 9 && info.level != 0 ? "0" + info.level : "" + info.level));

        // growthRate is read in tenths: 15 shows 1.5 and 20 shows 2, while 10 (a rate of 1) and 0
        // hide the label.
        if (info.growthRate % 10 != 0) {
            float outputRate = info.growthRate / 10.0f;
            mGrowthRateTV.setVisibility(View.VISIBLE);
            mGrowthRateTV.setText(getString(R.string.ww_level_growth_rate, "" + outputRate));
        } else {
            int outputRate = (int) (info.growthRate / 10);
            if (outputRate == 1 || info.growthRate == 0) {
                mGrowthRateTV.setVisibility(View.GONE);
            } else {
                mGrowthRateTV.setVisibility(View.VISIBLE);
                mGrowthRateTV.setText(getString(R.string.ww_level_growth_rate, "" + outputRate));
            }
        }

        // Only the current-exp digits are tinted. For example, exp 120 with next 500 gives
        // "120/500" with its first three characters golden.
        SpannableStringBuilder ssp = new SpannableStringBuilder(info.exp + "/" + info.expNextLevel);
        ssp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ww_level_golden)),
                0, String.valueOf(info.exp).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mLevelProgressTV.setText(ssp);

        mGrownBar.setGrowth(info.exp, info.expNextLevel);

        // The same tinting applies to today's gain measured against today's cap.
        SpannableStringBuilder growthSSP = new SpannableStringBuilder(info.todayExp + "/" + info.todayExpMax);
        growthSSP.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ww_level_golden_aa)),
                0, String.valueOf(info.todayExp).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mGrowthTV.setText(growthSSP);

        // Shows the last 3 unlocked privileges followed by upcoming ones, or the last 4 unlocked
        // when nothing is left to unlock. j skips the older unlocked entries, and i is the first
        // slot used for upcoming ones.
        int maxShowItemNum = info.nextPrivileges.size() == 0 ? 4 : 3;
        int i = maxShowItemNum;
        int j = 0;
        if (info.nowPrivileges.size() > maxShowItemNum) {
            j = info.nowPrivileges.size() - maxShowItemNum;
        }
        if (j == 0) {
            i = info.nowPrivileges.size();
        }
        // Every child must be a PrivilegeItem or the cast throws. Example: 5 unlocked and 2
        // upcoming give a max of 3, j of 2 and i of 3, so slots 0 to 2 show unlocked entries 2 to
        // 4 and slots 3 and 4 show upcoming entries 0 and 1. A slot with no matching entry is left
        // untouched.
        for (int k = 0; k < mPrivileges.getChildCount(); k++) {
            PrivilegeItem item = (PrivilegeItem) mPrivileges.getChildAt(k);
            if (item != null) {
                Types.SPrivilegeInfo privilegeInfo = null;
                boolean isUnlocked = false;
                if (k + j < info.nowPrivileges.size()) {
                    privilegeInfo = info.nowPrivileges.get(k + j);
                    isUnlocked = true;
                } else if (k - i < info.nextPrivileges.size() && k - i >= 0){
                    privilegeInfo = info.nextPrivileges.get(k - i);
                    isUnlocked = false;
                }

                if (privilegeInfo != null) {
                    // Unlocked items show their name, and locked ones show the needed level
                    // through the unlock string; the icon loader also receives the unlocked flag.
                    item.setPrivilegeText(isUnlocked ? privilegeInfo.name :
                            getString(R.string.ww_level_unlock_string, privilegeInfo.needLevel));
                    item.setTextColor(isUnlocked ? R.color.ww_level_privilege_name_unlock :
                            R.color.ww_level_privilege_name_lock);

                    Image.loadPrivilegeWithSaturation(privilegeInfo.iconUrl, item, isUnlocked);
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_today_growth:
                WebActivity.navigateFrom(this, GROWTH_URL);
                break;
            case R.id.ll_privilege:
                WebActivity.navigateFrom(this, PRIVILEGE_URL);
                break;
            default:
                break;
        }
    }

    @Override
    public void sendQueryUserLevelDetailReq(Types.TRoomResultType result, Types.SUserLevelDetailInfo info) {
        // Called before any check, so every reply, whether it failed or not, passes through it.
        Core.removeCallback(this);
        if (result != Types.TRoomResultType.kRoomResultTypeOk) {
            LogFacade.error(TAG, "query user level detail with result:%s", result.name());
            return;
        }

        if (info == null) {
            LogFacade.error(TAG, "query user level detail get null info");
            return;
        }

        // A mismatch is only logged; the info is still rendered.
        if (info.uid != mUid) {
            LogFacade.error(TAG, "get mismatch uid, uid:%d, muid:%d", info.uid, mUid);
        }

        setData(info);
    }
}
