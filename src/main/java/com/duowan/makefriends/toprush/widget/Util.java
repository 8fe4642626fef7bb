/*
 * Formats an amount as digits with commas between groups of three.
 */
package com.duowan.makefriends.toprush.widget;

import java.util.ArrayDeque;
import java.util.Deque;

final class Util {
    /**
     * Groups are pushed least significant first, so pops return them most significant first, and
     * only the leading group is left unpadded; e.g. 1002003 gives "1,002,003". The do-while makes
     * 0 give "0".
     */
    public static CharSequence getDotNumber(long money) {
        Deque<Integer> deque = new ArrayDeque<>();
        do {
            deque.push((int) (money % 1000));
            money /= 1000;
        } while (money > 0);

        StringBuilder tips = new StringBuilder(deque.pop() + "");
        while (!deque.isEmpty()) {
            tips.append(",").append(intToString3Bit(deque.pop()));
        }
        return tips;
    }

    private static String intToString3Bit(int i) {
        String tip;
        if (i >= 100) {
            tip = i + "";
        } else if (i >= 10) {
            tip = "0" + i;
        } else {
            tip = "00" + i;
        }
        return tip;
    }
}
