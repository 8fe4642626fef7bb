/*
 * Drives a CpCardViewModel without a server: roomWith joins users through onJoin as the room would
 * report them, and card answers go straight into onCardInfoFetch with the view model's own
 * hashCode as context, the value it accepts as its own fetch. Results are read from its LiveData
 * values, the refresh map and the live user list.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.common.provider.voiceroom.data.JoinType;
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.CpCardInfo;
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.LikeCountAndRankingBean;
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.TagAndScoreBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * CP room cards: the card list follows the users in the room; a card fetch fills the like
 * count, rank and like state of the users still there, a user who left drops out, and a tap on a
 * name scrolls to the card only while that user is in the room.
 */
@RunWith(RobolectricTestRunner.class)
public class CpCardViewModelTest {

    /**
     * Score and tags are fixed; only like count, rank and like state vary between cards.
     */
    private static CpCardInfo card(long uid, int likes, int rank, boolean liked) {
        return new CpCardInfo(uid, new TagAndScoreBean(4.5, Arrays.asList("tag")),
                new LikeCountAndRankingBean(likes, rank), liked, 0L, 0);
    }

    /**
     * Join order sets the order of the cards and of the refresh map's keys.
     */
    private static CpCardViewModel roomWith(long... uids) {
        CpCardViewModel vm = new CpCardViewModel();
        for (long uid : uids) {
            vm.onJoin(uid, JoinType.PAGE, null);
        }
        return vm;
    }

    @Test
    public void fetchFillsTheCardsOfUsersInTheRoomAndDropsLeavers() {
        CpCardViewModel vm = roomWith(1L, 2L, 3L);
        Map<Long, CpCardInfo> fetched = new HashMap<>();
        fetched.put(2L, card(2L, 5, 1, true));
        fetched.put(9L, card(9L, 7, 2, false)); // not in the room: ignored
        vm.onCardInfoFetch(vm.hashCode(), fetched);

        List<CpCardInfo> cards = vm.getCardInfoInitListener().getValue();
        // Three cards for three users in the room: 1 and 3 keep empty cards, and the fetched user
        // 9 adds none.
        assertEquals(3, cards.size());
        CpCardInfo second = vm.getRefreshUserCardInfoMap().get(2L);
        assertEquals(5, second.getLikeCountAndRankingBean().getCount());
        assertEquals(1, second.getLikeCountAndRankingBean().getRanking());
        assertTrue(second.getLikeStatus());
        // User 1 got no fetched card, so its like state stays false.
        assertFalse(vm.getRefreshUserCardInfoMap().get(1L).getLikeStatus());
        assertFalse(vm.getRefreshUserCardInfoMap().containsKey(9L));

        vm.onLeave(3L);
        // After user 3 leaves, the next fetch rebuilds the map without 3, keeping join order 1, 2.
        vm.onCardInfoFetch(vm.hashCode(), Collections.singletonMap(1L, card(1L, 1, 0, false)));
        assertEquals(Arrays.asList(1L, 2L), Arrays.asList(vm.getRefreshUserCardInfoMap().keySet().toArray()));
    }

    @Test
    public void eachPollAnswerAddsAUserOnce() {
        CpCardViewModel vm = roomWith(1L);
        vm.onResp(Arrays.asList(1L, 2L), 2L);
        // The same answer again must not add user 2 a second time.
        vm.onResp(Arrays.asList(1L, 2L), 2L);
        assertEquals(Arrays.asList(1L, 2L), vm.getLiveUserList());
        vm.onLeave(2L);
        assertEquals(Collections.singletonList(1L), vm.getLiveUserList());
    }

    @Test
    public void anotherScreensFetchIsIgnored() {
        CpCardViewModel vm = roomWith(1L);
        // A context one off its own hashCode marks another screen's fetch: the card list is never
        // published and user 1's count stays 0.
        vm.onCardInfoFetch(vm.hashCode() + 1, Collections.singletonMap(1L, card(1L, 5, 1, true)));
        assertNull(vm.getCardInfoInitListener().getValue());
        assertEquals(0, vm.getRefreshUserCardInfoMap().get(1L).getLikeCountAndRankingBean().getCount());
    }

    @Test
    public void scrollToANameGoesToTheCardOnlyWhileTheUserIsThere() {
        CpCardViewModel vm = roomWith(1L, 2L);
        vm.onCardInfoFetch(vm.hashCode(), Collections.singletonMap(1L, card(1L, 0, 0, false)));

        // User 2 counts as in the room though no card was fetched for it; user 8 never joined.
        vm.onScrollToUidCard(2L);
        assertEquals(Long.valueOf(2L), vm.getUidInRoomListener().getValue());
        vm.onScrollToUidCard(8L);
        assertEquals(Long.valueOf(8L), vm.getUidNotInRoomListener().getValue());
    }

    @Test
    public void likeCountIsShownOnlyForTheCurrentCard() {
        CpCardViewModel vm = roomWith(1L, 2L);
        // Only user 2's entry matters from here on.
        vm.setCurrentCardInfo(card(2L, 0, 0, false));
        Map<Long, LikeCountAndRankingBean> counts = new HashMap<>();
        counts.put(1L, new LikeCountAndRankingBean(9, 3));
        // The answer names only user 1, so nothing is shown for the current card.
        vm.onLikeCountAndRank(0, counts);
        assertNull(vm.getOnLikeCountAndRanklistener().getValue());

        counts.put(2L, new LikeCountAndRankingBean(4, 2));
        // A non-zero code is a failed answer, ignored even though user 2 is now in the map.
        vm.onLikeCountAndRank(1, counts); // failed answer: nothing shown
        assertNull(vm.getOnLikeCountAndRanklistener().getValue());
        vm.onLikeCountAndRank(0, counts);
        // The count 4 comes from user 2's entry.
        assertEquals(4, vm.getOnLikeCountAndRanklistener().getValue().getCount());
    }
}
