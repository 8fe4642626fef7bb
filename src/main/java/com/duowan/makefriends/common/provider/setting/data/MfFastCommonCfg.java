/*
 * Holds a common config value with a Chinese default tip text, and can render itself as a one-key
 * JSON string.
 */
package com.duowan.makefriends.common.provider.setting.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class MfFastCommonCfg {

    public String happybeantip = "赚取更多开心豆";

    @Override
    public String toString() {
        // The JSON key is spelled happybeanTip, unlike the field name. The field value is placed
        // between quotes exactly as it stands.
        return String.format("{\"happybeanTip\":\"%s\"}", happybeantip);
    }
}
