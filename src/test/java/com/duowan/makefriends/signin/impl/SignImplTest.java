/*
 * Checks how SignImpl reads one week of check-in data. The test pushes a PCheckinQueryRes straight
 * into the LiveData returned by getSignData, then calls getSignStatus and getCost for each day,
 * where day n is read from infos[n-1]. A day with no matching entry, or a SignImpl with no data
 * yet, reads as DONE with cost 0.
 */
package com.duowan.makefriends.signin.impl;

import static org.junit.Assert.assertEquals;

import android.arch.lifecycle.MutableLiveData;

import com.duowan.makefriends.common.protocol.nano.KxdCheckin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Daily sign-in: the dialog asks SignImpl for the state and make-up cost of each day of
 * the week, counted from 1.
 */
@RunWith(RobolectricTestRunner.class)
public class SignImplTest {

    /**
     * Builds one day entry with only state and cost set; every other field keeps the default of a
     * fresh CheckinInfo.
     */
    private static KxdCheckin.CheckinInfo day(int state, long cost) {
        KxdCheckin.CheckinInfo info = new KxdCheckin.CheckinInfo();
        info.state = state;
        info.cost = cost;
        return info;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void dayStateAndCostAreReadFromDayOne() {
        SignImpl sign = new SignImpl();
        KxdCheckin.PCheckinQueryRes week = new KxdCheckin.PCheckinQueryRes();
        // Three entries, so the valid days are 1 to 3; day 2 is a missed day with a make-up cost
        // of 20, which getCost(2) must return.
        week.infos = new KxdCheckin.CheckinInfo[]{
                day(KxdCheckin.CheckinType.KXD_CHECKIN_TYPE_DONE, 0),
                day(KxdCheckin.CheckinType.KXD_CHECKIN_TYPE_MISS, 20),
                day(KxdCheckin.CheckinType.KXD_CHECKIN_TYPE_CURRENT, 0)};
        ((MutableLiveData<KxdCheckin.PCheckinQueryRes>) sign.getSignData()).setValue(week);

        // Day 1 maps to infos[0], so the index is shifted by one rather than zero-based.
        assertEquals(KxdCheckin.CheckinType.KXD_CHECKIN_TYPE_DONE, sign.getSignStatus(1));
        assertEquals(KxdCheckin.CheckinType.KXD_CHECKIN_TYPE_MISS, sign.getSignStatus(2));
        assertEquals(20, sign.getCost(2));
        assertEquals(KxdCheckin.CheckinType.KXD_CHECKIN_TYPE_CURRENT, sign.getSignStatus(3));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void daysOutsideTheWeekOrWithoutDataReadAsDoneAndFree() {
        SignImpl sign = new SignImpl();
        // No setValue has run yet, so this checks the answers when there is no week at all.
        assertEquals(KxdCheckin.CheckinType.KXD_CHECKIN_TYPE_DONE, sign.getSignStatus(1));
        assertEquals(0, sign.getCost(1));

        KxdCheckin.PCheckinQueryRes week = new KxdCheckin.PCheckinQueryRes();
        week.infos = new KxdCheckin.CheckinInfo[]{day(KxdCheckin.CheckinType.KXD_CHECKIN_TYPE_MISS, 30)};
        ((MutableLiveData<KxdCheckin.PCheckinQueryRes>) sign.getSignData()).setValue(week);
        // With a one-entry week, day 0 lies below the range and day 2 lies past it; both read as
        // DONE, not as the MISS of day 1.
        assertEquals(KxdCheckin.CheckinType.KXD_CHECKIN_TYPE_DONE, sign.getSignStatus(0));
        assertEquals(KxdCheckin.CheckinType.KXD_CHECKIN_TYPE_DONE, sign.getSignStatus(2));
        // Both costs are 0 even though the only entry costs 30, because neither day maps to that
        // entry.
        assertEquals(0, sign.getCost(0));
        assertEquals(0, sign.getCost(2));
    }
}
