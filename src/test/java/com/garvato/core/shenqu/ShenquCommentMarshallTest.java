/*
 * Marshals a comment with only comContent set, unmarshals it into a fresh instance, and checks
 * that the hot value reads "0" when no hot flag was written.
 */
package com.garvato.core.shenqu;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Unpack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A comment read off the wire. */
@RunWith(RobolectricTestRunner.class)
public class ShenquCommentMarshallTest {

    @Test
    public void aCommentWithoutTheHotFlagGivesFlagZero() {
        ShenquCommentMarshall sent = new ShenquCommentMarshall();
        sent.comContent = "nice";
        Pack pack = new Pack();
        sent.marshall(pack);

        ShenquCommentMarshall read = new ShenquCommentMarshall();
        read.unmarshall(new Unpack(pack.toByteArray()));

        // getHotValue returns a string, and "0" is what a comment without the flag gives.
        assertEquals("0", read.getHotValue());
    }
}
