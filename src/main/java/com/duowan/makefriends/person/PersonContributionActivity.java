/*
 * Shows one user's charm or treasure contribution. The launch intent picks the board type and the
 * uid. onCreate styles the title, banner and value colours for that type, then sends rank queries
 * on the chosen board for the day, week and all-time periods. Each reply arrives in
 * sendQueryUserRankReq, which maps its period to a row and passes the score and rank to setData.
 * onDestroy removes this activity from Core's callbacks.
 */
package com.duowan.makefriends.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.yy.mobile.util.log.LogFacade;

import java.text.DecimalFormat;

import nativemap.java.Core;
import nativemap.java.SmallRoomBillboardModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomBillboardModelCallback;

public class PersonContributionActivity extends MakeFriendsActivity implements SmallRoomBillboardModelCallback.SendQueryUserRankReqCallback {
    private static final String TAG = "PersonContributionActivity";
    private static final String KEY_UID = "uid";

    /**
     * Intent extra holding TYPE_CHARM or TYPE_TREASURE. The code below compares it with 0
     * directly, so any other value is styled and queried as treasure.
     */
    private final static String KEY_CONTRIBUTION_TYPE = "contribution_type";

    private MFTitle mTitle;

    private ImageView mContributionBanner;
    private TextView mContributionValueTV;
    private TextView mContributionNameTV;
    private TextView mContributionTableNameTV;
    /**
     * Board queried in onCreate; replies for any other board are dropped.
     */
    private Types.TBoardType mBoardType;

    private final static int TYPE_CHARM = 0;
    private final static int TYPE_TREASURE = 1;

    private int mContributionType = -1;

    /**
     * Set to -1 when the uid is missing, and then only the title is set up and no query is sent.
     */
    private long mUid;

    public static void navigateToCharm(Context context, long uid) {
        Intent intent = new Intent(context, PersonContributionActivity.class);
        intent.putExtra(KEY_CONTRIBUTION_TYPE, TYPE_CHARM);
        intent.putExtra(KEY_UID, uid);
        context.startActivity(intent);
    }

    public static void navigateToTreasure(Context context, long uid) {
        Intent intent = new Intent(context, PersonContributionActivity.class);
        intent.putExtra(KEY_CONTRIBUTION_TYPE, TYPE_TREASURE);
        intent.putExtra(KEY_UID, uid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_person_contribution);
        Intent intent = getIntent();
        // Without an intent, the screen falls back to charm with uid -1, so it shows only the
        // titled page.
        if (intent == null) {
            LogFacade.error(TAG, "get null intent onCreate");
            mContributionType = TYPE_CHARM;
            mUid = -1;
        } else {
            mContributionType = intent.getIntExtra(KEY_CONTRIBUTION_TYPE, TYPE_CHARM);
            mUid = intent.getLongExtra(KEY_UID, -1);
        }

        mTitle = (MFTitle) findViewById(R.id.mf_title);
        mTitle.setTitle(mContributionType == 0 ? R.string.ww_charm : R.string.ww_rich);
        mTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (mUid == -1) {
            LogFacade.error(TAG, "get error uid onCreate");
        } else {
            mContributionBanner = (ImageView) findViewById(R.id.iv_banner);
            mContributionBanner.setImageResource(mContributionType == 0 ? R.drawable.ww_charm_banner : R.drawable.ww_treasure_banner);

            mContributionValueTV = (TextView) findViewById(R.id.tv_contribution_value);
            mContributionValueTV.setTextColor(getResources().getColor(mContributionType == 0 ? R.color.ww_contribution_charm : R.color.ww_contribution_treasure));

            mContributionNameTV = (TextView) findViewById(R.id.tv_contribution_name);
            mContributionNameTV.setText(getString(mContributionType == 0 ? R.string.ww_person_charm_value : R.string.ww_person_treasure_value));

            mContributionTableNameTV = (TextView) findViewById(R.id.tv_contribution_table_name);
            mContributionTableNameTV.setText(getString(mContributionType == 0 ? R.string.ww_person_charm_value : R.string.ww_person_treasure_value));

            mBoardType = mContributionType == 0 ? Types.TBoardType.EBoardTypeCharm : Types.TBoardType.EBoardTypeMoney;
            // Three independent requests; replies may arrive in any order, and each one fills its
            // own row.
            SmallRoomBillboardModel.sendQueryUserRankReq(mBoardType, Types.TTimeType.ETimeTypeDay, mUid, this);
            SmallRoomBillboardModel.sendQueryUserRankReq(mBoardType, Types.TTimeType.ETimeTypeWeek, mUid, this);
            SmallRoomBillboardModel.sendQueryUserRankReq(mBoardType, Types.TTimeType.ETimeTypeAll, mUid, this);
        }
    }

    @Override
    protected void onDestroy() {
        Core.removeCallback(this);
        super.onDestroy();
    }

    private void setData(int id, long value, long rank) {
        LogFacade.info(TAG, "setData id:%d, value:%d, rank:%d", id, value, rank);
        // Groups thousands, so 1234567 is shown as 1,234,567.
        DecimalFormat df = new DecimalFormat("###,###");
        String v = df.format(value);
        // Only the all-time response sets the header value, whichever period answers last.
        if (id == R.id.ll_all) {
            mContributionValueTV.setText(v);
        } else {
            // Day and week rows show a gain, so 1,200 is shown as + 1,200.
            v = "+ " + v;
        }
        // A rank of 0 is shown as 5000+; any other rank is printed as a number.
        String r = rank == 0 ? "5000+" : rank + "";
        // Each row layout holds its value and rank TextViews, found by tag strings from the
        // resources.
        LinearLayout child = (LinearLayout) findViewById(id);
        TextView valueTV = (TextView) child.findViewWithTag(getString(R.string.ww_tag_value));
        valueTV.setTextColor(getResources().getColor(mContributionType == 0 ? R.color.ww_contribution_charm : R.color.ww_contribution_treasure));
        valueTV.setText(v);
        TextView rankTV = (TextView) child.findViewWithTag(getString(R.string.ww_tag_rank));
        rankTV.setText(r);
    }

    /**
     * Accepts only replies for mBoardType whose result is OK or not-in-board; a not-in-board reply
     * still fills the row with the score and rank it carries.
     */
    @Override
    public void sendQueryUserRankReq(Types.TRoomResultType result, Types.TBoardType boardType, Types.TTimeType timeType, Types.SBoardUserInfo userInfo) {
        if (boardType != mBoardType) {
            LogFacade.error(TAG, "queryUserRank get error BoardType type: %s, myType: %s", boardType.name(), mBoardType.name());
            return;
        }
        if (result != Types.TRoomResultType.kRoomResultTypeOk &&
                result != Types.TRoomResultType.kRoomResultTypeNotInBoard) {
            LogFacade.error(TAG, "queryUserRank with error: %s, boardType: %s, timeType: %s",
                    result.name(), boardType.name(), timeType.name());
            return;
        }
        int id;
        // Any period other than day or week, all-time included, goes to the all-time row, which
        // also sets the header value.
        switch (timeType) {
            case ETimeTypeDay:
                id = R.id.ll_today;
                break;
            case ETimeTypeWeek:
                id = R.id.ll_week;
                break;
            default:
                id = R.id.ll_all;
                break;
        }
        setData(id, userInfo.score, userInfo.rank);
    }
}
