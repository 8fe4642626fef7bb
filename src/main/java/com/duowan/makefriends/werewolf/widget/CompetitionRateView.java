/*
 * Lets the player choose a tournament score multiplier. setData fills the radio buttons from
 * CompetitionModel's optional rates and shows a super-rate option when the super rate exceeds 1.
 * Tapping a rate button maps its position to a rate and sends it, the no-rate button notifies
 * observers directly with rate 1, and releasing a touch on the super container sends the last
 * optional rate times the super rate. Requests go to the tribe or the regular competition model
 * depending on WerewolfModel's mode, and after a super tap the container stays disabled for 2
 * seconds.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.competition.CompetitionModel;
import com.duowan.makefriends.competition.ICompetitionCallBack;
import com.duowan.makefriends.tribe.competition.TribeCompetitionModel;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

import java.util.List;
import java.util.Locale;

import nativemap.java.Types;

/**
 *  [锦标赛加倍选择View]
 */
public class CompetitionRateView extends FrameLayout {
    @BindView(R.id.competition_super_rate)
    TextView competitionSuperRate;
    @BindView(R.id.super_rate_happy_diamond)
    TextView superRateHappyDiamond;
    @BindViews({R.id.competition_radio_2, R.id.competition_radio_3, R.id.competition_radio_4})
    RadioButton[] competitionRadios;
    @BindView(R.id.competition_radio_1)
    RadioButton noRateButton;
    @BindView(R.id.super_rate_container)
    PercentRelativeLayout superRateContainer;

    private static String TAG = "CompetitionRateView";

    public CompetitionRateView(Context context) {
        this(context, null);
    }

    public CompetitionRateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompetitionRateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ww_competition_rate_layout, this);
        ButterKnife.bind(this);
        // The listener acts only on ACTION_UP and returns true, consuming every touch; disabling
        // the container stops further touch callbacks until clickSuper re-enables it 2000 ms
        // later.
        superRateContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    superRateContainer.setEnabled(false);
                    superRateClick();
                    MakeFriendsApplication.instance().getMainHandler().postDelayed(clickSuper, 2000);
                }
                return true;
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending re-enable so it does not run after the view is detached.
        if (clickSuper != null) {
            MakeFriendsApplication.instance().getMainHandler().removeCallbacks(clickSuper);
        }
    }

    private Runnable clickSuper = new Runnable() {
        @Override
        public void run() {
            if (superRateContainer != null) {
                superRateContainer.setEnabled(true);
            }
        }
    };

    @OnClick({R.id.competition_radio_2, R.id.competition_radio_3, R.id.competition_radio_4, R.id.competition_radio_1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.competition_radio_2:
            case R.id.competition_radio_3:
            case R.id.competition_radio_4:
                int rate = getRate(view.getId());
                // -1 means the button's position has no matching entry in optRates, e.g. the third
                // button when only two rates exist; it is logged and nothing is sent.
                if (rate == -1) {
                    Logger.error(TAG, "radioButton select rate error");
                } else {
                    sendSelectRate(rate,false);
                }
                break;
            case R.id.competition_radio_1:
                // No request is sent for this button; observers are told directly with a success
                // result and rate 1.
                NotificationCenter.INSTANCE.getObserver(ICompetitionCallBack.ICompetitionChangeRate.class).onCompetitionChangeRate(Types.TRoomResultType.kRoomResultTypeOk, 1);
                break;
        }
    }

    /**
     * Example: optRates [2, 3, 4] with superRate 5 gives 4 * 5 = 20 and sends it as a super rate;
     * an empty list or a product of 0 or less shows an error toast instead.
     */
    private void superRateClick() {
        int rate = 0;
        List<Integer> optRates = CompetitionModel.instance.getOptRates();
        if (!FP.empty(optRates)) {
            int superRate = CompetitionModel.instance.getSuperRate();
            rate = optRates.get(optRates.size() - 1) * superRate;
            Logger.debug(TAG, "super rate = %d, rate = %d, size = %d", superRate, rate, optRates.size());
        }
        if (rate > 0) {
            sendSelectRate(rate, true);
        } else {
            ToastUtil.show(R.string.ww_match_super_error);
        }
    }

    private void sendSelectRate(int rate, boolean isSuper) {
        // Tribe mode is checked first; if neither mode is active, nothing is sent.
        if (WerewolfModel.instance.isTribeCompetition()) {
            TribeCompetitionModel.instance.sendChangeRate(rate, isSuper);
        } else if (WerewolfModel.instance.isCompetition()) {
            CompetitionModel.instance.sendCompetitionChangeRateReq(rate, isSuper);
        }
    }

    /**
     * Finds radioId's position in competitionRadios and returns the rate at that index, or -1 when
     * the id is not among the buttons or the index is past the end of the rate list.
     */
    private int getRate(int radioId) {
        int rate = -1;
        List<Integer> optRates = CompetitionModel.instance.getOptRates();
        for (int i = 0; i < competitionRadios.length; i++) {
            if (competitionRadios[i].getId() == radioId) {
                if (i < FP.size(optRates)) {
                    rate = optRates.get(i);
                    break;
                }
            }
        }
        return rate;
    }

    /**
     * All radios are hidden first and only the first min(rate count, button count) are shown
     * again; with an empty rate list they all stay hidden and the super container keeps its
     * previous visibility.
     */
    public void setData() {
        clearSelectedStatus();
        int superRate = CompetitionModel.instance.getSuperRate();
        List<Integer> optRates = CompetitionModel.instance.getOptRates();
        if (!FP.empty(optRates)) {
            superRateContainer.setVisibility(superRate > 1 ? VISIBLE : GONE);

            if (competitionRadios.length > 0) {
                // With a super rate above 1 the last radio slot is hidden so the super option
                // takes its place; the loop below applies the same rule.
                competitionRadios[competitionRadios.length - 1].setVisibility(superRate > 1 ? GONE : VISIBLE);
            }
            
            // Example: optRates [2, 3, 4] with superRate 5 labels the super option "x20".
            competitionSuperRate.setText(String.format(Locale.getDefault(), "x%d", (optRates.get(optRates.size() - 1)) * superRate));
            int rateCost = CompetitionModel.instance.getRateCostCoin();
            // The cost label is hidden when the cost is 0 or less, though its text is set either
            // way.
            superRateHappyDiamond.setVisibility(rateCost > 0 ? VISIBLE : GONE);
            superRateHappyDiamond.setText(String.format(Locale.getDefault(), "%d钻", CompetitionModel.instance.getRateCostCoin()));
            int len = Math.min(FP.size(optRates), competitionRadios.length);
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    // Example: optRates [2, 3, 4] with superRate 5 shows "x2" and "x3" and hides
                    // the third button, still setting its text to "x4".
                    competitionRadios[i].setVisibility(superRate > 1 && i == competitionRadios.length - 1 ? GONE : VISIBLE);
                    competitionRadios[i].setText("x" + optRates.get(i));
                }
            }
        }
    }

    /**
     * Unchecks every option and hides all rate buttons, so setData starts from a blank state.
     */
    private void clearSelectedStatus() {
        for (RadioButton radioButton : competitionRadios) {
            radioButton.setChecked(false);
            radioButton.setVisibility(GONE);
        }
        superRateContainer.setSelected(false);
        noRateButton.setChecked(false);
    }
}
