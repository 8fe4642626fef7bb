/*
 * Shows the end-of-round result screen as either a winners panel or a no-winners image, inflated
 * from a layout whose views ButterKnife binds into the annotated fields. setTopRushWinnerItems
 * fills in the totals and adds one inflated item per winner to the container inside the
 * auto-scrolling view. It then posts two runnables on the application's main handler: one starts a
 * slow horizontal scroll, and the other, after the scroll time plus two seconds, hides the panel
 * and shows the end text. userCount is the state shared between that call and both runnables, and
 * detaching removes both runnables.
 */
package com.duowan.makefriends.toprush.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentFrameLayout;
import com.duowan.makefriends.room.widget.circledavatarimage.CircledAvatarImageView;
import com.yy.mobile.util.log.LogFacade;

import java.text.DecimalFormat;
import java.util.List;

import nativemap.java.Types;

public class TopRushResultView extends PercentFrameLayout {

    private final static String TAG = "TopRushResultView";
    /**
     * Created in setTopRushWinnerItems before the winner items are added, so addItemView can apply
     * it to each winner's money label.
     */
    private Typeface dinCondTypeface;
    private Typeface wenyueTypeface;
    private DecimalFormat decimalFormat;
    /**
     * Number of winners from the last setTopRushWinnerItems call; at 3000 ms per winner it sets
     * both the scroll duration and the delay before the end text.
     */
    int userCount;

    @BindView(value = R.id.top_rush_winner_container)
    LinearLayout mWinnerContainer;
    @BindView(value = R.id.top_rush_winner_amount)
    TextView mWinnerAmountView;
    @BindView(value = R.id.top_rush_winner_amount_chinese)
    TextView mWinnerAmountChineseView;
    @BindView(value = R.id.top_rush_winner_money_amount)
    TextView mWinnerMoneyAmountView;
    @BindView(value = R.id.top_rush_winner_scrollview)
    AutoHorizontalScrollView mWinnerScrollView;
    @BindView(value = R.id.top_rush_no_winners)
    ImageView mNoWinnersView;
    @BindView(value = R.id.top_rush_end_txt)
    TextView mEndView;
    @BindView(value = R.id.top_rush_winner_title)
    LinearLayout mWinnerTitleView;

    public TopRushResultView(Context context) {
        this(context, null);
    }

