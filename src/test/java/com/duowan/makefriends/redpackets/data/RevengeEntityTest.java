/*
 * Checks that a revenge entity filled from a steal-record reply keeps one row per record, in
 * order, and shows each amount in hundredths as two-decimal text. The checks run with the default
 * locale set to US, so a locale with a comma as the decimal mark cannot change the text.
 */
package com.duowan.makefriends.redpackets.data;

import static org.junit.Assert.assertEquals;

import com.duowan.makefriends.common.protocol.nano.KxdMoneyThief;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Red packets, revenge list: stolen amounts arrive in hundredths and are shown with two
 * decimals, one row per steal record.
 */
@RunWith(RobolectricTestRunner.class)
public class RevengeEntityTest {

    private static KxdMoneyThief.StealRecord record(long money) {
        KxdMoneyThief.StealRecord record = new KxdMoneyThief.StealRecord();
        record.money = money;
        // The time is fixed; the tests read only the amounts.
        record.time = 1_600_000_000_000L;
        return record;
    }

    @Test
    public void stolenMoneyIsShownInYuanWithTwoDecimals() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            check();
        } finally {
            // Restored in finally, so a failed assert does not leave US as the default locale for
            // later tests.
            Locale.setDefault(saved);
        }
    }

    private static void check() {
        KxdMoneyThief.RevengeInfo info = new KxdMoneyThief.RevengeInfo();
        // 1234 becomes 12.34, 5 becomes 0.05 with its leading zero, and 100 becomes 1.00 with its
        // trailing zeros kept.
        info.records = new KxdMoneyThief.StealRecord[]{record(1234), record(5), record(100)};

        RevengeEntity entity = new RevengeEntity();
        entity.fillFrom(info);

        assertEquals(3, entity.getStealRecords().size());
        assertEquals("12.34", entity.getStealRecords().get(0).getMoneyText());
        assertEquals("0.05", entity.getStealRecords().get(1).getMoneyText());
        assertEquals("1.00", entity.getStealRecords().get(2).getMoneyText());
    }
}
