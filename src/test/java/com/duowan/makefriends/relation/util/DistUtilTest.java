package com.duowan.makefriends.relation.util;

import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.framework.context.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Nearby people: a distance in metres is shown in kilometres, and anything closer than about ten
 * metres (also a missing, zero or negative distance) is shown as 0.01 km.
 */
@RunWith(RobolectricTestRunner.class)
public class DistUtilTest {

    @Before
    public void setUp() {
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void metresAreShownAsKilometres() {
        String shown = DistUtil.formatDistance(1234);
        assertTrue(shown, shown.contains("1.234"));
    }

    @Test
    public void veryShortOrUnknownDistanceIsShownAsTheMinimum() {
        for (int metres : new int[] {10, 0, -5}) {
            String shown = DistUtil.formatDistance(metres);
            assertTrue(metres + ": " + shown, shown.contains("0.01"));
        }
    }
}
