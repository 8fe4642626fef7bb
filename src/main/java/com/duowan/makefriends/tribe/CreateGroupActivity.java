/*
 * Shows whether the user may create a tribe group and opens the next creation step when allowed.
 * onCreate asks TribeGroupModel for the create condition and shows placeholder text until
 * onTribeCreateCondition arrives. That callback sets mConditionFetch and runs initViews, which
 * reads the condition from the model and sets the button and tip. Either game user info callback
 * with an Ok result asks for the condition again, but only while no condition has arrived yet. A
 * click on the enabled button opens GroupSelectLocActivity, and a successful onTribeCreate closes
 * this screen.
 */
package com.duowan.makefriends.tribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.mobile.util.log.Logger;

import nativemap.java.Types;

public class CreateGroupActivity extends MakeFriendsActivity implements ITribeGroupCallback.ITribeCreateCallback
        , ITribeGroupCallback.ITribeCreateConditionCallback, IWWCallback.ISpyUserInfo, IWWCallback.IWWWolfUserInfo {

    public static final String TAG = "CreateGroupActivity";

    @BindView(R.id.create_group_btn)
    CheckedTextView mCreateGroupBtn;

    @BindView(R.id.create_group_tip)
    TextView mCreateTips;

    /**
     * Becomes true on the first condition callback and is never reset, so the game user info
     * handlers stop querying after that.
     */
    private boolean mConditionFetch = false;
    /**
     * Condition last read from TribeGroupModel in initViews; null until the first condition
     * callback.
     */
    Types.STribeCondition sTribeCondition;

    /**
     * Network is checked before context, so with no network a toast is shown even for a null
     * context; either failure returns without starting anything.
     */
    public static void navigateFrom(Context context) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showNetworkError();
            return;
        }
        if (context == null) {
            Logger.error(TAG, "context is null");
            return;
        }
        context.startActivity(new Intent(context, CreateGroupActivity.class));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ww_activity_create_group);
        ButterKnife.bind(this);
        // Passes true here, while the game user info handlers pass false; the answer comes back
        // through onTribeCreateCondition, not as a return value.
        TribeGroupModel.instance.queryCreateTribeCondition(true);
        // Disabled placeholder state with the fixed values 1 and 40, replaced once initViews runs.
        setDefaultView();
    }

    private void setDefaultView() {
        mCreateGroupBtn.setEnabled(false);
        mCreateGroupBtn.setText(String.format(getString(R.string.ww_create_group_nums), 1));
        mCreateTips.setText(String.format(getString(R.string.ww_create_group_member_nums), 40));
    }

    /**
     * Resets to an unchecked, disabled limit state first, so only condition 2 enables the button;
     * every other code leaves it disabled with different text.
     */
    private void initViews() {
        mCreateGroupBtn.setChecked(false);
        mCreateGroupBtn.setEnabled(false);
        mCreateGroupBtn.setText(getString(R.string.ww_create_group_limit));
        mCreateTips.setText(String.format(getString(R.string.ww_create_group_condition), 0));
        sTribeCondition = TribeGroupModel.instance.getCreateTribeCondition();
        // 失败的处理方法就是自己finish，因为不能创建
        if (sTribeCondition == null) {
            Logger.info(TAG, "can not load the create tribe condition");
            finish();
        } else {
            switch (sTribeCondition.condition) {
                case 2:
                    mCreateGroupBtn.setChecked(true);
                    mCreateGroupBtn.setEnabled(true);
                    // Shows the smaller of the remaining creates and the remaining joins, e.g.
                    // canCreateCount 3, joinLimit 5, joinCount 4 gives min(3, 1) = 1.
                    mCreateGroupBtn.setText(String.format(getString(R.string.ww_create_group_nums), Math.min(sTribeCondition.canCreateCount, sTribeCondition.joinLimit - sTribeCondition.joinCount)));
                    mCreateTips.setText(String.format(getString(R.string.ww_create_group_member_nums), sTribeCondition.userLimit));
                    break;
                case 3:
                    mCreateGroupBtn.setText(R.string.ww_create_group_number_limit);
                    mCreateTips.setText(R.string.ww_create_group_number_limit_tips);
                    break;
                case 4:
                    mCreateGroupBtn.setText(R.string.ww_create_group_join_limit);
                    mCreateTips.setText(R.string.ww_create_group_join_limit_tips);
                    break;
                default:
                    mCreateGroupBtn.setText(getString(R.string.ww_create_group_limit));
                    // Any unlisted condition code shows the gameCountLimit from the condition in
                    // the tip.
                    mCreateTips.setText(String.format(getString(R.string.ww_create_group_condition), sTribeCondition.gameCountLimit));
                    break;
            }
        }
    }

    @OnClick(R.id.btn_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.create_group_btn)
    public void create() {
        GroupSelectLocActivity.navigateFrom(this);
        // Reported after navigation starts, with no check of the button's state here.
        WereWolfStatistics.reportTribeCreate(null, "create_click", 0);
    }

    @Override
    public void onTribeCreateCondition() {
        Logger.info(TAG, "onTribeCreateCondition");
        mConditionFetch = true;
        initViews();
    }

    @Override
    public void onTribeCreate(boolean bl) {
        if (bl) {
            finish();
        }
    }

    @Override
    public void onTribeTextCensor() {
        // 这个不关这个界面的事儿。
    }

    @Override
    public void onGetGameUserInfo(Types.TRoomResultType code, Types.SWerewolfUserInfo pSWerewolfUserInfo) {
        Logger.info(TAG, "onGetGameUserInfo");
        if (!mConditionFetch && code == Types.TRoomResultType.kRoomResultTypeOk) {
            boolean focusRefresh = false;
            TribeGroupModel.instance.queryCreateTribeCondition(focusRefresh);
        }
    }

    @Override
    public void onGetGameUserInfo(Types.TRoomResultType code, Types.ESpyUserInfoGameType eGameType, Types.SSpyUserInfo pSpyUserInfo) {
        Logger.info(TAG, "onGetGameUserInfo111");
        if (!mConditionFetch && code == Types.TRoomResultType.kRoomResultTypeOk) {
            TribeGroupModel.instance.queryCreateTribeCondition(false);

        }
    }
}
