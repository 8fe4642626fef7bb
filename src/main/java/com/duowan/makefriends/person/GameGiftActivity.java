/*
 * Shows the gifts a user has received in a grid, along with their total gift count and charm
 * ("hot") value, for the uid passed in the intent. onCreate builds the views, shows the empty
 * state and asks the werewolf gift model for the user's prop details. The reply arrives through
 * onGetUserPropList, which drops replies that failed or belong to another uid, fills the grid, and
 * then updates the expiry notice and the counters. On the viewer's own profile, the hot count
 * starts from a cached value, rolls toward the new one in 30 ms steps, and the new value is
 * cached. Other users' values are simply set, and only the owner gets the detail link and the
 * expiry notice.
 */
package com.duowan.makefriends.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.person.adapter.VipGifAdapter;
import com.duowan.makefriends.person.dialog.HotIssueDialog;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import me.kaede.tagview.Utils;

import nativemap.java.NativeMapModel;

public class GameGiftActivity extends MakeFriendsActivity implements View.OnClickListener, IWWGiftCallback.IGetUserPropListCallback {

    private static final String INTENT_DATA_UID_KEY = "uid";
    private static final String TAG = GameGiftActivity.class.getSimpleName();
    /**
     * Target length of the hot-count roll; with the 30 ms tick this gives 1500/30 = 50 steps.
     */
    private static final int HOT_COUNT_UPDATE_TOTAL_MS = 1500;
    private static final int HOT_COUNT_UPDATE_MS = 30;

    /**
     * NEW_TASK lets a non-activity context, such as the application, start this screen.
     */
    public static void navigateFrom(Context context, long uid) {
        Intent intent = new Intent(context, GameGiftActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(INTENT_DATA_UID_KEY, uid);
        context.startActivity(intent);
    }

    private long mUid = 0;
    private boolean mIsMe = false;
    private View mGameGiftDetailTitle;
    private View mGameGiftArrow;
    private TextView mGiftCount;
    private TextView mHotCount;
    private VipGifAdapter mAdapterGift;
    private View mSepLineArea;
    private View mGameGiftListTitleArea;
    private View mGameGiftArea;
    private TextView mHotUpDownContent;
    /**
     * Value currently shown while rolling; it moves toward mToHotCount.
     */
    private int mFromHotCount = 0;
    private int mToHotCount = 0;
    private boolean mHotCountRolling = false;
    /**
     * Amount added or removed on each tick, never below 1.
     */
    private int mHotCountPower = 1;
    /**
     * Set in onDestroy so a pending roll tick stops instead of touching a dead view.
     */
    private boolean mDestroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_game_gift);
        mUid = getIntent().getLongExtra(INTENT_DATA_UID_KEY, 0);
        // A uid of 0 means no target user, and the screen is closed.
        if (mUid == 0) {
            LogFacade.error(TAG, "uid is zero");
            finish();
        }
        // Viewing one's own profile enables the cached hot count, the roll animation, the expiry
        // notice and the detail link.
        mIsMe = mUid == NativeMapModel.myUid();
        MFTitle mfTitle = (MFTitle) findViewById(R.id.mf_title);

