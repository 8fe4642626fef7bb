/*
 * Builds a request body and an envelope, marshals each into a packet, and reads them back field by
 * field with the protocol's own unpackers. The body check pops the fields in declared order and
 * then needs nothing left over. The envelope check sends the sender's body bytes through a second
 * packet, as a peer would receive them.
 */
package com.garvato.core.ent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.garvato.core.ent.protos.PMobcli;
import com.garvato.core.user.UserProtocolRegistry;
import com.yy.mobile.yyprotocol.core.BaseUnpacker;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.ProtocolPacket;
import com.yy.mobile.yyprotocol.core.Uint16;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The ent wire format: a message body in its fields' order, and the envelope around it. */
public class EntWireTest {

    @Test
    public void requestBodyCarriesCountThenExtendInfo() {
        UserProtocolRegistry.ListCountReq req = new UserProtocolRegistry.ListCountReq();
        // count is a string field, so it goes on the wire as a string and is popped as one.
        req.count = "5";
        req.extendInfo.put("k", "v");
        ProtocolPacket packet = new ProtocolPacket();
        req.marshall(packet);

        BaseUnpacker in = new BaseUnpacker(packet.getBody());
        assertEquals("5", in.popString());
        Map<String, String> extend = new HashMap<>();
        MarshalContainer.unmarshalStringMap(in, extend);
        assertEquals(req.extendInfo, extend);
        // Zero bytes left shows the body holds only these two fields; any extra field would leave
        // bytes here.
        assertEquals(0, in.remaining());
    }

    @Test
    public void envelopeKeepsHeaderAndBody() {
        PMobcli.EntEnvelope out = new PMobcli.EntEnvelope();
        // max and min come from a fresh request's own values, so the asserts below (3119 and 605)
        // pin what that request class reports.
        out.header.max = new Uint16(req().getMax().intValue());
        out.header.min = new Uint16(req().getMin().intValue());
        out.header.setSid(42L);
        // App data is generated by the header, so it is compared with the sender's value rather
        // than with a literal.
        out.header.fillAppData();
        out.body = new byte[]{1, 2, 3};
        ProtocolPacket wire = new ProtocolPacket();
        out.marshall(wire);

        PMobcli.EntEnvelope in = new PMobcli.EntEnvelope();
        // The receiver wraps only the sent packet's body bytes, the way an incoming message
        // arrives.
        in.unmarshall(new ProtocolPacket(wire.getBody()));
        assertEquals(3119, in.header.max.intValue());
        assertEquals(605, in.header.min.intValue());
        assertEquals(42L, in.header.sid);
        assertEquals(out.header.getAppData(), in.header.getAppData());
        assertArrayEquals(out.body, in.body);
    }

    private static UserProtocolRegistry.ListCountReq req() {
        return new UserProtocolRegistry.ListCountReq();
    }
}
