package com.duowan.makefriends.xunhuan.pkroom.impl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Room PK: the six guest seats arrive interleaved (A, B, A, B, A, B) and are laid out as team A
 * (0..2) then team B (3..5); the compere seat and beyond keep their index.
 */
public class XhRoomPkLogicImplTest {

    private final XhRoomPkLogicImpl logic = new XhRoomPkLogicImpl();

    @Test
    public void interleavedSeatsAreSplitIntoTheTwoTeams() {
        int[] expected = {0, 3, 1, 4, 2, 5};
        for (int seat = 0; seat < expected.length; seat++) {
            assertEquals("seat " + seat, expected[seat], logic.getPKTemplateIndex(seat));
        }
    }

    @Test
    public void compereSeatKeepsItsIndex() {
        assertEquals(6, logic.getPKTemplateIndex(6));
        assertEquals(7, logic.getPKTemplateIndex(7));
    }
}
