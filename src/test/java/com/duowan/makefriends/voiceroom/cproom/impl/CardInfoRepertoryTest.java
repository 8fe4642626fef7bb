/*
 * Feeds a CardInfoRepertory both answer halves directly, checks the merged cards, then asks it for
 * the same users and checks the answer both as a return value and through the fetch callback
 * delivered via Transfer subscribers on the main looper.
 */
package com.duowan.makefriends.voiceroom.cproom.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.voiceroom.cproom.callback.ICardInfoCallback;
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.CpCardInfo;
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.LikeCountAndRankingBean;
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.TagAndScoreBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * CP room cards: a card is whole once both halves (tags and score, like count and rank)
 * have been answered - a user missing from an answer counts as answered with empty values - and a
 * card answered within the last 10 seconds is served from the cache without asking again.
 */
@RunWith(RobolectricTestRunner.class)
public class CardInfoRepertoryTest {

    static final class Fetches implements ICardInfoCallback.ICardInfoFetchCallback {
        /**
         * Starts at -1, so a callback that never ran fails the check against 42.
         */
        int context = -1;
        Map<Long, CpCardInfo> cards;

        @Override
        public void onCardInfoFetch(int context, Map<Long, CpCardInfo> cards) {
            this.context = context;
            this.cards = cards;
        }
    }

    @Test
    public void bothHalvesMakeTheCardAndAFreshCardComesFromTheCache() {
        CardInfoRepertory cards = new CardInfoRepertory();
        // Only user 5 gets tags and a score; user 6 is missing from this half.
        cards.mergeTagAndScores(Arrays.asList(5L, 6L),
                Collections.singletonMap(5L, new TagAndScoreBean(4.5, Arrays.asList("kind"))));
        // The like half names only user 6; its merge returns the finished cards.
        Map<Long, CpCardInfo> whole = cards.mergeLikeCountAndRanks(Arrays.asList(5L, 6L),
                Collections.singletonMap(6L, new LikeCountAndRankingBean(3, 1)));

        CpCardInfo five = whole.get(5L);
        assertEquals(4.5, five.getTagAndScoreBean().getScore(), 0.0);
        assertEquals(0, five.getLikeCountAndRankingBean().getCount());
        // reqCount 2 records that both halves have been answered for this card.
        assertEquals(2, five.getReqCount());
        CpCardInfo six = whole.get(6L);
        // User 6, absent from the tag answer, gets a 0.0 score and is still whole.
        assertEquals(0.0, six.getTagAndScoreBean().getScore(), 0.0);
        assertEquals(3, six.getLikeCountAndRankingBean().getCount());
        assertEquals(1, six.getLikeCountAndRankingBean().getRanking());
        assertEquals(2, six.getReqCount());

        Fetches fetches = new Fetches();
        // Subscribing before the call lets the callback reach fetches; the finally unsubscribes so
        // later tests don't receive it.
        Transfer.subscribe(fetches);
        try {
            // 42 is a caller's context, echoed back to the callback unchanged.
            Map<Long, CpCardInfo> now = cards.getCardInfo(42, Arrays.asList(5L, 6L));
            // The callback is posted to the main looper, so fetches is only filled after idle().
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, now.size());
            assertEquals(42, fetches.context);
            assertNotNull(fetches.cards);
            assertEquals(4.5, fetches.cards.get(5L).getTagAndScoreBean().getScore(), 0.0);
        } finally {
            Transfer.unsubscribe(fetches);
        }
    }
}
