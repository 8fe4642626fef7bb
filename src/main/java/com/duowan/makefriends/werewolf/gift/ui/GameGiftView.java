/*
 * A gift panel for the werewolf game that shows the happy-diamond balance, pages of gifts, a seat
 * picker for choosing who receives a gift, and a bonus tip that slides in. The constructor
 * inflates the layout, binds the child views and registers the panel with NotificationCenter, so
 * coin, diamond-bonus and seat-change callbacks reach it until destroy() unregisters it.
 * setIsGameGift() has to run before setGift(), because mRows fixes both the page size and the
 * holder type. show() and hide() flip mShowing, which gates the bonus tip; when the tip finishes,
 * the wealth figure counts up and the bonus is cleared in the gift model.
 */
package com.duowan.makefriends.werewolf.gift.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.main.widget.viewpagerindicator.CirclePageIndicator;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.duowan.makefriends.werewolf.recharge.WerewolfRechargeActivity;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * 游戏内礼物面板
 */
public class GameGiftView extends LinearLayout implements IWWGiftCallback.ICoinCallback,
        IWWGiftCallback.IDiamondBoundsCallback,
        IWWGiftCallback.ISelectedSeatChanged {

    /**
     * Compared against mRows; the value also equals the number of gift rows per page in that mode.
     */
    public static final int PERSON_TYPE = 1;

    public static final int GAME_TYPE = 2;

    /**
     * mRows is also the number of gift rows per page, so a page holds mRows * COLUMN gifts: 5 in
     * personal mode, 10 in game mode.
     */
    private int mRows = 1;//1,代表是个人的，2，代表是全场的。

    public static final int COLUMN = 5;

    @BindView(R.id.ww_person_gift_container)
    View mRootView;

    @BindView(R.id.ww_diamond_placeholder)
    TextView mWwDiamondPlaceholder;

    @BindView(R.id.ww_wealth)
    DigitAnimatorTextView mWwWealth;

    @BindView(R.id.ww_gift_recharge)
    TextView mWwGiftRecharge;

    @BindView(R.id.ww_gift_control_send)
    TextView mWwGiftControlSend;

    @BindView(R.id.ww_gift_selected_portrait)
    ImageView mWwGiftSelectedPortrait;

    @BindView(R.id.ww_gift_selected_seat)
    TextView mWwGiftSelectedSeat;

    @BindView(R.id.ww_gift_selected_arrow)
    ImageView mArrowView;

    @BindView(R.id.ww_gift_selected_person)
    LinearLayout mWwGiftSelectedPerson;

    @BindView(R.id.person_page_indicator)
    CirclePageIndicator mGameGiftIndicator;

    @BindView(R.id.ww_gift_view_pager)
    ViewPager mWWGiftViewPager;

    @BindView(R.id.ww_gift_seats)
    RecyclerView mSeatNumberView;

    @BindView(R.id.ww_divider)
    View mDividerView;

    @BindView(R.id.ww_reward_tip)
    TextView mRewardTipView;

    /**
     * Slides up by mRewardTipHeight during the bonus tip and is hidden again afterwards.
     */
    @BindView(R.id.ww_ll_reward_tip)
    View mRewardTipContainerView;

    /**
     * Only created by setIsGameGift(); in personal mode it stays null, which is why
     * updateSelectPanel checks it.
     */
    private BaseRecyclerAdapter mSeatAdapter;

    /**
     * Built on the first bonus tip and reused after that; destroy() sets it back to null.
     */
    private AnimatorSet mRewardTipAnimator;

    private WerewolfGiftModel mGiftModel;

    /**
     * 49dp in pixels, the distance the tip container slides up.
     */
    private int mRewardTipHeight;

    /**
     * True between show() and hide(); while it is false a bonus is kept in the model and the tip
     * waits for the next show().
     */
    private boolean mShowing;

    public GameGiftView(Context context) {
        this(context, null);
    }

    public GameGiftView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRewardTipHeight = DimensionUtil.dipToPx(49);
        mGiftModel = WerewolfModel.instance.giftModel();
        mShowing = false;
        // The layout must be inflated before ButterKnife.bind, which looks the bound ids up among
        // these children.
        inflate(context, R.layout.ww_game_gift_container, this);
        ButterKnife.bind(this);
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fetched here as well as in show(), so the send button has a model as soon as the view is
        // attached.
        mWWSendGiftModel = VLModelManager.getModel(WWSendGiftModel.class);
        // Asks for a fresh coin count, which arrives later through onCoinQueried; the direct call
        // below shows the cached count straight away.
        WerewolfModel.instance.giftModel().sendQueryWerewolfCoin();
        onCoinQueried();
        // Taps on send are ignored for the first 500 ms after attach.
        mWwGiftControlSend.setEnabled(false);
        mWwGiftControlSend.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWwGiftControlSend.setEnabled(true);
            }
        }, 500);
    }


    /**
     * Switches to game mode: the panel becomes transparent, the seat selector is shown, and the
     * seat grid is filled in two columns. The first half of the seats goes down the left column
     * and the rest down the right column, interleaved row by row for a 2-span grid. With 7 seats,
     * rows = 4 and the list becomes 0,4,1,5,2,6,3; with 6 seats it becomes 0,3,1,4,2,5.
     */
    public void setIsGameGift() {
        mRows = 2;
        mRootView.setBackgroundColor(Color.TRANSPARENT);//设置透明度
        mWwGiftSelectedPerson.setVisibility(VISIBLE);
        int seatCount = WerewolfModel.instance.getSeatNumber();
        // Rounds up, so an odd seat count leaves the last row with a left cell only.
        int rows = seatCount % 2 == 0 ? seatCount / 2 : seatCount / 2 + 1;
        List<SeatNumberHolder.SeatData> seatNumArr = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            seatNumArr.add(new SeatNumberHolder.SeatData(i));
            if (seatCount % 2 == 0) {
                seatNumArr.add(new SeatNumberHolder.SeatData(seatCount / 2 + i));
            } else {
                if (i < seatCount / 2) {
                    seatNumArr.add(new SeatNumberHolder.SeatData(seatCount / 2 + 1 + i));
                }
            }
        }
        mSeatAdapter = new BaseRecyclerAdapter(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mSeatAdapter.registerHolder(SeatNumberHolder.class, R.layout.ww_item_seat_number);
        mSeatNumberView.setLayoutManager(layoutManager);

        mSeatNumberView.setAdapter(mSeatAdapter);
        mSeatAdapter.setData(seatNumArr);
    }

    /**
     * Splits the gifts into pages of mRows * COLUMN items, one grid RecyclerView per page.
     * innerCount rounds up: with 23 gifts in game mode the page size is 10, giving 3 pages of 0-9,
     * 10-19 and 20-22. An empty list yields no pages and hides the indicator.
     */
    public void setGift (List<GiftHolder.GameGiftData> giftList) {
        List<View> viewList = new ArrayList<>();
        int innerCount = giftList.size() / (mRows * COLUMN) + (giftList.size() % (mRows *COLUMN) == 0 ? 0 : 1);
        for (int i = 0; i < innerCount; i++) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
            BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(getContext());

            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), COLUMN);
            if (mRows == PERSON_TYPE) {
                adapter.registerHolder(PersonGiftHolder.class, R.layout.ww_item_game_gift);
            }else if (mRows == GAME_TYPE){
                adapter.registerHolder(GiftHolder.class, R.layout.ww_item_game_gift);
            }
            recyclerView.setLayoutManager(layoutManager);
            // The last page stops at the end of the list instead of a full page boundary.
            if ((i + 1) * (mRows * COLUMN) > giftList.size()) {
                adapter.setData(giftList.subList(i * (mRows * COLUMN), giftList.size()));
            } else {
                adapter.setData(giftList.subList(i * (mRows * COLUMN), (i + 1) * (mRows * COLUMN)));
            }
            recyclerView.setAdapter(adapter);
            viewList.add(recyclerView);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWWGiftViewPager.getLayoutParams();
        // 90dp per row, so the pager is 90dp tall in personal mode and 180dp in game mode.
        layoutParams.height= DimensionUtil.dipToPx(90) * mRows;
        mWWGiftViewPager.setLayoutParams(layoutParams);
        InfoGiftPagerAdapter pagerAdapter = new InfoGiftPagerAdapter(viewList);
        mWWGiftViewPager.setAdapter(pagerAdapter);
        float size = giftList.size();
        // The indicator is set up only when the gifts fill more than one page. Exactly 10 gifts in
        // game mode gives 1.0, so the indicator is hidden.
        float row = 1f * size / (mRows * COLUMN);
        if (row > 1) {
            mGameGiftIndicator.setRadius(WerewolfUtils.getPercentDimen(5));
            mGameGiftIndicator.setViewPager(mWWGiftViewPager);
        } else {
            mGameGiftIndicator.setVisibility(INVISIBLE);
        }
    }

    /**
     * The diamond placeholder, the wealth figure and the recharge button all open the recharge
     * screen.
     */
    @OnClick({R.id.ww_gift_control_send, R.id.ww_gift_selected_person,
            R.id.ww_gift_recharge, R.id.ww_diamond_placeholder,
            R.id.ww_wealth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ww_diamond_placeholder:
            case R.id.ww_wealth:
            case R.id.ww_gift_recharge:
                WerewolfRechargeActivity.navigateFrom(getContext());
                break;
            case R.id.ww_gift_control_send:
                sendWerewolfEmotion();
                break;
            case R.id.ww_gift_selected_person:
                // If the seat list is currently showing, the tap collapses it; otherwise it
                // expands it.
                boolean collapsed = mSeatNumberView.getVisibility() == VISIBLE;
                updateSelectPanel(collapsed);
                break;
        }
    }

    /**
     * 显示礼物面板
     */
    public void show() {
        // Re-fetches the send model and redraws the selected seat. That call also collapses the
        // seat list.
        mWWSendGiftModel = VLModelManager.getModel(WWSendGiftModel.class);
        onSelectedSeatChanged(mWWSendGiftModel.getSelectedSeatIndex());
        mShowing = true;
        // Only game mode plays the bonus tip and broadcasts that the board is shown, but hide()
        // broadcasts the hide in both modes.
        if (mRows >= GAME_TYPE) {
            startRewardAnimation();
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IGiftBoardCallback.class)
                    .onGiftBoardShow();
        }
    }


    /**
     * Does nothing while hidden or while the bonus is zero. The text is updated even if the tip is
     * already on screen, so a new bonus arriving mid-tip changes the figure without restarting the
     * tip. The set waits 500 ms, slides up for 200 ms, holds for 3200 ms and slides down for 200
     * ms.
     */
    private void startRewardAnimation() {
        if (!mShowing) {
            return;
        }
        int rewardDiamond = mGiftModel.getDiamondBonus();
        if (rewardDiamond > 0) {
            mRewardTipView.setText("开心钻 +" + rewardDiamond);
            if (mRewardTipContainerView.getVisibility() == VISIBLE) {
                return;
            }
            if (mRewardTipAnimator == null) {
                Animator upAnimator = ObjectAnimator.ofFloat(mRewardTipContainerView, View.TRANSLATION_Y, 0, -mRewardTipHeight).setDuration(200);
                Animator downAnimator = ObjectAnimator.ofFloat(mRewardTipContainerView, View.TRANSLATION_Y, -mRewardTipHeight, 0).setDuration(200);
                downAnimator.setStartDelay(3200);
                mRewardTipAnimator = new AnimatorSet();
                mRewardTipAnimator.setStartDelay(500);
                mRewardTipAnimator.playSequentially(upAnimator, downAnimator);
                mRewardTipAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mRewardTipContainerView.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // On Android a cancelled AnimatorSet still calls onAnimationEnd, so this
                        // count-up and the bonus clearing also run when hide() cancels the tip.
                        playDiamondTextAnimation();
                        mRewardTipContainerView.setVisibility(GONE);
                    }
                });
            }
            if (!mRewardTipAnimator.isRunning()) {
                mRewardTipAnimator.start();
            }
        }
    }

    /**
     * 隐藏礼物面板
     */
    public void hide() {
        // Cancelling here still ends the tip through onAnimationEnd, so the balance animation runs
        // and the bonus is consumed.
        if (mRewardTipAnimator != null && mRewardTipAnimator.isRunning()) {
            mRewardTipAnimator.cancel();
        }
        mShowing = false;
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IGiftBoardCallback.class)
                .onGiftBoardHide();
    }

    /**
     * 播放开心钻数字动画
     */
    private void playDiamondTextAnimation() {
        // The bonus is read before it is cleared. The current count already includes it, so the
        // figure counts from currentDiamond - bonus up to currentDiamond. For example, a count of
        // 1050 with a bonus of 50 runs from 1000 to 1050 over 5000 ms (100 ms per diamond).
        int bonus = mGiftModel.getDiamondBonus();
        long currentDiamond = WerewolfModel.instance.giftModel().getWerewolfHappyDiamondCount();
        mGiftModel.clearDiamondBonus();
        mWwWealth.setDuration(bonus * 100);
        mWwWealth.setMaxNumber(9999);
        long startNumber = currentDiamond - bonus;
        mWwWealth.startAnimation((int) startNumber, (int) currentDiamond);
    }

    private WWSendGiftModel mWWSendGiftModel;

    /**
     * Notifies the optional listener first, then sends through the model that onAttachedToWindow
     * or show() fetched.
     */
    private void sendWerewolfEmotion() {
        if (mSendGiftClick != null) {
            mSendGiftClick.onSendGiftClick();
        }
        mWWSendGiftModel.sendGiftWrapper(getContext());
    }

    /**
     * When collapsed, hides the divider and the seat list and shows the top arrow. Expanding
     * refreshes the adapter so the seat cells redraw with current data.
     */
    private void updateSelectPanel(boolean collapsed) {
        mDividerView.setVisibility(collapsed ? GONE : VISIBLE);
        mSeatNumberView.setVisibility(collapsed ? GONE : VISIBLE);
        if (mSeatAdapter != null && !collapsed) {
            mSeatAdapter.notifyDataSetChanged();
        }
        mArrowView.setImageResource(collapsed ? R.drawable.ww_gift_control_top_arrow :
                R.drawable.ww_gift_control_bottom_arrow);
    }

    /**
     * Index -1 means nothing is selected, so seat 0 is chosen and written back to the model. The
     * label is 1-based, so index 2 shows "3号". The portrait loads only for an occupied seat with
     * known info; otherwise the default image is shown. The picker is always collapsed afterwards.
     */
    @Override
    public void onSelectedSeatChanged(int index) {
        if (index == -1) {
            mWWSendGiftModel.setSelectedSeatIndex(0);
            index = 0;
        }
        mWwGiftSelectedSeat.setText((index + 1) + "号");
        Types.SPersonBaseInfo info =
                MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(WerewolfModel.instance.getUidBySeat(index));
        if (WerewolfModel.instance.getUidBySeat(index) > 0 && info != null) {
            Image.loadPortrait(info.portrait, mWwGiftSelectedPortrait);
        } else {
            mWwGiftSelectedPortrait.setImageResource(R.drawable.ww_default_portrait);
        }
        updateSelectPanel(true);
    }

    /**
     * Optional; sending works without it.
     */
    private SendGiftClick mSendGiftClick;

    public void setSendGiftClickListener(SendGiftClick listener) {
        mSendGiftClick = listener;
    }

    public interface SendGiftClick {
        void onSendGiftClick();
    }

    /**
     * Balances above 9999 are capped in the display, so 12000 shows "9999+".
     */
    @Override
    public void onCoinQueried() {
        long wealth = WerewolfModel.instance.giftModel().getWerewolfHappyDiamondCount();
        mWwWealth.setText(wealth > 9999 ? "9999+" : ("" + wealth));
    }

    /**
     * Replays the tip for a new bonus; startRewardAnimation ignores it while the panel is hidden.
     */
    @Override
    public void onDiamondBounds() {
        startRewardAnimation();
    }

    /**
     * 清理界面丢失的引用
     */
    public void destroy() {
        NotificationCenter.INSTANCE.getObserver(HolderDetached.class).onHolderDetached(mRows);
        NotificationCenter.INSTANCE.removeObserver(this);
        if (mRewardTipAnimator != null && mRewardTipAnimator.isRunning()) {
            mRewardTipAnimator.removeAllListeners();
            mRewardTipAnimator.cancel();
        }
        mRewardTipAnimator = null;
    }
}
