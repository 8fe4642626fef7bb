/*
 * Holds a topic group member decoded from the binary protocol, usable as a ShenquVideoItem, and
 * toString prints all four fields for logging.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class VideoTopicGroupMemberMarshall implements Marshallable, ShenquVideoItem,Serializable {
    public Uint32 type = new Uint32(0);

    public Uint64 uid = new Uint64(0);

    /**
     * Starts empty rather than null, so toString before decoding prints an empty logo.
     */
    public String logo = "";

    public Map<String, String> extendInfo = new HashMap();

    public VideoTopicGroupMemberMarshall() {
    }

    @Override
    public void marshall(Pack pOs) {
    }

    /**
     * Reads type as uint32, uid as uint64, then logo and the string map into extendInfo, and this
     * order must match the sender's layout.
     */
    @Override
    public void unmarshall(Unpack os) {
        type = os.popUint32();
        uid = os.popUint64();
        logo = os.popString();
        UnmarshalContainer.unmarshalStringMap(os, extendInfo);
    }

    @Override
    public String toString() {
        return "VideoTopicGroupMemberMarshall{" +
                "type=" + type +
                ", uid=" + uid +
                ", logo='" + logo + '\'' +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
