/*
 * Holds a button configuration (text, background images for two screen densities, target link and
 * an enable flag) that Gson maps from snake_case JSON keys.
 */
package com.duowan.makefriends.werewolf.user.data;

import com.duowan.makefriends.repository.JsonHelper;
import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.log.LogFacade;

public class AlipayPacketData {
    @SerializedName(value = "button_text")
    public String btnStr;//按钮文本

    @SerializedName(value = "button_bg_2x")
    public String btn2x;//按钮背景图在2倍图下

    @SerializedName(value = "button_bg_3x")
    public String btn3x;//按钮背景图在3倍图下

    @SerializedName(value = "target_url")
    public String targetUrl;//跳转链接

    @SerializedName(value = "enable")
    public boolean enable;

    /**
     * Serializes this object back to JSON through JsonHelper; if serialization throws, the
     * exception is logged and an empty string is returned.
     */
    @Override
    public String toString() {
        String result = "";
        try {
            result = JsonHelper.toJson(this);
        } catch (Exception e) {
            LogFacade.exception(this, "[toString]", e);
        }
        return result;
    }
}
