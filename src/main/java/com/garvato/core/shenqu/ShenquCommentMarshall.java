/*
 * Comment record carried over the binary protocol: marshall writes its fields in a fixed order and
 * unmarshall reads them back in that same order, ending with a string map of extra attributes. The
 * helper methods derive hot, like, send-time and mention data from keys in that map.
 */
package com.garvato.core.shenqu;

import android.text.TextUtils;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ShenquCommentMarshall implements Marshallable, Serializable {
    public Uint32 uid = new Uint32(0);

    public Uint64 commentId = new Uint64(0);

    public Uint64 likeCount = new Uint64(0);

    public String userName;

    public String comContent;

    public String cdate;

    public String logo_index;

    public String logo_url;

    /**
     * Filled in place by unmarshall, and every helper below reads its values from here.
     */
    public Map<String, String> extendInfo = new HashMap();

    public ShenquCommentMarshall() {

    }

    public Long getUid() {
        return uid.longValue();
    }

    public Long getCommentId() {
        return commentId.longValue();
    }

    public Long getLikeCount() {
        return likeCount.longValue();
    }

    /**
     * The order must match unmarshall exactly: uint32 uid, two uint64 values, five strings, then
     * the map; swapping any two would misalign every later field.
     */
    @Override
    public void marshall(Pack pOs) {
        pOs.pushUint32(uid);
        pOs.pushUint64(commentId);
        pOs.pushUint64(likeCount);
        pOs.pushString(userName);
        pOs.pushString(comContent);
        pOs.pushString(cdate);
        pOs.pushString(logo_index);
        pOs.pushString(logo_url);
        MarshalContainer.marshalStringMap(pOs, extendInfo);
    }

    @Override
    public void unmarshall(Unpack os) {
        uid = os.popUint32();
        commentId = os.popUint64();
        likeCount = os.popUint64();
        userName = os.popString();
        comContent = os.popString();
        cdate = os.popString();
        logo_index = os.popString();
        logo_url = os.popString();
        UnmarshalContainer.unmarshalStringMap(os, extendInfo);
    }


    public boolean isHot() {
        String hotValue = extendInfo.get("ishot");
        return "1".equals(hotValue);
    }

    /**
     * Falls back to 0 when key 1002 is absent, empty or holds any non-digit; for example "1500"
     * gives 1500 while "-5" gives 0.
     */
    public int getSendTime() {
        int sendTime = 0;
        String sentTimeValue = extendInfo.get("1002");
        if (!TextUtils.isEmpty(sentTimeValue)) {
            if (TextUtils.isDigitsOnly(sentTimeValue)) {
                sendTime = Integer.parseInt(sentTimeValue);
            }
        }
        return sendTime;
    }

    /**
     * Returns null when key 1003 is absent.
     */
    public String getAtDataJson() {
        String atJsonData = extendInfo.get("1003");
        return atJsonData;
    }

    /**
     * Collapses the ishot value to "1" or "0", so an absent or unexpected value reads as "0",
     * which agrees with isHot().
     */
    public String getHotValue() {
        String hotValue = extendInfo.get("ishot");
        if (!"1".equals(hotValue)) {
            hotValue = "0";
        }
        return hotValue;
    }

    public boolean isLike() {
        String value = extendInfo.get("islike");
        return "1".equals(value);
    }
}
