/*
 * Each test builds a fresh AttentionCacheImpl and calls onCreate, which acts as a restart. A
 * second instance reads back what the first one saved. A subscribed red-point callback records the
 * type of each dot that is shown. The list is cleared after setup so only the dots raised by the
 * restart or the save under test count.
 */
package com.duowan.makefriends.relation.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.common.provider.relation.api.data.AttentionData;
import com.duowan.makefriends.common.provider.relation.callback.IAttentionCallback;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Follow and fans: unseen new fans are kept across restarts, and a restart with unseen fans shows
 * the fans red dot (type 2) again; clearing them also clears the kept copy.
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionCacheImplTest {

    /**
     * Only shows are recorded; hide calls add nothing.
     */
    private final List<Integer> redDots = new ArrayList<>();
    private final IAttentionCallback.IRedPointCallback listener = new IAttentionCallback.IRedPointCallback() {
        @Override
        public void onRedPointShow(int type, boolean show) {
            if (show) {
                redDots.add(type);
            }
        }
    };

    @Before
    public void setUp() {
        // The context is set before any cache is created.
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        Transfer.subscribe(listener);
    }

    @After
    public void tearDown() {
        // Unsubscribing keeps this instance's listener from recording the dots of later tests.
        Transfer.unsubscribe(listener);
    }

    private static AttentionCacheImpl restart() {
        AttentionCacheImpl cache = new AttentionCacheImpl();
        cache.onCreate();
        return cache;
    }

    @Test
    public void unseenNewFansComeBackAfterARestartWithTheirRedDot() {
        AttentionCacheImpl cache = restart();
        // Two distinct fans are saved; the restart must return both.
        cache.saveNewFansAttentions(11L);
        cache.saveNewFansAttentions(22L);
        // Dots raised while saving are dropped, so only the restart's dots remain.
        redDots.clear();

        AttentionCacheImpl again = restart();

        assertEquals(new HashSet<>(Arrays.asList(11L, 22L)), again.getMyNewFansList());
        // Two unseen fans give a single dot of type 2, not one per fan.
        assertEquals(Arrays.asList(2), redDots);
    }

    @Test
    public void clearedNewFansStayClearedAfterARestart() {
        AttentionCacheImpl cache = restart();
        cache.saveNewFansAttentions(11L);
        cache.clearNewFansAttentions();
        redDots.clear();

        AttentionCacheImpl again = restart();

        assertTrue(again.getMyNewFansList().isEmpty());
        assertTrue(redDots.isEmpty());
    }

    @Test
    public void aFollowedAnchorGoingLiveShowsTheLiveRedDot() {
        AttentionCacheImpl cache = restart();
        redDots.clear();
        AttentionData live = new AttentionData();
        live.updateRoom(5L, 1L);

        cache.saveStartTheShowAttentions(Arrays.asList(live));
        // This AttentionData has no updateRoom call. Three saves must give exactly two type 1
        // dots, so this middle save raises none.
        cache.saveStartTheShowAttentions(Arrays.asList(new AttentionData()));
        cache.saveStartTheShowAttentions(Arrays.asList(live));

        assertEquals(Arrays.asList(1, 1), redDots);
    }
}