        mfTitle.setTitle(R.string.ww_werewolf_game_gift);
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mfTitle.setRightBtnSize(Utils.dipToPx(this, 35), Utils.dipToPx(this, 35));
        mfTitle.setRightImageBtn(R.drawable.ww_help_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotIssueDialog.showDialog(getSupportFragmentManager());
            }
        });
        initUTDataArea();
        initUIHotUpDown();
        initUIGiftArea();
        // Shows the empty state until the gift reply arrives.
        updateUIGift(null);
        requestGift();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
    }

    private void initUTDataArea() {
        View item1Area = findViewById(R.id.item1);
        mGiftCount = (TextView) item1Area.findViewById(R.id.num);
        ImageView item1Icon = (ImageView) item1Area.findViewById(R.id.icon);
        item1Icon.setImageResource(R.drawable.ww_person_gift_count_icon);
        TextView item1Title = (TextView) item1Area.findViewById(R.id.title);
        item1Title.setText(R.string.ww_werewolf_game_gift);

        View item2Area = findViewById(R.id.item2);
        mHotCount = (TextView) item2Area.findViewById(R.id.num);
        ImageView item2Icon = (ImageView) item2Area.findViewById(R.id.icon);
        item2Icon.setImageResource(R.drawable.ww_person_charm);
        TextView item2Title = (TextView) item2Area.findViewById(R.id.title);
        item2Title.setText(R.string.ww_werewolf_game_charm_count);

        if(mIsMe) {
            // Seeds the display with the last cached hot count, so the roll starts from what the
            // user saw last time.
            mFromHotCount = WerewolfModel.instance.giftModel().getLastHotCount();
            mHotCount.setText(String.valueOf(mFromHotCount));
        }
    }

    private void initUIHotUpDown() {
        mHotUpDownContent = (TextView) findViewById(R.id.hot_up_down_content);
        mSepLineArea = findViewById(R.id.sep_line_area);
    }

    private void initUIGiftArea() {
        mGameGiftListTitleArea = findViewById(R.id.game_gift_list_title_area);
        mGameGiftDetailTitle = findViewById(R.id.game_gift_detail);
        mGameGiftArrow = findViewById(R.id.game_gift_arrow);
        if (mIsMe) {
            mGameGiftDetailTitle.setVisibility(View.VISIBLE);
            mGameGiftArrow.setVisibility(View.VISIBLE);
            mGameGiftDetailTitle.setOnClickListener(this);
            mGameGiftArrow.setOnClickListener(this);
        } else {
            mGameGiftDetailTitle.setVisibility(View.GONE);
            mGameGiftArrow.setVisibility(View.GONE);
        }
        TextView emptyTip = (TextView) findViewById(R.id.empty_tip);
        emptyTip.setText(R.string.ww_gift_exchange_no_recv);
        GridView giftGrid = (GridView) findViewById(R.id.grid_gift);
        mAdapterGift = new VipGifAdapter(getLayoutInflater());
        giftGrid.setAdapter(mAdapterGift);
        // The grid swaps to this view automatically when the adapter has no items.
        giftGrid.setEmptyView(findViewById(R.id.data_empty_area));
        mGameGiftArea = findViewById(R.id.game_gift_area);
    }

    private void requestGift() {
        WerewolfModel.instance.giftModel().queryUserPropsDetail(mUid);
    }

    private void updateUIGift(List<VipGifAdapter.ItemData> data) {
        // No data hides the list title and paints a grey 0xfff3f3f3 background; any data shows the
        // title on a transparent background.
        if (data == null || data.isEmpty()) {
            mGameGiftListTitleArea.setVisibility(View.GONE);
            mGameGiftArea.setBackgroundColor(0xfff3f3f3);
        } else {
            mGameGiftListTitleArea.setVisibility(View.VISIBLE);
            mGameGiftArea.setBackgroundColor(0x0);
        }
        mAdapterGift.setItems(data);

    }

    private void updateUIHotUpDown(WerewolfGiftModel.UserPropsDetail result) {
        if(!mIsMe) {
            mHotUpDownContent.setVisibility(View.GONE);
            mSepLineArea.setVisibility(View.GONE);
            return;
        }

        int lastOutDateHotValue = WerewolfModel.instance.giftModel().getLastOutDateHotValue();
        // The notice is shown only for a non-zero expired value that differs from the last one
        // shown. Example: last 50 and new 50 stays hidden; new 80 is shown and 80 is stored, so it
        // appears once.
        if(result.expirePopValue == 0 || lastOutDateHotValue == result.expirePopValue) {
            mHotUpDownContent.setVisibility(View.GONE);
            mSepLineArea.setVisibility(View.GONE);
        } else {
            mHotUpDownContent.setVisibility(View.VISIBLE);
            mSepLineArea.setVisibility(View.VISIBLE);
            String appendHtml = getString(R.string.ww_person_hot_change, result.expirePopValue);
            mHotUpDownContent.setText(Html.fromHtml(appendHtml));
            WerewolfModel.instance.giftModel().setLastOutDateHotValue(result.expirePopValue);
        }

    }

    private void updateUIData(WerewolfGiftModel.UserPropsDetail result) {
        mGiftCount.setText(String.valueOf(result.allPropSum));

        // Other users' values, or an unchanged own value, are set directly without animation.
        if (!mIsMe || mFromHotCount == result.popularValue) {
            mFromHotCount = result.popularValue;
            mHotCount.setText(String.valueOf(mFromHotCount));
            return;
        }
        mToHotCount = result.popularValue;
        // Cached at once, so reopening the screen starts from the new value even if the roll is
        // cut short.
        WerewolfModel.instance.giftModel().setLastHotCount(mToHotCount);
        // While a roll is running, only the target changes, and the running loop heads for the new
        // target with its old step size.
        if (!mHotCountRolling) {
            mHotCountRolling = true;
            // Example: from 100 to 1100 the step is 1000/50 = 20, giving 50 ticks, about 1.5 s.
            // From 100 to 130 the step is 30/50 = 0, raised to 1, giving 30 ticks.
            mHotCountPower = Math.abs(mToHotCount - mFromHotCount)/(HOT_COUNT_UPDATE_TOTAL_MS/HOT_COUNT_UPDATE_MS);
            mHotCountPower = Math.max(1 , mHotCountPower);
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if(mDestroyed) {
                        return;
                    }
                    // Reaching the target ends the loop and clears the flag, so the next update
                    // can start a new roll.
                    if(mFromHotCount == mToHotCount) {
                        mHotCountRolling = false;
                        return;
                    }
                    int power = mHotCountPower;
                    if(mFromHotCount > mToHotCount) {
                        mFromHotCount = mFromHotCount - power;
                        // Clamping to the target keeps the last step from overshooting, in either
                        // direction.
                        mFromHotCount = Math.max(mFromHotCount , mToHotCount);
                    } else {
                        mFromHotCount = mFromHotCount + power;
                        mFromHotCount = Math.min(mFromHotCount , mToHotCount);
                    }
                    mHotCount.setText(String.valueOf(mFromHotCount));
                    // Reposts itself every 30 ms until the target is reached or the activity is
                    // destroyed.
                    TaskScheduler.runOnUIThread(this , HOT_COUNT_UPDATE_MS);
                }
            }, HOT_COUNT_UPDATE_MS);
        }
    }

    @Override
    public void onGetUserPropList(WerewolfGiftModel.UserPropsDetailAck ack) {

        // Any reply that is null, has a result other than 1, or has no detail is ignored.
        if (ack == null || ack.result != 1 || ack.userPropsDetail == null) {
            return;
        }
        // Replies for a different uid are dropped, so this screen shows only the user it was
        // opened for.
        if (ack.uid != mUid) {
            return;
        }
        WerewolfGiftModel.UserPropsDetail result = ack.userPropsDetail;
        // If the gift list is null, the grid keeps its current items, but the counters below are
        // still updated.
        if (result.propRecvDataList != null) {
            List<VipGifAdapter.ItemData> giftItemList = new ArrayList<>();
            for (int i = 0 ; i < result.propRecvDataList.size() ; i++) {
                WerewolfGiftModel.UserPropsDetail.PropRecvDataListBean recvDataListBean = result.propRecvDataList.get(i);
                VipGifAdapter.ItemData itemData = new VipGifAdapter.ItemData();
                itemData.num = recvDataListBean.propCount;
                itemData.url = recvDataListBean.propIcon;
                itemData.isVipGift = false;
                giftItemList.add(itemData);
            }
            updateUIGift(giftItemList);
        }

        updateUIHotUpDown(result);
        updateUIData(result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.game_gift_detail :
            case R.id.game_gift_arrow :
                // Only reachable on the owner's profile, because these views get this listener
                // only when mIsMe is true.
                GameGiftDetailActivity.navigateFrom(this , mUid);
                break;
        }
    }
}
