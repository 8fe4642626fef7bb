/*
 * Shows a coin count as up to three digit images inside giftNumLayout, or hides the layout when
 * the count is zero or less. Counts of 10 and up are split into tens and units, or into hundreds,
 * tens and units, and counts of 999 or more are capped at three nines.
 */
package com.duowan.makefriends.werewolf.gift.ui;

import android.view.View;
import android.widget.ImageView;

import com.duowan.makefriends.framework.slog.SLog;

public class CoinGiftNumUpdateUtil {

    /**
     * 设置并更新金币礼物的数量
     * @param coinNum 减币数量
     * @param giftNumLayout 整体布局
     * @param numOne 第一个数字所在的 ImageView
     * @param numTwo 第二个数字所在的 ImageView
     * @param numThree 第三个数字所在的 ImageView
     */
    public static void updateCoinGiftNum(int coinNum, View giftNumLayout, ImageView numOne, ImageView numTwo, ImageView numThree) {
        SLog.info(CoinGiftNumUpdateUtil.class.getSimpleName(), "coin gift animation update:%d", coinNum);
        // A single-digit count uses the coin digit drawable in numOne and hides the other two
        // images. Longer counts use the big gift digit drawables: for example 57 gives 5 and 7,
        // with numThree hidden.
        if (coinNum > 0) {
            WWSendGiftModel mModel = new WWSendGiftModel();
            giftNumLayout.setVisibility(View.VISIBLE);
            numTwo.setVisibility(View.VISIBLE);
            numThree.setVisibility(View.VISIBLE);
            if (coinNum < 10) {
                numOne.setImageResource(mModel.getCoinGiftDrawable(coinNum));
                numTwo.setVisibility(View.GONE);
                numThree.setVisibility(View.GONE);
            } else if (coinNum >= 10 && coinNum < 100) {
                numOne.setImageResource(mModel.getBigGiftDrawable(coinNum/10));
                numTwo.setImageResource(mModel.getBigGiftDrawable(coinNum%10));
                numThree.setVisibility(View.GONE);
            } else if (coinNum >= 100 && coinNum < 999) {
                numOne.setImageResource(mModel.getBigGiftDrawable(coinNum/100));
                numTwo.setImageResource(mModel.getBigGiftDrawable(coinNum/10%10));
                numThree.setImageResource(mModel.getBigGiftDrawable(coinNum%10));
            } else {
                // Both 999 and any larger count land here and show 999.
                numOne.setImageResource(mModel.getBigGiftDrawable(9));
                numTwo.setImageResource(mModel.getBigGiftDrawable(9));
                numThree.setImageResource(mModel.getBigGiftDrawable(9));
            }
        } else {
            giftNumLayout.setVisibility(View.GONE);
        }
    }
}
