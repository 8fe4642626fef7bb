package com.duowan.makefriends.werewolf.gift.ui;

import com.duowan.makefriends.game.R;

/**
 * Maps a single digit to a drawable resource. It holds no state, so a fresh instance returns the
 * same results as a shared one.
 */
public class WWSendGiftModel {

    /**
     * 将礼物数字转换成对应动画特效
     * @param num 取值范围 0～9 其它按 1 显示
     */
    public int getBigGiftDrawable(int num) {
        // Default for unmatched input: anything outside 0 to 9, including negatives and
        // multi-digit values, returns the 1 drawable. Callers must split numbers into single
        // digits first.
        int sourceId = R.drawable.game_biggift_1;
        if (num == 0) {
            sourceId = R.drawable.game_biggift_0;
        } else if (num == 1) {
            sourceId = R.drawable.game_biggift_1;
        } else if (num == 2) {
            sourceId = R.drawable.game_biggift_2;
        } else if (num == 3) {
            sourceId = R.drawable.game_biggift_3;
        } else if (num == 4) {
            sourceId = R.drawable.game_biggift_4;
        } else if (num == 5) {
            sourceId = R.drawable.game_biggift_5;
        } else if (num == 6) {
            sourceId = R.drawable.game_biggift_6;
        } else if (num == 7) {
            sourceId = R.drawable.game_biggift_7;
        } else if (num == 8) {
            sourceId = R.drawable.game_biggift_8;
        } else if (num == 9) {
            sourceId = R.drawable.game_biggift_9;
        }
        return sourceId;
    }

    /**
     * 金币礼物动画数字处理
     */
    public int getCoinGiftDrawable(int num) {
        // Same rule as getBigGiftDrawable: values outside 0 to 9 fall back to the coin-style 1
        // drawable.
        int sourceId = R.drawable.game_coin_gift_1;

        if (num == 0) {
            sourceId = R.drawable.game_coin_gift_0;
        } else if (num == 1) {
            sourceId = R.drawable.game_coin_gift_1;
        } else if (num == 2) {
            sourceId = R.drawable.game_coin_gift_2;
        } else if (num == 3) {
            sourceId = R.drawable.game_coin_gift_3;
        } else if (num == 4) {
            sourceId = R.drawable.game_coin_gift_4;
        } else if (num == 5) {
            sourceId = R.drawable.game_coin_gift_5;
        } else if (num == 6) {
            sourceId = R.drawable.game_coin_gift_6;
        } else if (num == 7) {
            sourceId = R.drawable.game_coin_gift_7;
        } else if (num == 8) {
            sourceId = R.drawable.game_coin_gift_8;
        } else if (num == 9) {
            sourceId = R.drawable.game_coin_gift_9;
        }
        return sourceId;
    }

}
