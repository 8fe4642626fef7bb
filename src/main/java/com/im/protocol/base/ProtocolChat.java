/*
 * Defines chat message packets that are serialized field by field through the ProtoPacket push and
 * pop helpers. The base message writes its three extra maps after the superclass data. The text,
 * image and voice subclasses then append their own fields after those maps. Every unmarshall must
 * read in exactly the order its marshall writes, and each override calls super first, so the maps
 * always come before the subclass fields on the wire.
 */
package com.im.protocol.base;

import com.im.base.ProtoPacket;

import java.nio.ByteBuffer;
import java.util.Map;

public class ProtocolChat {


    /**
     * Wire order of the maps is Boolean, then Integer, then String, which differs from the order
     * the fields are declared in; keys are always strings.
     */
    public static class SIDalreMexMsg extends ProtoPacket {

        public Map<String, String> mExtralString;

        public Map<String, Integer> mExtralInt;

        public Map<String, Boolean> mExtralBoolean;

        @Override
        public void marshall(ByteBuffer buffer) {
            super.marshall(buffer);

            // This write order is the wire order, and unmarshall below reads it in the same
            // sequence; reordering only one side would decode each map into the wrong field.
            pushMap(mExtralBoolean, Boolean.class);
            pushMap(mExtralInt, Integer.class);
            pushMap(mExtralString, String.class);

        }

        @Override
        public void unmarshall(ByteBuffer buffer) {
            super.unmarshall(buffer);

            mExtralBoolean = popMap(String.class, Boolean.class);
            mExtralInt = popMap(String.class, Integer.class);
            mExtralString = popMap(String.class, String.class);
        }

    }


    /**
     * Layout: base packet data, the three maps, then the text as a single pushString16 value.
     */
    public static class SDalreMexTextMsg extends SIDalreMexMsg {

        public String mText;


        @Override
        public void marshall(ByteBuffer buffer) {
            super.marshall(buffer);

            pushString16(mText);
        }

        @Override
        public void unmarshall(ByteBuffer buffer) {
            super.unmarshall(buffer);

            mText = popString16();
        }
    }


    /**
     * Layout after the maps: width int, height int, thumbnail URL, original URL; width must stay
     * before height on both sides.
     */
    public static class SDalreMexImageMsg extends SIDalreMexMsg {
        public int mOriginalWidth;

        public int mOriginalHeight;

        public String mThumbnailURL;

        public String mOriginalURL;

        @Override
        public void marshall(ByteBuffer buffer) {
            super.marshall(buffer);

            pushInt(mOriginalWidth);
            pushInt(mOriginalHeight);
            pushString16(mThumbnailURL);
            pushString16(mOriginalURL);
        }

        @Override
        public void unmarshall(ByteBuffer buffer) {
            super.unmarshall(buffer);

            mOriginalWidth = popInt();
            mOriginalHeight = popInt();
            mThumbnailURL = popString16();
            mOriginalURL = popString16();
        }
    }


    /**
     * Layout after the maps: voice length as an int, then the voice URL string.
     */
    public static class SDalreMexVoiceMsg extends SIDalreMexMsg {
        public int mVoiceLength;

        public String mVoiceURL;


        @Override
        public void marshall(ByteBuffer buffer) {
            super.marshall(buffer);
            pushInt(mVoiceLength);
            pushString16(mVoiceURL);
        }

        @Override
        public void unmarshall(ByteBuffer buffer) {
            super.unmarshall(buffer);
            mVoiceLength = popInt();
            mVoiceURL = popString16();
        }


    }


}
