// Stand-in for the Umeng push SDK's message: the custom text and the extra fields it carries.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String msg_id;
    public String custom;
    public Map<String, String> extra = new HashMap<>();
}