    public TopRushResultView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopRushResultView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The layout is inflated into this view first so ButterKnife.bind can find every bound id
     * among the new children.
     */
    private void init(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_top_rush_result, this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the scroll and stop runnables posted by setTopRushWinnerItems.
        MakeFriendsApplication.instance().getMainHandler().removeCallbacks(mScrollRunnable);
        MakeFriendsApplication.instance().getMainHandler().removeCallbacks(mStopAnimRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Clears the container before adding, so repeated calls don't stack items, and a null list
     * leaves it empty. The counter starts at 1, so the first winner gets raise false and the
     * second true; winners 2, 4, 6 and so on are drawn lower, giving a zigzag row.
     */
    private void addWinnerItems(List<Types.TopRushUserInfo> infos) {
        if (mWinnerContainer != null) {
            mWinnerContainer.removeAllViews();
            if (infos != null) {
                int i = 1;
                for (Types.TopRushUserInfo userInfo : infos) {
                    addItemView(userInfo.avatar, userInfo.nick, userInfo.bonus, i++ % 2 == 0);
                }
            }
        }

    }

    /**
     * Each item is inflated without attaching (the false argument) so it can take fresh
     * LinearLayout params before it is added to the winner container.
     */
    private void addItemView(String url, String name, float money, boolean raise) {
        LinearLayout view = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_top_rush_winner, this, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        WinnerViewHolder holder = new WinnerViewHolder();
        holder.mAvatar = (CircledAvatarImageView) view.findViewById(R.id.top_rush_winner_avatar);
        holder.mName = (TextView) view.findViewById(R.id.top_rush_winner_name);
        holder.mMoney = (TextView) view.findViewById(R.id.top_rush_winner_money);
        Image.load(url, holder.mAvatar);
        holder.mName.setText(name);
        holder.mMoney.setTypeface(dinCondTypeface);
        // "##.##" keeps up to two fraction digits and drops trailing zeros, e.g. 12.5f becomes
        // "¥12.5" and 3.0f becomes "¥3".
        DecimalFormat df = new DecimalFormat("##.##");
        String text = "¥" + df.format(money);

        holder.mMoney.setText(text);
        // Margins are raw pixels: raised items get a 122 px top margin, and every item gets 150 px
        // on its right as the gap before the next one.
        if (raise) {
            params.setMargins(0, 122, 150, 0);
            view.setLayoutParams(params);
        } else {
            params.setMargins(0, 0, 150, 0);
            view.setLayoutParams(params);
        }
        mWinnerContainer.addView(view);
    }

    /**
     * Switches the screen into its winners state and then fills it. winnerAmount is shown as a
     * count and winnerPrize as a yuan total, both through ",###", so 12345 shows as "12,345" and
     * "¥12,345".
     */
    public void setTopRushWinnerItems(List<Types.TopRushUserInfo> infos, int winnerAmount, int winnerPrize) {
        LogFacade.info(TAG, "setTopRushWinnerItems winnerAmount: %d, winnerPrize: %d", winnerAmount, winnerPrize);
        mNoWinnersView.setVisibility(GONE);
        mWinnerTitleView.setVisibility(VISIBLE);
        mWinnerMoneyAmountView.setVisibility(VISIBLE);
        mWinnerScrollView.setVisibility(VISIBLE);
        mEndView.setVisibility(GONE);
        // Both typefaces must exist before addWinnerItems runs, because addItemView applies
        // dinCondTypeface to each money label.
        dinCondTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/DINCond-Black.otf");
        wenyueTypeface  = Typeface.createFromAsset(getResources().getAssets(), "fonts/WENYUE-XINQINGNIANTI-NC.ttf");
        decimalFormat = new DecimalFormat(",###");
        mWinnerAmountView.setTypeface(dinCondTypeface);
        mWinnerAmountView.setText(decimalFormat.format(winnerAmount));
        mWinnerAmountChineseView.setTypeface(wenyueTypeface);
        String text = "¥" + decimalFormat.format(winnerPrize);
        mWinnerMoneyAmountView.setText(text);
        mWinnerMoneyAmountView.setTypeface(dinCondTypeface);
        addWinnerItems(infos);
        userCount = infos.size();
        // With 4 winners the scroll runs over 12000 ms and the end text appears at 14000 ms, two
        // seconds after the scroll duration ends.
        MakeFriendsApplication.instance().getMainHandler().post(mScrollRunnable);
        MakeFriendsApplication.instance().getMainHandler().postDelayed(mStopAnimRunnable, userCount * 3000 + 2000);
    }

    /**
     * Shows only the no-winners image; unlike the winners path it posts nothing, so the end text
     * stays hidden.
     */
    public void setTopRushNoWinners() {
        LogFacade.info(TAG, "setTopRushNoWinners");
        mNoWinnersView.setVisibility(VISIBLE);
        mWinnerTitleView.setVisibility(GONE);
        mWinnerMoneyAmountView.setVisibility(GONE);
        mWinnerScrollView.setVisibility(GONE);
        mEndView.setVisibility(GONE);
    }

    /**
     * Scrolls across the full container width over userCount * 3000 ms; the null check skips the
     * work once unbind has cleared the bindings.
     */
    private Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mWinnerScrollView != null) {
                mWinnerScrollView.smoothScrollToSlow(mWinnerContainer.getWidth(), mWinnerContainer.getHeight(), userCount * 3000);
            }
        }
    };

    /**
     * Replaces the winners panel with the end text; the check on one bound field makes the
     * runnable do nothing once unbind has set the fields to null.
     */
    private Runnable mStopAnimRunnable = new Runnable() {
        @Override
        public void run() {
            if (mNoWinnersView != null) {
                mNoWinnersView.setVisibility(GONE);
                mWinnerTitleView.setVisibility(GONE);
                mWinnerMoneyAmountView.setVisibility(GONE);
                mWinnerScrollView.setVisibility(GONE);
                mEndView.setVisibility(VISIBLE);
            }
        }
    };

    public void setOnBackClickListener(View.OnClickListener listener) {
        View v = findViewById(R.id.top_rush_result_back);
        if (v != null) {
            v.setOnClickListener(listener);
        }
    }

    /**
     * Returns false when it handled the press by hiding itself, and true when the view was already
     * hidden or invisible, leaving the press to the caller.
     */
    public boolean onBackPressed() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Holds the three views of one winner item while addItemView fills them in; it is not kept
     * afterwards.
     */
    static class WinnerViewHolder {
        CircledAvatarImageView mAvatar;
        TextView mName;
        TextView mMoney;
    }
}
