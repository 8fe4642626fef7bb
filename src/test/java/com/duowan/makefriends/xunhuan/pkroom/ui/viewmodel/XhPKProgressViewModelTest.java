package com.duowan.makefriends.xunhuan.pkroom.ui.viewmodel;

import static org.junit.Assert.assertEquals;

import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Pair;

/**
 * Room PK countdown: each tick shows the stage and the whole seconds left, one less than the
 * rounded remainder (the timer runs one second over), never below zero.
 */
@RunWith(RobolectricTestRunner.class)
public class XhPKProgressViewModelTest {

    @Test
    public void tickShowsTheStageAndTheRoundedSecondsLessOne() {
        SafeLiveData<Pair<Integer, Integer>> shown = new SafeLiveData<>();
        XhPKProgressViewModel.XHPKCountdownListener listener =
                new XhPKProgressViewModel.XHPKCountdownListener(2, shown);

        listener.onTic(null, 30600L);

        assertEquals(Integer.valueOf(2), shown.getValue().getFirst());
        assertEquals(Integer.valueOf(30), shown.getValue().getSecond());
    }

    @Test
    public void lastTickIsClampedToZero() {
        SafeLiveData<Pair<Integer, Integer>> shown = new SafeLiveData<>();
        XhPKProgressViewModel.XHPKCountdownListener listener =
                new XhPKProgressViewModel.XHPKCountdownListener(1, shown);

        listener.onTic(null, 200L);

        assertEquals(Integer.valueOf(0), shown.getValue().getSecond());
    }
}
