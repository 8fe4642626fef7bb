package com.duowan.makefriends.werewolf.gift;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The old gift protocol's framing, which the game-room gift screens rest on: a little-endian
 * header [length][uri = cmd << 8 | 0x63][200][body length] before the body, and the gift-send
 * frame (uri 4041273699) with count, gift id and a 32-bit length-prefixed JSON string.
 */
public class GiftProtoFramingTest {

    @Test
    public void packedRequestReadsBackItsUriAndBody() {
        byte[] body = "{\"cmd\":1005}".getBytes();
        byte[] frame = new GiftProtoPacker().packData(1005, body);

        assertEquals(body.length + 12, frame.length);
        GiftProtoUnpacker unpacker = new GiftProtoUnpacker();
        assertEquals((1005L << 8) | 0x63, unpacker.unpackGiftData(frame));
        GiftProtoUnpacker lengthReader = new GiftProtoUnpacker();
        lengthReader.mPackData = frame;
        assertEquals(body.length + 12, lengthReader.popUint(4));
        assertEquals(body.length, unpacker.popUint(2));
        assertEquals("{\"cmd\":1005}", new String(unpacker.unpackData(frame)));
    }

    @Test
    public void giftFrameCarriesCountIdAndJsonInOrder() {
        String json = "{\"to\":42}";
        byte[] frame = new GiftProtoPacker().packGiftData(7, 3, json);

        GiftProtoUnpacker unpacker = new GiftProtoUnpacker();
        assertEquals(4041273699L, unpacker.unpackGiftData(frame));
        assertEquals(1, unpacker.popUint(1));
        assertEquals(3, unpacker.popUint(2));
        assertEquals(7, unpacker.popUint(2));
        assertEquals(json, unpacker.popStr());
    }
}
