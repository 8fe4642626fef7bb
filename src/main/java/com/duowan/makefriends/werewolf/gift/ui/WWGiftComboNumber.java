/*
 * Shows a gift combo count as up to three digit images beside a ring image that pulses each time a
 * count is shown. The constructor inflates the layout, binds the views, gets the send-gift model
 * that maps a digit to a drawable, and builds the ring animator once. showComboNumber then replays
 * that animator and splits the count into hundreds, tens and ones digits.
 */
package com.duowan.makefriends.werewolf.gift.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.vl.VLModelManager;

/**
 * 狼人杀礼物连击数字UI
 */

public class WWGiftComboNumber extends FrameLayout {

    @BindView(R.id.ww_game_gift_combo)
    ImageView mWwGameGiftCombo;
    @BindView(R.id.ww_combo_number)
    RelativeLayout mWwComboNumber;
    @BindView(R.id.ww_combo_number_first)
    ImageView mWwComboNumberFirst;
    @BindView(R.id.ww_combo_number_second)
    ImageView mWwComboNumberSecond;
    @BindView(R.id.ww_combo_number_third)
    ImageView mWwComboNumberThird;
    private WWSendGiftModel mWWSendGiftModel;
    ObjectAnimator circleAnim;

    public WWGiftComboNumber(@NonNull Context context) {
        this(context, null);
    }

    public WWGiftComboNumber(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WWGiftComboNumber(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.ww_game_gift_combo_number, this);
        ButterKnife.bind(this);
        mWWSendGiftModel = VLModelManager.getModel(WWSendGiftModel.class);

        // The four keyframes are spread evenly over 300 ms. For the first third the ring stays at
        // half size and invisible. It then grows to full size and full alpha, and in the last
        // third keeps growing to 1.2 while fading back out.
        PropertyValuesHolder circleAX = PropertyValuesHolder.ofFloat("scaleX", 0.5f, 0.5f, 1f, 1.2f);
        PropertyValuesHolder circleAY = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 0.5f, 1f, 1.2f);
        PropertyValuesHolder circleAA = PropertyValuesHolder.ofFloat("alpha", 0f, 0f, 1f, 0f);
        circleAnim = ObjectAnimator.ofPropertyValuesHolder(mWwGameGiftCombo, circleAX, circleAY, circleAA);
        circleAnim.setDuration(300);

    }

    public void showComboNumber(int hitNumber) {
        // The ring animator is built once in the constructor and reused for every combo shown.
        circleAnim.start();
        showHitNumber(hitNumber);
    }


    private void showHitNumber(int hitNumber) {

        // A single digit uses only the first slot, so a count of 7 shows the image for 7 and hides
        // the other two slots.
        if (hitNumber < 10) {
            mWwComboNumberFirst.setImageResource(mWWSendGiftModel.getNumberResource(hitNumber));
            mWwComboNumberSecond.setVisibility(GONE);
            mWwComboNumberThird.setVisibility(GONE);
        } else if ((hitNumber >= 10) && (hitNumber < 100)) {
            // For example, 42 gives 42 / 10 = 4 in the first slot and 42 % 10 = 2 in the second.
            mWwComboNumberFirst.setImageResource(mWWSendGiftModel.getNumberResource(hitNumber / 10));
            mWwComboNumberSecond.setImageResource(mWWSendGiftModel.getNumberResource(hitNumber % 10));
            mWwComboNumberSecond.setVisibility(VISIBLE);
        } else if ((hitNumber >= 100)) {
            // For example, 357 gives 357 / 100 = 3, (357 / 10) % 10 = 5 and 357 % 10 = 7 across
            // the three slots.
            mWwComboNumberFirst.setImageResource(mWWSendGiftModel.getNumberResource(hitNumber / 100));
            mWwComboNumberSecond.setImageResource(mWWSendGiftModel.getNumberResource((hitNumber / 10) % 10));
            mWwComboNumberThird.setImageResource(mWWSendGiftModel.getNumberResource(hitNumber % 10));
            mWwComboNumberSecond.setVisibility(VISIBLE);
            mWwComboNumberThird.setVisibility(VISIBLE);
        }
    }


}
